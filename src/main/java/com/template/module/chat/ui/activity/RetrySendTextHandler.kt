/*
 * Handles the content-filter result before a text is resent. On success, the filtered content
 * replaces the message text and the message is sent. On rejection, the description is shown as a
 * toast and the row at pos is removed.
 */
package com.template.module.chat.ui.activity

import com.template.base.module.model.bean.ChatFilterResBean
import com.template.base.module.model.bean.ChatMsgBean

class RetrySendTextHandler(
    private val chatMsg: ChatMsgBean,
    private val activity: ChatMsgActivity,
    private val position: kotlin.jvm.internal.Ref.IntRef,
    private val pos: Int
) : (ChatFilterResBean?) -> Unit {
    override fun invoke(bean: ChatFilterResBean?) {
        // A null result does nothing, leaving the row as it is.
        bean?.let {
            if (it.isSuccess) {
                chatMsg.content = it.getContent()
                // The position is read from the shared IntRef at call time, so it reflects any
                // change made after this handler was built.
                activity.sendTextMsg(position.element, chatMsg)
            } else {
                activity.showToast(it.desc)
                activity.chatAdapter.notifyRemoved(pos)
            }
        }
    }
}
