/*
 * Drives the class detail screen under Robolectric the way the H5 bridge opens it, then checks
 * what one user may do there against the backend's data. Each test builds a CourseTestSupport for
 * one user, which logs that user in. open() asks the bridge for the class, builds the started
 * ClassDetailActivity and waits until its name shows, setting screen and detail for the helpers
 * and assertions that follow. Requests answer on background threads, so any check that depends on
 * them goes through waitFor, which pumps the main looper until a condition holds.
 */
package com.braravel.wayk;

import static com.braravel.wayk.CourseTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.braravel.wayk.activity.ClassDetailActivity;
import com.braravel.wayk.activity.H5WebActivity;
import com.braravel.wayk.activity.music.MusicDetailActivity;
import com.braravel.wayk.databinding.ClassCommentEditBinding;
import com.braravel.wayk.databinding.FragmentClassDetailBinding;
import com.braravel.wayk.databinding.FragmentVideoPlayBinding;
import com.braravel.wayk.fragments.ClassCommentListFragment;
import com.braravel.wayk.fragments.ClassDetailFragment;
import com.braravel.wayk.fragments.VideoPlayFragment;
import com.cydadex.library.databinding.ActivityListBinding;
import com.cydadex.okhttp.http.HttpManage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 17 and 18 and the class rules: who may watch, join and comment, and when a class is open or finished. */
@RunWith(RobolectricTestRunner.class)
public class ClassJobsTest {
    /**
     * JUnit makes a fresh instance for each test, so this stays null only when a test fails before
     * its support object is built; tearDown checks for that.
     */
    private CourseTestSupport s;
    private ClassDetailActivity screen;
    private FragmentClassDetailBinding detail;

    @After
    public void tearDown() {
        if (s != null) s.close();
    }

    /**
     * Reaches the screen as the page does: the bridge call queues an activity start, follow()
     * builds that intent, and the wait on the class name makes sure the detail request has
     * answered before the caller reads other views. The id is put into the JSON unescaped, so it
     * must contain no quotes.
     */
    private void open(String classId, String name) throws Exception {
        s.js.goToClassDetail("{\"Id\":\"" + classId + "\"}");
        screen = s.follow(ClassDetailActivity.class).get();
        // fragment() searches the activity's support fragments and returns null if no
        // ClassDetailFragment is attached.
        detail = fragment(screen, ClassDetailFragment.class).getBinding();
        // contentEquals compares against the CharSequence itself, so the TextView's text matches
        // without a toString.
        waitFor("the class detail", () -> name.contentEquals(detail.textClassName.getText()));
    }

    /**
     * The group is expanded first because children of a collapsed group have no flat position. The
     * packed position combines group and child, and getFlatListPosition turns it into the row
     * index that performItemClick expects. Example with no header views: pickLesson(0, 1) clicks
     * flat row 2 (group header 0, first child 1, second child 2).
     */
    private void pickLesson(int group, int child) {
        ExpandableListView lessons = detail.mCourseListView;
        lessons.expandGroup(group);
        long packed = ExpandableListView.getPackedPositionForChild(group, child);
        lessons.performItemClick(null, lessons.getFlatListPosition(packed), 0);
    }

