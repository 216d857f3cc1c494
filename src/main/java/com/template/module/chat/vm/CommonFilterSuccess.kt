/*
 * Unwraps an HTTP filter response and passes only its data, which may be null, to the success
 * callback, leaving msg unread.
 */
package com.template.module.chat.vm

import com.template.base.module.model.bean.ChatFilterResBean
import com.template.lib.net.respond.HttpResponse

internal class CommonFilterSuccess(private val success: (ChatFilterResBean?) -> Unit) : (HttpResponse<ChatFilterResBean>) -> Unit {

    override fun invoke(it: HttpResponse<ChatFilterResBean>) {
        success.invoke(it.data)
    }
}
