package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * 出行服务数据
 */
public interface TravelServiceData extends Serializable {

}
