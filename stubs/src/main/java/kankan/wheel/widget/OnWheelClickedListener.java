/*
 * Stand-in for the kankan android-wheel widget's OnWheelClickedListener, which no registry serves.
 */
package kankan.wheel.widget;

public interface OnWheelClickedListener {
	/** Called when an item of the wheel is tapped; itemIndex is the adapter index of that item. */
	void onItemClicked(WheelView wheel, int itemIndex);
}
