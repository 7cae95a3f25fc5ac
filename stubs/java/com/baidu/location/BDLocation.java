// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location), which no registry here serves.
// Holds a fix from Android's LocationManager (WGS84 as the platform gives it) and its address line.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;
    private final String mAddrStr;

    public BDLocation(Location location, String addrStr) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        mAddrStr = addrStr;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getAddrStr() {
        return mAddrStr;
    }
}
