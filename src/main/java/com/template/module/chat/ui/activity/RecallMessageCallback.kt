/*
 * Handles a message recall result. Success removes the adapter row at the position captured at
 * construction, and failure shows a fixed toast; the returned notification itself is unused.
 */
package com.template.module.chat.ui.activity

import io.rong.imlib.RongIMClient
import io.rong.message.RecallNotificationMessage

class RecallMessageCallback(
    private val activity: ChatMsgActivity,
    private val pos: Int
) : RongIMClient.ResultCallback<RecallNotificationMessage?>() {
    override fun onSuccess(result: RecallNotificationMessage?) {
        activity.chatAdapter.notifyRemoved(pos)
    }

    override fun onError(errorCode: RongIMClient.ErrorCode) {
        activity.showToast("撤销失败")
    }
}
