/*
 * Sends one-to-one text and image messages through the Rong IM connection that ImUtils holds, and
 * pins or removes private conversations. Each send attaches the current user's id, nickname and
 * head image URL from UserManager as sender info. It reports the outcome to the caller's
 * RongYunImCallBack and, on success, also posts a ChatMsgBackEvent on LiveEventBus for other
 * screens. The pin and remove calls ignore their results.
 */
package com.template.base.module.utils.im;

import android.net.Uri;
import android.provider.MediaStore;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.template.base.module.event.ChatMsgBackEvent;
import com.template.lib.net.manager.UserManager;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class ImHelper {
    private static ImHelper ins;

    /**
     * Lazily creates the one shared instance. The synchronized modifier stops two threads from
     * each building their own.
     */
    public synchronized static ImHelper getIns() {
        if (ins == null) {
            ins = new ImHelper();
        }
        return ins;
    }

    /**
     * 发送
     */
    public void sendTxtMsg(String userId, String name, String txt, String msgUid, RongYunImCallBack callBack) {
        // With no connection the method returns without sending and without calling callBack, so a
        // caller waiting on the callback hears nothing.
        if (ImUtils.getIns().rongIMClient == null) {
            return;
        }
        io.rong.imlib.model.Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        TextMessage textMessage = TextMessage.obtain(txt);
        textMessage.setContent(txt);
        // The portrait Uri is the MediaStore external images collection, not a per-user picture.
        // The real avatar URL travels in the extra field instead.
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        UserInfo userInfo = new UserInfo("" + UserManager.INSTANCE.getUserData().getId(), UserManager.INSTANCE.getUserData().getNickname(), uri);
        userInfo.setExtra(UserManager.INSTANCE.getUserData().getHeadImgUrl());
        textMessage.setUserInfo(userInfo);
        Message message = Message.obtain("" + userId, conversationType, textMessage);
        message.setUId(msgUid);
        message.setSenderUserId("" + UserManager.INSTANCE.getUserData().getId());
        // This send goes through RongIMClient.getInstance(), while sendMedia uses the client
        // stored in ImUtils. Only the success path posts the event, and callBack must be non-null
        // because both paths call it.
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                callBack.sendMsgStatus(true, userId, message);
                ChatMsgBackEvent chatMsgBackEvent = new ChatMsgBackEvent(userId, message);
                chatMsgBackEvent.setName(name);
                LiveEventBus.get(ChatMsgBackEvent.class).post(chatMsgBackEvent);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                callBack.sendMsgStatus(false, userId, message);
            }
        });
    }


    public void sendMedia(String userId, String name, String url, RongYunImCallBack callBack) {
        // The same no-connection early return applies, so callBack is not called.
        if (ImUtils.getIns().rongIMClient == null) {
            return;
        }
        io.rong.imlib.model.Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
       Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ImageMessage imageMessage = ImageMessage.obtain(Uri.parse("file://" + url), true);
        UserInfo userInfo = new UserInfo("" + UserManager.INSTANCE.getUserData().getId(), UserManager.INSTANCE.getUserData().getNickname(), imageUri);
        userInfo.setExtra(UserManager.INSTANCE.getUserData().getHeadImgUrl());
        imageMessage.setUserInfo(userInfo);
        Message message = Message.obtain(userId, conversationType, imageMessage);
        // Progress and cancel events are dropped, so a cancelled upload never reaches callBack.
        ImUtils.getIns().rongIMClient.sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }


            @Override
            public void onProgress(Message message, int i) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                callBack.sendMsgStatus(true, userId, message);
                ChatMsgBackEvent chatMsgBackEvent = new ChatMsgBackEvent(userId, message);
                chatMsgBackEvent.setName(name);
                LiveEventBus.get(ChatMsgBackEvent.class).post(chatMsgBackEvent);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                callBack.sendMsgStatus(false, userId, message);
            }
        });
    }

    /**
     * zhiding
     *
     * @param userId
     * @param isTop
     */
    public void zhiDingMsg(String userId, boolean isTop) {
        // Pins the private conversation with userId when isTop is true and unpins it otherwise.
        // Both result callbacks are empty, so the caller never learns the outcome.
        io.rong.imlib.model.Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        ImUtils.getIns().rongIMClient.setConversationToTop(conversationType, userId, isTop, false, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    /**
     * 删除
     */
    public void deleteMsg(String userId) {
        // Removes the private conversation with userId from the conversation list without
        // reporting the result to anyone.
        io.rong.imlib.model.Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        ImUtils.getIns().rongIMClient.removeConversation(conversationType, userId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }
}
