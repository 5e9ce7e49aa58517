/*
 * Drives the service home screen: an advert pager sized from the screen width, a scrolling traffic
 * headline, and a drag-editable grid of function icons. initView wires the views and reads a
 * cached advert list, and initData then fills the grid and requests fresh adverts. Travel and
 * traffic updates arrive through the shared TravelServiceHelper listeners, which are registered
 * and removed along the fragment lifecycle. Tapping the weather or restriction badge opens a
 * full-screen popup with animations; closing it plays them in reverse and dismisses the popup
 * after a delay. weatherShowing and restrictShowing record which popup is open, and the back key
 * and the action button use them.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvano.etc2mobile.AppConfig;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.local.StaticPageDao;
import com.ralvano.etc2mobile.data.entity.AdvertInfo;
import com.ralvano.etc2mobile.data.entity.AdvertListData;
import com.ralvano.etc2mobile.data.entity.CityModel;
import com.ralvano.etc2mobile.data.entity.NotificationInfo;
import com.ralvano.etc2mobile.data.entity.StaticPageInfo;
import com.ralvano.etc2mobile.data.entity.TrafficStatusInfo;
import com.ralvano.etc2mobile.data.entity.TravelServiceData;
import com.ralvano.etc2mobile.data.entity.ViewItemInfo;
import com.ralvano.etc2mobile.data.entity.WeatherRestrictInfo;
import com.ralvano.etc2mobile.util.DateUtils;
import com.ralvano.etc2mobile.util.IconManager;
import com.ralvano.etc2mobile.util.JsonUtil;
import com.ralvano.etc2mobile.util.ScreenUtils;
import com.ralvano.etc2mobile.util.TravelServiceHelper;
import com.ralvano.etc2mobile.view.activity.main.SwitchCityActivity;
import com.ralvano.etc2mobile.view.activity.main.TrafficStatusActivity;
import com.ralvano.etc2mobile.view.activity.main.TrafficStatusListActivity;
import com.ralvano.etc2mobile.view.activity.other.WebViewActivity;
import com.ralvano.etc2mobile.view.adapter.CustomIconAdapter;
import com.ralvano.etc2mobile.view.adapter.HomeAdvertAdapter;
import com.ralvano.etc2mobile.view.ui.AutoScrollTextView;
import com.ralvano.etc2mobile.view.ui.MyActionBar;
import com.ralvano.etc2mobile.view.ui.autoscroll.AutoScrollViewPager;
import com.ralvano.etc2mobile.view.ui.autoscroll.CirclePageIndicator;
import com.ralvano.etc2mobile.view.ui.draggrid.DynamicGridView;
import com.ralvano.etc2mobile.view.ui.overscroll.OverScrollDecoratorHelper;

import analytics.event.EventTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description:服务首页
 * */

