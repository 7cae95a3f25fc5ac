/*
 * Shows a rating bar and a comment box in a dialog, and hands the rating and text to a listener
 * when the confirm button is pressed. The constructor stores the starting rating and indicator
 * flag, then calls init. init inflates the data-bound layout, sizes the window and wires both
 * buttons to one shared click listener. The setters change the bar or title after that, and show
 * displays the dialog. Confirming and closing both dismiss the same Dialog instance.
 */
package com.braravel.wayk.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;

import com.braravel.wayk.R;
import com.braravel.wayk.databinding.DialogMusicCourseCommentBinding;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.utils.AndroidDevices;
import com.cydadex.library.utils.DisplayUtil;

public class MusicCourseCommentDialog {
    private Dialog mDialog = null;
    private float mRatingNum = 0.0f;
    private Activity activity = null;
    private DialogMusicCourseCommentBinding binding = null;
    private OnCommentCompleteListener mOnCommentCompleteListener = null;
    private String mCourseName;

    public void setCourseName(String courseName) {
        mCourseName = courseName;
    }

    public MusicCourseCommentDialog(Activity activity, float ratingNum, boolean isIndicator) {
        this.activity = activity;
        // isIndicator and mRatingNum are assigned before init because init reads both to set up
        // the bar; calling init first would apply the field defaults false and 0 instead.
        this.isIndicator = isIndicator;
        mRatingNum = ratingNum;
        init();
    }

    private boolean isIndicator;

    private void init() {
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_music_course_comment, null, false);
        mDialog = new Dialog(activity, R.style.PublicDialogStyle);
        mDialog.setContentView(binding.getRoot());
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        // The window width is the screen width minus 50 dp converted to pixels, which leaves a
        // margin at the sides of the dialog.
        layoutParams.width = AndroidDevices.getScreenWidth(BaseApplication.getApp()) - DisplayUtil.dip2px(BaseApplication.getApp(), 50);
        mDialog.getWindow().setAttributes(layoutParams);
        binding.mRatingBar.setRating(mRatingNum);
        binding.mRatingBar.setIsIndicator(isIndicator);
        binding.textCloseDialog.setOnClickListener(mClickListener);
        binding.btnDetermine.setOnClickListener(mClickListener);
        binding.mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            }
        });
    }

    public void setIsIndicator(boolean isIndicator) {
        binding.mRatingBar.setIsIndicator(isIndicator);
        // When the bar is editable, a step size of 1 limits the user to whole stars.
        if (!isIndicator) {
            binding.mRatingBar.setStepSize(1);
        }
    }

    public void setTitle(String title) {
        binding.textTitle.setText(title);
    }

    public void setRating(float rating) {
        binding.mRatingBar.setRating(rating);
        // The title view is hidden here, so text given to setTitle before or after this call stays
        // hidden.
        binding.textTitle.setVisibility(View.GONE);
    }


    public void show() {
        mDialog.show();
    }

    public void setOnCommentCompleteListener(OnCommentCompleteListener onCommentCompleteListener) {
        mOnCommentCompleteListener = onCommentCompleteListener;
    }


    public interface OnCommentCompleteListener {
        void onComment(float ratingNum, String comment);
    }

    /**
     * The field initializer runs before the constructor body, so this listener is already non-null
     * when init attaches it to the buttons.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnDetermine:
                    // The rating is read from the bar at click time, so it reflects any change the
                    // user made rather than the value passed to the constructor.
                    String comment = binding.editComment.getText().toString();
                    if (mOnCommentCompleteListener != null) {
                        mOnCommentCompleteListener.onComment(binding.mRatingBar.getRating(), comment);
                    }
                // The confirm case has no break and falls through to here, so confirming also
                // dismisses the dialog whether or not a listener is set.
                case R.id.textCloseDialog:
                    mDialog.dismiss();
                    break;

            }

        }
    };

}
