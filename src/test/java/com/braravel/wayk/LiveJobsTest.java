/*
 * The tests drive the live screens through the H5 bridge `s.js` of a CourseTestSupport made per
 * test as student or teacher, follow each activity it starts and check its views, the backend
 * answers counted from the "http" log tag, and the live status read back with `s.api`. Each test
 * must call asStudent or asTeacher before anything else, since every helper and tearDown read `s`.
 * The push status of a live (0, 1 or 2 in these tests) decides its tab, the enter area of its row
 * and what its cover opens.
 */
package com.braravel.wayk;

import static com.braravel.wayk.CourseTestSupport.later;
import static com.braravel.wayk.CourseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.braravel.wayk.activity.live.AnchorPrepareActivity;
import com.braravel.wayk.activity.live.HotLiveActivity;
import com.braravel.wayk.activity.live.HotLiveListFragment;
import com.braravel.wayk.activity.live.IntroductionLiveActivity;
import com.braravel.wayk.activity.live.MyCameraPusherActivity;
import com.braravel.wayk.activity.live.MyLivePlayerActivity;
import com.braravel.wayk.activity.live.MyPlayerActivity;
import com.braravel.wayk.entity.CourseLiveEntity;
import com.google.gson.Gson;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.player.superplayer.VideoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 24 to 28 (lives) from the H5 page's bridge, and the rules they rest on, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    /** Lives of stubs/server/data.json: coming, on air, ended with replay, ended without. */
    private static final String COMING = "a0a80001-0000-4000-8000-000000000001", ON_AIR = "a0a80001-0000-4000-8000-000000000002",
            REPLAY = "a0a80001-0000-4000-8000-000000000003", ENDED = "a0a80001-0000-4000-8000-000000000004";
    /**
     * Null until asStudent or asTeacher runs; a test that calls neither makes tearDown throw
     * NullPointerException.
     */
    private CourseTestSupport s;

    @After
    public void tearDown() {
        s.close();
    }

    /**
     * The role matters: the list's rightBtn is visible for the teacher and INVISIBLE for the
     * student.
     */
    private void asStudent() throws Exception {
        s = new CourseTestSupport(CourseTestSupport.STUDENT, "张同学", CourseTestSupport.STUDENT_TOKEN);
    }

    private void asTeacher() throws Exception {
        s = new CourseTestSupport(CourseTestSupport.TEACHER, "李老师", CourseTestSupport.TEACHER_TOKEN);
    }

    /** The live list as js.goToHotLive opens it, its three tabs loaded. */
    private HotLiveActivity hotLive() throws Exception {
        // The bridge starts the list; follow builds the activity from that started intent.
        s.js.goToHotLive();
        HotLiveActivity hot = s.follow(HotLiveActivity.class).get();
        // Waits until all three tabs have an adapter with at least one row, so callers can read
        // rows of any tab at once.
        waitFor("three loaded tabs", () -> tabs(hot).stream().allMatch(f -> f.getMAdapter() != null && f.getMAdapter().getCount() > 0));
        return hot;
    }

    private static List<HotLiveListFragment> tabs(HotLiveActivity hot) {
        List<HotLiveListFragment> tabs = new ArrayList<>();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives the
        // fragments it adds, so the pages are found without a reference held by the activity; a
        // page not yet added comes back null.
        for (int i = 0; i < 3; i++)
            tabs.add((HotLiveListFragment) hot.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i));
        return tabs;
    }

    /** Row i of a tab as the list shows it. */
    private static View row(HotLiveListFragment tab, int i) {
        ListView list = tab.getView().findViewById(R.id.mListView);
        // Asking the adapter with a null convertView binds a fresh row for item i, whether or not
        // the list has laid out any children.
        return list.getAdapter().getView(i, null, list);
    }

    private IntroductionLiveActivity introduction(String id) throws Exception {
        // The page passes the live as JSON with its id under "Id".
        s.js.gotoLiveDetail("{\"Id\":\"" + id + "\"}");
        IntroductionLiveActivity intro = s.follow(IntroductionLiveActivity.class).get();
        // The entity is set once the detail answer arrives, so the caller can check the views
        // bound from it.
        waitFor("the live's detail", () -> intro.getMLiveEntity() != null);
        return intro;
    }

    /** How many answers the app received from the backend path, as the HTTP layer logs them. */
    static int answers(String path) {
        int n = 0;
        // Counts are cumulative over the test and match by substring, so a caller expecting 2 must
        // account for every earlier request to the same path.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("http")) if (item.msg.contains(path)) n++;
        return n;
    }

    /** The screen the last action started (not built). */
    private Intent started(Class<?> type) throws Exception {
        // Peeking leaves the intent queued, so the wait does not consume it;
        // getNextStartedActivity then removes it, so the next call sees the following start.
        waitFor(type.getSimpleName(), () -> shadowOf(s.app).peekNextStartedActivity() != null);
        Intent next = shadowOf(s.app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private String liveStatus(String id) throws Exception {
        // Keeps only the digit after "PushStatus":" in the body, e.g. {"PushStatus":"1",...} gives
        // "1"; if the field is missing the body comes back whole and the assert shows it.
        return s.api("api/AppCourseLive/GetLiveStatus/" + id).replaceAll(".*\"PushStatus\":\"(\\d)\".*", "$1");
    }

    /** Job 24: tabs all / on air / coming, rows with status, time, teacher; a row opens the introduction; the teacher button the anchor screen. */
    @Test
    public void liveListTabsRowsAndTeacherButton() throws Exception {
        // Only the teacher gets the visible rightBtn checked below.
        asTeacher();
        HotLiveActivity hot = hotLive();
        TabLayout tabLayout = hot.findViewById(R.id.mTabLayout);
        assertEquals("全部", tabLayout.getTabAt(0).getText());
        assertEquals("直播中", tabLayout.getTabAt(1).getText());
        assertEquals("待直播", tabLayout.getTabAt(2).getText());

        // Tab 1 holds lives on air; statusDecidesTheTabAndTheRow shows it has exactly one row.
        HotLiveListFragment onAir = tabs(hot).get(1);
        View live = row(onAir, 0);
        assertEquals("沟通技巧直播课", ((TextView) live.findViewById(R.id.textView1)).getText());
        assertEquals("正在直播", ((TextView) live.findViewById(R.id.tvPalyStatus)).getText());
        assertEquals("李老师", ((TextView) live.findViewById(R.id.tvAuthor)).getText());
        // The row shows start and end joined by a hyphen.
        assertEquals("2024-06-01 19:00:00-2099-06-01 21:00:00", ((TextView) live.findViewById(R.id.tvTime)).getText());
        live.performClick();
        // The row hands the live's id to the introduction as extra "ID".
        assertEquals(ON_AIR, started(IntroductionLiveActivity.class).getStringExtra("ID"));

        View teacherButton = hot.findViewById(R.id.rightBtn);
        assertEquals(View.VISIBLE, teacherButton.getVisibility());
        teacherButton.performClick();
        // The teacher button targets the live on air and passes its push URL as "URL"; the URL is
        // the assert message so a failure prints it.
        Intent anchor = started(AnchorPrepareActivity.class);
        assertEquals(ON_AIR, anchor.getStringExtra("ID"));
        assertTrue(anchor.getStringExtra("URL"), anchor.getStringExtra("URL").startsWith("rtmp://push.stub.test/live/"));
    }

    /** Job 25: detail, html description, teachers, share; the cover of a live on air enters it. */
    @Test
    public void introductionShowsTheLiveAndItsCoverEntersIt() throws Exception {
        asStudent();
        IntroductionLiveActivity intro = introduction(ON_AIR);
        assertEquals("沟通技巧直播课", ((TextView) intro.findViewById(R.id.tvDesc)).getText());
        assertEquals("李老师", ((TextView) intro.findViewById(R.id.tvAuthor)).getText());
        // The html description reaches the WebView through loadData, which the shadow records.
        assertTrue(shadowOf((android.webkit.WebView) intro.findViewById(R.id.webView)).getLastLoadData().data.contains("现场答疑。"));
        RecyclerView teachers = intro.findViewById(R.id.recyclerView);
        assertEquals(1, teachers.getAdapter().getItemCount());
        // The play mark on the cover shows for a live on air; lives not on air and without replay
        // keep it GONE.
        assertEquals(View.VISIBLE, intro.findViewById(R.id.ivLivePlay).getVisibility());

        intro.findViewById(R.id.ivShare).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        intro.findViewById(R.id.ivIcon).performClick();
        // For a live on air the cover opens the live player, not the replay player.
        assertEquals(ON_AIR, started(MyLivePlayerActivity.class).getStringExtra("ID"));
    }

    /** Job 26: the cover of an ended live with replay plays it from the saved position, recording the watch every 15 s. */
    @Test
    public void replayPlaysFromTheSavedPositionAndRecords() throws Exception {
        asStudent();
        // The saved position, in seconds and keyed by live id in "SHOW-TIME", is written before
        // the player opens so it starts from 42.
        s.app.getSharedPreferences("SHOW-TIME", 0).edit().putFloat(REPLAY, 42f).commit();
        introduction(REPLAY).findViewById(R.id.ivIcon).performClick();
        // Waits with peek so follow can still take the intent.
        waitFor("the replay player", () -> shadowOf(s.app).peekNextStartedActivity() != null);
        MyPlayerActivity player = s.follow(MyPlayerActivity.class).get();
        VideoModel video = player.getIntent().getParcelableExtra("videoModel");
        assertEquals("5285890781000901", video.fileid);
        assertEquals(1250000001, video.appid);
        SuperPlayerView view = player.findViewById(R.id.mSuperPlayerView);
        assertEquals(1, view.getPlayState());
        // Tolerance of 0.5 allows for the player's own rounding.
        assertEquals(42f, view.getCurrentPlayTime(), 0.5f);

        // After 15 s on screen one watch record goes out, as replay (LiveOrBack=2) with Flag 1,
        // and the saved position advances from 42 to 57.
        later(15_000);
        waitFor("a live user record", () -> answers("api/AppCourseLive/AddLiveUserRecord?") == 1);
        assertTrue(ShadowLog.getLogsForTag("http").stream().anyMatch(l -> l.msg.contains("LiveOrBack=2") && l.msg.contains("\"Flag\":1")));
        assertEquals(57f, s.app.getSharedPreferences("SHOW-TIME", 0).getFloat(REPLAY, 0), 0.5f);
    }

    /** Job 27: the anchor screen shows the live and publishes to the pusher, which pushes and opens the live record. */
    @Test
    public void anchorPublishesAndThePusherOpensTheRecord() throws Exception {
        asTeacher();
        // The list's teacher button is the way in to the anchor screen.
        hotLive().findViewById(R.id.rightBtn).performClick();
        waitFor("the anchor screen", () -> shadowOf(s.app).peekNextStartedActivity() != null);
        AnchorPrepareActivity anchor = s.follow(AnchorPrepareActivity.class).get();
        // The camera permission is the first one asked for.
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(anchor).getLastRequestedPermission().requestedPermissions[0]);
        // The title appears only once the live's data has loaded.
        waitFor("the live's title", () -> anchor.getCourse() != null);
        assertEquals("沟通技巧直播课", ((TextView) anchor.findViewById(R.id.anchor_tv_title)).getText());

        anchor.findViewById(R.id.anchor_btn_publish).performClick();
        MyCameraPusherActivity pusher = s.follow(MyCameraPusherActivity.class).get();
        assertTrue(((TextView) pusher.findViewById(R.id.pusher_et_rtmp_url)).getText().toString().startsWith("rtmp://push.stub.test/live/"));
        // Pressing start opens one live record for the live on air; the button turns to the pause
        // label and the backend reports status "1".
        pusher.findViewById(R.id.pusher_btn_start).performClick();
        waitFor("the live record opened", () -> answers("AppCourseLive/OpenLiveRecord/" + ON_AIR) == 1);
        assertEquals(MyCameraPusherActivity.STATE_PUSHING, pusher.getPushState());
        assertEquals("暂停直播", ((Button) pusher.findViewById(R.id.pusher_btn_start)).getText());
        assertEquals("1", liveStatus(ON_AIR));
    }

    /** Job 28: the enter area of a live on air opens the player, which asks the status, then the play URL, and plays it. */
    @Test
    public void livePlayerPlaysTheLiveOnAir() throws Exception {
        asStudent();
        // clInto is the enter area, visible only on rows of status 1.
        row(tabs(hotLive()).get(1), 0).findViewById(R.id.clInto).performClick();
        MyLivePlayerActivity player = s.follow(MyLivePlayerActivity.class).get();
        // The player asks for the play URL after the status; one answer must arrive.
        waitFor("the play url", () -> answers("AppCourseLive/GetPlayUrl/?") == 1);
        // The loading image going GONE marks playback.
        waitFor("playing", () -> player.findViewById(R.id.loadingImageView).getVisibility() == View.GONE);
        assertEquals("正在直播", ((TextView) player.findViewById(R.id.titleTv)).getText());
        // No toast means no error was reported while starting.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Rule: each tab lists the lives of its status; the enter area and the dot follow the status. */
    @Test
    public void statusDecidesTheTabAndTheRow() throws Exception {
        asStudent();
        HotLiveActivity hot = hotLive();
        // INVISIBLE, not GONE, for the student, so the title bar keeps its layout.
        assertEquals(View.INVISIBLE, hot.findViewById(R.id.rightBtn).getVisibility());
        List<HotLiveListFragment> tabs = tabs(hot);
        // Expected statuses per tab in list order: all {0, 1, 2, 2}, on air {1}, coming {0}.
        int[][] statuses = {{0, 1, 2, 2}, {1}, {0}};
        for (int t = 0; t < 3; t++) {
            List<CourseLiveEntity> rows = tabs.get(t).getMAdapter().getListData();
            assertEquals(statuses[t].length, rows.size());
            for (int i = 0; i < rows.size(); i++) {
                assertEquals((Integer) statuses[t][i], rows.get(i).getPushStatus());
                View row = row(tabs.get(t), i);
                // The enter area shows exactly for status 1.
                assertEquals(statuses[t][i] == 1 ? View.VISIBLE : View.GONE, row.findViewById(R.id.clInto).getVisibility());
            }
        }
        List<CourseLiveEntity> all = tabs.get(0).getMAdapter().getListData();
        // Both rows of status 2 get different labels, so the label rests on more than the status.
        assertEquals("未开始", all.get(0).getPushStatusString());
        assertEquals("回看", all.get(2).getPushStatusString());
        assertEquals("已结束", all.get(3).getPushStatusString());
    }

    /** Rule: the cover of a coming live, or of an ended one without replay, opens nothing. */
    @Test
    public void coverOfALiveNotOnAirWithoutReplayOpensNothing() throws Exception {
        asStudent();
        for (String id : new String[]{COMING, ENDED}) {
            IntroductionLiveActivity intro = introduction(id);
            // tvNotStart shows for the coming live only.
            assertEquals(id.equals(COMING) ? View.VISIBLE : View.GONE, intro.findViewById(R.id.tvNotStart).getVisibility());
            assertEquals(View.GONE, intro.findViewById(R.id.ivLivePlay).getVisibility());
            intro.findViewById(R.id.ivIcon).performClick();
            // Clicking the cover fetches the detail again; the wait for a second answer for this
            // id makes sure the click was handled before checking that nothing opened.
            waitFor("the detail again", () -> answers("AppCourseLive/Detail/" + id) == 2);
            later(1000);
            // After another second the started-activity queue is still empty.
            assertNull(shadowOf(s.app).getNextStartedActivity());
        }
    }

    /** Rule: an ended live whose detail leaves out EnablePlayback offers no replay. */
    @Test
    public void endedLiveWithoutThePlaybackFlagOffersNoReplay() throws Exception {
        asStudent();
        IntroductionLiveActivity intro = introduction(ENDED);
        // Setting the LiveData directly redraws the screen from an entity without EnablePlayback
        // and without any request.
        intro.getViewModel().getLiveDetail().setValue(new Gson().fromJson("{\"Id\":\"" + ENDED + "\",\"Title\":\"年会彩排\",\"PushStatus\":2}", CourseLiveEntity.class));
        assertEquals(View.GONE, intro.findViewById(R.id.ivLivePlay).getVisibility());
    }

    /** Rule: the replay records every 15 s while on screen, stops recording when it is left and records again when back. */
    @Test
    public void replayRecordsEveryPeriodWhileOnScreen() throws Exception {
        asStudent();
        VideoModel video = new VideoModel();
        video.fileid = "5285890781000901";
        // Starts the replay player straight from the introduction, skipping the cover.
        MyPlayerActivity.Companion.start(introduction(REPLAY), video, REPLAY);
        org.robolectric.android.controller.ActivityController<MyPlayerActivity> player = s.follow(MyPlayerActivity.class);
        // At 14 s no record yet; at 30 s the second one, as one is sent per 15 s.
        later(14_000);
        assertEquals(0, answers("AddLiveUserRecord?"));
        later(16_000);
        waitFor("two records", () -> answers("AddLiveUserRecord?") == 2);
        // While paused, 60 s of clock produce no record; the short sleep and idle let any late
        // request land before the count is checked.
        player.pause();
        later(60_000);
        Thread.sleep(200);
        CourseTestSupport.idle();
        assertEquals(2, answers("AddLiveUserRecord?"));
        // Resuming restarts the period, so 15 s later the third record arrives.
        player.resume();
        later(15_000);
        waitFor("a record again", () -> answers("AddLiveUserRecord?") == 3);
    }

    /** Rule: pushing -> paused (record stopped) -> pushing (record resumed); a bad URL leaves it idle with a warning. */
    @Test
    public void pushStateChanges() throws Exception {
        asTeacher();
        // Starts the pusher directly with a push URL, without going through the anchor screen.
        MyCameraPusherActivity.Companion.start(introduction(ON_AIR), ON_AIR, "rtmp://push.stub.test/live/x");
        MyCameraPusherActivity pusher = s.follow(MyCameraPusherActivity.class).get();
        Button start = pusher.findViewById(R.id.pusher_btn_start);
        // Idle state shows the start label.
        assertEquals("开始直播", start.getText());
        start.performClick();
        waitFor("the record opened", () -> answers("OpenLiveRecord/" + ON_AIR) == 1);
        // A second press pauses: stops the push record and the backend status goes to "2".
        start.performClick();
        assertEquals(MyCameraPusherActivity.STATE_PAUSED, pusher.getPushState());
        assertEquals("继续直播", start.getText());
        waitFor("the record stopped", () -> answers("StopLivePush/" + ON_AIR) == 1);
        assertEquals("2", liveStatus(ON_AIR));
        // A third press resumes: resumes the push record and the status returns to "1".
        start.performClick();
        waitFor("the record resumed", () -> answers("ResumeLivePush/" + ON_AIR) == 1);
        assertEquals(MyCameraPusherActivity.STATE_PUSHING, pusher.getPushState());
        assertEquals("1", liveStatus(ON_AIR));

        // An empty push URL, started from the pusher itself.
        MyCameraPusherActivity.Companion.start(pusher, ON_AIR, "");
        MyCameraPusherActivity bad = s.follow(MyCameraPusherActivity.class).get();
        // Pressing start with no URL keeps the state idle and shows the network warning.
        bad.findViewById(R.id.pusher_btn_start).performClick();
        CourseTestSupport.idle();
        assertEquals(MyCameraPusherActivity.STATE_IDLE, bad.getPushState());
        assertEquals(View.VISIBLE, bad.findViewById(R.id.pusher_tv_net_error_warning).getVisibility());
    }
}
