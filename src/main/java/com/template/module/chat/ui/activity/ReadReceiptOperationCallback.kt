/*
 * Logs the outcome of a read-receipt operation at error level under the sendReadReceiptMessage
 * tag, with no other effect.
 */
package com.template.module.chat.ui.activity

import io.rong.imlib.RongIMClient

class ReadReceiptOperationCallback : RongIMClient.OperationCallback() {
    override fun onSuccess() {
        android.util.Log.e("sendReadReceiptMessage", "onSuccess")
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
        android.util.Log.e("sendReadReceiptMessage", "onError")
    }
}
