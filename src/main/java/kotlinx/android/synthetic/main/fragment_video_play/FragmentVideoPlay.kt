// The accessors the Kotlin Android Extensions plugin generated for fragment_video_play (the plugin no longer exists).
package kotlinx.android.synthetic.main.fragment_video_play

import android.support.v4.app.Fragment
import com.braravel.wayk.R
import com.tencent.liteav.demo.play.SuperPlayerView

val Fragment.mSuperPlayerView: SuperPlayerView? get() = view?.findViewById<SuperPlayerView>(R.id.mSuperPlayerView)
