/*
 * Draws its text normally or, when it fits, places each character by hand so the first starts at
 * the left edge and the last ends at the right edge.
 */
package com.ralvano.etc2mobile.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView
{

	public MyTextView(Context context)
	{
		super(context);
	}

	public MyTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// The color is set here because the manual path bypasses TextView's own drawing.
		Paint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		Rect rect = new Rect();
		String text = getText().toString();
		paint.getTextBounds(text, 0, text.length(), rect);
		// Falls back to normal drawing when the text would not fit even with no gaps.
		if (rect.width() >= getWidth() || getTextSize() * text.length() > getWidth())
		{
			super.onDraw(canvas);
		} else
		{
			// 将剩余宽度平均分配到字符之间，实现两端对齐
			float justifyWidth = getWidth() - getTextSize() * text.length();
			// Each character is treated as textSize wide. For example, width 300, size 40 and 5
			// characters leave 100 px, which is 25 per gap, so x runs 0, 65, 130, 195, 260 and the
			// last character ends at 300.
			float spaceWidth = justifyWidth > 0 ? (justifyWidth / (getText().length() - 1)) : 0;
			float start = 0;
			String ch = null;
			for (int i = 0; i < text.length(); i++)
			{
				ch = String.valueOf(text.charAt(i));
				// The baseline sits at y = textSize, and padding and gravity are not applied on
				// this path.
				canvas.drawText(ch, start, getTextSize(), paint);
				start += getTextSize() + spaceWidth;
			}
		}
	}

}
