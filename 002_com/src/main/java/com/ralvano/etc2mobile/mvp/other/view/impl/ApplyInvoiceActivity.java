/*
 * Screen for applying for an invoice: it collects an invoice title, an optional obtain type and a
 * postal address, then hands the result back to the caller. The activity is a passive view for
 * InvoiceSelectPresenterImpl. onCreate reads the launch extras and calls loadInvoiceData, and the
 * presenter then pushes state back through the InvoiceView callbacks. Address pages are opened
 * with request codes 101, 102 and 103, and their results are routed into presenter.setPostAddress.
 * finishView returns the title object, title text, type and address as RESULT_OK extras.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.InvoiceTitleInfo;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.mvp.base.adapter.SimpleAdapter;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseFormActivity;
import com.ralvano.etc2mobile.mvp.other.presenter.InvoiceSelectPresenter;
import com.ralvano.etc2mobile.mvp.other.presenter.impl.InvoiceSelectPresenterImpl;
import com.ralvano.etc2mobile.mvp.other.view.InvoiceView;
import com.ralvano.etc2mobile.view.activity.mine.PostAddressListActivity;

import java.util.ArrayList;

/**发票申请
 */
public class ApplyInvoiceActivity extends BaseFormActivity<InvoiceSelectPresenter> implements InvoiceView
{
    @Bind(R.id.edit_invoice_title) EditText mEditInvoiceTitle;
    @Bind(R.id.image_title_delete) View mImageTitleDelete;
    @Bind(R.id.list_invoice_title) ListView mListInvoiceTitle;

    @Bind(R.id.group_invoice_type) View mGroupInvoiceType;
    @Bind(R.id.text_obtain_type) TextView mTextInvoiceType;
    @Bind(R.id.group_obtain_by_post) View mGroupInvoiceAddress;

    @Bind(R.id.btn_next) View mBtnNext;

    /**
     * Created on the first non-null title list and reused afterwards; later lists only replace its
     * items.
     */
    private SimpleAdapter<InvoiceTitleInfo> invoiceTitleAdapter;
    /**
     * Holds the address-card views. They are looked up once, the first time an address is shown,
     * and reused after that.
     */
    private PostAddressViews postAddressViews;

    /**
     * Launch intent with no preset values. hasInvoiceType is stored under the key hasPostType,
     * which onCreate reads to decide whether the type row is shown.
     */
    public static Intent getLaunchIntent(Context context, String title, boolean hasInvoiceType)
    {
        Intent intent = new Intent(context, ApplyInvoiceActivity.class);
        intent.putExtra("activityTitle", title);
        intent.putExtra("hasPostType", hasInvoiceType);
        return intent;
    }

    /**
     * Same as the shorter overload plus a preselected title and address, both passed on to
     * loadInvoiceData. Either may be null, in which case getSerializableExtra later returns null.
     */
    public static Intent getLaunchIntent(Context context, String title, boolean hasInvoiceType, InvoiceTitleInfo invoiceTitleInfo, PostAddressInfo postAddressInfo)
    {
        Intent intent = new Intent(context, ApplyInvoiceActivity.class);
        intent.putExtra("activityTitle", title);
        intent.putExtra("hasPostType", hasInvoiceType);
        intent.putExtra("invoiceTitle", invoiceTitleInfo);
        intent.putExtra("postAddress", postAddressInfo);
        return intent;
    }

