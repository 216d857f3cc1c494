/*
 * Forwards a favor success response unchanged to the wrapped lambda, as a named function object.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse

class FavorSuccessCallback(private val success: (HttpResponse<Boolean>) -> Unit) : (HttpResponse<Boolean>) -> Unit {
    override fun invoke(it: HttpResponse<Boolean>) {
        success(it)
    }
}
