/*
 * Forwards a favor failure response unchanged to the wrapped lambda, as a named function object.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse

class FavorFailureCallback(private val failure: (HttpResponse<Boolean>) -> Unit) : (HttpResponse<Boolean>) -> Unit {
    override fun invoke(it: HttpResponse<Boolean>) {
        failure(it)
    }
}
