/*
 * Checks that ImageDetailActivity.start opens the detail screen on the image it was given and
 * keeps its page counter up to date. A host activity calls start with three URLs and index 1, and
 * the recorded intent is started as a real ImageDetailActivity. Its pager and counter text are
 * then read before and after a page change.
 */
package com.cydadex.library.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cydadex.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Job 30: ImageDetailActivity.start pages through the given images. */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {
    @Test
    public void pagesThroughTheGivenImages() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View clicked = new View(host);
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1/1.png", "http://127.0.0.1/2.png", "http://127.0.0.1/3.png"));
        // Index 1 is zero-based, so the second of the three images should show first.
        ImageDetailActivity.start(host, clicked, urls, 1);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), started.getComponent().getClassName());
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class, started).setup().get();
        ViewPager pager = detail.findViewById(R.id.mViewPager);
        TextView pageText = detail.findViewById(R.id.textPager);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager opens at the given index, and the counter is one-based: item 1 of 3 reads
        // "2/3".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", pageText.getText().toString());

        // Setting the page updates the counter at once, with no looper step in between: item 2
        // reads "3/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", pageText.getText().toString());
    }
}
