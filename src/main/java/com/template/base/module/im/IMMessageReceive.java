/*
 * Singleton facade whose methods forward initialisation and listener registration to the RongCloud
 * RyMessageReceive singleton.
 */
package com.template.base.module.im;

import android.content.Context;

import com.template.base.module.im.ry.RyMessageReceive;

public class IMMessageReceive {
    private static IMMessageReceive mIMessageReceive;

    private IMMessageReceive() {
    }

    public static IMMessageReceive getInstance() {
        if (null == mIMessageReceive) {
            synchronized (IMMessageReceive.class) {
                if (null == mIMessageReceive) {
                    mIMessageReceive = new IMMessageReceive();
                }
            }
        }
        return mIMessageReceive;
    }
    public void init(Context context) {
        // Passes a fixed 0L as the first argument, together with the caller's context.
        RyMessageReceive.getInstance().init(0L, context);
    }
    /**
     * IMConnUtils calls this after each successful IM login.
     */
    public void registerReceiveMessageListener(IReceiveChatMessageCallBack mIReceiveChatMessageCallBack) {
        RyMessageReceive.getInstance().registerReceiveMessageListener(mIReceiveChatMessageCallBack);
    }


}
