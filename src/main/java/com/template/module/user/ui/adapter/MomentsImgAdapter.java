/*
 * Shows one post's image urls in the cell layout the caller picks, and opens a full-size viewer
 * with download on tap.
 */
package com.template.module.user.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.template.base.module.utils.PictureUtil;
import com.template.lib.common.utils.DisplayUtil;
import com.template.module.user.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class MomentsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public MomentsImgAdapter( int layoutResId,@Nullable List<String> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.iv);
        RequestOptions requestOptions = new RequestOptions();
        RequestOptions.circleCropTransform();
        requestOptions.transforms(new CenterCrop(),new RoundedCorners(DisplayUtil.dip2px(4)));
            // A null or empty url loads as an empty string and ends on the placeholder image.
            Glide.with(getContext()).load(TextUtils.isEmpty(item) ? "" : item)
                    .apply(requestOptions)
                    .error(R.mipmap.ic_moments_placeholder)
                    .placeholder(R.mipmap.ic_moments_placeholder)
                    .into(imageView);
        // indexOf finds the first equal url, so with duplicate urls the viewer opens at the first
        // copy, not necessarily the tapped one.
        helper.itemView.setOnClickListener(view -> {
                //点击图片 浏览模式
            PictureUtil.lookBigPicWithDownload(getContext(),getData(),getData().indexOf(item));
        });
    }


}
