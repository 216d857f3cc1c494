/*
 * Loads every reply of one comment through CommunityViewModel and shows them in a PopupWindow
 * anchored to the bottom of the screen. The constructor builds the adapter, observes the
 * comment-detail LiveData with the given Activity as lifecycle owner, and requests page 1 with up
 * to 500 items; each later response fills the adapter through setData. showBottomDialog attaches
 * that same adapter to a new list view, so it can be called before or after the data arrives.
 */
package com.template.module.community.ui.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.template.base.module.model.bean.CommentAllBean;
import com.template.base.module.model.bean.CommentAllReq;
import com.template.lib.common.utils.ToastUtils;
import com.template.lib.net.respond.DataState;
import com.template.lib.net.respond.HttpResponse;
import com.template.module.community.R;
import com.template.module.community.ui.adapter.CommentAdapter;
import com.template.module.community.vm.CommunityViewModel;

import java.util.ArrayList;
import java.util.List;

public class CommentPop {

    private final Context context;
    private final LayoutInflater inflater;
    private final View mView;
    CommunityViewModel mViewModel;
    CommentAdapter commentAdapter;
    private boolean requested;

    /**
     * context must be an Activity that is also a LifecycleOwner, because it is cast to one for the
     * observer.
     */
    public CommentPop(Activity context, LayoutInflater inflater, View view, int id, CommunityViewModel mViewModel) {
        this.context = context;
        this.inflater = inflater;
        this.mView = view;
        this.mViewModel = mViewModel;
        commentAdapter = new CommentAdapter(R.layout.item_comment);
        commentAdapter.setShowItemCommont(false);
        CommentAllReq req = new CommentAllReq();
        req.setId(id);
        req.setPageNum(1);
        req.setPageSize(500);
        req.setCommentType(1);
        mViewModel.getCommentDetailLiveData().observe((LifecycleOwner) context, new Observer<HttpResponse<CommentAllBean>>() {
            @Override
            public void onChanged(HttpResponse<CommentAllBean> response) {
                // requested is still false while observe runs, so a value LiveData already holds,
                // delivered when observing starts, is skipped; only results after the request
                // below fill the list.
                if (!requested) {
                    return;
                }
                if (response.getDataState() == DataState.STATE_SUCCESS) {
                    // An empty or missing list clears the adapter and shows no message.
                    if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                        setData(response.getData().getList());
                    } else {
                        setData(new ArrayList<>());
                    }
                } else if (response.getDataState() == DataState.STATE_FAILED || response.getDataState() == DataState.STATE_ERROR) {
                    // A failed or error response only shows a toast and leaves the list as it was;
                    // other states do nothing.
                    ToastUtils.showToast("加载评论失败");
                }

            }
        });
        requested = true;
        mViewModel.squareCommentAll(req);
    }

    /**
     * Replaces the adapter's data with the given list; an empty list clears what is shown.
     */
    public void setData(List<CommentAllBean.ListBean> list) {
        if (commentAdapter != null) {
            commentAdapter.setNewInstance(list);
        }
    }


    public void showBottomDialog() {
        // Each call inflates a new view and builds a new PopupWindow, so calling it twice shows
        // two windows sharing one adapter.
        View mRootView = inflater.inflate(R.layout.pop_all_comment, null);
        RecyclerView rcCommentAll = mRootView.findViewById(R.id.rcCommentAll);
        rcCommentAll.setLayoutManager(new LinearLayoutManager(context));
        rcCommentAll.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {


            }
        });
        PopupWindow mPopupWindow = new PopupWindow(mRootView,
                ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside lets a tap outside the window or the back key
        // dismiss it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        mPopupWindow.showAtLocation(mView,
                Gravity.BOTTOM, 0, 0);
    }
}
