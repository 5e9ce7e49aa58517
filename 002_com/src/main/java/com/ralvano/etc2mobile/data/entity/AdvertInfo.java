/*
 * Describes one advert page: its picture, a type that decides how uri is read, and the channel
 * that may show it. Both enums are nested in this class, so other code names them
 * AdvertInfo.AdvertType and AdvertInfo.ChannelType.
 */
package com.ralvano.etc2mobile.data.entity;

public class AdvertInfo {
    public String description;
    public String fileName; //图片名称，绝对路径或Assets/下的异地图片   图片必须为640x1136 像素
    public enum AdvertType{ InnerWebSite,   //站内
                            OutWebSite,     //站外
                            SelfCustom,     //自定义url
                            Dum,            //无url
                             WeahterAndRestrict //限行与天气
                            };
    public AdvertType type;            //广告类型
    public String uri;                 //网址或数值，比如站内为文章id，站外为一个网址，自定义页面为一个标志如：onlinenote

    public enum ChannelType{All,        // 所有版本可看到
                            iOS,         //iOS可看到
                            Android,    //Android可看到
                            Web};       //Web可看到
    public ChannelType channelType;    //频道
}
