/*
 * Invoice screen with two pages held by a ViewPager through InvoicePagerAdapter. The two header
 * texts switch it to page 0 or page 1, and InvoicePageChangeListener receives page changes. The
 * views are fields filled by ButterKnife, so bind has to run after setContentView and before any
 * of them is used.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.ScreenUtils;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;

public class InvoiceActivity extends BaseActivity {

    @Bind(R.id.text_invoice_apply)
    TextView mTextInvoiceApply;
    @Bind(R.id.text_invoice_record)
    TextView mTextInvoiceRecord;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.group_action_bar)
    View mGroupActionBar;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        // From API 19 the action bar group's existing layout params get a top margin equal to the
        // status bar height, read through ScreenUtils.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGroupActionBar.getLayoutParams();
            params.setMargins(0, ScreenUtils.getStatusBarHeight(mApplication), 0, 0);
        }
        mTextInvoiceApply.setOnClickListener(this);
        mTextInvoiceRecord.setOnClickListener(this);
        findViewById(R.id.left_image).setOnClickListener(this);

        InvoicePagerAdapter invoicePagerAdapter = new InvoicePagerAdapter(this, mFragmentManager);
        viewPager.setAdapter(invoicePagerAdapter);
        viewPager.setOnPageChangeListener(new InvoicePageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        // Clicks from any ids other than these three are ignored.
        switch (v.getId()) {
            case R.id.left_image:
                finish();
                break;
            case R.id.text_invoice_apply:
                viewPager.setCurrentItem(0);
                break;
            case R.id.text_invoice_record:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
