/*
 * Checks the audio rules the job tests rely on, under Robolectric with a CourseTestSupport session
 * that starts as CLASSMATE. Before each test the audio singletons are cleared by reflection; the
 * AliMediaManage instance then supplies a MediaOperation that commands playback and a MediaHandler
 * from which its state is read. Service tests build MusicPlayService from the start intent the app
 * queued, and localLessons fills the playlist with local files whose durations come from
 * registered metadata, so they can play without the network. The remaining tests drive the detail
 * screens and check highlighted rows, dialogs, and PlayTime values parsed from the backend's JSON.
 */
package com.braravel.wayk;

import static com.braravel.wayk.AudioJobsTest.AUDIO_COURSE;
import static com.braravel.wayk.AudioJobsTest.ok;
import static com.braravel.wayk.CourseTestSupport.later;
import static com.braravel.wayk.CourseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.braravel.wayk.activity.music.CourseMusicDetailActivity;
import com.braravel.wayk.activity.music.MusicCommentListActivity;
import com.braravel.wayk.activity.music.MusicDetailActivity;
import com.braravel.wayk.media.QxyMusicService;
import com.braravel.wayk.viewmodel.MusicDetailViewModel;
import com.cydadex.library.utils.StringUtils;
import com.cydadex.media.media.AliMediaManage;
import com.cydadex.media.media.MediaHandler;
import com.cydadex.media.media.MediaList;
import com.cydadex.media.media.MediaOperation;
import com.cydadex.media.notice.MediaNoticeManage;
import com.cydadex.media.service.MusicPlayService;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The rules the audio jobs rest on: moving through the playlist, pause and seek, who may play and join. */
@RunWith(RobolectricTestRunner.class)
public class AudioRulesTest {
    /**
     * The session under test; whoMayPlayAndJoin closes it and swaps in a STUDENT session, which
     * close then closes.
     */
    private CourseTestSupport s;
    /**
     * Set only by startService, and nulled by a test that destroys it itself, so close destroys a
     * service at most once.
     */
    private ServiceController<MusicPlayService> service;
    private AliMediaManage manage;
    /**
     * Commands go through control and are checked on media; both come from the same manager, so a
     * change made through one shows in the other.
     */
    private MediaOperation control;
    private MediaHandler media;

    /** The audio singletons live as long as the process; each test starts, and leaves, a fresh process's state. */
    static void resetMedia() throws Exception {
        set(AliMediaManage.class, "mAliMediaManage", null);
        set(QxyMusicService.class, "mMediaSuspensionWindow", null);
        set(MediaNoticeManage.class, "mMediaNoticeManage", null);
        set(MusicPlayService.class, "mCurrentPlayMedia", null);
        set(MusicPlayService.class, "mPlayPosition", 0);
        set(MusicPlayService.class, "mTotalDuration", 0);
        set(MusicPlayService.class, "isPlaying", false);
    }

    /**
     * Passing null as the target works only because each named field is static; a renamed field
     * throws NoSuchFieldException and fails the test in setup.
     */
    private static void set(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        // setAccessible(true) lets the write go through whatever the field's access modifier is.
        f.setAccessible(true);
        f.set(null, value);
    }

    @Before
    public void start() throws Exception {
        // resetMedia runs before getInstance, so the manager, its operation and its handler are
        // read from the cleared singleton fields, not from the instance an earlier test used.
        resetMedia();
        manage = AliMediaManage.Companion.getInstance();
        control = manage.getMediaOperation();
        media = manage.getMediaHandler();
        s = new CourseTestSupport(CourseTestSupport.CLASSMATE, "王同学", CourseTestSupport.CLASSMATE_TOKEN);
    }

    @After
    public void close() throws Exception {
        // After the service is destroyed and the session closed, resetMedia clears what this test
        // left, so the next test class also starts from a cleared state.
        if (service != null) service.destroy();
        s.close();
        resetMedia();
    }

    private void startService() {
        // Builds the service from the intent queued on the application, as the system would, and
        // only creates it: no onStartCommand runs, so playback here is driven through control.
        service = Robolectric.buildService(MusicPlayService.class, shadowOf(s.app).getNextStartedService()).create();
    }

