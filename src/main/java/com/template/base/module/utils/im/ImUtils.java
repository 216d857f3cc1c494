/*
 * Holds the app's single Rong IM connection and offers static queries over it. connectIM stores
 * the client that RongIMClient.connect returns in the public rongIMClient field, which ImHelper
 * and the query methods read. On success it registers a listener that forwards each incoming
 * message to LiveEventBus as a ChatRecMsgEvent. A failed connect or disConnect clears the field,
 * so queries must run after a successful connect and before a disconnect.
 */
package com.template.base.module.utils.im;

import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.template.base.module.event.ChatRecMsgEvent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.HistoryMessageOption;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.RemoteHistoryMsgOption;

import java.util.List;

public class ImUtils {
    private static ImUtils ins;
    public RongIMClient rongIMClient;
    private String token;

    public synchronized static ImUtils getIns() {
        if (ins == null) {
            ins = new ImUtils();
        }
        return ins;
    }

    public void connectIM(String token) {
        // Only one connection is held at a time. The field is reset to null on a connect error or
        // on disConnect, so a later call with a new token can connect again.
        if (rongIMClient != null) {
            return;
        }
        this.token = token;
        Log.e("融云", "连接");
        // Whatever connect returns is stored before any callback reports the result. A second
        // connectIM call made while the first is still pending therefore returns early if that
        // value is non-null.
        rongIMClient = RongIMClient.connect(token, 0, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e("融云", "连接成功，如果 onDatabaseOpened() 时没有页面跳转，也可在此时进行跳转");
                rongIMClient.setConnectionStatusListener(connectionStatusListener);
                setRec();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                // Clearing the field on every error code lets the next connectIM call retry. The
                // branches below differ only in what they log.
                rongIMClient = null;
                if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE)) {
                    Log.e("融云", connectionErrorCode + "  从 APP 服务请求新 token，获取到新 token 后重新 connect()");
                } else if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                    Log.e("融云", connectionErrorCode + "  从 APP 服务请求新 token，获取到新 token 后重新 connect()");
                } else {
                    Log.e("融云", connectionErrorCode + "  其它业务错误码，请根据相应的错误码作出对应处理。");
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {//消息数据库打开，可以进入到主页面
                if (RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(databaseOpenStatus)) {
                    Log.e("融云", "本地数据库打开，跳转到会话列表页面");
                } else {
                    Log.e("融云", "数据库打开失败");
                }

            }
        });
    }

    /**
     * Connection status changes are received here but not acted on.
     */
    private RongIMClient.ConnectionStatusListener connectionStatusListener = new RongIMClient.ConnectionStatusListener() {
        @Override
        public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {

        }
    };

    /**
     * Called on each successful connect. It installs a global receive listener that wraps each
     * incoming message in an event and posts it.
     */
    private void setRec() {
        /**
         * 接收消息
         */
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                Log.e("融云", "接受消息" );
                ChatRecMsgEvent chatRecMsgEvent=new ChatRecMsgEvent(message);
                LiveEventBus.get(ChatRecMsgEvent.class).post(chatRecMsgEvent);
                return true;
            }
        });
    }

    /**
     * Does nothing when not connected. The disconnect goes through the SDK singleton rather than
     * the stored field.
     */
    public void disConnect() {
        if (rongIMClient != null) {
            RongIMClient.getInstance().disconnect();
            rongIMClient = null;
        }
    }

    /**
     * 获取本地消息
     */
    public static void getLocMsg(String id, int lastId, int pageCount, RongIMClient.ResultCallback<List<Message>> callback) {
        // Pages back through the local history of the private conversation with id, starting from
        // message lastId and returning pageCount messages. It needs a live connection, because a
        // null field here throws a NullPointerException.
        io.rong.imlib.model.Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        getIns().rongIMClient.getHistoryMessages(conversationType, "" + id, lastId, pageCount, callback);
    }

    /**
     * 获取远程消息
     */
    public static void getRemoteMsg(String id, long timeStamp, RongIMClient.ResultCallback<List<Message>> callback) {
        io.rong.imlib.model.Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        // Asks the server for at most 20 messages, newest first, counting from timeStamp.
        RemoteHistoryMsgOption option = new RemoteHistoryMsgOption();
        option.setDataTime(timeStamp);
        option.setOrder(RemoteHistoryMsgOption.PullOrder.DESCEND);
        option.setCount(20);
        getIns().rongIMClient.getRemoteHistoryMessages(conversationType, "" + id, option, callback);
    }

    /**
     * 根据ID查询消息
     */
    public static void getMessage(String id, long timeStamp, RongIMClient.ResultCallback callback) {
        HistoryMessageOption option = new HistoryMessageOption();
        option.setDataTime(timeStamp);
        option.setOrder(HistoryMessageOption.PullOrder.ASCEND);
        option.setCount(20);
        // Only id reaches the SDK, parsed as an integer message id. A non-numeric id throws
        // NumberFormatException before any request.
        getIns().rongIMClient.getMessage(Integer.parseInt(id), callback);
    }

    /**
     * 获取会话列表
     */
    public static void getChatList(long updatedTime, RongIMClient.ResultCallback<List<Conversation>> callback) {
        // Returns silently when not connected, so the callback never fires. Otherwise it requests
        // up to 100 private and group conversations, paging from updatedTime.
        if (getIns().rongIMClient == null) {
            return;
        }
        io.rong.imlib.model.Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
        getIns().rongIMClient.getConversationListByPage(callback, updatedTime, 100, conversationTypes);
    }

}
