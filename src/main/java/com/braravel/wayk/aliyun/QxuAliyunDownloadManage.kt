/*
 * Wraps the Aliyun VOD downloader as one app-wide instance that gets per-video credentials from
 * the app's server, prepares downloads, and copies each task's state into the local database
 * through DBManage. A caller passes VideoItems to download, which stores a FileCache row for each
 * item. On a background thread it then asks GET_VIDEO_AUTH or GET_MUSIC_AUTH for a PlayAuth string
 * or STS keys and calls prepareDownloadMedia. The SDK answers through
 * MyAliyunDownloadInfoListener: onPrepared picks one stream, sets its save path and starts it, and
 * later callbacks write Start, Stop, Wait, Complete or Error against the vid. The vid string ties
 * the item, the auth request, the SDK task and the stored row together.
 */
package com.braravel.wayk.aliyun

import android.app.Application
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener
import com.aliyun.vodplayer.downloader.AliyunDownloadManager
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo
import com.aliyun.vodplayer.downloader.AliyunRefreshPlayAuthCallback
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.AliyunVidSts
import com.aliyun.vodplayerview.view.download.DownloadDataProvider
import com.braravel.wayk.db.DBManage
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.media.FileCache
import com.braravel.wayk.utils.FileUtils
import com.cydadex.library.http.HttpUtils
import com.cydadex.okhttp.http.HttpManage
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * The constructor is private, so getInstance is the only way to build it, and it takes an
 * Application rather than any Context.
 */
class QxuAliyunDownloadManage private constructor(var context: Application){

    /**
     * Handler() binds to the Looper of the thread that first calls getInstance, so that thread
     * must have a Looper or construction throws.
     */
    var handler: Handler
    private var downloadManager: AliyunDownloadManager? = null
    private var downloadDataProvider: DownloadDataProvider? = null
    private var dbManage:DBManage? = null
    /**
     * Set once in initAliyunDownload and registered with the SDK, which delivers every download
     * callback to it.
     */
    private lateinit var mMyAliyunDownloadInfoListener: MyAliyunDownloadInfoListener

    /**
     * dbManage is assigned before initAliyunDownload, because the listener registered there
     * dereferences dbManage with !! on every callback.
     */
    init {
        this.handler = Handler()
        dbManage = DBManage.getInstance(this.context)
        initAliyunDownload()
    }

    companion object {
        /**
         * Volatile, together with the double check in getInstance, lets a second thread see a
         * fully built instance without always taking the lock.
         */
        @Volatile
        private var instance:QxuAliyunDownloadManage? = null
        private var CACHE_VIDEO_FORMAT = ".mp4"

        /**
         * Returns ".mp4"; onPrepared builds file names from each stream's own format instead.
         */
        fun getCACHE_VIDEO_FORMAT(): String {
            return CACHE_VIDEO_FORMAT
        }

        /**
         * Only the first call's context is used; later calls ignore their argument and return the
         * same object.
         */
        fun getInstance(context: Application): QxuAliyunDownloadManage {
            if (instance == null){
                synchronized(QxuAliyunDownloadManage::class){
                    if (instance == null){
                        instance = QxuAliyunDownloadManage(context)
                    }
                }
            }
            return instance!!
        }
    }


    /**
     * Registers the listener and the refresh-auth callback on the SDK singleton; both stay
     * attached until onDestroy clears the listeners.
     */
    private fun initAliyunDownload() {
        downloadManager = AliyunDownloadManager.getInstance(context)
        downloadDataProvider = DownloadDataProvider.getSingleton(context)
        mMyAliyunDownloadInfoListener = MyAliyunDownloadInfoListener()
        downloadManager!!.addDownloadInfoListener(mMyAliyunDownloadInfoListener)
        downloadManager!!.setRefreshAuthCallBack(MYAliyunRefreshPlayAuthCallback())
    }

