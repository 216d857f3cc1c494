/*
 * Binds recommended users into one item layout that holds both a grid block and a list block. The
 * viewType field picks which block is visible and which bind method fills it. switchView flips
 * viewType and redraws every item, so the same data is shown in the other mode. Both modes open
 * the user's detail page from the container and open a chat from the talk icon through
 * LibSession's bridge. Both also hide the talk icon on the current user's own entry. List mode
 * shows more fields than grid mode: the level medal, the verification icon and the occupation.
 */
package com.template.module.home.ui.adpter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.library.YLCircleImageView;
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
public class SwitchRecommendAdapter extends BaseQuickAdapter<SameCityBean.ListBean, BaseViewHolder> {

    // 列表视图类型
    public final int LIST = 0;
    // 网格视图类型
    public final int GRID = 1;

    /**
     * Holds LIST (0) or GRID (1) and starts in grid mode. convert reads it on each bind.
     */
    private int viewType = GRID;

    public SwitchRecommendAdapter() {
        super(R.layout.item_switch);
    }

    /**
     * The full redraw is needed because existing rows only change block when convert runs again.
     */
    public void switchView() {
        if (viewType == GRID) {
            viewType = LIST;
        } else {
            viewType = GRID;
        }
        notifyDataSetChanged();
    }

    /**
     * Only passes through to the base class, which ends up calling convert.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, SameCityBean.ListBean item) {

        // In GRID mode the "_g" views (ll_gird_layout) are shown and filled by bindGridItem. In LIST
        // mode the plain-id views (ll_list_layout) are shown and filled by bindListItem.
        if (viewType == GRID) {
            helper.setGone(R.id.ll_list_layout, true);
            helper.setGone(R.id.ll_gird_layout, false);
            bindGridItem(helper,item);
        } else {
            helper.setGone(R.id.ll_gird_layout, true);
            helper.setGone(R.id.ll_list_layout, false);
            bindListItem(helper,item);
        }
    }

    /**
     * Fills the views whose ids end in "_g". No level medal or verification icon is bound in this
     * mode.
     */
    private void bindGridItem(BaseViewHolder helper, SameCityBean.ListBean item) {
        helper.setText(R.id.name_g, item.getNickname());

        YLCircleImageView ivUser = helper.getView(R.id.ivUser_g);
        Glide.with(getContext())
                .load(item.getHeadImgUrl())
                .placeholder(R.drawable.ic_user_default)
                .into(ivUser);
        // This view is set in both branches because recycled holders keep the previous item's
        // state.
        if (UserManager.INSTANCE.getCurrentUid() == item.getUserId()) {
            helper.setGone(R.id.ivTalk_g, true);
        } else {
            helper.setGone(R.id.ivTalk_g, false);
        }
        helper.getView(R.id.ll_container_g).setOnClickListener(v -> {
            LibSession.getBridge().startUserDetailActivity(getContext(), item.getUserId());
        });
        helper.getView(R.id.ivTalk_g).setOnClickListener(v -> {
            LibSession.getBridge().startChatMsgActivity(getContext(), item.getUserId(), item.getNickname(), item.getHeadImgUrl());
        });

        ImageView tvOnline = helper.getView(R.id.tvOnline_g);
        if (item.getOnlineStatus() == 0) {
            tvOnline.setVisibility(View.GONE);
        } else {
            tvOnline.setVisibility(View.VISIBLE);
        }

        ImageView ivSex = helper.getView(R.id.ivSex_g);
        // Only sex 1 gets the man icon; any other value gets the woman icon.
        if (item.getSex() == 1) {
            ivSex.setImageDrawable(getContext().getDrawable(R.mipmap.icon_man));
        } else {
            ivSex.setImageDrawable(getContext().getDrawable(R.mipmap.icon_woman));
        }

        // A null age hides the view. Otherwise, e.g., 22 is shown as "22岁".
        if (item.getAge() == null) {
            helper.setGone(R.id.tvAge_g, true);
            helper.setText(R.id.tvAge_g, "");
        } else {
            helper.setGone(R.id.tvAge_g, false);
            helper.setText(R.id.tvAge_g, item.getAge() + "岁");
        }

        // An empty or null area hides the whole location group and blanks the city text.
        if (TextUtils.isEmpty(item.getArea())) {
            helper.setGone(R.id.ll_location_g, true);
            helper.setText(R.id.tvCity_g, "");
        } else {
            helper.setGone(R.id.ll_location_g, false);
            helper.setText(R.id.tvCity_g, item.getArea());
        }

        if (TextUtils.isEmpty(item.getHeight())) {
            helper.setGone(R.id.tvHeight_g, true);
        } else {
            helper.setGone(R.id.tvHeight_g, false);
            helper.setText(R.id.tvHeight_g, item.getHeight());
        }

        // The job label stays hidden in grid mode whatever the item holds.
        helper.setGone(R.id.tvJob_g, true);
    }

