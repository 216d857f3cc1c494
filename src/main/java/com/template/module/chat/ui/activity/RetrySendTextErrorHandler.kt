/*
 * Error path of a text resend: it shows a toast for a non-null error, marks the message FAILED,
 * then redraws its row.
 */
package com.template.module.chat.ui.activity

import com.template.base.module.model.bean.ChatMsgBean
import io.rong.imlib.model.Message

class RetrySendTextErrorHandler(
    private val chatMsg: ChatMsgBean,
    private val activity: ChatMsgActivity,
    private val pos: Int
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        s?.let { activity.showToast(it) }
        // The status is set before the refresh so the redrawn row shows the failed state.
        chatMsg.message.sentStatus = Message.SentStatus.FAILED
        activity.chatAdapter.notifyItemChanged(chatMsg, pos)
    }
}
