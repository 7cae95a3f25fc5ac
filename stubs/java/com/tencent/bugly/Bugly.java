// Stand-in for the Bugly SDK's com.tencent.bugly.Bugly (the served crashreport artifact does not hold it): only the
// application context the SDK keeps once it is set up; here it is the running application, taken when first used.
package com.tencent.bugly;

import android.content.Context;

import com.cydadex.library.application.BaseApplication;

public class Bugly {
    public static Context applicationContext = BaseApplication.getApp();
}
