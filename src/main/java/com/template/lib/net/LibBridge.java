package com.template.lib.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * What the lower layers ask of the app: open its screens, locate, log out and notify. The app
 * sets its implementation on LibSession when it starts.
 */
public interface LibBridge {

    void startUserDetailActivity(Context context, int userId);

    void startChatMsgActivity(Context context, int userId, String nickname, String headImgUrl);

    void startInviteActivity(Context context, int userId);

    void startTrendsDetailActivity(Context context, long id, int userId);

    void startAgentBrowserActivity(Context context, String url);

    /**
     * The search, location and logout calls take an Activity rather than a Context, so callers
     * must pass a live screen.
     */
    void startSearchActivity(Activity activity);

    void startMainActivity(Context context);

    void requestBaiduLocation(Activity activity);

    void logout(Activity activity);

    void notifyBigTextMessage(Context context, Bitmap icon, String title, String text, String content);

    void notifyBigPicMessage(Context context, Bitmap icon, String title, String text, Bitmap picture);

    int getEnvModel2();
}
