/*
 * Lets an activity draw under the status bar by setting system UI layout flags for each API level.
 * On API 21 and later it also clears the translucent-status flag, and as the last step it switches
 * the status bar to StatusBarUtil's light mode.
 */
package com.braravel.wayk.activity.live.ext

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import com.jaeger.library.StatusBarUtil

fun Activity.setInnerMode(): Unit {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        this.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Only reachable below M, so this runs on API 21 and 22.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = this.window
            window.statusBarColor = Color.parseColor("#20000000")
        }
        if (this is AppCompatActivity) {
            this.supportActionBar?.hide()
        }

    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val window = this.window
        // 移除半透明状态栏标识位
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // On API 21 and later this replaces whatever flags the branch above set, leaving
        // fullscreen layout plus stable.
        this.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
    // Runs on every API level, after the window flags are final.
    StatusBarUtil.setLightMode(this)
}
