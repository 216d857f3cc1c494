/*
 * Binds album photos into banner pages and decides, page by page, whether each photo is sharp or
 * blurred. A page is sharp when setMySelf was given true or when seePhoto maps the photo's id to
 * false. Otherwise the page is blurred, and the cover text shows only when the id maps to true.
 * addBlackSet changes the map and redraws every page, while setList replaces the page data.
 */
package com.template.module.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.template.base.module.model.entity.AlbumBean;
import com.template.lib.common.utils.DisplayUtil;
import com.template.module.user.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import jp.wasabeef.transformers.glide.BlurTransformation;

public class BigImgAlbumAdapter extends BaseBannerAdapter<AlbumBean> {

    private final Context context;
    /**
     * Keyed by the album id as a decimal string, so id 42 becomes "42"; an id missing from the map
     * is blurred without the cover text.
     */
    private HashMap<String, Boolean> seePhoto;
    private final int pos = -1;
    private boolean isMySelf;

    public BigImgAlbumAdapter(Context context) {
        this.context = context;
        seePhoto = new HashMap<>();
    }

    public void addBlackSet(String id, boolean isForbid) {
        seePhoto.put(id, isForbid);
        // Rebinds every page so the new state shows at once; a second call for the same id
        // overwrites the first value.
        notifyDataSetChanged();
    }


    @Override
    protected void bindData(BaseViewHolder<AlbumBean> holder, AlbumBean data, int position, int pageSize) {
        ImageView ivImg = holder.findViewById(R.id.iv_img);
        TextView textView = holder.findViewById(R.id.tv_img_cover);
        int id = data.getId();
        String key = id + "";
        // containsKey is checked before get, so an unmapped id never unboxes a null Boolean.
        if (isMySelf || (seePhoto.containsKey(key) && !seePhoto.get(key))) {
            textView.setVisibility(View.GONE);
            RequestOptions requestOptions = new RequestOptions();
            RequestOptions.circleCropTransform();
            requestOptions.transforms(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(4)));
            // A null or empty url is passed as an empty string, which cannot load, so the error
            // placeholder shows.
            Glide.with(context).load(TextUtils.isEmpty(data.getUrl()) ? "" : data.getUrl())
                    .placeholder(R.mipmap.ic_detail_placeholder).error(R.mipmap.ic_detail_placeholder)
                    .apply(requestOptions).into(ivImg);
        } else {
            if (seePhoto.containsKey(key) && seePhoto.get(key)) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
            RequestOptions requestOptions = new RequestOptions();
            RequestOptions.circleCropTransform();
            requestOptions.transforms( new BlurTransformation(context,20,1));
            Glide.with(context).load(TextUtils.isEmpty(data.getUrl()) ? "" : data.getUrl())
                    .placeholder(R.mipmap.ic_detail_placeholder).error(R.mipmap.ic_detail_placeholder)
                    .apply(requestOptions).into(ivImg);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_big_img_album_item;
    }

    public void setList(List<AlbumBean> newData) {
        mList.clear();
        mList.addAll(newData);
        notifyDataSetChanged();
    }

    public AlbumBean getData(int position) {
        return mList.get(position);
    }


    /**
     * Does not redraw, so call it before the data is set or before the next bind.
     */
    public void setMySelf(boolean mySelf) {
        isMySelf = mySelf;
    }
}
