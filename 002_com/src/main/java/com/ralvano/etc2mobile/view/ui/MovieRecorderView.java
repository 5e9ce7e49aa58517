package com.ralvano.etc2mobile.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 视频认证的录像区域。
 * <p>
 * The video-auth screen only shows or hides this area; nothing records yet, so it is a plain
 * container that can stand in a layout.
 */
public class MovieRecorderView extends FrameLayout {

    public MovieRecorderView(Context context) {
        super(context);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovieRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
