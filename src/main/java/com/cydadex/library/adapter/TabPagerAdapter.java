/*
 * Pager adapter that serves fragments by position from the list it was given and takes tab titles
 * from a parallel list. The page count follows the fragment list alone.
 */
package com.cydadex.library.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Pages through the given fragments; titles[i] is the tab title of fragments[i].
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    private final List<String> mTitles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // Arrays.asList is a fixed-size view over the array, so titles cannot be added or removed
        // through it.
        this(fm, fragments, Arrays.asList(titles));
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are kept as passed. Changing them afterwards needs notifyDataSetChanged for
        // the pager to notice.
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list gives null titles for the extra pages.
        return position < mTitles.size() ? mTitles.get(position) : null;
    }
}
