/*
 * Binds the invoice bill screen's views into the activity's fields and releases them again. bind
 * first lets the parent binder bind its own views. It then looks up each required view by id,
 * casts it to the field's type, assigns it, and attaches a click listener to the next button.
 * unbind clears the same fields after the parent's unbind.
 */
package com.ralvano.etc2mobile.mvp.mine.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class ApplyInvoiceBillActivity$$ViewBinder<T extends ApplyInvoiceBillActivity>
        extends BaseMvpActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails when the id is missing from the layout; the quoted text names the
        // field in that error.
        target.mTextInvoiceTitle = finder.castView(finder.<View>findRequiredView(source,
                R.id.text_invoice_title, "field 'mTextInvoiceTitle'"), R.id.text_invoice_title,
                "field 'mTextInvoiceTitle'");
        target.mTextPostAddress = finder.castView(finder.<View>findRequiredView(source,
                R.id.text_post_address, "field 'mTextPostAddress'"), R.id.text_post_address,
                "field 'mTextPostAddress'");
        target.mTextPostCode = finder.castView(finder.<View>findRequiredView(source,
                R.id.text_post_code, "field 'mTextPostCode'"), R.id.text_post_code,
                "field 'mTextPostCode'");
        target.mTextLinkman = finder.castView(finder.<View>findRequiredView(source,
                R.id.text_linkman, "field 'mTextLinkman'"), R.id.text_linkman,
                "field 'mTextLinkman'");
        target.mTextMobileNo = finder.castView(finder.<View>findRequiredView(source,
                R.id.text_mobile_no, "field 'mTextMobileNo'"), R.id.text_mobile_no,
                "field 'mTextMobileNo'");
        target.mTextInvoiceBalance = finder.castView(finder.<View>findRequiredView(source,
                R.id.text_invoice_balance, "field 'mTextInvoiceBalance'"),
                R.id.text_invoice_balance, "field 'mTextInvoiceBalance'");
        View view;
        // The button gets no field; only a listener built from this binder and the target is
        // attached to it.
        view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        view.setOnClickListener(new ApplyInvoiceBillClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing each bound field lets the detached views be released; a field added to bind
        // must be cleared here too.
        target.mTextInvoiceTitle = null;
        target.mTextPostAddress = null;
        target.mTextPostCode = null;
        target.mTextLinkman = null;
        target.mTextMobileNo = null;
        target.mTextInvoiceBalance = null;
    }
}
