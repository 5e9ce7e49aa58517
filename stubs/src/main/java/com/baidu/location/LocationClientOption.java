package com.baidu.location;

/**
 * Stands in for the Baidu location SDK's LocationClientOption: how a LocationClient locates.
 * Only the scan span changes what the stand-in does.
 */
public class LocationClientOption {

    String addrType;
    boolean openGps;
    String coorType;
    int scanSpan;
    boolean needAddress;

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * Milliseconds between fixes; below 1000 one fix per start or request.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
