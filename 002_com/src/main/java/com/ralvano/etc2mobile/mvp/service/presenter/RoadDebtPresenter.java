package com.ralvano.etc2mobile.mvp.service.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.FormPresenter;
import com.ralvano.etc2mobile.mvp.service.view.ServiceQueryView;

/**
 * 道路交欠款查询/申请发票/提交支付.
 */
public abstract class RoadDebtPresenter extends FormPresenter<ServiceQueryView> {

    /**
     * 查询道路交欠款信息.
     */
    public abstract void queryRoadDebt();

    /**
     * 申请发票.
     */
    public abstract void applyInvoice();

    /**
     * 提交支付.
     */
    public abstract void submitPayment();
}
