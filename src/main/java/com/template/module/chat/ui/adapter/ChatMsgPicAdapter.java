/*
 * Shows chat images grouped by a date string: each outer row is a pair of that string and its
 * messages, drawn as a date header above a nested three-column grid of rounded thumbnails. The
 * action flag switches every grid between preview, where a tap opens a full-screen viewer over all
 * images of all groups, and delete, where a tap toggles the cell in selectedMap. toggleAction and
 * clearMap refresh the outer list so each grid is rebuilt from the current flag and selection, and
 * an optional listener hears about every tap in either mode.
 */
package com.template.module.chat.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.template.base.module.model.bean.ChatMsgBean;
import com.template.base.module.model.bean.RCMessage;
import com.template.base.module.utils.PictureUtil;
import com.template.base.module.utils.TimeUtil;
import com.template.lib.common.utils.DisplayUtil;
import com.template.module.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class ChatMsgPicAdapter extends BaseQuickAdapter<Pair<String, List<ChatMsgBean>>, BaseViewHolder> implements LoadMoreModule {

    public static int MODE_PREVIEW = 1;
    public static int MODE_DELETE = 2;
    private Context context;
    private int action = MODE_PREVIEW;
    // keyed by "groupPos-itemPosition"
    private final Map<String, ChatMsgBean> selectedMap = new HashMap<>();
    private OnActionChangeListener onActionChangeListener;

    public ChatMsgPicAdapter(Context context) {
        super(R.layout.adapter_chat_pic_video_item);
        this.context = context;
    }

    public void setOnActionChangeListener(OnActionChangeListener onActionChangeListener) {
        this.onActionChangeListener = onActionChangeListener;
    }

    public int getAction() {
        return action;
    }

    public Map<String, ChatMsgBean> getSelectedMap() {
        return selectedMap;
    }

    /**
     * Empties the selection and rebinds all rows, which removes every tick because each grid is
     * recreated from selectedMap.
     */
    public void clearMap() {
        selectedMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Anything other than MODE_PREVIEW, including an unknown value, switches to MODE_PREVIEW; the
     * selection is kept across the switch.
     */
    public void toggleAction() {
        if (action == MODE_PREVIEW) {
            action = MODE_DELETE;
        } else {
            action = MODE_PREVIEW;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Pair<String, List<ChatMsgBean>> pair) {
        // Index of this pair in the outer data, captured by the inner bind and click code as the
        // first half of every selection key.
        int groupPos = getItemPosition(pair);
        holder.setText(R.id.tv_time, handleDate(pair.getFirst()));
        // A new inner adapter is built on every bind, so the nested grid never keeps state between
        // binds; all of it has to come from action and selectedMap.
        BaseQuickAdapter<ChatMsgBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<ChatMsgBean, BaseViewHolder>(R.layout.item_adapter_chat_pic, pair.getSecond()) {
            @Override
            protected void convert(BaseViewHolder holder1, ChatMsgBean item) {
                // Here getItemPosition, getContext and, in the click handler, notifyDataSetChanged
                // resolve to the inner grid adapter, so a tap refreshes only this grid, not the
                // outer list.
                int itemPosition = getItemPosition(item);
                RCMessage rcMessage = item.getRcMessage();
                ImageView imageView = holder1.getView(R.id.iv);
                ImageView selectImageView = holder1.getView(R.id.iv_select);
                FrameLayout flContent = holder1.getView(R.id.fl_content);
                if (action == MODE_DELETE) {
                    selectImageView.setVisibility(View.VISIBLE);
                    if (selectedMap.containsKey(groupPos + "-" + itemPosition)) {
                        selectImageView.setImageResource(R.mipmap.ic_visit_selected);
                        flContent.setSelected(true);
                    } else {
                        selectImageView.setImageResource(0);
                        flContent.setSelected(false);
                    }
                } else if (action == MODE_PREVIEW) {
                    selectImageView.setVisibility(View.GONE);
                }
                RequestOptions options = new RequestOptions();
                RequestOptions.circleCropTransform();
                // Thumbnails are center-cropped first and then given 8dp rounded corners; the same
                // placeholder drawable is used while loading and on error.
                options.transforms(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(8)));
                Glide.with(getContext()).load(rcMessage.getImgUrl()).apply(options).error(R.mipmap.ic_moments_placeholder).placeholder(R.mipmap.ic_moments_placeholder).into(imageView);

                holder1.itemView.setOnClickListener(v -> {
                    if (action == MODE_DELETE) {
                        // A second tap on the same cell removes its entry, so selectedMap only
                        // holds cells that are currently ticked.
                        if (selectedMap.containsKey(groupPos + "-" + itemPosition)) {
                            selectedMap.remove(groupPos + "-" + itemPosition);
                        } else {
                            selectedMap.put(groupPos + "-" + itemPosition, item);
                        }
                    } else if (action == MODE_PREVIEW) {
                        // Opens the viewer on the flattened list of every image in the adapter,
                        // starting at the index of the tapped message.
                        Pair<Integer, List<String>> pair = collectImageUrls(item);
                        PictureUtil.lookBigPicWithDownload(getContext(), pair.getSecond(), pair.getFirst());
                    }
                    // Runs after the mode-specific work, so a listener reading selectedMap already
                    // sees the toggled state.
                    if (onActionChangeListener != null) {
                        onActionChangeListener.onActionChange(groupPos, itemPosition, item);
                    }
                    notifyDataSetChanged();
                });
            }
        };

        RecyclerView rc = holder.getView(R.id.rc);
        rc.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rc.setPadding(DisplayUtil.dp2px(8), 0, 0, 0);
        rc.setAdapter(baseQuickAdapter);
    }

    /**
     * Today's date becomes the literal label for today; a date in the current year is reparsed as
     * yyyy-MM-dd and reformatted as month and day; older dates are returned unchanged.
     */
    private String handleDate(String date) {
        if (TimeUtil.IsToday(date)) {
            date = "今天";
        } else if (TimeUtil.IsNowYear(date)) {
            date = TimeUtil.formatDate(TimeUtil.parseDate(date, "yyyy-MM-dd"), "MM月dd日");
        }

        return date;
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    /**
     * Maps messages to their image URLs in the same order; an empty list gives an empty result.
     */
    public List<String> collectImageUrls(List<ChatMsgBean> list) {
        List<String> data = new ArrayList<>();
        for (ChatMsgBean bean : list) {
            data.add(bean.getRcMessage().getImgUrl());
        }
        return data;
    }

    /**
     * Flattens all groups in data order, collects each image URL and returns the index of the
     * message whose UId matches the given one. Example: groups of 2 and 3 items with the second
     * item of the second group tapped give index 3. If several match, the last wins; if none
     * match, the index stays 0.
     */
    public Pair<Integer, List<String>> collectImageUrls(ChatMsgBean chatMsgBean) {
        int itemPosition = 0;
        List<ChatMsgBean> tempList = new ArrayList<>();
        for (Pair<String, List<ChatMsgBean>> pair : getData()) {
            tempList.addAll(pair.getSecond());
        }
        List<String> data = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            ChatMsgBean bean = tempList.get(i);
            data.add(bean.getRcMessage().getImgUrl());
            if (TextUtils.equals(bean.getMessage().getUId(), chatMsgBean.getMessage().getUId())) {
                itemPosition = i;
            }
        }
        return new Pair<>(itemPosition, data);
    }

    public interface OnActionChangeListener {
        void onActionChange(int pos, int itemPos, ChatMsgBean chatMsgBean);
    }
}
