/*
 * Receives every incoming SDK message through one wrapper listener and forwards only text messages
 * to the app's registered IReceiveChatMessageCallBack. Images, voice, files and CustomizeMessage
 * content are only logged. Group-conversation messages also trigger a read-receipt request, whose
 * result is only printed. Each received message, forwarded or not, updates the last message id
 * that getLastMessageId exposes. Nothing arrives until registerReceiveMessageListener has been
 * called.
 */
package com.template.base.module.im.ry;

import android.content.Context;
import android.util.Log;

import com.template.base.module.im.IReceiveChatMessageCallBack;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class RyMessageReceive {

    private static final String TAG = "RyMessageReceive";

    /**
     * Created when the class loads, so getInstance normally returns this instance without entering
     * the locked block.
     */
    private static volatile RyMessageReceive mRyMessageReceive = new RyMessageReceive();

    /**
     * Stays 0 until the first message arrives, then holds the id of the most recent one.
     */
    private int mLastMessageId;
    private Context mContext;

    private IReceiveChatMessageCallBack mIReceiveChatMessageCallBack;

    public static RyMessageReceive getInstance() {
        if (mRyMessageReceive == null) {
            synchronized (RyMessageReceive.class) {
                if (mRyMessageReceive == null) {
                    mRyMessageReceive = new RyMessageReceive();
                }
            }
        }
        return mRyMessageReceive;
    }

    private RyMessageReceive() {
    }

    /**
     * Keeps the application context instead of the one passed in, so a short-lived context such as
     * an activity is not retained.
     */
    public void init(long myId, Context context) {
        this.mContext = context.getApplicationContext();
    }

    public void registerReceiveMessageListener(IReceiveChatMessageCallBack mIReceiveChatMessageCallBack) {
        // The SDK listener is installed before the callback field is assigned, so a message
        // arriving in between finds a null callback and is only logged. Calling this method again
        // replaces the callback.
        RongIMClient.setOnReceiveMessageListener(onReceiveMessageListener);
        this.mIReceiveChatMessageCallBack = mIReceiveChatMessageCallBack;
    }

    private RongIMClient.OnReceiveMessageWrapperListener onReceiveMessageListener = new RongIMClient.OnReceiveMessageWrapperListener() {

        /**
         * 接收实时或离线消息。
         */
        @Override
        public boolean onReceived(Message message, int left, boolean offline, boolean hasPackage) {
            Log.d(TAG, "聊天室/Receive融云收到消息/");
            // Read receipts are requested only for group conversations; success or failure is
            // printed and does not affect delivery.
            if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                RongIMClient.getInstance().sendReadReceiptRequest(message, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        System.out.println("融云sendTeamMessageReceipt------onSuccess-------");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        System.out.println("融云sendReadReceiptRequest onError, errorCode = " + e);
                    }
                });
            }
            if (message.getContent() instanceof TextMessage) {
                if (mIReceiveChatMessageCallBack != null) {
                    mIReceiveChatMessageCallBack.MessageCallBack(message);
                }
            } else if (message.getContent() instanceof ImageMessage) {
                Log.d(TAG, "收到图片消息, Uri --> " + ((ImageMessage) message.getContent()).getThumUri() + "\n");
            } else if (message.getContent() instanceof VoiceMessage) {
                Log.d(TAG, "收到语音消息,Uri --> " + ((VoiceMessage) message.getContent()).getUri());
                Log.d(TAG, "语音消息时长: " + ((VoiceMessage) message.getContent()).getDuration() + "\n");
            } else if (message.getContent() instanceof FileMessage) {
                Log.d(TAG, "服务端 Uri --> " + ((FileMessage) message.getContent()).getFileUrl() + "\n");
            } else if (message.getContent() instanceof CustomizeMessage) {
                Log.d(TAG, "成功发送自定义消息，它的时间戳: " + ((CustomizeMessage) message.getContent()).getSendTime());
                Log.d(TAG, "自定义消息的内容: " + ((CustomizeMessage) message.getContent()).getContent() + "\n");

            }
            // Updated for every content type, including those that are not forwarded to the
            // callback.
            setLastMessageId(message.getMessageId());
            return false;
        }

    };

    public int getLastMessageId() {
        return mLastMessageId;
    }

    private void setLastMessageId(int lastMessageId) {
        this.mLastMessageId = lastMessageId;
    }

}
