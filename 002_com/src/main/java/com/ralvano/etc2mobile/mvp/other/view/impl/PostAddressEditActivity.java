/*
 * Form screen for creating or editing a mailing address. onCreate reads the optional
 * PostAddressInfo extra to pick the title and prefill the four fields, then hands that same
 * object, null for a new address, to the presenter. Saving is started from the action bar, and on
 * success the saved info goes back to the caller under the same extra key before the screen
 * closes.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseFormActivity;
import com.ralvano.etc2mobile.mvp.other.presenter.PostAddressEditPresenter;
import com.ralvano.etc2mobile.mvp.other.presenter.impl.PostAddressEditPresenterImpl;
import com.ralvano.etc2mobile.mvp.other.view.PostAddressSaveView;

public class PostAddressEditActivity extends BaseFormActivity<PostAddressEditPresenter> implements
        PostAddressSaveView {

    @Bind(R.id.edit_address) EditText mEditAddress;
    @Bind(R.id.edit_post_code) EditText mEditPostCode;
    @Bind(R.id.edit_linkman) EditText mEditLinkman;
    @Bind(R.id.edit_mobile_no) EditText mEditMoblieNo;

    /**
     * The address is attached under "addressInfo", the key onCreate reads back; passing null
     * starts the create flow.
     */
    public static Intent getLaunchIntent(Context context, PostAddressInfo postAddressInfo) {

        return new Intent(context, PostAddressEditActivity.class).putExtra
                ("addressInfo", postAddressInfo);
    }


    /* BaseMvpActivity */

    @Override protected PostAddressEditPresenter createPresenter() {

        return new PostAddressEditPresenterImpl();
    }

    @Override protected int getContentView() {

        return R.layout.activity_post_address_edit;
    }


    /**
     * Action bar position 4 saves; every other position keeps the base behavior.
     */
    @Override public void onActionBarClick(View v, int position) {

        if (position == 4)
            presenter.savePostAddress();
        else
            super.onActionBarClick(v, position);
    }


    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Registers each field with the form base under its own index, 0 to 3.
        monitorEditTextItem(0, mEditAddress, null);
        monitorEditTextItem(1, mEditPostCode, null);
        monitorEditTextItem(2, mEditLinkman, null);
        monitorEditTextItem(3, mEditMoblieNo, null);

        PostAddressInfo addressInfo = (PostAddressInfo) getIntent()
                .getSerializableExtra("addressInfo");

        if (addressInfo == null) {
            myActionBar.setTitleText("新建邮寄地址");
        } else {
            mEditAddress.setText(addressInfo.address);
            mEditPostCode.setText(addressInfo.postCode);
            mEditLinkman.setText(addressInfo.linkman);
            mEditMoblieNo.setText(addressInfo.telephoneNo);

            myActionBar.setTitleText(addressInfo.is_default ? "默认邮寄地址" : "邮寄地址");

            // Puts the cursor after the prefilled address, e.g. a 12-character address gives
            // position 12; a null or empty address gives 0.
            mEditAddress.setSelection(TextUtils.isEmpty(addressInfo.address) ?
                    0 : addressInfo.address.length());
        }

        setNextViewAtActionBar(myActionBar.getRightTextView());

        presenter.setPostAddress(addressInfo);
    }


    /* PostAddressSaveView */

    @Override public void onSavePostAddressInfoSuccess(PostAddressInfo addressInfo) {

        setResult(Activity.RESULT_OK, new Intent().putExtra("addressInfo", addressInfo));
        finish();
    }

}
