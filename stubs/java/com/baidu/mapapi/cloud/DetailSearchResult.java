// Stand-in for the Baidu map SDK's DetailSearchResult (com.baidu.mapapi.cloud), which no registry here serves.
// Parses an LBS cloud detail answer: {"status", "message", "contents": [poi]} (or "content": poi).
package com.baidu.mapapi.cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailSearchResult {
    public int status;
    public String message;
    public CloudPoiInfo poiInfo;

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
        message = json.optString("message");
        JSONArray contents = json.optJSONArray("contents");
        JSONObject poi = contents != null && contents.length() > 0 ? contents.getJSONObject(0) : json.optJSONObject("content");
        poiInfo = poi == null ? null : CloudPoiInfo.parse(poi);
    }
}
