/*
 * Unwraps the HTTP response and passes only its nullable Boolean data to the success callback,
 * forwarding null as null.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse

internal class CheckBlockInfoIfExistSuccess(private val success: (Boolean?) -> Unit) : (HttpResponse<Boolean>) -> Unit {

    override fun invoke(it: HttpResponse<Boolean>) {
        success.invoke(it.data)
    }
}
