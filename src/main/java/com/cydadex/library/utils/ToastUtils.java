/*
 * Shows short toasts using the application context.
 */
package com.cydadex.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cydadex.library.application.BaseApplication;

public class ToastUtils {

    /**
     * Short toast on the main thread, from whichever thread calls.
     */
    public static void showToast(final String message) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getApp(), message, Toast.LENGTH_SHORT).show();
            }
        };
        // On the main thread the toast shows at once; from any other thread it is posted to the
        // main looper, because Toast needs a Looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
