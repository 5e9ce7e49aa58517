/*
 * Base activity for form screens. Each input row is registered under an integer position, and
 * listeners forward clicks, text edits, focus changes and menu picks to the FormPresenter with
 * that position. The presenter's callbacks (sheet result, radio state, clear-button visibility,
 * next-button enablement) then find the view through the same position. The monitor methods use
 * the presenter, so subclasses must call them after onCreate has created it.
 */
package com.ralvano.etc2mobile.mvp.base.view.acitvity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.presenter.impl.FormPresenter;
import com.ralvano.etc2mobile.mvp.base.view.FormView;
import com.ralvano.etc2mobile.view.ui.ActionSheet;

import java.util.HashMap;

public abstract class BaseFormActivity<P extends FormPresenter> extends BaseMvpActivity<P>
        implements FormView {
    /**
     * One view per position for every kind of row, so positions must be unique across edit, sheet
     * and radio rows; registering a position again replaces the earlier view.
     */
    protected HashMap<Integer, View> mOptionViews;
    /**
     * Filled only by monitorEditTextItem, and it may store null when the row has no clear button.
     */
    protected HashMap<Integer, View> mOptionCleanViews;

    private TextView nextActionBarView;

    public BaseFormActivity() {
        mOptionViews = new HashMap<>();
        mOptionCleanViews = new HashMap<>();
    }

    /**
     * The click target is the whole row container, while sheetView only receives the chosen text;
     * the row starts out unchecked in the presenter.
     */
    protected void monitorActionSheetItem(int position, View parentContainerView, final TextView sheetView) {
        mOptionViews.put(position, sheetView);
        presenter.setCheckState(position, false);
        parentContainerView.setOnClickListener(new ItemClickListener(position, presenter));
    }

    protected void monitorEditTextItem(int position, EditText editText, View editCleanView) {
        mOptionViews.put(position, editText);
        mOptionCleanViews.put(position, editCleanView);
        presenter.setCheckState(position, false);
        editText.addTextChangedListener(new TextChangedWatcher(position, presenter));
        editText.setOnFocusChangeListener(new FocusChangeListener(position, presenter));
        // A null clean view is allowed, and changeEditTextCleanStatus then does nothing for this
        // position.
        if (editCleanView != null) {
            editCleanView.setOnClickListener(new EditCleanClickListener(this, editText));
        }
    }

    /**
     * Unlike the other two, radio rows are not given an initial check state in the presenter.
     */
    protected void monitorRadioItem(final int position, final View radioView) {
        mOptionViews.put(position, radioView);
        radioView.setOnClickListener(new RadioClickListener(this, position));
    }

    public void changeEditTextErrorMsg(int position, String errMsg) {
        View view = mOptionViews.get(position);
        // The instanceof test makes this a no-op for sheet or radio positions.
        if (view != null && view instanceof EditText) {
            ((EditText) view).setError(errMsg);
        }
    }

    /**
     * Clearing fires the row's TextChangedWatcher, so the presenter also receives "" for this
     * position.
     */
    public void cleanEditText(int position) {
        View view = mOptionViews.get(position);
        if (view != null && view instanceof EditText) {
            ((EditText) view).setText("");
        }
    }

    /**
     * 设置下一步按钮
     *
     * @param nextView
     */
    public void setNextView(View nextView) {
        // The button starts grey and unclickable until the presenter calls changeFormStatus(true).
        this.nextView = nextView;
        nextView.setClickable(false);
        nextView.setBackgroundColor(getResources().getColor(R.color.black20));
    }

    /**
     * The action-bar variant shows its state through text colour instead of background.
     */
    public void setNextViewAtActionBar(TextView nextBar) {
        this.nextActionBarView = nextBar;
        nextActionBarView.setClickable(false);
        nextActionBarView.setTextColor(getResources().getColor(R.color.black20));
    }

    private View nextView;

    @Override
    public void changeFormStatus(boolean formEnable) {
        int color = R.color.green01;
        // A bottom next view takes precedence, so if both are set, the action-bar button is never
        // updated.
        if (nextView != null) {
            nextView.setClickable(formEnable);
            nextView.setBackgroundColor(getResources().getColor(formEnable ? color : R.color.black20));
        } else if (nextActionBarView != null) {
            nextActionBarView.setClickable(formEnable);
            nextActionBarView.setTextColor(getResources().getColor(formEnable ? color : R.color.black20));
        }
    }

    /**
     * 显示用户选择
     *
     * @param position
     * @param menuItems
     */
    @Override
    public void showActionSheet(int position, String[] menuItems) {
        // A new sheet is built on each call, and the chosen index goes through
        // MenuItemClickListener together with this row position.
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.setCancelButtonTitle("取消");
        actionSheet.addItems(menuItems);
        actionSheet.setItemClickListener(new MenuItemClickListener(this, position));
        actionSheet.showMenu();
    }

    /**
     * 显示用户选择项
     *
     * @param position
     * @param menuItem
     */
    @Override
    public void showActionSheetResult(int position, String menuItem) {
        View view = mOptionViews.get(position);
        if (view != null) {
            // The position must hold a TextView (sheet or edit row); a radio view of another type
            // would throw ClassCastException here.
            TextView textView = (TextView) view;
            textView.setText(menuItem);
        }
    }

    /**
     * 改变单选状态
     *
     * @param position
     * @param checked
     */
    @Override
    public void changeRadioStatus(int position, boolean checked) {
        View view = mOptionViews.get(position);
        if (view != null) {
            view.setSelected(checked);
        }
    }

    /**
     * 显示/隐藏清除编辑框内容的按钮
     *
     * @param position
     * @param show
     */
    @Override
    public void changeEditTextCleanStatus(int position, boolean show) {
        View view = mOptionCleanViews.get(position);
        if (view != null) {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Forwards a row click to the presenter, which decides the menu items and calls back
     * showActionSheet.
     */
    protected static class ItemClickListener implements View.OnClickListener {

        private int position;
        private FormPresenter presenter;

        public ItemClickListener(int position, FormPresenter presenter) {
            this.position = position;
            this.presenter = presenter;
        }

        @Override
        public void onClick(View v) {
            presenter.showActionSheet2(position);
        }
    }

    /**
     * 文本改变监听
     */
    protected static class TextChangedWatcher implements TextWatcher {

        private int position;
        private FormPresenter presenter;

        public TextChangedWatcher(int position, FormPresenter presenter) {
            this.position = position;
            this.presenter = presenter;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // (non-Javadoc)
        // @see
        // android.text.TextWatcher#afterTextChanged(android.text.Editable)
        @Override
        public void afterTextChanged(Editable s) {
            // The whole current text is sent each time, so typing "ab" reports "a" and then "ab".
            presenter.onEditTextChanged(position, s.toString());
        }
    }

    protected static class FocusChangeListener implements View.OnFocusChangeListener {

        private int position;
        private FormPresenter presenter;

        public FocusChangeListener(int position, FormPresenter presenter) {
            this.position = position;
            this.presenter = presenter;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The cast holds because this listener is only attached in monitorEditTextItem, and it
            // fires both when focus is gained and when it is lost.
            presenter.onItemChanged(position, hasFocus, ((EditText) v).getText().toString());
        }
    }
}
