// The accessors the Kotlin Android Extensions plugin generated for activity_anchor_prepare (the plugin no longer exists).
package kotlinx.android.synthetic.main.activity_anchor_prepare

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.braravel.wayk.R

val Activity.anchor_tv_title: TextView get() = findViewById<TextView>(R.id.anchor_tv_title)!!
val Activity.anchor_btn_cover: ImageView get() = findViewById<ImageView>(R.id.anchor_btn_cover)!!
