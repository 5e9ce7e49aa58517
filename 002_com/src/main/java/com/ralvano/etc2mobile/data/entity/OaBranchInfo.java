package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * 服务网点（合作网点的分行也用它）。x 为经度，y 为纬度，0 表示没有坐标。
 */
public class OaBranchInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;      // 网点ID
    public String name;    // 网点名称
    public String address; // 网点地址
    public String tel;     // 联系电话
    public double x;       // 经度
    public double y;       // 纬度
}
