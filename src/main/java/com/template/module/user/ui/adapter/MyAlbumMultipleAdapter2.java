/*
 * Shows album photos as a grid with a preview mode and a delete mode, switched by toggleAction. In
 * delete mode each tap toggles the tapped position in selectedMap, and a check icon marks it. In
 * preview mode the icon is hidden and taps change nothing. Every tap, in either mode, goes to the
 * listener after the map is updated. The caller reads getSelectedMap to learn which photos to
 * delete and calls clearMap afterwards.
 */
package com.template.module.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.template.base.module.model.entity.AlbumBean;
import com.template.lib.common.utils.DisplayUtil;
import com.template.module.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAlbumMultipleAdapter2 extends RecyclerView.Adapter<MyAlbumMultipleAdapter2.ViewHolder> {

    private final Context context;
    private final List<AlbumBean> actions;
    private OnActionChangeListener onActionChangeListener;

    public static int MODE_PREVIEW = 1;
    public static int MODE_DELETE = 2;
    private int mode = MODE_PREVIEW;  //浏览和删除模式 2种
    /**
     * Keys are adapter positions at tap time; setList and addData leave them untouched, so after a
     * list change the check icon follows the position while the stored bean stays the old one.
     */
    private final Map<Integer, AlbumBean> selectedMap; // 要删除图集的项

    public MyAlbumMultipleAdapter2(Context context) {
        this.context = context;
        actions = new ArrayList<>();
        selectedMap = new HashMap<>();
    }

    public List<AlbumBean> getActions() {
        return actions;
    }
    /**
     * Returns the current mode, MODE_PREVIEW or MODE_DELETE.
     */
    public int getAction() {
        return mode;
    }

    public Map<Integer, AlbumBean> getSelectedMap() {
        return selectedMap;
    }

    public void clearMap() {
        selectedMap.clear();
        notifyDataSetChanged();
    }

    public void toggleAction(){
        mode = mode == MODE_PREVIEW ? MODE_DELETE : MODE_PREVIEW;
        // Leaving delete mode does not clear selectedMap, so earlier selections reappear when
        // delete mode returns.
        notifyDataSetChanged();
    }

    public void setOnActionChangeListener(OnActionChangeListener onActionChangeListener) {
        this.onActionChangeListener = onActionChangeListener;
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
                .inflate(R.layout.adapter_albums, parent, false);

        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AlbumBean bean = actions.get(position);
        if (mode == MODE_DELETE) {
            // 删除模式
            holder.ivSelect.setVisibility(View.VISIBLE);
            // A selected cell shows the check icon and is marked selected; resource 0 clears the
            // icon on the others.
            if (selectedMap.containsKey(position)) {
                holder.ivSelect.setImageResource(R.mipmap.ic_visit_selected);
                holder.flContent.setSelected(true);
            } else {
                holder.ivSelect.setImageResource(0);
                holder.flContent.setSelected(false);
            }
        } else if (mode == MODE_PREVIEW) {
            // 预览模式
            holder.ivSelect.setVisibility(View.GONE);
        }
        RequestOptions requestOptions = new RequestOptions();
        RequestOptions.circleCropTransform();
        // Corners are rounded by 8 dp converted to pixels.
        requestOptions.transforms(new CenterCrop(),new RoundedCorners(DisplayUtil.dip2px(8)));
        Glide.with(context)
                .load(TextUtils.isEmpty(bean.getUrl())?"":bean.getUrl())
                .placeholder(R.mipmap.ic_album_placeholder)
                .error(R.mipmap.ic_album_placeholder)
                .apply(requestOptions)
                .into(holder.ivPic);
        holder.flContent.setOnClickListener(view -> {
            if (mode == MODE_DELETE){
                // A second tap on the same position removes it, so taps alternate between select
                // and unselect.
                if (selectedMap.containsKey(position)){
                    selectedMap.remove(position);
                }else {
                    selectedMap.put(position, bean);
                }
            }
            // Called after the map changes, so the listener sees the new selection; in preview
            // mode it only reports the tap.
            if (onActionChangeListener != null)
                onActionChangeListener.onActionChange(position, bean);

            // Rebinds all cells so the check icons match the map.
            notifyDataSetChanged();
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
        void onActionChange(int pos, AlbumBean info);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout flContent;
        private final ImageView ivPic;
        private final ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            flContent = itemView.findViewById(R.id.fl_content);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}
