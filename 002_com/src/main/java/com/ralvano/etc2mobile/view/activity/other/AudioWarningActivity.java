/*
 * Presents a two-choice screen and reports the choice through the activity result. The card option
 * finishes with RESULT_OK, and the headset option finishes with the result left unset, which is
 * RESULT_CANCELED by default. Terminal status event 4103 also closes the screen.
 */
package com.ralvano.etc2mobile.view.activity.other;

import android.content.Intent;
import android.view.View;

import com.alverio.client.SmartCardConfig;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;

public class AudioWarningActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_audio_warning);
        findViewById(R.id.audio_card).setOnClickListener(this);
        findViewById(R.id.audio_headset).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.audio_card:
                // Only this branch sets RESULT_OK, so a caller can tell the card choice apart from
                // the headset choice or a dismissal.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.audio_headset:
                finish();
                break;
        }
    }

    @Override
    protected void onTerminalStatusChange(SmartCardConfig.ConnectionType type, SmartCardConfig.DeviceInfo dev, int event,
            Intent intent) {
        // Only event 4103 is acted on; every other terminal event is ignored while this screen is
        // open.
        switch (event) {
            case 4103:
                finish();
                break;
        }
    }

}
