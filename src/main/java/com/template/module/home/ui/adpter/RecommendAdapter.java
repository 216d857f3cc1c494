/*
 * Binds one recommended user per row, showing or hiding the nickname, avatar, level medal, online
 * label, verification icon, sex icon, age, area, height and occupation from the item's fields.
 * Tapping the row opens that user's detail page and tapping the chat icon opens a chat with them,
 * both through LibSession's bridge. The chat icon is hidden on the current user's own entry.
 */
package com.template.module.home.ui.adpter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.template.base.module.model.bean.SameCityBean;
import com.template.base.module.utils.UserInfoUtil;
import com.template.lib.common.ui.widget.CircleImageView;
import com.template.lib.net.LibSession;
import com.template.lib.net.manager.UserManager;
import com.template.module.home.R;

/**
 * 推荐用户列表
 */
public class RecommendAdapter extends BaseQuickAdapter<SameCityBean.ListBean, BaseViewHolder> {

    public RecommendAdapter() {
        super(R.layout.item_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, SameCityBean.ListBean item) {

        helper.setText(R.id.name, item.getNickname());
        CircleImageView ivUser = helper.getView(R.id.ivUser);
        Glide.with(getContext())
                .load(item.getHeadImgUrl())
                .placeholder(R.drawable.ic_user_default)
                .into(ivUser);
        // Every conditional view below is set in both branches because recycled holders keep
        // whatever state the previous item left.
        if (UserManager.INSTANCE.getCurrentUid() == item.getUserId()) {
            helper.setGone(R.id.ivTalk, true);
        } else {
            helper.setGone(R.id.ivTalk, false);
        }

        helper.getView(R.id.ll_container).setOnClickListener(v -> {
            LibSession.getBridge().startUserDetailActivity(getContext(), item.getUserId());
        });

        ImageView ivLevel = helper.getView(R.id.ivLevel);
        // Levels 0 and 1 show no medal. Higher levels ask getMedalRes for level - 1, e.g. level 3
        // asks for 2.
        if (item.getUserHierarchyLevel() == 0 || item.getUserHierarchyLevel() == 1) {
            ivLevel.setVisibility(View.GONE);
        } else {
            ivLevel.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.ivLevel, UserInfoUtil.getMedalRes(getContext(), item.getUserHierarchyLevel() - 1));
        }

        helper.getView(R.id.ivTalk).setOnClickListener(v -> {
            LibSession.getBridge().startChatMsgActivity(getContext(), item.getUserId(), item.getNickname(), item.getHeadImgUrl());
        });

        TextView tvOnline = helper.getView(R.id.tvOnline);
        if (item.getOnlineStatus() == 0) {
            tvOnline.setVisibility(View.GONE);
        } else {
            tvOnline.setVisibility(View.VISIBLE);
        }

        // Only a passed photo review (1) shows the verification icon.
        if (item.getReviewPhotoStatus() != 1) {
            helper.setGone(R.id.ivRenZheng, true);
        } else {
            helper.setGone(R.id.ivRenZheng, false);
        }

        ImageView ivSex = helper.getView(R.id.ivSex);
        // Only sex 1 gets the man icon; every other value gets the woman icon.
        if (item.getSex() == 1) {
            ivSex.setImageDrawable(getContext().getDrawable(R.mipmap.icon_man));
        } else {
            ivSex.setImageDrawable(getContext().getDrawable(R.mipmap.icon_woman));
        }

        // A null age blanks the text but leaves the view visible. Otherwise the number gets the
        // unit 岁, e.g. 25 becomes "25岁".
        if (item.getAge() == null) {
            helper.setText(R.id.tvAge, "");
        } else {
            helper.setText(R.id.tvAge, item.getAge() + "岁");
        }

        // An empty or null area hides the location icon and blanks the city. Otherwise the icon is
        // shown and the area text is set.
        if (TextUtils.isEmpty(item.getArea())) {
            helper.setGone(R.id.ivLoc, true);
            helper.setText(R.id.tvCity, "");
        } else {
            helper.setGone(R.id.ivLoc, false);
            helper.setVisible(R.id.ivLoc, true);
            helper.setText(R.id.tvCity, item.getArea());
        }

        // Height and occupation are shown as given and hidden when null or empty.
        if (TextUtils.isEmpty(item.getHeight())) {
            helper.setGone(R.id.tvHeight, true);
        } else {
            helper.setGone(R.id.tvHeight, false);
            helper.setText(R.id.tvHeight, item.getHeight());
        }

        if (TextUtils.isEmpty(item.getOccupation())) {
            helper.setGone(R.id.tvJob, true);
        } else {
            helper.setGone(R.id.tvJob, false);
            helper.setText(R.id.tvJob, item.getOccupation());
        }
    }
}
