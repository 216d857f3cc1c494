/*
 * Facade over the messaging layer. A lazily created singleton holds one ThirdImClient, chosen and
 * initialised by init, and passes logout, online-status, chat-room and text-sending calls to it.
 * Conversation upkeep, read receipts and history and list queries bypass that client and call the
 * RongIMClient or RongCoreClient singletons directly, so they do not depend on init having set a
 * client. Several wrappers put their own callback in place of the caller's and forward to the
 * caller's only when it is non-null, while most history and list queries hand the caller's
 * callback straight to the SDK.
 */
package com.template.base.module.im;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.template.base.module.im.ry.RyImClient;
import com.template.base.module.model.bean.RCMessage;
import com.template.lib.common.utils.DefaultV;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.HistoryMessageOption;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.RemoteHistoryMsgOption;

import java.util.List;

public class IMUtils {

    /**
     * Backend used by every delegating method. It stays null until init runs with
     * ThirdImClient.RongYunIM, so logout, joinChatRoom, sendTextMessage and the other delegating
     * calls need init first or they throw a NullPointerException.
     */
    private ThirdImClient mThirdImClient;

    public ThirdImClient getThirdImClient(){
        return mThirdImClient;
    }
    private IMUtils() {
    }

    public static int LOGIN_SUCCESS = 0;
    public static int LOGIN_FAIL = 1;

    private static IMUtils mIMUtils;

    /**
     * Double-checked lazy creation. The outer null check skips locking once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static IMUtils getInstance() {
        if (mIMUtils == null) {
            synchronized (IMUtils.class) {
                if (mIMUtils == null) {
                    mIMUtils = new IMUtils();
                }
            }
        }
        return mIMUtils;
    }

    //初始化IM信息
    public void init(int type, Context applicationContext) {
        // Only the RongYunIM code selects a client and stores the application context through
        // ThirdImClient.init. Any other type leaves mThirdImClient unchanged, so if the first call
        // passes another type it stays null.
        if (type == ThirdImClient.RongYunIM) {
            mThirdImClient = RyImClient.getInstance();
            mThirdImClient.init(applicationContext);
        }
    }

    //登出
    public void logout() {
        mThirdImClient.logout();
    }

    //监听上线状态
    public void observeUserOnlineStatus(IIMUserOnlineStatus mIMUserOnlineStatus) {
        mThirdImClient.observeUserOnlineStatus(mIMUserOnlineStatus);
    }

    public void updateConversation(Conversation.ConversationType conversationType, String targetId, String title, String imageUrl, RongIMClient.ResultCallback callback) {
        // The SDK's Boolean is not passed on: on success the caller always receives true, and on
        // failure the SDK error code is forwarded. A null callback only suppresses forwarding, and
        // the update still runs.
        RongIMClient.getInstance().updateConversationInfo (conversationType, targetId, title,imageUrl, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Log.e("onSuccess",aBoolean+"");
                if(callback != null)
                    callback.onSuccess(true);
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("onError",errorCode+"");
                if(callback != null)
                    callback.onError(errorCode);
            }
        });
    }
    public void updateConversationDraft(Conversation.ConversationType conversationType, String targetId, String draft) {
        // The outcome of saving the draft is only logged, and the caller gets no notification
        // either way.
        RongIMClient.getInstance().saveTextMessageDraft(conversationType,targetId,draft, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Log.e("onSuccess",aBoolean+"");
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("onError",errorCode+"");
            }
        });
    }
    public void removeConversation(Conversation.ConversationType conversationType, String targetId) {
        RongIMClient.getInstance().removeConversation(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Posting true on KEY_CLEAR_UNREADMESSAGE notifies observers of that key once the
                // conversation is removed. Failures are dropped without any notification.
                LiveEventBus.get("KEY_CLEAR_UNREADMESSAGE", Boolean.class).post(true);
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     *     PRIVATE ，GROUP
     */
    public void clearConversations() {
        // Clearing is limited to these two types, so chat-room conversations stay. As with
        // removeConversation, success posts on KEY_CLEAR_UNREADMESSAGE and errors are dropped.
        Conversation.ConversationType[] conversationTypes={Conversation.ConversationType.PRIVATE,Conversation.ConversationType.GROUP};
        RongIMClient.getInstance().clearConversations(new RongIMClient.ResultCallback<Boolean>() {
                                                          @Override
                                                          public void onSuccess(Boolean aBoolean) {
                                                              LiveEventBus.get("KEY_CLEAR_UNREADMESSAGE", Boolean.class).post(true);
                                                          }
                                                          @Override
                                                          public void onError(RongIMClient.ErrorCode errorCode) {
                                                          }
                                                      }
                , conversationTypes);
    }

