/*
 * Shows one postal address and lets the user make it the default, delete it, edit it, or return it
 * to the caller. onCreate passes the addressInfo extra to
 * PostAddressDetailPresenterImpl.showPostAddress, and the presenter answers through
 * showPostAddressInfo and finishView. Back presses and action-bar type 1 both go through
 * presenter.finishWithAddress, so the presenter decides how the screen closes instead of a plain
 * finish. Results from pages this screen opens are forwarded to the presenter.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.other.presenter.PostAddressDetailPresenter;
import com.ralvano.etc2mobile.mvp.other.presenter.impl.PostAddressDetailPresenterImpl;
import com.ralvano.etc2mobile.mvp.other.view.PostAddressDetailsView;
import com.ralvano.etc2mobile.util.DialogUtils;

public class PostAddressDetailsActivity extends BaseMvpActivity<PostAddressDetailPresenter> implements PostAddressDetailsView
{
    @Bind(R.id.text_address) TextView mTextAddress;
    @Bind(R.id.text_post_code) TextView mTextPostCode;
    @Bind(R.id.text_linkman) TextView mTextLinkman;
    @Bind(R.id.text_moblie_no) TextView mTextMoblieNo;

    @Bind(R.id.group_default) View mGroupDefault;

    public static Intent getLaunchIntent(Context context, PostAddressInfo postAddressInfo)
    {
        // The address travels as a Serializable extra under addressInfo, the key that onCreate
        // reads.
        return new Intent(context, PostAddressDetailsActivity.class).putExtra("addressInfo", postAddressInfo);
    }

    @Override
    protected PostAddressDetailPresenter createPresenter() {
        return new PostAddressDetailPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        presenter.showPostAddress((PostAddressInfo) getIntent().getSerializableExtra("addressInfo"));
    }

    @Override
    public void showPostAddressInfo(PostAddressInfo postAddressInfo)
    {
        // A null address closes the screen at once, without setting a result.
        if (postAddressInfo == null)
            finish();
        else
        {
            // The default address gets its own title and hides the set-as-default row, since it is
            // already the default.
            if (postAddressInfo.is_default)
            {
                setActionBarTitle("默认邮寄地址");
                mGroupDefault.setVisibility(View.GONE);
            }
            else
            {
                setActionBarTitle("邮寄地址");
                mGroupDefault.setVisibility(View.VISIBLE);
            }

            mTextAddress.setText(postAddressInfo.address);
            mTextPostCode.setText(postAddressInfo.postCode);
            mTextLinkman.setText(postAddressInfo.linkman);
            mTextMoblieNo.setText(postAddressInfo.telephoneNo);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_post_address_details;
    }
    @OnClick({R.id.group_default, R.id.group_delete})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.group_default:
                presenter.setAsDefault();
                break;

            case R.id.group_delete:
                // Deletion goes through a confirm dialog. PostAddressDetailsDialogListener handles
                // the confirm button, and the cancel button has no listener.
                DialogUtils.createAlertDialog(
                        this,
                        "提示",
                        "您确定要删除该邮寄地址吗？",
                        true,
                        "确定", new PostAddressDetailsDialogListener(this),
                        "取消", null, null).show();
                break;
        }
    }

    @Override
    public void onActionBarClick(View v, int clickViewType)
    {
        // Type 4 opens the edit page and type 1 returns through the presenter. Other types are
        // ignored and do not reach super.onActionBarClick.
        if (clickViewType == 4)
            presenter.openEditPage(this);
        else if (clickViewType == 1)
            presenter.finishWithAddress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is handed to the presenter, which decides what
        // to do with it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finishView(PostAddressInfo postAddressInfo)
    {
        // The caller reads addressInfo from this result; ApplyInvoiceActivity does so for its
        // request 102.
        setResult(Activity.RESULT_OK, new Intent().putExtra("addressInfo", postAddressInfo));
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // Back defers to the presenter instead of finishing, so the caller can still receive an
        // address.
        presenter.finishWithAddress();
    }
}
