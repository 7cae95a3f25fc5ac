/*
 * Wraps one Baidu LocationClient that is set up for high-accuracy, single-shot fixes in bd09ll
 * coordinates with address data, and turns it into a lazily built shared instance. Building the
 * instance also starts the first request, and results pass through bdLocationListener, which
 * forwards only fixes that have an address to the current OnLocationListener. onStart swaps the
 * listener and asks for another fix, and onStop halts the client. onDestroy also unregisters the
 * callback and drops the shared instance, so the next getInstance builds and starts a fresh
 * client. isOpen separately asks the system whether GPS or network location is switched on.
 */
package com.braravel.wayk.map;

import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.braravel.wayk.app.App;

public class MapManage {


    /**
     * Set in init and used by every lifecycle method, so it is non-null once the instance exists.
     */
    private LocationClient mLocationClient = null;

    private static MapManage mMapManage;

    private MapManage() {
        // Building the instance already starts a location request, so a fix can arrive before any
        // listener is set; the null check in the callback then drops it.
        init();
    }

    public static MapManage getInstance() {
        if (mMapManage == null) {
            mMapManage = new MapManage();
        }
        return mMapManage;
    }

    private void init() {
        mLocationClient = new LocationClient(App.getApp());
        //注冊監聽函數
        mLocationClient.registerLocationListener(bdLocationListener);
        LocationClientOption option = new LocationClientOption();

        /*default：高精度定位模式：這種定位模式下，會同時使用網絡定位和GPS定位，優先返回最高精度的定位結果;

        Battery_Saving：低功耗定位模式：這種定位模式下，不會使用GPS發出定位，
                        利用基站定位、 WIFI定位信息來進行定位;

        Device_Sensors：僅用設備定位模式：這種定位模式下，不需要連接網絡，只使用GPS進行定位
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //設置發起定位請求的間隔，0則是單次定位
        option.setScanSpan(0);
        option.setCoorType("bd09ll");//設置返回經緯度坐標類型
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//設置使用gps
        mLocationClient.setLocOption(option);
        mLocationClient.start();

    }

    public void onDestroy() {
        onStop();
        mLocationClient.unRegisterLocationListener(bdLocationListener);
        // After this, getInstance builds and starts a new client; an old reference kept by a
        // caller points to a stopped client with no callback registered.
        mMapManage = null;
    }

    public void onStop() {
        mLocationClient.stop();
    }

    public void onStart(OnLocationListener onLocationListener) {
        setOnLocationListener(onLocationListener);
        // With a scan span of 0 each start yields a single fix, so calling onStart again is how a
        // fresh location is requested.
        mLocationClient.start();
    }

    public void setOnLocationListener(OnLocationListener mOnLocationListener) {
        this.mOnLocationListener = mOnLocationListener;
    }

    private OnLocationListener mOnLocationListener = null;

    /**
     * 地圖定位回調監聽，只轉發帶地址的定位結果
     */
    BDLocationListener bdLocationListener = new BDLocationListener() {
        /**
         * bdLocation   返回的定位信息
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Fixes with a null or empty address string are discarded, as are all results while no
            // listener is set.
            if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getAddrStr())
                    && mOnLocationListener != null) {
                mOnLocationListener.onReceiveLocation(bdLocation);
            }
        }

    };

    public interface OnLocationListener {
        void onReceiveLocation(BDLocation bdLocation);
    }

    /**
     * GPS或網絡定位是否开启
     */
    public static final boolean isOpen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //通过GPS衛星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //通過WLAN或移動網絡確定的位置
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider is enough: GPS off but network on still returns true.
        if (gps || network) {
            return true;
        }
        return false;
    }

}
