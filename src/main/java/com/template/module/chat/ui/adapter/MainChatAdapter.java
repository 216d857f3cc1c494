/*
 * Shows the chat conversations in a RecyclerView and gives the row logic as static helpers, which
 * MainSubChatAdapter reuses for its own list. A row's peer id, name and head image come from
 * peer(), which reads the conversation title as a JSON map of names and falls back on the last
 * message parsed by latest(). A tap opens ChatMsgActivity; a long press shows a two-item choice
 * whose picks are passed to the MainChatBack set on this adapter. The conversation list is owned
 * here, but callers change it through getConversations() and must notify the adapter themselves.
 */
package com.template.module.chat.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.template.base.module.model.bean.RCMessage;
import com.template.base.module.model.bean.UserMessageData;
import com.template.base.module.utils.TimeUtil;
import com.template.lib.common.utils.GsonUtils;
import com.template.lib.net.manager.UserManager;
import com.template.module.chat.R;
import com.template.module.chat.ui.activity.ChatMsgActivity;
import com.template.module.chat.utils.TimeUtils;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The conversation list. A row shows the peer (their remark first), the last message, its time and the
 * unread count, tinted when pinned; a tap opens the chat, a long press offers pin and delete.
 */
public class MainChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the long-press picks with the row position read at the moment of the pick and the
     * conversation the row was bound to.
     */
    public interface MainChatBack {
        void delete(int pos, Conversation conversation);

        void zhiDing(int pos, Conversation conversation);
    }

    private final FragmentActivity activity;
    /**
     * Kept final, so callers fill and clear this same list through getConversations(); nothing
     * here calls notify on their behalf.
     */
    private final List<Conversation> conversations = new ArrayList<>();
    private MainChatBack callBack;

    public MainChatAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public List<Conversation> getConversations() {
        return conversations;
    }

    public void setCallBack(MainChatBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; the row's views are looked
        // up again on each bind rather than cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_chat, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Conversation conversation = conversations.get(position);
        bind(holder.itemView, conversation);
        holder.itemView.setOnClickListener(v -> open(activity, conversation));
        // The position is read from the holder only when a pick is made, so a row that has moved
        // since it was bound reports where it is now, not where it was.
        holder.itemView.setOnLongClickListener(v -> {
            showActions(activity, conversation,
                    () -> callBack.zhiDing(holder.getBindingAdapterPosition(), conversation),
                    () -> callBack.delete(holder.getBindingAdapterPosition(), conversation));
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /** Fills a row (R.layout.item_main_chat) with the conversation. */
    public static void bind(View row, Conversation conversation) {
        // The peer is an array of three strings: id, name, head image; name and head image are
        // never null.
        String[] peer = peer(conversation);
        ((TextView) row.findViewById(R.id.tvName)).setText(peer[1]);
        Glide.with(row).load(peer[2]).centerCrop().placeholder(R.drawable.ic_user_default).into((ImageView) row.findViewById(R.id.ivUser));
        RCMessage last = latest(conversation);
        String preview = "";
        if (last != null) {
            // Message types 2 and 3 show fixed placeholder text instead of content; any other type
            // shows its content as is.
            preview = last.getType() == 2 ? "[图片]" : last.getType() == 3 ? "[视频]" : last.getContent();
        }
        ((TextView) row.findViewById(R.id.tvMsg)).setText(preview);
        long time = conversation.getSentTime();
        String text = "";
        // A time of 0 or less leaves the field empty; today shows the hour and minute, yesterday a
        // fixed word, and anything older the month and day.
        if (time > 0 && DateUtils.isToday(time)) {
            text = TimeUtil.formatDate(time, TimeUtil.TIME_HH_mm);
        } else if (time > 0) {
            text = TimeUtils.isYesterday(new Date(time)) ? "昨天" : TimeUtils.getTimeMd(time);
        }
        ((TextView) row.findViewById(R.id.tvTime)).setText(text);
        TextView unread = row.findViewById(R.id.tvUnread);
        int count = conversation.getUnreadMessageCount();
        // The count is written even when hidden, so a reused row never keeps a stale number.
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unread.setText(String.valueOf(count));
        row.setBackgroundResource(conversation.isTop() ? R.color.chat_top_bg : R.color.white);
    }

    /** Opens the chat: a group through its peer, a private chat with the peer. */
    public static void open(Context context, Conversation conversation) {
        // A group chat is opened by its target id alone; a private chat also passes the resolved
        // name and head image so the chat screen can show them at once.
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            ChatMsgActivity.Companion.start(context, conversation.getTargetId(), true);
        } else {
            String[] peer = peer(conversation);
            ChatMsgActivity.Companion.start2(context, conversation.getTargetId(), peer[1], peer[2], true);
        }
    }

    /** The long-press choice: pin or unpin, and delete. */
    public static void showActions(Context context, Conversation conversation, Runnable onTop, Runnable onDelete) {
        String[] items = {conversation.isTop() ? "取消置顶" : "置顶", "删除"};
        new AlertDialog.Builder(context).setItems(items, (dialog, which) -> {
            if (which == 0) {
                onTop.run();
            } else {
                onDelete.run();
            }
        }).show();
    }

    /**
     * The peer's id, name and head image: from the names the chat screen keeps with the conversation
     * ("id", "id-r" remark, "id-i" head image), else from the last message.
     */
    static String[] peer(Conversation conversation) {
        String me = String.valueOf(UserManager.INSTANCE.getCurrentUid());
        // An empty title means no name map, and every lookup below then skips it.
        Map<String, String> titles = TextUtils.isEmpty(conversation.getConversationTitle()) ? null
                : GsonUtils.fromLocalJson(conversation.getConversationTitle(), new TypeToken<Map<String, String>>() {
        }.getType());
        RCMessage last = latest(conversation);
        // A private chat's peer is its target id; for a group the peer must be found in the name
        // map or the last message.
        String id = conversation.getConversationType() == Conversation.ConversationType.GROUP ? null : conversation.getTargetId();
        if (id == null && titles != null) {
            for (String key : titles.keySet()) {
                // Keys with a dash are the remark and image entries, and the current user's own
                // key is skipped; if several keys qualify, the last one the loop visits wins.
                if (!key.contains("-") && !key.equals(me)) {
                    id = key;
                }
            }
        }
        UserMessageData user = null;
        // The peer is whichever side of the last message is not the current user; its uid fills
        // the id only when nothing above found one.
        if (last != null && last.getFromUser() != null && last.getToUser() != null) {
            user = me.equals(String.valueOf(last.getFromUser().getUid())) ? last.getToUser() : last.getFromUser();
            id = id == null ? String.valueOf(user.getUid()) : id;
        }
        // The name falls back from the remark to the plain name in the map to the message
        // nickname; for example, with titles {"12":"Ann","12-r":"A."} and id 12, the result is
        // "A.".
        String name = titles == null ? null : titles.get(id + "-r");
        name = TextUtils.isEmpty(name) && titles != null ? titles.get(id) : name;
        name = TextUtils.isEmpty(name) && user != null ? user.getNickname() : name;
        String head = titles == null ? null : titles.get(id + "-i");
        // A head image in the map wins over the one carried by the last message.
        head = TextUtils.isEmpty(head) && user != null ? user.getHeadImgUrl() : head;
        return new String[]{id, name == null ? "" : name, head == null ? "" : head};
    }

    /** The chat payload of the last message, or null. */
    private static RCMessage latest(Conversation conversation) {
        // Only text messages carry the JSON chat payload; any other kind of last message gives
        // null.
        if (!(conversation.getLatestMessage() instanceof TextMessage)) {
            return null;
        }
        // A payload that fails to parse and throws a RuntimeException gives null, so one bad
        // message cannot break the row.
        try {
            return GsonUtils.fromLocalJson(((TextMessage) conversation.getLatestMessage()).getContent(), RCMessage.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
