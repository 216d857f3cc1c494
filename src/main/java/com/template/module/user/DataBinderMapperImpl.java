/*
 * Maps this module's layout resource ids and view tags to their binding classes for the data
 * binding library. getDataBinder turns a resource id into a local code from 1 to 17 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one string that layout
 * expects and builds the matching binding, or returns null for layouts it does not hold.
 * getLayoutId runs the reverse path, from tag string to resource id, through InnerLayoutIdLookup,
 * and convertBrIdToString turns a variable id into its name through InnerBrLookup.
 * collectDependencies returns fresh instances of seven mappers from other packages.
 */
package com.template.module.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.template.module.user.databinding.AdapterAlbumsBindingImpl;
import com.template.module.user.databinding.AdapterBeLookedBindingImpl;
import com.template.module.user.databinding.AdapterBlackListBindingImpl;
import com.template.module.user.databinding.AdapterCommentItemBindingImpl;
import com.template.module.user.databinding.AdapterInviteLevelContentBindingImpl;
import com.template.module.user.databinding.AdapterInviteLevelContentHeaderBindingImpl;
import com.template.module.user.databinding.AdapterInviteLevelItemBindingImpl;
import com.template.module.user.databinding.AdapterLevelDetailBindingImpl;
import com.template.module.user.databinding.AdapterLevelDetailHeaderBindingImpl;
import com.template.module.user.databinding.AdapterMyFavourBindingImpl;
import com.template.module.user.databinding.AdapterMyLookedBindingImpl;
import com.template.module.user.databinding.CenterFunctionLayoutBindingImpl;
import com.template.module.user.databinding.CenterFunctionListLayoutBindingImpl;
import com.template.module.user.databinding.FavoriteItemBindingImpl;
import com.template.module.user.databinding.HistoryItemBindingImpl;
import com.template.module.user.databinding.HobbyItemBindingImpl;
import com.template.module.user.databinding.UserFragmentIndexBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes 1 to 17, one per layout, used only as switch cases; they start at 1 because zero
   * is what the lookup yields for a layout that is not in the table.
   */
  private static final int LAYOUT_ADAPTERALBUMS = 1;

  private static final int LAYOUT_ADAPTERBELOOKED = 2;

  private static final int LAYOUT_ADAPTERBLACKLIST = 3;

  private static final int LAYOUT_ADAPTERCOMMENTITEM = 4;

  private static final int LAYOUT_ADAPTERINVITELEVELCONTENT = 5;

  private static final int LAYOUT_ADAPTERINVITELEVELCONTENTHEADER = 6;

  private static final int LAYOUT_ADAPTERINVITELEVELITEM = 7;

  private static final int LAYOUT_ADAPTERLEVELDETAIL = 8;

  private static final int LAYOUT_ADAPTERLEVELDETAILHEADER = 9;

  private static final int LAYOUT_ADAPTERMYFAVOUR = 10;

  private static final int LAYOUT_ADAPTERMYLOOKED = 11;

  private static final int LAYOUT_CENTERFUNCTIONLAYOUT = 12;

  private static final int LAYOUT_CENTERFUNCTIONLISTLAYOUT = 13;

  private static final int LAYOUT_FAVORITEITEM = 14;

  private static final int LAYOUT_HISTORYITEM = 15;

  private static final int LAYOUT_HOBBYITEM = 16;

  private static final int LAYOUT_USERFRAGMENTINDEX = 17;

  /**
   * Resource id to local code, sized for the 17 layouts; filled once in the static block below and
   * only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each layout resource gets exactly one local code; adding a layout takes an entry here, a
    // constant above, a case in getDataBinder and a tag entry in InnerLayoutIdLookup, or the parts
    // disagree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_albums, LAYOUT_ADAPTERALBUMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_be_looked, LAYOUT_ADAPTERBELOOKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_black_list, LAYOUT_ADAPTERBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_comment_item, LAYOUT_ADAPTERCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_invite_level_content, LAYOUT_ADAPTERINVITELEVELCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_invite_level_content_header, LAYOUT_ADAPTERINVITELEVELCONTENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_invite_level_item, LAYOUT_ADAPTERINVITELEVELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_level_detail, LAYOUT_ADAPTERLEVELDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_level_detail_header, LAYOUT_ADAPTERLEVELDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_my_favour, LAYOUT_ADAPTERMYFAVOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_my_looked, LAYOUT_ADAPTERMYLOOKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.center_function_layout, LAYOUT_CENTERFUNCTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.center_function_list_layout, LAYOUT_CENTERFUNCTIONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_item, LAYOUT_FAVORITEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_item, LAYOUT_HISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hobby_item, LAYOUT_HOBBYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_fragment_index, LAYOUT_USERFRAGMENTINDEX);
  }

  /**
   * Builds the binding for a single-root layout. Example: R.layout.hobby_item maps to code 16;
   * with the view tag "layout/hobby_item_0" a HobbyItemBindingImpl is returned, while any other
   * tag, such as "layout/hobby_item_1", throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id not in the table, so the check below sends layouts of
    // other modules straight to the final null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read for layouts this class holds, and a missing tag there is a hard error
      // rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERALBUMS: {
          // Only the "_0" suffix is accepted; equals compares the string itself, so a tag of
          // another type never matches and falls through to the exception.
          if("layout/adapter_albums_0".equals(tag)) {
            return new AdapterAlbumsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_albums is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERBELOOKED: {
          if("layout/adapter_be_looked_0".equals(tag)) {
            return new AdapterBeLookedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_be_looked is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERBLACKLIST: {
          if("layout/adapter_black_list_0".equals(tag)) {
            return new AdapterBlackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_black_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCOMMENTITEM: {
          if("layout/adapter_comment_item_0".equals(tag)) {
            return new AdapterCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERINVITELEVELCONTENT: {
          if("layout/adapter_invite_level_content_0".equals(tag)) {
            return new AdapterInviteLevelContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_invite_level_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERINVITELEVELCONTENTHEADER: {
          if("layout/adapter_invite_level_content_header_0".equals(tag)) {
            return new AdapterInviteLevelContentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_invite_level_content_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERINVITELEVELITEM: {
          if("layout/adapter_invite_level_item_0".equals(tag)) {
            return new AdapterInviteLevelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_invite_level_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERLEVELDETAIL: {
          if("layout/adapter_level_detail_0".equals(tag)) {
            return new AdapterLevelDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_level_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERLEVELDETAILHEADER: {
          if("layout/adapter_level_detail_header_0".equals(tag)) {
            return new AdapterLevelDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_level_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMYFAVOUR: {
          if("layout/adapter_my_favour_0".equals(tag)) {
            return new AdapterMyFavourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_my_favour is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMYLOOKED: {
          if("layout/adapter_my_looked_0".equals(tag)) {
            return new AdapterMyLookedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_my_looked is invalid. Received: " + tag);
        }
        case  LAYOUT_CENTERFUNCTIONLAYOUT: {
          if("layout/center_function_layout_0".equals(tag)) {
            return new CenterFunctionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for center_function_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CENTERFUNCTIONLISTLAYOUT: {
          if("layout/center_function_list_layout_0".equals(tag)) {
            return new CenterFunctionListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for center_function_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITEITEM: {
          if("layout/favorite_item_0".equals(tag)) {
            return new FavoriteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYITEM: {
          if("layout/history_item_0".equals(tag)) {
            return new HistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOBBYITEM: {
          if("layout/hobby_item_0".equals(tag)) {
            return new HobbyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hobby_item is invalid. Received: " + tag);
        }
        case  LAYOUT_USERFRAGMENTINDEX: {
          if("layout/user_fragment_index_0".equals(tag)) {
            return new UserFragmentIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_fragment_index is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the lookup, since every known code either returns or throws
    // inside its case.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array gives null before any lookup, and only the first
   * view's tag is tested for presence.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a tag string into a layout resource id. Null and unknown tags both give 0; for example
   * "layout/favorite_item_0" gives R.layout.favorite_item, while "layout/unknown_0" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is tested for null before unboxing, because unboxing a missing key directly
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id, or null when the id has no entry, since
   * SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with new mapper instances on each call; the initial capacity of 7 matches
   * the number of entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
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

  /**
   * Holder class: the JVM fills its map once, when the class is first used, so the 17 puts run on
   * the first getLayoutId call and not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares against, and values are the resource
     * ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so the two tables must list the same 17
     * layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/adapter_albums_0", R.layout.adapter_albums);
      sKeys.put("layout/adapter_be_looked_0", R.layout.adapter_be_looked);
      sKeys.put("layout/adapter_black_list_0", R.layout.adapter_black_list);
      sKeys.put("layout/adapter_comment_item_0", R.layout.adapter_comment_item);
      sKeys.put("layout/adapter_invite_level_content_0", R.layout.adapter_invite_level_content);
      sKeys.put("layout/adapter_invite_level_content_header_0", R.layout.adapter_invite_level_content_header);
      sKeys.put("layout/adapter_invite_level_item_0", R.layout.adapter_invite_level_item);
      sKeys.put("layout/adapter_level_detail_0", R.layout.adapter_level_detail);
      sKeys.put("layout/adapter_level_detail_header_0", R.layout.adapter_level_detail_header);
      sKeys.put("layout/adapter_my_favour_0", R.layout.adapter_my_favour);
      sKeys.put("layout/adapter_my_looked_0", R.layout.adapter_my_looked);
      sKeys.put("layout/center_function_layout_0", R.layout.center_function_layout);
      sKeys.put("layout/center_function_list_layout_0", R.layout.center_function_list_layout);
      sKeys.put("layout/favorite_item_0", R.layout.favorite_item);
      sKeys.put("layout/history_item_0", R.layout.history_item);
      sKeys.put("layout/hobby_item_0", R.layout.hobby_item);
      sKeys.put("layout/user_fragment_index_0", R.layout.user_fragment_index);
    }
  }

  /**
   * Variable names keyed by id, loaded on first use in the same way as InnerLayoutIdLookup; ids
   * without an entry make convertBrIdToString return null.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }
}
