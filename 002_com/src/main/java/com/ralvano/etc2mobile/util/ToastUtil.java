/*
 * Shows short or long messages, through one reused Toast when customToast is true and through a
 * new Toast per call otherwise. showOnView also keeps the latest text in a hidden TextView inside
 * the Activity's content view.
 */
package com.ralvano.etc2mobile.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvano.etc2mobile.R;

public class ToastUtil {
    /**
     * Created on first use from the application context, so it does not hold on to the Activity
     * that first asked for it.
     */
    private static Toast toast;
    /**
     * Public and mutable; setting it to false makes each call create its own Toast.
     */
    public static boolean customToast = true;

    private static View findContentView (Context context) {
        if (context instanceof Activity) {
            // Non-Activity contexts give null, and showOnView then skips the hidden view.
            return (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        } else {
            return null;
        }
    }

    /**
     * 显示时长短的Toast消息提示
     *
     * @param text        文本内容
     */
    public static void show2 (Context context, CharSequence text) {
        if (customToast)
            showToast(context, text, Toast.LENGTH_SHORT);
        else {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示Toast消息提示
     *
     * @param text        文本内容
     * @param duration    显示时长
     */
    private static void showToast (Context context, CharSequence text, int duration) {
        // The Toast is made once; later calls set the text and duration they ask for.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    /**
     * 显示时长长的Toast消息提示
     *
     * @param text        文本内容
     */
    public static void showOnView (Context context, CharSequence text) {

        View view = findContentView(context);
        TextView tv;
        if (view != null && view instanceof ViewGroup) {
            // The TextView is added once under the id tv_title6 and found again on later calls, so
            // repeated calls reuse one view.
            if (view.findViewById(R.id.tv_title6) == null) {
                tv = new TextView(context);
                tv.setId(R.id.tv_title6);

                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ((ViewGroup) view).addView(tv);
            } else {
                tv = (TextView) view.findViewById(R.id.tv_title6);
            }
            // The view is kept GONE, so the text is stored in the layout but never shown; the
            // message itself appears only in the toast below.
            tv.setVisibility(View.GONE);
            tv.setText(text);

        }

        if (customToast)
            showToast(context, text, Toast.LENGTH_LONG);
        else
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();

    }

}
