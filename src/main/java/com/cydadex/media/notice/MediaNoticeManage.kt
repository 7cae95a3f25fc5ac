/*
 * Keeps a single ongoing notification with a custom RemoteViews layout whose play, next and
 * previous buttons send intents to MusicPlayService. MediaNoticeManage.init(context) must run
 * before the first get(), since the constructor uses the stored context to build the manager, the
 * views and the builder. setPlayIcon and setPlayInfo edit the shared views and repost them through
 * show(). Both show and cancel use NOTIFICATION_ID, so each post replaces the last one.
 */
package com.cydadex.media.notice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.app.NotificationCompat
import android.widget.RemoteViews

import com.cydadex.library.utils.AndroidUtil
import com.cydadex.media.R
import com.cydadex.media.service.MusicPlayService

class MediaNoticeManage {


    /**
     * True after show(), and false after a cancel() that did not throw; it starts false.
     */
    var isNotification = false
    private val mNotificationManager: NotificationManager?
    private var mRemoteViews: RemoteViews? = null
    private var builder: NotificationCompat.Builder? = null
    /**
     * Needs the constructor to have built mRemoteViews, and it posts the notification at once, so
     * calling it also makes the notification visible.
     */
    fun setPlayIcon(drawableResource: Int) {
        mRemoteViews!!.setImageViewResource(R.id.btn_play, drawableResource)
        show()
    }

    fun setPlayInfo(title: String) {
        mRemoteViews!!.setTextViewText(R.id.music_name, title)
        show()
    }
    companion object {
        private var mMediaNoticeManage: MediaNoticeManage? = null
        // 定义一个唯一的ID
        const val NOTIFICATION_ID = 101
        /**通知栏按钮操作 */
        const val ACTION_NOTIFICATION = "action_notification"
        const val BUTTON_INDEX = "button_index"
        const val BUTTON_PREV = "0"
        const val BUTTON_PLAY = "1"
        const val BUTTON_NEXT = "2"
        const val BUTTON_CANCEL = "3"
        /**
         * Static context used by the constructor and every PendingIntent; it is null until init
         * runs, and a get() before that throws on the !! dereference.
         */
        private var context:Context? = null
        fun init(cont:Context){
            context = cont
        }
        @Synchronized
        fun get(): MediaNoticeManage {
            if (mMediaNoticeManage == null) {
                mMediaNoticeManage = MediaNoticeManage()
            }
            return mMediaNoticeManage!!
        }
    }
    init {
        //获取系统服务的通知管理器
        mNotificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The remote views are built first because initNotification attaches mRemoteViews to the
        // builder.
        initRemoteView()
        initNotification()
    }

    private fun initRemoteView() {
        mRemoteViews = RemoteViews(MediaNoticeManage.context!!.packageName, R.layout.music_notification)
        //给mRemoteViews.xml布局的组件设置点击事件
        //点击“播放/暂停”、“下一首”和“上一首”时，通过PendingIntent.getService发送给MusicPlayService，通过BUTTON_INDEX来区分是哪个按钮点击了
        val intent = Intent(context, MusicPlayService::class.java)
        intent.action = ACTION_NOTIFICATION
        intent.putExtra(BUTTON_INDEX, BUTTON_PLAY)
        // One Intent is reused for all three buttons. Extras don't make PendingIntents distinct,
        // so request codes 2, 3 and 1 keep play, next and previous apart, and each one captures
        // the BUTTON_INDEX set just before it.
        var pendingIntent = PendingIntent.getService(context, 2, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        mRemoteViews!!.setOnClickPendingIntent(R.id.btn_play, pendingIntent)
        //下一首
        intent.putExtra(BUTTON_INDEX, BUTTON_NEXT)
        pendingIntent = PendingIntent.getService(context, 3, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        mRemoteViews!!.setOnClickPendingIntent(R.id.btn_next, pendingIntent)
        //点击“上一首”
        intent.putExtra(BUTTON_INDEX, BUTTON_PREV)
        pendingIntent = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        mRemoteViews!!.setOnClickPendingIntent(R.id.btn_prev, pendingIntent)
    }
    fun initNotification() {
        // 在8.0系统之后需要添加相关代码这才能够显示出来
        if (AndroidUtil.IsO()) {
            // When AndroidUtil.IsO() holds, a channel with sound and vibration turned off is
            // registered and the builder is bound to its id.
            val mChannel = NotificationChannel("qxyapp", "Primary Channel", NotificationManager.IMPORTANCE_DEFAULT)
            // 关闭震动和提示音
            mChannel.enableVibration(false)
            mChannel.setSound(null, null)
            val vibrationPattern = LongArray(1)
            for (i in vibrationPattern.indices) {
                vibrationPattern[i] = 0
            }
            mChannel.vibrationPattern = vibrationPattern
            //最后在notificationmanager中创建该通知渠道
            mNotificationManager!!.createNotificationChannel(mChannel)
            builder = NotificationCompat.Builder(context!!, "qxyapp")
            builder!!.priority = NotificationCompat.PRIORITY_DEFAULT
            builder!!.setDefaults(NotificationCompat.DEFAULT_ALL)
            builder!!.setAutoCancel(false)
        } else {
            // On the other branch no channel is made, and vibration and sound are suppressed on
            // the builder itself.
            builder = NotificationCompat.Builder(context)
            builder!!.setAutoCancel(false)
            val vibrationPattern = LongArray(1)
            for (i in vibrationPattern.indices) {
                vibrationPattern[i] = 0
            }
            builder!!.setVibrate(vibrationPattern)
            builder!!.setSound(null)
        }
        //通知点击跳转
        val playerIntent = Intent()
        playerIntent.setClassName(context!!.packageName, "com.braravel.wayk.activity.music.MusicPlayActivity")
        // Tapping the notification body opens the named activity in this app's package, with
        // request code 5.
        val contentPendingIntent= PendingIntent.getActivity(context, 5, playerIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        builder!!.setContentIntent(contentPendingIntent)
        //builder对象配置初始化
        builder!!.setOngoing(true)
        builder!!.setSmallIcon(R.mipmap.icon_notice)
        //通知栏布局文件1
        builder!!.setCustomBigContentView(mRemoteViews)
        //通知栏布局文件2
        builder!!.setContent(mRemoteViews)
    }

    fun cancel() {
        try {
            // Any exception is swallowed, and isNotification then keeps its previous value.
            mNotificationManager!!.cancel(NOTIFICATION_ID)
            isNotification = false
        } catch (ignored: Exception) {

        }
    }
    fun show() {
        // Builds from the builder, which holds the shared mRemoteViews, so earlier icon or text
        // edits appear in the reposted notification.
        mNotificationManager!!.notify(NOTIFICATION_ID, builder!!.build())
        isNotification = true
    }
}
