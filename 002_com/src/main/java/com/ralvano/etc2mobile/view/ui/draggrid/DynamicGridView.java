package com.ralvano.etc2mobile.view.ui.draggrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView whose items can be dragged to a new place. startEditMode(position) lifts the item at
 * position (usually from a long press): it follows the finger, and whenever it is over another
 * cell the adapter (a BaseDynamicGridAdapter) moves it there. Releasing the finger drops it.
 * Inside a ScrollView the grid shows all its rows.
 */
public class DynamicGridView extends GridView {

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    public interface OnDropListener {
        void onActionDrop();
    }

    public interface OnSelectedItemBitmapCreationListener {
        void onPreSelectedItemBitmapCreation(View selectedView, int position, long id);

        void onPostSelectedItemBitmapCreation(View selectedView, int position, long id);
    }

    private OnDragListener mDragListener;
    private OnDropListener mDropListener;
    private OnSelectedItemBitmapCreationListener mSelectedItemBitmapCreationListener;

    private boolean mCellIsMobile;
    private int mMobilePosition = INVALID_POSITION;
    private float mDownX;
    private float mDownY;
    private BitmapDrawable mHoverCell;
    private final Rect mHoverCellOriginalBounds = new Rect();
    private final Rect mHoverCellCurrentBounds = new Rect();

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnDragListener(OnDragListener dragListener) {
        mDragListener = dragListener;
    }

    public void setOnDropListener(OnDropListener dropListener) {
        mDropListener = dropListener;
    }

    public void setOnSelectedItemBitmapCreationListener(OnSelectedItemBitmapCreationListener listener) {
        mSelectedItemBitmapCreationListener = listener;
    }

    /**
     * Enters edit mode and lifts the item at position.
     */
    public void startEditMode(int position) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (position != INVALID_POSITION) {
            startDragAtPosition(position);
        }
    }

    public void stopEditMode() {
        mCellIsMobile = false;
        mMobilePosition = INVALID_POSITION;
        mHoverCell = null;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        updateCellVisibility();
        invalidate();
    }

    private void startDragAtPosition(int position) {
        View selectedView = getChildAt(position - getFirstVisiblePosition());
        if (selectedView == null) {
            return;
        }
        long itemId = getAdapter().getItemId(position);
        if (mSelectedItemBitmapCreationListener != null) {
            mSelectedItemBitmapCreationListener.onPreSelectedItemBitmapCreation(selectedView, position, itemId);
        }
        mHoverCell = createHoverCell(selectedView);
        if (mSelectedItemBitmapCreationListener != null) {
            mSelectedItemBitmapCreationListener.onPostSelectedItemBitmapCreation(selectedView, position, itemId);
        }
        mMobilePosition = position;
        mCellIsMobile = true;
        updateCellVisibility();
        if (mDragListener != null) {
            mDragListener.onDragStarted(position);
        }
    }

    private BitmapDrawable createHoverCell(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        mHoverCellOriginalBounds.set(view.getLeft(), view.getTop(), view.getLeft() + w, view.getTop() + h);
        mHoverCellCurrentBounds.set(mHoverCellOriginalBounds);
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(mHoverCellCurrentBounds);
        return drawable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCellIsMobile) {
                    int dx = (int) (event.getX() - mDownX);
                    int dy = (int) (event.getY() - mDownY);
                    mHoverCellCurrentBounds.set(mHoverCellOriginalBounds);
                    mHoverCellCurrentBounds.offset(dx, dy);
                    if (mHoverCell != null) {
                        mHoverCell.setBounds(mHoverCellCurrentBounds);
                    }
                    handleCellSwitch();
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCellIsMobile) {
                    // The grid itself must not take the release for a click.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    mCellIsMobile = false;
                    mHoverCell = null;
                    invalidate();
                    if (mDropListener != null) {
                        mDropListener.onActionDrop();
                    }
                    updateCellVisibility();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the lifted item to the cell under the centre of the hover cell.
     */
    private void handleCellSwitch() {
        int target = pointToPosition(mHoverCellCurrentBounds.centerX(), mHoverCellCurrentBounds.centerY());
        if (target == INVALID_POSITION || target == mMobilePosition) {
            return;
        }
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof BaseDynamicGridAdapter)) {
            return;
        }
        int old = mMobilePosition;
        mMobilePosition = target;
        ((BaseDynamicGridAdapter) adapter).reorderItems(old, target);
        if (mDragListener != null) {
            mDragListener.onDragPositionsChanged(old, target);
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        updateCellVisibility();
    }

    /**
     * While an item is lifted its cell stays empty; all other cells show.
     */
    private void updateCellVisibility() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(mCellIsMobile && first + i == mMobilePosition ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHoverCell != null) {
            mHoverCell.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In a ScrollView (no height limit) all rows are laid out, so the grid never scrolls itself.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
