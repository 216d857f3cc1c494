/*
 * Logs each stage of sending a read-receipt message (attach, success and error) under the
 * sendReadReceiptMessage tag; neither the message nor the error code is inspected or logged.
 */
package com.template.module.chat.ui.activity

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class ReadReceiptSendCallback : IRongCallback.ISendMessageCallback {
    override fun onAttached(message: Message?) {
        android.util.Log.e("sendReadReceiptMessage", "onAttached")
    }

    override fun onSuccess(message: Message?) {
        android.util.Log.e("sendReadReceiptMessage", "onSuccess")
    }

    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
        android.util.Log.e("sendReadReceiptMessage", "onError")
    }
}
