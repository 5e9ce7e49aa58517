/*
 * Supplies the pages of a home banner ViewPager. Each page is either an advert image loaded from
 * AppConfig.apiBaseUrl plus the advert's fileName, or, for an advert of type WeahterAndRestrict, a
 * weather and driving-restriction panel filled from the separately set WeatherRestrictInfo.
 * setData keeps only adverts for the All or Android channel; when none remain, a single
 * placeholder page is shown. Both setters call notifyDataSetChanged, and getItemPosition returns
 * POSITION_NONE, so every page is rebuilt on each change. Panel clicks reach this adapter's
 * onClick and are forwarded to the listener given to setWeatherRestrichClickListener. The static
 * helpers fill a panel and map weather codes to resources by name.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvano.etc2mobile.AppConfig;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.AdvertInfo;
import com.ralvano.etc2mobile.data.entity.RestrictInfo;
import com.ralvano.etc2mobile.data.entity.WeatherInfo;
import com.ralvano.etc2mobile.data.entity.WeatherRestrictInfo;
import com.ralvano.etc2mobile.util.DateUtils;
import com.ralvano.etc2mobile.util.ScreenUtils;
import com.ralvano.etc2mobile.util.TravelServiceHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeAdvertAdapter extends PagerAdapter implements View.OnClickListener {
    private List<AdvertInfo> adverts;
    private WeatherRestrictInfo weatherRestrictInfo;
    private View.OnClickListener clickListener;


    public HomeAdvertAdapter() {
    }

    public HomeAdvertAdapter(List<AdvertInfo> adverts) {
        setData(adverts);
    }

    @Override
    public int getCount() {
        // A null or empty list still yields one page, the placeholder built in instantiateItem.
        return adverts == null || adverts.size() == 0 ? 1 : adverts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so identity comparison
        // suffices.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View contentView = null;
        // An image page is built when there are no adverts at all or when this advert is not the
        // weather type; otherwise the panel layout is used.
        if (adverts == null || adverts.size() == 0 || adverts.get(position).type != AdvertInfo.AdvertType.WeahterAndRestrict) {
            SimpleDraweeView draweeView = new SimpleDraweeView(container.getContext());
            contentView = draweeView;
            draweeView.getHierarchy().setPlaceholderImage(R.drawable.ad_bg1);

            // With no adverts, the placeholder drawable is shown directly instead of loading a
            // URL.
            if (adverts == null || adverts.size() == 0) {
                draweeView.setImageResource(R.drawable.ad_bg1);
            } else {
                // Base URL and fileName are joined with a single "/".
                draweeView.setImageURI(Uri.parse(AppConfig.apiBaseUrl + "/" + adverts.get(position).fileName));
            }
        } else {
            contentView = View.inflate(container.getContext(), R.layout.item_weather_restrict, null);
            // Passing this adapter rather than clickListener means a listener set after the page
            // was built still receives the clicks through onClick.
            initWeatherRestrichView(container.getContext(), contentView, weatherRestrictInfo, this, false, false);
        }

        container.addView(contentView);
        return contentView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and rebuild
        // all pages. This is how new weather info reaches a panel already on screen.
        return POSITION_NONE;
    }

    public List<AdvertInfo> getData() {
        return adverts;
    }

    /**
     * Filters into a new list. Adverts with a null channelType or any channel other than All or
     * Android are dropped, so [All, Android, null] keeps 2. A null argument gives an empty list,
     * not null.
     */
    public void setData(List<AdvertInfo> adverts) {
        List<AdvertInfo> advertInfos = new ArrayList<>();
        if (adverts != null && adverts.size() > 0) {
            for (AdvertInfo adv : adverts) {
                if (adv.channelType != null &&
                        (adv.channelType == AdvertInfo.ChannelType.All ||
                        adv.channelType == AdvertInfo.ChannelType.Android)) {
                    advertInfos.add(adv);
                }
            }
        }
        this.adverts = advertInfos;
        notifyDataSetChanged();
    }

    public void setWeatherRestrictInfo(WeatherRestrictInfo info) {
        this.weatherRestrictInfo = info;
        notifyDataSetChanged();
    }

    public void setWeatherRestrichClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (this.clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Fills a weather and restriction panel. It sets the status-bar offset, then the mode, then
     * either placeholders or the restriction and weather parts.
     */
    public static void initWeatherRestrichView(Context context, View contentView, WeatherRestrictInfo weatherRestrictInfo, View.OnClickListener clickListener, boolean historyModel, boolean forceChangeStatusBar) {
        TextView txtxCity = (TextView) contentView.findViewById(R.id.weather_city);
        // On API 19 and above, or when forced, the action view is moved down by the status-bar
        // height. The new LayoutParams replace any the view had, keeping only that top margin. The
        // action view's click listener is set only in this case.
        if (Build.VERSION.SDK_INT >= 19 || forceChangeStatusBar) {
            // 状态栏沉浸
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, ScreenUtils.getStatusBarHeight(context), 0, 0);
            contentView.findViewById(R.id.weather_action).setLayoutParams(lp);
            contentView.findViewById(R.id.weather_action).setOnClickListener(clickListener);
        }

        // History mode hides the selector and does not wire the parts' clicks. Normal mode wires
        // both parts to clickListener and shows the selector. The back view is hidden in both
        // modes.
        if (historyModel) {
            txtxCity.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.weather_select).setVisibility(View.GONE);
            contentView.findViewById(R.id.back).setVisibility(View.GONE);
        } else {
            txtxCity.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.weather_model).setOnClickListener(clickListener);
            contentView.findViewById(R.id.restrict_model).setOnClickListener(clickListener);
            contentView.findViewById(R.id.weather_select).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.back).setVisibility(View.GONE);
        }

        // Without info, the city comes from TravelServiceHelper and both parts are made invisible
        // and unclickable.
        if (weatherRestrictInfo == null) {
            txtxCity.setText(TravelServiceHelper.getInstance().getCurrentCity().CityName);

            contentView.findViewById(R.id.restrict_model).setOnClickListener(null);
            contentView.findViewById(R.id.weather_model).setOnClickListener(null);

            contentView.findViewById(R.id.weather_model).setVisibility(View.INVISIBLE);
            contentView.findViewById(R.id.restrict_model).setVisibility(View.INVISIBLE);
        } else {
            // 处理限行信息
            RestrictInfo restrictInfo = weatherRestrictInfo.r;
            // The restriction part is hidden when there is no restriction list or it is empty.
            if (restrictInfo == null || restrictInfo.restrictList == null || restrictInfo.restrictList.size() == 0) {
                contentView.findViewById(R.id.restrict_model).setVisibility(View.INVISIBLE);
            } else {
                // Only the first restriction entry is used. Its text is split on ';', and split
                // drops trailing empty strings, so a value of just ";" gives an empty array and
                // the part is hidden below.
                String[] licenses = restrictInfo.restrictList.get(0).restrict.split(";");
                // If the first entry's day is not the same day as t, "无" is shown instead of that
                // entry's values.
                if (!DateUtils.isSameDay(weatherRestrictInfo.t, restrictInfo.restrictList.get(0).day)) {
                    licenses = new String[] {"无"};
                }
                if (licenses == null || licenses.length == 0) {
                    contentView.findViewById(R.id.restrict_model).setVisibility(View.INVISIBLE);
                    contentView.findViewById(R.id.restrict_model).setOnClickListener(null);
                } else {
                    TextView txtTrafficLicense1 = (TextView) contentView.findViewById(R.id.traffic_license1);
                    TextView txtTrafficAnd = (TextView) contentView.findViewById(R.id.traffic_and);
                    TextView txtTrafficLicense2 = (TextView) contentView.findViewById(R.id.traffic_license2);
                    TextView txtTrafficNo = (TextView) contentView.findViewById(R.id.traffic_license3);

                    if (licenses.length > 0) {
                        // A first value that parses as an integer fills the number views. One
                        // value hides the "and" and the second view; two values fill both views. A
                        // non-numeric first value, such as "无", throws and is handled by the catch
                        // branch. That branch hides the number views and shows the value in the
                        // license3 view instead.
                        try {
                            Integer.parseInt(licenses[0]);
                            if (licenses.length == 1) {
                                txtTrafficLicense1.setText(licenses[0]);
                                txtTrafficAnd.setVisibility(View.GONE);
                                txtTrafficLicense2.setVisibility(View.GONE);
                            } else if (licenses.length == 2) {
                                txtTrafficLicense1.setText(licenses[0]);
                                txtTrafficLicense2.setText(licenses[1]);
                            }
                        } catch (Exception e) {
                            txtTrafficAnd.setVisibility(View.GONE);
                            txtTrafficLicense1.setVisibility(View.GONE);
                            txtTrafficLicense2.setVisibility(View.GONE);
                            txtTrafficNo.setVisibility(View.VISIBLE);
                            txtTrafficNo.setText(licenses[0]);
                        }
                    }
                }
            }

            // 处理天气信息
            WeatherInfo weatherInfo = weatherRestrictInfo.o;
            // If any link in the forecast chain is null or the list is empty, the weather panel is
            // hidden and the current city from TravelServiceHelper is shown.
            if (weatherInfo == null || weatherInfo.f == null || weatherInfo.f.f == null || weatherInfo.f.f.f1 == null || weatherInfo.f.f.f1.size() == 0) {
                txtxCity.setText(TravelServiceHelper.getInstance().getCurrentCity().CityName);
                contentView.findViewById(R.id.weather_model).setVisibility(View.INVISIBLE);
            } else {
                // The city name is read from f.c.c3, and the weather values come from the first
                // map in f1.
                txtxCity.setText(weatherInfo.f.c.c3);
                Map<String, String> weather = weatherInfo.f.f.f1.get(0);
                TextView txtWeatherDesc = (TextView) contentView.findViewById(R.id.weather_desc);
                TextView txtWeatherTemper = (TextView) contentView.findViewById(R.id.weather_temper);
                ImageView imgWeatherImage = (ImageView) contentView.findViewById(R.id.weather_image);
                // Characters 8 and 9 of f0 are read as the hour; if they are "19", the night
                // branch is taken. A shorter or non-numeric f0 throws here.
                int hour = Integer.parseInt(weatherInfo.f.f.f0.substring(8, 10));
                // Before hour 18, the keys fc, fa, fe and fg give temperature, weather, wind
                // direction and wind power with the day image. From 18 onward, fd, fb, ff and fh
                // are used with the night image.
                if (hour < 18) {
                    txtWeatherTemper.setText(weather.get("fc") + "°");
                    txtWeatherDesc.setText(getWeatherDesc(context, weather.get("fa")) + " " + getWindDirection(context, weather.get("fe")) + getWindPower(context, weather.get("fg")));
                    imgWeatherImage.setImageResource(getWeatherImage(context, weather.get("fa"), false));
                } else {
                    txtWeatherTemper.setText(weather.get("fd") + "°");
                    txtWeatherDesc.setText(getWeatherDesc(context, weather.get("fb")) + " " + getWindDirection(context, weather.get("ff")) + getWindPower(context, weather.get("fh")));
                    imgWeatherImage.setImageResource(getWeatherImage(context, weather.get("fb"), true));
                }
            }
        }
    }

    /**
     * Looks up the string resource named weather_ plus the code. When no resource has that name,
     * getIdentifier returns 0 and getString throws Resources.NotFoundException.
     */
    public static String getWeatherDesc(Context context, String code) {
        return context.getString(context.getResources().getIdentifier("weather_" + code, "string", context.getPackageName()));
    }

    /**
     * For night it tries weather_<code>_night, then falls back to weather_<code>. For code "01" at
     * night, weather_01_night is tried first. The result is 0 if neither drawable exists.
     */
    public static int getWeatherImage(Context context, String code, boolean isNight) {
        String imgName = isNight ? ("weather_" + code + "_night") : ("weather_" + code);
        int res = context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());
        if (isNight && res == 0) {
            res = context.getResources().getIdentifier("weather_" + code, "drawable", context.getPackageName());
        }
        return res;
    }

    /**
     * Resolves the string named wind_direction_ plus the code; it throws if that resource is
     * missing.
     */
    public static String getWindDirection(Context context, String code) {
        return context.getString(context.getResources().getIdentifier("wind_direction_" + code, "string", context.getPackageName()));
    }

    /**
     * Resolves the string named wind_power_ plus the code; it throws if that resource is missing.
     */
    public static String getWindPower(Context context, String code) {
        return context.getString(context.getResources().getIdentifier("wind_power_" + code, "string", context.getPackageName()));
    }
}
