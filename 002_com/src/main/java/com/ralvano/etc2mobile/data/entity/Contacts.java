package com.ralvano.etc2mobile.data.entity;

/**
 * 城市搜索的一条结果：显示的名称和它对应的城市
 */
public class Contacts {

    private String name;
    private CityModel city;

    public Contacts(String name, CityModel city) {
        this.name = name;
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public CityModel getCity() {
        return city;
    }
}
