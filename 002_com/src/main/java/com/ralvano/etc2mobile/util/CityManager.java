package com.ralvano.etc2mobile.util;

import android.text.TextUtils;

import com.ralvano.etc2mobile.LeSuTongApplication;
import com.ralvano.etc2mobile.data.entity.CityModel;
import com.ralvano.etc2mobile.data.entity.Contacts;
import com.ralvano.etc2mobile.data.local.CityDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市搜索数据：后台从城市库载入全部城市（contacts），按输入过滤出 filteredContacts
 */
public class CityManager {

    private static CityManager instance;

    /**
     * 搜索结果；列表和点击都按这里的位置取值
     */
    public static List<Contacts> filteredContacts = new ArrayList<Contacts>();

    /**
     * 全部城市；同一个列表对象一直有效，载入完成时就地填充
     */
    public final List<Contacts> contacts = new ArrayList<Contacts>();

    String contactsQuery;
    ContactsLoadTask loadTask;
    private boolean loading;
    private String filterText;

    private CityManager() {
    }

    public static CityManager getInstance() {
        if (instance == null) {
            synchronized (CityManager.class) {
                if (instance == null) {
                    instance = new CityManager();
                }
            }
        }
        return instance;
    }

    /**
     * 在后台载入城市；正在载入时不再重复启动
     */
    public void loadContacts() {
        if (loadTask != null) {
            return;
        }
        setLoading(true);
        loadTask = new ContactsLoadTask(this);
        loadTask.execute();
    }

    /**
     * 后台线程里读城市库；query 为空时取全部城市
     */
    List<Contacts> loadContacts(String query) {
        List<Contacts> result = new ArrayList<Contacts>();
        List<CityModel> cities = new CityDao(LeSuTongApplication.getAppContext()).getAllCities();
        for (CityModel city : cities) {
            if (matches(city, query)) {
                result.add(new Contacts(city.getCityName(), city));
            }
        }
        return result;
    }

    void applyContacts(List<Contacts> list) {
        contacts.clear();
        if (list != null) {
            contacts.addAll(list);
        }
        // 载入前已输入的内容按新数据重新过滤
        filter(filterText);
    }

    void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 过滤城市：名称包含输入，或输入是城市的拼音首字母；null 清除过滤（全部城市）
     */
    public void filter(String text) {
        filterText = text;
        List<Contacts> result = new ArrayList<Contacts>();
        for (Contacts c : contacts) {
            if (text == null || matches(c.getCity(), text)) {
                result.add(c);
            }
        }
        filteredContacts = result;
    }

    private static boolean matches(CityModel city, String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        return (city.getCityName() != null && city.getCityName().contains(text))
                || (city.getNameSort() != null && city.getNameSort().equalsIgnoreCase(text));
    }
}
