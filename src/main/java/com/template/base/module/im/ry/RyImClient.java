/*
 * Adapts the SDK's RongIMClient to the app's ThirdImClient contract, turning each SDK callback
 * into the app's ICallback, ILoginCallback, ISendCallback or status interfaces as plain integer
 * codes. init reads the app key from manifest meta-data, starts the SDK and registers extra
 * message types. It must run before the rest, since every other method calls into the SDK it sets
 * up. login connects with a token, and the chat-room methods join, leave and send through the same
 * shared SDK instance. A successful join records its time in the inherited enterTimeMap, and a
 * sent private text message is also broadcast as a ChatMsgBackEvent on LiveEventBus.
 */
package com.template.base.module.im.ry;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.template.base.module.event.ChatMsgBackEvent;
import com.template.base.module.im.ICallback;
import com.template.base.module.im.IChatRoomOnlineStatus;
import com.template.base.module.im.IIMUserOnlineStatus;
import com.template.base.module.im.ILoginCallback;
import com.template.base.module.im.ISendCallback;
import com.template.base.module.im.ThirdImClient;
import com.template.lib.common.utils.ApplicationUtil;
import com.template.lib.net.manager.UserManager;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.TextMessage;

public class RyImClient extends ThirdImClient {
    private static final String TAG = "RyImClient";

    /**
     * Carries the same value as RyIMUtils.RY_ERRCODE_FORBIDDEN_IN_CHATROOM, so the two constants
     * are separate copies of one number.
     */
    public static final int RY_ERRCODE_FORBIDDEN_IN_CHATROOM = 23408; // 被禁言

    private static volatile RyImClient mRyImClient;

    /**
     * Same double-checked locking as RyIMUtils: the volatile field plus the second null check
     * under the class lock yield a single instance across threads.
     */
    public static RyImClient getInstance() {
        if (mRyImClient == null) {
            synchronized (RyImClient.class) {
                if (mRyImClient == null) {
                    mRyImClient = new RyImClient();
                }
            }
        }
        return mRyImClient;
    }

    private RyImClient() {

    }