    private inner class MYAliyunRefreshPlayAuthCallback:AliyunRefreshPlayAuthCallback{
        /**
         * Called by the SDK when a download needs new credentials. It blocks on syncPost on the
         * SDK's calling thread and always uses the video endpoint. With a null vid it returns a
         * builder result with no fields set.
         */
        override fun refreshPlayAuth(vid: String?, quality: String?, format: String?, title: String?, encript: Boolean): AliyunPlayAuth {
            val paramsMap = mutableMapOf<String,Any?>()
            if (vid !=null){
                paramsMap["CourseVideoUrl"] = vid
                val httpResult = HttpManage.get().syncPost(HttpUtils.AddressUrl.GET_VIDEO_AUTH, paramsMap)
                // 请求失败时使用空的 PlayAuth
                var playAuth = ""
                if (!TextUtils.isEmpty(httpResult)) {
                    try {
                        val jsonObject = JSONObject(httpResult)
                        // The response's "Data" field is the PlayAuth string itself; a parse
                        // failure leaves playAuth empty, as the comment above describes.
                        playAuth = jsonObject.getString("Data")
                    }
                    catch (e: Exception) {
                        System.out.print("");
                    }
                }
                val aliyunPlayAuthBuilder = AliyunPlayAuth.AliyunPlayAuthBuilder()
                aliyunPlayAuthBuilder.setPlayAuth(playAuth)
                aliyunPlayAuthBuilder.setVid(vid)
                aliyunPlayAuthBuilder.setTitle(title)
                aliyunPlayAuthBuilder.setQuality(quality)
                aliyunPlayAuthBuilder.setFormat(format)
                // The builder takes the encryption flag as an int, so true maps to 1 and false to
                // 0.
                aliyunPlayAuthBuilder.setIsEncripted(if (encript) 1 else 0)
                return aliyunPlayAuthBuilder.build()
            }else{
                return AliyunPlayAuth.AliyunPlayAuthBuilder().build()
            }
        }
    }
    /**
     * 获取正在下载
     * @return
     */
    fun getDownloadingMedias(): List<AliyunDownloadMediaInfo>{
        // The SDK's list of active tasks; removeDownloadById searches it by vid.
        return downloadManager!!.downloadingMedias
    }

    /**
     * 停止并且将其从任务列表中移除
     * @param mAliyunDownloadMediaInfo
     */

    fun removeDownloadMedia(mAliyunDownloadMediaInfo: AliyunDownloadMediaInfo){
        downloadManager!!.removeDownloadMedia(mAliyunDownloadMediaInfo)
    }

    /**
     * 准备下载，待状态回调后才可下载确定那个清晰度需要自行选择
     * 鉴权方式 点播 PlayAuth
     * @param playAuth
     */

    fun prepareDownloadMedia(playAuth:AliyunPlayAuth){
        downloadManager!!.prepareDownloadMedia(playAuth)
    }
    /**
     * 这里启用点播的vid方式
     * 准备下载，待状态回调后才可下载确定哪个清晰度需要自行选择
     * 鉴权方式 点播 STS
     * @param vidSts
     */
    fun prepareDownloadMedia(vidSts:AliyunVidSts){
        downloadManager!!.prepareDownloadMedia(vidSts)
    }

    /**
     * Clears every SDK listener, so database states stop updating. init does not run again on
     * later getInstance calls, so the listener is not re-added.
     */
    fun onDestroy() {
        downloadManager!!.clearDownloadInfoListener()
    }

    /**
     * Linear scan that removes only the first task with this vid and returns true. It returns
     * false when the vid is not among the active tasks, and it leaves the database row as it is.
     */
    fun removeDownloadById(vid:String):Boolean{
        val medias = this.getDownloadingMedias()
        for (info in medias) {
            // 根据视频源的唯一标识区分，这里是vid
            if (info.vid == vid) {
                removeDownloadMedia(info)
                return true
            }
        }
        return false
    }

