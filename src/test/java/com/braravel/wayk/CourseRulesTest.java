/*
 * Checks the rules of the course detail screen against the backend data: who may play, join,
 * comment, buy and grade, and how comments page. open() reaches the screen through the H5 bridge
 * and waits for the course name, setting screen and detail for the helpers. comments(),
 * writeComment() and tapVideo() look up their fragment afresh on every call, so they can run
 * inside waitFor conditions. Results that need a server answer go through waitFor, while toasts
 * and dialogs raised straight from a click are asserted at once.
 */
package com.braravel.wayk;

import static com.braravel.wayk.CourseTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.braravel.wayk.activity.CourseDetailPlayerActivity;
import com.braravel.wayk.activity.H5WebActivity;
import com.braravel.wayk.databinding.ClassCommentEditBinding;
import com.braravel.wayk.databinding.FragmentCourseDetailBinding;
import com.braravel.wayk.fragments.CourseCommentListFragment;
import com.braravel.wayk.fragments.CourseDetailFragment;
import com.braravel.wayk.fragments.CourseVideoListFragment;
import com.cydadex.library.databinding.ActivityListBinding;
import com.cydadex.library.http.HttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the course detail rests on: who may play, join, comment, buy and grade, and the paging of comments. */
@RunWith(RobolectricTestRunner.class)
public class CourseRulesTest {
    private CourseTestSupport s;
    private CourseDetailPlayerActivity screen;
    private FragmentCourseDetailBinding detail;

    @After
    public void tearDown() {
        if (s != null) s.close();
    }

    private void open(String courseId, String name) throws Exception {
        // Takes the same route as the page. The trailing argument 1 is the same in every call in
        // these tests.
        s.js.goToCourseDetail("{\"Id\":\"" + courseId + "\"}", 1);
        screen = s.follow(CourseDetailPlayerActivity.class).get();
        detail = fragment(screen, CourseDetailFragment.class).getBinding();
        waitFor("the course detail", () -> name.contentEquals(detail.textCourseName.getText()));
    }

    /**
     * Looked up on each call, so it can be used in waitFor lambdas before the fragment's list has
     * filled.
     */
    private ActivityListBinding comments() {
        return fragment(screen, CourseCommentListFragment.class).getBinding();
    }

    private void writeComment(String text) {
        // The editor is the first child of linearContentMore2 and carries its own data binding.
        // Sending either posts the comment or raises a dialog, depending on the user's rights.
        ClassCommentEditBinding edit = android.databinding.DataBindingUtil.getBinding(comments().linearContentMore2.getChildAt(0));
        edit.editComment.setText(text);
        edit.btnSend.performClick();
    }

    private void tapVideo(int row) {
        ListView list = fragment(screen, CourseVideoListFragment.class).getBinding().mListView;
        // Rows are shifted by one because row 0 of the video list is the download header, so
        // tapVideo(1) clicks the second video.
        list.performItemClick(null, row + 1, 0);
    }

    /** A user who may join a free course but has not: no playing, 加入课程 joins, commenting asks to join first; joined, the user plays and grades. */
    @Test
    public void newcomerJoinsToPlayCommentAndGrade() throws Exception {
        s = new CourseTestSupport(STUDENT, "张同学", STUDENT_TOKEN);
        open(FREE_COURSE, "高效沟通技巧");
        // A student not yet in FREE_COURSE sees the join label, and a video tap is refused with a
        // toast.
        assertEquals("加入课程", detail.btnPrice.getText().toString());
        tapVideo(1);
        assertEquals("暂无查看权限!", ShadowToast.getTextOfLatestToast());

        waitFor("the course comments", () -> comments().mListView.getCount() == 2);
        writeComment("很有收获");
        android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("加入课程才能评论,是否加入?", shadowOf(ask).getMessage().toString());
        // Confirming the dialog joins the course and posts the waiting comment: the button changes
        // to the grade label and the list grows from 2 to 3.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the joined detail", () -> "评分".contentEquals(detail.btnPrice.getText()));
        waitFor("the posted comment", () -> comments().mListView.getCount() == 3);

        // The recorded toasts are reset so that a null latest toast proves the tap after joining
        // raised none. 1.3 s of clock lets any delayed work from the tap run first.
        ShadowToast.reset();
        tapVideo(1);
        later(1_300);
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // The grade dialog's rating bar is set to 4 and confirmed, after which the button shows
        // the user's own grade.
        detail.btnPrice.performClick();
        Dialog grade = ShadowDialog.getLatestDialog();
        ((RatingBar) grade.findViewById(R.id.mRatingBar)).setRating(4);
        grade.findViewById(R.id.btnDetermine).performClick();
        waitFor("the grade", () -> "我的评分".contentEquals(detail.btnPrice.getText()));
    }

