package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Stands in for the Baidu map SDK's Overlay: something drawn on the map.
 */
public abstract class Overlay {

    int zIndex;
    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
