/*
 * Resolves views inflated from this module's single data-bound layout, layout_community_home, to
 * their binding class, and lists the mappers of the modules it depends on. A layout resource id is
 * first translated to a local index, then the root view's tag picks the concrete binding. A tag
 * string can also be turned back into a layout id.
 */
package com.template.module.community;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.template.module.community.databinding.LayoutCommunityHomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTCOMMUNITYHOME = 1;

  /**
   * Maps R layout ids to local indices; unknown ids read back as 0, which the > 0 checks treat as
   * a layout this module does not own.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.template.module.community.R.layout.layout_community_home, LAYOUT_LAYOUTCOMMUNITYHOME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTCOMMUNITYHOME: {
          // Only the exact tag ending in _0 is accepted; any other tag on this layout throws
          // instead of returning null.
          if ("layout/layout_community_home_0".equals(tag)) {
            return new LayoutCommunityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_community_home is invalid. Received: " + tag);
        }
      }
    }
    // Null for layouts this module does not own.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For several root views only the first view's tag is checked, and null is returned even when
    // that tag is present.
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags map to 0, the same value the layout lookup uses for a missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 equals the number of dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.lljjcoder.style.citypickerview.DataBinderMapperImpl());
    result.add(new com.raldetix.box.appupdate.DataBinderMapperImpl());
    result.add(new com.template.base.module.DataBinderMapperImpl());
    result.add(new com.template.lib.common.DataBinderMapperImpl());
    result.add(new com.nortanor.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/layout_community_home_0", com.template.module.community.R.layout.layout_community_home);
    }
  }
}
