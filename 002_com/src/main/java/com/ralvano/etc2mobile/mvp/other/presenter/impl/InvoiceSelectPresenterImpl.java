/*
 * Drives the invoice form: loadInvoiceData stores the caller's title and address and requests the
 * title list, InvoiceAndPostCallback fills gaps and calls showInvoiceTitles, and user actions then
 * change the title and delivery choice until confirm hands the result to the view. The
 * package-private invoiceTitle and postAddress fields are shared with that callback. confirm
 * resolves a typed title against the list, demands an address when mail is chosen, and afterwards
 * sends any new type 2 title to the server.
 */
package com.ralvano.etc2mobile.mvp.other.presenter.impl;

import com.ralvano.etc2mobile.LeSuTongApplication;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.InvoiceAndPostInfo;
import com.ralvano.etc2mobile.data.entity.InvoiceTitleInfo;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.other.presenter.InvoiceSelectPresenter;

import java.util.ArrayList;

public class InvoiceSelectPresenterImpl extends InvoiceSelectPresenter {
    /**
     * Titles shown in the picker; after loading, index 0 is always the personal entry inserted by
     * showInvoiceTitles.
     */
    private ArrayList<InvoiceTitleInfo> invoiceTitles;
    /**
     * Chosen title; null means the title field was typed into and confirm must resolve it from the
     * text.
     */
    InvoiceTitleInfo invoiceTitle;
    PostAddressInfo postAddress;

    private boolean hasSavedInvoice;

    /**
     * Items of action sheet 1: index 0 is self pickup, index 1 is mail with postage paid by the
     * recipient.
     */
    private String[] deliveryOptions = new String[]{"自取", "邮寄（运费自付）"};


    /**
     * <p>保存新增的发票抬头信息</p>
     *
     * @param invoiceTitle
     */
    private void saveInvoiceTitle(InvoiceTitleInfo invoiceTitle) {
        // The flag is set on the same object confirm has already passed to finishView, before it
        // is sent as a JSON body.
        invoiceTitle.is_default = true;
        RequestParams params = new RequestParams();
        params.setJsonBody(invoiceTitle, "application/json");
        HttpRequestDao.post(LeSuTongApplication.getAppContext(),
                ApiUrls.addOrUpdateInvoiceUrl, params,
                new InvoiceSaveCallback(this, Object.class));
    }

    void showInvoiceTitles(ArrayList<InvoiceTitleInfo> invoiceTitles,
                                  boolean needSelectInvoiceTitle,
                                  boolean needSelectPostAddress) {
        // A null list from a failed request becomes an empty one so the personal entry can still
        // be inserted.
        this.invoiceTitles = (invoiceTitles == null) ? new ArrayList<InvoiceTitleInfo>() : invoiceTitles;
        this.invoiceTitles.add(0, InvoiceTitleInfo.getNewInstance("个人", (short) 1));
        // Requires invoiceTitle to be non-null; both callback paths set it first.
        getView().changeInvoiceTitle(invoiceTitle.title);
        getView().changeInvoiceTitleList(false, this.invoiceTitles);
        // Preselects delivery: a saved invoice whose caller passed no address starts on pickup
        // (0); every other case starts on mail (1), which opens the add-address page when no
        // address is known.
        if (hasSavedInvoice && !needSelectPostAddress) {
            onActionSheetSelected(1, 0);
        } else {
            onActionSheetSelected(1, 1);
        }
    }

    /**
     * <p>ActionSheet触发事件</p>
     *
     * @param checkedId  ActionSheet编号
     * @param whichValue 选中项的位置
     */
    @Override
    public void onActionSheetSelected(int checkedId, int whichValue) {
        super.onActionSheetSelected(checkedId, whichValue);
        // Only sheet 1, delivery, is handled here; pickup clears the address display, mail shows
        // the known address or asks for a new one.
        if (checkedId == 1) {
            if (whichValue == 0) {
                getView().changePostAddress(false, null);
            } else if (postAddress == null) {
                getView().switchPostAddressAddPage();
            } else {
                getView().changePostAddress(true, postAddress);
            }
        }
    }

