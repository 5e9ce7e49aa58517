/*
 * Base list adapter that, when its data is null or empty and showEmptyLayout is set, reports a
 * single row and fills it with a placeholder layout instead of calling the subclass. Otherwise
 * getView hands each row to createItemView, first dropping any recycled view that was a
 * placeholder, which it recognises by its tag.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.ScreenUtils;

import java.util.List;

public abstract class EmptyLayoutAdapter<T> extends BaseAdapter {

	protected List<T> data;
	protected Context context;
	/**
	 * Defaults to false, so an empty list shows no rows until a subclass or caller sets it.
	 */
	protected boolean showEmptyLayout;
	protected int emptyLayoutRes;
	
	public EmptyLayoutAdapter(Context context, List<T> data){
		this.data = data;
		this.context = context;
		emptyLayoutRes = R.layout.item_no_data;
	}
	
	public abstract View createItemView(final int position, View convertView,ViewGroup parent);
	
	@Override
	public int getCount() {
		if(showEmptyLayout && (data == null || data.size()== 0)){
			return 1;
		}else{
			return data == null ? 0 : data.size();
		}
	}

	@Override
	public Object getItem(int paramInt) {
		// Returns null for the placeholder row, because position 0 is not below a size of 0, and
		// for null data.
		return data != null && paramInt < data.size() ? data.get(paramInt) : null;
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View childView;
		if(showEmptyLayout && (data == null || data.size() == 0)){
			childView = View.inflate(context, emptyLayoutRes, null);
			if(emptyLayoutRes == R.layout.item_no_data){
				// Centres the default placeholder vertically: a screen height of 1920 and a
				// measured height of 400 give (1920 - 400) / 2 = 760, which goes through
				// ScreenUtils.convertSize before it is used as top padding.
				childView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				int h = ScreenUtils.getScreenHeight(context);
				h = (h-childView.getMeasuredHeight())/2;
				childView.setPadding(0, (int)ScreenUtils.convertSize(context, h), 0, 0);
			}
			childView.setTag("EMPTLY_LAYOUT_TAG");
		}else{
			if(convertView != null && "EMPTLY_LAYOUT_TAG".equals(convertView.getTag())){
				convertView = null;
			}
			childView = createItemView(position,convertView,parent);
		}
		return childView;
	}
	
}
