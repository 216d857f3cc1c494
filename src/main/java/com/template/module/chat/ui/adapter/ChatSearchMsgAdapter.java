/*
 * Binds one chat-search result per row (avatar, sender name, message text and a relative time) and
 * publishes the underlying message on an event bus when the row is tapped.
 */
package com.template.module.chat.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.template.base.module.model.bean.ChatMsgBean;
import com.template.base.module.model.bean.RCMessage;
import com.template.base.module.utils.TimeUtil;
import com.template.module.chat.R;
import com.template.module.chat.utils.TimeUtils;

import java.util.Date;

public class ChatSearchMsgAdapter extends BaseQuickAdapter<ChatMsgBean, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    private String toUserNameRemark;

    public ChatSearchMsgAdapter(Context context, String toUserNameRemark) {
        super(R.layout.chat_msg_search_item);
        this.context = context;
        this.toUserNameRemark = toUserNameRemark;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMsgBean item) {
        RCMessage rcMessage = item.getRcMessage();
        String headImgUrl = rcMessage.getFromUser().getHeadImgUrl();
        String nickName = rcMessage.getFromUser().getNickName();
        long time = item.getTime();
        TextView textViewContent = holder.findView(R.id.tvContent);
        TextView textViewName = holder.findView(R.id.name);
        TextView textViewTime = holder.findView(R.id.tvTime);
        ImageView imageViewUser = holder.findView(R.id.ivUser);

        textViewContent.setText(rcMessage.getContent());
        // Messages of type 0 show the caller-supplied remark instead of the sender's nickname, but
        // only when that remark is non-empty.
        if (item.getMsgType() == 0 && !TextUtils.isEmpty(toUserNameRemark)) {
            textViewName.setText(toUserNameRemark);
        } else {
            textViewName.setText(nickName);
        }
        String formatStr = TimeUtil.formatDate(time, "yyyy-MM-dd HH:mm:ss");
        // DateUtils.isToday reads time as epoch milliseconds, so getTime is taken to return that
        // unit.
        if (DateUtils.isToday(time)) {
            // For today, characters 11 up to the last three of the yyyy-MM-dd HH:mm:ss string are
            // kept, which is the HH:mm part; the seconds are dropped.
            textViewTime.setText(formatStr.substring(11, formatStr.length() - 3));
        } else if (TimeUtils.isYesterday(new Date(time))) {
            textViewTime.setText("昨天");
        } else {
            textViewTime.setText(TimeUtils.getTimeMd(time));
        }
        Glide.with(context).load(headImgUrl).centerCrop().placeholder(R.drawable.ic_user_default).into(imageViewUser);

        holder.getView(R.id.content).setOnClickListener(view -> {
            // Taps do not navigate here; they post the message to the KEY_SEARCH_MESSAGE channel
            // for whichever observer listens.
            LiveEventBus.get("KEY_SEARCH_MESSAGE").post(item.getMessage());
        });
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
