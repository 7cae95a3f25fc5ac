/*
 * Checks that inflating activity_list through DataBindingUtil returns a binding whose fields point
 * at the layout's views. It also checks that binding the same root again returns that binding
 * instead of a new one.
 */
package android.databinding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.cydadex.library.R;
import com.cydadex.library.databinding.ActivityListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data binding runtime through a committed binding, as BaseActivity and the adapters use it. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingRuntimeTest {
    @Test
    public void inflateMapsTheViewsAndBindGivesTheSameBinding() {
        Application app = RuntimeEnvironment.getApplication();
        // The theme is set before inflating so that themed attributes in the layout resolve.
        app.setTheme(com.braravel.wayk.R.style.AppTheme);
        ActivityListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.activity_list, null, false);
        assertSame(binding.getRoot(), binding.linearListLayout);
        assertEquals(R.id.mListView, binding.mListView.getId());
        View root = binding.getRoot();
        // The root was tagged with the binding at inflation, so both bind calls find it instead of
        // mapping the views again.
        assertSame(binding, DataBindingUtil.bind(root));
        assertSame(binding, ActivityListBinding.bind(root));
    }
}
