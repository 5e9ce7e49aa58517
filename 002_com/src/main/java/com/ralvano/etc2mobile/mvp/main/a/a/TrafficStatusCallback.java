/*
 * Handles the traffic-status reply requested by MainPresenterImpl. It hides the loading view, then
 * on a successful reply opens TrafficStatusActivity when coordinates exist, or
 * TrafficStatusListActivity when only event categories do. The whole status object goes along as
 * the statusInfo extra.
 */
package com.ralvano.etc2mobile.mvp.main.a.a;

import android.content.Intent;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.TrafficStatusInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.view.activity.main.TrafficStatusActivity;
import com.ralvano.etc2mobile.view.activity.main.TrafficStatusListActivity;

import org.apache.http.Header;

class TrafficStatusCallback extends ObjectResponseHandler<TrafficStatusInfo> {

    final MainPresenterImpl presenter;

    TrafficStatusCallback(MainPresenterImpl presenter, Class clazz) {
        super(clazz);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers,
                                        ErrorInfo errorInfo, TrafficStatusInfo statusInfo) {
        // If the view has detached, nothing runs, including hiding the loading view.
        if (presenter.getView() != null){
            presenter.getView().dissLoadingView();
            
            if (errorInfo != null && errorInfo.errorCode == 0 && statusInfo != null) {
                // Coordinates take priority: a reply with both coordinates and eventOfCategory
                // opens TrafficStatusActivity. A reply with neither opens no page.
                if (statusInfo.coordinateList != null && statusInfo.coordinateList.size() != 0) {
                    Intent intent = new Intent(presenter.context, TrafficStatusActivity.class);
                    // putExtra accepts the object only because TrafficStatusInfo is Parcelable or
                    // Serializable.
                    intent.putExtra("statusInfo", statusInfo);
                    presenter.getView().switchPage(intent);
                }else if(statusInfo.eventOfCategory != null){
                    Intent intent = new Intent(presenter.context, TrafficStatusListActivity.class);
                    intent.putExtra("statusInfo", statusInfo);
                    presenter.getView().switchPage(intent);
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        // A failed request only hides the loading view; no page opens and no message is shown
        // here.
        if (presenter.getView() != null)
            presenter.getView().dissLoadingView();
    }
}
