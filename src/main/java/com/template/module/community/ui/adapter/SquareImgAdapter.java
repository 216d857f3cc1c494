/*
 * Shows one square image per string: an add-picture tile for the special "-1" entry, or a rounded,
 * center-cropped picture loaded by Glide. In local mode the string is read as a file path and
 * drawn with larger corners. Otherwise it is loaded as a URL with small corners.
 */
package com.template.module.community.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.template.lib.common.utils.DisplayUtil;
import com.template.module.community.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SquareImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    List<String> data = new ArrayList<>();
    /**
     * When true, items are file paths; when false, network URLs.
     */
    boolean isLoc = false;

    public SquareImgAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.data = data;
        // Registers the clear icon so that child-click listeners set by the owner receive taps on
        // it.
        addChildClickViewIds(R.id.ivClear);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv);
        // "-1" is the add tile and skips Glide entirely.
        if (item.equals("-1")) {
            iv.setImageDrawable(getContext().getDrawable(R.mipmap.icon_add_pic));
        } else {
            if (isLoc) {
                RequestOptions options = new RequestOptions();
                options.transforms(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(16)));
                Glide.with(getContext()).load(TextUtils.isEmpty(item) ? "" : new File(item)).apply(options).placeholder(R.mipmap.ic_detail_placeholder).into(iv);
            } else {
                RequestOptions options = new RequestOptions();
                options.transforms(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(4)));
                Glide.with(getContext()).load(TextUtils.isEmpty(item) ? "" : item).apply(options).placeholder(R.mipmap.ic_moments_placeholder).into(iv);
            }
        }
    }
}
