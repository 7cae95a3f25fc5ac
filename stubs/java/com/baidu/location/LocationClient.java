// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), which no registry here serves.
// A device part: start() hands the listeners the last known fix Android's LocationManager has and,
// unless that already served a one-shot request (scan span 0), asks the enabled providers for a fix.
// The address comes from android.location.Geocoder when the option asks for it. Coordinates are the
// platform's; no conversion to the option's coordinate type is done.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context mContext;
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    private boolean mRequesting;

    private final LocationListener mPlatformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mOption.scanSpan <= 0) stop();
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return;
        List<String> providers = new ArrayList<>();
        if (mOption.openGps && mOption.mode != LocationClientOption.LocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mOption.mode != LocationClientOption.LocationMode.Device_Sensors) providers.add(LocationManager.NETWORK_PROVIDER);
        stop();
        mStarted = true;
        // Without location permission no listener is called at all; the real client still calls
        // back, with an error type in the BDLocation.
        try {
            Location last = null;
            for (String p : providers) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
            if (last != null) {
                deliver(last);
                // The last known fix reaches the listeners inside start(), on the caller's thread,
                // before start() returns; the real client answers later, from its own location
                // service.
                if (!mStarted || mOption.scanSpan <= 0) return;
            }
            for (String p : providers) {
                if (lm.isProviderEnabled(p)) {
                    // Any positive scan span is used as the update interval; the real client
                    // treats a span under 1000 ms as a one-shot request.
                    lm.requestLocationUpdates(p, Math.max(mOption.scanSpan, 0), 0f, mPlatformListener, Looper.getMainLooper());
                    mRequesting = true;
                }
            }
        } catch (SecurityException e) {
            // no location permission: no fix is given
        }
    }

    public void stop() {
        mStarted = false;
        if (!mRequesting) return;
        mRequesting = false;
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) lm.removeUpdates(mPlatformListener);
    }

    private void deliver(Location location) {
        String addr = null;
        if (mOption.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(mContext).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) sb.append(a.getAddressLine(i));
                    addr = sb.toString();
                }
            } catch (Exception e) {
                // no address for this fix
            }
        }
        BDLocation bd = new BDLocation(location, addr);
        for (BDLocationListener l : new ArrayList<>(mListeners)) l.onReceiveLocation(bd);
    }
}
