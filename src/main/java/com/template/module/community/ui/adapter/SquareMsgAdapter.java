package com.template.module.community.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.template.base.module.model.bean.SquateUserMsgBean;
import com.template.lib.net.LibSession;
import com.template.module.community.R;
import com.template.module.community.ui.activity.TrendsInfoActivity;

/**
 * One square message: who did what on which post; the row opens the post, the avatar the user.
 */
public class SquareMsgAdapter extends BaseQuickAdapter<SquateUserMsgBean.ListBean, BaseViewHolder> {

    public SquareMsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SquateUserMsgBean.ListBean item) {
        ImageView ivUser = helper.getView(R.id.ivUser);
        Glide.with(getContext()).load(item.getHeadImgUrl()).placeholder(R.drawable.ic_user_default).into(ivUser);
        ivUser.setOnClickListener(v -> LibSession.getBridge().startUserDetailActivity(getContext(), item.getRelatedUserId()));
        helper.setText(R.id.tvName, item.getNickname());
        helper.setText(R.id.tvContent, item.getContent());
        helper.setText(R.id.tvTime, item.getCreateTime());
        // the post's first picture, or else its text
        ImageView ivPost = helper.getView(R.id.ivPost);
        boolean hasImg = !TextUtils.isEmpty(item.getPostImg());
        ivPost.setVisibility(hasImg ? View.VISIBLE : View.GONE);
        if (hasImg) {
            Glide.with(getContext()).load(item.getPostImg()).placeholder(R.mipmap.ic_moments_placeholder).into(ivPost);
        }
        helper.setText(R.id.tvPost, hasImg ? "" : item.getPostContent());
        helper.itemView.setOnClickListener(v -> TrendsInfoActivity.Companion.start(getContext(), item.getPostId(), item.getUserId()));
    }
}
