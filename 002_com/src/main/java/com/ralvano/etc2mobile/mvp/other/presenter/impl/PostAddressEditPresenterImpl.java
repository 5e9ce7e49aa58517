/*
 * Validates the address form and sends it to the server to add or update an address.
 * setPostAddress supplies the address being edited, or null for a new one, and savePostAddress
 * reads form fields 0 to 3 as address, postcode, recipient and phone.
 */
package com.ralvano.etc2mobile.mvp.other.presenter.impl;

import android.text.TextUtils;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.other.presenter.PostAddressEditPresenter;

public class PostAddressEditPresenterImpl extends PostAddressEditPresenter {

    private PostAddressInfo postAddress;

    /**
     * <p>设置编辑的邮寄地址</p>
     *
     * @param postAddress
     */
    @Override
    public void setPostAddress(PostAddressInfo postAddress) {
        this.postAddress = postAddress;
    }

    /**
     * <p>保存邮寄地址</p>
     */
    @Override
    public void savePostAddress() {
        // Checks run in field order and the first failure toasts and stops, so only one problem is
        // reported per attempt.
        String address = values.get(0);
        if (TextUtils.isEmpty(address)) {
            getView().showLongToast("邮寄地址不能为空！");
            return;
        }
        String postCode = values.get(1);
        // Only the length is checked: "12345" fails and "123456" passes.
        if (TextUtils.isEmpty(postCode) || postCode.length() != 6) {
            getView().showLongToast("请输入6位正确的邮政编码！");
            return;
        }
        String linkman = values.get(2);
        if (TextUtils.isEmpty(linkman)) {
            getView().showLongToast("收件人不能为空！");
            return;
        }
        String phone = values.get(3);
        if (TextUtils.isEmpty(phone)) {
            getView().showLongToast("联系电话不能为空！");
            return;
        }
        // When editing, a form identical to the stored address in all four fields is refused.
        if (postAddress != null && address.equals(postAddress.address) &&
                postCode.equals(postAddress.postCode) &&
                linkman.equals(postAddress.linkman) &&
                phone.equals(postAddress.telephoneNo)) {
            getView().showLongToast("未修改任何信息,不能提交！");
            return;
        }
        PostAddressInfo addressInfo = new PostAddressInfo(address, postCode, linkman, phone);
        // An edit keeps the original id and default flag on the new object; a new address leaves
        // both as the constructor sets them.
        if (postAddress != null) {
            addressInfo.id = postAddress.id;
            addressInfo.is_default = postAddress.is_default;
        }
        getView().showLoadingView();
        RequestParams params = new RequestParams();
        params.setJsonBody(addressInfo, "application/json");
        HttpRequestDao.post(context, ApiUrls.addOrUpdateAddressUrl, params,
                new PostAddressCallback(this, PostAddressInfo.class));
    }
}
