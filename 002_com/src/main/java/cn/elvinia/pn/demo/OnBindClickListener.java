package cn.elvinia.pn.demo;

import android.view.View;

import cn.elvinia.pn.api.PushApi;

class OnBindClickListener implements View.OnClickListener {

    final MainActivity activity;

    OnBindClickListener(MainActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View v) {
        // Binds a fixed user id through the application context.
        PushApi.bind(activity.getApplicationContext(), "6666666");
    }
}
