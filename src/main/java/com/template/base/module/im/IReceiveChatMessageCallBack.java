/*
 * Callback that hands one received Message to its implementer.
 */
package com.template.base.module.im;

import io.rong.imlib.model.Message;

public interface IReceiveChatMessageCallBack {

    void MessageCallBack(Message message);
}
