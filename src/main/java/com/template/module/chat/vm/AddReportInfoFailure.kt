/*
 * Passes the response's message to the failure callback, and makes no call at all when that
 * message is null.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse

internal class AddReportInfoFailure(private val failure: (String) -> Unit) : (HttpResponse<String>) -> Unit {

    override fun invoke(it: HttpResponse<String>) {
        it.msg?.let { msg -> failure.invoke(msg) }
    }
}