    /** After a priced course, whose price button takes no tap, the next course's 加入课程 joins it. */
    @Test
    public void joinButtonWorksAfterAPricedCourse() throws Exception {
        s = new CourseTestSupport(STUDENT, "张同学", STUDENT_TOKEN);
        open(PAID_COURSE, "项目管理实战");
        // Switches the open screen to FREE_COURSE. The price button, which takes no tap on the
        // priced course, must then join the free one.
        screen.onCourseItemSelect(FREE_COURSE, true);
        waitFor("the free course", () -> "加入课程".contentEquals(detail.btnPrice.getText()));
        detail.btnPrice.performClick();
        waitFor("joined", () -> "评分".contentEquals(detail.btnPrice.getText()));
    }

    /** A paid course not bought: the From flags offer the cart and buying, playing and commenting are refused, buying, after adding to the cart too, goes to the H5 cart. */
    @Test
    public void paidCourseIsBoughtBeforeUse() throws Exception {
        s = new CourseTestSupport(STUDENT, "张同学", STUDENT_TOKEN);
        open(PAID_COURSE, "项目管理实战");
        // A paid course not yet bought shows its price text, the cart button and the buy-now
        // button.
        assertEquals("¥ 99.00/月", detail.btnPrice.getText().toString());
        assertEquals(View.VISIBLE, detail.btnAddShopping.getVisibility());
        assertEquals(View.VISIBLE, detail.btnNowPay.getVisibility());
        assertEquals("立即购买", detail.btnNowPay.getText().toString());
        tapVideo(1);
        assertEquals("暂无查看权限!", ShadowToast.getTextOfLatestToast());

        waitFor("the comment list", () -> comments().mListView.getAdapter() != null);
        writeComment("想买");
        assertEquals("购买课程才能评论，是否购买", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // ivKscp opens the EVALUATION H5 page in a web screen; getNextStartedActivity consumes
        // that intent, so the later poll sees only newer starts.
        detail.ivKscp.performClick();
        assertEquals(HttpUtils.H5Url.EVALUATION, shadowOf(s.app).getNextStartedActivity().getStringExtra("newUrl"));
        detail.btnAddShopping.performClick();
        waitFor("the cart", () -> "加入购物车成功!".equals(ShadowToast.getTextOfLatestToast()));
        detail.btnNowPay.performClick();
        waitFor("the cart page", () -> {
            // peekNextStartedActivity reads without removing, so each poll of the wait can look at
            // the same queue again.
            Intent next = shadowOf(s.app).peekNextStartedActivity();
            return next != null && HttpUtils.H5Url.MY_SHOPING_CART.equals(next.getStringExtra("newUrl"));
        });
        // The latest toast after buy-now is still the cart message.
        assertEquals("加入购物车成功!", ShadowToast.getTextOfLatestToast());
    }

    /** Comments come twenty a page: load-more appends the next page, a refresh starts again at page one. */
    @Test
    public void commentsArePaged() throws Exception {
        s = new CourseTestSupport(CLASSMATE, "王同学", CLASSMATE_TOKEN);
        // 21 comments give a full first page of 20 and a single comment on page two.
        for (int i = 0; i < 21; i++) {
            s.post("api/CourseReview/Add", "Type=2&ReviewType=2&RelationId=" + ALL_FREE_COURSE + "&ReviewContent=c" + i);
        }
        open(ALL_FREE_COURSE, "消防安全常识");
        waitFor("the first page", () -> comments().mListView.getCount() == 20);
        // Load-more appends page two, giving 21. The refresh then replaces the list with page one,
        // back at 20, which shows the page counter was reset.
        comments().mRefreshLayout.autoLoadmore();
        waitFor("the second page", () -> comments().mListView.getCount() == 21);
        comments().mRefreshLayout.autoRefresh();
        waitFor("page one again", () -> comments().mListView.getCount() == 20);
    }
}
