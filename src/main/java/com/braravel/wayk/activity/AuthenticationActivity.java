/*
 * Lets the user enter an organisation code, checks the derived domain with the server and, on
 * success, stores it and opens H5WebActivity. The code is trimmed, must have at least two
 * characters, and gets the QUXUEYUN suffix before the check. A JSON reply whose Data flag is true
 * saves webUrl, domain and the authentication flag. A false flag, a parse error or an HTTP error
 * shows a toast and keeps the user here. A progress dialog covers the request until onFinished.
 */
package com.braravel.wayk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.braravel.wayk.R;
import com.braravel.wayk.databinding.AuthenticationActivityBinding;
import com.cydadex.library.base.BaseActivity;
import com.cydadex.library.http.HttpUtils;
import com.cydadex.library.prefs.SimplenessPreferenceUtils;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AuthenticationActivity extends BaseActivity<AuthenticationActivityBinding> {

    private ProgressDialog dialog = null;
    /**
     * Suffix added to the typed code to form the full address, so code ab becomes
     * ab.learning-platform.example.
     */
    private final String QUXUEYUN = ".learning-platform.example";
    public static void start(Activity activity){
        Intent intent = new Intent();
        // CLEAR_TOP finishes activities above an existing instance of this screen instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, AuthenticationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        String domain = SimplenessPreferenceUtils.getPrefString(getApplication(),"domain","");
        // Fills in the last stored code with the cursor at its end.
        if(!TextUtils.isEmpty(domain)){
            getBinding().editAddress.setText(domain);
            getBinding().editAddress.setSelection(domain.length());
        }
    }

    @Override
    protected void setListener() {
        getBinding().mBtnSubmit.setOnClickListener(mBtnClickListener);
    }

    View.OnClickListener mBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String organizeCode=getBinding().editAddress.getText().toString().trim();
            // Length is counted after trimming: a gives the short-domain toast, ab goes on to the
            // check.
            if(organizeCode.length()>=2){
                // The xUtils callback's onFinished dismisses this after success, error or cancel.
                dialog = ProgressDialog.show(AuthenticationActivity.this, null, "认证中...");
                // The full address is sent for checking, and the bare code is kept so it can be
                // filled in next time.
                verification(organizeCode + QUXUEYUN,organizeCode);
            }else{
                Toast.makeText(AuthenticationActivity.this,"域名过短!",Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.authentication_activity;
    }

    private void verification(final String address, final String domain) {
        RequestParams params = new RequestParams(HttpUtils.AddressUrl.DOMAIN_CHECK);
        params.addBodyParameter("command.domain", address);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // An empty body shows no message; only the progress dialog closes.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject object = new JSONObject(s);
                        // getBoolean throws when Data is missing or cannot be read as a boolean,
                        // which lands in the catch below.
                        boolean available = object.getBoolean("Data");
                        if (available) {
                            // webUrl keeps the full address and domain keeps the bare code;
                            // LaunchActivity reads the authentication flag at startup.
                            SimplenessPreferenceUtils.setPrefString(AuthenticationActivity.this,"webUrl",address);
                            SimplenessPreferenceUtils.setPrefString(AuthenticationActivity.this,"domain",domain);
                            SimplenessPreferenceUtils.setPrefBoolean(AuthenticationActivity.this,"authentication",true);
                            Intent intent = new Intent(AuthenticationActivity.this,H5WebActivity.class);
                            startActivity(intent);
                            // Finishing removes this screen so going back from the web view does
                            // not return here.
                            finish();
                        } else {
                            Toast.makeText(AuthenticationActivity.this, "域名不可用!", Toast.LENGTH_LONG).show();
                        }


                    }catch (Exception e){
                        Toast.makeText(AuthenticationActivity.this, "验证失败!", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                Toast.makeText(AuthenticationActivity.this, "验证失败!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

}
