/*
 * Marks a pending chat message as failed after a send error. It shows the error text when there is
 * one, sets the message's sent status to FAILED and refreshes that row.
 */
package com.template.module.chat.ui.activity

import com.template.base.module.model.bean.ChatMsgBean
import io.rong.imlib.model.Message
import kotlin.jvm.internal.Ref

class ChatMsgSendFailureCallback(private val chat: Ref.ObjectRef<ChatMsgBean>, private val activity: ChatMsgActivity, private val lastPos: Ref.IntRef) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        if (msg != null) {
            activity.showToast(msg)
        }
        chat.element.message.sentStatus = Message.SentStatus.FAILED
        // The stored slot index is turned into the adapter position that notifyItemChanged then
        // redraws.
        val realPosition = activity.chatAdapter.removeRealPosition(lastPos.element)
        activity.chatAdapter.notifyItemChanged(chat.element, realPosition)
    }
}
