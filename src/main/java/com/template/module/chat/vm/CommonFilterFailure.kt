/*
 * Passes the filter response's msg to the failure callback, forwarding null too, unlike the report
 * adapter, which skips a null message.
 */
package com.template.module.chat.vm

import com.template.base.module.model.bean.ChatFilterResBean
import com.template.lib.net.respond.HttpResponse

internal class CommonFilterFailure(private val failure: (String?) -> Unit) : (HttpResponse<ChatFilterResBean>) -> Unit {

    override fun invoke(it: HttpResponse<ChatFilterResBean>) {
        failure.invoke(it.msg)
    }
}
