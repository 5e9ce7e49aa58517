/*
 * Shows cooperation branches grouped by bank in an expandable list, where each child row is a
 * branch whose phone number can be dialled. On start it shows the copy cached under
 * "CooperationBranch", then asks the server through BranchLoadCallback, which may replace branches
 * and pageInfo. SearchTextWatcher filters branches and calls displayBranches. onGroupClick records
 * the expanded bank by name so that displayBranches can reopen it after every list refresh. Fields
 * without private are shared with those helper classes in the same package.
 */
package com.ralvano.etc2mobile.view.activity.other;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.local.StaticPageDao;
import com.ralvano.etc2mobile.data.entity.CooperationBranchInfo;
import com.ralvano.etc2mobile.data.entity.StaticPageInfo;
import com.ralvano.etc2mobile.util.DialogUtils;
import com.ralvano.etc2mobile.util.JsonUtil;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.adapter.CooperationBranchAdapter;
import com.ralvano.etc2mobile.view.ui.AbnormalView;
import com.ralvano.etc2mobile.view.ui.AnimatedExpandableListView;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

import java.util.ArrayList;
import java.util.List;

public class CooperateBranchActivity extends BaseActivity implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener {

    /**
     * Its group count tells initData and BranchLoadCallback whether anything is on screen.
     */
    CooperationBranchAdapter adapter = new CooperationBranchAdapter();
    AbnormalView abnormalView;
    /**
     * The full unfiltered list; search results are built from it and never written back into it.
     */
    List<CooperationBranchInfo> branches = new ArrayList<CooperationBranchInfo>();
    /**
     * Kept as a bank name rather than a position, so the same group stays open when filtering
     * changes the group order. Null means every group is collapsed.
     */
    private String expandedBankName;
    private AnimatedExpandableListView listView;
    private EditText searchInput;
    private LayoutInflater inflater;
    StaticPageInfo pageInfo;

    private void loadBranches() {
        HttpRequestDao.get(this, ApiUrls.cooperationHallUrl, new BranchLoadCallback(this, CooperationBranchInfo.class));
    }

    /**
     * Replaces the adapter data, then sets each group's expansion to match expandedBankName. For
     * example, if the user expanded bank B at position 3 and a search leaves B at position 0,
     * group 0 is expanded and all others are collapsed.
     */
    final void displayBranches(List<CooperationBranchInfo> results) {
        adapter.setBranches(results);
        for (int i = 0; i < results.size(); i++) {
            if (expandedBankName != null && expandedBankName.equals(results.get(i).bankname)) {
                listView.expandGroup(i);
            } else {
                listView.collapseGroup(i);
            }
        }
    }

    @Override
    protected void initData(Bundle savedState) {
        // The cached copy is shown before the network reply arrives. pageInfo also holds the
        // timestamp that BranchLoadCallback compares with.
        pageInfo = new StaticPageDao(mApplication).findStaticPage("CooperationBranch");
        if (pageInfo != null) {
            branches = JsonUtil.fromJsonList(pageInfo.content, CooperationBranchInfo.class);
            displayBranches(branches);
        }

        // Error type 4 when cached data filled the list, 6 when it is empty; loadBranches runs in
        // both cases.
        if (adapter.getGroupCount() != 0) {
            abnormalView.setErrorType(4);
        } else {
            abnormalView.setErrorType(6);
        }
        loadBranches();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initView() {
        setContentView(R.layout.activity_cooperation_branch);
        searchInput = (EditText) findViewById(R.id.branch_search);
        listView = (AnimatedExpandableListView) findViewById(R.id.list_view);
        abnormalView = (AbnormalView) findViewById(R.id.abnormal_view);
        listView.setGroupIndicator(null);
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is added before setAdapter, which older Android versions require for header
        // views.
        View header = inflater.inflate(R.layout.view_hand, null);
        listView.addHeaderView(header);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(this);
        listView.setOnChildClickListener(this);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        ((MyActionBar) findViewById(R.id.action_bar)).setOnActionBarClickListener(this);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        // Positions index the adapter's current list, which may be a search result rather than
        // branches.
        final String phoneNum = ((CooperationBranchInfo) adapter.getBranches().get(groupPosition)).bankList
                .get(childPosition).tel;

        DialogUtils.createAlertDialog(this, "提示", "确定拨打：" + phoneNum + "吗？", true, "确定",
                new CallDialogListener(this, phoneNum), "取消", null, null).show();
        // Returning true marks the click as handled by the dialog.
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Runs before the list toggles the group, so a group that is expanded here is about to
        // collapse. Returning false lets the list do the toggle itself.
        if (parent.isGroupExpanded(groupPosition)) {
            expandedBankName = null;
        } else {
            expandedBankName = ((CooperationBranchInfo) adapter.getBranches().get(groupPosition)).bankname;
        }
        return false;
    }

}
