package cn.elvinia.pn.demo;

import android.view.View;

import org.elderen.client.ServiceManager;

class OnEnableClickListener implements View.OnClickListener {

    final MainActivity activity;

    OnEnableClickListener(MainActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View v) {
        // Starts the service directly, unlike PushApi.enable.
        new ServiceManager(activity).startService();
    }
}
