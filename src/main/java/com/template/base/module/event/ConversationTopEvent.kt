package com.template.base.module.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import io.rong.imlib.model.Conversation

/**
 * A conversation whose pin state or first message changed.
 */
class ConversationTopEvent : LiveEvent {
    var targetId: String? = null
    var conversationType: Conversation.ConversationType? = null
    /**
     * sentTime stays 0 unless the sender sets it, so 0 reads as "not given".
     */
    var sentTime: Long = 0
}
