/*
 * Binds each post of a feed: author avatar and name, a relative release time, like state, the
 * share, like and comment counts, and a nested grid of the post's images. The image urls are
 * parsed out of the post's media text and handed to a new MomentsImgAdapter. That grid uses two
 * columns for exactly four images and three otherwise. Tapping the blank part of the grid or the
 * mView area opens the post's detail screen through the LibSession bridge, and paging comes from
 * the load-more module.
 */
package com.template.module.user.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.template.base.module.model.bean.SquareBean;
import com.template.base.module.utils.RecyclerMarginClickHelper;
import com.template.base.module.utils.TimeUtil;
import com.template.base.module.widget.SpacesItemDecoration;
import com.template.lib.common.ui.widget.CircleImageView;
import com.template.lib.common.utils.DisplayUtil;
import com.template.lib.net.LibSession;
import com.template.module.user.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class MomentsAdapter extends BaseQuickAdapter<SquareBean.ListBean, BaseViewHolder> implements LoadMoreModule {


    public MomentsAdapter() {
        super(R.layout.adapter_detail_moments_item);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, SquareBean.ListBean listBean) {
        // A post with no release time is measured from now to now, so its distance is zero.
        String timeDes = TimeUtil.getTimeDistanceStr(
                TimeUtil.getTimeDistance(!TextUtils.isEmpty(listBean.getReleaseTime()) ?
                                TimeUtil.getStringToDate(listBean.getReleaseTime(), "yyyy-MM-dd HH:mm:ss") : System.currentTimeMillis(),
                        System.currentTimeMillis()), listBean.getReleaseTime());
        CircleImageView ivUser = helper.getView(R.id.ivUser);
        Glide.with(getContext()).load(listBean.getHeadImgUrl()).placeholder(R.drawable.ic_user_default).into(ivUser);
        ImageView ivLike = helper.getView(R.id.ivLike);
        // An isMeLike of 0 shows the unliked icon; any other value shows the liked one.
        ivLike.setImageResource(listBean.getIsMeLike() == 0 ? R.mipmap.icon_unlike : R.mipmap.icon_like);
        helper.setText(R.id.tvTime, timeDes);
        helper.setText(R.id.tvTitle, listBean.getContent());
        helper.setText(R.id.tvName, listBean.getNickname());
        helper.setText(R.id.tvZhuan, String.valueOf(listBean.getShareCount()));
        helper.setText(R.id.tvZan, String.valueOf(listBean.getLikeCount()));
        helper.setText(R.id.tvPing, String.valueOf(listBean.getCommentCount()));
        // Hides the divider under the last data item only; getItemPosition returns -1 for an item
        // not in the list.
        if (getItemPosition(listBean)!= -1 && getItemPosition(listBean) == getDefItemCount()-1){
            helper.getView(R.id.divid_line).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.divid_line).setVisibility(View.VISIBLE);
        }
        RecyclerView rcView = helper.getView(R.id.rc);


        List<String> imgData = new ArrayList<>();
        // The media text holds a bracketed, comma-separated list of quoted urls; empty text, the
        // literal "null" and "[]" all leave the grid empty.
        if (!TextUtils.isEmpty(listBean.getMediaData()) && !listBean.getMediaData().equals("null") && !TextUtils.equals(listBean.getMediaData(), "[]")) {
            // Strips the brackets, splits on commas, trims each part and drops its first and last
            // character, so ["a.jpg", "b.jpg"] gives a.jpg and b.jpg without quotes.
            String content = listBean.getMediaData().substring(1, listBean.getMediaData().length() - 1);
            String[] contentArray = content.split(",");
            for (int i = 0; i < contentArray.length; i++) {
                contentArray[i] = contentArray[i].trim();
                imgData.add(contentArray[i].substring(1, contentArray[i].length() - 1));
            }
        }
        int lineNum = 3;
        int layoutId = R.layout.item_moments_img;
        // Four images use their own cell layout in two columns, giving a two by two grid.
        if (imgData.size() == 4){ //四张图和其他的展示样式不一样
            layoutId = R.layout.item_square_four_moments;
            lineNum = 2;
        }
        MomentsImgAdapter momentsImgAdapter = new MomentsImgAdapter(layoutId,imgData);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), lineNum);
        rcView.setLayoutManager(layoutManager);
        // Rows are recycled, so the spacing decoration is added only once per nested list instead
        // of stacking up on each bind.
        if (rcView.getItemDecorationCount() == 0) {
            rcView.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dp2px(4)));
        }
        rcView.setPadding(DisplayUtil.dp2px(4),0,0,0);
        rcView.setAdapter(momentsImgAdapter);

        // 区分点击图片事件和点击空白处查看详情事件
        RecyclerMarginClickHelper.setOnMarginClickListener(rcView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty user id is sent as 0.
                LibSession.getBridge().startTrendsDetailActivity(getContext(),listBean.getId(),TextUtils.isEmpty(listBean.getUserId())?0:Integer.parseInt(listBean.getUserId()));
            }
        });
        helper.getView(R.id.mView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LibSession.getBridge().startTrendsDetailActivity(getContext(),listBean.getId(),TextUtils.isEmpty(listBean.getUserId())?0:Integer.parseInt(listBean.getUserId()));
            }
        });
    }


    /**
     * Builds the load-more module bound to this adapter, which BaseQuickAdapter asks for because
     * the class implements LoadMoreModule.
     */
    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
