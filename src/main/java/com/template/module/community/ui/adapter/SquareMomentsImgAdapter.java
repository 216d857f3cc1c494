/*
 * Shows the media cells of one post, loading each URL with Glide and marking video files with a
 * play icon. Tapping a cell opens the full-screen viewer over the whole list, with the like
 * listener passed in by the owning row.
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
import com.template.base.module.utils.MediaFile;
import com.template.base.module.utils.PictureUtil;
import com.template.lib.common.utils.DisplayUtil;
import com.template.module.community.R;

import java.util.List;

public class SquareMomentsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SquareMomentsImgAdapter(int layoutResId, List<String> data,PictureUtil.PreviewImageClickListener likeClick) {
        super(layoutResId, data);
        this.likeClick = likeClick;
    }

    /**
     * Passed to the viewer so that it can show and toggle the post's like state.
     */
    private PictureUtil.PreviewImageClickListener likeClick;
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv);
        //动态媒体图片
        RequestOptions options = new RequestOptions();
        options.circleCropTransform();
        options.transforms(new CenterCrop(),new RoundedCorners(DisplayUtil.dip2px(4)));
        // The placeholder and error image depend on the list size: one, two, or three and more
        // pictures each get their own default.
        Glide.with(getContext()).load(TextUtils.isEmpty(item) ? "" : item).apply(options).error(getData().size() == 1 ? R.mipmap.one_pic_default : getData().size() == 2 ? R.mipmap.two_pic_defalut : R.mipmap.more_pic_defalut)
                .placeholder(getData().size() == 1 ? R.mipmap.one_pic_default : getData().size() == 2 ? R.mipmap.two_pic_defalut : R.mipmap.more_pic_defalut).into(iv);
        //是否是视频
        helper.setVisible(R.id.iv_play_video, MediaFile.isVideoFileType(item));

        //相册预览
        iv.setOnClickListener(v -> {
            List<String> data = getData();
            // indexOf returns the first match, so with repeated URLs the viewer opens at the first
            // copy.
            int index = data.indexOf(item);
            PictureUtil.lookBigPicWithLike(getContext(), data, index,likeClick);
        });
    }
}
