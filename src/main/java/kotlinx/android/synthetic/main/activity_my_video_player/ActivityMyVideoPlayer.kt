// The accessors the Kotlin Android Extensions plugin generated for activity_my_video_player (the plugin no longer exists).
package kotlinx.android.synthetic.main.activity_my_video_player

import android.app.Activity
import com.braravel.wayk.R
import com.tencent.liteav.demo.play.SuperPlayerView

val Activity.mSuperPlayerView: SuperPlayerView get() = findViewById<SuperPlayerView>(R.id.mSuperPlayerView)!!
