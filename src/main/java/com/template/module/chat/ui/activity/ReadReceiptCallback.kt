/*
 * When the RongIMClient request succeeds, every message in the activity's adapter is marked read;
 * the result value and any error are ignored.
 */
package com.template.module.chat.ui.activity

import io.rong.imlib.RongIMClient

class ReadReceiptCallback(
    private val activity: ChatMsgActivity
) : RongIMClient.ResultCallback<Boolean?>() {
    override fun onSuccess(result: Boolean?) {
        activity.chatAdapter.setAllRead()
    }

    override fun onError(errorCode: RongIMClient.ErrorCode) {}
}