    /**
     * Looks up the RONG_CLOUD_APP_KEY meta-data entry of the app's own package and returns it as a
     * string. The result is null when the key is absent or when any exception is thrown, including
     * the null metaData case of a manifest with no meta-data block, so callers must expect null.
     */
    private static String getRongyunAppKey() {
        try {
            ApplicationInfo appInfo = ApplicationUtil.getApp().getPackageManager()
                    .getApplicationInfo(ApplicationUtil.getApp().getPackageName(), PackageManager.GET_META_DATA);
            Object RONG_CLOUD_APP_KEY = appInfo.metaData.get("RONG_CLOUD_APP_KEY");
            if (RONG_CLOUD_APP_KEY != null) {
                return RONG_CLOUD_APP_KEY.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    // 取 AndroidManifest meta-data 中配置的 appkey
    private String getAppkey() {
        String appkey = RyImClient.getRongyunAppKey();
        Log.d(TAG, "getAppkey appkey:" + appkey);
        return appkey;
    }

    /**
     * Finds the current process name by matching this process's pid against the running app
     * processes, returning null when no entry matches.
     */
    private String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;

    }

    @Override
    public void init(Context context) {
        super.init(context);

        // The SDK is initialised only in the main process, whose name equals the package name, or
        // in the "io.rong.push" process. Other processes skip SDK init but still register the
        // message types below. The process list is scanned twice here, once for each comparison.
        if (context.getApplicationInfo().packageName.equals(getCurProcessName(context)) ||
                "io.rong.push".equals(getCurProcessName(context))) {
            RongIMClient.init(context, getAppkey());
        }

        // Registers FileMessage and the app's CustomizeMessage so incoming content of those types
        // can be decoded. Any exception is printed and swallowed, so init does not throw from
        // here.
        try {
            RongIMClient.registerMessageType(FileMessage.class);
            RongIMClient.registerMessageType(CustomizeMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return RongYunIM;
    }

    @Override
    public void observeUserOnlineStatus(IIMUserOnlineStatus status) {
        RongIMClient.getInstance().setReconnectKickEnable(true);
        // Each SDK connection-status change reaches the observer as its raw integer value. The
        // change is still logged when status is null.
        RongIMClient.setConnectionStatusListener(connectionStatus -> {
            if (status != null) {
                status.onimlineStatus(connectionStatus.getValue());
            }
            Log.d(TAG, "observeUserOnlineStatus" + " onChanged" + (" code" + connectionStatus.getValue()));
        });
    }

    @Override
    public void observeChatRoomOnlineStatus(String roomId, IChatRoomOnlineStatus chatRoomOnlineStatus) {
        // The listener reacts to every chat room, not just roomId; the room id reaches each
        // callback but is only logged. Joining, joined and quit map to IChatRoomOnlineStatus
        // constants through onJoinStatus, while errors go to onlineStatus as the raw SDK error
        // code.
        RongIMClient.setChatRoomActionListener(new RongIMClient.ChatRoomActionListener() {
            @Override
            public void onJoining(String id) {
                Log.d(TAG, "onEvent chatroom onJoining id:" + id);
                if (chatRoomOnlineStatus != null) {
                    chatRoomOnlineStatus.onJoinStatus(IChatRoomOnlineStatus.JOINNIG);
                }
            }

            @Override
            public void onJoined(String id) {
                Log.d(TAG, "onEvent chatroom onJoined id:" + id);
                if (chatRoomOnlineStatus != null) {
                    chatRoomOnlineStatus.onJoinStatus(IChatRoomOnlineStatus.JOINED);
                }
            }

            @Override
            public void onQuited(String id) {
                Log.d(TAG, "onEvent chatroom onQuited id:" + id);
                if (chatRoomOnlineStatus != null) {
                    chatRoomOnlineStatus.onJoinStatus(IChatRoomOnlineStatus.QUITED);
                }
            }

            @Override
            public void onError(String id, RongIMClient.ErrorCode code) {
                Log.d(TAG, "onEvent chatroom onError id:" + id);
                if (chatRoomOnlineStatus != null) {
                    chatRoomOnlineStatus.onlineStatus(code.getValue());
                }
            }
        });
    }

    @Override
    public void login(String userId, final String token, final ILoginCallback iloginCallback) {
        // With a null or empty token the method returns without ever calling iloginCallback, so
        // the caller receives neither success nor failure.
        if (token == null || token.isEmpty()) {
            Log.d(TAG, "login Token == null");
            return;
        }
        Log.d(TAG, "连接融云");
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onSuccess(String userId) {
                Log.i("聊天室/connect", "成功");
                if (iloginCallback != null) {
                    iloginCallback.onSuccess(userId, token);
                }

            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                try {
                    Log.i("聊天室/connect", "失败/code=" + (e == null ? "null" : e.getValue()));
                    if (iloginCallback != null) {
                        // When a connection already exists, neither onSuccess nor onFail reaches
                        // the caller.
                        if (e == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
//                        已经连接上了 就不去管它
                            return;
                        } else if (e == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
//                        token 无效
                            iloginCallback.onFail(ILoginCallback.TOKEN_WRONG);
                            return;
                        }
                        // Every error other than the two handled above passes through as the SDK's
                        // numeric code.
                        iloginCallback.onFail(e.getValue());

                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                Log.d(TAG, "本地数据库打开的状态:" + databaseOpenStatus + "\n");
            }
        });
    }

    @Override
    public void logout() {
        RongIMClient.getInstance().logout();
    }

    @Override
    public void joinChatRoom(String chatRoomId, ICallback callback) {
        // Delegates with a messageCount of 0, which is passed straight to the SDK's joinChatRoom.
        joinChatRoom(chatRoomId, 0, callback);
    }

    @Override
    public void joinChatRoom(final String chatRoomId, int messageCount, ICallback icallback) {
        Log.d(TAG, "加入聊天室 chatRoomId:" + chatRoomId);
        try {
            RongIMClient.getInstance().joinChatRoom(chatRoomId, messageCount, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "加入聊天室（" + chatRoomId + "）成功");
                    // Records the join time in milliseconds under the room id in the inherited
                    // enterTimeMap; rejoining the same room overwrites the earlier time.
                    enterTimeMap.put(chatRoomId, System.currentTimeMillis());
                    if (icallback != null) {
                        icallback.onSuccess();
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    String errorMsg = "";
                    if (errorCode != null) {
                        errorCode.getValue();
                        errorMsg = errorCode.getMessage();
                    }
                    if (TextUtils.isEmpty(errorMsg)) {

                    }
                    Log.d(TAG, ("加入聊天室（" + chatRoomId + "）失败" + "， errorCode:") + errorCode);
                    if (icallback != null) {
                        // A response timeout is reported as ICallback.RESP_TIMEOUT, matched by
                        // numeric value; every other error code passes through unchanged.
                        if (errorCode.getValue() == RongIMClient.ErrorCode.RC_MSG_RESP_TIMEOUT.getValue()) {
                            icallback.onFail(ICallback.RESP_TIMEOUT);
                        } else {
                            icallback.onFail(errorCode.getValue());
                            errorCode.getValue();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while issuing the join land here, and in that case the
            // callback is never invoked.
            e.printStackTrace();
        }
    }

    @Override
    public void leaveChatRoom(String chatRoomId, ICallback callback) {
        Log.d(TAG, "退出聊天室 chatRoomId:" + chatRoomId);
        RongIMClient.getInstance().quitChatRoom(chatRoomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "退出聊天室（+" + chatRoomId + "）成功");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "退出聊天室（+" + chatRoomId + "）失败");
                if (callback != null) {
                    // Uses the same timeout mapping as joinChatRoom: RC_MSG_RESP_TIMEOUT becomes
                    // ICallback.RESP_TIMEOUT, and any other code is passed on as-is.
                    if (errorCode.getValue() == RongIMClient.ErrorCode.RC_MSG_RESP_TIMEOUT.getValue()) {
                        callback.onFail(ICallback.RESP_TIMEOUT);
                    } else {
                        callback.onFail(errorCode.getValue());
                    }
                }
            }
        });
    }

    @Override
    public void sendChatRoomTextMessage(String roomId, String content, ISendCallback isendCallback) {
        Log.d(TAG, "发送消息 roomId:" + roomId + "  messageContent:" + content);
        TextMessage myTextMessage = TextMessage.obtain(content);
        // Sends to the room as a CHATROOM conversation with no push content or push data.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, roomId, myTextMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                if (message.getContent() instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) message.getContent();
                    Log.d(TAG, "成功发送文本消息: " + textMessage.getContent());
                }
                if (isendCallback != null) {
                    // On success the caller receives the sent time, the sender id, the UId and the
                    // local message id, all read from the Message the SDK returns.
                    isendCallback.onSuccess(message.getSentTime(), message.getSenderUserId(), message.getUId(), message.getMessageId());
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "发送消息失败，roomId:" + roomId + " 错误码: " + errorCode.getValue());
                if (isendCallback != null) {
                    isendCallback.onFail(errorCode.getValue());
                }
            }

            // Nothing is done at the attach stage; only the final success or error reaches the
            // caller.
            @Override
            public void onAttached(Message message) {

            }
        });
    }

    @Override
    public void sendTextMessage(Conversation.ConversationType type, String uId, final String targetId, String content, ISendCallback isendCallback) {
        TextMessage myTextMessage = TextMessage.obtain(content);

        // Builds the Message by hand so that a caller-chosen UId and the current user's id, taken
        // from UserManager, can be set before sending. Concatenating with an empty string turns a
        // null targetId into the text "null".
        Message msg = Message.obtain("" + targetId, type, myTextMessage);
        msg.setUId(uId);
        msg.setSenderUserId("" + UserManager.INSTANCE.getUserData().getId());

        RongIMClient.getInstance().sendMessage(msg, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                if (message.getContent() instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) message.getContent();
                    Log.d(TAG, "成功发送文本消息: " + textMessage.getContent());
                }

                // Every successful private send is broadcast as a ChatMsgBackEvent carrying the
                // target id and the returned message. This happens before the caller's callback
                // runs.
                ChatMsgBackEvent event = new ChatMsgBackEvent(targetId, message);
                LiveEventBus.get(ChatMsgBackEvent.class).post(event);
                if (isendCallback != null) {
                    // Unlike the chat-room send, this reports the request's target id and the UId
                    // set on the outgoing msg, rather than the sender id.
                    isendCallback.onSuccess(message.getSentTime(), msg.getTargetId(),  msg.getUId(), message.getMessageId());
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "发送消息失败，roomId:" + targetId + " 错误码: " + errorCode.getValue());
                if (isendCallback != null) {
                    isendCallback.onFail(errorCode.getValue());
                }
            }

            @Override
            public void onAttached(Message message) {

            }
        });
    }

    @Override
    public boolean isConnected() {
        Log.d(TAG, "getCurrentConnectionStatus:" + RongIMClient.getInstance().getCurrentConnectionStatus());
        // Only CONNECTED counts as connected; intermediate states such as connecting return false.
        // The status is queried twice, once for the log and once for the result.
        return RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    @Override
    public String getIMName() {
        return "融云IM";
    }
}
