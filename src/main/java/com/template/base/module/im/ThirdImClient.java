/*
 * Abstract base for a messaging backend. Subclasses supply the type, name, connection state, login
 * and chat operations, while this class keeps the application context and persists device id and
 * token through SpUtil. Storage keys end with getType(), so each backend's values are kept apart.
 * Numeric codes identify backends, and IMUtils.init creates one only for RongYunIM.
 */
package com.template.base.module.im;

import android.content.Context;

import com.template.lib.common.utils.SpUtil;
import com.template.lib.net.manager.UserManager;
import com.template.lib.net.respond.LoginResp;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public abstract class ThirdImClient {

    protected Context applicationContext;

    public static int LOGIN_SUCCESS = 0;
    public static int LOGIN_FAIL = 1;

    public static Map<String, Long> enterTimeMap = new HashMap<>();

    public static int JPushIM = 1;
    public static int RongYunIM = 2;
    public static int NIM = 3;
    public static int MQTT = 4;

    public void init(Context applicationContext) {
        this.applicationContext = applicationContext;
    }


    /**
     * 保存im登录信息
     */
    public void saveIMLoginInfo(String deviceId, String deviceToken) {

        try {

            LoginResp userData = UserManager.INSTANCE.getUserInfo();

            // With no logged-in user, the pair is written under the device keys. Otherwise it goes
            // under keys built from the uid and type with no separator, so uid 42 and type 2 give
            // u_id_422 and u_token_422.
            if (userData == null) {
                SpUtil.put("device_id_" + getType(), deviceId);
                SpUtil.put("device_token_" + getType(), deviceToken);
            } else {
                SpUtil.put("u_id_" + userData.getUid() + getType(), deviceId);
                SpUtil.put("u_token_" + userData.getUid() + getType(), deviceToken);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //保存第三方IM token与id
    public void savePushLoginInfo(String deviceId, String deviceToken) {

        try {

            // Always writes the device keys, whatever the login state, unlike saveIMLoginInfo.
            SpUtil.put("device_id_" + getType(), deviceId);
            SpUtil.put("device_token_" + getType(), deviceToken);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clearToken() {
        try {

            LoginResp userData = UserManager.INSTANCE.getUserInfo();
            if (userData != null) {
                // Only tokens are removed, and the stored ids stay in place.
                SpUtil.remove("u_token_" + userData.getUid() + getType());
            }

            SpUtil.remove("device_token_" + getType());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDeviceId() {

        try {
            // Reads only the device key, never the per-user key written by saveIMLoginInfo. On an
            // exception the stack trace is printed and an empty string is returned.
            return SpUtil.getString("device_id_" + getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public String getDeviceToken() {

        try {
            return SpUtil.getString("device_token_" + getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Code that ends every storage key above, so each backend needs a distinct value.
     */
    public abstract int getType();

    public abstract String getIMName();

    public abstract boolean isConnected();

    public abstract void login(String userId, String token, ILoginCallback iLoginCallback);

    public abstract void logout();

    public abstract void observeUserOnlineStatus(IIMUserOnlineStatus mIMUserOnlineStatus);

    public abstract void observeChatRoomOnlineStatus(String roomId, IChatRoomOnlineStatus mChatRoomOnlineStatus);

    public abstract void joinChatRoom(String roomId, int defMessageCount, ICallback iCallback);

    public abstract void joinChatRoom(String roomId, ICallback iCallback);

    public abstract void leaveChatRoom(String roomId, ICallback iCallback);

    public abstract void sendChatRoomTextMessage(String roomId, String content, ISendCallback iSendCallback);

    public abstract void sendTextMessage(Conversation.ConversationType type,String uId,String targetId, String content, ISendCallback iSendCallback);
}
