/*
 * Maps layout resource ids and view tags to binding classes for two layouts: getDataBinder checks
 * the root view's tag and builds the matching binding, getLayoutId turns a tag back into a layout
 * id, and collectDependencies adds the base adapters mapper. All lookups are static tables filled
 * once when their class loads.
 */
package com.tencent.liteav.demo.lvb;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.tencent.liteav.demo.lvb.databinding.ActivityMyCameraPusherBindingImpl;
import com.tencent.liteav.demo.lvb.databinding.ActivityMyPlayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMYCAMERAPUSHER = 1;

  private static final int LAYOUT_ACTIVITYMYPLAY = 2;

  /**
   * Translates R.layout ids to the local constants 1 and 2; SparseIntArray.get returns 0 for an
   * unknown id, so local ids start at 1 and 0 means the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_camera_pusher, LAYOUT_ACTIVITYMYCAMERAPUSHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_play, LAYOUT_ACTIVITYMYPLAY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
     int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
     if(localizedLayoutId > 0) {
          // The root view must carry a tag such as layout/activity_my_play_0 naming its layout; a
          // missing tag or a tag for another layout throws instead of building a binding.
          final Object tag = view.getTag();
          if(tag == null) {
              throw new RuntimeException("view must have a tag");
          }
          switch(localizedLayoutId) {
              case  LAYOUT_ACTIVITYMYCAMERAPUSHER: {
                if ("layout/activity_my_camera_pusher_0".equals(tag)) {
                  return new ActivityMyCameraPusherBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_camera_pusher is invalid. Received: " + tag);
              }
              case  LAYOUT_ACTIVITYMYPLAY: {
                if ("layout/activity_my_play_0".equals(tag)) {
                  return new ActivityMyPlayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_play is invalid. Received: " + tag);
              }
          }
     }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither layout is bound from several root views, so after the tag check this always returns
    // null.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Tag to layout id, for example layout/activity_my_play_0 gives R.layout.activity_my_play;
    // null or unknown tags give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps to _all; any other id gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes, so each table is filled by Java class initialization on first use of
   * that class.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_my_camera_pusher_0", R.layout.activity_my_camera_pusher);
      sKeys.put("layout/activity_my_play_0", R.layout.activity_my_play);
    }
  }
}
