/*
 * Displays album videos as thumbnails with rounded corners and reports which one was tapped. The
 * adapter owns its list: setList replaces it and addData appends to it, each followed by a full
 * refresh, and getData returns that same internal list. In onBindViewHolder, each row's click
 * listener passes the bound position, the AlbumBean and the bitmap currently shown in the
 * thumbnail to the OnActionChangeListener.
 */
package com.template.module.user.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.template.base.module.model.entity.AlbumBean;
import com.template.lib.common.utils.DisplayUtil;
import com.template.module.user.R;

import java.util.ArrayList;
import java.util.List;

public class MyVideoAdapter extends RecyclerView.Adapter<MyVideoAdapter.ViewHolder> {

    private final Context context;
    private final List<AlbumBean> actions;
    /**
     * Holds the position of the last tapped item and stays -1 until the first tap.
     */
    private int pos = -1;

    private OnActionChangeListener onActionChangeListener;

    public void setOnActionChangeListener(OnActionChangeListener onActionChangeListener) {
        this.onActionChangeListener = onActionChangeListener;
    }

    public MyVideoAdapter(Context context) {
        this.context = context;
        this.actions = new ArrayList<>();
    }

    public List<AlbumBean> getData() {
        return actions;
    }

    /**
     * Clears first so old and new items never mix; the caller's items are copied into the internal
     * list, so later changes to the caller's list do not show here.
     */
    public void setList(List<AlbumBean> list) {
        actions.clear();
        actions.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing items, which keeps the positions of rows already shown.
     */
    public void addData(List<AlbumBean> list) {
        actions.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyVideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_video_item, viewGroup, false);
        return new MyVideoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AlbumBean action = actions.get(position);

        RequestOptions mRequestOption = new RequestOptions();
        RequestOptions.circleCropTransform();
        // Center-crops first and then rounds the corners by 4dp, so the rounding applies to the
        // cropped image.
        mRequestOption.transforms(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(4)));

        // An empty or null URL is turned into an empty string, which leaves the placeholder or
        // error image showing.
        Glide.with(context).
                load(TextUtils.isEmpty(action.getUrl()) ? "" : action.getUrl())
                .placeholder(R.mipmap.ic_detail_placeholder)
                .error(R.mipmap.ic_detail_placeholder)
                .apply(mRequestOption)
                .into(holder.ivImg);
        // The listener keeps the position and item from this bind. The bitmap is read from the
        // image view at tap time, so it is whatever the view displays at that moment.
        holder.flContent.setOnClickListener(view -> {
            pos = position;
            if (onActionChangeListener != null) {
                onActionChangeListener.onActionChange(position, action, ((BitmapDrawable)holder.ivImg.getDrawable()).getBitmap());
            }
        });
    }

    @Override
    public int getItemCount() {
        return actions == null ? 0 : actions.size();
    }

    /**
     * Caches the tappable frame and the thumbnail view so binding does not search the layout
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final FrameLayout flContent;
        private final YLCircleImageView ivImg;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            this.flContent = itemView.findViewById(R.id.fl_content);
            this.ivImg = itemView.findViewById(R.id.iv_img);
        }
    }

    public interface OnActionChangeListener {
        void onActionChange(int pos, AlbumBean action, Bitmap bitmap);
    }
}
