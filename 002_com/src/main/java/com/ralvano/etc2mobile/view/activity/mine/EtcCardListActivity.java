/*
 * Shows the user's ETC cards in a pull-to-refresh list built on BaseRefreshActivity. requestData
 * fetches the whole list with one GET, and handleSuccessResponse puts it into an ETCCardAdapter.
 * The number of cards then sets the colour of the action bar's right text and decides whether that
 * button opens the set-default screen. A tap opens a card's details, or the add-card screen on the
 * position just past the last card, and a long press offers unbinding. Both child screens are
 * started for a result, and RESULT_OK from either triggers refreshData.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.ETCCardInfo;
import com.ralvano.etc2mobile.data.entity.ResponseListData;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.mvp.mine.view.impl.ETCCardAddActivity;
import com.ralvano.etc2mobile.mvp.mine.view.impl.ETCCardInfoActivity;
import com.ralvano.etc2mobile.mvp.mine.view.impl.ETCCardSetDefaultActivity;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.activity.base.BaseRefreshActivity;
import com.ralvano.etc2mobile.view.adapter.ETCCardAdapter;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;
import com.ralvano.etc2mobile.view.ui.ActionSheet;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

public class EtcCardListActivity extends BaseRefreshActivity<ETCCardInfo, ResponseListData<ETCCardInfo>>
        implements AdapterView.OnItemLongClickListener {

    @Override
    protected BaseListAdapter<ETCCardInfo> getListAdapter() {
        return new ETCCardAdapter();
    }

    @Override
    public TypeReference<ResponseListData<ETCCardInfo>> getTypeReference() {
        // The TypeReference tells the base class to deserialize the reply as ResponseListData of
        // ETCCardInfo.
        return new EtcCardListTypeReference(this);
    }

    @Override
    protected void initView2() {
        showNormalTitle("我的ETC卡");
        ListView listView = (ListView) getRefreshListView().getRefreshableView();
        listView.setOnItemLongClickListener(this);
        // The set-default text is shown only when userType is 1. It starts grey, and
        // handleSuccessResponse recolours it once the cards load.
        if (UserSession.accountInfo.userType == 1) {
            myActionBar.setRightText("设置默认");
            myActionBar.setRightVisibility(View.VISIBLE);
            myActionBar.setRightTextColor(getResources().getColor(R.color.black20));
        } else {
            myActionBar.setRightVisibility(View.GONE);
        }
    }

    @Override
    public void onActionBarClick(View v, int which) {
        // For which == 4 with more than one card, the items are copied into an ArrayList for the
        // launch intent of the set-default screen. Every other case falls through to the base
        // handler.
        if (which == 4 && mAdapter.getItems().size() > 1) {
            ArrayList<ETCCardInfo> cardInfoList = new ArrayList<>(mAdapter.getItems());
            Intent intent = ETCCardSetDefaultActivity.getLaunchIntent(mApplication, cardInfoList);
            startActivityForResult(intent, 101);
        } else {
            super.onActionBarClick(v, which);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 (set default) and 102 (add card) both reload the list on RESULT_OK. Any
        // other result is ignored.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            refreshData();
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            refreshData();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Long-click positions count the first card as 1, so the check admits 1 to size and the
        // card is read at position - 1. When userType is 2 no menu opens, and returning false lets
        // the event pass on.
        if (position >= 1 && position <= mAdapter.getItems().size() && UserSession.accountInfo.userType != 2) {
            final ETCCardInfo cardInfo = mAdapter.getItems().get(position - 1);
            ActionSheet actionSheet = new ActionSheet(this);
            actionSheet.setCancelButtonTitle("取消");
            // The sheet's only item is handled by EtcCardUnbindListener, which captures this card.
            actionSheet.setItemClickListener(new EtcCardUnbindListener(this, cardInfo));
            actionSheet.addItems("解绑");
            actionSheet.setCancelableOnTouchMenuOutside(true);
            actionSheet.showMenu();
            return true;
        }
        return false;
    }

    @Override
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions here are zero-based: position == size is the row after the last card and
        // opens the add-card screen. With 3 cards, positions 0 to 2 open details and position 3
        // opens the add screen.
        if (position == mAdapter.getItems().size()) {
            Intent navigateIntent = new Intent(mApplication, ETCCardAddActivity.class);
            startActivityForResult(navigateIntent, 102);
        } else {
            ETCCardInfo cardInfo = mAdapter.getItems().get(position);
            // The details screen is keyed by cardNetNo and cardNo joined as strings.
            Intent detailsIntent = ETCCardInfoActivity.getLaunchIntent(mApplication, cardInfo.cardNetNo + cardInfo.cardNo);
            startActivity(detailsIntent);
        }
    }

    @Override
    protected void requestData(int pageNum, int pageSize) {
        // pageNum and pageSize are not used; one request returns the whole card list.
        HttpRequestDao.get(this, ApiUrls.etcCardListUrl, this);
    }

    @Override
    protected boolean handleSuccessResponse(boolean isFirstTask, ResponseListData<ETCCardInfo> data) {
        boolean result = false;
        // Non-null data counts as success whatever the error block says. With 2 cards the right
        // text turns green, and with 0 or 1 it stays grey, which matches the size > 1 check in
        // onActionBarClick.
        if (data.data != null) {
            mAdapter.setItems(data.data);
            if (mAdapter.getItems().size() > 1) {
                myActionBar.setRightTextColor(getResources().getColor(R.color.green01));
            } else {
                myActionBar.setRightTextColor(getResources().getColor(R.color.black20));
            }
            result = true;
        } else if (data.error.errorCode == 6002) {
            onAuthenticateInvalid(true);
        } else if (isFirstTask) {
            setErrorType(5);
        } else {
            ToastUtil.showOnView(mApplication, data.error.errorInfo);
        }
        return result;
    }
}