    /** Three local lessons of the offline cache, of the given lengths in seconds. */
    private void localLessons(int... seconds) throws Exception {
        // Adds one lesson per argument, so localLessons(4, 6) makes two lessons and
        // localLessons(60) makes one.
        for (int i = 0; i < seconds.length; i++) {
            File file = new File(s.app.getFilesDir(), "lesson" + i + ".mp3");
            // The file only has to exist; the duration the player reports comes from the metadata
            // registered for the same path, e.g. 4 seconds gives getTotalDuration 4000.
            Files.write(file.toPath(), new byte[]{1});
            // Durations are registered as millisecond strings: 60 becomes "60000".
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds[i] * 1000));
            MediaList m = new MediaList();
            m.setId("local-" + i);
            m.setCourseName("第" + (i + 1) + "讲");
            // Flagged local with the file as its save path, unlike the streamed lesson of
            // aDestroyedServiceStopsPlaying, which has only a course video URL.
            m.setLocalSourse(true);
            m.setSavePath(file.getPath());
            // Appended in order, so playlist position i holds local-i.
            manage.addMediaPlayMedia(m);
        }
    }

    @Test
    public void nextAndPreviousWrapAround() throws Exception {
        startService();
        localLessons(60, 60, 60);
        // From the last of three positions next wraps to 0, and back from 0 wraps to 2; a second
        // back then moves plainly to 1.
        control.selectPosition(2);
        control.next();
        assertEquals(0, media.getPlayPosition());
        assertEquals("local-0", media.getMedia().getId());
        control.back();
        assertEquals(2, media.getPlayPosition());
        control.back();
        assertEquals(1, media.getPlayPosition());
        assertEquals("local-1", media.getMedia().getId());
    }

    @Test
    public void aLessonThatEndsIsFollowedByTheNext() throws Exception {
        startService();
        localLessons(4, 6);
        control.selectPosition(0);
        waitFor("the first lesson playing", media::isPlaying);
        assertEquals(4000, media.getTotalDuration());
        // The first lesson lasts 4000 ms; 4100 ms is 100 past its end, by which point the handler
        // must have moved to local-1.
        later(4100);
        assertEquals("local-1", media.getMedia().getId());
        // The next lesson's playing state is checked only after another 100 ms.
        later(100);
        assertTrue(media.isPlaying());
        assertEquals(6000, media.getTotalDuration());
        // the last one wraps to the first
        later(6100);
        // 6100 ms covers the second lesson's 6000 and lands back on local-0, the same wrap that
        // next makes.
        assertEquals("local-0", media.getMedia().getId());
    }

    @Test
    public void pauseKeepsThePlaceAndSeekMovesIt() throws Exception {
        startService();
        localLessons(60);
        List<Integer> reported = new ArrayList<>();
        // Keeps every reported progress value in order; the checks below read the last entry as
        // the current place.
        media.addProgressChangeListener(reported::add);
        control.selectPosition(0);
        waitFor("playing", media::isPlaying);
        later(10_000);
        control.pause();
        assertFalse(media.isPlaying());
        // Cleared after the pause, so only reports made while paused are checked: at least two in
        // 3000 ms, all equal, and at least 9000 after 10_000 ms of play.
        reported.clear();
        later(3000);
        assertTrue(reported.size() >= 2);
        for (int place : reported) assertTrue("reported " + place, place == reported.get(0) && place >= 9000);
        // Seeking while paused: a second later the last report is exactly 30_000, so the place
        // moved while playback stayed paused.
        control.seekTo(30_000);
        later(1000);
        assertEquals(30_000, (int) reported.get(reported.size() - 1));
        control.play();
        later(5000);
        // Five seconds of play from 30_000 should read about 35_000; the lower bound of 34_000
        // allows a report that lags by up to a second.
        int now = reported.get(reported.size() - 1);
        assertTrue("reported " + now, now >= 34_000 && now <= 35_000);
    }

    /** A call pauses playback until it ends; another app taking the sound pauses it until the user plays. */
    @Test
    public void aCallPausesPlaybackUntilItEnds() throws Exception {
        startService();
        localLessons(60);
        control.selectPosition(0);
        waitFor("playing", media::isPlaying);
        // Added once playback is running, so reported holds only values from the call onward.
        List<Integer> reported = new ArrayList<>();
        media.addProgressChangeListener(reported::add);
        TelephonyManager phone = (TelephonyManager) s.app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(media.isPlaying());
        later(2000);
        int during = reported.get(reported.size() - 1);
        later(2000);
        // Two 2000 ms waits ending on the same last value show that the place held still through
        // the ringing call.
        assertEquals(during, (int) reported.get(reported.size() - 1));
        // IDLE resumes playback with no call to play: the last report then passes the value held
        // during the call.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        later(2000);
        assertTrue(reported.get(reported.size() - 1) > during);

        // another app takes the sound: playback pauses, and the user's play starts it again
        AudioManager audio = (AudioManager) s.app.getSystemService(Context.AUDIO_SERVICE);
        // Calls the listener of the audio focus request the player last made, as the system would
        // on a permanent loss of focus.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(media.isPlaying());
        later(1000);
        int paused = reported.get(reported.size() - 1);
        control.play();
        later(2000);
        assertTrue(media.isPlaying() && reported.get(reported.size() - 1) > paused);
    }

    /** A service that ends stops its lesson and takes no more commands, play-auth fetches or calls. */
    @Test
    public void aDestroyedServiceStopsPlaying() throws Exception {
        startService();
        localLessons(60);
        MediaList streamed = new MediaList();
        streamed.setId("streamed");
        streamed.setCourseName("第2讲");
        // A streamed lesson with only a course video URL, equal to AudioJobsTest.LESSON_1, so
        // playing it would need a play-auth fetch.
        streamed.setCourseVideoUrl("v0a80001-0000-4000-8000-000000000301");
        manage.addMediaPlayMedia(streamed);
        control.selectPosition(0);
        waitFor("playing", media::isPlaying);
        List<Integer> reported = new ArrayList<>();
        media.addProgressChangeListener(reported::add);
        // The listener was added before this switch to the streamed lesson; reported must stay
        // empty, so neither the switch nor anything after the destroy may report progress.
        control.selectPosition(1);
        service.destroy();
        // Nulled so that close does not destroy the service a second time.
        service = null;
        // After the destroy, a play command, a ringing call and 2000 ms of time must all leave the
        // handler silent and not playing.
        control.play();
        TelephonyManager phone = (TelephonyManager) s.app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        later(2000);
        assertTrue(reported.isEmpty());
        assertFalse(media.isPlaying());
    }

    /** A free lesson plays for anybody, the others once the course is joined; only a course that may be joined is. */
    @Test
    public void whoMayPlayAndJoin() throws Exception {
        // The same lesson is refused before the join and allowed after it; only the join in
        // between changes.
        assertFalse(mayPlay("v0a80001-0000-4000-8000-000000000303"));
        s.js.goToAudioCourseDetail(AUDIO_COURSE);
        MusicDetailActivity audio = s.follow(MusicDetailActivity.class).get();
        TextView join = audio.findViewById(R.id.textBtn);
        waitFor("the audio course", () -> "国学经典诵读".contentEquals(((TextView) audio.findViewById(R.id.textCourseName)).getText()));
        audio.findViewById(R.id.layoutJoinCourse).performClick();
        waitFor("joined", () -> "已加入".contentEquals(join.getText()));
        assertTrue(mayPlay("v0a80001-0000-4000-8000-000000000303"));

        // the student has not bought the paid course: it cannot be joined, nor commented on from its list
        s.close();
        // The first session is closed before this one is made; close later closes this second
        // session.
        s = new CourseTestSupport(CourseTestSupport.STUDENT, "张同学", CourseTestSupport.STUDENT_TOKEN);
        s.js.goToAudioCourseDetail(CourseTestSupport.PAID_COURSE);
        MusicDetailActivity paid = s.follow(MusicDetailActivity.class).get();
        waitFor("the paid course", () -> "项目管理实战".contentEquals(((TextView) paid.findViewById(R.id.textCourseName)).getText()));
        paid.findViewById(R.id.layoutJoinCourse).performClick();
        // The refusal is an AlertDialog carrying this message, read through its shadow.
        assertEquals("暂不能加入课程!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        paid.findViewById(R.id.textGoCommentList).performClick();
        // A null right view means the list offers this user no write-comment button; for the
        // teacher in AudioJobsTest, getRightView(0) opens the comment dialog.
        assertNull(s.follow(MusicCommentListActivity.class).get().getRightView(0));
    }

    private boolean mayPlay(String lesson) throws Exception {
        s.js.gotoEasyAudioCouseDetail(AUDIO_COURSE, lesson);
        CourseMusicDetailActivity screen = s.follow(CourseMusicDetailActivity.class).get();
        ListView list = screen.findViewById(R.id.mCourseListView);
        waitFor("the lessons", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        MusicDetailViewModel model = (MusicDetailViewModel) screen.getViewModel();
        // Polls up to 100 times, with a 20 ms real sleep and later(20) each round, about 2 s; if
        // permission never comes the loop runs out and the tap below meets the refusal.
        for (int i = 0; i < 100 && !model.isPlayPermission(); i++) { Thread.sleep(20); later(20); } // the answer, if it is yes
        // Cleared so that a dialog left by an earlier screen is not counted as this tap's refusal.
        ShadowAlertDialog.reset();
        list.getAdapter().getView(0, null, list).findViewById(R.id.layoutItem).performClick();
        // Counts as played only if the tap started an activity and no alert dialog appeared;
        // getNextStartedActivity also removes that intent from the queue.
        boolean played = shadowOf(s.app).getNextStartedActivity() != null;
        return played && ShadowAlertDialog.getLatestAlertDialog() == null;
    }

    /** The lesson picked in a class's list is the one highlighted and the one played, with the class's records. */
    @Test
    public void theLessonPickedInAClassIsTheOnePlayed() throws Exception {
        // Read before the screen opens, so the check after playing is relative: one record adds 15
        // to PlayTime.
        int before = classPlayTime("v0a80001-0000-4000-8000-000000000303");
        MusicDetailActivity.Companion.start(s.shell.get(), CourseTestSupport.ENDED_CLASS, 2, AUDIO_COURSE, true, false);
        MusicDetailActivity detail = s.follow(MusicDetailActivity.class).get();
        ListView lessons = detail.findViewById(R.id.mCourseListView);
        waitFor("the lessons", () -> lessons.getAdapter() != null && lessons.getAdapter().getCount() == 3);
        // Only the picked row, 2, takes the highlight colour text_EB4438; row 0 is checked to lack
        // it, so a screen that coloured every row would fail.
        assertEquals(StringUtils.getColorValue(R.color.text_EB4438),
                ((TextView) lessons.getAdapter().getView(2, null, lessons).findViewById(R.id.textName)).getCurrentTextColor());
        assertNotEquals(StringUtils.getColorValue(R.color.text_EB4438),
                ((TextView) lessons.getAdapter().getView(0, null, lessons).findViewById(R.id.textName)).getCurrentTextColor());
        // Playback starts from ivLivePlay, not from a row tap, yet the record must land on the
        // lesson picked at start.
        detail.findViewById(R.id.ivLivePlay).performClick();
        SuperPlayerView player = detail.findViewById(R.id.mSuperPlayerView);
        waitFor("playing", () -> player.getPlayState() == 1);
        waitFor("the class's record of the third lesson", ok(() -> classPlayTime("v0a80001-0000-4000-8000-000000000303") == before + 15));
    }

    /** The detail screen's player stands still, and records nothing, while the screen is away; it plays and records on when it is back. */
    @Test
    public void theDetailPlayerPausesWithItsScreen() throws Exception {
        s.js.goToAudioCourseDetail(AUDIO_COURSE);
        ActivityController<MusicDetailActivity> screen = s.follow(MusicDetailActivity.class);
        ListView lessons = screen.get().findViewById(R.id.mCourseListView);
        waitFor("the lessons", () -> lessons.getAdapter() != null && lessons.getAdapter().getCount() == 3);
        lessons.getAdapter().getView(0, null, lessons).findViewById(R.id.layoutItem).performClick();
        SuperPlayerView player = screen.get().findViewById(R.id.mSuperPlayerView);
        // The first AddVideoUserRecord answer is counted through LiveJobsTest.answers before the
        // pause, so a count of 1 is the baseline.
        waitFor("playing and its first record", () -> player.getPlayState() == 1 && LiveJobsTest.answers("AddVideoUserRecord") == 1);
        screen.pause();
        // Taken right after the pause, then compared within 0.01 after 30_000 ms of later, a real
        // 200 ms sleep and an idle, which give pending work the chance to move it.
        float at = player.getCurrentPlayTime();
        later(30_000);
        Thread.sleep(200);
        CourseTestSupport.idle();
        assertEquals("paused with the screen", at, player.getCurrentPlayTime(), 0.01f);
        assertEquals("no record while away", 1, LiveJobsTest.answers("AddVideoUserRecord"));
        screen.resume();
        later(15_000);
        // Resumed play for 15 s must add 15 to the saved time within half a second and bring the
        // second record.
        assertEquals(at + 15, player.getCurrentPlayTime(), 0.5f);
        waitFor("a record again", () -> LiveJobsTest.answers("AddVideoUserRecord") == 2);
    }

    /** This user's listening time of a lesson of the audio course in its class. */
    private int classPlayTime(String lesson) throws Exception {
        String all = s.api("api/ClassInfo/ClassCourseAndVideoList?classId=" + CourseTestSupport.ENDED_CLASS);
        // Takes the first PlayTime after the lesson id's first appearance, or -1 if there is none;
        // an id missing from the response makes indexOf -1, and substring then throws.
        Matcher m = Pattern.compile("\"PlayTime\":(\\d+)").matcher(all.substring(all.indexOf(lesson)));
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }
}
