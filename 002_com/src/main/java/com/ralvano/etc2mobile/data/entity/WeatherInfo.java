package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 天气信息（服务器原样转发的天气数据）：
 * f.c.c3 城市名；f.f.f0 发布时间 yyyyMMddHHmm；f.f.f1 逐日预报，每天一个 Map：
 * fa/fb 白天/夜间天气代码，fc/fd 白天/夜间温度，fe/ff 白天/夜间风向代码，fg/fh 白天/夜间风力代码；
 * i.i 生活指数，每项一个 Map：i1 指数代码（cl 晨练、co 舒适度、ct 穿衣），i4 指数说明
 */
public class WeatherInfo implements Serializable {

    public Forecast f;
    public Index i;

    public static class Forecast implements Serializable {
        public City c;
        public Days f;
    }

    public static class City implements Serializable {
        public String c3;
    }

    public static class Days implements Serializable {
        public String f0;
        public List<Map<String, String>> f1;
    }

    public static class Index implements Serializable {
        public List<Map<String, String>> i;
    }
}
