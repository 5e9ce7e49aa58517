/*
 * Lists service branches below a header text. It first shows the copy cached under
 * "ServiceBranch", then requests fresh data through BranchResponseHandler, which is given this
 * activity. The header text, the adapter's last-modified time and its items all come from the
 * cached StaticPageInfo. Tapping a branch opens ServiceBranchMapActivity with that branch as the
 * "branchInfo" extra.
 */
package com.ralvano.etc2mobile.view.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.local.StaticPageDao;
import com.ralvano.etc2mobile.data.entity.OaBranchInfo;
import com.ralvano.etc2mobile.data.entity.StaticPageInfo;
import com.ralvano.etc2mobile.util.JsonUtil;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.adapter.OaBranchAdapter;
import com.ralvano.etc2mobile.view.ui.AbnormalView;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

import java.io.Serializable;

public class ServiceBranchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    AbnormalView abnormalView;
    OaBranchAdapter adapter = new OaBranchAdapter();
    private ListView listView;
    /**
     * Text view inside the list header, filled from the cached page's alternate1.
     */
    TextView declareView;
    StaticPageInfo pageInfo;

    private void loadBranches() {
        HttpRequestDao.get(this, ApiUrls.serviceNetworkUrl, new BranchResponseHandler(this, OaBranchInfo.class));
    }

    @Override
    protected void initData(Bundle savedState) {
        // initData relies on initView having already run, because declareView and listView are
        // created there.
        pageInfo = new StaticPageDao(mApplication).findStaticPage("ServiceBranch");
        if (pageInfo != null) {
            declareView.setText(pageInfo.alternate1);
            adapter.setLastModifyTime(pageInfo.lastUpdateTime);
            adapter.setItems(JsonUtil.fromJsonList(pageInfo.content, OaBranchInfo.class));
        }

        // Error type 4 when cached rows exist, 6 when the list is empty; the network request is
        // made in both cases.
        if (adapter.getCount() != 0) {
            abnormalView.setErrorType(4);
        } else {
            abnormalView.setErrorType(6);
        }

        // setAdapter comes after the header and footer views that initView added.
        listView.setAdapter(adapter);
        loadBranches();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_service_branch);
        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(this);
        abnormalView = (AbnormalView) findViewById(R.id.abnormal_view);
        View declare = View.inflate(mApplication, R.layout.item_service_branch_declare, null);
        declareView = (TextView) declare.findViewById(R.id.declare);
        listView.addHeaderView(declare);
        // Empty footer view. It takes the list position after the last item, and the upper bound
        // in onItemClick excludes it.
        listView.addFooterView(new View(mApplication));
        ((MyActionBar) findViewById(R.id.action_bar)).setOnActionBarClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the header view
        if (position > 0 && position <= adapter.getCount()) {
            // Position p maps to item p - 1, so the first item row is position 1 and opens item 0.
            // The footer at getCount() + 1 is ignored.
            Intent intent = new Intent(mApplication, ServiceBranchMapActivity.class);
            intent.putExtra("branchInfo", (Serializable) adapter.getItems().get(position - 1));
            startActivity(intent);
        }
    }
}
