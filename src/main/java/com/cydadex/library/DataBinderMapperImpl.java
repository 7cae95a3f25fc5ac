/*
 * Maps layout resource ids and root-view tags to the binding classes for six layouts of this
 * library. getDataBinder first turns an Android layout id into a local index 1–6 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before it builds the matching binding. getLayoutId goes the other way,
 * from a tag string to a layout id, through InnerLayoutIdLookup, and convertBrIdToString turns a
 * binding variable id into its name through InnerBrLookup. The lookup tables and the switch cases
 * must list the same layouts and tags to stay consistent.
 */
package com.cydadex.library;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.cydadex.library.databinding.ActionbarLayoutBindingImpl;
import com.cydadex.library.databinding.ActivityListBindingImpl;
import com.cydadex.library.databinding.ActivityRecyclerListBindingImpl;
import com.cydadex.library.databinding.ImageDetailActivityBindingImpl;
import com.cydadex.library.databinding.ImageSelectGridItemBindingImpl;
import com.cydadex.library.databinding.TablayoutViewpagerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0
   * can mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIONBARLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYLIST = 2;

  private static final int LAYOUT_ACTIVITYRECYCLERLIST = 3;

  private static final int LAYOUT_IMAGEDETAILACTIVITY = 4;

  private static final int LAYOUT_IMAGESELECTGRIDITEM = 5;

  private static final int LAYOUT_TABLAYOUTVIEWPAGER = 6;

  /**
   * Keyed by R.layout ids and valued by the LAYOUT_* indices; the capacity of 6 matches the six
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydadex.library.R.layout.actionbar_layout, LAYOUT_ACTIONBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydadex.library.R.layout.activity_list, LAYOUT_ACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydadex.library.R.layout.activity_recycler_list, LAYOUT_ACTIVITYRECYCLERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydadex.library.R.layout.image_detail_activity, LAYOUT_IMAGEDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydadex.library.R.layout.image_select_grid_item, LAYOUT_IMAGESELECTGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cydadex.library.R.layout.tablayout_viewpager, LAYOUT_TABLAYOUTVIEWPAGER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id that is not in the table yields 0, so the block is skipped and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag identifies which layout was inflated; a view without a tag cannot be bound
      // and is rejected before the switch.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIONBARLAYOUT: {
          // Equality with the tag string stops a view inflated from another layout from being
          // bound; for example, a tag of "layout/activity_list_0" under the actionbar_layout id
          // throws instead of returning a wrong binding.
          if("layout/actionbar_layout_0".equals(tag)) {
            return new ActionbarLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for actionbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIST: {
          if("layout/activity_list_0".equals(tag)) {
            return new ActivityListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECYCLERLIST: {
          if("layout/activity_recycler_list_0".equals(tag)) {
            return new ActivityRecyclerListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycler_list is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEDETAILACTIVITY: {
          if("layout/image_detail_activity_0".equals(tag)) {
            return new ImageDetailActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for image_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGESELECTGRIDITEM: {
          if("layout/image_select_grid_item_0".equals(tag)) {
            return new ImageSelectGridItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for image_select_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TABLAYOUTVIEWPAGER: {
          if("layout/tablayout_viewpager_0".equals(tag)) {
            return new TablayoutViewpagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tablayout_viewpager is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for any known id a tagged first view still reaches the null return
      // below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so callers see one "not found"
    // result.
    if (tag == null) {
      return 0;
    }
    // Unboxing happens only for a non-null value; for example, "layout/activity_list_0" yields
    // R.layout.activity_list and any unlisted tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, so any id other than 0 and 1 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds a single mapper from the base adapters package, and its capacity of 1 matches
    // that.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable names by id: id 0 is the "_all" entry and id 1 is "mViewModel".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "mViewModel");
    }
  }

  /**
   * This is the reverse of the tag checks in getDataBinder: each tag maps to the layout id whose
   * switch case expects it, so an entry added to one table needs a matching entry in the other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/actionbar_layout_0", com.cydadex.library.R.layout.actionbar_layout);
      sKeys.put("layout/activity_list_0", com.cydadex.library.R.layout.activity_list);
      sKeys.put("layout/activity_recycler_list_0", com.cydadex.library.R.layout.activity_recycler_list);
      sKeys.put("layout/image_detail_activity_0", com.cydadex.library.R.layout.image_detail_activity);
      sKeys.put("layout/image_select_grid_item_0", com.cydadex.library.R.layout.image_select_grid_item);
      sKeys.put("layout/tablayout_viewpager_0", com.cydadex.library.R.layout.tablayout_viewpager);
    }
  }
}
