/*
 * Stand-in for the kankan android-wheel widget's text adapter base (kankan.wheel.widget.a.b_2 as the
 * app names it), which no registry serves. Builds one row per item from an item layout and puts the
 * item's text into the text view of that layout. Only the members the app calls, plus getItem,
 * through which WheelView builds its rows.
 */
package kankan.wheel.widget.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class b_2 {

	protected final Context context;
	private int textColor = 0xFF585858;
	private int itemResource;
	private int itemTextResource;

	protected b_2(Context context) {
		this.context = context;
	}

	/** Sets the colour of the item text. */
	public void b(int color) {
		this.textColor = color;
	}

	/** Sets the layout resource of one item row. */
	public void c(int itemResourceId) {
		this.itemResource = itemResourceId;
	}

	/** Sets the id of the TextView, inside the item layout, that shows the item text. */
	public void d(int itemTextResourceId) {
		this.itemTextResource = itemTextResourceId;
	}

	/** Text of the item at index. */
	protected abstract CharSequence a(int index);

	/** Lets a subclass style each item's text view. */
	protected void a(TextView textView) {
	}

	/** Number of items. */
	public abstract int a();

	/** Builds (or refills) the row of the item at index. */
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= a()) {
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
			text.setText(a(index));
			a(text);
		}
		return row;
	}
}
