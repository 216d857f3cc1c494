/*
 * Reports whether a send to userId succeeded, along with the SDK's message.
 */
package com.template.base.module.utils.im;

import io.rong.imlib.model.Message;

public interface RongYunImCallBack {
    void sendMsgStatus(boolean success, String userId, Message message);
}
