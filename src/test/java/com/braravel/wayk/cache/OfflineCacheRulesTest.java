/*
 * Tests of the offline lesson cache, run under Robolectric against a backend the test run
 * provides. Each test starts with freshApp(USER), takes the DBManage and QxuAliyunDownloadManage
 * singletons, and inserts one course folder row. It then drives downloads through the manager or
 * the cache activities. Results are read back as FileCache rows, mostly by polling a row's
 * download state with await until it reads Complete, Error, Start or Stop. Two tests also run a
 * local HttpServer or call the SDK downloader directly, to check stop and resume and to check
 * where a file is saved.
 */
package com.braravel.wayk.cache;

import static com.braravel.wayk.cache.CacheTestSupport.COURSE_ID;
import static com.braravel.wayk.cache.CacheTestSupport.await;
import static com.braravel.wayk.cache.CacheTestSupport.firstLesson;
import static com.braravel.wayk.cache.CacheTestSupport.freshApp;
import static com.braravel.wayk.cache.CacheTestSupport.lesson;
import static com.braravel.wayk.cache.CacheTestSupport.only;
import static com.braravel.wayk.cache.CacheTestSupport.row;
import static com.braravel.wayk.cache.CacheTestSupport.settle;
import static com.braravel.wayk.cache.CacheTestSupport.signIn;
import static com.braravel.wayk.cache.CacheTestSupport.state;
import static com.braravel.wayk.cache.CacheTestSupport.videoCacheDir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.braravel.wayk.R;
import com.braravel.wayk.activity.music.MusicPlayActivity;
import com.braravel.wayk.app.App;
import com.braravel.wayk.entity.VideoItem;
import com.cydadex.media.media.AliMediaManage;
import com.cydadex.media.media.MediaHandler;
import com.cydadex.media.service.MusicPlayService;
import com.braravel.wayk.activity.VideoCacheFolderListActivity;
import com.braravel.wayk.activity.VideoCacheListActivity;
import com.braravel.wayk.aliyun.QxuAliyunDownloadManage;
import com.braravel.wayk.db.DBManage;
import com.braravel.wayk.media.FileCache;
import com.braravel.wayk.media.MediaCacheInfo;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.okhttp.http.HttpManage;
import com.cydadex.library.http.HttpUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The rules the offline cache (job 29) rests on: row states, per-user rows, delete, start / stop, the save path. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCacheRulesTest {
    /**
     * The signed-in user for every test; rowsBelongToTheUserWhoDownloaded switches away from it
     * and back to show that rows are kept per user.
     */
    private static final String USER = "5b1c2d3e-0000-4000-8000-000000000001";
    private DBManage db;
    private QxuAliyunDownloadManage manage;

    @Before
    public void setUp() throws Exception {
        // The app must be fresh and signed in before the singletons below are fetched, so that db
        // and manage see this test's user and data.
        freshApp(USER);
        db = DBManage.getInstance(BaseApplication.getApp());
        manage = QxuAliyunDownloadManage.Companion.getInstance(BaseApplication.getApp());
        // The folder row that folder() and the list activities read; its course id is the one
        // firstLesson() and the inserted rows use.
        db.insertCourseInfo(MediaCacheInfo.getMediaCacheInfo(COURSE_ID, "高效沟通技巧", "files/cover.png", 0, "课程简介"));
    }

    /**
     * Expects exactly one folder row, the one from setUp, and hands it to the list activity as its
     * "key1" extra.
     */
    private MediaCacheInfo folder() {
        return only(db.getAllMediaCacheInfo());
    }

    @Test
    public void rowsGoFromPrepareToCompleteOrError() throws Exception {
        // The second argument is 0 here and 1 in the audio test, which ends in .mp3; the second
        // lesson's vid is meant to end in Error, so one call covers both outcomes.
        manage.download(Arrays.asList(firstLesson(), lesson("v-missing", "不存在的课", "no-such-vid")), 0);
        await("both rows settled", () -> "Complete".equals(state("5285890781000101")) && "Error".equals(state("no-such-vid")));

        FileCache done = row("5285890781000101");
        File file = new File(done.getSavePath());
        // The file is named after the lesson title: "第一讲 倾听" becomes "第一讲 倾听.mp4" inside
        // videoCacheDir.
        assertEquals(new File(videoCacheDir(), "第一讲 倾听.mp4").getCanonicalPath(), file.getCanonicalPath());
        assertTrue(file.length() > 0);
        // Only the failed row is listed, so the Complete row is not counted as an error.
        assertEquals(Collections.singletonList("no-such-vid"), vids(db.getAllDownloadErrorFiles()));
    }

    @Test
    public void audioRowsComeWithStsAndPlayFromTheMusicList() throws Exception {
        // initAll is expected to start MusicPlayService; Robolectric only records a started
        // service, so the test builds it from that intent to give playback a running service.
        App.getApp().initAll();
        Robolectric.buildService(MusicPlayService.class, shadowOf(BaseApplication.getApp()).getNextStartedService()).create();
        String audioCourse = "c0a80001-0000-4000-8000-000000000003";
        // A second folder with type 1, the audio course, alongside the video folder from setUp.
        db.insertCourseInfo(MediaCacheInfo.getMediaCacheInfo(audioCourse, "国学经典诵读", "files/cover.png", 1, "诵读"));
        VideoItem lesson = new VideoItem("v0a80001-0000-4000-8000-000000000301", "论语·学而", audioCourse, 180, "5285890781000301", null, "files/cover.png", 1, 1, 0, 0);
        // Mode 1 saves the lesson as audio, so the title "论语·学而" becomes "论语·学而.mp3".
        manage.download(Collections.singletonList(lesson), 1);
        await("downloaded", () -> db.getFileCache(audioCourse).size() == 1 && "Complete".equals(db.getFileCache(audioCourse).get(0).getDownloadState()));
        String savePath = db.getFileCache(audioCourse).get(0).getSavePath();
        assertTrue(savePath.endsWith("论语·学而.mp3"));
        // The stand-in's small file carries no audio header; give it the lesson's length as a real file would.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(savePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "180000");

        MediaCacheInfo folder = null;
        // Two folder rows now exist, so the audio one is picked by course id instead of with
        // folder().
        for (MediaCacheInfo f : db.getAllMediaCacheInfo()) if (f.getCourseId().equals(audioCourse)) folder = f;
        Intent open = new Intent(BaseApplication.getApp(), VideoCacheListActivity.class).putExtra("key1", folder);
        ListView rows = Robolectric.buildActivity(VideoCacheListActivity.class, open).setup().get().findViewById(R.id.mListView);
        // Tapping the first cached audio row should open the music player, not a video screen.
        rows.performItemClick(null, 0, 0);

        assertEquals(MusicPlayActivity.class.getName(), shadowOf(BaseApplication.getApp()).getNextStartedActivity().getComponent().getClassName());
        MediaHandler media = AliMediaManage.Companion.getInstance().getMediaHandler();
        // Each poll advances the main looper by 500 ms so that the player's posted work runs; it
        // passes once the player is playing the very file that was downloaded.
        await("playing the cached file", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return media.isPlaying() && savePath.equals(media.getMedia().getSavePath());
        });
    }

    @Test
    public void errorRowsAreQueuedAgainOnceWhenTheFolderOpens() throws Exception {
        // An Error row written straight to the database, with no download behind it, as a failed
        // earlier download would leave it.
        FileCache cache = new FileCache();
        cache.setCourseId(COURSE_ID);
        cache.setMediaId("v0a80001-0000-4000-8000-000000000102");
        cache.setMediaName("第二讲 表达");
        cache.setVid("5285890781000102");
        cache.setDownloadState(AliyunDownloadMediaInfo.Status.Error.name());
        db.insertMediaCache(cache);

        // Opening the folder list is what queues Error rows again; nothing else starts this
        // download.
        ActivityController<VideoCacheFolderListActivity> folder = Robolectric.buildActivity(VideoCacheFolderListActivity.class).setup();
        await("the Error row downloaded again", () -> "Complete".equals(state("5285890781000102")));

        // Marks the row Error once more; a pause and resume of the same screen must leave it
        // alone, which is the "once" in the test name.
        db.updateDownloadState(AliyunDownloadMediaInfo.Status.Error.name(), "5285890781000102");
        folder.pause().resume();
        // Gives a wrongly started download time to move the state off Error before the check.
        settle(1500);
        assertEquals("not queued again on resume", "Error", state("5285890781000102"));
    }

    @Test
    public void rowsBelongToTheUserWhoDownloaded() throws Exception {
        manage.download(Collections.singletonList(firstLesson()), 0);
        await("downloaded", () -> "Complete".equals(state("5285890781000101")));
        String mediaId = firstLesson().getId();

        // Under another user the same course and lesson are invisible: no row, no lesson list and
        // no folder.
        signIn("another-user");
        assertFalse(db.isExistCache(COURSE_ID, mediaId));
        assertTrue(db.getFileCache(COURSE_ID).isEmpty());
        assertTrue(db.getAllMediaCacheInfo().isEmpty());

        // Signing back in brings the rows back, and the folder counts the one cached lesson.
        signIn(USER);
        assertTrue(db.isExistCache(COURSE_ID, mediaId));
        assertEquals(1, folder().getCacheSize());
    }

    @Test
    public void longPressDeletesTheFileAndTheRow() throws Exception {
        manage.download(Collections.singletonList(firstLesson()), 0);
        await("downloaded", () -> "Complete".equals(state("5285890781000101")));
        File file = new File(row("5285890781000101").getSavePath());
        ActivityController<VideoCacheFolderListActivity> folder = Robolectric.buildActivity(VideoCacheFolderListActivity.class).setup();
        ListView folders = folder.get().findViewById(R.id.mListView);
        assertEquals(1, folders.getAdapter().getCount());

        Intent open = new Intent(folder.get(), VideoCacheListActivity.class).putExtra("key1", folder());
        VideoCacheListActivity list = Robolectric.buildActivity(VideoCacheListActivity.class, open).setup().get();
        ListView rows = list.findViewById(R.id.mListView);
        // Calls the long-click listener directly with a null view; the delete dialog needs only
        // the position.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog's button posted, so the row, the file and the list are all gone
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, rows.getAdapter().getCount());
        assertFalse(file.exists());
        assertTrue(db.getFileCache(COURSE_ID).isEmpty());
        // The folder list reloads on resume; with its only lesson deleted the folder row
        // disappears too and the empty layout shows.
        folder.pause().resume();
        assertEquals("no folder left", 0, folders.getAdapter().getCount());
        assertEquals(View.VISIBLE, folder.get().findViewById(R.id.mEmptyLayout).getVisibility());
    }

    @Test
    public void aTitleLeadingOutOfVideoCacheIsNotSaved() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("CourseVideoUrl", "5285890781000101");
        // A real play auth for the first lesson's vid, read from the "Data" field of the backend's
        // answer.
        String playAuth = new JSONObject(HttpManage.get().syncPost(HttpUtils.AddressUrl.GET_VIDEO_AUTH, params)).getString("Data");
        final boolean[] prepared = {false};
        // Listens on the SDK's own downloader, so the test learns the media was prepared even if
        // the manager drops it.
        AliyunDownloadManager.getInstance(BaseApplication.getApp()).addDownloadInfoListener(new Listener() {
            @Override
            public void onPrepared(java.util.List<AliyunDownloadMediaInfo> infos) {
                prepared[0] = true;
            }
        });
        AliyunPlayAuth.AliyunPlayAuthBuilder builder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        builder.setVid("5285890781000101");
        builder.setQuality("LD");
        builder.setPlayAuth(playAuth);
        // If this title were used as the file name, it would point two directories above
        // videoCacheDir, the very spot the last assert checks.
        builder.setTitle("../../escaped.mp4");
        manage.prepareDownloadMedia(builder.build());
        await("prepared", () -> prepared[0]);

        // The prepared media must not be queued for download.
        assertTrue(manage.getDownloadingMedias().isEmpty());
        // Leaves time for any late write to reach the disk before the check.
        settle(300);
        assertFalse(new File(videoCacheDir().getParentFile().getParentFile(), "escaped.mp4").exists());
    }

    @Test
    public void listRowsStopAndStartTheirDownload() throws Exception {
        // 400 000 bytes: the first request gets 200 000 at once, then one byte every 50 ms, 400 ×
        // 50 ms = 20 s, so the download is still running while the test stops it.
        HttpServer slow = slowServer(400_000);
        // The row's vid is a plain URL on the local server, and the prepared media uses the same
        // URL.
        String vid = "http://127.0.0.1:" + slow.getAddress().getPort() + "/lesson.mp4";
        try {
            FileCache cache = new FileCache();
            cache.setCourseId(COURSE_ID);
            cache.setMediaId("slow-lesson");
            cache.setMediaName("慢速课");
            cache.setVid(vid);
            cache.setDownloadState(AliyunDownloadMediaInfo.Status.Prepare.name());
            db.insertMediaCache(cache);
            AliyunPlayAuth.AliyunPlayAuthBuilder builder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
            builder.setVid(vid);
            builder.setQuality("LD");
            builder.setPlayAuth("auth");
            manage.prepareDownloadMedia(builder.build());
            await("started", () -> "Start".equals(state(vid)));

            Intent open = new Intent(BaseApplication.getApp(), VideoCacheListActivity.class).putExtra("key1", folder());
            VideoCacheListActivity list = Robolectric.buildActivity(VideoCacheListActivity.class, open).setup().get();
            ListView rows = list.findViewById(R.id.mListView);
            // Tracks what the first row shows as the adapter reports changes, since no real layout
            // pass redraws the list here.
            Screen row = new Screen(rows);
            // While bytes arrive, the state text begins "下载中" and the action button reads "暂停".
            await("progress shown", () -> row.state.startsWith("下载中"));
            assertEquals("暂停", row.action.getText().toString());

            row.action.performClick();
            // One click stops the download; both the row state and the button text ("开始") must
            // follow.
            await("stopped", () -> "Stop".equals(state(vid)) && "开始".equals(row.action.getText().toString()));

            // A second click restarts it; a ranged request gets the remaining bytes at once, and
            // the file must reach the full 400 000 bytes.
            row.action.performClick();
            await("finished", () -> "Complete".equals(state(vid)));
            assertEquals(400_000, new File(row(vid).getSavePath()).length());
        } finally {
            slow.stop(0);
        }
    }

    /** What the list's first row shows: drawn again, as a ListView does, each time its adapter says the data changed. */
    private static final class Screen extends android.database.DataSetObserver {
        final ListView rows;
        String state;
        TextView action;

        /**
         * Calls onChanged once at the start so that state and action are set before the first
         * notification.
         */
        Screen(ListView rows) {
            this.rows = rows;
            rows.getAdapter().registerDataSetObserver(this);
            onChanged();
        }

        @Override
        public void onChanged() {
            // Asks for a new view with no recycled one, so the text read always comes from the
            // adapter's current data.
            View view = rows.getAdapter().getView(0, null, rows);
            state = ((TextView) view.findViewById(R.id.textState)).getText().toString();
            action = view.findViewById(R.id.textAction);
        }
    }

    /**
     * Keeps the vids in row order, so the error-row check compares whole lists.
     */
    private static java.util.List<String> vids(java.util.List<FileCache> rows) {
        java.util.List<String> vids = new java.util.ArrayList<>();
        for (FileCache c : rows) vids.add(c.getVid());
        return vids;
    }

    /** A media server that sends half its bytes, then trickles for up to 20 s (a download caught running); a Range request gets the rest at once. */
    private static HttpServer slowServer(int size) throws Exception {
        // Port 0 lets the system pick a free loopback port, read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // With the default executor, requests run one at a time on the dispatcher thread, so a
        // trickling response would hold up a resumed request; a pool serves each on its own
        // thread.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            // Takes the first number of a Range header: "bytes=200400-" gives 200400; no header
            // means from 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
            ex.getResponseHeaders().set("Content-Type", "video/mp4");
            // For from = 200400 this sends 206 with "bytes 200400-399999/400000" and a length of
            // 199 600; a request without a range gets 200 and the full 400 000.
            if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
            ex.sendResponseHeaders(from > 0 ? 206 : 200, size - from);
            try (OutputStream out = ex.getResponseBody()) {
                int sent = from;
                // A full request writes 200 000 zero bytes, then single flushed bytes until sent
                // reaches 200 400; the last write then sends the remaining 199 600.
                if (from == 0) {
                    out.write(new byte[size / 2]);
                    for (sent = size / 2; sent < size / 2 + 400; sent++) {
                        out.write(0);
                        out.flush();
                        Thread.sleep(50);
                    }
                }
                // For a ranged request sent starts at from, so this writes exactly size minus from
                // bytes.
                out.write(new byte[size - sent]);
            } catch (Exception e) {
                // the client went away (stop)
            }
        });
        server.start();
        return server;
    }

    /** The download callbacks a test does not need. */
    private abstract static class Listener implements com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener {
        /**
         * Empty bodies for every callback, so the anonymous subclass in the path test has to
         * override only onPrepared.
         */
        public void onStart(AliyunDownloadMediaInfo info) { }
        public void onProgress(AliyunDownloadMediaInfo info, int percent) { }
        public void onStop(AliyunDownloadMediaInfo info) { }
        public void onCompletion(AliyunDownloadMediaInfo info) { }
        public void onError(AliyunDownloadMediaInfo info, int code, String msg, String requestId) { }
        public void onWait(AliyunDownloadMediaInfo info) { }
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo info, int index) { }
    }
}
