/*
 * Shows a consent dialog that cannot be cancelled. Its text comes from a string resource, and both
 * agreement phrases in that text are coloured and made clickable to open their web pages in
 * H5WebActivity. init builds the view, attaches one click listener to the agree and not-agree
 * texts, and applies the spans. That listener reports the choice through OnPrivacyBtnClickListener
 * and then dismisses. The two ClickableSpan subclasses start the pages with the context given to
 * the constructor.
 */
package com.braravel.wayk.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braravel.wayk.R;
import com.braravel.wayk.activity.H5WebActivity;

public class PrivacyDialog extends Dialog {
    /**
     * The span code below uses the fixed lengths 6 and 4, which match the lengths of these two
     * phrases; changing either phrase means changing those offsets too.
     */
    private final String SERVICE_AGREEMENT = "平台服务协议";
    private final String PRIVACY_AGREEMENT = "隐私政策";
    /**
     * The link spans cast this context to Activity, so a context that is not an Activity fails
     * with ClassCastException when a link is tapped.
     */
    private Context mContext;
    private OnPrivacyBtnClickListener onPrivacyBtnClickListener = null;

    public PrivacyDialog(Context context) {
        super(context, R.style.PublicDialogStyle);
        mContext = context;
        init();
    }

    private void init() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_privacy,
                null, false);
        TextView textContent = dialogView.findViewById(R.id.textContent);
        textContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        String content = getContext().getResources().getString(R.string.privacy_agreement);
        dialogView.findViewById(R.id.textAgree).setOnClickListener(onClickListener);
        dialogView.findViewById(R.id.textNotAgree).setOnClickListener(onClickListener);
        setContentView(dialogView);
        // The back button and outside touches cannot close the dialog, so it ends only through the
        // agree or not-agree text.
        setCancelable(false);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#3072F6"));

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#3072F6"));

        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#3072F6"));
        ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(Color.parseColor("#3072F6"));
        // indexOf marks the first occurrence of a phrase and lastIndexOf the last; when a phrase
        // appears once, both spans cover the same range. The resource text must contain both
        // phrases, because a missing one gives -1 and setSpan rejects a negative start.
        spannableStringBuilder.setSpan(foregroundColorSpan1,
                content.indexOf(SERVICE_AGREEMENT), content.indexOf(SERVICE_AGREEMENT) + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan2,
                content.indexOf(PRIVACY_AGREEMENT), content.indexOf(PRIVACY_AGREEMENT) + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan3,
                content.lastIndexOf(SERVICE_AGREEMENT),
                content.lastIndexOf(SERVICE_AGREEMENT) + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan4,
                content.lastIndexOf(PRIVACY_AGREEMENT), content.lastIndexOf(PRIVACY_AGREEMENT) + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This replaces the scrolling method set earlier. LinkMovementMethod still scrolls, and it
        // is needed for taps on a ClickableSpan to reach its onClick.
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Each range gets a new span object, because setting the same span instance a second time
        // on a Spannable moves it instead of adding a copy; the four separate colour spans above
        // exist for the same reason.
        spannableStringBuilder.setSpan(new ServiceAgreementClick(),
                content.indexOf(SERVICE_AGREEMENT),
                content.indexOf(SERVICE_AGREEMENT) + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ServiceAgreementClick(),
                content.lastIndexOf(SERVICE_AGREEMENT),
                content.lastIndexOf(SERVICE_AGREEMENT) + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new PrivacyAgreementClick(),
                content.indexOf(PRIVACY_AGREEMENT),
                content.indexOf(PRIVACY_AGREEMENT) + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new PrivacyAgreementClick(),
                content.lastIndexOf(PRIVACY_AGREEMENT),
                content.lastIndexOf(PRIVACY_AGREEMENT) + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textContent.setText(spannableStringBuilder);

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textAgree:
                    if (onPrivacyBtnClickListener != null) {
                        onPrivacyBtnClickListener.onAgree();
                    }
                    break;
                case R.id.textNotAgree:
                    if (onPrivacyBtnClickListener != null) {
                        onPrivacyBtnClickListener.onNotAgree();
                    }
                    break;

            }
            // The dismiss runs after either text is tapped, whether or not a listener is set.
            dismiss();
        }
    };

    private class PrivacyAgreementClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            H5WebActivity.start((Activity) mContext,
                    "https://www.edu-portal.example/android/#/secretAgreement?native=true", false);
        }
    }

    private class ServiceAgreementClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            H5WebActivity.start((Activity) mContext,
                    "https://www.edu-portal.example/android/#/serviceAgreement?native=true", false);
        }
    }

    public void setOnPrivacyBtnClickListener(OnPrivacyBtnClickListener onPrivacyBtnClickListener) {
        this.onPrivacyBtnClickListener = onPrivacyBtnClickListener;
    }

    public interface OnPrivacyBtnClickListener {
        void onAgree();

        void onNotAgree();
    }
}
