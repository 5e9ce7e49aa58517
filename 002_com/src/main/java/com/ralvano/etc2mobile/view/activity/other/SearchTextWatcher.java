/*
 * Filters the activity's branch list as the search text changes and passes the result to
 * displayBranches. Only onTextChanged does any work.
 */
package com.ralvano.etc2mobile.view.activity.other;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvano.etc2mobile.data.entity.CooperationBranchInfo;
import com.ralvano.etc2mobile.data.entity.OaBranchInfo;

import java.util.ArrayList;
import java.util.List;

class SearchTextWatcher implements TextWatcher {
    final CooperateBranchActivity activity;

    SearchTextWatcher(CooperateBranchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text restores the full unfiltered list.
        if (s.length() == 0) {
            activity.displayBranches(activity.branches);
        } else {
            // Builds new group objects that hold only the matching branches, so activity.branches
            // is left unchanged. A bank with no match is dropped. For example, with the text "东",
            // a bank whose branches are 东城 and 西城 appears with only 东城.
            List<CooperationBranchInfo> results = new ArrayList<CooperationBranchInfo>();
            for (CooperationBranchInfo branch : activity.branches) {
                ArrayList<OaBranchInfo> result = new ArrayList<OaBranchInfo>();
                for (OaBranchInfo oaBranch : branch.bankList) {
                    // Case-sensitive substring match on the branch name; a null name never
                    // matches.
                    if (oaBranch.name != null && oaBranch.name.contains(s)) {
                        result.add(oaBranch);
                    }
                }
                if (result.size() > 0)
                    results.add(new CooperationBranchInfo(branch.bankname, branch.bankImg, result));
            }
            activity.displayBranches(results);
        }
    }
}
