/*
 * Lists album photos as thumbnails and decides for each one whether it is sharp or blurred. A
 * photo is sharp for the owner or for an id mapped to false, and blurred otherwise. The cover text
 * shows only for an id mapped to true. A tapped thumbnail becomes the selected position, and the
 * bitmap it currently draws goes to the listener. The selected cell is outlined with a colored
 * stroke, but the outline only moves when the adapter rebinds, for example through setPos.
 */
package com.template.module.user.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundFrameLayout;
import com.template.base.module.model.entity.AlbumBean;
import com.template.module.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.transformers.glide.BlurTransformation;

public class ImgAlbumAdapter extends RecyclerView.Adapter<ImgAlbumAdapter.ViewHolder> {

    private final Context context;
    private final List<AlbumBean> actions;
    private OnActionChangeListener onActionChangeListener;

    /**
     * Album id as a decimal string mapped to the flag passed to addBlackSet; an id that is absent
     * is blurred without cover text.
     */
    private HashMap<String, Boolean> seePhoto;
    /**
     * Selected adapter position; -1 while nothing is selected.
     */
    private int pos = -1;
    private boolean isMySelf;

    public ImgAlbumAdapter(Context context) {
        this.context = context;
        actions = new ArrayList<>();
        seePhoto = new HashMap<>();
    }

    public void addBlackSet(String id, boolean isForbid) {
        seePhoto.put(id, isForbid);
        notifyDataSetChanged();
    }

    public void setOnActionChangeListener(OnActionChangeListener onActionChangeListener) {
        this.onActionChangeListener = onActionChangeListener;
    }

    /**
     * Returns the live list, so edits made through it skip the change notifications.
     */
    public List<AlbumBean> getData() {
        return actions;
    }

    public void setList(List<AlbumBean> newData) {
        actions.clear();
        actions.addAll(newData);
        notifyDataSetChanged();
    }

    public void addData(List<AlbumBean> newData) {
        actions.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate a new view hierarchy from the specified xml resource.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_img_album_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AlbumBean bean = actions.get(position);
        String key = bean.getId() + "";
        if (isMySelf || (seePhoto.containsKey(key) && !seePhoto.get(key))) {
            holder.coverTv.setVisibility(View.GONE);
            // A null or empty url is loaded as null, which Glide treats as a failed load, so the
            // error placeholder shows; the corner radius here is 5 raw pixels, not converted from
            // dp.
            Glide.with(context)
                    .load(TextUtils.isEmpty(bean.getUrl()) ? null : bean.getUrl())
                    .placeholder(R.mipmap.ic_detail_placeholder)
                    .error(R.mipmap.ic_detail_placeholder)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5)))
                    .into(holder.ivImg);
        } else {
            if (seePhoto.containsKey(key) && seePhoto.get(key)) {
                holder.coverTv.setVisibility(View.VISIBLE);
            } else {
                holder.coverTv.setVisibility(View.GONE);
            }
            // Blur radius 5 with sampling 1, a lighter blur than the banner pages' radius 20.
            Glide.with(context)
                    .load(TextUtils.isEmpty(bean.getUrl()) ? null : bean.getUrl())
                    .placeholder(R.mipmap.ic_detail_placeholder)
                    .error(R.mipmap.ic_detail_placeholder)
                    .apply(new RequestOptions().transforms(new BlurTransformation(context, 5, 1)))
                    .into(holder.ivImg);
        }

        // The selected position gets the #757aff stroke; every other cell gets a fully transparent
        // one, so no outline shows.
        holder.flContent.getDelegate().setStrokeColor(Color.parseColor(pos == position ? "#757aff" : "#00000000"));
        holder.flContent.setOnClickListener(view -> {
            // Only records the position; the outline moves on the next rebind, which setPos
            // triggers.
            pos = position;

            // The bitmap is whatever the ImageView shows at that moment, so for a blurred photo
            // the listener receives the blurred version.
            if (onActionChangeListener != null)
                onActionChangeListener.onActionChange(position, bean, ((BitmapDrawable) holder.ivImg.getDrawable()).getBitmap());
        });
    }


    @Override
    public int getItemCount() {
        return actions == null ? 0 : actions.size();
    }

    public interface OnActionChangeListener {
        /**
         * @param pos  当前position
         */
        void onActionChange(int pos, AlbumBean info, Bitmap bitmap);
    }

    public void setPos(int pos) {
        this.pos = pos;
        // Rebinds all cells so the old outline is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    public void setMySelf(boolean mySelf) {
        // Does not redraw; the change shows from the next bind.
        isMySelf = mySelf;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final RoundFrameLayout flContent;
        private final ImageView ivImg;
        private final TextView coverTv;

        public ViewHolder(View itemView) {
            super(itemView);
            flContent = itemView.findViewById(R.id.fl_content);
            ivImg = itemView.findViewById(R.id.iv_img);
            this.coverTv = itemView.findViewById(R.id.tv_img_cover);
        }
    }
}
