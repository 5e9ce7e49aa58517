package com.ralvano.etc2mobile.mvp.base.view;

/**
 * Form screens address each field by an integer position. A field must keep the same position in
 * every call so that the view and the presenter refer to the same field.
 */
public interface FormView extends BaseView {
    /**
     * 改变下一步按钮的状态
     *
     * @param formEnable
     */
    void changeFormStatus(boolean formEnable);
    /**
     * 显示用户选择
     *
     * @param position
     * @param menuItems
     */
    void showActionSheet(int position, String[] menuItems);

    /**
     * 显示用户选择项
     *
     * @param position
     * @param menuItem
     */
    void showActionSheetResult(int position, String menuItem);

    /**
     * 改变单选状态
     *
     * @param position
     * @param checked
     */
    void changeRadioStatus(int position, boolean checked);

    /**
     * 显示/隐藏清除编辑框内容的按钮
     *
     * @param position
     * @param show
     */
    void changeEditTextCleanStatus(int position, boolean show);
}
