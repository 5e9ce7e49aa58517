/*
 * Callbacks for the applicant-info screen: show an owner-type picker and receive the chosen type.
 */
package com.ralvano.etc2mobile.mvp.service.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface ApplyCardInfoView extends BaseView {
    void showSelectOwnerTypeView();

    void onSelectOwnerType(String type);
}