    /**
     * Toast.makeText runs on the calling thread, so this must be called from a thread with a
     * Looper. All items are then handled one after another on a single new thread, each waiting on
     * its own syncPost.
     */
    fun download(downloadList:List<VideoItem>,courseResourceType:Int) {
       FileUtils.getFilesDir("VideoCache")
        Toast.makeText(context,"下载中,请在我的《离线缓存》中查看进度!", Toast.LENGTH_LONG).show()
        Thread(Runnable {
            kotlin.run {
                for (item in downloadList) {
                    var cache:FileCache = FileCache()
                    cache.setCourseId(item.courseId)
                    cache.setCoverImage(item.imgUrl);
                    // States are stored as Status enum names, and the listener callbacks later
                    // overwrite this Prepare value by vid.
                    cache.setDownloadState(AliyunDownloadMediaInfo.Status.Prepare.name);
                    cache.setDuration(item.courseVideoLength);
                    cache.setMediaId(item.id);
                    cache.setMediaName(item.courseVideoName);
                    cache.setMediaType(courseResourceType);
                    cache.setVid(item.courseVideoUrl);
                    // The row is inserted in the Prepare state before the auth request. If the
                    // request fails or returns nothing, the row stays in Prepare with no download
                    // task behind it; an answer that cannot be read marks it Error.
                    dbManage!!.insertMediaCache(cache)
                    val paramsMap = mutableMapOf<String,Any?>()
                    paramsMap["CourseVideoUrl"] = item.courseVideoUrl
                    var url = HttpUtils.AddressUrl.GET_VIDEO_AUTH
                    // courseResourceType 1 selects the music endpoint and the STS path; every
                    // other value uses the video endpoint and PlayAuth.
                    if (courseResourceType == 1){
                        url = HttpUtils.AddressUrl.GET_MUSIC_AUTH
                    }
                    val httpResult = HttpManage.get().syncPost(url, paramsMap)
                    if (TextUtils.isEmpty(httpResult)){}else{
                        try {
                            val jsonObject = JSONObject(httpResult)
                            if (courseResourceType == 1){
                                // For type 1, "Data" is itself a JSON string that is parsed again.
                                // A missing AccessKeyId, AccessKeySecret or SecurityToken throws
                                // JSONException, which the catch below turns into an Error row.
                                val mJsonObject = JSONObject(jsonObject.getString("Data"))
                                val AccessKeyId = mJsonObject.getString("AccessKeyId")
                                val AccessKeySecret = mJsonObject.getString("AccessKeySecret")
                                val SecurityToken = mJsonObject.getString("SecurityToken")
                                val aliyunVidSts = AliyunVidSts()
                                aliyunVidSts.setVid(item.courseVideoUrl)
                                aliyunVidSts.setAcId(AccessKeyId)
                                aliyunVidSts.setAkSceret(AccessKeySecret)
                                aliyunVidSts.setSecurityToken(SecurityToken)
                                prepareDownloadMedia(aliyunVidSts)
                            }else{
                                val playAuth = jsonObject.getString("Data")
                                if (TextUtils.isEmpty(playAuth)){
                                }else{
                                    val aliyunPlayAuthBuilder = AliyunPlayAuth.AliyunPlayAuthBuilder()
                                    aliyunPlayAuthBuilder.setVid(item.courseVideoUrl)
                                    // Requests the LD quality, which matches the LD filter in
                                    // onPrepared.
                                    aliyunPlayAuthBuilder.setQuality("LD")
                                    aliyunPlayAuthBuilder.setPlayAuth(playAuth)
                                    prepareDownloadMedia(aliyunPlayAuthBuilder.build())
                                }
                            }
                        }catch (e:Exception){
                            System.out.print("")
                            // The row is found by courseVideoUrl, the same value stored as the vid
                            // above.
                            dbManage!!.updateDownloadState(AliyunDownloadMediaInfo.Status.Error.name, item.courseVideoUrl)
                        }
                    }
                }
            }
        }).start()
    }