    /**
     * targetId 会话 Id。
     * conversationType 会话类型
     */
     public void cleanHistoryMessages(String targetId,Conversation.ConversationType conversationType,RongIMClient.OperationCallback callback) {
         // The wrapper takes targetId before the type, while the SDK call takes the type first.
         // The literal 0 and true are fixed for every call, and results reach the caller only if a
         // callback was given.
         RongIMClient.getInstance().cleanHistoryMessages(conversationType, targetId, 0, true, new RongIMClient.OperationCallback() {
             @Override
             public void onSuccess() {
                 if(callback != null)
                     callback.onSuccess();
             }
             @Override
             public void onError(RongIMClient.ErrorCode e) {
                 if(callback != null)
                 callback.onError(e);
             }
         });
    }


    //监听聊天室状态
    public void observeChatRoomOnlineStatus(String roomId, IChatRoomOnlineStatus mChatRoomOnlineStatus) {
        mThirdImClient.observeChatRoomOnlineStatus(roomId, mChatRoomOnlineStatus);
    }

    public void joinChatRoom(String roomId, ICallback iCallback) {
        // Convenience overload with a default message count of 20, so joinChatRoom(id, cb) behaves
        // like joinChatRoom(id, 20, cb).
        joinChatRoom(roomId, 20, iCallback);
    }

    //加入聊天室
    public void joinChatRoom(String roomId, int defMessageCount, ICallback iCallback) {
        Log.e("聊天室/enter","融云/callback");
        mThirdImClient.joinChatRoom(roomId, defMessageCount, iCallback);
    }

    //退出聊天室
    public void leaveChatRoom(String roomId, ICallback iCallback) {
        mThirdImClient.leaveChatRoom(roomId, iCallback);
    }

    //发送聊天室文本消息
    public void sendChatRoomTextMessage(String chatRoomId, String content, ISendCallback iSendCallback) {
        Log.d("聊天室/send","融云/callback//content="+ DefaultV.stringV(content));
        mThirdImClient.sendChatRoomTextMessage(chatRoomId, content, iSendCallback);
    }
    public void sendTextMessage(Conversation.ConversationType type, String uId,String targetId, RCMessage content, ISendCallback iSendCallback) {
        // The whole RCMessage is serialised to JSON, and that string is sent as the text body, so
        // the payload carries the RCMessage fields as JSON. A new Gson is built on each call.
        Gson gson = new Gson();
        String string = gson.toJson(content);
        mThirdImClient.sendTextMessage(type, uId,targetId, string, iSendCallback);
    }
    private static void sendMsg(String content, int s) {

    }