    @Override
    protected InvoiceSelectPresenter createPresenter()
    {
        return new InvoiceSelectPresenterImpl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 101: address selected, 102: address details, 103: address added
        if (requestCode == 101 && resultCode == Activity.RESULT_OK)
        {
            // Requests 101 and 102 update the address only on RESULT_OK, so backing out of the
            // list or details page keeps the current address.
            presenter.setPostAddress((PostAddressInfo) data.getSerializableExtra("addressInfo"));
        }
        else if (requestCode == 102 && resultCode == Activity.RESULT_OK)
        {
            presenter.setPostAddress((PostAddressInfo) data.getSerializableExtra("addressInfo"));
        }
        else if (requestCode == 103)
        {
            // Request 103 is handled for any result code. data is null when the add page ends
            // without a result intent, and the presenter then receives a null address.
            PostAddressInfo postAddress = data == null ? null : (PostAddressInfo) data.getSerializableExtra("addressInfo");
            presenter.setPostAddress(postAddress);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_apply_invoice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Hands BaseFormActivity the next button and two monitored items: the title edit with its
        // delete icon under group flag 0, and the type row with its text under flag 1.
        setNextView(mBtnNext);
        monitorEditTextItem(0, mEditInvoiceTitle, mImageTitleDelete);
        monitorActionSheetItem(1, mGroupInvoiceType, mTextInvoiceType);

        // Taps on a saved title are handled by ApplyInvoiceItemClickListener, which receives this
        // activity.
        mListInvoiceTitle.setOnItemClickListener(new ApplyInvoiceItemClickListener(this));

        // Defaults to false, so the type row is hidden when the launch intent did not set the
        // flag.
        boolean hasPostType = getIntent().getBooleanExtra("hasPostType", false);
        mGroupInvoiceType.setVisibility(hasPostType ? View.VISIBLE : View.GONE);

        setActionBarTitle(getIntent().getStringExtra("activityTitle"));
        // The presenter gets the same flag as the visible row, together with the preselected title
        // and address, either of which may be null.
        presenter.loadInvoiceData(hasPostType, (InvoiceTitleInfo) getIntent().getSerializableExtra("invoiceTitle"), (PostAddressInfo) getIntent().getSerializableExtra("postAddress"));
    }

    @Override
    public void changeInvoiceTitle(String invoiceTitle)
    {
        mEditInvoiceTitle.setText(invoiceTitle);
    }

    @Override
    public void changeInvoiceTitleList(boolean visible, ArrayList<InvoiceTitleInfo> invoiceTitleList)
    {
        // Visibility is applied even when the list is null, so the presenter can show or hide the
        // list without resending its items.
        mListInvoiceTitle.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (invoiceTitleList != null)
        {
            if (invoiceTitleAdapter == null)
            {
                // The adapter is an InvoiceTitleAdapter built with mApplication and the
                // item_invoice_title row layout.
                invoiceTitleAdapter = new InvoiceTitleAdapter(this, mApplication, R.layout.item_invoice_title);
                mListInvoiceTitle.setAdapter(invoiceTitleAdapter);
            }

            invoiceTitleAdapter.setItems(invoiceTitleList);
        }
    }

    @Override
    public void changePostAddress(boolean visible, PostAddressInfo postAddress)
    {
        // When addresses are not in use, both the right action-bar item and the address card are
        // hidden.
        if (visible == false)
        {
            myActionBar.setRightVisibility(View.GONE);
            mGroupInvoiceAddress.setVisibility(View.GONE);
        }
        else
        {
            // The right action-bar item is shown whenever addresses are enabled, even if no
            // address is set yet.
            myActionBar.setRightVisibility(View.VISIBLE);

            if (postAddress == null)
                mGroupInvoiceAddress.setVisibility(View.GONE);
            else
            {
                mGroupInvoiceAddress.setVisibility(View.VISIBLE);
                // findViewById runs only on the first address shown; later calls reuse the cached
                // views.
                if (postAddressViews == null)
                {
                    postAddressViews = new PostAddressViews();
                    postAddressViews.addressView = (TextView) findViewById(R.id.text_post_address);
                    postAddressViews.postCodeView = (TextView) findViewById(R.id.text_post_code);
                    postAddressViews.linkmanView = (TextView) findViewById(R.id.text_linkman);
                    postAddressViews.mobileNoView = (TextView) findViewById(R.id.text_mobile_no);
                    postAddressViews.defaultFlagView = (ImageView) findViewById(R.id.image_default_flag);
                    postAddressViews.actionFlagView = (ImageView) findViewById(R.id.image_action_flag);
                }

                postAddressViews.addressView.setText(postAddress.address);
                postAddressViews.postCodeView.setText(postAddress.postCode);
                postAddressViews.linkmanView.setText(postAddress.linkman);
                postAddressViews.mobileNoView.setText(postAddress.telephoneNo);
                // A non-default address clears the badge with a null drawable, so a badge left
                // over from an earlier default address does not remain.
                if (postAddress.is_default)
                    postAddressViews.defaultFlagView.setImageResource(R.drawable.image_address_default);
                else postAddressViews.defaultFlagView.setImageDrawable(null);

                postAddressViews.actionFlagView.setImageResource(R.drawable.icon_arrow_right);
            }
        }
    }

    @Override
    public void switchPostAddressSelectPage(PostAddressInfo postAddress)
    {
        // Uses request code 101. The list page receives the current address under addressInfo, and
        // its OK result is passed to setPostAddress.
        startActivityForResult(new Intent(mApplication, PostAddressListActivity.class).putExtra("addressInfo", postAddress), 101);
    }

    @Override
    public void switchPostAddressAddPage()
    {
        // Opens the edit page with a null address under request 103, whose result is accepted even
        // without RESULT_OK.
        startActivityForResult(PostAddressEditActivity.getLaunchIntent(mApplication, null), 103);
    }

    @Override
    public void switchPostAddressDetailsPage(PostAddressInfo postAddress)
    {
        // Uses request code 102. An OK result from the details page replaces the address.
        startActivityForResult(PostAddressDetailsActivity.getLaunchIntent(mApplication, postAddress), 102);
    }

    @Override
    public void finishView(InvoiceTitleInfo invoiceTitleInfo, String invoiceType, PostAddressInfo postAddressInfo)
    {
        // invoiceTitleInfo must be non-null here, because its title field is read for the
        // invoiceTitle extra.
        setResult(Activity.RESULT_OK,
                new Intent()
                        .putExtra("titleInfo", invoiceTitleInfo)
                        .putExtra("invoiceTitle", invoiceTitleInfo.title)
                        .putExtra("invoiceType", invoiceType)
                        .putExtra("addressInfo", postAddressInfo)
        );

        finish();
    }

    @Override
    public void onActionBarClick(View v, int clickViewType)
    {
        // Click type 4 opens the presenter's address select; every other type keeps the base
        // behaviour.
        if (clickViewType == 4)
            presenter.openPostAddressSelect();
        else super.onActionBarClick(v, clickViewType);
    }

    @OnClick({R.id.group_obtain_by_post, R.id.btn_next, R.id.group_content})
    public void onClick(View v)
    {
        // group_content has no case here; clicking it only reaches the shared hide below.
        switch (v.getId())
        {
            case R.id.btn_next:
                presenter.confirm();
                break;

            case R.id.group_obtain_by_post:
                presenter.showPostAddressDetails();
                break;

            default:
                break;
        }

        // Every bound click, including group_content, closes the title suggestion list.
        mListInvoiceTitle.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity gets only touches that no view consumed. These also hide the title list
        // before default handling.
        mListInvoiceTitle.setVisibility(View.GONE);
        return super.onTouchEvent(event);
    }

    /**
     * A plain holder. Its fields are package-private and are set only in changePostAddress.
     */
    public class PostAddressViews
    {
        TextView addressView, postCodeView, linkmanView, mobileNoView;
        ImageView defaultFlagView, actionFlagView;
    }
}
