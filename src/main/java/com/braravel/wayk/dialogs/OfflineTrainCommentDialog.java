/*
 * Lets the user pick a star rating in a dialog and reports it to a listener when the confirm
 * button is pressed, then dismisses. init inflates the layout, sizes the window and wires the
 * confirm button. It also installs a bar listener that keeps the rating at 1 or above.
 * setIsIndicator and setRating adjust the bar before show.
 */
package com.braravel.wayk.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;

import com.braravel.wayk.R;
import com.braravel.wayk.databinding.DialogOfflineTrainCommentBinding;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.utils.AndroidDevices;
import com.cydadex.library.utils.DisplayUtil;

public class OfflineTrainCommentDialog {

    private Dialog mDialog = null;
    private Activity activity = null;
    private DialogOfflineTrainCommentBinding binding = null;
    private OnCommentCompleteListener mOnCommentCompleteListener = null;

    public OfflineTrainCommentDialog(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_offline_train_comment, null, false);
        mDialog = new Dialog(activity, R.style.PublicDialogStyle);
        mDialog.setContentView(binding.getRoot());
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        // The dialog is the screen width minus 50 dp, so it leaves side margins.
        layoutParams.width = AndroidDevices.getScreenWidth(BaseApplication.getApp()) - DisplayUtil.dip2px(BaseApplication.getApp(), 50);
        mDialog.getWindow().setAttributes(layoutParams);
        binding.btnDetermine.setOnClickListener(mClickListener);
        binding.mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating below 1, such as 0 after the user drags to the far left, is reset to 1,
                // so confirm never reports 0. This listener also sees calls to setRating, so
                // setRating(0) ends up showing 1. The reset re-enters this listener with 1, which
                // fails the check, so the call does not loop.
                if (rating < 1) {
                    binding.mRatingBar.setRating(1);
                }
            }
        });
    }

    public void setIsIndicator(boolean isIndicator) {
        binding.mRatingBar.setIsIndicator(isIndicator);
        // An editable bar moves in whole stars only.
        if (!isIndicator) {
            binding.mRatingBar.setStepSize(1);
        }
    }

    public void setRating(float rating) {
        binding.mRatingBar.setRating(rating);
        // Setting a rating also hides the title view.
        binding.textTitle.setVisibility(View.GONE);
    }

    public void show() {
        mDialog.show();
    }

    public void setOnCommentCompleteListener(OnCommentCompleteListener onCommentCompleteListener) {
        mOnCommentCompleteListener = onCommentCompleteListener;
    }


    public interface OnCommentCompleteListener {
        void onComment(float ratingNum);
    }

    /**
     * This field is initialized before the constructor body runs, so init can attach it.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnCommentCompleteListener != null) {
                // The rating is read at click time, and the dismiss follows whether or not a
                // listener is set.
                mOnCommentCompleteListener.onComment(binding.mRatingBar.getRating());
            }
            mDialog.dismiss();
        }
    };
}
