/*
 * Serves the fragment at each position. The page count follows the fragment list alone, and a page
 * with no matching title gets a null title rather than an index error.
 */
package com.braravel.wayk.activity.live.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * Pages of fragments with their tab titles, paired by index.
 */
class FragmentAdapter(fm: FragmentManager, private val fragments: List<Fragment>, private val titles: List<String>) :
        FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
