/*
 * Turns a flat conversation list into display rows. Each ChatGroupBean holds either one
 * conversation or a group whose first conversation stands for its children. A non-private
 * conversation is grouped only when its target id splits on "-" into exactly three parts and the
 * first part equals prifx. Groups come first in the result, in the order their first member
 * appeared, and single rows follow in input order. The second overload flattens existing rows back
 * into the list and regroups them.
 */
package com.template.base.module.model.bean;

import android.text.TextUtils;
import android.util.Log;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatGroupBean {
    private List<Conversation> childConversation;
    private Conversation firstConversation;

    /**
     * Package-private, so rows are normally built by convertConversation.
     */
    ChatGroupBean() {
    }

    /**
     * Creates and keeps an empty list on first read, so it never returns null, but it does
     * allocate a list for single-conversation rows.
     */
    public List<Conversation> getChildConversation() {
        if (childConversation == null) {
            childConversation = new ArrayList<Conversation>();
        }
        return childConversation;
    }

    public void setChildConversation(List<Conversation> childConversation) {
        this.childConversation = childConversation;
    }

    public Conversation getFirstConversation() {
        return firstConversation;
    }

    public void setFirstConversation(Conversation firstConversation) {
        this.firstConversation = firstConversation;
    }

    /**
     * Does not allocate, unlike getChildConversation; a single-conversation row gives 0.
     */
    public int getChildCount() {
        return null == childConversation ? 0 : childConversation.size();
    }

    /**
     * A position at or past the end returns null, but a negative position still reaches List.get
     * and throws.
     */
    public Conversation getChildAt(int position) {
        if (null != childConversation && childConversation.size() > position) {
            return childConversation.get(position);
        }
        return null;
    }

    public static List<ChatGroupBean> convertConversation(List<Conversation> conversations, boolean show, int prifx) {
        Map<String, List<Conversation>> data = new LinkedHashMap<>();
        List<ChatGroupBean> list = new ArrayList<>();
        //不参与分组
        if (!show) {
            for (Conversation conversation : conversations) {
                ChatGroupBean cgb = new ChatGroupBean();
                cgb.setFirstConversation(conversation);
                list.add(cgb);
            }
            return list;
        }
        //参与分组
        for (Conversation conversation : conversations) {
            if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {//单聊
                ChatGroupBean cgb = new ChatGroupBean();
                cgb.setFirstConversation(conversation);
                list.add(cgb);
            } else {
                // Example: target "5-12-3" with prifx 5 gives the key "512", so every "5-12-*"
                // conversation lands in one group.
                String[] str = conversation.getTargetId().split("-");
                // Non-private conversations whose target id does not have exactly three parts are
                // only logged and are left out of the result.
                if (str != null && str.length == 3) {
                    if (TextUtils.equals("" + prifx, str[0])) {
                        String groupKey = str[0] + str[1];
                        List<Conversation> li = new ArrayList();
                        if (data.containsKey(groupKey)) {
                            li = data.get(groupKey);
                        }
                        li.add(conversation);
                        data.put(groupKey, li);
                    } else {
                        ChatGroupBean cgb = new ChatGroupBean();
                        cgb.setFirstConversation(conversation);
                        list.add(cgb);
                    }
                } else {
                    Log.e("TargetId", conversation.getTargetId());
                }
            }
        }
        List<ChatGroupBean> groupLis = new ArrayList<>();
        for (Map.Entry<String, List<Conversation>> entry : data.entrySet()) {
            // Every list stored in the map has at least one element, so get(0) succeeds and picks
            // the earliest member in input order.
            Conversation cc = entry.getValue().get(0);

            cc.getTargetId().split("-");
            ChatGroupBean cgb = new ChatGroupBean();
            cgb.setFirstConversation(cc);
            cgb.setChildConversation(entry.getValue());
            groupLis.add(cgb);
        }
        groupLis.addAll(list);
        return groupLis;
    }

    /**
     * 重置数据
     *
     * @param mChatList
     * @param conversations
     * @return
     */
    public static List<ChatGroupBean> convertConversation(List<ChatGroupBean> mChatList, List<Conversation> conversations, boolean show, int prifx) {
        // Adds to the caller's list, so that list grows. A row with no children contributes its
        // first conversation, and a group contributes all of its children, which already include
        // its first conversation.
        for (ChatGroupBean chat : mChatList) {
            if (chat.getChildConversation().isEmpty()) {
                conversations.add(chat.getFirstConversation());
            } else {
                conversations.addAll(chat.getChildConversation());
            }
        }
        Map<String, List<Conversation>> data = new LinkedHashMap<>();
        List<ChatGroupBean> list = new ArrayList<>();
        //不参与分组
        if (!show) {
            for (Conversation conversation : conversations) {
                ChatGroupBean cgb = new ChatGroupBean();
                cgb.setFirstConversation(conversation);
                list.add(cgb);
            }
            return list;
        }
        //参与分组
        for (Conversation conversation : conversations) {
            if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {//单聊
                ChatGroupBean cgb = new ChatGroupBean();
                cgb.setFirstConversation(conversation);
                list.add(cgb);
            } else {
                String[] str = conversation.getTargetId().split("-");
                if (str != null && str.length == 3) {
                    if (TextUtils.equals("" + prifx, str[0])) {
                        // This key keeps the dash, for example "5-12-3" becomes "5-12".
                        String groupKey = str[0] + "-" + str[1];
                        List<Conversation> li = new ArrayList();
                        if (data.containsKey(groupKey)) {
                            li = data.get(groupKey);
                        }
                        li.add(conversation);
                        data.put(groupKey, li);
                    } else {
                        ChatGroupBean cgb = new ChatGroupBean();
                        cgb.setFirstConversation(conversation);
                        list.add(cgb);
                    }
                } else {
                    Log.e("TargetId", conversation.getTargetId());
                }
            }
        }
        List<ChatGroupBean> groupLis = new ArrayList<>();
        for (Map.Entry<String, List<Conversation>> entry : data.entrySet()) {
            Conversation cc = entry.getValue().get(0);

            cc.getTargetId().split("-");
            ChatGroupBean cgb = new ChatGroupBean();
            cgb.setFirstConversation(cc);
            cgb.setChildConversation(entry.getValue());
            groupLis.add(cgb);
        }
        groupLis.addAll(list);
        return groupLis;
    }
}
