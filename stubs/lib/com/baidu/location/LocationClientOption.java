package com.baidu.location;

/**
 * Stand-in for LocationClientOption of Baidu's location SDK. The stand-in reads the fix that
 * Android's LocationManager holds, whichever provider made it, as it is: the GPS switch and the
 * coordinate type are taken and change nothing.
 */
public class LocationClientOption {
    int scanSpan;

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    /** Milliseconds between reports; below 1000 the client reports once. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
