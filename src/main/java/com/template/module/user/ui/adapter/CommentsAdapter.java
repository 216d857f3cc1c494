/*
 * Shows picked local media as tiles, where an item with an empty real path stands for the add
 * tile. Tapping the add tile calls onPick. Tapping a tile's delete icon removes the item and then
 * calls onDelete. Tapping the whole tile opens a full-screen preview of that one item. The add and
 * delete taps are throttled, and they are reported through one optional listener.
 */
package com.template.module.user.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.template.lib.common.imageloader.GlideEngine;
import com.template.lib.common.utils.DisplayUtil;
import com.template.module.user.R;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CommentsAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    /**
     * May stay null; the delete icon still removes the item, but neither onPick nor onDelete is
     * reported.
     */
    private OnActionChangeListener onActionChangeListener;

    public CommentsAdapter() {
        super(R.layout.adapter_comment_item);
    }

    public void setOnActionChangeListener(OnActionChangeListener onActionChangeListener) {
        this.onActionChangeListener = onActionChangeListener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LocalMedia item) {
        ImageView imageView = helper.getView(R.id.iv);
        String imgUrl = item.getRealPath();
        FrameLayout frameLayout = helper.getView(R.id.fl_content);
        ImageView addPicView = helper.getView(R.id.add_pic);
        // An empty real path marks the add slot: the image frame is hidden and only the add icon
        // shows.
        if (TextUtils.isEmpty(item.getRealPath())) {
            frameLayout.setVisibility(View.GONE);
            addPicView.setVisibility(View.VISIBLE);

        } else {
            frameLayout.setVisibility(View.VISIBLE);
            addPicView.setVisibility(View.GONE);
        }

        // throttleFirst keeps the first tap and drops any further taps within the next 500 ms, so
        // a quick double tap asks for the picker once.
        RxView.clicks(addPicView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {

                        if (onActionChangeListener != null)
                            onActionChangeListener.onPick();

                    }
                });
        // The add slot skips loading, since its image frame is hidden anyway.
        if (!TextUtils.isEmpty(imgUrl)) {
            RequestOptions requestOptions = new RequestOptions();
            RequestOptions.circleCropTransform();
            requestOptions.transforms(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(4)));
            // The real path is a file on the device, so it is loaded as a File rather than as a
            // url string.
            Glide.with(getContext()).load(new File(imgUrl))
                    .apply(requestOptions)
                    .error(R.mipmap.ic_moments_placeholder)
                    .placeholder(R.mipmap.ic_moments_placeholder)
                    .into(imageView);
        }
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        RxView.clicks(ivDelete)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // The item is removed before the listener is called. The position passed
                        // to onDelete is looked up before removal.
                        int pos = getItemPosition(item);
                        removeAt(pos);
                        if (onActionChangeListener != null)
                            onActionChangeListener.onDelete(pos, item);
                    }
                });

        // The preview gets a one-item list opened at index 0, so only the tapped media is shown,
        // not its neighbours.
        helper.itemView.setOnClickListener(v -> {
            ArrayList<LocalMedia> selectedPhotoList = new ArrayList<>();
            selectedPhotoList.add(item);
            //点击图片 浏览模式
            PictureSelector.create(getContext()).openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isPreviewFullScreenMode(true)
                    .startActivityPreview(0, false, selectedPhotoList);
        });
    }


    /**
     * 视频/图片回调
     */
    public interface OnActionChangeListener {
        /**
         * @param pos  当前position
         */
        void onDelete(int pos, LocalMedia info);

        /**
         * Called when the add tile is tapped, at most once per 500 ms window.
         */
        void onPick();

    }
}
