// Stand-in for the RongCloud IM SDK, which can't be had. connect() logs a user in to an in-memory store
// (LocalStore) that sends, history, conversation lists, unread counts, pins, drafts, recalls and read receipts
// work on. When the token names the local stand-in server (Relay), sends, recalls, read receipts, cleared and
// deleted messages and the remote history go through it, and what other users send comes back from it through
// deliver(); receiveMessage() hands a message in directly. Callbacks run on the main thread.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.RemoteHistoryMsgOption;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RongIMClient {

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public enum ErrorCode {
        RC_MSG_RESP_TIMEOUT(101, "响应超时"),
        RC_NOT_CONNECTED(102, "未连接"),
        RC_MESSAGE_NOT_FOUND(103, "消息不存在"),
        RC_PARAMETER_INVALID(104, "参数错误");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }

        public String getMsg() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONNECTION_EXIST(201),
        RC_CONN_TOKEN_INCORRECT(202),
        RC_CONN_TOKEN_EXPIRE(203),
        RC_CONNECT_TIMEOUT(204);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1), CONNECTED(0), CONNECTING(1), DISCONNECTED(2), KICKED_OFFLINE_BY_OTHER_CLIENT(3),
            TOKEN_INCORRECT(4), SERVER_INVALID(5), CONN_USER_BLOCKED(6);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public interface ChatRoomActionListener {
        void onJoining(String roomId);

        void onJoined(String roomId);

        void onQuited(String roomId);

        void onError(String roomId, ErrorCode code);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more are on their way. */
        boolean onReceived(Message message, int left);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean offline, boolean hasPackage);
    }

    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage notification);
    }

    public interface ReadReceiptListener {
        void onReadReceiptReceived(Message message);

        void onMessageReceiptRequest(Conversation.ConversationType type, String targetId, String messageUId);

        void onMessageReceiptResponse(Conversation.ConversationType type, String targetId, String messageUId,
                                      HashMap<String, Long> respondUserIdList);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    static final LocalStore STORE = new LocalStore();
    /** Content types by object name, for decoding received messages. */
    private static final Map<String, Class<? extends MessageContent>> TYPES = new ConcurrentHashMap<>();
    /** The connected user, null when not connected. */
    private static volatile String userId;
    private static volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private static volatile ConnectionStatusListener statusListener;
    private static volatile ChatRoomActionListener chatRoomListener;
    private static volatile OnReceiveMessageWrapperListener receiveListener;
    // Held for delivery from other users (recalls and receipts from peers come with the server feed).
    private static volatile OnRecallMessageListener recallListener;
    private static volatile ReadReceiptListener readReceiptListener;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(VoiceMessage.class);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Nothing to open: the store lives in memory for the life of the process. */
    public static void init(Context context, String appKey) {
    }

    /** Throws IllegalArgumentException for a type without @MessageTag or a public (byte[]) constructor. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        try {
            type.getConstructor(byte[].class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(type.getName() + " has no public (byte[]) constructor", e);
        }
        TYPES.put(tag.value(), type);
    }

    /**
     * Logs the token's user in. A token is "userId" or "userId:anything"; an empty one is refused. The store
     * of that user (kept since an earlier connect in this process) becomes the current one.
     */
    public static void connect(String token, final ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            post(() -> callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
            return;
        }
        final String user = token.contains(":") ? token.substring(0, token.indexOf(':')) : token;
        if (user.equals(userId)) {
            post(() -> callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST));
            return;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        userId = user;
        Relay.connect(token);
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        post(() -> {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(user);
        });
    }

    /** timeLimit is not used: connecting here never waits. */
    public static RongIMClient connect(String token, int timeLimit, ConnectCallback callback) {
        // The call answers at once here, whereas the SDK treats a positive timeLimit as a limit in
        // seconds and fails with RC_CONNECT_TIMEOUT when it runs out.
        connect(token, callback);
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setChatRoomActionListener(ChatRoomActionListener listener) {
        chatRoomListener = listener;
    }

    /** One receive listener at a time, of either kind: the last one set wins. */
    public static void setOnReceiveMessageListener(final OnReceiveMessageListener listener) {
        receiveListener = new OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean offline, boolean hasPackage) {
                return listener.onReceived(message, left);
            }
        };
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
    }

    public static void setOnRecallMessageListener(OnRecallMessageListener listener) {
        recallListener = listener;
    }

    public static void setReadReceiptListener(ReadReceiptListener listener) {
        readReceiptListener = listener;
    }

    /**
     * The stand-in's own entry point, not an SDK member: a message from another user reaches the connected
     * user. targetId is the conversation as the receiver sees it (the sender's id in a private chat, else the
     * group or room id); objectName and data are the content as its sender's encode() wrote it. The message
     * is stored as RECEIVED (unread, if its type counts), unless its uId is already stored, and handed to the
     * receive listener on the main thread. Returns the stored message, or null when nobody is connected, the
     * type is not registered or the message was already received.
     */
    public Message receiveMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                  String uId, long sentTime, String objectName, byte[] data) {
        String me = userId;
        Class<? extends MessageContent> kind = TYPES.get(objectName);
        if (me == null || kind == null) {
            return null;
        }
        Message message;
        try {
            message = Message.obtain(targetId, type, kind.getConstructor(byte[].class).newInstance((Object) data));
        } catch (ReflectiveOperationException e) {
            return null;
        }
        message.setUId(uId);
        message.setSenderUserId(senderUserId);
        message.setSentTime(sentTime);
        message.setReceivedTime(sentTime);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        final Message received = (LocalStore.flag(message.getContent()) & MessageTag.ISPERSISTED) != 0
                ? STORE.add(me, message) : message;
        final OnReceiveMessageWrapperListener listener = receiveListener;
        if (received != null && listener != null) {
            post(() -> listener.onReceived(received, 0, false, false));
        }
        return received;
    }

    public void setReconnectKickEnable(boolean enable) {
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void logout() {
        // Here logout is the same as disconnect; in the SDK, logout also stops push notifications,
        // which this stub does not have.
        disconnect();
    }

    /** The user's store stays: connecting again shows it. */
    public void disconnect() {
        if (userId != null) {
            userId = null;
            Relay.disconnect();
            setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    /**
     * messageCount is ignored here. The SDK pulls that many recent room messages on joining, but
     * this stub delivers no history when a room is joined.
     */
    public void joinChatRoom(final String roomId, int messageCount, OperationCallback callback) {
        final ChatRoomActionListener listener = chatRoomListener;
        if (userId == null) {
            fail(callback, ErrorCode.RC_NOT_CONNECTED);
            return;
        }
        if (listener != null) {
            post(() -> {
                listener.onJoining(roomId);
                listener.onJoined(roomId);
            });
        }
        ok(callback);
    }

    public void quitChatRoom(final String roomId, OperationCallback callback) {
        final ChatRoomActionListener listener = chatRoomListener;
        if (listener != null) {
            post(() -> listener.onQuited(roomId));
        }
        ok(callback);
    }

    /**
     * pushContent and pushData are ignored by both send methods and by recallMessage. The SDK uses
     * them for the offline push notification, and this stub sends no push notifications.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /**
     * Stores the message in its conversation as the connected user's, SENT, and fills in the given message
     * (messageId, uId if unset, senderUserId, sentTime, status) before calling back with it.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        Relay.run(() -> {
            final ErrorCode error = send(message);
            post(() -> {
                if (error != null) {
                    callback.onError(message, error);
                    return;
                }
                callback.onAttached(message);
                callback.onSuccess(message);
            });
        });
    }

    /** As sendMessage: the content's own URIs are kept, there is nothing to upload. */
    public void sendMediaMessage(final Message message, String pushContent, String pushData,
                                 final IRongCallback.ISendMediaMessageCallback callback) {
        Relay.run(() -> {
            final ErrorCode error = send(message);
            post(() -> {
                if (error != null) {
                    callback.onError(message, error);
                    return;
                }
                callback.onAttached(message);
                // The SDK reports upload progress in steps; here onProgress is called once, with
                // 100, because nothing is uploaded.
                callback.onProgress(message, 100);
                callback.onSuccess(message);
            });
        });
    }

    private static ErrorCode send(Message message) {
        String me = userId;
        if (me == null || message.getContent() == null || message.getTargetId() == null || message.getConversationType() == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            return me == null ? ErrorCode.RC_NOT_CONNECTED : ErrorCode.RC_PARAMETER_INVALID;
        }
        if (message.getUId() == null) {
            message.setUId(UUID.randomUUID().toString());
        }
        message.setSenderUserId(me);
        message.setSentTime(STORE.nextTime());
        message.setReceivedTime(message.getSentTime());
        message.setSentStatus(Message.SentStatus.SENT);
        Message stored = STORE.add(me, message);
        if (stored == null) {
            return ErrorCode.RC_PARAMETER_INVALID; // that uId was sent already
        }
        if (Relay.linked()) {
            try {
                Relay.send("im/send", json(message).put("data",
                        new String(message.getContent().encode(), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException e) {
                STORE.delete(me, Arrays.asList(stored));
                message.setSentStatus(Message.SentStatus.FAILED);
                return ErrorCode.RC_MSG_RESP_TIMEOUT;
            }
        }
        message.setMessageId(stored.getMessageId());
        return null;
    }

    /** The message's conversation, uId, send time and content type, as the relay takes them. */
    private static JSONObject json(Message message) throws JSONException {
        return new JSONObject().put("type", message.getConversationType().name()).put("targetId", message.getTargetId())
                .put("uId", message.getUId()).put("sentTime", message.getSentTime()).put("objectName", message.getObjectName());
    }

    /** Tells the relay, if linked, on its thread; a failure is not reported. */
    private static void tell(final String path, final JSONObject body) {
        if (Relay.linked()) {
            Relay.run(() -> {
                try {
                    Relay.send(path, body);
                } catch (IOException ignored) {
                    // the receipt or deletion stays local
                }
            });
        }
    }

    /**
     * What the relay brings in for the connected user: "msg" another user's message, "recall" a message its
     * sender took back, "read" the peer of a private chat read up to "time", "receipt" a group member read one
     * of the user's messages.
     */
    static void deliver(JSONObject event) throws JSONException {
        final String me = userId;
        Conversation.ConversationType type = Conversation.ConversationType.valueOf(event.getString("type"));
        final String targetId = event.getString("targetId");
        String kind = event.getString("kind");
        if (me == null) {
            return;
        }
        if ("msg".equals(kind)) {
            INSTANCE.receiveMessage(type, targetId, event.getString("senderUserId"), event.getString("uId"),
                    event.getLong("sentTime"), event.getString("objectName"), event.getString("data").getBytes(StandardCharsets.UTF_8));
        } else if ("recall".equals(kind)) {
            Message probe = new Message();
            probe.setUId(event.getString("uId"));
            Message stored = STORE.stored(me, probe);
            final OnRecallMessageListener listener = recallListener;
            if (stored != null) {
                final Message recalled = LocalStore.copy(stored);
                STORE.delete(me, Arrays.asList(stored));
                final RecallNotificationMessage notification = new RecallNotificationMessage(recalled.getSenderUserId(),
                        System.currentTimeMillis(), recalled.getObjectName());
                if (listener != null) {
                    post(() -> listener.onMessageRecalled(recalled, notification));
                }
            }
        } else if ("read".equals(kind)) {
            long time = event.getLong("time");
            STORE.markSentRead(STORE.conv(me, type, targetId), time);
            final Message receipt = Message.obtain(targetId, type, null);
            receipt.setSentTime(time);
            final ReadReceiptListener listener = readReceiptListener;
            if (listener != null) {
                post(() -> listener.onReadReceiptReceived(receipt));
            }
        } else if ("receipt".equals(kind)) {
            final String uId = event.getString("uId");
            Message probe = new Message();
            probe.setUId(uId);
            final HashMap<String, Long> readers;
            synchronized (STORE) {
                Message stored = STORE.stored(me, probe);
                if (stored == null) {
                    return;
                }
                stored.getReadReceiptInfo().getRespondUserIdList().put(event.getString("userId"), event.getLong("time"));
                readers = new HashMap<>(stored.getReadReceiptInfo().getRespondUserIdList());
            }
            final Conversation.ConversationType receiptType = type;
            final ReadReceiptListener listener = readReceiptListener;
            if (listener != null) {
                post(() -> listener.onMessageReceiptResponse(receiptType, targetId, uId, readers));
            }
        }
    }

    /** Only the user's own message: it leaves the conversation, and the notification comes back. */
    public void recallMessage(final Message message, String pushContent, final ResultCallback<RecallNotificationMessage> callback) {
        final String me = userId;
        final Message stored = me == null ? null : STORE.stored(me, message);
        if (stored == null || !me.equals(stored.getSenderUserId())) {
            fail(callback, me == null ? ErrorCode.RC_NOT_CONNECTED : ErrorCode.RC_MESSAGE_NOT_FOUND);
            return;
        }
        Relay.run(() -> {
            if (Relay.linked()) {
                try {
                    Relay.send("im/recall", json(stored));
                } catch (IOException | JSONException e) {
                    fail(callback, ErrorCode.RC_MSG_RESP_TIMEOUT);
                    return;
                }
            }
            STORE.delete(me, Arrays.asList(stored));
            ok(callback, new RecallNotificationMessage(me, System.currentTimeMillis(), stored.getObjectName()));
        });
    }

    public void getTextMessageDraft(Conversation.ConversationType type, String targetId, ResultCallback<String> callback) {
        LocalStore.Conv conv = conv(type, targetId, callback);
        if (conv != null) {
            ok(callback, conv.draft);
        }
    }

    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content,
                                     ResultCallback<Boolean> callback) {
        LocalStore.Conv conv = conv(type, targetId, callback);
        if (conv != null) {
            synchronized (STORE) {
                conv.draft = content;
            }
            ok(callback, true);
        }
    }

    public void updateConversationInfo(Conversation.ConversationType type, String targetId, String title,
                                       String portraitUrl, ResultCallback<Boolean> callback) {
        LocalStore.Conv conv = conv(type, targetId, callback);
        if (conv != null) {
            synchronized (STORE) {
                conv.title = title;
                conv.portrait = portraitUrl;
            }
            ok(callback, true);
        }
    }

    /** Takes the conversation off the list (unpinned, its messages read); the messages stay. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        LocalStore.Conv conv = conv(type, targetId, callback);
        if (conv != null) {
            remove(conv);
            ok(callback, true);
        }
    }

    public void clearConversations(ResultCallback<Boolean> callback, Conversation.ConversationType... types) {
        if (userId == null) {
            fail(callback, ErrorCode.RC_NOT_CONNECTED);
            return;
        }
        for (LocalStore.Conv conv : STORE.convs(userId, types)) {
            remove(conv);
        }
        ok(callback, true);
    }

    private static void remove(LocalStore.Conv conv) {
        synchronized (STORE) {
            conv.listed = false;
            conv.top = false;
            STORE.markRead(conv, 0);
        }
    }

    /** Deletes the messages sent at or before recordTime (0: all); the conversation stays listed. */
    public void cleanHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime,
                                     boolean cleanRemote, OperationCallback callback) {
        LocalStore.Conv conv = conv(type, targetId, callback);
        if (conv != null) {
            STORE.clean(conv, recordTime);
            if (cleanRemote) {
                tell("im/clean", body(type, targetId, "time", recordTime));
            }
            ok(callback);
        }
    }

    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] messages,
                                     OperationCallback callback) {
        if (conv(type, targetId, callback) != null) {
            STORE.delete(userId, Arrays.asList(messages));
            JSONArray uIds = new JSONArray();
            for (Message m : messages) {
                uIds.put(m.getUId());
            }
            tell("im/delete", body(type, targetId, "uIds", uIds));
            ok(callback);
        }
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        LocalStore.Conv conv = conv(type, targetId, callback);
        if (conv != null) {
            STORE.markRead(conv, 0);
            ok(callback, true);
        }
    }

    /** Private chats: the peer's messages sent at or before timestamp are read. */
    public void sendReadReceiptMessage(final Conversation.ConversationType type, final String targetId, long timestamp,
                                       final IRongCallback.ISendMessageCallback callback) {
        final Message receipt = Message.obtain(targetId, type, null);
        receipt.setSenderUserId(userId);
        receipt.setSentTime(timestamp);
        if (userId == null) {
            post(() -> callback.onError(receipt, ErrorCode.RC_NOT_CONNECTED));
            return;
        }
        STORE.markRead(STORE.conv(userId, type, targetId), timestamp);
        tell("im/read", body(type, targetId, "time", timestamp));
        post(() -> {
            callback.onAttached(receipt);
            callback.onSuccess(receipt);
        });
    }

    /** Group chats: the given messages are read. */
    public void sendReadReceiptResponse(Conversation.ConversationType type, String targetId, List<Message> messages,
                                        OperationCallback callback) {
        if (conv(type, targetId, callback) == null) {
            return;
        }
        JSONArray uIds = new JSONArray();
        synchronized (STORE) {
            for (Message message : messages) {
                Message stored = STORE.stored(userId, message);
                if (stored != null && stored.getSentStatus() == Message.SentStatus.RECEIVED) {
                    stored.setSentStatus(Message.SentStatus.READ);
                }
                if (stored != null && !userId.equals(stored.getSenderUserId())) {
                    uIds.put(stored.getUId());
                }
            }
        }
        tell("im/receipt", body(type, targetId, "uIds", uIds));
        ok(callback);
    }

    /** Asks the group for receipts on a stored message. */
    public void sendReadReceiptRequest(Message message, OperationCallback callback) {
        if (userId == null || STORE.stored(userId, message) == null) {
            fail(callback, userId == null ? ErrorCode.RC_NOT_CONNECTED : ErrorCode.RC_MESSAGE_NOT_FOUND);
            return;
        }
        // Nothing is sent to the group here, unlike the SDK, which sends the request to the
        // members. Responses reach onMessageReceiptResponse only as "receipt" events from the
        // relay, after members call sendReadReceiptResponse.
        ok(callback);
    }

    /** Up to count stored messages older than the one with oldestMessageId (-1: the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        LocalStore.Conv conv = conv(type, targetId, callback);
        if (conv != null) {
            ok(callback, STORE.before(conv, oldestMessageId, count));
        }
    }

    /** The relay's copies of the conversation when linked, else this store. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, RemoteHistoryMsgOption option,
                                         ResultCallback<List<Message>> callback) {
        LocalStore.Conv conv = conv(type, targetId, callback);
        // An ascending request never reaches the relay, even when linked. It pages this process's
        // store oldest-first from dataTime, while the SDK pulls from the server in either order.
        if (conv != null && option.getOrder() == RemoteHistoryMsgOption.PullOrder.ASCEND) {
            ok(callback, STORE.page(conv, option.getDataTime(), false, option.getCount()));
        } else if (conv != null) {
            getRemoteHistoryMessages(type, targetId, option.getDataTime(), option.getCount(), callback);
        }
    }

    /** Up to count messages sent before dateTime (0: now), newest first. */
    public void getRemoteHistoryMessages(final Conversation.ConversationType type, final String targetId, final long dateTime,
                                         final int count, final ResultCallback<List<Message>> callback) {
        final LocalStore.Conv conv = conv(type, targetId, callback);
        if (conv == null) {
            return;
        }
        // Without a relay, the "remote" history is this process's own store, so it holds only what
        // was sent or received since the process started.
        if (!Relay.linked()) {
            ok(callback, STORE.page(conv, dateTime, true, count));
            return;
        }
        Relay.run(() -> {
            try {
                JSONArray page = (JSONArray) Relay.send("im/history?type=" + type.name() + "&targetId="
                        + URLEncoder.encode(targetId, "UTF-8") + "&time=" + dateTime + "&count=" + count, null);
                List<Message> messages = new ArrayList<>();
                for (int i = 0; i < page.length(); i++) {
                    JSONObject c = page.getJSONObject(i);
                    Message m = Message.obtain(targetId, type, TYPES.get(c.getString("objectName"))
                            .getConstructor(byte[].class).newInstance((Object) c.getString("data").getBytes(StandardCharsets.UTF_8)));
                    m.setUId(c.getString("uId"));
                    m.setSenderUserId(c.getString("senderUserId"));
                    m.setSentTime(c.getLong("sentTime"));
                    m.setReceivedTime(m.getSentTime());
                    m.setSentStatus(userId != null && userId.equals(m.getSenderUserId()) ? Message.SentStatus.SENT : Message.SentStatus.READ);
                    messages.add(m);
                }
                ok(callback, messages);
            } catch (IOException | JSONException | ReflectiveOperationException | RuntimeException e) {
                fail(callback, ErrorCode.RC_MSG_RESP_TIMEOUT);
            }
        });
    }

    private static JSONObject body(Conversation.ConversationType type, String targetId, String key, Object value) {
        try {
            return new JSONObject().put("type", type.name()).put("targetId", targetId).put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, int count,
                               long beginTime, ResultCallback<List<Message>> callback) {
        LocalStore.Conv conv = conv(type, targetId, callback);
        if (conv != null) {
            ok(callback, STORE.search(conv, keyword, count, beginTime));
        }
    }

    public void getMessage(int messageId, ResultCallback<Message> callback) {
        if (userId == null) {
            fail(callback, ErrorCode.RC_NOT_CONNECTED);
            return;
        }
        ok(callback, STORE.get(userId, messageId));
    }

    /** Pinned first, then the latest first; timeStamp 0 is the first page, else the send time to page on from. */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        if (userId == null) {
            fail(callback, ErrorCode.RC_NOT_CONNECTED);
            return;
        }
        ok(callback, STORE.conversations(userId, timeStamp, count, types));
    }

    /** null when the conversation is not on the list. */
    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        LocalStore.Conv conv = conv(type, targetId, callback);
        if (conv != null) {
            ok(callback, STORE.conversation(conv));
        }
    }

    /** needCreate lists a conversation that has no message yet. */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     boolean needCreate, ResultCallback<Boolean> callback) {
        LocalStore.Conv conv = conv(type, targetId, callback);
        if (conv != null) {
            synchronized (STORE) {
                conv.top = isTop;
                conv.listed |= needCreate;
            }
            ok(callback, true);
        }
    }

    /** The connected user's conversation, or null after failing the callback when nobody is connected. */
    private static LocalStore.Conv conv(Conversation.ConversationType type, String targetId, Object callback) {
        String me = userId;
        if (me == null) {
            if (callback instanceof ResultCallback) {
                fail((ResultCallback<?>) callback, ErrorCode.RC_NOT_CONNECTED);
            } else {
                fail((OperationCallback) callback, ErrorCode.RC_NOT_CONNECTED);
            }
            return null;
        }
        return STORE.conv(me, type, targetId);
    }

    static String currentUser() {
        return userId;
    }

    private static void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        final ConnectionStatusListener listener = statusListener;
        if (listener != null) {
            post(() -> listener.onChanged(newStatus));
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static <T> void ok(final ResultCallback<T> callback, final T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    private static void ok(final OperationCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    private static void fail(final ResultCallback<?> callback, final ErrorCode error) {
        if (callback != null) {
            post(() -> callback.onError(error));
        }
    }

    private static void fail(final OperationCallback callback, final ErrorCode error) {
        if (callback != null) {
            post(() -> callback.onError(error));
        }
    }
}
