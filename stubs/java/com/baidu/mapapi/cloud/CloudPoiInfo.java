// Stand-in for the Baidu map SDK's cloud POI (com.baidu.mapapi.cloud), which no registry here serves.
// One POI of an LBS cloud answer: its fixed fields, and every other field in extras.
package com.baidu.mapapi.cloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CloudPoiInfo {
    public String uid;
    public String title;
    public String address;
    public String province;
    public String city;
    public String district;
    public double latitude;
    public double longitude;
    public int distance;
    public Map<String, Object> extras = new HashMap<>();

    private static final List<String> FIXED = Arrays.asList("uid", "title", "name", "address", "province", "city",
            "district", "distance", "location");

    static CloudPoiInfo parse(JSONObject o) {
        CloudPoiInfo p = new CloudPoiInfo();
        p.uid = o.optString("uid", null);
        p.title = o.optString("title", o.optString("name", null));
        p.address = o.optString("address", null);
        p.province = o.optString("province", null);
        p.city = o.optString("city", null);
        p.district = o.optString("district", null);
        p.distance = o.optInt("distance");
        Object loc = o.opt("location");
        if (loc instanceof JSONArray && ((JSONArray) loc).length() == 2) { // [lng, lat]
            p.longitude = ((JSONArray) loc).optDouble(0);
            p.latitude = ((JSONArray) loc).optDouble(1);
        } else if (loc instanceof JSONObject) {
            p.longitude = ((JSONObject) loc).optDouble("lng");
            p.latitude = ((JSONObject) loc).optDouble("lat");
        }
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!FIXED.contains(k)) p.extras.put(k, o.opt(k));
        }
        return p;
    }
}
