/*
 * Base presenter for forms that records each field's text and validity in SparseArrays keyed by
 * request code. Text edits, action-sheet choices and radio toggles each update the stored value or
 * check state, tell the view, and then recompute whether the whole form is complete. The form
 * counts as complete only when every recorded check state is true, so a field that was never
 * registered through setCheckState or an event is ignored.
 */
package com.ralvano.etc2mobile.mvp.base.presenter.impl;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ralvano.etc2mobile.mvp.base.view.FormView;

public abstract class FormPresenter<V extends FormView> extends PresenterImpl<V> {

    protected SparseArray<String> values = new SparseArray<String>();
    protected SparseArray<Boolean> checkStates = new SparseArray<Boolean>();

    protected void updateFormStatus() {
        // Starts true, so a form with no recorded states reports complete; for example, states
        // {1:true, 2:false} stop at index 1 and give false.
        boolean formStatus = true;
        int size = checkStates.size();
        for (int i = 0; i < size; i++) {
            if (!checkStates.valueAt(i)) {
                formStatus = false;
                break;
            }
        }
        getView().changeFormStatus(formStatus);
    }

    public void onItemChanged(int requestCode, boolean itemFlag, String text) {
    }

    /**
     * 显示 actions
     */
    public void showActionSheet2(int requestCode) {
        getView().showActionSheet(requestCode, getActionSheetItems(requestCode));
    }

    /**
     * actions 选择之后 更新页面UI
     */
    public void onActionSheetSelected(int requestCode, int position) {
        // position indexes the array from getActionSheetItems, which is empty unless a subclass
        // overrides it.
        getView().showActionSheetResult(requestCode, getActionSheetItems(requestCode)[position]);
        values.put(requestCode, getActionSheetItems(requestCode)[position]);
        checkStates.put(requestCode, true);
        updateFormStatus();
    }

    protected String[] getActionSheetItems(int requestCode) {
        return new String[]{};
    }

    /**
     * edittext 输入监听的方法
     */
    public void onEditTextChanged(int requestCode, String edittextContent) {
        boolean flag = false;
        if (!TextUtils.isEmpty(edittextContent)) {
            flag = true;
        }
        getView().changeEditTextCleanStatus(requestCode, flag);
        values.put(requestCode, edittextContent);
        checkStates.put(requestCode, flag);
        updateFormStatus();
    }

    /**
     * 初始化编辑框状态
     */
    public void setCheckState(int requestCode, boolean flag) {
        checkStates.put(requestCode, flag);
    }

    /**
     * radio and checkbox 点击的时候的监听方法
     *
     * @param requestCode
     * @param flag        当前状态 取反后作为新的状态
     */
    public void onRadioChanged(int requestCode, boolean flag) {
        // The view and the stored state both receive the flipped value; for example, a flag of
        // true stores false.
        getView().changeRadioStatus(requestCode, !flag);
        checkStates.put(requestCode, !flag);
        updateFormStatus();
    }
}
