package com.template.base.module.im;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.template.base.module.im.data.ChatMsgBody;
import com.template.base.module.im.data.SignKeyData;
import com.template.base.module.im.ry.RyImClient;
import com.template.base.module.model.bean.RCMessage;
import com.template.base.module.utils.StringParser;
import com.template.lib.common.utils.AppUtils;
import com.template.lib.common.utils.GsonUtils;
import com.template.lib.common.utils.RSAUtils;
import com.template.lib.net.LibSession;
import com.template.lib.net.manager.UserManager;
import com.template.lib.net.respond.LoginResp;

import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton that logs the user into the RongCloud IM client, retries failed logins and relays IM
 * events onto LiveEventBus channels. loginIM stores the token and subscribes to online-status
 * changes; on success it registers the chat-message listener and posts a login-complete event.
 * Failures are routed through a Handler that schedules a repeat of loginIM with the stored token
 * after 30 seconds. Incoming messages are broadcast on a bus channel and, for text messages while
 * user data is present, turned into system notifications with the sender's avatar. Connection
 * states are forwarded on a status channel, and verifyChatMsg checks message expiry and RSA
 * signatures.
 */
public class IMConnUtils
{
    /**
     * Delivers login results on the thread whose Looper was current when the singleton was built,
     * and also carries the delayed re-login messages.
     */
    private Handler mHandler;
    private static final String TAG = "IMConnUtils";
    /**
     * Client that performs the actual login, logout and status observation; it is set once in the
     * constructor to the RongCloud implementation.
     */
    private ThirdImClient mThirdImClient;
    private static final int LOGIN_SUCCESS = 1;   //登陆成功
    private static final int JOIN_ROOM_FAIL = 3;   //加入聊天室失败
    private static final int LOGIN_FAIL_RY = 21;   //融云登陆失败
    private static final int RELOGIN_IM_RY = 41;   //融云重新登录IM
    //用户信息
    private LoginResp mUserInfo;
    /**
     * Stays null until the first loginIM call; a scheduled retry uses whichever token was stored
     * most recently, not necessarily the one that failed.
     */
    private String imToken;


    /**
     * Lazily created in getInstance.
     */
    private static IMConnUtils instance;

