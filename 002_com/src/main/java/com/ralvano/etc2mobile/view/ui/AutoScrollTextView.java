package com.ralvano.etc2mobile.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * One-line ticker: each new text slides up into place and pushes the old one out at the top. A
 * tap reports the number of the text showing (0 for the first one set).
 */
public class AutoScrollTextView extends TextSwitcher implements TextSwitcher.ViewFactory, View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener itemClickListener;
    private int textIndex = -1;

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(400);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(400);
        setInAnimation(in);
        setOutAnimation(out);
        super.setOnClickListener(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    public void setText(String text) {
        textIndex++;
        ((TextView) nextView()).setText(text);
        showNext();
    }

    public void setTextAndColor(String text, int color) {
        ((TextView) nextView()).setTextColor(color);
        setText(text);
    }

    /**
     * The view that is not showing, found from the displayed child.
     */
    private View nextView() {
        return getChildAt(getDisplayedChild() == 0 ? 1 : 0);
    }

    /**
     * The text showing now.
     */
    public CharSequence getText() {
        return ((TextView) getCurrentView()).getText();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(textIndex);
        }
    }
}
