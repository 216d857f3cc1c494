package com.template.module.community.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.template.module.community.R;

import java.io.File;

/**
 * Media picked for a new post, in the order they will be shown; an item without a real path is the
 * trailing "add" tile. With clear set, each picked item shows ivClear to remove it.
 */
public class SquarePublishImgAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    private boolean clear = false;

    public SquarePublishImgAdapter() {
        super(R.layout.item_square_publish_img);
        addChildClickViewIds(R.id.ivClear);
    }

    public void setClear(boolean clear) {
        this.clear = clear;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView iv = helper.getView(R.id.iv);
        boolean add = TextUtils.isEmpty(item.getRealPath());
        if (add) {
            iv.setImageResource(R.mipmap.icon_add_pic);
        } else {
            Glide.with(getContext()).load(new File(item.getRealPath())).centerCrop().placeholder(R.mipmap.ic_detail_placeholder).into(iv);
        }
        helper.setGone(R.id.ivClear, add || !clear);
    }
}