public class MainHomeFragment extends BaseFragment implements View.OnClickListener, TravelServiceHelper.TrafficInfoListener,
		TravelServiceHelper.TravelDataListener, AutoScrollViewPager.OnPageClickListener {

	/**
	 * The screen width is divided by this ratio to get the advert height. For example, a 1080 px
	 * wide screen gives 1080 / 1.6444… ≈ 656.76, which is truncated to 656 px.
	 */
	private double aspectRatio = 1.6444444444444444;
	/**
	 * Holds the 35 day cells of the restriction calendar (5 rows of 7) in display order. It is
	 * rebuilt each time the restriction popup opens, and bindRestrictWeek indexes it by
	 * day-of-week position.
	 */
	private ArrayList<View> weekViews;
	int screenWidth;
	int screenHeight;
	/**
	 * The height of the advert band, reused to size the popup headers and as the start point of
	 * the background slide. Below API 19 it also includes the status bar.
	 */
	int advertHeight;
	int dragIndex;
	int extraCounter;

	View mainView;
	AutoScrollTextView trafficTextView;
	DynamicGridView trafficGrid;
	CustomIconAdapter trafficAdapter;
	List<ViewItemInfo> gridItems;
	private AutoScrollViewPager advertPager;
	private CirclePageIndicator advertIndicator;
	HomeAdvertAdapter advertAdapter;
	StaticPageInfo cachedAdvert;
	private MyActionBar actionBar;
	private ScrollView homeScroll;

	private TravelServiceHelper weatherManager;
	/**
	 * Only one of these two flags is set at a time. They tell onBackPressed and the action button
	 * which popup to close.
	 */
	private boolean weatherShowing;
	private boolean restrictShowing;
	/**
	 * Set by both bind methods. It is false when there is no weather/restriction data, and in that
	 * case the popup is built but never shown.
	 */
	private boolean weatherAvailable;

	PopupWindow detailsPopup;
	/**
	 * Must index a valid entry of gridItems when onActivityResult reopens a function for request
	 * code 102.
	 */
	int selectedIndex;

	/**
	 * Runs the delayed popup dismissal on the thread that created the fragment.
	 */
	private Handler handler = new Handler();

	private View detailsView;
	private View weatherBgView;
	private View weatherModelView;
	private View weatherUpView;
	private View weatherDescView;
	private View restrictModelView;

	private View firstWeatherLayout;
	private TextView firstClText;
	private TextView firstCoText;
	private TextView firstCtText;
	private View firstLine;

	private View secondWeatherLayout;
	private TextView secondDateText;
	private TextView secondWdText;
	private TextView secondTqText;
	private ImageView secondImage;
	private View secondLine;

	private View thirdWeatherLayout;
	private TextView thirdDateText;
	private TextView thirdWdText;
	private TextView thirdTqText;
	private ImageView thirdImage;
	private View thirdLine;

	private View groupWeekLayout;
	private LinearLayout weekGroup1;
	private LinearLayout weekGroup2;
	private LinearLayout weekGroup3;
	private LinearLayout weekGroup4;
	private LinearLayout weekGroup5;
	private View restrictLine01;
	private View restrictLine02;
	private View restrictLine03;
	private View restrictLine04;

	/**
	 * Uses trafficGrid, so it needs initView to have run first. The adapter gets the same
	 * gridItems list that onResume pushes back into it, so edits made through IconManager show up
	 * after returning.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		gridItems = IconManager.getCustomIcons();
		trafficAdapter = new CustomIconAdapter(mActivity, gridItems, 3, false);
		trafficAdapter.setOnActionListener(new MainHomeRemoveListener(this));
		trafficGrid.setAdapter(trafficAdapter);
		// The cached adverts from initView stay on screen until AdvertResponseHandler receives the
		// server list.
		loadHomeAdverts();
	}

	@SuppressWarnings("static-access")
	@SuppressLint("NewApi")
	@Override
	protected View initView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		screenWidth = ScreenUtils.getScreenWidth((Context) mActivity);
		screenHeight = ScreenUtils.getScreenHeight(mActivity);
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		trafficTextView = (AutoScrollTextView) view.findViewById(R.id.auto_text_view);
		trafficTextView.setOnItemClickListener(new HomeTrafficItemClickListener(this));
		advertPager = (AutoScrollViewPager) view.findViewById(R.id.scroll_viewpager);
		// Computed before the status-bar adjustment below, so the pager itself always keeps the
		// pure aspect-ratio height.
		advertHeight = (int) (screenWidth * 1.0 / aspectRatio);
		advertPager.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, advertHeight));
		// On API levels below 19 the status bar height is added only to the stored value. The
		// popups use this enlarged height for their header views and slide distance.
		if (android.os.Build.VERSION.SDK_INT < 19) {
			advertHeight = advertHeight + ScreenUtils.getStatusBarHeight(mActivity);
		}
		advertPager.setScrollFactgor(5);
		// Shows the last saved advert JSON right away. If the cached content fails to parse, the
		// adapter gets a null list and onPageClick ignores clicks.
		cachedAdvert = new StaticPageDao(mActivity).findStaticPage("HomeAdvertInfo");
		if (cachedAdvert != null) {
			AdvertListData cachedData = JsonUtil.fromJson(cachedAdvert.content, AdvertListData.class); 
			advertAdapter = new HomeAdvertAdapter(cachedData == null ? null : cachedData.picList);
		} else {
			advertAdapter = new HomeAdvertAdapter();
		}
		advertAdapter.setWeatherRestrichClickListener(this);
		advertPager.setAdapter(advertAdapter);
		advertPager.setOnPageClickListener(this);

		advertIndicator = (CirclePageIndicator) view.findViewById(R.id.scroll_indicator);
		advertIndicator.setViewPager(advertPager);
		trafficGrid = (DynamicGridView) view.findViewById(R.id.dynamic_grid);
		bindDragListeners();
		actionBar = (MyActionBar) view.findViewById(R.id.action_bar);
		homeScroll = (ScrollView) view.findViewById(R.id.home_scrollview);
		OverScrollDecoratorHelper.setUpOverScroll(homeScroll);
		
		// Alpha needs API 11 or later, so older devices hide the action bar completely instead of
		// making it transparent.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			actionBar.setAlpha(0);
		} else {
			actionBar.setVisibility(View.GONE);
		}
		view.findViewById(R.id.home_traffic).setOnClickListener(this);

		// Registered here and removed in onDestroyView, so weather updates reach the adapter for
		// as long as the view exists. Traffic updates are tied to resume/pause instead.
		TravelServiceHelper.getInstance().addTravelListener(this);
		// Seeds the adapter with whatever weather/restriction data the helper already holds,
		// before the first change callback arrives.
		advertAdapter.setWeatherRestrictInfo(TravelServiceHelper.getInstance().getWeatherRestrictInfo());
		weatherManager = TravelServiceHelper.getInstance();
		homeScroll.smoothScrollTo(0, 0);
		return view;
	}

	private void loadHomeAdverts() {
		// The response handler receives a reference to this fragment so it can update the advert
		// adapter with the parsed AdvertListData.
		HttpRequestDao.get(mActivity, ApiUrls.homePageAdvertisementUrl, new AdvertResponseHandler(this, AdvertListData.class));
	}

	/**
	 * All grid interaction (drag, long-press edit, drop, tap, drag bitmap) goes through listener
	 * objects that hold this fragment.
	 */
	private void bindDragListeners() {
		trafficGrid.setOnDragListener(new MapDragListener(this));
		trafficGrid.setOnItemLongClickListener(new LongClickEditListener(this));
		trafficGrid.setOnDropListener(new GridDropListener(this));
		trafficGrid.setOnItemClickListener(new MainHomeItemClickListener(this));
		trafficGrid.setOnSelectedItemBitmapCreationListener(new MainHomeDragListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 102 with an OK result reopens the function of the previously selected
		// grid item. It passes 102 again so a repeated result comes back here too.
		if (requestCode == 102 && resultCode == mActivity.RESULT_OK) {
			IconManager.openFunction(this, gridItems.get(selectedIndex).id,
					102);
		}
	}

	/**
	 * Returns true when it closed an open weather or restriction popup, so the caller should not
	 * handle the back press further.
	 */
	public boolean onBackPressed() {
		if (weatherShowing) {
			hideWeatherDetails();
			return true;
		}
		if (restrictShowing) {
			hideRestrictDetails();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_traffic:
			// Records a "home" analytics event on every tap of the traffic bar, even when nothing
			// is opened.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "home");
			EventTracker.onEventValue("Android_TravelTips", map, 1);
			
			// The tag is the last TrafficStatusInfo set by onTrafficInfoChange. It is null until
			// the first update with a non-empty title.
			TrafficStatusInfo hit = (TrafficStatusInfo) trafficTextView.getTag();
			// Without coordinates no map can be shown. If the info has an event category it opens
			// the list screen instead, otherwise the tap does nothing.
			if (hit == null
					|| hit.coordinateList == null || hit.coordinateList.size() == 0) { 
				if (hit != null && hit.eventOfCategory != null) {
					startActivity(new Intent(mActivity, TrafficStatusListActivity.class)
					.putExtra("statusInfo", hit)); 
				}
				return;
			}
			Intent intent = new Intent(mActivity, TrafficStatusActivity.class);
			intent.putExtra("statusInfo", hit);
			startActivity(intent);
			break;
		// The badge handlers catch every exception, so bad weather data only prints a stack trace
		// and leaves the popup closed.
		case R.id.weather_model:
			try {
				showWeatherDetails();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.restrict_model:
			try {
				showRestrictDetails();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// The same button closes whichever popup is open, and with none open it goes to city
		// switching.
		case R.id.weather_action:
			if (weatherShowing) {
				hideWeatherDetails();
			} else if (restrictShowing) { 
				hideRestrictDetails();
			} else {
				startActivity(new Intent(mActivity, SwitchCityActivity.class));
			}
			break;
		}
		
	}

	@Override
	public void onPageClick(AutoScrollViewPager pager, int index) {
		// Guards against a missing list or a stale index when the pager reports a page the adapter
		// no longer holds.
		if (advertAdapter.getData() == null
				|| advertAdapter.getData().size() <= index) {
			return;
		}
		AdvertInfo clickedAdInfo = (AdvertInfo) advertAdapter.getData().get(index);
		Intent intent = new Intent(mActivity, WebViewActivity.class);
		intent.putExtra("title", "推荐资讯");
		
		// InnerWebSite and OutWebSite fall through to the WebView launch at the end. SelfCustom
		// and every other type return without it.
		switch (clickedAdInfo.type) {
		case InnerWebSite:
			intent.putExtra("url", AppConfig.apiBaseUrl + "/" + clickedAdInfo.uri);
			break;
		case OutWebSite:
			intent.putExtra("url", clickedAdInfo.uri);
			break;
		case SelfCustom:
			// The uri carries JSON naming an activity class in a.c and its extras in a.p. Class
			// loading, parsing and launch failures are all caught and printed.
			NotificationInfo.NotifyDetailsInfo ad = JsonUtil.fromJson(clickedAdInfo.uri, NotificationInfo.NotifyDetailsInfo.class);
			try {
				Class<?> clazz = Class.forName(ad.a.c);
				Intent i = new Intent(mActivity, clazz);
				if (!TextUtils.isEmpty(ad.a.p)) {
					// Extras are a flat comma list of key,value pairs: "k1,v1,k2,v2" becomes k1=v1
					// and k2=v2.
					String[] kvs = ad.a.p.split(",");
					for (int j = 0; j < kvs.length; j += 2) {
						i.putExtra(kvs[j], kvs[j + 1]);
					}
				}
				startActivity(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		default://无链接
			return;
		}
		startActivity(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Persists any grid order or edits before leaving, and stops traffic updates while the
		// screen is not visible.
		IconManager.saveIcons();
		weatherManager.removeTrafficListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Pushes the shared icon list back into the adapter so changes made on other screens
		// appear.
		if (trafficAdapter != null && gridItems != null) {
			trafficAdapter.set(gridItems);
			trafficAdapter.notifyDataSetChanged();
		}
		weatherManager.addTrafficListener(this);
	}

	@Override
	public void onDestroyView() {
		TravelServiceHelper.getInstance().removeTravelListener(this);
		super.onDestroyView();
	}
	
	@Override
	public void onTrafficInfoChange(TrafficStatusInfo info) {
		if (info != null && !TextUtils.isEmpty(info.title)) {
			int color = getResources().getColor(info.orderOfSeverity == info.orderOfSeverity.SEVERITY ? R.color.red01 : R.color.blue01);
			trafficTextView.setTextAndColor(info.title, color);
			trafficTextView.setTag(info);
		}
	}

	@Override
	public void onTravelDataChange(CityModel city, TravelServiceData detail, boolean isCache) {
		if (detail instanceof WeatherRestrictInfo) {
			advertAdapter.setWeatherRestrictInfo((WeatherRestrictInfo) detail);
		}
	}
	
	@SuppressWarnings("deprecation")
	private void bindWeatherDetails(WeatherRestrictInfo detail) throws Exception {
		if (detailsView != null) {
			if (detail == null) {
				weatherAvailable = false;
				return;
			}
			weatherAvailable = true;
			// Fills the shared header of the popup with the same builder the advert adapter uses.
			HomeAdvertAdapter.initWeatherRestrichView(mActivity, detailsView, detail, this, true, true);
			// The base date string is parsed with this pattern, and the next two forecast days are
			// derived from it. "E" prints the abbreviated weekday name in the default locale.
			String pattern = "yyyyMMddHHm";
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			SimpleDateFormat format2 = new SimpleDateFormat("E");
			// Index 1 of the forecast list feeds the second column and index 2 the third, so the
			// list needs at least three entries.
			Map map = detail.o.f.f.f1.get(1);
			Date d = format.parse(detail.o.f.f.f0);
			secondDateText.setText(format2.format(new Date(d.getTime() + 24 * 60 * 60 * 1000)));
			secondImage.setImageResource(HomeAdvertAdapter.getWeatherImage(mActivity,
					(String) map.get("fa"), false));
			secondWdText.setText((String) map.get("fc") + "° / "
					+ (String) map.get("fd") + "°");
			secondTqText.setText(HomeAdvertAdapter.getWeatherDesc(mActivity, (String) map.get("fa"))
					+ " " + HomeAdvertAdapter.getWindDirection(mActivity, (String) map.get("fe")) + HomeAdvertAdapter.getWindPower(mActivity, (String) map.get("fg")));// fe 风向, fg 风力
			map = detail.o.f.f.f1.get(2);
			// Two days is 24*60*60*1000*2 = 172,800,000 ms, which still fits in an int before
			// being added to the long time.
			thirdDateText.setText(format2.format(new Date(d.getTime() + 24 * 60 * 60 * 1000 * 2)));
			thirdImage.setImageResource(HomeAdvertAdapter.getWeatherImage(mActivity,
					(String) map.get("fa"), false));
			thirdWdText.setText((String) map.get("fc") + "° / " + (String) map.get("fd") + "°");
			thirdTqText.setText(HomeAdvertAdapter.getWeatherDesc(mActivity, (String) map.get("fa"))
					+ " " + HomeAdvertAdapter.getWindDirection(mActivity, (String) map.get("fe")) + HomeAdvertAdapter.getWindPower(mActivity, (String) map.get("fg")));// fe 风向, fg 风力

			// Each entry is matched on its i1 key, and its i4 value goes to the matching text
			// view. Unknown keys are skipped, and a repeated key overwrites the earlier one.
			for (Map<String, String> m : detail.o.i.i) {
				if ("cl".equals(m.get("i1"))) {
					firstClText.setText(m.get("i4"));
				} else if ("co".equals(m.get("i1"))) {
					firstCoText.setText(m.get("i4"));
				} else if ("ct".equals(m.get("i1"))) {
					firstCtText.setText(m.get("i4"));
				}
			}
		}
	}
	
	/**
	 * Fills the 35-cell restriction calendar starting at the weekday of detail.t (epoch
	 * milliseconds as a string). It needs weekViews to be populated first.
	 */
	private void bindRestrictWeek(WeatherRestrictInfo detail) {
		if (detailsView != null) {
			if (detail == null) {
				weatherAvailable = false;
				return;
			}
			weatherAvailable = true;
			HomeAdvertAdapter.initWeatherRestrichView(mActivity, detailsView, detail, this, true, true);
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date(Long.parseLong(detail.t)));
			// Calendar counts Sunday as 1 through Saturday as 7. For a Wednesday (4), cells 0–2
			// are hidden and cell 3 is highlighted as today.
			int position = cal.get(Calendar.DAY_OF_WEEK);
			for (int i = 1; i < position; i++) {
				weekViews.get(i - 1).setVisibility(View.INVISIBLE);
			}
			View viewDate = weekViews.get(position - 1).findViewById(R.id.date);
			viewDate.setBackgroundResource(R.drawable.background3);
			int counter = 0;
			// Continuing the Wednesday example, i runs from 4 to 35, labelling cells 3–34 with 32
			// consecutive days. The first day of a month shows its month number, and other days
			// show the day of the month.
			for (int i = position ; i < weekViews.size() + 1; i++) {
				cal.setTimeInMillis(Long.parseLong(detail.t) +
						(i - position) * 3600L * 1000L * 24L);
				if (cal.get(Calendar.DAY_OF_MONTH) == 1) {
					((TextView)weekViews.get(i - 1).findViewById(R.id.date)).setText(cal.get(Calendar.MONTH) + 1 + "月");
				} else {
					((TextView)weekViews.get(i - 1).findViewById(R.id.date)).setText(cal
							.get(Calendar.DAY_OF_MONTH) + "");
				}
				// restrictList is consumed in order. The counter only advances when an entry's day
				// matches the cell's day, so days without an entry leave the cell's rules
				// untouched.
				if (counter >= detail.r.restrictList.size()
						|| !DateUtils.isSameDay(detail.r.restrictList.get(counter).day,
						String.valueOf(cal.getTimeInMillis()))) {
					continue;
				}
				String[] rules = detail.r.restrictList.get(counter++).restrict
						.split(";");
				if (rules == null || rules.length == 0) {
					continue;
				}
				TextView rule01 = (TextView) weekViews.get(i - 1).findViewById(R.id.rule_01);
				TextView rule02 = (TextView) weekViews.get(i - 1).findViewById(R.id.rule_02);
				TextView rule03 = (TextView) weekViews.get(i - 1).findViewById(R.id.rule_03);
				try {
					// Used only to test whether the first part is numeric. Numeric parts go into
					// the first two rule slots, and any non-numeric first part is shown alone in
					// the third slot.
					Integer.parseInt(rules[0]);
					if (rules.length == 1) {
						rule01.setText(rules[0]);
						rule01.setVisibility(View.VISIBLE);
					} else if (rules.length == 2) {
						rule01.setText(rules[0]);
						rule02.setText(rules[1]);
						rule01.setVisibility(View.VISIBLE);
						rule02.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					// non-numeric rule
					rule03.setText(rules[0]);
					rule03.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Slides from the left by default, and the horizontal flag makes the view enter from the
	 * right.
	 */
	private void slideInView(View view, int order) {
		slideInView(view, order, false);
	}

	@SuppressLint("NewApi")
	private void slideInView(View view, int order, boolean horizontal) {
		// Hidden first so the view does not flash in place before the delayed animation starts.
		// Below API 11 it is simply shown without animation.
		view.setVisibility(View.INVISIBLE);
		if (Build.VERSION.SDK_INT < 11) {
			view.setVisibility(View.VISIBLE);
		} else {
			// Moves translationX from a full screen width off-screen (negative, or positive when
			// horizontal) back to 0.
			ObjectAnimator animatior = ObjectAnimator.ofFloat(view, "translationX", horizontal ? ScreenUtils.getScreenWidth((Context) mActivity) : -com.ralvano.etc2mobile.util.ScreenUtils.getScreenWidth((Context) mActivity), 0);
			animatior.setInterpolator(new DecelerateInterpolator());
			animatior.setEvaluator(new FloatEvaluator());
			// Each order step adds 130 ms after a 1 s base, so order 2 starts at 1260 ms, after
			// the 1 s background slide.
			animatior.setStartDelay(1000 + order * 130);
			animatior.setDuration(500).start();
			animatior.addListener(new SlideInEndListener(MainHomeFragment.this, view));
		}
	}

	private void slideOutView(View view, int order) {
		slideOutView(view, order, false);
	}
	
	@SuppressLint("NewApi")
	private void slideOutView(View view, int order, boolean horizontal) {
		if (Build.VERSION.SDK_INT < 11) {
			view.setVisibility(View.INVISIBLE);
		} else {
			view.setVisibility(View.VISIBLE);
			ObjectAnimator animatior = ObjectAnimator.ofFloat(view, "translationX", 0, horizontal ? ScreenUtils.getScreenWidth((Context) mActivity) : -com.ralvano.etc2mobile.util.ScreenUtils.getScreenWidth((Context) mActivity));
			animatior.setInterpolator(new AccelerateInterpolator());
			animatior.setEvaluator(new FloatEvaluator());
			// For example, order 2 starts at 260 ms and ends at 760 ms, inside the 1 s before the
			// weather popup is dismissed.
			animatior.setStartDelay(order * 130);
			animatior.setDuration(500).start();
			animatior.addListener(new HideOnAnimationEndListener(MainHomeFragment.this, view));
		}
	}

	/**
	 * Inflates seven day cells into one row and appends them to weekViews, so five calls give the
	 * 35 cells in display order.
	 */
	private void addRestrictRows(LinearLayout group) {
		LayoutInflater inflate = LayoutInflater.from(getActivity());
		for (int i = 0; i < 7; i ++) {
			View view = inflate.inflate(R.layout.item_restrict_info, group, false);
			group.addView(view);
			weekViews.add(view);
		}
	}

	/**
	 * Builds a new full-screen popup each time, refreshing the screen size, binding data, and
	 * showing and animating it only when weatherAvailable is set.
	 */
	private void showWeatherDetails() throws Exception {
		EventTracker.onEvent("Android_WeatherShow");
		screenWidth = ScreenUtils.getScreenWidth((Context) mActivity);
		screenHeight = ScreenUtils.getScreenHeight(mActivity);
		View popView = View.inflate(mActivity, R.layout.item_weather_details, null);
		popView.setFocusable(true);
		popView.setFocusableInTouchMode(true);
		detailsPopup = new PopupWindow(popView, screenWidth, screenHeight, true);
        // On API 22 and later the popup is not attached in the decor view, so it can cover the
        // whole screen, as its screen-sized dimensions ask for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
        	detailsPopup.setAttachedInDecor(false);
		}
		detailsPopup.setFocusable(true);
        detailsView = popView.findViewById(R.id.weather_details);
        popView.setOnKeyListener(new MainHomeKeyListener(this));
        popView.setOnClickListener(new HomeBackClickListener(this));
        // The header is sized to the advert band so the popup lines up with the pager it opens
        // from.
        detailsView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, advertHeight));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, advertHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		popView.findViewById(R.id.weather_bg2).setLayoutParams(layoutParams);
		weatherBgView = popView.findViewById(R.id.weather_bg);
		weatherModelView = popView.findViewById(R.id.weather_model);
		weatherUpView = popView.findViewById(R.id.weather_up);
		weatherDescView = popView.findViewById(R.id.weather_desc);
		restrictModelView = popView.findViewById(R.id.restrict_model);
		firstWeatherLayout = popView.findViewById(R.id.first_weather);
		firstClText = (TextView) popView.findViewById(R.id.first_cl);
		firstCoText = (TextView) popView.findViewById(R.id.first_co);
		firstCtText = (TextView) popView.findViewById(R.id.first_ct);
		firstLine = popView.findViewById(R.id.first_line);
		secondWeatherLayout = popView.findViewById(R.id.second_weather);
		secondDateText = (TextView) popView.findViewById(R.id.second_date);
		secondWdText = (TextView) popView.findViewById(R.id.second_wd);
		secondTqText = (TextView) popView.findViewById(R.id.second_tq);
		secondImage = (ImageView) popView.findViewById(R.id.second_image);
		secondLine = popView.findViewById(R.id.second_line);
		thirdWeatherLayout = popView.findViewById(R.id.third_weather);
		thirdDateText = (TextView) popView.findViewById(R.id.third_date);
		thirdWdText = (TextView) popView.findViewById(R.id.third_wd);
		thirdTqText = (TextView) popView.findViewById(R.id.third_tq);
		thirdImage = (ImageView) popView.findViewById(R.id.third_image);
		thirdLine = popView.findViewById(R.id.third_line);
		// Binding runs after all the views above are found, because bindWeatherDetails writes into
		// them.
		bindWeatherDetails(weatherManager.getWeatherRestrictInfo());
		
		if (weatherAvailable) {
			weatherShowing = true;
			detailsPopup.showAtLocation(homeScroll, Gravity.LEFT, 0, 0);
			// This is negative, e.g. 656 − 1920 = −1264, so the background starts 1264 px above
			// its place and slides down over 1 s.
			final int distance = advertHeight - screenHeight;
	
			TranslateAnimation upAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0,
					Animation.ABSOLUTE, distance,
					Animation.ABSOLUTE, 0);
			upAnimation.setDuration(1000);
			upAnimation.setFillAfter(true);
			weatherBgView.startAnimation(upAnimation);
			// The restriction badge fades out only when it is visible, so a hidden badge is not
			// animated.
			if (restrictModelView.getVisibility() == View.VISIBLE) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0); // 初始化透明度动画
				alphaAnimation.setDuration(500);
				alphaAnimation.setFillAfter(true);
				restrictModelView.startAnimation(alphaAnimation);
			}
			TranslateAnimation transAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0.2f,
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0);
			// Pivots at the bottom centre, so the icon grows upward from its base.
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
			AnimationSet animationSet = new AnimationSet(true);
			animationSet.addAnimation(transAnimation);
			animationSet.setDuration(1000);
			animationSet.setFillAfter(true);
			weatherModelView.startAnimation(animationSet);
			scaleAnimation.setDuration(1000);
			scaleAnimation.setFillAfter(true);
			weatherUpView.startAnimation(scaleAnimation);
			ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
			scaleAnimation2.setDuration(1000);
			scaleAnimation2.setFillAfter(true);
			weatherDescView.startAnimation(scaleAnimation2);
			slideInView(firstWeatherLayout, 0);
			slideInView(firstLine, 1);
			slideInView(secondWeatherLayout, 1);
			slideInView(secondLine, 1);
			slideInView(thirdWeatherLayout, 2);
			slideInView(thirdLine, 2);
		}
	}
	
	/**
	 * Plays the opening animations in reverse and clears weatherShowing first, so a second back
	 * press falls through.
	 */
	private void hideWeatherDetails() {
		weatherShowing = false;
		int distance = advertHeight - screenHeight;
		
		TranslateAnimation upAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, distance);
		upAnimation.setDuration(1000);
		upAnimation.setFillAfter(true);
		weatherBgView.startAnimation(upAnimation);
		TranslateAnimation transAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.2f,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_SELF, -0,
				Animation.RELATIVE_TO_SELF, 0);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(transAnimation);
		animationSet.setDuration(1000);
		animationSet.setFillAfter(true);
		weatherModelView.startAnimation(animationSet);
		scaleAnimation.setDuration(1000);
		scaleAnimation.setFillAfter(true);
		weatherUpView.startAnimation(scaleAnimation);
		ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
		scaleAnimation2.setDuration(1000);
		scaleAnimation2.setFillAfter(true);
		weatherDescView.startAnimation(scaleAnimation2);
		slideOutView(firstWeatherLayout, 2);
		slideOutView(firstLine, 1);
		slideOutView(secondWeatherLayout, 1);
		slideOutView(secondLine, 1);
		slideOutView(thirdWeatherLayout, 0);
		slideOutView(thirdLine, 0);
		// dismiss the popup once the closing animations have finished
		handler.postDelayed(new DismissDialogRunnable(MainHomeFragment.this), 1000);
	}
	
	/**
	 * Works like showWeatherDetails, but it also rebuilds the 35 calendar cells before binding,
	 * since bindRestrictWeek indexes weekViews.
	 */
	private void showRestrictDetails() throws Exception {
		EventTracker.onEvent("Android_RestrictShow");
		screenWidth = ScreenUtils.getScreenWidth((Context) mActivity);
		screenHeight = ScreenUtils.getScreenHeight(mActivity);
		View popView = View.inflate(mActivity, R.layout.item_restrict_details, null);
		popView.setFocusable(true);
		popView.setFocusableInTouchMode(true);
		popView.setOnKeyListener(new BackKeyListener(this));
        popView.setOnClickListener(new BackButtonClickListener(this));
		detailsPopup = new PopupWindow(popView, screenWidth, screenHeight, true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			detailsPopup.setAttachedInDecor(false);
		}
		detailsPopup.setFocusable(true);
		detailsView = popView.findViewById(R.id.weather_details);
		detailsView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, advertHeight));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, advertHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		popView.findViewById(R.id.weather_bg2).setLayoutParams(layoutParams);
		
		weatherBgView = popView.findViewById(R.id.weather_bg);
		weatherModelView = popView.findViewById(R.id.weather_model);
		restrictModelView = popView.findViewById(R.id.restrict_model);
		
		groupWeekLayout = popView.findViewById(R.id.group_week);
		restrictLine01 = popView.findViewById(R.id.line_01);
		restrictLine02 = popView.findViewById(R.id.line_02);
		restrictLine03 = popView.findViewById(R.id.line_03);
		restrictLine04 = popView.findViewById(R.id.line_04);

		weekGroup1 = (LinearLayout) popView.findViewById(R.id.group_week_1);
		weekGroup2 = (LinearLayout) popView.findViewById(R.id.group_week_2);
		weekGroup3 = (LinearLayout) popView.findViewById(R.id.group_week_3);
		weekGroup4 = (LinearLayout) popView.findViewById(R.id.group_week_4);
		weekGroup5 = (LinearLayout) popView.findViewById(R.id.group_week_5);
		weekViews = new ArrayList<View>();
		addRestrictRows(weekGroup1);
		addRestrictRows(weekGroup2);
		addRestrictRows(weekGroup3);
		addRestrictRows(weekGroup4);
		addRestrictRows(weekGroup5);
		bindRestrictWeek(weatherManager.getWeatherRestrictInfo());
		if (weatherAvailable) {
			restrictShowing = true;
	        detailsPopup.showAtLocation(homeScroll, Gravity.LEFT, 0, 0);
			final int distance = advertHeight - screenHeight;
			TranslateAnimation upAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0,
					Animation.ABSOLUTE, distance,
					Animation.ABSOLUTE, 0);
			upAnimation.setDuration(1000);
			upAnimation.setFillAfter(true);
			weatherBgView.startAnimation(upAnimation);
			// Fades the weather badge only if it is visible, mirroring the weather popup.
			if (weatherModelView.getVisibility() == View.VISIBLE) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0); // 初始化透明度动画
				alphaAnimation.setDuration(500);
				alphaAnimation.setFillAfter(true);
				weatherModelView.startAnimation(alphaAnimation);
			}
			TranslateAnimation transAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, -0,
					Animation.RELATIVE_TO_PARENT, -0.13f,
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, -0.05f);
			// Unlike the weather popup, this scale pivots at the centre and runs together with a
			// small up-left shift.
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			AnimationSet animationSet = new AnimationSet(true);
			animationSet.addAnimation(transAnimation);
			animationSet.addAnimation(scaleAnimation);
			animationSet.setDuration(1000);
			animationSet.setFillAfter(true);
			restrictModelView.startAnimation(animationSet);
			// Rows enter from the right, 130 ms apart, with the divider lines entering alongside
			// the row above them.
			slideInView(groupWeekLayout, 0, true);
			slideInView(weekGroup1, 1, true);
			slideInView(restrictLine01, 1, true);
			slideInView(weekGroup2, 2, true);
			slideInView(restrictLine02, 2, true);
			slideInView(weekGroup3, 3, true);
			slideInView(restrictLine03, 3, true);
			slideInView(weekGroup4, 4, true);
			slideInView(restrictLine04, 4, true);
			slideInView(weekGroup5, 5, true);
		}
	}
	
	/**
	 * Reverses showRestrictDetails. The rows leave from the bottom one up, and the flag is cleared
	 * before the animations start.
	 */
	private void hideRestrictDetails() {
		restrictShowing = false;
		int distance = advertHeight - screenHeight;
		TranslateAnimation upAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, distance);
		upAnimation.setDuration(1000);
		upAnimation.setFillAfter(true);
		weatherBgView.startAnimation(upAnimation);
		TranslateAnimation transAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -0.13f,
				Animation.RELATIVE_TO_PARENT, -0,
				Animation.RELATIVE_TO_SELF, -0.05f,
				Animation.RELATIVE_TO_SELF, -0);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(transAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setDuration(1000);
		animationSet.setFillAfter(true);
		restrictModelView.startAnimation(animationSet);
		slideOutView(groupWeekLayout, 5, true);
		slideOutView(weekGroup1, 4, true);
		slideOutView(restrictLine01, 4, true);
		slideOutView(weekGroup2, 3, true);
		slideOutView(restrictLine02, 3, true);
		slideOutView(weekGroup3, 2, true);
		slideOutView(restrictLine03, 2, true);
		slideOutView(weekGroup4, 1, true);
		slideOutView(restrictLine04, 1, true);
		slideOutView(weekGroup5, 0, true);
		// dismiss the popup once the closing animations have finished
		handler.postDelayed(new DelayedDismissRunnable(this), 1000);
	}

}
