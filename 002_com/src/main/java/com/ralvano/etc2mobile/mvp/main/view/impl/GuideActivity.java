/*
 * Shows a three-page swipeable guide whose last page offers buttons to enter the main screen, log
 * in or register. onCreate inflates the pages into pageViews, hands them to GuidePagerAdapter
 * through the pager and links the circle indicator to that pager. onClick then starts the chosen
 * activities and finishes this one. Back presses are swallowed, so the third page's buttons are
 * the only way out that this code provides.
 */
package com.ralvano.etc2mobile.mvp.main.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.alverio.client.SmartCardConfig;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.presenter.MvpPresenter;
import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.login.view.activity.LoginActivity;
import com.ralvano.etc2mobile.mvp.login.view.activity.RegisterActivity;
import com.ralvano.etc2mobile.mvp.main.view.GuideView;
import com.ralvano.etc2mobile.view.ui.autoscroll.CirclePageIndicator;

import java.util.ArrayList;

/**
 * 版本功能特色引导页界面
 */
public class GuideActivity extends BaseMvpActivity<MvpPresenter> implements View.OnClickListener, GuideView {

    @Bind(R.id.guide_viewpager)
    ViewPager mGuideViewPager;
    @Bind(R.id.guide_indicator)
    CirclePageIndicator mGuideIndicator;

    /**
     * Pages in swipe order. The adapter reads this list by position, so it must be filled before
     * the adapter is set.
     */
    private ArrayList<View> pageViews = new ArrayList<>();

    @Override
    protected MvpPresenter createPresenter() {
        return new PresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_guide;
    }

    /**
     * Terminal connection changes are ignored on this screen.
     */
    @Override
    protected void onTerminalStatusChange(SmartCardConfig.ConnectionType connectionType, SmartCardConfig.DeviceInfo deviceInfo, int status, Intent data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(mApplication);
        pageViews.add(inflater.inflate(R.layout.item_guide_view01, null));
        pageViews.add(inflater.inflate(R.layout.item_guide_view02, null));
        // Only the third page gets click handlers; the first two pages are passive.
        View guideView03 = inflater.inflate(R.layout.item_guide_view03, null);
        guideView03.findViewById(R.id.main_page).setOnClickListener(this);
        guideView03.findViewById(R.id.register_page).setOnClickListener(this);
        guideView03.findViewById(R.id.login_page).setOnClickListener(this);
        pageViews.add(guideView03);

        // Set only after pageViews holds all three pages, so getCount reports 3 from the start.
        // The indicator is linked once the pager already has its adapter.
        mGuideViewPager.setAdapter(new GuidePagerAdapter());
        mGuideIndicator.setViewPager(mGuideViewPager);
    }

    /**
     * Left empty so Back does not close the guide.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_page:// 进入首页
                Intent mainIntent = new Intent(mApplication, MainActivity.class);
                startActivity(mainIntent);
                break;
            // Starts MainActivity and then LoginActivity, so login sits on top with the main
            // screen beneath it. The register branch follows the same pattern.
            case R.id.login_page:// 进入登录界面
                Intent mainIntentLogin = new Intent(mApplication, MainActivity.class);
                startActivity(mainIntentLogin);

                Intent intentLogin = new Intent(mApplication, LoginActivity.class);
                startActivity(intentLogin);
                break;
            case R.id.register_page:// 进入注册界面
                Intent mainIntentRegister = new Intent(mApplication, MainActivity.class);
                startActivity(mainIntentRegister);

                Intent intentRegister = new Intent(mApplication, RegisterActivity.class);
                startActivity(intentRegister);
                break;
            default:
                break;
        }
        // Runs for every click, including unmatched ids, so the guide leaves the back stack after
        // any choice.
        GuideActivity.this.finish();
    }

    /**
     * 引导页页面适配器
     */
    private class GuidePagerAdapter extends PagerAdapter {
        /**
         * 此方法用来显示当前的view
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position), 0);
            // The page View itself serves as the key object, which is what lets isViewFromObject
            // compare by identity.
            return pageViews.get(position);
        }

        /**
         * 页面数量
         */
        @Override
        public int getCount() {
            // Gives 0 before onCreate fills the list and 3 after it.
            return pageViews == null ? 0 : pageViews.size();
        }

        /**
         * 删除view
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        /**
         * 判断view是否与页面对象对应
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the very View it added.
            return view == object;
        }

    }
}
