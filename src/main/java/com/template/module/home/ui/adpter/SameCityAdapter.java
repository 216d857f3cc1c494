/*
 * Binds one nearby user per grid cell: nickname, avatar, online label, sex icon, age and a
 * distance label. The row opens the user's detail page and the talk area opens a chat, both
 * through LibSession's bridge. The talk area is hidden on the current user's own entry.
 * setEmptyView and setErrorView drop all data and swap in a placeholder layout.
 */
package com.template.module.home.ui.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.template.base.module.model.bean.SameCityBean;
import com.template.base.module.utils.DecimalSetUtils;
import com.template.lib.net.LibSession;
import com.template.lib.net.manager.UserManager;
import com.template.module.home.R;

/**
 * 说明：同城交友Adapter
 */
public class SameCityAdapter extends BaseQuickAdapter<SameCityBean.ListBean, BaseViewHolder> {
    public SameCityAdapter() {
        super(R.layout.item_same_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, SameCityBean.ListBean item) {

        helper.setText(R.id.name, item.getNickname());
        YLCircleImageView ivUser = helper.getView(R.id.ivUser);
        Glide.with(getContext())
                .load(item.getHeadImgUrl())
                .placeholder(R.mipmap.img_grid_default)
                .into(ivUser);

        if (item.getOnlineStatus() == 0) {
            helper.setGone(R.id.tvOnline, true);
        } else {
            helper.setGone(R.id.tvOnline, false);
        }

        if (UserManager.INSTANCE.getCurrentUid() == item.getUserId()) {
            helper.setGone(R.id.layoutTalk, true);
        } else {
            helper.setGone(R.id.layoutTalk, false);
        }

        ImageView ivSex = helper.getView(R.id.ivSex);
        if (item.getSex() == 1) {
            ivSex.setImageDrawable(getContext().getDrawable(R.mipmap.icon_man));
        } else {
            ivSex.setImageDrawable(getContext().getDrawable(R.mipmap.icon_woman));
        }

        // A null age hides the view. Otherwise the number gets the unit 岁, e.g. 30 becomes "30岁".
        if (item.getAge() == null) {
            helper.setGone(R.id.tvAge, true);
            helper.setText(R.id.tvAge, "");
        } else {
            helper.setGone(R.id.tvAge, false);

            helper.setText(R.id.tvAge, item.getAge() + "岁");
        }

        // The tvHeight view carries the distance here. A distance of 0 hides it.
        if (item.getDistance() == 0) {
            helper.setGone(R.id.tvHeight, true);
        } else {

            String distance;
            // Integer division by 1000 is non-zero from 1000 upward, e.g. 2500 gives 2, so the
            // value is divided with divisionLong, formatted by setDistanceFormat and given "km".
            // Below that, e.g. 850, the text is "850m".
            if (item.getDistance() / 1000 != 0) {
                distance = DecimalSetUtils.setDistanceFormat(DecimalSetUtils.divisionLong(item.getDistance(), 1000L).toPlainString()) + "km";
            } else {
                distance = item.getDistance() + "m";
            }

            // A result that reads as zero in either unit hides the label instead of showing it.
            if ("0.0km".equals(distance) || "0m".equals(distance) || "0.0m".equals(distance)) {
                helper.setGone(R.id.tvHeight, true);
            } else {
                helper.setGone(R.id.tvHeight, false);
                helper.setText(R.id.tvHeight, distance);
            }
        }

        helper.getView(R.id.layoutTalk).setOnClickListener(v -> {
            LibSession.getBridge().startChatMsgActivity(getContext(), item.getUserId(),item.getNickname(), item.getHeadImgUrl());
        });

        helper.getView(R.id.ll_container).setOnClickListener(v -> {
            LibSession.getBridge().startUserDetailActivity(getContext(), item.getUserId());
        });

    }


    /**
     * Clears the data and installs list_empty_view as the adapter's empty view.
     * this.setEmptyView(emptyView) calls the base class's View overload, not this method.
     */
    public void setEmptyView() {
        setNewData(null);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.list_empty_view, null);
        this.setEmptyView(emptyView);
    }

    /**
     * Same steps as setEmptyView, but installs list_error_view.
     */
    public void setErrorView() {
        setNewData(null);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.list_error_view, null);
        this.setEmptyView(emptyView);
    }
}
