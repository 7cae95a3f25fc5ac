// Stand-in for the Baidu map SDK's ICloudCenter (com.baidu.platform.comjni.map.cloud), which no registry
// here serves: the cloud search entry points the app's class a implements.
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.cloud.CloudListener;

public interface ICloudCenter {
    void a(CloudListener listener);

    /** Cloud search. */
    boolean a(String url);

    /** Detail search. */
    boolean b(String url);

    /** Cloud reverse geocoding. */
    boolean c(String url);
}
