/*
 * Forwards an Int-typed liked failure response unchanged to the wrapped lambda, as a function
 * object.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse

class LikedResponseFailureCallback(private val failure: (HttpResponse<Int>) -> Unit) : (HttpResponse<Int>) -> Unit {
    override fun invoke(it: HttpResponse<Int>) {
        failure(it)
    }
}
