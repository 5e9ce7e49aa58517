/*
 * Stand-in for the kankan android-wheel widget's text adapter base, which no registry serves.
 * Builds one row per item from an item layout and puts the item's text into the text view of
 * that layout. Only the members the app calls, plus getItem,
 * through which WheelView builds its rows.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {

	protected final Context context;
	private int textColor = 0xFF585858;
	private int itemResource;
	private int itemTextResource;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/** Sets the colour of the item text. */
	public void setTextColor(int color) {
		this.textColor = color;
	}

	/** Sets the layout resource of one item row. */
	public void setItemResource(int itemResourceId) {
		this.itemResource = itemResourceId;
	}

	/** Sets the id of the TextView, inside the item layout, that shows the item text. */
	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResource = itemTextResourceId;
	}

	/** Text of the item at index. */
	protected abstract CharSequence getItemText(int index);

	/** Lets a subclass style each item's text view. */
	protected void configureTextView(TextView textView) {
	}

	/** Number of items. */
	public abstract int getItemsCount();

	/** Builds (or refills) the row of the item at index. */
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		View row = convertView;
		if (row == null) {
			if (itemResource != 0) {
				row = LayoutInflater.from(context).inflate(itemResource, parent, false);
			} else {
				row = new TextView(context);
			}
		}
		TextView text;
		if (itemTextResource != 0) {
			text = (TextView) row.findViewById(itemTextResource);
		} else {
			text = (TextView) row;
		}
		if (text != null) {
			text.setTextColor(textColor);
			text.setText(getItemText(index));
			configureTextView(text);
		}
		return row;
	}
}
