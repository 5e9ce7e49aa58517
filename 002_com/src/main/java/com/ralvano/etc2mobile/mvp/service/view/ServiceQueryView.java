/*
 * Form view contract for service queries: show invoice details with a postal address, show a road
 * debt message with its title, and switch between the has-data and no-data states.
 */
package com.ralvano.etc2mobile.mvp.service.view;

import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.mvp.base.view.FormView;

public interface ServiceQueryView  extends FormView {

    void showInvoiceInfo(String title, PostAddressInfo obj);

    void showRoadDebtInfo(String message, String title);

    void changeQueryStatus(boolean hasData);
}
