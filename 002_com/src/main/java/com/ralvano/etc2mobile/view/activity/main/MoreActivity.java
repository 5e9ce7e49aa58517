/*
 * Shows the "more" icon grid, where the user can open a function, drag icons into a new order, or
 * push one to the home page. initData uses gridView and abnormalView, which initView assigns. The
 * separate listener classes share this activity's package-private fields: the selected action
 * view, the clicked position and the drag positions. IconManager.saveIcons runs on every pause.
 */
package com.ralvano.etc2mobile.view.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.ViewItemInfo;
import com.ralvano.etc2mobile.util.IconManager;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.adapter.CustomIconAdapter;
import com.ralvano.etc2mobile.view.ui.AbnormalView;
import com.ralvano.etc2mobile.view.ui.MyActionBar;
import com.ralvano.etc2mobile.view.ui.draggrid.DynamicGridView;

import java.util.List;

public class MoreActivity extends BaseActivity {

    DynamicGridView gridView;
    AbnormalView abnormalView;
    List<ViewItemInfo> viewItems;
    CustomIconAdapter gridAdapter;
    /**
     * Action view of the icon most recently picked up by the drag grid; while it is visible, a tap
     * only hides it instead of acting.
     */
    View selectedActionView;
    /**
     * Position of the last tapped icon, kept so onActivityResult can open the same function again.
     */
    int clickedPosition;
    /**
     * Start and latest target of the current drag, written by MoreDragListener and read by
     * MoreDropListener on drop.
     */
    int dragFromPosition, dragToPosition;

    @Override
    protected void initData(Bundle bundle) {
        viewItems = IconManager.getMoreIcons();
        gridAdapter = new CustomIconAdapter(getApplicationContext(), viewItems,
                3, true);
        gridAdapter.setOnActionListener(new MoreAddToHomeListener(this));

        gridView.setAdapter(gridAdapter);

        // An empty list switches the placeholder to error type 1; otherwise it keeps type 4 from
        // initView.
        if (viewItems.size() == 0) {
            abnormalView.setErrorType(1);
        }

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_more);

        gridView = (DynamicGridView) findViewById(R.id.dynamic_grid);
        bindGridListeners();

        abnormalView = (AbnormalView) findViewById(R.id.abnormal_view);
        abnormalView.setErrorType(4);
        abnormalView.setNoDataImageResId(R.drawable.icon_no_added);
        abnormalView.setNoDataDesc(getResources().getString(
                R.string.error_view_no_added));

        // 设置事件监听
        ((MyActionBar) findViewById(R.id.action_bar))
                .setOnActionBarClickListener(this);
    }

    private void bindGridListeners() {
        gridView.setOnDragListener(new MoreDragListener(this));
        gridView.setOnItemLongClickListener(new MoreItemLongClickListener(this));
        gridView.setOnDropListener(new MoreDropListener(this));
        gridView.setOnItemClickListener(new MoreItemClickListener(this));

        gridView.setOnSelectedItemBitmapCreationListener(new MoreBitmapCreationListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code MoreItemClickListener passes to openFunction. On RESULT_OK the
        // function of the item now at clickedPosition is opened again.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                IconManager.openFunction(this,
                        viewItems.get(clickedPosition).id,
                        101);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hands the icon state to IconManager each time the screen leaves the foreground, after
        // any drags or add-to-home actions.
        IconManager.saveIcons();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press outside the icons while an action view is showing only hides it; returning true
        // consumes the event so nothing else reacts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (selectedActionView != null
                    && selectedActionView.getVisibility() == View.VISIBLE) {
                selectedActionView.setVisibility(View.GONE);
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

}
