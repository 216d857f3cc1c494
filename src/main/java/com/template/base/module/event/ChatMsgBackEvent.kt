package com.template.base.module.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import io.rong.imlib.model.Message

/**
 * A private message sent by this user; id is the conversation's target id.
 */
class ChatMsgBackEvent(val id: String?, val message: Message) : LiveEvent {
    /**
     * Not set by the constructor; null until a sender assigns it.
     */
    var name: String? = null
}