    /**
     * After a one-second pause on its own thread, re-requests credentials for each row that
     * DBManage returns as downloading. It reuses the existing rows and inserts none.
     */
    fun downloadAgainStopFile(){
        Thread(Runnable {
            kotlin.run {
                Thread.sleep(1000)
               val cacheList = dbManage!!.allDownloadingFileCache
                if (cacheList != null) {
                    for (item in cacheList) {
                        download(item.vid,item.mediaType)
                    }
                }
            }
        }).start()
    }

    /**
     * Runs the single-vid path on a new thread, with no toast and no new database row.
     */
    fun reloadDownload(vid:String,courseResourceType: Int){
        Thread(Runnable {
            download(vid,courseResourceType)
        }).start()
    }
    /**
     * Repeats the auth and prepare steps of download(list) for one vid. An empty response leaves
     * the stored state unchanged, while a malformed one marks it Error.
     */
    private fun download(vid:String,type:Int){
        val paramsMap = mutableMapOf<String,Any?>()
        paramsMap["CourseVideoUrl"] = vid
        var url = HttpUtils.AddressUrl.GET_VIDEO_AUTH
        if (type == 1){
            url = HttpUtils.AddressUrl.GET_MUSIC_AUTH
        }
        val httpResult = HttpManage.get().syncPost(url, paramsMap)
        if (TextUtils.isEmpty(httpResult)){

        }else{
            try {
                val jsonObject = JSONObject(httpResult)
                if (type == 1){
                    val mJsonObject = JSONObject(jsonObject.getString("Data"))
                    val AccessKeyId = mJsonObject.getString("AccessKeyId")
                    val AccessKeySecret = mJsonObject.getString("AccessKeySecret")
                    val SecurityToken = mJsonObject.getString("SecurityToken")
                    val aliyunVidSts = AliyunVidSts()
                    aliyunVidSts.setVid(vid)
                    aliyunVidSts.setAcId(AccessKeyId)
                    aliyunVidSts.setAkSceret(AccessKeySecret)
                    aliyunVidSts.setSecurityToken(SecurityToken)
                    prepareDownloadMedia(aliyunVidSts)
                }else{
                    val playAuth = jsonObject.getString("Data")
                    if (TextUtils.isEmpty(playAuth)){
                    }else{
                        val aliyunPlayAuthBuilder = AliyunPlayAuth.AliyunPlayAuthBuilder()
                        aliyunPlayAuthBuilder.setVid(vid)
                        aliyunPlayAuthBuilder.setQuality("LD")
                        aliyunPlayAuthBuilder.setPlayAuth(playAuth)
                        prepareDownloadMedia(aliyunPlayAuthBuilder.build())
                    }
                }
            }catch (e:Exception){
                System.out.print("")
                dbManage!!.updateDownloadState(AliyunDownloadMediaInfo.Status.Error.name, vid)
            }
        }
    }