    private IMConnUtils() {
        mThirdImClient = RyImClient.getInstance(); //默认融云
        // Handler(Callback) binds to the calling thread's Looper and throws if that thread has
        // none, so the first getInstance call must happen on a Looper thread such as the main
        // thread.
        mHandler = new Handler(message -> {
            switch (message.what) {
                case LOGIN_SUCCESS://登陆成功
                    LiveEventBus.get("KEY_IMLoginCompleteObserver").post(ThirdImClient.LOGIN_SUCCESS);
                    break;
                case LOGIN_FAIL_RY://融云登陆失败
                    handleRyLoginFail(message.arg1);
                    break;
                case RELOGIN_IM_RY://再次登陆IM
                    reLoginRyIM();
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing here because Handler is not subclassed.
            return false;
        });
    }

    /**
     * The second null check inside the lock stops a thread that waited on the lock from building
     * another instance after the first one has finished.
     */
    public static IMConnUtils getInstance()
    {
        if (null == instance)
        {
            synchronized (IMConnUtils.class)
            {
                if (null == instance)
                {
                    instance = new IMConnUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Packs the event id into what and the result code into arg1; nothing is sent if the handler
     * is absent.
     */
    private void sendHandlerMessage(int what, int code) {
        if (mHandler != null) {
            Message message = new Message();
            message.what = what;
            message.arg1 = code;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Uses the same packing as sendHandlerMessage but is delivered after delay milliseconds; this
     * is how the 30-second login retries are scheduled.
     */
    private void sendMessageDelayed(int what, int code, long delay) {
        if (mHandler != null) {
            Message message = new Message();
            message.what = what;
            message.arg1 = code;
            mHandler.sendMessageDelayed(message, delay);
        }
    }

    //IM基本连接/登录管理

    /**
     * 三方IM登录
     *
     * @param imToken im token信息,服务端获取
     */
    public void loginIM(String imToken)
    {
        // The token is kept so that reLoginRyIM can log in again with the same value.
        this.imToken = imToken;
        //监听用户的在线状态
        observeUserOnlineStatus();
        // With no client, the token is stored and status observation returns early, but no login
        // is attempted and no callback fires.
        if (null != mThirdImClient)
        {
            mThirdImClient.login(null, imToken, new ILoginCallback()
            {
                @Override
                public void onSuccess(String uid, String token)
                {
                    Log.d(TAG, "IM login success");
                    // The chat-message listener is registered after every successful login,
                    // including logins triggered by retries.
                    IMMessageReceive.getInstance().registerReceiveMessageListener(mIReceiveChatMessageCallBack);
                    //登录IM成功,保存用户登录信息
                    mThirdImClient.saveIMLoginInfo(uid, token);

                    LiveEventBus.get("KEY_IMLoginCompleteObserver").post(ThirdImClient.LOGIN_SUCCESS);
                }

                @Override
                public void onFail(int code)
                {
                    Log.d(TAG, "IM login fail code:" + code);
                    // The failure is handed to the Handler, so handleRyLoginFail and any retry
                    // scheduling run on the Handler's thread, with the code carried in arg1.
                    sendHandlerMessage(LOGIN_FAIL_RY, code);
                }
            });
        }
    }
    /**
     * Runs when a delayed RELOGIN_IM_RY message arrives and repeats the whole loginIM flow,
     * including subscribing to status changes again.
     */
    private void reLoginRyIM() {
        //使用当前token再次登陆IM
        loginIM(imToken);
    }

    /**
     * 退出IM登录
     */
    public void logOut()
    {
        // Only forwards to the client; the stored token and the handler are left as they are.
        if (mThirdImClient != null)
        {
            mThirdImClient.logout();
        }
    }

    private void handleRyLoginFail(int code) {
        Log.d(TAG, "handleRyLoginFail code:" + code);
        // On these two codes the login is retried with the same token after 30 seconds.
        if (ILoginCallback.USER_NOT_REGISTER == code
                || ILoginCallback.TOKEN_WRONG == code) {
            Log.d(TAG, "handleRyLoginFail 服务端返回的token错误, code" + code);
            sendMessageDelayed(RELOGIN_IM_RY, 0, 30000);
        } else {
            // For other codes, a retry is scheduled only while the RongCloud client reports no
            // connection, so a failure that arrives while already connected schedules nothing.
            if (!RyImClient.getInstance().isConnected()) {
                sendMessageDelayed(RELOGIN_IM_RY, 0, 30000);
            }
        }
    }

    /**
     * Receives every message from the RongCloud receiver once login has succeeded. Notification
     * work only happens when user data exists, the object name is RC:TxtMsg and the content is a
     * TextMessage. The message is then posted to the bus in every case.
     */
    private IReceiveChatMessageCallBack mIReceiveChatMessageCallBack = (message) -> {
        if(UserManager.INSTANCE.getUserData() != null) {
            if (message.getObjectName().equals("RC:TxtMsg")
                    && message.getContent() instanceof TextMessage) {
                if (message.getContent() instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) message.getContent();
                    // The text content is parsed as JSON into RCMessage; a null result skips the
                    // notifications, but the bus post below still happens.
                    RCMessage rcMessage = GsonUtils.fromLocalJson(textMessage.getContent(), RCMessage.class);
                    if (rcMessage != null) {
                        int msgType = rcMessage.getType();
                        // The avatar URL and nickname are read now so that the asynchronous Glide
                        // callbacks below can use them.
                        String headImgUrl = rcMessage.getFromUser().getHeadImgUrl();
                        String name = rcMessage.getFromUser().getNickname();
                        // Loads the avatar asynchronously, with the default avatar as both
                        // placeholder and error image, so a notification may be built only after
                        // the bus post at the end of this callback has run.
                        Glide.with(AppUtils.getContext())
                                .asBitmap()
                                .load(headImgUrl)
                                .placeholder(com.template.base.module.R.drawable.ic_user_default)
                                .error(com.template.base.module.R.drawable.ic_user_default)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                        // Type 1 becomes a big-text notification with the message
                                        // content. Types 2 and 3 first load imgUrl and then show a
                                        // big-picture notification labelled as an image or a
                                        // video. Any other type shows nothing.
                                        if (msgType == 1) {
                                            LibSession.getBridge().notifyBigTextMessage(AppUtils.getContext(), resource, "通知", "收到一条来自 " + name + " 的消息", rcMessage.getContent());
                                        } else if (msgType == 2) {
                                            Glide.with(AppUtils.getContext())
                                                    .asBitmap()
                                                    .load(rcMessage.getImgUrl())
                                                    .into(new CustomTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                            LibSession.getBridge().notifyBigPicMessage(AppUtils.getContext(), resource, "通知", "收到一条来自 " + name + " 的图片", bitmap);
                                                        }

                                                        @Override
                                                        public void onLoadCleared(Drawable placeholder) {

                                                        }
                                                    });

                                        } else if (msgType == 3) {
                                            Glide.with(AppUtils.getContext())
                                                    .asBitmap()
                                                    .load(rcMessage.getImgUrl())
                                                    .into(new CustomTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                            LibSession.getBridge().notifyBigPicMessage(AppUtils.getContext(), resource, "通知", "收到一条来自 " + name + " 的视频", bitmap);
                                                        }

                                                        @Override
                                                        public void onLoadCleared(Drawable placeholder) {

                                                        }
                                                    });
                                        }

                                    }


                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        // When the avatar fails to load, the bitmap taken from the
                                        // error drawable is used as the large icon, with the same
                                        // three type branches as on success.
                                        if (msgType == 1) {
                                            LibSession.getBridge().notifyBigTextMessage(AppUtils.getContext(), ((BitmapDrawable) errorDrawable).getBitmap(), "通知", "收到一条来自 " + name + " 的消息", rcMessage.getContent());
                                        } else if (msgType == 2) {
                                            Glide.with(AppUtils.getContext())
                                                    .asBitmap()
                                                    .load(rcMessage.getImgUrl())
                                                    .into(new CustomTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                            LibSession.getBridge().notifyBigPicMessage(AppUtils.getContext(), ((BitmapDrawable) errorDrawable).getBitmap(), "通知", "收到一条来自 " + name + " 的图片", bitmap);
                                                        }

                                                        @Override
                                                        public void onLoadCleared(Drawable placeholder) {

                                                        }
                                                    });

                                        } else if (msgType == 3) {
                                            Glide.with(AppUtils.getContext())
                                                    .asBitmap()
                                                    .load(rcMessage.getImgUrl())
                                                    .into(new CustomTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                            LibSession.getBridge().notifyBigPicMessage(AppUtils.getContext(), ((BitmapDrawable) errorDrawable).getBitmap(), "通知", "收到一条来自 " + name + " 的视频", bitmap);
                                                        }

                                                        @Override
                                                        public void onLoadCleared(Drawable placeholder) {

                                                        }
                                                    });
                                        }

                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {

                                    }
                                });

                    }
                }
            }
        }

        // Runs for every received message, whether or not user data exists or a notification is
        // built.
        Log.i("RyImClient", " receive");
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver").post(message);
    };

    //监听用户的在线状态
    private void observeUserOnlineStatus()
    {
        if (null == mThirdImClient)
        {
            return;
        }
        // Only RongCloud status changes are translated; for any other client type the status is
        // just logged.
        mThirdImClient.observeUserOnlineStatus((status) -> {
            //融云IM时处理
            if (mThirdImClient.getType() == ThirdImClient.RongYunIM)
            {
                handleRongYunStatus(status);
            }
            Log.d(TAG, "user online status code:" + status);
        });
    }

    /**
     * 校验消息是否有效
     */
    private boolean verifyChatMsg(ChatMsgBody chatMsg) {
        // Returning true means the message is accepted. Null messages, history messages, private
        // messages of type 2, and any message received while signing is off or no key data exists
        // all pass without a signature check.
        if (chatMsg == null || chatMsg.isHistoryMsg()) {
            return true;
        }
        if (chatMsg.getMsgType() == 2) { //私聊消息不校验签名
            return true;
        }
        SignKeyData signKeyData = SignKeyHelper.getInstance().getSignKey();

        if (signKeyData == null || !signKeyData.isInfoOpenFlag()) {
            return true;
        }
        String pubKey = signKeyData.getInfoPublicKey();
        //判断消息是否仍在有效时间内
        long expireTime = StringParser.toLong(chatMsg.getPushTime()) + signKeyData.getTimeThreshold() + 10000L;
        boolean isEffectTime = expireTime >= System.currentTimeMillis(); //含缓冲时间
        if (!isEffectTime) {
            //失效
            Log.d(TAG, " 消息是否已失效");
            return false;
        }
        // Types 0, 1 and 10 put content, userId and nickname into the signed map, while other
        // types put content and type; each entry sits behind a non-empty check, and pushTime is
        // always added.
        Map<String, String> params = new HashMap<>();
        if(chatMsg.getMsgType() == 0 || chatMsg.getMsgType() == 1
                || chatMsg.getMsgType() == 10) {
            if (!TextUtils.isEmpty(chatMsg.getContent())) {
                params.put("content", chatMsg.getContent());
            }
            if (!TextUtils.isEmpty(chatMsg.getUserId())) {
                params.put("userId",chatMsg.getUserId());
            }if (!TextUtils.isEmpty(chatMsg.getUserId())) {
                params.put("nickname",chatMsg.getNickName());
            }

        }else {
            if (!TextUtils.isEmpty(chatMsg.getContent())) {
                params.put("content", chatMsg.getContent());
            }
            if (!TextUtils.isEmpty(chatMsg.getUserId())) {
                params.put("type",String.valueOf(chatMsg.getMsgType()));
            }
        }
        params.put("pushTime", chatMsg.getPushTime());
        //验证签名
        boolean valid = RSAUtils.verify(RSAUtils.getSortParams(params), chatMsg.getSign(), pubKey);
        // A correctly signed type 1 message passes only when its content is exactly 进入直播间; any
        // other type 1 content is rejected even when its signature is valid.
        if (valid && (chatMsg.getMsgType() == 1)) {
            if ("进入直播间".equals(chatMsg.getContent())) {
                return true;
            }
            return false;
        }
        return valid; //验证签名
    }

    //融云状态变化
    private void handleRongYunStatus(int status)
    {
        Log.d(TAG, "handleRongYunStatus 融云网络变化：status：" + status);
        // CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        // and CONN_USER_BLOCKED are forwarded on the status channel. TOKEN_INCORRECT and
        // SERVER_INVALID are only logged, and unknown codes are ignored.
        switch (status)
        {
            case IIMUserOnlineStatus.CONNECTED://连接成功
                Log.d(TAG, "连接成功");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case IIMUserOnlineStatus.DISCONNECTED://断开连接

                Log.d(TAG, "当前用户主动断开链接");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case IIMUserOnlineStatus.CONNECTING://连接中
                Log.d(TAG, "连接中");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case IIMUserOnlineStatus.NETWORK_UNAVAILABLE:
                Log.d(TAG, "Network is unavailable.");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case IIMUserOnlineStatus.KICKED_OFFLINE_BY_OTHER_CLIENT:
                Log.d(TAG, "Login on the other device, and be kicked offline.");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);  //已被踢
                break;
            case IIMUserOnlineStatus.CONN_USER_BLOCKED:
                Log.d(TAG, "User blocked by admin");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case IIMUserOnlineStatus.TOKEN_INCORRECT:
                Log.d(TAG, "Token incorrect.");
                break;
            case IIMUserOnlineStatus.SERVER_INVALID:
                Log.d(TAG, "Server invalid.");
                break;
        }
    }
}
