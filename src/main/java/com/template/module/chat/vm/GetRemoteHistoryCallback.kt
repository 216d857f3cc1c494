/*
 * Receives remote history results, where onError and onSuccess both return without using the error
 * code or the message list.
 */
package com.template.module.chat.vm

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

internal class GetRemoteHistoryCallback : RongIMClient.ResultCallback<List<Message>>() {

    override fun onError(e: RongIMClient.ErrorCode) {
    }

    override fun onSuccess(messages: List<Message>?) {
    }
}
