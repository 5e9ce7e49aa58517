package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * 数据 Bean 基类
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
