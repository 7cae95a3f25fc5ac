// The accessors the Kotlin Android Extensions plugin generated for activity_hot_live_layout (the plugin no longer exists).
package kotlinx.android.synthetic.main.activity_hot_live_layout

import android.app.Activity
import android.support.design.widget.TabLayout
import com.braravel.wayk.R
import com.braravel.wayk.views.NoSwipeViewPager

val Activity.viewPager: NoSwipeViewPager get() = findViewById<NoSwipeViewPager>(R.id.viewPager)!!
val Activity.mTabLayout: TabLayout get() = findViewById<TabLayout>(R.id.mTabLayout)!!
