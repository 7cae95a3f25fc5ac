package com.braravel.wayk;

import static com.braravel.wayk.CourseTestSupport.STUDENT;
import static com.braravel.wayk.CourseTestSupport.STUDENT_TOKEN;
import static com.braravel.wayk.CourseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.braravel.wayk.activity.music.MusicDetailActivity;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 20 to 23: the audio screens and the music service, as the H5 page and the screens start them. */
@RunWith(RobolectricTestRunner.class)
public class AudioJobsTest {
    static final String AUDIO_COURSE = "c0a80001-0000-4000-8000-000000000003";
    private CourseTestSupport s;

    @After
    public void close() {
        if (s != null) s.close();
    }

    @Test
    public void audioCourseDetail() throws Exception {
        s = new CourseTestSupport(STUDENT, "张同学", STUDENT_TOKEN);
        s.js.goToAudioCourseDetail(AUDIO_COURSE);
        MusicDetailActivity detail = s.follow(MusicDetailActivity.class).get();
        TextView name = detail.findViewById(R.id.textCourseName);
        ListView lessons = detail.findViewById(R.id.mCourseListView);
        waitFor("the detail and its lessons", () -> "国学经典诵读".contentEquals(name.getText()) && lessons.getAdapter() != null && lessons.getAdapter().getCount() == 3);
        System.out.println("rows " + lessons.getAdapter().getCount() + " children " + lessons.getChildCount());
        SuperPlayerView player = detail.findViewById(R.id.mSuperPlayerView);
        lessons.getAdapter().getView(1, null, lessons).findViewById(R.id.layoutItem).performClick();
        waitFor("the chosen lesson playing", () -> player.getPlayState() == 1);
        waitFor("its study record", () -> {
            try {
                return s.api("api/CourseInfo/GetAppVideoList?courseId=" + AUDIO_COURSE).contains("\"PlayTime\":15");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