    /**
     * String.valueOf turns a null message into the text "null", so a dialog with no message fails
     * the equality check rather than throwing.
     */
    private String latestDialogMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Job 17: class info, statistics, exam, lessons, first comment, appointment code; a visitor joins, then a lesson opens. */
    @Test
    public void classDetailJoinAndPickALesson() throws Exception {
        // A teacher account that has not joined OPEN_CLASS, so the join button is visible.
        s = new CourseTestSupport(TEACHER, "李老师", TEACHER_TOKEN);
        open(OPEN_CLASS, "2024 新员工培训班");
        // One wait covers every request the screen sends: two lesson groups, the exam block with
        // its time limit, one comment and the study count. Asserting on any one of these alone
        // could run before its request answers.
        waitFor("lessons, exam and comment", () -> detail.mCourseListView.getExpandableListAdapter().getGroupCount() == 2
                && detail.linearTestInfo.getVisibility() == View.VISIBLE && detail.textTimeLimit.length() > 0
                && detail.mCourseCommentList.getCount() == 1
                && detail.textMyStudyNum.getText().length() > 0);
        assertEquals("考试时长: 60分钟", detail.textTimeLimit.getText().toString());
        assertEquals(View.VISIBLE, detail.btnJoinClass.getVisibility());

        // Before the user joins, the first lesson is refused with a dialog instead of opening.
        pickLesson(0, 0);
        assertEquals("必须加入了班级之后才能观看所有内容", latestDialogMessage());

        // The button is hidden only after the join succeeds. The screen also broadcasts
        // UPDATE_RELOAD_WEB, and the loop below looks for it among all broadcasts sent so far.
        detail.btnJoinClass.performClick();
        waitFor("the joined class", () -> detail.btnJoinClass.getVisibility() == View.GONE);
        boolean reload = false;
        // Using |= keeps the flag true once any recorded intent matches, wherever that intent
        // falls in the list.
        for (Intent i : shadowOf(s.app).getBroadcastIntents()) reload |= H5WebActivity.UPDATE_RELOAD_WEB.equals(i.getAction());
        assertTrue("the H5 page reloads", reload);

        // Now that the user is a member, the second lesson opens MusicDetailActivity.
        // getNextStartedActivity also removes that intent from the queue, so the next check sees
        // only later starts.
        pickLesson(0, 1);
        assertEquals(MusicDetailActivity.class.getName(), shadowOf(s.app).getNextStartedActivity().getComponent().getClassName());

        detail.ivCopy.performClick();
        // Polls until a clip exists; the check below then reads the first item's text and requires
        // the class's code prefix.
        waitFor("the appointment code", () -> ((ClipboardManager) s.app.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        assertTrue(((ClipboardManager) s.app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString().startsWith("QXY2024A-"));

        // Starting the exam opens a web screen whose newUrl extra carries the exam base-info id
        // and paper id from the class data.
        detail.textStartTest.performClick();
        assertTrue(shadowOf(s.app).getNextStartedActivity().getStringExtra("newUrl")
                .contains("testPaper?examBaseInfoId=e0a80001-0000-4000-8000-000000000001&examPaperId=f0a80001-0000-4000-8000-000000000001"));
    }

    /** Job 18: a member of an ended class previews the first lesson in the player and no other; the comments list and take a post. */
    @Test
    public void endedClassPreviewAndComments() throws Exception {
        // A student who is already a member of ENDED_CLASS, so no join button shows.
        s = new CourseTestSupport(STUDENT, "张同学", STUDENT_TOKEN);
        open(ENDED_CLASS, "2023 国学研修班");
        waitFor("the lessons", () -> detail.mCourseListView.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(View.GONE, detail.btnJoinClass.getVisibility());

        // The third lesson of the first group opens the player inside this activity rather than a
        // new one. idle() lets that fragment transaction commit before the fragment is looked up.
        pickLesson(0, 2);
        idle();
        FragmentVideoPlayBinding play = fragment(screen, VideoPlayFragment.class).getBinding();
        // For an ended class the player shows a hint and the play-hint layout, and its list holds
        // the three lessons.
        assertEquals("本班级已结业，仅可预览第一节内容", play.textClassHint.getText().toString());
        assertEquals(View.VISIBLE, play.layoutPlayHint.getVisibility());
        assertEquals(3, play.mPlayListView.getCount());
        // The preview button plays the first lesson; the wait ends when the player reports it is
        // playing.
        play.textPreview.performClick();
        waitFor("the first lesson", () -> play.mSuperPlayerView.getPlayState() == 1);
        // Row 1 of the play list is a later lesson, so an ended class refuses it with a toast.
        play.mPlayListView.performItemClick(null, 1, 0);
        assertEquals("暂无查看权限!", ShadowToast.getTextOfLatestToast());

        // Backing out of the player returns to the detail. Each click is followed by idle() so the
        // fragment change finishes before the next view is read.
        play.imageBack.performClick();
        idle();
        detail.textCommentMore.performClick();
        idle();
        ClassCommentListFragment comments = fragment(screen, ClassCommentListFragment.class);
        // The comment editor is a data-bound view added as the first child of linearContentMore2,
        // and DataBindingUtil.getBinding recovers its binding from that view.
        ClassCommentEditBinding edit = android.databinding.DataBindingUtil.getBinding(comments.getBinding().linearContentMore2.getChildAt(0));
        edit.editComment.setText("复习一遍");
        edit.btnSend.performClick();
        // Right after sending, the detail's own comment preview is still empty. It fills only
        // after the post answers, which the last wait shows.
        assertEquals(0, detail.mCourseCommentList.getCount());
        // Both conditions must hold on the same poll: the new comment is in the list and the toast
        // says it is waiting for review.
        waitFor("the posted comment", () -> comments.getBinding().mListView.getCount() == 1
                && "评论成功，正在审核中".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the detail's first comment", () -> detail.mCourseCommentList.getCount() == 1);
    }

    /** Rule: after a load-more of the comments fails, the next load-more asks for the same page, so none is skipped. */
    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        s = new CourseTestSupport(STUDENT, "张同学", STUDENT_TOKEN);
        // Posting 21 comments straight to the backend before the screen opens gives one full page
        // of 20 and exactly one comment on page two.
        for (int i = 0; i < 21; i++) s.post("api/CourseReview/Add", "Type=2&ReviewType=1&RelationId=" + ENDED_CLASS + "&ReviewContent=c" + i);
        open(ENDED_CLASS, "2023 国学研修班");
        detail.textCommentMore.performClick();
        idle();
        ActivityListBinding comments = fragment(screen, ClassCommentListFragment.class).getBinding();
        waitFor("the first page", () -> comments.mListView.getCount() == 20);
        // autoLoadmore starts the page-two request and idle() sends it out. Cancelling every call
        // on the shared OkHttp client then makes that request fail.
        comments.mRefreshLayout.autoLoadmore();
        idle();
        HttpManage.get().getOkhttp().dispatcher().cancelAll(); // the connection drops
        // Loading has stopped, so the failed request has finished. The next load-more must ask for
        // page two again and bring the count to 21. If page two were skipped, the count would stay
        // at 20 and the wait would time out.
        waitFor("the failed load-more", () -> !comments.mRefreshLayout.isLoading());
        comments.mRefreshLayout.autoLoadmore();
        waitFor("the second page", () -> comments.mListView.getCount() == 21);
    }

    /** Rules: an ended class is finished and not open; a visitor is asked to join before watching or commenting, and it refuses joins. */
    @Test
    public void endedClassRefusesVisitors() throws Exception {
        // A teacher who is not a member of ENDED_CLASS.
        s = new CourseTestSupport(TEACHER, "李老师", TEACHER_TOKEN);
        open(ENDED_CLASS, "2023 国学研修班");
        // The three flags are read straight after open(), by which time the class data has loaded.
        assertTrue(screen.isOverClass());
        assertFalse(screen.isOpenClass());
        assertFalse(screen.isJoinClass());
        waitFor("the lessons", () -> detail.mCourseListView.getExpandableListAdapter().getGroupCount() == 1);
        pickLesson(0, 0);
        assertEquals("必须加入了班级之后才能观看所有内容", latestDialogMessage());

        // As a non-member, sending a comment asks the user to join instead of posting.
        detail.textCommentMore.performClick();
        idle();
        ClassCommentListFragment comments = fragment(screen, ClassCommentListFragment.class);
        ClassCommentEditBinding edit = android.databinding.DataBindingUtil.getBinding(comments.getBinding().linearContentMore2.getChildAt(0));
        edit.editComment.setText("能加入吗");
        edit.btnSend.performClick();
        assertEquals("未加入当前班级，是否加入?", latestDialogMessage());
        // Agreeing sends a join request that the server refuses for an ended class, and the member
        // flag stays false.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the refusal", () -> "班级已结业".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isJoinClass());
    }
}
