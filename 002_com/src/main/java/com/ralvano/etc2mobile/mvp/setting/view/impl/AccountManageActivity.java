/*
 * Account management screen that lists action rows from SettingItemsPresenter in a ListView and
 * forwards row taps to it. onCreate adds an empty header, installs AccountManageAdapter and asks
 * the presenter to load items, which come back through showActionItems. When the presenter asks
 * for the mobile-number page, that page is started with request code 101. An OK result from it
 * triggers a reload, so the row states reflect the change.
 */
package com.ralvano.etc2mobile.mvp.setting.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.ViewSimpleItemInfo;
import com.ralvano.etc2mobile.mvp.base.adapter.SimpleAdapter;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.setting.presenter.SettingItemsPresenter;
import com.ralvano.etc2mobile.mvp.setting.presenter.impl.SettingItemsPresenterImpl;
import com.ralvano.etc2mobile.mvp.setting.view.AccountManageView;

import java.util.ArrayList;

public class AccountManageActivity extends BaseMvpActivity<SettingItemsPresenter> implements
        AdapterView.OnItemClickListener, AccountManageView{

    @Bind(R.id.list_actions)
    ListView mListActions;

    private SimpleAdapter listAdapter;

    @Override
    protected SettingItemsPresenter createPresenter() {
        return new SettingItemsPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 matches the request code used in switchUpdateMobileNoPage; any other code or a
        // cancelled result leaves the list unchanged.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {

            presenter.loadItems();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  ListView 中添加一个空的 HeaderView
        //
        mListActions.addHeaderView(new ViewStub(this));

        // The adapter must exist before loadItems runs so that showActionItems has a listAdapter
        // to fill.
        listAdapter = new AccountManageAdapter(this, mApplication, R.layout.item_single);
        mListActions.setAdapter(listAdapter);
        mListActions.setOnItemClickListener(this);
        presenter.loadItems();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the empty header and is ignored; for example, a tap on list position 3
        // reaches the presenter as item index 2.
        if (position != 0) {
            //  因为使用了 HeaderView 所以 View position 计算成 Adapter position
            //
            position --;
            presenter.onItemClick(position);
        }
    }

    @Override
    public void showActionItems(ArrayList<ViewSimpleItemInfo> items) {
        listAdapter.setItems(items);
    }

    @Override
    public void switchUpdateMobileNoPage() {
        Intent intent = new Intent(mApplication, AccountMobileNoActivity.class);
        // The result comes back through onActivityResult, which reloads the rows only for code 101
        // with RESULT_OK.
        startActivityForResult(intent, 101);
    }
}
