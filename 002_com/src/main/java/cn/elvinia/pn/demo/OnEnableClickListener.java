package cn.elvinia.pn.demo;

import android.view.View;

import org.elderen.client.q;

class OnEnableClickListener implements View.OnClickListener {

    final MainActivity activity;

    OnEnableClickListener(MainActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View v) {
        // Calls static q.a directly, unlike PushApi.enable.
        q.a(activity);
    }
}
