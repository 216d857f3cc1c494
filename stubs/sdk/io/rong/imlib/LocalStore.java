// Stand-in for the RongCloud IM SDK, which can't be had: the in-memory message store behind RongIMClient
// and RongCoreClient, one set of conversations per user. Queries hand out copies.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReadReceiptInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LocalStore {

    /** One conversation as one user sees it. */
    static final class Conv {
        final String user;
        final Conversation.ConversationType type;
        final String targetId;
        /** Oldest first. */
        final List<Message> messages = new ArrayList<>();
        /** Shown in the conversation list; set by a message, cleared by removeConversation. */
        boolean listed;
        boolean top;
        String draft;
        String title;
        String portrait;

        Conv(String user, Conversation.ConversationType type, String targetId) {
            this.user = user;
            this.type = type;
            this.targetId = targetId;
        }

        long time() {
            return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getSentTime();
        }
    }

    private final Map<String, Conv> convs = new LinkedHashMap<>();
    private int lastId;
    private long lastTime;

    synchronized Conv conv(String user, Conversation.ConversationType type, String targetId) {
        String key = user + "|" + type + "|" + targetId;
        Conv conv = convs.get(key);
        if (conv == null) {
            convs.put(key, conv = new Conv(user, type, targetId));
        }
        return conv;
    }

    /** A send time after every stored one, so the last sent message is the newest. */
    synchronized long nextTime() {
        return lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
    }

    /**
     * Stores a copy of the message in its conversation, in time order, and lists the conversation.
     * Returns the stored copy's copy, or null when a message with the same uId is already there.
     */
    synchronized Message add(String user, Message message) {
        Conv conv = conv(user, message.getConversationType(), message.getTargetId());
        for (Message m : conv.messages) {
            if (message.getUId() != null && message.getUId().equals(m.getUId())) {
                return null;
            }
        }
        Message stored = copy(message);
        stored.setMessageId(++lastId);
        lastTime = Math.max(lastTime, stored.getSentTime());
        int i = conv.messages.size();
        while (i > 0 && conv.messages.get(i - 1).getSentTime() > stored.getSentTime()) {
            i--;
        }
        conv.messages.add(i, stored);
        conv.listed = true;
        return copy(stored);
    }

    /** The stored message with the same id (or, without one, the same uId), or null. */
    synchronized Message stored(String user, Message message) {
        for (Conv conv : convs.values()) {
            if (!conv.user.equals(user)) {
                continue;
            }
            for (Message m : conv.messages) {
                boolean same = message.getMessageId() > 0 ? m.getMessageId() == message.getMessageId()
                        : message.getUId() != null && message.getUId().equals(m.getUId());
                if (same) {
                    return m;
                }
            }
        }
        return null;
    }

    synchronized Message get(String user, int messageId) {
        Message probe = new Message();
        probe.setMessageId(messageId);
        Message m = messageId > 0 ? stored(user, probe) : null;
        return m == null ? null : copy(m);
    }

    /** Removes the stored messages matching the given ones (by id, else uId). */
    synchronized void delete(String user, Collection<Message> messages) {
        for (Message message : messages) {
            Message m = stored(user, message);
            if (m != null) {
                conv(user, m.getConversationType(), m.getTargetId()).messages.remove(m);
            }
        }
    }

    /** Removes the conversation's messages sent at or before time (0: all of them). */
    synchronized void clean(Conv conv, long time) {
        Iterator<Message> it = conv.messages.iterator();
        while (it.hasNext()) {
            if (it.next().getSentTime() <= time || time <= 0) {
                it.remove();
            }
        }
    }

    /** Marks others' messages sent at or before time (0: all) read. */
    synchronized void markRead(Conv conv, long time) {
        for (Message m : conv.messages) {
            if (m.getSentStatus() == Message.SentStatus.RECEIVED && (time <= 0 || m.getSentTime() <= time)) {
                m.setSentStatus(Message.SentStatus.READ);
            }
        }
    }

    /** Marks the user's own messages sent at or before time read by the peer. */
    synchronized void markSentRead(Conv conv, long time) {
        for (Message m : conv.messages) {
            if (m.getSentStatus() == Message.SentStatus.SENT && m.getSentTime() <= time) {
                m.setSentStatus(Message.SentStatus.READ);
            }
        }
    }

    /** Up to count messages sent before time (0: now), newest first; or, not older, sent after it, oldest first. */
    synchronized List<Message> page(Conv conv, long time, boolean older, int count) {
        List<Message> page = new ArrayList<>();
        List<Message> all = conv.messages;
        for (int i = 0; i < all.size() && page.size() < count; i++) {
            Message m = all.get(older ? all.size() - 1 - i : i);
            if (older ? time <= 0 || m.getSentTime() < time : m.getSentTime() > time) {
                page.add(copy(m));
            }
        }
        return page;
    }

    /** Up to count messages older than the one with oldestId (-1: from the newest), newest first. */
    synchronized List<Message> before(Conv conv, int oldestId, int count) {
        int end = conv.messages.size();
        if (oldestId > 0) {
            end = 0;
            while (end < conv.messages.size() && conv.messages.get(end).getMessageId() != oldestId) {
                end++;
            }
            end = end == conv.messages.size() ? 0 : end;
        }
        List<Message> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(copy(conv.messages.get(i)));
        }
        return page;
    }

    /** Text messages containing keyword, sent before beginTime (0: now), newest first. */
    synchronized List<Message> search(Conv conv, String keyword, int count, long beginTime) {
        List<Message> hits = new ArrayList<>();
        for (int i = conv.messages.size() - 1; i >= 0 && hits.size() < count; i--) {
            Message m = conv.messages.get(i);
            if ((beginTime <= 0 || m.getSentTime() < beginTime) && m.getContent() instanceof TextMessage
                    && String.valueOf(((TextMessage) m.getContent()).getContent()).contains(keyword)) {
                hits.add(copy(m));
            }
        }
        return hits;
    }

    /** The listed conversation or null. */
    synchronized Conversation conversation(Conv conv) {
        return conv.listed ? view(conv) : null;
    }

    /**
     * The user's listed conversations of the given types, pinned first, then the latest first. The first page
     * (time 0) starts with the pinned ones; a later page holds the unpinned ones older than time.
     */
    synchronized List<Conversation> conversations(String user, long time, int count, Conversation.ConversationType... types) {
        List<Conv> rows = new ArrayList<>();
        for (Conv conv : convs.values()) {
            if (conv.user.equals(user) && conv.listed && Arrays.asList(types).contains(conv.type)
                    && (time <= 0 || !conv.top && conv.time() < time)) {
                rows.add(conv);
            }
        }
        rows.sort((a, b) -> a.top != b.top ? (a.top ? -1 : 1) : Long.compare(b.time(), a.time()));
        List<Conversation> page = new ArrayList<>();
        for (int i = 0; i < rows.size() && i < count; i++) {
            page.add(view(rows.get(i)));
        }
        return page;
    }

    /** The user's conversations of the given types (all when none are given). */
    synchronized List<Conv> convs(String user, Conversation.ConversationType... types) {
        List<Conv> list = new ArrayList<>();
        for (Conv conv : convs.values()) {
            if (conv.user.equals(user) && (types.length == 0 || Arrays.asList(types).contains(conv.type))) {
                list.add(conv);
            }
        }
        return list;
    }

    private static Conversation view(Conv conv) {
        Conversation view = new Conversation();
        view.setConversationType(conv.type);
        view.setTargetId(conv.targetId);
        view.setTop(conv.top);
        view.setDraft(conv.draft);
        view.setConversationTitle(conv.title);
        view.setPortraitUrl(conv.portrait);
        int unread = 0;
        for (Message m : conv.messages) {
            if (m.getSentStatus() == Message.SentStatus.RECEIVED && (flag(m.getContent()) & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
                unread++;
            }
        }
        view.setUnreadMessageCount(unread);
        if (!conv.messages.isEmpty()) {
            Message latest = conv.messages.get(conv.messages.size() - 1);
            view.setLatestMessage(latest.getContent());
            view.setObjectName(latest.getObjectName());
            view.setSentTime(latest.getSentTime());
        }
        return view;
    }

    static int flag(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.NONE : tag.flag();
    }

    static Message copy(Message m) {
        Message c = Message.obtain(m.getTargetId(), m.getConversationType(), m.getContent());
        c.setMessageId(m.getMessageId());
        c.setUId(m.getUId());
        c.setSenderUserId(m.getSenderUserId());
        c.setSentTime(m.getSentTime());
        c.setReceivedTime(m.getReceivedTime());
        c.setSentStatus(m.getSentStatus());
        ReadReceiptInfo info = new ReadReceiptInfo();
        if (m.getReadReceiptInfo() != null) {
            info.setRespondUserIdList(new HashMap<>(m.getReadReceiptInfo().getRespondUserIdList()));
        }
        c.setReadReceiptInfo(info);
        return c;
    }
}
