/*
 * Groups a named set of advert pages under one id, with an int status flag and a long
 * create-or-update time.
 */
package com.ralvano.etc2mobile.data.entity;

import java.util.List;

public class AdvertListData {
    public String  id;                 //标识
    public String adGroupName;            //名称
    public List<AdvertInfo>  picList;               //广告页面列表
    public long createOrUpdateTime;   //创建或更新时间
    public int status;                 //0-停用,1-启用
}
