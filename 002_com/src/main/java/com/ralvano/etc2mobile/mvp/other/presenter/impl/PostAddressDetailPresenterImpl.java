/*
 * Shows one postal address and acts on it; showPostAddress must run first, since the other actions
 * read the stored address. Setting it as default and deleting it are server requests whose
 * callbacks update or close the view, while editing opens PostAddressEditActivity with request
 * code 101 and onActivityResult redisplays the edited address.
 */
package com.ralvano.etc2mobile.mvp.other.presenter.impl;

import android.app.Activity;
import android.content.Intent;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.other.presenter.PostAddressDetailPresenter;
import com.ralvano.etc2mobile.mvp.other.view.impl.PostAddressEditActivity;

public class PostAddressDetailPresenterImpl extends PostAddressDetailPresenter {

    private PostAddressInfo postAddress;

    /**
     * <p>设置默认地址</p>
     */
    @Override
    public void setAsDefault() {
        getView().showLoadingView();
        // A clone carries the default flag, so the stored address stays as it was until the
        // server's reply replaces it through showPostAddress.
        PostAddressInfo addressInfo = (PostAddressInfo) postAddress.clone();
        addressInfo.is_default = true;
        RequestParams params = new RequestParams();
        params.setJsonBody(addressInfo, "application/json");
        HttpRequestDao.post(context, ApiUrls.addOrUpdateAddressUrl, params,
                new PostAddressSetDefaultCallback(this, PostAddressInfo.class));
    }

    /**
     * <p>将地址给回上一个页面</p>
     */
    @Override
    public void finishWithAddress() {
        getView().finishView(postAddress);
    }

    @Override
    public void deletePostAddress() {
        getView().showLoadingView();
        // The address id is appended as the last path segment.
        HttpRequestDao.get(context, ApiUrls.delAddressUrl + "/" + postAddress.id,
                new PostAddressDeleteCallback(this, Object.class));
    }

    /**
     * <p>显示邮寄地址详情信息</p>
     *
     * @param postAddress
     */
    @Override
    public void showPostAddress(PostAddressInfo postAddress) {
        this.postAddress = postAddress;
        getView().showPostAddressInfo(postAddress);
    }

    /**
     * <p>打开地址编辑页面</p>
     *
     * @param activity
     */
    @Override
    public void openEditPage(Activity activity) {
        // 101 matches the request-code check in onActivityResult.
        activity.startActivityForResult(PostAddressEditActivity.getLaunchIntent(context, postAddress),
                101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            // A cancelled edit or missing data leaves the shown address unchanged.
            if (resultCode == Activity.RESULT_OK && data != null) {
                PostAddressInfo postAddress = (PostAddressInfo) data.getSerializableExtra("addressInfo");
                showPostAddress(postAddress);
            }
        }
    }
}
