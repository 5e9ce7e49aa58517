/*
 * Lets the user pick a city in four ways: a located city, a hot-city grid, an alphabetical list
 * with a letter index, or search results. Each choice goes through selectCity to
 * TravelServiceHelper.switchCity. initView adds four header rows above the city list, starts
 * location and attaches a letter overlay window. The CityListAdapter constructor fills
 * sectionLetters and letterPositions, which LetterTouchListener reads. Helper classes in this
 * package reach into the package-private fields. Location results arrive in onReceiveLocation, and
 * onDestroy removes the overlay and stops the location client.
 */
package com.ralvano.etc2mobile.view.activity.main;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.CityManager;
import com.ralvano.etc2mobile.util.TravelServiceHelper;
import com.ralvano.etc2mobile.data.local.CityDao;
import com.ralvano.etc2mobile.data.entity.CityModel;
import com.ralvano.etc2mobile.data.entity.Contacts;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;
import com.ralvano.etc2mobile.view.ui.MyActionBar;
import com.ralvano.etc2mobile.view.ui.MyLetterListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 切换城市界面 功能：选择城市 1、选择城市 2、自动定位 3、搜所城市
 */
public class SwitchCityActivity extends BaseActivity implements
        BDLocationListener {

    /**
     * Read from the "type" extra, defaulting to 0, and passed to selectCity with every choice.
     */
    int cityType;
    EditText searchEdit;// 搜索框
    ImageButton searchClearButton;// 清除搜索内容按钮
    ListView allCityList;// 城市列表
    ListView searchCityList;// 搜索城市列表
    View searchEmptyView;
    /**
     * Search adapter over CityManager's contacts; kept as a field so other classes in this package
     * can reach it.
     */
    ContactSearchAdapter contactAdapter;

    private MyLetterListView letterListView;// 字母列表
    TextView overlayText;// 当前字母
    /**
     * Created in initOverlay; schedules hideOverlayTask.
     */
    Handler handler;
    HideOverlayTask hideOverlayTask;// 隐藏字母
    private View locatingLayout; // 定位
    private TextView locateStateText;
    private ImageView locateSuccessImage;
    private View locateFailedView;
    private ProgressBar locatingProgress;

    private LocationClient locationClient = null;
    /**
     * Indexed by city position. It holds the sort letter at the first city of each section and
     * null at every other index.
     */
    String[] sectionLetters;// 所以开头字母
    /**
     * Maps each sort letter to the index of its first city in the adapter's list. Header rows are
     * not counted.
     */
    HashMap<String, Integer> letterPositions;

    private WindowManager windowManager;
    private TextWatcher searchWatcher = new SearchTextWatcher(this);

    @Override
    protected void initData(Bundle bundle) {
        cityType = getIntent().getIntExtra("type", 0);
        // Loads the contacts that the search adapter reads from
        // CityManager.getInstance().contacts.
        CityManager.getInstance().loadContacts();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_switch_city);

        // 搜索框
        searchEdit = (EditText) findViewById(R.id.search_text);
        searchEdit.addTextChangedListener(searchWatcher);

        searchClearButton = (ImageButton) findViewById(R.id.search_clean);
        searchClearButton.setOnClickListener(new SearchClearListener(this));

        // 字母表
        letterListView = (MyLetterListView) findViewById(R.id.city_letter_list);
        letterListView
                .setOnTouchingLetterChangedListener(new LetterTouchListener(this));
        // 所有城市列表
        allCityList = (ListView) findViewById(R.id.all_city_list);
        View cpTitle = View.inflate(mApplication,
                R.layout.item_city_location_title, null);
        // All four headers are added before setAdapter, which older Android versions require.
        // Their order is location title, location row, hot title, then hot grid.
        // getHeaderViewsCount is 4, so city index 10 is list row 14.
        allCityList.addHeaderView(cpTitle);

        // 定位栏
        View cpSearch = View.inflate(mApplication,
                R.layout.item_city_location_layout, null);
        allCityList.addHeaderView(cpSearch);

        // 定位显示
        locatingLayout = cpSearch.findViewById(R.id.city_locating_state);
        // These views must be found before loadLocation runs, because it sets their visibility.
        locateStateText = (TextView) cpSearch.findViewById(R.id.city_locate_state);
        locatingProgress = (ProgressBar) cpSearch.findViewById(R.id.city_locating_progress);
        locateSuccessImage = (ImageView) cpSearch.findViewById(R.id.city_locate_success_img);
        locateFailedView = (View) cpSearch.findViewById(R.id.city_locate_failed);
        //开始定位
        loadLocation();

        //热门类型
        View hot = View.inflate(mApplication, R.layout.item_city_hote_title,
                null);
        allCityList.addHeaderView(hot);
        //热门城市
        View h = View
                .inflate(mApplication, R.layout.public_cityhot_allcity, null);
        allCityList.addHeaderView(h);

        GridView gvHotCity = (GridView) h.findViewById(R.id.hot_city_grid);

        // The grid shows the names in hotCities order, and CityItemClickListener indexes the same
        // array by grid position.
        List<String> hotCityList = Arrays.asList(hotCities);
        gvHotCity.setAdapter(new HotCityAdapter(this, hotCityList));
        gvHotCity.setOnItemClickListener(new CityItemClickListener(this));

        //全部城市
        List<CityModel> cityList = new CityDao(mApplication)
                .getAllCities();
        // Building this adapter also fills sectionLetters and letterPositions from cityList.
        allCityList
                .setAdapter(new CityListAdapter(mApplication, cityList));
        allCityList.setOnItemClickListener(new CityItemClickListener2(this));
        //弹出提示
        initOverlay();

        // 搜索城市
        searchCityList = (ListView) this.findViewById(R.id.search_city_list);
        // Search rows come from the contacts list held by CityManager.
        List<Contacts> contacts = CityManager.getInstance().contacts;
        contactAdapter = new ContactSearchAdapter(contacts, this);
        searchCityList.setAdapter(contactAdapter);
        searchCityList.setOnItemClickListener(new ContactsItemClickListener(this));

        searchEmptyView = findViewById(R.id.search_empty_view);
        // The empty-result view starts hidden.
        searchEmptyView.setVisibility(View.GONE);

        // 设置事件监听
        ((MyActionBar) findViewById(R.id.action_bar))
                .setOnActionBarClickListener(this);
    }

    /**
     * 
     * 切换城市
     */
    final void selectCity(int targetCityType, CityModel cityModel) {
        // Shows the loading view before the switch request starts; DataLoadCallback receives this
        // activity.
        showLoadingView("正在加载数据，请稍后...", false);
        TravelServiceHelper.getInstance().switchCity(targetCityType, cityModel,
                new DataLoadCallback(this));
    }

    /**
     * Hides the letter overlay. It is posted 1500 ms after each letter touch, and earlier posts
     * are removed first, so only the latest one fires. The private constructor means only the
     * outer class creates it.
     */
    class HideOverlayTask implements Runnable {
        private HideOverlayTask() {}

        @Override
        public void run() {
            overlayText.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the letter overlay as its own wrap-sized, translucent window. Because it is not
     * touchable or focusable, touches pass through to the list underneath. It starts INVISIBLE and
     * onDestroy removes it.
     */
    private void initOverlay() {
        // new Handler() binds to the looper of the thread that calls initOverlay.
        handler = new Handler();
        hideOverlayTask = new HideOverlayTask();
        overlayText = (TextView) LayoutInflater.from(this).inflate(
                R.layout.overlay_city_letter, null);
        overlayText.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayText, lp);
    }

    /**
     * 热门城市显示
     */
    String[] hotCities = new String[] { "北京", "上海", "广州", "深圳", "杭州", "南京",
            "天津", "武汉", "重庆" };

    /**
     * Resets the location row to its locating state: text and progress shown, success and failed
     * marks hidden. It then starts a request. The client is created and configured on the first
     * call only and is reused on later calls.
     */
    public void loadLocation() {
        locateFailedView.setVisibility(View.GONE);
        locateStateText.setVisibility(View.VISIBLE);
        locatingProgress.setVisibility(View.VISIBLE);
        locateSuccessImage.setVisibility(View.GONE);
        locateStateText.setText(getString(R.string.city_locating));

        if (null == locationClient) {
            locationClient = new LocationClient(mApplication);
            locationClient.registerLocationListener(this);
            LocationClientOption option = new LocationClientOption();
            // Address type "all" asks for address fields such as the city that onReceiveLocation
            // reads. A scan span of 2000 ms keeps the client reporting every 2 seconds until stop
            // is called.
            option.setAddrType("all");
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(2000);
            locationClient.setLocOption(option);
        }
        // Calling start before requestLocation lets a later loadLocation restart the same client
        // after onReceiveLocation has stopped it.
        locationClient.start();
        locationClient.requestLocation();
    }

    /**
     * 
     * 城市信息
     * 
     */
    private class CityListAdapter extends BaseListAdapter<CityModel> {

        private Context context;

        /**
         * The constructor also writes the outer sectionLetters and letterPositions fields, so the
         * letter index only exists once this adapter has been built.
         */
        public CityListAdapter(Context context, List<CityModel> cityList) {
            super();
            setItems(cityList);
            this.context = context;

            // Builds the section index in one pass: a city starts a section when its sort key
            // differs from the previous city's, and row 0 is compared against a single space. Sort
            // keys A, A, B give letterPositions {A:0, B:2} and sectionLetters [A, null, B].
            sectionLetters = new String[cityList.size()];
            letterPositions = new HashMap<String, Integer>();
            String str;
            for (int i = 0; i < cityList.size(); i++) {
                str = cityList.get(i).getNameSort();

                String previewStr = (i - 1) >= 0 ? cityList.get(i - 1)
                        .getNameSort() : " ";
                // If a sort key shows up again after other keys, put replaces its position with
                // the later index.
                if (!previewStr.equals(str)) {
                    String name = cityList.get(i).getNameSort();
                    letterPositions.put(name, i);
                    sectionLetters[i] = name;
                }
            }
        }

        private class CityViewHolder {
            private TextView letterText;
            private TextView cityNameText;
        }

        /**
         * Rows are recycled through the holder stored in the view tag. A letter header appears
         * above a city only when its sort key differs from the previous city's, the same rule the
         * constructor uses, so headers line up with sectionLetters.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityViewHolder holder;
            if (convertView == null) {
                holder = new CityViewHolder();
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.item_city_all_list, null);
                holder.letterText = (TextView) convertView
                        .findViewById(R.id.alpha);
                holder.cityNameText = (TextView) convertView
                        .findViewById(R.id.city_name);

                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }

            holder.cityNameText.setText(getItems().get(position).getCityName());
            String currentStr = getItems().get(position).getNameSort();
            String previewStr = (position - 1) >= 0 ? getItems()
                    .get(position - 1).getNameSort() : " ";
            // Both branches set the letter's visibility because a recycled row may still show a
            // header from an earlier position.
            if (!previewStr.equals(currentStr)) {
                holder.letterText.setText(currentStr);
                holder.letterText.setVisibility(View.VISIBLE);
            } else {
                holder.letterText.setVisibility(View.GONE);
            }

            return convertView;
        }

    }

    /**
     * 热门城市
     */
    private class HotCityAdapter extends BaseListAdapter<String> {

        private Context context;

        /**
         * Holds the hot names in hotCities order, so a grid position is also an index into that
         * array.
         */
        public HotCityAdapter(Context context, List<String> cityList) {
            super();
            setItems(cityList);
            this.context = context;
        }

        private class HotCityViewHolder {
            private TextView hotCityText;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HotCityViewHolder holder;
            if (convertView == null) {
                holder = new HotCityViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_city_hot_grid, null);
                holder.hotCityText = (TextView) convertView
                        .findViewById(R.id.city_hot_text);

                convertView.setTag(holder);
            } else {
                holder = (HotCityViewHolder) convertView.getTag();
            }

            holder.hotCityText.setText(getItems().get(position));

            return convertView;
        }

    }

    /**
     * 搜索结果
     */
    class ContactSearchAdapter extends BaseListAdapter<Contacts> {
        private Context context; // 上下文对象

        /**
         * Each row shows one contact's name, recycled through the holder tag like the other
         * adapters.
         */
        public ContactSearchAdapter(List<Contacts> persons, Context c) {
            setItems(persons);
            this.context = c;
        }

        private class ContactViewHolder {
            private TextView areaText;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContactViewHolder holder;
            if (null == convertView) {
                holder = new ContactViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_city_search_list, null);
                holder.areaText = (TextView) convertView.findViewById(R.id.area);
                convertView.setTag(holder);
            } else {
                holder = (ContactViewHolder) convertView.getTag();
            }
            holder.areaText.setText(getItems().get(position).getName());
            return convertView;
        }
    }

    /**
     * Removes the overlay window added in initOverlay, then detaches and stops the location
     * client. Both are created during initView, so this expects initView to have run.
     */
    @Override
    protected void onDestroy() {
        windowManager.removeView(overlayText);
        locationClient.unRegisterLocationListener(this);
        locationClient.stop();
        super.onDestroy();
    }

    
    /**
     * Called by the location client, and the progress bar is hidden in every case. A non-empty
     * city name counts as success: the name is shown and the location row becomes clickable
     * through LocateCityClickListener. A null location or an empty city hides the row and shows
     * the failed view. The client is stopped in every case, which also ends the 2-second repeats.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        locatingProgress.setVisibility(View.GONE);
        if(null != location){
            if(null != location.getCity() && !location.getCity().equals("")){
                locationClient.stop();
                String cityName = location.getCity();
                locateFailedView.setVisibility(View.GONE);
                locateStateText.setVisibility(View.VISIBLE);
                locatingProgress.setVisibility(View.GONE);
                locateSuccessImage.setVisibility(View.VISIBLE);
                locateStateText.setText(cityName);

                // 定位到城市
                locatingLayout
                        .setOnClickListener(new LocateCityClickListener(this,
                                location));
            }else{
                locatingLayout.setVisibility(View.GONE);
                locateFailedView.setVisibility(View.VISIBLE);
            }
        }else{
            locatingLayout.setVisibility(View.GONE);
            locateFailedView.setVisibility(View.VISIBLE);
        }
        locationClient.stop();
    }
}
