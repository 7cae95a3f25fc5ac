/*
 * Both tests take the H5 bridge from a newly built H5WebActivity, log the student in through it,
 * then cache the first lesson of COURSE_ID: one through the course screen's download button and
 * its confirm dialog, one through js.videoCache. Each waits until that lesson's cache row reaches
 * "Complete", then checks the cache folder and list screens and playback, or the toast on asking a
 * second time. Activities are taken one at a time from the application's started-activity queue.
 */
package com.braravel.wayk.cache;

import static com.braravel.wayk.cache.CacheTestSupport.COURSE_ID;
import static com.braravel.wayk.cache.CacheTestSupport.await;
import static com.braravel.wayk.cache.CacheTestSupport.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.braravel.wayk.R;
import com.braravel.wayk.activity.CourseDetailPlayerActivity;
import com.braravel.wayk.activity.H5WebActivity;
import com.braravel.wayk.activity.VideoCacheFolderListActivity;
import com.braravel.wayk.activity.VideoCacheListActivity;
import com.braravel.wayk.activity.VideoPlayerActivity;
import com.braravel.wayk.app.App;
import com.braravel.wayk.fragments.CourseVideoListFragment;
import com.cydadex.library.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Job 29: a lesson cached from the course screen, or from the page, shows in js.openVideoCacheList's folder and list, and plays. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCacheJobTest {

    private static <T extends Activity> T follow(Class<T> type) {
        // Removes the intent from the queue; if nothing was started, next is null and the next
        // line throws.
        Intent next = shadowOf(BaseApplication.getApp()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is built with the started intent so its extras reach it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The H5 shell's bridge, the student logged in through it. */
    private static H5WebActivity.NativeInterface bridge() throws Exception {
        // No user is signed in here; the login arrives through the bridge below.
        CacheTestSupport.freshApp(null);
        App.getApp().initAll();
        H5WebActivity shell = Robolectric.buildActivity(H5WebActivity.class, new Intent()).setup().get();
        WebView web = shell.findViewById(R.id.mWebView);
        // The shell registers its bridge under the name "js", as the page calls it.
        H5WebActivity.NativeInterface js = (H5WebActivity.NativeInterface) shadowOf(web).getJavascriptInterface("js");
        js.saveLoginDataToNative("{\"userId\":\"5b1c2d3e-0000-4000-8000-000000000001\",\"accountName\":\"张同学\",\"access_token\":\"" + CacheTestSupport.TOKEN + "\"}");
        return js;
    }

    @Test
    public void aLessonCachedFromTheCourseScreenShowsInTheCacheAndPlays() throws Exception {
        H5WebActivity.NativeInterface js = bridge();
        js.goToCourseDetail("{\"Id\":\"" + COURSE_ID + "\"}", 1);
        CourseDetailPlayerActivity course = follow(CourseDetailPlayerActivity.class);
        ListView lessons = course.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CourseVideoListFragment)
                .map(f -> ((CourseVideoListFragment) f).getBinding().mListView).findFirst().get();
        // The lessons and the current item arrive from the backend, so both must be there before
        // the download button is used.
        await("the lessons", () -> lessons.getCount() == 4 && course.getViewModel().getMVideoCurrentItem() != null);
        ((HeaderViewListAdapter) lessons.getAdapter()).getView(0, null, lessons).findViewById(R.id.textDownload).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download runs off the main thread; its row in the cache database ends in "Complete".
        await("the lesson cached", () -> "Complete".equals(state("5285890781000101")));

        js.openVideoCacheList();
        VideoCacheFolderListActivity folders = follow(VideoCacheFolderListActivity.class);
        ListView folderList = folders.findViewById(R.id.mListView);
        // One folder for the one cached course, named after it.
        assertEquals(1, folderList.getCount());
        TextView name = folderList.getAdapter().getView(0, null, folderList).findViewById(R.id.textFolderName);
        assertEquals("高效沟通技巧", name.getText().toString());

        // Position 0 fires the list's item click listener with no view.
        folderList.performItemClick(null, 0, 0);
        VideoCacheListActivity list = follow(VideoCacheListActivity.class);
        ListView rows = list.findViewById(R.id.mListView);
        assertEquals(1, rows.getCount());
        TextView title = rows.getAdapter().getView(0, null, rows).findViewById(R.id.textTitle);
        assertEquals("第一讲 倾听", title.getText().toString());

        rows.performItemClick(null, 0, 0);
        // Peeked, not taken, so follow can still build the player; the "url" extra must name an
        // existing file, the cached copy.
        Intent play = shadowOf(BaseApplication.getApp()).peekNextStartedActivity();
        assertTrue(new File(play.getStringExtra("url")).isFile());
        VideoPlayerActivity player = follow(VideoPlayerActivity.class);
        AliyunVodPlayerView view = player.findViewById(R.id.mVideoView);
        // A one-slot array lets the listener lambda store the last state it saw.
        IAliyunVodPlayer.PlayerState[] seen = new IAliyunVodPlayer.PlayerState[1];
        view.setOnPlayerProgressListener((progress, state) -> seen[0] = state);
        // Runs 1.1 s of main looper time so the player reports progress at least once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(IAliyunVodPlayer.PlayerState.Started, seen[0]);
    }

    /** js.videoCache: an uncached lesson ends as a finished row of the cache; asked again, the user is told it is cached. */
    @Test
    public void thePageCachesALessonOnce() throws Exception {
        H5WebActivity.NativeInterface js = bridge();
        String lesson = "{\"Id\":\"v0a80001-0000-4000-8000-000000000101\",\"CourseId\":\"" + COURSE_ID + "\",\"CourseVideoName\":\"第一讲 倾听\","
                + "\"CourseVideoUrl\":\"5285890781000101\",\"ImgUrl\":\"files/cover.png\",\"CourseVideoLength\":300}";
        // The first call downloads the lesson.
        js.videoCache(lesson);
        await("the lesson cached", () -> "Complete".equals(state("5285890781000101")));
        js.videoCache(lesson);
        // Runs the main looper so the toast of the repeated request is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("该视频已存在缓存中", ShadowToast.getTextOfLatestToast());
    }
}