    private inner class MyAliyunDownloadInfoListener : AliyunDownloadInfoListener{

        /**
         * The SDK delivers the available streams of one prepared media. Only the first stream
         * whose quality is LD or whose format is mp3 is started, and the method then returns. If
         * no stream passes, nothing downloads and no save path is stored.
         */
        override fun onPrepared(downloadMediaInfos: MutableList<AliyunDownloadMediaInfo>?) {
            if (downloadMediaInfos == null) {
                return
            }
            val size: Int = downloadMediaInfos.size
            var i = 0
            while(i < size) {
                val mediaInfo: AliyunDownloadMediaInfo = downloadMediaInfos.get(i)
                val format = mediaInfo.format
                if (mediaInfo.quality.equals("LD") || format.equals("mp3")) {
                    var title:String = ""
                    // Strips the extension at the last dot, so "Lesson1.mp4" becomes "Lesson1".
                    // With no dot, lastIndexOf gives -1 and substring throws, leaving the full
                    // title. If reading the title itself throws, title stays "".
                    try {
                        title = mediaInfo.title
                        try {
                            val index = title.lastIndexOf(".")
                            title = title.substring(0,index)
                        }catch (e:Exception){

                        }
                    }catch (e:java.lang.Exception){

                    }
                    val cacheDir = Environment.getExternalStorageDirectory().absolutePath+"/Qxu/VideoCache"
                    // With title "Lesson1" and format "mp4", the path is <external
                    // storage>/Qxu/VideoCache/Lesson1.mp4.
                    val savePath = "$cacheDir/$title.$format"
                    // A title such as "../x" resolves outside cacheDir; that stream is skipped and
                    // the loop moves on to the next one.
                    if (!isInsideDir(cacheDir, savePath)) {
                        ++i
                        continue
                    }
                    // The path is set before addDownloadMedia so the SDK writes the file there.
                    // The same path is then stored in the database by vid.
                    mediaInfo.savePath = savePath
                    downloadManager!!.addDownloadMedia(mediaInfo)
                    downloadManager!!.startDownloadMedia(mediaInfo)
                    dbManage!!.updateMediaFileSavePath(mediaInfo.savePath,mediaInfo.vid)
                    return
                }
                ++i
            }

        }

        /**
         * Canonical paths resolve ".." and symbolic links. The trailing separator keeps
         * "/VideoCacheX/a" from matching the base "/VideoCache/". An IOException counts as
         * outside.
         */
        private fun isInsideDir(dir: String, path: String): Boolean {
            return try {
                val base = File(dir).canonicalPath + File.separator
                File(path).canonicalPath.startsWith(base)
            } catch (e: IOException) {
                false
            }
        }

        override fun onStart(mediaInfo: AliyunDownloadMediaInfo) {
            Log.i("qxudownload","onStart>"+mediaInfo.title);
            dbManage!!.updateDownloadState(AliyunDownloadMediaInfo.Status.Start.name,mediaInfo.vid)
        }

        /**
         * Progress is only logged and never written to the database.
         */
        override fun onProgress(mediaInfo: AliyunDownloadMediaInfo, percent: Int) {
            Log.i("qxudownload","onProgress>"+mediaInfo.title+"download"+percent);
        }

        override fun onStop(mediaInfo: AliyunDownloadMediaInfo) {
            Log.i("qxudownload","onStop>"+mediaInfo.title);
            dbManage!!.updateDownloadState(AliyunDownloadMediaInfo.Status.Stop.name,mediaInfo.vid)
        }

        override fun onCompletion(mediaInfo: AliyunDownloadMediaInfo) {
            dbManage!!.updateDownloadState(AliyunDownloadMediaInfo.Status.Complete.name,mediaInfo.vid)
        }

        /**
         * After recording Error, the task is removed from the SDK list, so it no longer appears in
         * getDownloadingMedias, and reloadDownload can request it again.
         */
        override fun onError(mediaInfo: AliyunDownloadMediaInfo, code: Int, msg: String?, requestId: String?) {
            Log.i("qxudownload","onError>"+mediaInfo.title+">>>"+msg);
            dbManage!!.updateDownloadState(AliyunDownloadMediaInfo.Status.Error.name,mediaInfo.vid)
            removeDownloadMedia(mediaInfo)
        }

        override fun onWait(mediaInfo: AliyunDownloadMediaInfo) {
            Log.i("qxudownload","onWait>"+mediaInfo.title)
            dbManage!!.updateDownloadState(AliyunDownloadMediaInfo.Status.Wait.name,mediaInfo.vid)
        }

        /**
         * M3U8 segment index updates are only logged.
         */
        override fun onM3u8IndexUpdate(mediaInfo: AliyunDownloadMediaInfo, index: Int) {
            Log.i("qxudownload","onM3u8IndexUpdate>"+mediaInfo.title)
        }
    }
}
