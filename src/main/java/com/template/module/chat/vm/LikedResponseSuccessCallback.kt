/*
 * Forwards an Int-typed liked success response unchanged to the wrapped lambda, as a function
 * object.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse

class LikedResponseSuccessCallback(private val success: (HttpResponse<Int>) -> Unit) : (HttpResponse<Int>) -> Unit {
    override fun invoke(it: HttpResponse<Int>) {
        success(it)
    }
}