    /**
     * <p>输入框值改变触发事件</p>
     *
     * @param index 第index个输入框
     * @param value 输入框的值
     */
    @Override
    public void onEditTextChanged(int index, String value) {
        super.onEditTextChanged(index, value);
        // Typing into field 0, the title, drops the chosen title and closes the list so confirm
        // matches or builds a title from the text.
        if (index == 0) {
            invoiceTitle = null;
            getView().changeInvoiceTitleList(true, null);
        }
    }

    /**
     * <p>设置邮寄地址</p>
     *
     * @param postAddress
     */
    @Override
    public void setPostAddress(PostAddressInfo postAddress) {
        this.postAddress = postAddress;
        getView().changePostAddress(true, postAddress);
    }

    /**
     * <p>加载页面数据</p>
     *
     * @param hasSavedInvoice 等于true保存过发票信息
     * @param invoiceTitle    发票抬头
     * @param postAddress     邮寄地址
     */
    @Override
    public void loadInvoiceData(boolean hasSavedInvoice,
                                InvoiceTitleInfo invoiceTitle,
                                PostAddressInfo postAddress) {
        this.invoiceTitle = invoiceTitle;
        this.postAddress = postAddress;
        this.hasSavedInvoice = hasSavedInvoice;
        // Flags come from the arguments before the request, so the callback sees what the caller
        // supplied rather than what it later fills in.
        boolean hasInvoiceTitle = (invoiceTitle != null);
        boolean hasPostAddress = (postAddress != null);
        getView().showLoadingView();
        HttpRequestDao.get(context, ApiUrls.getInvoiceListAndDefaultAddressUrl + "/1/10",
                new InvoiceAndPostCallback(this, InvoiceAndPostInfo.class, hasInvoiceTitle, hasPostAddress));
    }

    @Override
    protected String[] getActionSheetItems(int checkedId) {
        String[] sheetItems;
        switch (checkedId) {
            case 1:
                sheetItems = deliveryOptions;
                break;
            default:
                sheetItems = new String[0];
                break;
        }
        return sheetItems;
    }

    /**
     * <p>确认事件</p>
     */
    @Override
    public void confirm() {
        // Example: if the typed text equals a listed title, that entry is used; otherwise text
        // "ABC" becomes a new type 2 title with no id.
        if (invoiceTitle == null) {
            for (InvoiceTitleInfo invoiceTitleInfo : invoiceTitles) {
                if (invoiceTitleInfo != null && invoiceTitleInfo.title != null && invoiceTitleInfo.title.equals(values.get(0))) {
                    invoiceTitle = invoiceTitleInfo;
                    break;
                }
            }
            if (invoiceTitle == null) {
                invoiceTitle = new InvoiceTitleInfo();
                invoiceTitle.type = 2;
                invoiceTitle.title = values.get(0);
            }
        }
        // Pickup finishes without an address; mail requires one, and returning early here also
        // skips the save below.
        if ("自取".equals(values.get(1))) {
            getView().finishView(invoiceTitle, values.get(1), null);
        } else {
            if (postAddress == null) {
                getView().showLongToast("请选择邮寄地址！");
                return;
            } else {
                getView().finishView(invoiceTitle, values.get(1), postAddress);
            }
        }
        // Only a title with no server id and type 2 is saved; the personal entry is type 1 and is
        // never saved this way.
        if (invoiceTitle.id == null && invoiceTitle.type == 2) {
            saveInvoiceTitle(invoiceTitle);
        }
    }

    /**
     * <p>选择发票抬头</p>
     *
     * @param index
     */
    @Override
    public void selectInvoiceTitle(int index) {
        // index counts from the personal entry at position 0.
        invoiceTitle = invoiceTitles.get(index);
        getView().changeInvoiceTitle(invoiceTitle.title);
        getView().changeInvoiceTitleList(false, null);
        invoiceTitle = invoiceTitles.get(index);
    }

    /**
     * <p>显示邮寄详情页面</p>
     */
    @Override
    public void showPostAddressDetails() {
        if (postAddress != null) {
            getView().switchPostAddressDetailsPage(postAddress);
        }
    }

    /**
     * <p>打开历史信息页面</p>
     */
    @Override
    public void openPostAddressSelect() {
        // The current address is passed along as is, possibly null.
        getView().switchPostAddressSelectPage(postAddress);
    }
}
