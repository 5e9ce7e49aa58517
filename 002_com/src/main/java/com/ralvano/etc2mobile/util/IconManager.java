/*
 * Keeps the app's function icons and the user's split of them between a home grid and a "more"
 * list. A static block registers each icon into allIcons and copies those entries into
 * defaultIcons. getCustomIcons and getMoreIcons build the two lists lazily from the "customIcons"
 * and "moreIcons" preference strings of comma-ended ids, then cache them in static fields.
 * moveIcon shifts entries between the cached lists, and saveIcons writes both back. createIntent
 * maps an id to the screen it opens and gives null when login is needed. openFunction sends the
 * user to login in that case.
 */
package com.ralvano.etc2mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.ViewItemInfo;
import com.ralvano.etc2mobile.mvp.card.view.impl.CardDelayActivity;
import com.ralvano.etc2mobile.mvp.card.view.impl.CardQueryActivity;
import com.ralvano.etc2mobile.mvp.login.view.activity.LoginActivity;
import com.ralvano.etc2mobile.mvp.service.view.impl.RoadDebtActivity;
import com.ralvano.etc2mobile.view.activity.main.MoreActivity;
import com.ralvano.etc2mobile.view.activity.other.CooperateBranchActivity;
import com.ralvano.etc2mobile.view.activity.other.ServiceBranchActivity;
import com.ralvano.etc2mobile.view.activity.other.WebViewActivity;
import com.ralvano.etc2mobile.view.activity.service.CardRechargeActivity;
import com.ralvano.etc2mobile.view.activity.service.MonthStatementActivity;
import com.ralvano.etc2mobile.view.activity.service.OnlineTransactActivity;
import com.ralvano.etc2mobile.view.activity.service.TrafficListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IconManager {

    /**
     * Cached more list. It stays null until getMoreIcons builds it, and after that moveIcon
     * mutates it in place.
     */
    private static List<ViewItemInfo> moreIcons;
    /**
     * Cached home list. When getCustomIcons builds it, the list ends with the more icon.
     */
    private static List<ViewItemInfo> customIcons;

    /**
     * Holds every id registered in the static block. getMoreIcons resolves ids only through this
     * map.
     */
    private static final Map<Integer, ViewItemInfo> defaultIcons = new HashMap<Integer, ViewItemInfo>();

    /**
     * Public id-to-icon table filled by registerIcon. getCustomIcons resolves stored ids against
     * it.
     */
    public static final Map<Integer, ViewItemInfo> allIcons = new HashMap<Integer, ViewItemInfo>();

    /**
     * These numbers are what saveIcons writes to preferences, so renumbering one changes how saved
     * lists are read back.
     */
    public static final int ICON_CARD_RECHARGE = 1;
    public static final int ICON_MONTH_STATMENT = 2;
    public static final int ICON_CARD_STATISTICS = 3;
    public static final int ICON_CARD_DELAY = 9;
    public static final int ICON_CARD_QUERY = 0;
    public static final int ICON_ONLINE = 10;
    public static final int ICON_PRODUCT = 5;
    public static final int ICON_BUSINESS_HALL = 4;
    public static final int ICON_COEPERATE_BRANCH = 6;
    public static final int ICON_RECHARGE_PLACE = 7;
    public static final int ICON_ROAD_DEBT_PAYMENT = 11;

    public static final int ICON_MORE = 100;

    static {
        registerIcon(ICON_CARD_QUERY, "卡查询", R.drawable.icon_card_query, "cardQuery");
        registerIcon(ICON_CARD_RECHARGE, "充值", R.drawable.icon_recharge, "recharge");
        registerIcon(ICON_MONTH_STATMENT, "月结单", R.drawable.icon_statment, "statement");
        registerIcon(ICON_CARD_STATISTICS, "通行明细", R.drawable.icon_access_list, "accessList");
        registerIcon(ICON_BUSINESS_HALL, "服务网点", R.drawable.icon_business_hall, "businessHall");
        registerIcon(ICON_PRODUCT, "产品", R.drawable.icon_product, "product");
        registerIcon(ICON_COEPERATE_BRANCH, "合作营业厅", R.drawable.icon_common_business_hall, "commonBusinessHall");
        registerIcon(ICON_RECHARGE_PLACE, "便民充值点", R.drawable.icon_recharge_place, "rechargePlace");
        registerIcon(ICON_CARD_DELAY, "卡延期", R.drawable.icon_card_life_delay, "cardLifeDelay");
        registerIcon(ICON_ONLINE, "申请办卡", R.drawable.icon_online, "online");
        registerIcon(ICON_ROAD_DEBT_PAYMENT, "路费补交", R.drawable.icon_road_debt, "costPayment");
        registerIcon(ICON_MORE, "更多", R.drawable.icon_more, "more");

        // All twelve registered ids go in here. getMoreIcons adds any of them that is missing from
        // both lists to more.
        defaultIcons.put(ICON_CARD_QUERY, allIcons.get(ICON_CARD_QUERY));
        defaultIcons.put(ICON_CARD_RECHARGE, allIcons.get(ICON_CARD_RECHARGE));
        defaultIcons.put(ICON_MONTH_STATMENT, allIcons.get(ICON_MONTH_STATMENT));
        defaultIcons.put(ICON_CARD_STATISTICS, allIcons.get(ICON_CARD_STATISTICS));
        defaultIcons.put(ICON_CARD_DELAY, allIcons.get(ICON_CARD_DELAY));
        defaultIcons.put(ICON_ONLINE, allIcons.get(ICON_ONLINE));
        defaultIcons.put(ICON_BUSINESS_HALL, allIcons.get(ICON_BUSINESS_HALL));
        defaultIcons.put(ICON_COEPERATE_BRANCH, allIcons.get(ICON_COEPERATE_BRANCH));
        defaultIcons.put(ICON_RECHARGE_PLACE, allIcons.get(ICON_RECHARGE_PLACE));
        defaultIcons.put(ICON_PRODUCT, allIcons.get(ICON_PRODUCT));
        defaultIcons.put(ICON_ROAD_DEBT_PAYMENT, allIcons.get(ICON_ROAD_DEBT_PAYMENT));
        defaultIcons.put(ICON_MORE, allIcons.get(ICON_MORE));
    }

    /**
     * Returns null both for an id not handled below and for a login-gated id while
     * UserSession.accountInfo is null. openFunction treats any null as a request to log in.
     */
    public static Intent createIntent(Context context, int id, int requestCode) {
        Intent intent = null;
        switch (id) {
            case ICON_CARD_QUERY: {
                intent = new Intent(context, CardQueryActivity.class);
                break;
            }
            case ICON_CARD_RECHARGE: {
                // 需要登录查看
                if (UserSession.accountInfo != null) {
                    intent = new Intent(context, CardRechargeActivity.class);
                }

                break;
            }
            case ICON_MONTH_STATMENT: {
                // 需要登录查看
                if (UserSession.accountInfo != null) {
                    intent = new Intent(context, MonthStatementActivity.class);
                }
                break;
            }
            case ICON_CARD_STATISTICS: {
                // 需要登录查看
                if (UserSession.accountInfo != null) {
                    intent = new Intent(context, TrafficListActivity.class);
                }
                break;
            }
            case ICON_CARD_DELAY: {
                intent = new Intent(context, CardDelayActivity.class);
                break;
            }
            case ICON_ONLINE: {
                // 需要登录查看
                if (UserSession.accountInfo != null) {
                    intent = new Intent(context, OnlineTransactActivity.class);
                }
                break;
            }
            case ICON_BUSINESS_HALL: {
                intent = new Intent(context, ServiceBranchActivity.class);
                break;
            }
            case ICON_PRODUCT: {
                // The web-view screens receive their title and page address through the "title"
                // and "url" extras.
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "产  品");
                intent.putExtra("url", ApiUrls.productPageUrl);
                break;
            }
            case ICON_RECHARGE_PLACE: {
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "便民充值点");
                intent.putExtra("url", ApiUrls.convenienceServiceUrl);
                break;
            }
            case ICON_COEPERATE_BRANCH: {
                intent = new Intent(context, CooperateBranchActivity.class);
                break;
            }
            case ICON_ROAD_DEBT_PAYMENT: {
                if (UserSession.accountInfo != null) {
                    intent = new Intent(context, RoadDebtActivity.class);
                }
                break;
            }
            case ICON_MORE: {
                intent = new Intent(context, MoreActivity.class);
                break;
            }
            default:
                break;
        }

        return intent;
    }

    public static void openFunction(Activity activity, int id, int requestCode) {
        Intent intent = createIntent(activity.getApplicationContext(), id, requestCode);
        if (intent != null) {
            activity.startActivity(intent);

        } else {
            // Login is started for a result with the caller's requestCode, so the caller's
            // onActivityResult sees the return from login.
            intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void openFunction(Fragment fragment, int id, int requestCode) {
        // The fragment must be attached so that getActivity is non-null, or this call throws.
        Intent intent = createIntent(fragment.getActivity().getApplicationContext(), id, requestCode);
        if (intent != null) {
            fragment.startActivity(intent);

        } else {
            intent = new Intent(fragment.getActivity().getApplicationContext(), LoginActivity.class);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * A repeated id replaces the earlier entry in allIcons.
     */
    private static void registerIcon(int id, final String name, int resId, final String statCode) {
        allIcons.put(id, new ViewItemInfo(id, name, resId, statCode));
    }

    public static List<ViewItemInfo> getCustomIcons() {

        // Returns the cached instance itself, so callers, moveIcon and saveIcons all share and
        // mutate one list.
        if (customIcons != null) {
            return customIcons;
        }

        customIcons = new ArrayList<>();

        // 加载用户自定义的图标
        try {
            // The stored value is ids each followed by a comma, e.g. "3,2,". split gives ["3","2"]
            // because it drops trailing empty strings.
            String customIconIds = PrefsUtil.getString("customIcons");
            if (!TextUtils.isEmpty(customIconIds)) {
                String[] idArray = customIconIds.split(",");
                for (int i = 0; i < idArray.length; i++) {

                    // An id missing from allIcons adds null. A non-numeric entry throws, and the
                    // catch keeps the icons added before it.
                    customIcons.add(allIcons.get(Integer.parseInt(idArray[i])));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 没有自定义图标时，用默认图标
        if (customIcons.size() == 0) {

            // Only seven defaults go on the home grid. getMoreIcons later puts every other default
            // id into more, because none of them is on the home list.
            customIcons.add(defaultIcons.get(ICON_CARD_STATISTICS));
            customIcons.add(defaultIcons.get(ICON_MONTH_STATMENT));
            customIcons.add(defaultIcons.get(ICON_CARD_RECHARGE));
            customIcons.add(defaultIcons.get(ICON_BUSINESS_HALL));
            customIcons.add(defaultIcons.get(ICON_PRODUCT));
            customIcons.add(defaultIcons.get(ICON_CARD_QUERY));
            customIcons.add(defaultIcons.get(ICON_ONLINE));
        }
        // The more tile is always appended last. saveIcons leaves it out when writing, so it is
        // added back on each load.
        customIcons.add(defaultIcons.get(ICON_MORE));

        return customIcons;
    }

    /**
     * fromGroup 0 moves the home icon at position to the end of more. Any other value moves the
     * more icon at position into home. Callers must have built customIcons before moving from
     * home, and moreIcons before moving from more.
     */
    public static void moveIcon(int fromGroup, int position) {
        if (fromGroup == 0) {
            if (moreIcons == null) {
                moreIcons = getMoreIcons();
            }

            moreIcons.add(customIcons.remove(position));

        } else {
            if (customIcons == null) {
                customIcons = getCustomIcons();
            }

            // Checks the last element so an incoming icon lands before the more tile. For example,
            // home [3,2,100] receiving 5 becomes [3,2,5,100].
            if (customIcons.get(customIcons.size() - 1).id == ICON_MORE) {
                customIcons.add(customIcons.size() - 1, moreIcons.remove(position));

            } else {
                customIcons.add(moreIcons.remove(position));
            }
        }
    }

    public static List<ViewItemInfo> getMoreIcons() {

        if (moreIcons != null) {
            return moreIcons;
        }
        // 加载用户自定义的图标
        String customIconIds = PrefsUtil.getString("customIcons", "");
        // The home icons in memory count even before they are first saved (on the first pause).
        if (customIcons != null) {
            customIconIds = "";
            for (ViewItemInfo iconInfo : customIcons) {
                customIconIds += iconInfo.id + ",";
            }
        }
        // The stored more ids are reconciled below against every default id and the current home
        // ids.
        String moreIconIds = PrefsUtil.getString("moreIcons", "");
        // 如果默认图标不存在， 则将其加入更多
        // Ids are matched with a leading comma, so "1," is not found inside "11,".
        for (int id : defaultIcons.keySet()) {
            String idStr = id + ",";
            boolean inCustom = ("," + customIconIds).contains("," + idStr);
            boolean inMore = ("," + moreIconIds).contains("," + idStr);
            // Example: with home "11,3," and more "1,", id 1 stays because it is only in more, and
            // id 3 is left out of more. An id in neither list, like 5, is appended, giving "1,5,".
            if (!inCustom && !inMore) {
                moreIconIds += idStr;

            } else if (inCustom && inMore) {
                // Home wins for an id found in both lists. For example, more "3,5," with 3 on home
                // becomes ",3,5," after the prefix, then ",5,", then "5," after substring.
                moreIconIds = ("," + moreIconIds).replace("," + idStr, ",").substring(1);
            }
        }

        moreIcons = new ArrayList<>();

        try {

            if (!TextUtils.isEmpty(moreIconIds)) {
                String[] idArray = moreIconIds.split(",");
                for (int i = 0; i < idArray.length; i++) {

                    int id = Integer.parseInt(idArray[i]);
                    // The more tile never appears in its own list. Since ids come from
                    // defaultIcons, an unknown id adds null.
                    if (id != ICON_MORE) {

                        moreIcons.add(defaultIcons.get(Integer.parseInt(idArray[i])));
                    }
                }
            }

        } catch (Exception e) {
            // A bad entry stops the loop, but the icons already added are kept.
            e.printStackTrace();
        }

        return moreIcons;
    }

    /**
     * Writes both lists as comma-ended id strings. For example, home [3,2,100] is stored as "3,2,"
     * and more [5,6] as "5,6,". When neither list was loaded, building them here first means the
     * defaults get saved.
     */
    public static void saveIcons() {

        if (customIcons == null) {
            customIcons = getCustomIcons();
        }

        String iconIds = "";
        for (ViewItemInfo iconInfo : customIcons) {
            if (iconInfo.id != IconManager.ICON_MORE) {
                iconIds += iconInfo.id + ",";
            }

        }

        PrefsUtil.putString("customIcons", iconIds);

        if (moreIcons == null) {
            moreIcons = getMoreIcons();
        }

        String moreIconIds = "";

        for (ViewItemInfo iconInfo : moreIcons) {
            moreIconIds += iconInfo.id + ",";
        }

        PrefsUtil.putString("moreIcons", moreIconIds);
    }
}