    public void sendReadReceiptResponse(Conversation.ConversationType conversationType, String targetId, List<Message> messageDtoList, RongIMClient.OperationCallback operationCallback){
        // The SDK always receives a non-null callback, and success or the error code reaches the
        // caller only when operationCallback was supplied.
        RongIMClient.getInstance().sendReadReceiptResponse(conversationType, targetId, messageDtoList, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if(operationCallback!= null)
                    operationCallback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if(operationCallback!= null)
                    operationCallback.onError(errorCode);
            }
        });
    }

    public void sendReadReceiptMessage(Conversation.ConversationType conversationType, String targetId, long timeStamp, IRongCallback.ISendMessageCallback callback ){
        // onAttached, onSuccess and onError are each relayed unchanged when a callback was given.
        // With a null callback the receipt is still sent.
        RongIMClient.getInstance().sendReadReceiptMessage (conversationType, targetId, timeStamp, new IRongCallback.ISendMessageCallback(){

            @Override
            public void onAttached(Message message) {
                if(callback!= null)
                    callback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                if(callback!= null)
                    callback.onSuccess(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if(callback!= null)
                    callback.onError(message,errorCode);
            }
        });
    }


    public static void  getGroupLocMsg(String targetId, int fromId, int count, RongIMClient.ResultCallback<List<Message>> callback){
        Conversation.ConversationType conversationType= Conversation.ConversationType.GROUP;
        // Always queries GROUP conversations. The string concatenation turns a null targetId into
        // the text "null" instead of passing null.
        RongIMClient.getInstance().getHistoryMessages(conversationType, ""+targetId, fromId, count, callback);
    }
    public static void  getGroupRemoteMsg(String targetId, long dateTs, RongIMClient.ResultCallback<List<Message>> callback){
        Conversation.ConversationType conversationType= Conversation.ConversationType.GROUP;
        RemoteHistoryMsgOption option = new RemoteHistoryMsgOption();
        // Pulls remote history in descending order from dateTs with a fixed page size of 20.
        // Unlike getMessages, the caller cannot choose the count.
        option.setDataTime(dateTs);
        option.setOrder(RemoteHistoryMsgOption.PullOrder.DESCEND);
        option.setCount(20);
        RongIMClient.getInstance().getRemoteHistoryMessages(conversationType,""+targetId, option, callback);
    }
    public static void getMessages(Conversation.ConversationType type,String targetId,long dataTime,int count,IRongCoreCallback.IGetMessageCallback listResultCallback) {
        HistoryMessageOption option = new HistoryMessageOption();
        option.setDataTime(dataTime);
        option.setOrder(HistoryMessageOption.PullOrder.DESCEND);
        option.setCount(count);
        // Uses RongCoreClient with the caller's count. listResultCallback is called without a null
        // check, so it must be non-null, and the list and error code are forwarded as received.
        RongCoreClient.getInstance().getMessages(type, targetId, option, new IRongCoreCallback.IGetMessageCallback() {
            @Override
            public void onComplete(List<Message> list, IRongCoreEnum.CoreErrorCode e) {
                //获取到历史消息记录列表
                listResultCallback.onComplete(list,e);
            }

        });
    }
    public static void  getLocMsg(Conversation.ConversationType type,String targetId, int fromMessageId, int count, RongIMClient.ResultCallback<List<Message>> callback){
        // Same local query as getGroupLocMsg, except that the caller chooses the conversation
        // type.
        RongIMClient.getInstance().getHistoryMessages(type, ""+targetId, fromMessageId, count, callback);
    }
    public static void  getRemoteMsg(Conversation.ConversationType type,String targetId, long dateTs, RongIMClient.ResultCallback<List<Message>> callback){
        // Remote variant with a caller-chosen type. It still uses descending order and a fixed 20
        // messages per call.
        RemoteHistoryMsgOption option = new RemoteHistoryMsgOption();
        option.setDataTime(dateTs);
        option.setOrder(RemoteHistoryMsgOption.PullOrder.DESCEND);
        option.setCount(20);
        RongIMClient.getInstance().getRemoteHistoryMessages(type,""+targetId, option, callback);
    }
    public static void getChatList(long startTime, int count, RongIMClient.ResultCallback<List<Conversation>> callback) {
        // If the SDK instance is null, the method returns without ever invoking callback, so a
        // caller waiting on it gets no reply.
        if (RongIMClient.getInstance() == null)
            return;

        Conversation.ConversationType[] conversationTypes={Conversation.ConversationType.PRIVATE,Conversation.ConversationType.GROUP};

        // Pages PRIVATE and GROUP conversations from startTime, using the caller's count per page.
        RongIMClient.getInstance().getConversationListByPage(callback, startTime, count, conversationTypes);
    }
    public static void getChatRoomList(long startTime, RongIMClient.ResultCallback<List<Conversation>> callback) {
        if (RongIMClient.getInstance() == null)
            return;

        Conversation.ConversationType[] conversationTypes={Conversation.ConversationType.CHATROOM};
        // Chat-room conversations only, with the page size fixed at 20.
        RongIMClient.getInstance().getConversationListByPage(callback, startTime, 20, conversationTypes);
    }
    public static void onTopMsg(Conversation.ConversationType type,String targetId,boolean isTop,RongIMClient.ResultCallback<Boolean> callback) {
        // Unlike updateConversation, the SDK's Boolean result is forwarded as received. The fourth
        // argument is fixed to false.
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop,false, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (callback != null)
                    callback.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null)
                    callback.onError(errorCode);

            }
        });
    }
}
