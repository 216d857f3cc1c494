/*
 * Lists picked images with a close button on each; the image loads from its URL, while removal
 * matches by local path.
 */
package com.template.module.community.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.template.base.module.model.bean.ImageBean;
import com.template.module.community.R;

import java.util.ArrayList;
import java.util.List;

public class SquareImgSendAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    List<ImageBean> data = new ArrayList<>();

    public SquareImgSendAdapter(int layoutResId, List<ImageBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ImageView iv = helper.getView(R.id.iv);
        if (!TextUtils.isEmpty(item.getUrl())) {
            Glide.with(getContext()).load(item.getUrl()).centerCrop().placeholder(R.drawable.ps_image_placeholder).into(iv);
        }
        helper.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the first entry in the constructor's list whose path equals the tapped
                // item's path and removes that index from getData(), so both lists must keep the
                // same order; with duplicate paths only the first match is removed.
                for (int i = 0; i < data.size(); i++) {
                    ImageBean imageBean = data.get(i);
                    if (imageBean.getPath().equals(item.getPath())) {
                        getData().remove(i);
                        // Animates the removal of that single row instead of rebinding the whole
                        // list.
                        notifyItemRemoved(i);
                        return;
                    }
                }
            }
        });
    }
}
