/*
 * Exercises the course screens end to end under Robolectric. Each test logs a user in through
 * CourseTestSupport, starts a screen through the H5 bridge or a companion start method, builds the
 * started activity with follow(), and then checks both the views and the records the backend
 * stores. Player progress is driven by advancing the main looper's clock with later(). lessonValue
 * then reads ProgressTime or PlayTime back from the backend to show that study records were
 * posted. Requests answer on background threads, so most checks go through waitFor, and a few add
 * Thread.sleep so that late requests land before a value is asserted.
 */
package com.braravel.wayk;

import static com.braravel.wayk.CourseTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.braravel.wayk.activity.CourseDetailPlayerActivity;
import com.braravel.wayk.activity.CourseVideoPlayerActivity;
import com.braravel.wayk.activity.FullPlayerActivity;
import com.braravel.wayk.activity.H5WebActivity;
import com.braravel.wayk.activity.ManuscriptDetailActivity;
import com.braravel.wayk.fragments.CourseDetailFragment;
import com.braravel.wayk.fragments.CourseVideoIntruductionFragment;
import com.braravel.wayk.fragments.CourseVideoListFragment;
import com.cydadex.library.prefs.VideoPreferenceUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.player.superplayer.VideoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

/** Jobs 14, 15, 16 and 19: the course screens as the H5 page and the screens start them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {
    /**
     * Null only when a test fails before its support object is built, which is why tearDown checks
     * it.
     */
    private CourseTestSupport s;

    @After
    public void tearDown() {
        if (s != null) s.close();
    }

    /** The user's ProgressTime / PlayTime of one lesson, as the backend keeps it (unchecked, for waitFor's conditions). */
    private int lessonValue(String courseId, String lessonId, String field) {
        String list;
        try { list = s.api("api/CourseInfo/GetAppVideoList?courseId=" + courseId); } catch (Exception e) { throw new RuntimeException(e); }
        for (JsonElement e : JsonParser.parseString(list).getAsJsonObject().getAsJsonArray("Data")) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(lessonId)) return e.getAsJsonObject().get(field).getAsInt();
        }
        throw new AssertionError("no lesson " + lessonId);
    }

    /** Job 14: detail, video list, the first video resumes at its ProgressTime with study records, a tap plays another with one record per 15 s, related courses open. */
    @Test
    public void courseDetailPlaysWithRecords() throws Exception {
        s = new CourseTestSupport(CLASSMATE, "王同学", CLASSMATE_TOKEN);
        String first = "v0a80001-0000-4000-8000-000000000101";
        // One record with ProgressTime 42 is stored before the screen opens, so the first video
        // should resume at 42 seconds.
        s.post("api/AppCourseInfo/AddVideoUserRecord", "CourseId=" + FREE_COURSE + "&CourseVideoId=" + first + "&ShowTime=15&ProgressTime=42");

        s.js.goToCourseDetail("{\"Id\":\"" + FREE_COURSE + "\"}", 1);
        CourseDetailPlayerActivity a = s.follow(CourseDetailPlayerActivity.class).get();
        CourseDetailFragment detail = fragment(a, CourseDetailFragment.class);
        waitFor("the course detail", () -> "高效沟通技巧".contentEquals(detail.getBinding().textCourseName.getText()));
        ListView list = fragment(a, CourseVideoListFragment.class).getBinding().mListView;
        SuperPlayerView player = a.findViewById(R.id.mSuperPlayerView);
        waitFor("the first video", () -> player.getPlayState() == 1);
        // The list has a download header row above the three videos, so its count is 4. The resume
        // point is accepted within half a second of 42.
        assertEquals("download header and three videos", 4, list.getCount());
        assertEquals(42f, player.getCurrentPlayTime(), 0.5f);

        // Advancing the clock 15 s lets the player's record timer fire. Each poll advances another
        // 100 ms so the timer keeps running while the request answers. ProgressTime must then
        // reach 42 + 15 = 57.
        later(15_000);
        waitFor("the study record", () -> {
            later(100);
            return lessonValue(FREE_COURSE, first, "ProgressTime") >= 57;
        });

        // Row 2 is the second video because row 0 is the header. 1.3 s of clock lets the delayed
        // work of the switch run, and the new video starts near zero.
        list.performItemClick(null, 2, 0);
        later(1_300);
        waitFor("the second video", () -> player.getPlayState() == 1 && player.getCurrentPlayTime() < 5);
        // Tapping row 0, the header, must start nothing new: playback time stays under 10 s. The
        // sleep gives any request the tap sent time to answer before idle() runs its callbacks.
        list.performItemClick(null, 0, 0);
        later(1_300);
        Thread.sleep(300);
        idle();
        assertTrue("a tap on the download header plays nothing", player.getCurrentPlayTime() < 10);
        String second = "v0a80001-0000-4000-8000-000000000102";
        // The second video's first record carries 15 s of PlayTime, and after another 15 s of
        // clock it reaches 30. The sleep and the exact check of 30 show that a single record, not
        // two, is posted per 15 s after a lesson switch.
        waitFor("its first record", () -> lessonValue(FREE_COURSE, second, "PlayTime") == 15);
        later(15_000);
        waitFor("its next record", () -> lessonValue(FREE_COURSE, second, "PlayTime") >= 30);
        Thread.sleep(300);
        assertEquals("after a lesson switch, one record per 15 s of play", 30, lessonValue(FREE_COURSE, second, "PlayTime"));

        RecyclerView related = detail.getBinding().mHorizontalListView;
        waitFor("the related courses", () -> related.getAdapter().getItemCount() == 2);
        // The RecyclerView is measured and laid out at a fixed 1000 by 400 so that adapter
        // position 1 has a bound view holder to click.
        related.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        related.layout(0, 0, 1000, 400);
        // Clicking the second related course loads that course into the same screen, so the wait
        // watches the name field change.
        related.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linearItem).performClick();
        later(1_000);
        waitFor("the related course", () -> "项目管理实战".contentEquals(detail.getBinding().textCourseName.getText()));
    }

    /** Job 15: the study-way check lets a free lesson play on the Aliyun player with records, a finished one starts again next time; a locked one is refused and closes. */
    @Test
    public void easyVideoCourse() throws Exception {
        s = new CourseTestSupport(STUDENT, "张同学", STUDENT_TOKEN);
        String lesson = "v0a80001-0000-4000-8000-000000000401";
        // Opens the Aliyun-player screen for one lesson of the course whose lessons are all free.
        s.js.gotoEasyVideoCouseDetail(ALL_FREE_COURSE, lesson);
        ActivityController<CourseVideoPlayerActivity> screen = s.follow(CourseVideoPlayerActivity.class);
        CourseVideoPlayerActivity a = screen.get();
        CourseVideoIntruductionFragment intro = fragment(a, CourseVideoIntruductionFragment.class);
        waitFor("the introduction", () -> "消防安全常识".contentEquals(intro.getBinding().textCourseName.getText()));
        ListView list = fragment(a, CourseVideoListFragment.class).getBinding().mListView;
        waitFor("the download header and two videos", () -> list.getCount() == 3);
        AliyunVodPlayerView player = a.findViewById(R.id.mVideoView);
        // Each poll advances the clock 1 s, so the position rises above zero once the player has
        // started.
        waitFor("playback", () -> { later(1_000); return player.getCurrentPosition() > 0; });
        // 30 s of clock covers at least one 15 s record.
        later(30_000);
        waitFor("the study record", () -> lessonValue(ALL_FREE_COURSE, lesson, "PlayTime") >= 15);
        // Another 240 s plays the lesson to its end. After teardown, the resume position saved
        // under the lesson id is 0, so the lesson starts again next time; the -1 default would
        // show if nothing had been saved.
        later(240_000);
        screen.pause().stop().destroy();
        assertEquals("played to the end, then left", 0, VideoPreferenceUtils.getPrefInt(s.app, lesson, -1));

        // A lesson of the paid course is refused with a dialog. Its positive button closes the
        // screen, which isFinishing confirms.
        s.js.gotoEasyVideoCouseDetail(PAID_COURSE, "v0a80001-0000-4000-8000-000000000202");
        CourseVideoPlayerActivity locked = s.follow(CourseVideoPlayerActivity.class).get();
        waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "无权限播放!".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(locked.isFinishing());
    }

    /** Job 16: the manuscript screen shows the lesson's introduction html. */
    @Test
    public void manuscriptShowsTheIntroduction() throws Exception {
        s = new CourseTestSupport(STUDENT, "张同学", STUDENT_TOKEN);
        // The screen is started from the shell activity with the lesson id and title. Its html
        // arrives asynchronously, so the test waits for loadDataWithBaseURL before comparing the
        // data.
        ManuscriptDetailActivity.Companion.start("v0a80001-0000-4000-8000-000000000101", "第一讲 倾听", s.shell.get());
        ManuscriptDetailActivity a = s.follow(ManuscriptDetailActivity.class).get();
        WebView web = a.findViewById(R.id.mWebView);
        waitFor("the html", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>倾听的三个层次。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals("第一讲 倾听", ((android.widget.TextView) a.findViewById(R.id.textCourseName)).getText().toString());
    }

    /** Job 19: the full player plays the video it is given. */
    @Test
    public void fullPlayerPlaysTheGivenVideo() throws Exception {
        s = new CourseTestSupport(STUDENT, "张同学", STUDENT_TOKEN);
        // The video is given by app id, file id and sign rather than a URL. The player must report
        // state 1 right after setup, with no wait.
        VideoModel video = new VideoModel();
        video.appid = 1250000001;
        video.fileid = "5285890781000101";
        video.sign = "sign";
        FullPlayerActivity.Companion.start(s.shell.get(), video);
        FullPlayerActivity a = s.follow(FullPlayerActivity.class).get();
        SuperPlayerView player = a.findViewById(R.id.mSuperPlayerView);
        assertEquals(1, player.getPlayState());
    }

    /** Job 19: a video with its ID and bitrates comes through a parcelled intent, as between processes, and plays. */
    @Test
    public void fullPlayerTakesAParcelledVideo() throws Exception {
        s = new CourseTestSupport(STUDENT, "张同学", STUDENT_TOKEN);
        VideoModel video = new VideoModel();
        video.Id = "v0a80001-0000-4000-8000-000000000101";
        video.videoURL = LaunchTestSupport.backend() + "files/lesson.mp4";
        video.multiVideoURLs = Collections.singletonList(new VideoModel.VideoPlayerURL("高清", video.videoURL));
        FullPlayerActivity.Companion.start(s.shell.get(), video);
        // The started intent is written to a Parcel, rewound with setDataPosition(0) and
        // recreated, as happens between processes. For the checks below to pass, VideoModel's
        // parcel code must carry the Id and the bitrate titles across. Without the rewind,
        // createFromParcel would start reading at the end of the data.
        Parcel parcel = Parcel.obtain();
        shadowOf(s.app).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        VideoModel model = received.getParcelableExtra("videoModel");
        assertEquals(video.Id, model.Id);
        assertEquals("高清", model.multiVideoURLs.get(0).title);
        // The activity is built from the unparcelled intent, so it can play only from the model
        // copied through the parcel.
        FullPlayerActivity a = Robolectric.buildActivity(FullPlayerActivity.class, received).setup().get();
        assertEquals(1, ((SuperPlayerView) a.findViewById(R.id.mSuperPlayerView)).getPlayState());
    }
}
