package cn.elvinia.pn.demo;

import android.app.Activity;
import android.os.Bundle;

import cn.elvinia.pn.R;
import cn.elvinia.pn.api.TransparentBroadcastReceiver;

/**
 * The push library's demo screen: "log in" binds a fixed user id, "settings" starts the push service.
 * While it is open, notifications that arrive in the foreground reach TransparentBroadcastReceiver.
 */
public class MainActivity extends Activity {

    private TransparentBroadcastReceiver transparentReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.Layout.main);
        findViewById(R.Id.btn_login).setOnClickListener(new OnBindClickListener(this));
        findViewById(R.Id.btn_settings).setOnClickListener(new OnEnableClickListener(this));
        transparentReceiver = new TransparentBroadcastReceiver(this);
        transparentReceiver.registerAction("org.elderen.client.TRANSPARENT_RECEIVED");
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(transparentReceiver);
        super.onDestroy();
    }
}
