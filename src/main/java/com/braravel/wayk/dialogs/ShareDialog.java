/*
 * Shares either an image or a web page link to a WeChat chat or to Moments. Callers get the one
 * shared instance from getDialog and call showDialog, which stores the share parameters and shows
 * the dialog. A tap on a share row starts a background thread. That thread downloads the image,
 * builds a 100×100 PNG thumbnail and sends the request through the app's WeChat API. Any tap then
 * dismisses the dialog and clears the shared instance. The static shareSuccess sends the source
 * type saved by showDialog to the server and shows a toast when a response arrives.
 */
package com.braravel.wayk.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.braravel.wayk.R;
import com.braravel.wayk.app.App;
import com.cydadex.library.http.HttpUtils;
import com.cydadex.okhttp.exceptions.HttpException;
import com.cydadex.okhttp.http.HttpRequest;
import com.cydadex.okhttp.http.RequestCallBack;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private Context mContext = null;
    /**
     * onClick treats any value other than SHARE_IMG as a link share, including the default 0.
     */
    private int shareType = 0;
    public static final int SHARE_IMG = 1;  //图片
    public static final int SHARE_URL = 2;  //链接
    private int shareSourceType = 0;
    public static final int SHARE_S_1 = 1;
    public static final int SHARE_S_2 = 2;
    public static final int SHARE_S_3 = 3;
    private String shareTitle = "";
    private String shareContent = "";
    private String shareImageUrl = "";
    private String sharePathUrl = "";

    /**
     * Shared instance returned by getDialog. It keeps the Context it was first built with until a
     * click in onClick or a cancel (the back button) clears it.
     */
    private static ShareDialog mShareDialog = null;
    /**
     * This is static so that shareSuccess, which has no instance, can read the source type of the
     * last showDialog call even after mShareDialog has been cleared.
     */
    private static int mShareSourceType = 0;

    public ShareDialog(Context context) {
        super(context, R.style.PublicDialogStyle);
        mContext = context;
        init();
        // The window fills the screen in both directions. Outside touches do not cancel it, but
        // the back button still does, and cancel below also clears the shared instance.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Only the first call's context is used. Later calls get the same dialog until onClick or
     * cancel resets the field to null.
     */
    public static ShareDialog getDialog(Context context) {
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(context);
        }
        return mShareDialog;
    }

    /**
     * @param shareType           分享类型
     * @param shareSourceType     分享来源类型
     * @param shareImageUrl       图片地址
     * @param shareTitle          页面标题，shareType=2时有效
     * @param shareContent        页面简介，shareType=2时有效
     * @param sharePathUrl        页面跳转地址，shareType=2时有效
     */
    public void showDialog(int shareType, int shareSourceType, String shareTitle,
                           String shareContent, String shareImageUrl,
                           String sharePathUrl) {
        this.shareType = shareType;
        this.shareSourceType = shareSourceType;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImageUrl = shareImageUrl;
        this.sharePathUrl = sharePathUrl;
        // The instance fields are read later by the share threads started from onClick; a second
        // showDialog call on the same instance overwrites all six values.
        mShareSourceType = shareSourceType;
        show();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_wx_share,
                null, false);

        FrameLayout flCancelview = view.findViewById(R.id.fl_cancel_view);
        // All three views use this class's onClick; fl_cancel_view matches no case there and only
        // reaches the dismiss at its end.
        flCancelview.setOnClickListener(this);
        LinearLayout llWXView = view.findViewById(R.id.ll_wx_view);
        llWXView.setOnClickListener(this);
        LinearLayout llPyqView = view.findViewById(R.id.ll_pyq_view);
        llPyqView.setOnClickListener(this);

        setContentView(view);
    }

    public static void shareSuccess() {
        String actionType = "";
        // Source type 3 maps to action type "5", 2 to "6" and 1 to "7". Any other value, such as 0
        // before any showDialog call, sends an empty action type.
        if (mShareSourceType == SHARE_S_3) {
            actionType = "5";
        } else if (mShareSourceType == SHARE_S_2) {
            actionType = "6";
        } else if (mShareSourceType == SHARE_S_1) {
            actionType = "7";
        }
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("command.actionType", actionType);
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.GET_JFUser_TOAST, mapParams,
                new RequestCallBack<Object>() {
            @Override
            public void onResponse(Object response) {
                // The toast appears only for a non-null response; errors go to the base callback
                // and show nothing here.
                if (response != null) {
                    Toast.makeText(App.getApp().getApplicationContext(),
                            "分享成功 +1 积分", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Request request, HttpException e) {
                super.onError(request, e);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each share action runs on its own thread, so the dismiss below usually happens before
        // the download ends. The thread keeps this instance and reads its fields after
        // mShareDialog is cleared.
        switch (view.getId()) {
            case R.id.ll_wx_view:
                if (shareType == ShareDialog.SHARE_IMG) {
                    wxImageShareAction();
                } else {
                    wxUrlShareAction();
                }
                break;
            case R.id.ll_pyq_view:
                if (shareType == ShareDialog.SHARE_IMG) {
                    pyqImageShareAction();
                } else {
                    pyqUrlShareAction();
                }
                break;

        }
        dismiss();
        // Clearing the static field makes the next getDialog call build a new dialog with that
        // caller's context.
        mShareDialog = null;
    }

    @Override
    public void cancel() {
        super.cancel();
        // This covers back-button cancels, which never pass through onClick.
        mShareDialog = null;
    }

    /**
     * Opens the URL and decodes the stream on the calling thread, so it blocks on the network;
     * here it is called only from the share threads. Any IOException, including a malformed URL,
     * is rethrown as a plain Exception that carries only the message. Try-with-resources closes
     * the stream either way.
     */
    public Bitmap getImage(String path) throws Exception {
        try {
            URL url = new URL(path);
            try (InputStream in = url.openStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * 微信图片分享
     */
    private void wxImageShareAction() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = getImage(shareImageUrl);
                    WXImageObject imageObj = new WXImageObject(bitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObj;
                    // The thumbnail is 100×100 pixels whatever the source aspect ratio.
                    // createScaledBitmap may return the source itself, so the original is recycled
                    // only when it is a different object; otherwise recycling it would also
                    // destroy the thumbnail.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                    if (thumbBmp != bitmap) {
                        bitmap.recycle();
                    }
                    // Passing true frees the thumbnail once its PNG bytes have been taken.
                    msg.thumbData = bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction is the type followed by the current milliseconds; for
                    // example, "img" at 1234 ms gives "img1234".
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    // WXSceneSession sends to a chat; the Moments variants below use
                    // WXSceneTimeline instead.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    App.getApp().getWXApi().sendReq(req);
                } catch (Exception e) {
                    // A failure in download, decoding or sending is only printed, and by then the
                    // dialog is already gone.
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 微信超链分享
     */
    private void wxUrlShareAction() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The page object and text are built before the try, but a failed thumbnail
                // download or send still means nothing is shared.
                WXWebpageObject webpageObj = new WXWebpageObject();
                webpageObj.webpageUrl = sharePathUrl;
                WXMediaMessage m = new WXMediaMessage(webpageObj);
                m.title = shareTitle;
                m.description = shareContent;
                try {
                    Bitmap bitmap = getImage(shareImageUrl);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                    if (thumbBmp != bitmap) {
                        bitmap.recycle();
                    }
                    m.thumbData = bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = m;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    App.getApp().getWXApi().sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 朋友圈图片分享
     */
    private void pyqImageShareAction() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = getImage(shareImageUrl);
                    WXImageObject imageObj = new WXImageObject(bitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObj;
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                    if (thumbBmp != bitmap) {
                        bitmap.recycle();
                    }
                    msg.thumbData = bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    // The steps match wxImageShareAction except for this scene, which posts to
                    // Moments.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    App.getApp().getWXApi().sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 微信朋友圈超链分享
     */
    private void pyqUrlShareAction() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpageObj = new WXWebpageObject();
                webpageObj.webpageUrl = sharePathUrl;
                WXMediaMessage m = new WXMediaMessage(webpageObj);
                m.title = shareTitle;
                m.description = shareContent;
                try {
                    Bitmap bitmap = getImage(shareImageUrl);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                    if (thumbBmp != bitmap) {
                        bitmap.recycle();
                    }
                    m.thumbData = bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = m;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    App.getApp().getWXApi().sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling happens only after compress has read the pixels; callers that pass true
            // must not use bmp afterwards.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, and the bytes were already copied out
            // above.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String buildTransaction(final String type) {
        // A null type gives only the milliseconds; otherwise the type is the prefix, so "webpage"
        // at 1234 ms gives "webpage1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


}
