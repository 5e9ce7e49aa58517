/*
 * Shows one traffic status entry in a MainTrafficFragment. An entry passed as the "statusInfo"
 * extra is shown at once. Otherwise a relative "uri" extra is fetched from the API base URL, and
 * TrafficStatusResponseHandler handles the reply. initData relies on the fragment that initView
 * looks up.
 */
package com.ralvano.etc2mobile.view.activity.main;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralvano.etc2mobile.AppConfig;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.TrafficStatusInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.fragment.MainTrafficFragment;

public class TrafficStatusActivity extends BaseActivity {

    MainTrafficFragment statusFragment;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_traffic_status);
        statusFragment = (MainTrafficFragment) mFragmentManager
                .findFragmentById(R.id.traffic_fragment);
    }

    @Override
    protected void initData(Bundle bundle) {
        TrafficStatusInfo target = (TrafficStatusInfo) getIntent()
                .getSerializableExtra("statusInfo");
        // 加载详情
        if (target != null) {
            statusFragment.showTrafficStatusInfo(target);
        } else {
            // With neither extra, nothing is loaded. A uri of "a/b" becomes apiBaseUrl + "/a/b".
            if (!TextUtils.isEmpty(getIntent().getStringExtra("uri"))) {
                loadStatusFromUri(AppConfig.apiBaseUrl + "/"
                        + getIntent().getStringExtra("uri"));
            }
        }
    }

    private void loadStatusFromUri(String url) {
        // The loading view is shown before the request, and the response handler receives this
        // activity and the type to parse.
        showLoadingView("正在加载数据...", false);

        HttpRequestDao.get(this, url, new TrafficStatusResponseHandler(
                this, TrafficStatusInfo.class));
    }

}
