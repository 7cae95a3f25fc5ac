package com.braravel.wayk;

import static com.braravel.wayk.CourseTestSupport.STUDENT;
import static com.braravel.wayk.CourseTestSupport.STUDENT_TOKEN;
import static com.braravel.wayk.CourseTestSupport.later;
import static com.braravel.wayk.CourseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.braravel.wayk.activity.ManuscriptDetailActivity;
import com.braravel.wayk.activity.music.CourseMusicDetailActivity;
import com.braravel.wayk.activity.music.MusicCommentListActivity;
import com.braravel.wayk.activity.music.MusicDetailActivity;
import com.braravel.wayk.activity.music.MusicPlayActivity;
import com.braravel.wayk.db.DBManage;
import com.braravel.wayk.viewmodel.MusicDetailViewModel;
import com.cydadex.library.utils.StringUtils;
import com.cydadex.media.media.AliMediaManage;
import com.cydadex.media.media.MediaHandler;
import com.cydadex.media.service.MusicPlayService;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.xuexiang.xfloatview.XFloatView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 20 to 23: the audio screens and the music service, as the H5 page and the screens start them. */
@RunWith(RobolectricTestRunner.class)
public class AudioJobsTest {
    /** The audio course of stubs/server/data.json: lesson 1 is free, 2 and 3 are not; the student has not joined. */
    static final String AUDIO_COURSE = "c0a80001-0000-4000-8000-000000000003";
    static final String LESSON_1 = "v0a80001-0000-4000-8000-000000000301", LESSON_2 = "v0a80001-0000-4000-8000-000000000302";
    private CourseTestSupport s;
    private ServiceController<MusicPlayService> service;

    @Before
    public void freshMedia() throws Exception {
        AudioRulesTest.resetMedia();
    }

    @After
    public void close() throws Exception {
        if (service != null) service.destroy();
        if (s != null) s.close();
        AudioRulesTest.resetMedia();
    }

    /** Job 20: detail, a lesson highlighted and played with its record, collect, join, download, comment and grade, manuscript, comments. */
    @Test
    public void audioCourseDetail() throws Exception {
        s = new CourseTestSupport(STUDENT, "张同学", STUDENT_TOKEN);
        s.js.goToAudioCourseDetail(AUDIO_COURSE);
        MusicDetailActivity detail = s.follow(MusicDetailActivity.class).get();
        TextView name = detail.findViewById(R.id.textCourseName), join = detail.findViewById(R.id.textBtn);
        ListView lessons = detail.findViewById(R.id.mCourseListView);
        waitFor("the detail and its lessons", () -> "国学经典诵读".contentEquals(name.getText())
                && lessons.getAdapter() != null && lessons.getAdapter().getCount() == 3);

        // a lesson: highlighted, played, its study record kept
        SuperPlayerView player = detail.findViewById(R.id.mSuperPlayerView);
        int before = playTime(LESSON_2);
        row(lessons, 1).findViewById(R.id.layoutItem).performClick();
        assertEquals(StringUtils.getColorValue(R.color.text_EB4438), ((TextView) row(lessons, 1).findViewById(R.id.textName)).getCurrentTextColor());
        waitFor("the chosen lesson playing", () -> player.getPlayState() == 1);
        waitFor("its study record", ok(() -> playTime(LESSON_2) == before + 15));

        // collect, then join (the free course may be joined)
        detail.findViewById(R.id.textCollect).performClick();
        waitFor("collected", () -> "已收藏".contentEquals(((TextView) detail.findViewById(R.id.textCollect)).getText()));
        detail.findViewById(R.id.layoutJoinCourse).performClick();
        waitFor("joined", () -> "已加入".contentEquals(join.getText()));

        // download mode: the ticked lesson goes to the offline cache, then the mode ends
        detail.findViewById(R.id.textDownloadCourse).performClick();
        assertEquals("下载", join.getText().toString());
        row(lessons, 0).findViewById(R.id.layoutItem).performClick();
        detail.findViewById(R.id.layoutJoinCourse).performClick();
        assertEquals("已加入", join.getText().toString());
        waitFor("the lesson in the offline cache", () -> DBManage.getInstance(s.app).isExistCache(AUDIO_COURSE, LESSON_1));

        // comment with a grade
        detail.findViewById(R.id.layoutWriteComment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.mRatingBar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.editComment)).setText("读得清楚");
        dialog.findViewById(R.id.btnDetermine).performClick();
        waitFor("the comment and the grade", ok(() -> s.api("api/AppCourseReview/UserClassReview?condition.classId=" + AUDIO_COURSE
                + "&condition.type=2").contains("读得清楚") && s.api("api/CourseInfo/AppDetail?command.id=" + AUDIO_COURSE).contains("\"ReviewRate\":80")));
        waitFor("the comment count", () -> "2条评论".contentEquals(((TextView) detail.findViewById(R.id.textCommentNum)).getText()));