    /**
     * Fills the plain-id views of the list block, including the level medal, the verification icon
     * and the occupation.
     */
    private void bindListItem(BaseViewHolder helper, SameCityBean.ListBean item) {
        helper.setText(R.id.name, item.getNickname());

        CircleImageView ivUser = helper.getView(R.id.ivUser);
        Glide.with(getContext())
                .load(item.getHeadImgUrl())
                .placeholder(R.drawable.ic_user_default)
                .into(ivUser);

        if (UserManager.INSTANCE.getCurrentUid() == item.getUserId()) {
            helper.setGone(R.id.ivTalk, true);
        } else {
            helper.setGone(R.id.ivTalk, false);
        }

        helper.getView(R.id.ll_container).setOnClickListener(v -> {
            LibSession.getBridge().startUserDetailActivity(getContext(), item.getUserId());
        });

        ImageView ivLevel = helper.getView(R.id.ivLevel);
        // Levels 0 and 1 show no medal. Otherwise getMedalRes gets level - 1, e.g. level 4 asks
        // for 3.
        if (item.getUserHierarchyLevel()==0 || item.getUserHierarchyLevel()==1) {
            ivLevel.setVisibility(View.GONE);
        } else {
            ivLevel.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.ivLevel, UserInfoUtil.getMedalRes(getContext(), item.getUserHierarchyLevel() - 1));
        }

        helper.getView(R.id.ivTalk).setOnClickListener(v -> {
            LibSession.getBridge().startChatMsgActivity(getContext(), item.getUserId(), item.getNickname(), item.getHeadImgUrl());
        });

        ImageView tvOnline = helper.getView(R.id.tvOnline);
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
        // Only sex 1 gets the man icon; any other value gets the woman icon.
        if (item.getSex() == 1) {
            ivSex.setImageDrawable(getContext().getDrawable(R.mipmap.icon_man));
        } else {
            ivSex.setImageDrawable(getContext().getDrawable(R.mipmap.icon_woman));
        }

        // A null age hides the view. Otherwise the number gets the unit 岁.
        if (item.getAge() == null) {
            helper.setGone(R.id.tvAge, true);
            helper.setText(R.id.tvAge, "");
        } else {
            helper.setGone(R.id.tvAge, false);
            helper.setText(R.id.tvAge, item.getAge() + "岁");
        }

        // An empty or null area hides the location group and blanks the city text.
        if (TextUtils.isEmpty(item.getArea())) {
            helper.setGone(R.id.ll_location, true);
            helper.setText(R.id.tvCity, "");
        } else {
            helper.setGone(R.id.ll_location, false);
            helper.setText(R.id.tvCity, item.getArea());
        }

        if (TextUtils.isEmpty(item.getHeight())) {
            helper.setGone(R.id.tvHeight, true);
        } else {
            helper.setGone(R.id.tvHeight, false);
            helper.setText(R.id.tvHeight, item.getHeight());
        }

        // Height above and occupation here are shown as given and hidden when null or empty.
        if (TextUtils.isEmpty(item.getOccupation())) {
            helper.setGone(R.id.tvJob, true);
        } else {
            helper.setGone(R.id.tvJob, false);
            helper.setText(R.id.tvJob, item.getOccupation());
        }
    }
}
