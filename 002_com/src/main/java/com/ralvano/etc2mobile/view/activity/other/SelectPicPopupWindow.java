/*
 * Popup-style activity that offers to take a photo with the camera or pick an image, then hands
 * the chosen image back to whoever started it. Both choices start another activity for a result.
 * onActivityResult copies the returned extras and data onto the launching intent and finishes with
 * result code 1. The camera path writes to a fixed file under photoDir and depends on photoUri,
 * which onRestoreInstanceState rebuilds if the activity is recreated. UserSession.sessionActive is
 * set while this screen exists and cleared when it is destroyed.
 */
package com.ralvano.etc2mobile.view.activity.other;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.UserSession;

public class SelectPicPopupWindow extends Activity implements View.OnClickListener {
    private Button cancelButton;
    private Button pickPhotoButton;
    private Button takePhotoButton;
    private LinearLayout popLayout; // 弹出框
    /**
     * The launching intent, reused as the result so its original extras go back along with the
     * image.
     */
    private Intent resultIntent;
    /**
     * File URI of the camera output. A capture with EXTRA_OUTPUT may return no data intent, so
     * this URI is used in its place.
     */
    private Uri photoUri;
    private static String photoDir = Environment.getExternalStorageDirectory() + "/ETC/";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that is not OK, such as backing out of the camera, leaves this window open.
        // Request codes are not checked, so both paths share this handling.
        if (resultCode == RESULT_OK) {
            // A camera capture with EXTRA_OUTPUT returns no intent, so one is built from photoUri.
            if (data == null && photoUri != null) {
                data = new Intent();
                data.setData(photoUri);
            }
            if (data != null) {
                if (data.getExtras() != null) {
                    resultIntent.putExtras(data.getExtras());
                }
                if (data.getData() != null)
                    resultIntent.setData(data.getData());
                // The caller receives result code 1, not RESULT_OK.
                setResult(1, resultIntent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 拍照
        case R.id.btn_take_photo:
            try {
                // Uses the same fixed path on every capture, so each new photo replaces the
                // previous temp.jpg.
                photoUri = Uri.parse("file://" + photoDir + "/temp.jpg");
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        // 从相冊中选取
        case R.id.btn_pick_photo:
            try {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);

                startActivityForResult(intent, 2); // 采用ForResult打开
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            break;
        // 取消
        case R.id.btn_cancel:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before the window content is set up.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        // Kept so that onActivityResult can return the caller's own intent.
        resultIntent = getIntent();
        // 初始化控件
        takePhotoButton = (Button) findViewById(R.id.btn_take_photo);
        pickPhotoButton = (Button) findViewById(R.id.btn_pick_photo);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        popLayout = (LinearLayout) findViewById(R.id.pop_layout);
        // 注册监听器
        popLayout.setOnClickListener(new PopupCloseListener(this));
        cancelButton.setOnClickListener(this);
        pickPhotoButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        // Set here and cleared in onDestroy, so the flag covers the whole life of this window.
        UserSession.sessionActive = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserSession.sessionActive = false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // photoUri is not written to the bundle, so it is rebuilt from the same fixed path. This
        // lets a camera result still be found after the activity is recreated. UserSession is
        // initialised again for the same case.
        photoUri = Uri.parse("file://" + photoDir + "/temp.jpg");
        UserSession.init(getApplicationContext());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches that no view consumed, such as taps outside the popup layout.
        finish();
        return true;
    }
}
