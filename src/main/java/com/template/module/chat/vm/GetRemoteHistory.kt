/*
 * Asks the Rong IM client for at most 20 remote history messages of the private conversation with
 * targetId, sent as a decimal string.
 */
package com.template.module.chat.vm

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

internal fun getRemoteHistory(targetId: Int, dateTime: Long) {
    val messageType = Conversation.ConversationType.PRIVATE
    RongIMClient.getInstance().getRemoteHistoryMessages(
        messageType, targetId.toString(),
        dateTime, 20, GetRemoteHistoryCallback()
    )
}
