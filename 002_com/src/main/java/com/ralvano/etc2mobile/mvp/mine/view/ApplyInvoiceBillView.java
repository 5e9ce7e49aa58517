/*
 * Callback contract letting a presenter close the invoice application screen.
 */
package com.ralvano.etc2mobile.mvp.mine.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface ApplyInvoiceBillView extends BaseView {

    void finishView();

}
