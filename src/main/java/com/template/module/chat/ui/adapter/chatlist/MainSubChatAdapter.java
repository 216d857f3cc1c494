/*
 * Shows a caller-supplied list of conversations, borrowing row filling, tap handling and the
 * long-press choice from MainChatAdapter's static helpers. Picks are reported through
 * OnChatListener: a pin with the row's current position, a delete with the index found by matching
 * the conversation in the list.
 */
package com.template.module.chat.ui.adapter.chatlist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.template.module.chat.R;
import com.template.module.chat.ui.adapter.MainChatAdapter;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * A sub-list of conversations, with the rows, tap and long-press choice of MainChatAdapter.
 */
public class MainSubChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnChatListener {
        void onTop(int position, Conversation conversation);

        void onDelete(int pos);
    }

    private final FragmentActivity activity;
    /**
     * Holds the very list given to setList, not a copy, so a caller that changes that list
     * afterwards must notify the adapter itself.
     */
    private List<Conversation> list = new ArrayList<>();
    private OnChatListener listener;

    public MainSubChatAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public List<Conversation> getList() {
        return list;
    }

    public void setList(List<Conversation> list) {
        this.list = list;
        // The whole list is redrawn, since nothing is known about which rows changed.
        notifyDataSetChanged();
    }

    public void setListener(OnChatListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_chat, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Conversation conversation = list.get(position);
        MainChatAdapter.bind(holder.itemView, conversation);
        holder.itemView.setOnClickListener(v -> MainChatAdapter.open(activity, conversation));
        holder.itemView.setOnLongClickListener(v -> {
            MainChatAdapter.showActions(activity, conversation,
                    () -> listener.onTop(holder.getBindingAdapterPosition(), conversation),
                    () -> {
                        // A delete looks the conversation up again; if it has left the list since
                        // the row was bound, -1 comes back and no delete is reported.
                        int pos = indexOf(conversation);
                        if (pos >= 0) {
                            listener.onDelete(pos);
                        }
                    });
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Matches by conversation type and target id rather than by object, so a fresh Conversation
     * object for the same chat is still found; the first match wins.
     */
    private int indexOf(Conversation conversation) {
        for (int i = 0; i < list.size(); i++) {
            Conversation c = list.get(i);
            if (c.getConversationType() == conversation.getConversationType()
                    && TextUtils.equals(c.getTargetId(), conversation.getTargetId())) {
                return i;
            }
        }
        return -1;
    }
}
