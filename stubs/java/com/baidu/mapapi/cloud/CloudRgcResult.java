// Stand-in for the Baidu map SDK's CloudRgcResult (com.baidu.mapapi.cloud), which no registry here serves.
// Parses a cloud reverse-geocoding answer: {"status", "message", "result": {"location": {lat, lng},
// "formatted_address", "address_component": {...}, "pois": [poi...]}}.
package com.baidu.mapapi.cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CloudRgcResult {
    public int status;
    public String message;
    public double latitude;
    public double longitude;
    public String formattedAddress;
    public String province;
    public String city;
    public String district;
    public String street;
    public List<CloudPoiInfo> pois = new ArrayList<>();

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
        message = json.optString("message");
        pois.clear();
        JSONObject r = json.optJSONObject("result");
        if (r == null) return;
        JSONObject loc = r.optJSONObject("location");
        if (loc != null) {
            latitude = loc.optDouble("lat");
            longitude = loc.optDouble("lng");
        }
        formattedAddress = r.optString("formatted_address", null);
        JSONObject c = r.optJSONObject("address_component");
        if (c != null) {
            province = c.optString("province", null);
            city = c.optString("city", null);
            district = c.optString("district", null);
            street = c.optString("street", null);
        }
        JSONArray list = r.optJSONArray("pois");
        for (int i = 0; list != null && i < list.length(); i++) pois.add(CloudPoiInfo.parse(list.getJSONObject(i)));
    }
}
