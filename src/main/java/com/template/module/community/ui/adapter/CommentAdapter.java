/*
 * Binds each comment of a list into a row: avatar, name, text, time, like count and state, an
 * optional grid of attached images, and a "more replies" bar. The adapter changes no data itself.
 * Avatar taps go straight to the user-detail screen through the session bridge. Reply and like
 * taps go to the MoreCallBack set by the owner, which must update the item and refresh the row.
 * The image strings are parsed from the item's media text on every bind and shown through
 * SquareImgAdapter.
 */
package com.template.module.community.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.template.base.module.model.bean.CommentAllBean;
import com.template.base.module.utils.PictureUtil;
import com.template.lib.net.LibSession;
import com.template.module.community.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentAllBean.ListBean, BaseViewHolder> {

    public CommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CommentAdapter(int layoutResId, List<CommentAllBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * When false, the reply rows and the more bar are hidden at the start of each bind; the more
     * bar's final visibility is still set afterwards from the reply count.
     */
    private boolean showItemCommont = false;
    public void setShowItemCommont(boolean showItemCommont) {
        this.showItemCommont = showItemCommont;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentAllBean.ListBean item) {
        if (!showItemCommont) {
            helper.getView(R.id.layoutComment2).setVisibility(View.GONE);
            helper.getView(R.id.layoutComment3).setVisibility(View.GONE);
            helper.getView(R.id.layoutMore).setVisibility(View.GONE);
        }
        ImageView iv = helper.getView(R.id.ivUser);
        // An empty avatar URL is passed as an empty string, so Glide shows the default-user
        // placeholder instead.
        Glide.with(getContext()).load(TextUtils.isEmpty(item.getHeadImgUrl()) ? "" : item.getHeadImgUrl())
                .centerCrop().placeholder(R.drawable.ic_user_default).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LibSession.getBridge().startUserDetailActivity(getContext(), item.getUserId());
            }
        });

        // Any positive count shows the bar with its label, e.g. 5 gives "全部5条回复"; zero or less
        // hides it.
        if (item.getCommentCount() > 0) {
            helper.getView(R.id.layoutMore).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvMore, "全部" + item.getCommentCount() + "条回复");
            helper.getView(R.id.layoutMore).setOnClickListener(v -> {
                if (moreCallBack != null) {
                    moreCallBack.clickMore(item.getId());
                }
            });
        } else {
            helper.getView(R.id.layoutMore).setVisibility(View.GONE);
        }
        RecyclerView rc = helper.getView(R.id.rc);
        List<String> imgs = new ArrayList<>();
        // Media arrives as a bracketed list of quoted strings; null, the text "null" and "[]" all
        // mean no images and hide the grid.
        if (item.getMediaData() != null && !item.getMediaData().equals("null") &&
                !item.getMediaData().equals("[]")) {
            rc.setVisibility(View.VISIBLE);
            String data = item.getMediaData();
            // Strips the outer brackets, splits on commas, then trims each entry and drops its
            // first and last character, e.g. ["a.jpg", "b.jpg"] gives a.jpg and b.jpg; this relies
            // on entries holding no commas and each having one quote at both ends.
            String data2 = data.substring(1, data.length() - 1);
            String[] split = data2.split(",");
            for (int i = 0; i < split.length; i++) {
                String data3 = split[i].trim();
                imgs.add(data3.substring(1, data3.length() - 1));
            }
            SquareImgAdapter squareImgAdapter = new SquareImgAdapter(R.layout.item_comment_img, imgs);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            rc.setLayoutManager(layoutManager);
            rc.setAdapter(squareImgAdapter);
            // Opens the full-screen viewer with download at the tapped image, over all images of
            // this comment.
            squareImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    PictureUtil.lookBigPicWithDownload(getContext(), (List<String>) adapter.getData(), position);
                }
            });
        } else {
            rc.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_comment1, item.getContent());
        helper.setText(R.id.tvName, item.getNickname());
        helper.setText(R.id.tvZan, item.getLikeCount() + "");
        helper.setText(R.id.tvTime, item.getReleaseTime());
        ImageView ivZan = helper.getView(R.id.ivLike);
        TextView tvZan = helper.getView(R.id.tvZan);
        // 0 means the current user has not liked the comment; any other value is shown as liked,
        // in the accent color.
        if (item.getIsMeLike() == 0) {
            ivZan.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_unlike));
            tvZan.setTextColor(getContext().getColor(R.color.color_222222));
        } else {
            ivZan.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_like));
            tvZan.setTextColor(getContext().getColor(R.color.color_757aff));
        }
        // Passes the current like state, not the new one, so the callback decides whether to like
        // or unlike.
        ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreCallBack != null) {
                    moreCallBack.clickLike(item.getId(),item.getIsMeLike());
                }
            }
        });
    }

    private MoreCallBack moreCallBack;

    public void setMoreCallBack(MoreCallBack moreCallBack) {
        this.moreCallBack = moreCallBack;
    }

    public interface MoreCallBack {

        void clickMore(int id);

        void clickLike(int id, int isMeLike);
    }

}
