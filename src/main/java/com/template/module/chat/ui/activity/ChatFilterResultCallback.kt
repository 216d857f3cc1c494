/*
 * Handles the result of a content filter check on a pending text message: on success the filtered
 * text replaces the message content and the message is sent, and on failure the reason is shown
 * and the pending row is removed.
 */
package com.template.module.chat.ui.activity

import com.template.base.module.model.bean.ChatFilterResBean
import com.template.base.module.model.bean.ChatMsgBean
import kotlin.jvm.internal.Ref

class ChatFilterResultCallback(private val chat: Ref.ObjectRef<ChatMsgBean>, private val activity: ChatMsgActivity, private val lastPos: Ref.IntRef) : (ChatFilterResBean?) -> Unit {
    override fun invoke(it: ChatFilterResBean?) {
        // A null result does nothing, so the pending row stays in the list as it is.
        if (it != null) {
            if (it.isSuccess) {
                chat.element.content = it.content
                activity.sendTextMsg(lastPos.element, chat.element)
            } else {
                activity.showToast(it.desc)
                val realPosition = activity.chatAdapter.removeRealPosition(lastPos.element)
                activity.chatAdapter.notifyRemoved(realPosition)
            }
        }
    }
}
