/*
 * Shows a rating bar in a dialog where picking a rating is itself the submission. A user change
 * reports the rating to the listener and closes the dialog. init inflates the layout, sizes the
 * window and wires the close text and the bar, and setIsIndicator and setRating adjust the bar
 * before show. The layout has no confirm button, so the close text only dismisses without
 * reporting anything.
 */
package com.braravel.wayk.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;

import com.braravel.wayk.R;
import com.braravel.wayk.databinding.DialogMusicCourseGradeBinding;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.utils.AndroidDevices;
import com.cydadex.library.utils.DisplayUtil;

public class MusicCourseGradeDialog {
    private Dialog mDialog = null;
    private Activity activity = null;
    private DialogMusicCourseGradeBinding binding = null;
    private OnCommentCompleteListener mOnCommentCompleteListener = null;
    private String mCourseName;

    public void setCourseName(String courseName) {
        mCourseName = courseName;
    }

    public MusicCourseGradeDialog(Activity activity) {
        this.activity = activity;
        init();
    }


    private void init() {
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_music_course_grade, null, false);
        mDialog = new Dialog(activity, R.style.PublicDialogStyle);
        mDialog.setContentView(binding.getRoot());
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        // The width is the screen width minus 50 dp in pixels, which gives side margins.
        layoutParams.width = AndroidDevices.getScreenWidth(BaseApplication.getApp()) - DisplayUtil.dip2px(BaseApplication.getApp(), 50);
        mDialog.getWindow().setAttributes(layoutParams);
        binding.textCloseDialog.setOnClickListener(mClickListener);
        // A change by the user reports the rating and closes the dialog at once; a setRating call
        // only shows its value.
        binding.mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                if (mOnCommentCompleteListener != null) {
                    mOnCommentCompleteListener.onComment(binding.mRatingBar.getRating());
                }
                // The dismiss runs even when no listener is set, so a user pick always closes the
                // dialog.
                mDialog.dismiss();
            }
        });
    }

    public void setIsIndicator(boolean isIndicator) {
        binding.mRatingBar.setIsIndicator(isIndicator);
        // With step size 1 each user pick is a whole number of stars; for example, touching the
        // third star reports 3.0.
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
     * Instance initializers run before the constructor body, so this field is non-null by the time
     * init registers it on the close text.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDialog.dismiss();
        }
    };

}
