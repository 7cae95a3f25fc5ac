package com.cydadex.library.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One app-wide progress dialog: showDialog replaces any dialog still showing, onDismiss closes it.
 */
public class AppProgressDialog {

    private static ProgressDialog mDialog;

    public static void showDialog(Context context, String message) {
        onDismiss();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        mDialog = new ProgressDialog(context);
        mDialog.setMessage(message);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public static void onDismiss() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                try {
                    mDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the window's activity is already gone
                }
            }
            mDialog = null;
        }
    }
}
