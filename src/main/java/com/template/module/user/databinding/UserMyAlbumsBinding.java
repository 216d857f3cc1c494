/*
 * Binds the user_my_albums layout's SmartRefreshLayout, RecyclerView, title bar, two text views,
 * several FrameLayouts and two plain views to final fields. inflate creates the view tree and
 * hands its root to bind. bind looks up each id in a fixed order and builds the binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class UserMyAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so bind accepts whatever class the layout puts under empty_view, and
   * callers get no subtype methods.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final View errorView;

  @NonNull
  public final FrameLayout flFunction;

  @NonNull
  public final FrameLayout layoutControl;

  /**
   * FrameLayout despite the ll prefix. bind casts to FrameLayout, so the view under ll_delete must
   * be one, or binding throws ClassCastException.
   */
  @NonNull
  public final FrameLayout llDelete;

  @NonNull
  public final FrameLayout llShare;

  /**
   * The layout must declare SmartRefreshLayout or a subclass under the refreshLayout id for the
   * cast in bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlAlbum;

  @NonNull
  public final WtTitleBar titleBar2;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvUpload;

  private UserMyAlbumsBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull View errorView, @NonNull FrameLayout flFunction,
      @NonNull FrameLayout layoutControl, @NonNull FrameLayout llDelete,
      @NonNull FrameLayout llShare, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlAlbum, @NonNull WtTitleBar titleBar2, @NonNull TextView tvNum,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.flFunction = flFunction;
    this.layoutControl = layoutControl;
    this.llDelete = llDelete;
    this.llShare = llShare;
    this.refreshLayout = refreshLayout;
    this.rlAlbum = rlAlbum;
    this.titleBar2 = titleBar2;
    this.tvNum = tvNum;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMyAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMyAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params. Attaching happens below, so root stays the
    // inflated view and not parent.
    View root = inflater.inflate(R.layout.user_my_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMyAlbumsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // All failed checks break to the single throw after the block. The lookup order decides which
    // id is reported when several are absent; for example, missing both rl_album and tv_num
    // reports rl_album.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fl_function;
      FrameLayout flFunction = ViewBindings.findChildViewById(rootView, id);
      if (flFunction == null) {
        break missingId;
      }

      id = R.id.layout_control;
      FrameLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      FrameLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_share;
      FrameLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_album;
      RecyclerView rlAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rlAlbum == null) {
        break missingId;
      }

      id = R.id.title_bar2;
      WtTitleBar titleBar2 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar2 == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast ties this binding to a layout whose root
      // is a LinearLayout.
      return new UserMyAlbumsBinding((LinearLayout) rootView, emptyView, errorView, flFunction,
          layoutControl, llDelete, llShare, refreshLayout, rlAlbum, titleBar2, tvNum, tvUpload);
    }
    // getResourceName turns the saved id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
