/*
 * Mutable holder for one settings row: numeric Id, icon value, display name and a show flag. The
 * constructors take growing subsets of fields, and only the four-argument one sets Id, which
 * otherwise stays 0.
 */
package com.ralvano.etc2mobile.data.entity;

public class ViewSettingItemInfo {

    public int Id;
    public int icon;
    public String name;
    public boolean showFlag;

    public ViewSettingItemInfo() {
    }

    public ViewSettingItemInfo(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public ViewSettingItemInfo(int icon, String name, boolean showFlag) {
        this.icon = icon;
        this.name = name;
        this.showFlag = showFlag;
    }

    public ViewSettingItemInfo(int id, int icon, String name, boolean showFlag) {
        this.Id = id;
        this.icon = icon;
        this.name = name;
        this.showFlag = showFlag;
    }

}