        // manuscript and comment list
        row(lessons, 0).findViewById(R.id.layoutMore).performClick();
        s.follow(ManuscriptDetailActivity.class);
        detail.findViewById(R.id.textGoCommentList).performClick();
        assertEquals(AUDIO_COURSE, s.follow(MusicCommentListActivity.class).get().getIntent().getStringExtra("key1"));
    }

    /** Job 21: a lesson the user may not play is refused; a free one goes, with its list, to the music service and the player. */
    @Test
    public void easyAudioCourse() throws Exception {
        s = new CourseTestSupport(CourseTestSupport.TEACHER, "李老师", CourseTestSupport.TEACHER_TOKEN);
        service = startedMusicService();
        // a lesson the student may not play: told so
        s.js.gotoEasyAudioCouseDetail(AUDIO_COURSE, LESSON_2);
        CourseMusicDetailActivity denied = s.follow(CourseMusicDetailActivity.class).get();
        ListView lessons = denied.findViewById(R.id.mCourseListView);
        waitFor("the lessons", () -> lessons.getAdapter() != null && lessons.getAdapter().getCount() == 3);
        later(500);
        row(lessons, 1).findViewById(R.id.layoutItem).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(s.app).getNextStartedActivity());

        // the free lesson: the playlist goes to the music service, which plays it, and the player opens
        s.js.gotoEasyAudioCouseDetail(AUDIO_COURSE, LESSON_1);
        CourseMusicDetailActivity allowed = s.follow(CourseMusicDetailActivity.class).get();
        ListView list = allowed.findViewById(R.id.mCourseListView);
        waitFor("the lessons", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        waitFor("the permission", ((MusicDetailViewModel) allowed.getViewModel())::isPlayPermission);
        row(list, 0).findViewById(R.id.layoutItem).performClick();
        assertEquals(3, AliMediaManage.Companion.getInstance().getPlayList().size());
        MediaHandler media = AliMediaManage.Companion.getInstance().getMediaHandler();
        assertEquals(LESSON_1, media.getMedia().getId());
        s.follow(MusicPlayActivity.class);
        waitFor("the lesson playing", () -> { later(1300); return media.isPlaying(); });
        assertEquals(180_000, media.getTotalDuration());
    }

    /** Job 22: the service plays the list; the player's controls, the notification, the floating menu and its records, close. */
    @Test
    public void backgroundAudio() throws Exception {
        s = new CourseTestSupport(CourseTestSupport.CLASSMATE, "王同学", CourseTestSupport.CLASSMATE_TOKEN);
        ShadowSettings.setCanDrawOverlays(true);
        service = startedMusicService();
        s.js.gotoEasyAudioCouseDetail(AUDIO_COURSE, LESSON_1);
        CourseMusicDetailActivity course = s.follow(CourseMusicDetailActivity.class).get();
        ListView list = course.findViewById(R.id.mCourseListView);
        waitFor("the lessons", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        waitFor("the permission", ((MusicDetailViewModel) course.getViewModel())::isPlayPermission);
        row(list, 0).findViewById(R.id.layoutItem).performClick();
        ActivityController<MusicPlayActivity> screen = s.follow(MusicPlayActivity.class);
        MusicPlayActivity player = screen.get();
        MediaHandler media = AliMediaManage.Companion.getInstance().getMediaHandler();
        waitFor("the lesson playing", () -> { later(1300); return media.isPlaying(); });
        TextView total = player.findViewById(R.id.textAudioTotalProgress), now = player.findViewById(R.id.textAudioProgress);
        assertEquals("03:00", total.getText().toString());
        assertEquals("国学经典诵读", ((TextView) player.findViewById(R.id.textCourseName)).getText().toString());

        // pause, seek, next, previous
        player.findViewById(R.id.imagePlay).performClick();
        assertTrue(!media.isPlaying());
        SeekBar bar = player.findViewById(R.id.mAudioSeekBar);
        bar.setProgress(60_000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        later(1000);
        assertEquals("01:00", now.getText().toString());
        player.findViewById(R.id.imagePlayNext).performClick();
        assertEquals(LESSON_2, media.getMedia().getId());
        ListView playlist = player.findViewById(R.id.mCourseListView);
        assertEquals(3, playlist.getAdapter().getCount());
        assertEquals("", ((TextView) row(playlist, 1).findViewById(R.id.textPosition)).getText().toString());
        assertEquals("1", ((TextView) row(playlist, 0).findViewById(R.id.textPosition)).getText().toString());
        player.findViewById(R.id.layoutManuscript).performClick();
        s.follow(ManuscriptDetailActivity.class);
        player.findViewById(R.id.imagePlayBack).performClick();
        assertEquals(LESSON_1, media.getMedia().getId());
        waitFor("playing again", () -> { later(1300); return media.isPlaying(); });

        // the notification and its buttons (next, play / pause) reach the service
        NotificationManager notices = (NotificationManager) s.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(notices).getNotification(101);
        assertEquals(R.layout.music_notification, notice.contentView.getLayoutId());
        service.withIntent(notificationButton("2")).startCommand(0, 2);
        assertEquals(LESSON_2, media.getMedia().getId());
        waitFor("the next lesson playing", () -> { later(1300); return media.isPlaying(); });
        service.withIntent(notificationButton("1")).startCommand(0, 3);
        assertTrue(!media.isPlaying());
        service.withIntent(notificationButton("1")).startCommand(0, 4);
        assertTrue(media.isPlaying());

        // leaving the player shows the floating menu, whose tap opens the player again; records are kept while playing
        int before = playTime(LESSON_2);
        screen.pause().stop().destroy();
        XFloatView menu = floatingMenu();
        assertTrue(menu.isShow());
        later(31_000);
        waitFor("a listening record", ok(() -> playTime(LESSON_2) == before + 15));
        menu.getFloatRootView().performClick();

        // closing the player stops playback, the floating menu and the notification
        MusicPlayActivity again = s.follow(MusicPlayActivity.class).get();
        assertTrue(!menu.isShow());
        again.findViewById(R.id.textCloseMusicWindows).performClick();
        assertTrue(!media.isPlaying() && !menu.isShow() && shadowOf(notices).getNotification(101) == null);
    }

    /** Job 23: the comment list pages, takes a comment with a grade, and shows the empty view for a course without comments. */
    @Test
    public void audioComments() throws Exception {
        s = new CourseTestSupport(CourseTestSupport.TEACHER, "李老师", CourseTestSupport.TEACHER_TOKEN);
        for (int i = 1; i <= 21; i++) {
            s.post("api/CourseReview/Add", "Type=2&ReviewType=2&RelationId=" + AUDIO_COURSE + "&ReviewContent=第" + i + "条");
        }
        MusicCommentListActivity.Companion.start(s.shell.get(), AUDIO_COURSE, true, true, 0.0, "国学经典诵读");
        MusicCommentListActivity comments = s.follow(MusicCommentListActivity.class).get();
        ListView list = comments.findViewById(R.id.mListView);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        // load more gives the rest
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) comments.findViewById(R.id.mRefreshLayout)).autoLoadmore();
        waitFor("the second page", () -> list.getAdapter().getCount() == 22);

        // write a comment with a grade
        comments.getRightView(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.mRatingBar)).setRating(3);
        ((EditText) dialog.findViewById(R.id.editComment)).setText("很有收获");
        dialog.findViewById(R.id.btnDetermine).performClick();
        waitFor("posted and graded", ok(() -> "评论成功，正在审核中".equals(ShadowToast.getTextOfLatestToast())
                && s.api("api/CourseInfo/AppDetail?command.id=" + AUDIO_COURSE).contains("\"ReviewRate\":60")));

        // a course nobody commented on shows the empty view
        MusicCommentListActivity.Companion.start(s.shell.get(), CourseTestSupport.PAID_COURSE, false, true, 0.0, "项目管理实战");
        MusicCommentListActivity empty = s.follow(MusicCommentListActivity.class).get();
        waitFor("the empty view", () -> empty.findViewById(R.id.linearEmptyList).getVisibility() == View.VISIBLE);
    }

    static BooleanSupplier ok(Callable<Boolean> condition) {
        return () -> {
            try {
                return condition.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };
    }

    /** The MusicPlayService that App.initAll started, created as the system does. */
    private ServiceController<MusicPlayService> startedMusicService() {
        Intent started = shadowOf(s.app).getNextStartedService();
        assertEquals(MusicPlayService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(MusicPlayService.class, started).create();
    }

    /**
     * What the notification's button sends. (MediaNoticeManage reuses one Intent for its three PendingIntents, which
     * the system copies; Robolectric keeps the one object, so its saved intents all carry the last button's extra.)
     */
    private Intent notificationButton(String index) {
        return new Intent(s.app, MusicPlayService.class).setAction("action_notification").putExtra("button_index", index);
    }

    static XFloatView floatingMenu() throws Exception {
        Object window = com.braravel.wayk.media.QxyMusicService.Companion.getInstance();
        Field f = window.getClass().getDeclaredField("mWindowFloatingMusicMenu");
        f.setAccessible(true);
        return (XFloatView) f.get(window);
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** This user's listening time of one lesson, as the backend's lesson list shows it. */
    private int playTime(String lessonId) throws Exception {
        String all = s.api("api/CourseInfo/GetAppVideoList?courseId=" + AUDIO_COURSE);
        Matcher m = Pattern.compile("\"PlayTime\":(\\d+)").matcher(all.substring(all.indexOf(lessonId)));
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }
}
