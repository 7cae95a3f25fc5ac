// Stand-in for the Baidu map SDK's CloudSearchResult (com.baidu.mapapi.cloud), which no registry here serves.
// Parses an LBS cloud search answer: {"status", "message", "total", "size", "contents": [poi...]}.
package com.baidu.mapapi.cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CloudSearchResult {
    public int status;
    public String message;
    public int total;
    public int size;
    public List<CloudPoiInfo> poiList = new ArrayList<>();

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
        message = json.optString("message");
        total = json.optInt("total");
        size = json.optInt("size");
        poiList.clear();
        JSONArray contents = json.optJSONArray("contents");
        for (int i = 0; contents != null && i < contents.length(); i++) poiList.add(CloudPoiInfo.parse(contents.getJSONObject(i)));
    }
}
