/*
 * Makes a grid view measure its height to fit every row rather than a scrollable viewport.
 */
package com.ralvano.etc2mobile.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView
{
	public NoScrollGridView(Context context)
	{
		super(context);
	}
	
	public NoScrollGridView(Context context, AttributeSet attrs)
	{
		super(context,attrs);
	}
	
	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context,attrs,defStyle);
	}

	/**
	 * The size is shifted right by two because MeasureSpec keeps its mode in the top two bits;
	 * AT_MOST with this huge limit lets GridView size itself to all rows.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// 让高度按全部内容展开，不再滚动
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST));
	}
	
}
