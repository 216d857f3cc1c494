/*
 * Passes the response's nullable Boolean data, not its message, to the callback, unlike the other
 * failure adapters here.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse

internal class CheckBlockInfoIfExistFailure(private val failure: (Boolean?) -> Unit) : (HttpResponse<Boolean>) -> Unit {

    override fun invoke(it: HttpResponse<Boolean>) {
        failure.invoke(it.data)
    }
}
