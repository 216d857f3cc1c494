/*
 * Holds the callback given at construction and passes each string-typed HTTP response to it whole,
 * so the caller can read msg, data and any other field.
 */
package com.template.module.user.vm

import com.template.lib.net.respond.HttpResponse

class LoginViewModelDelBlockInfoSuccess : (HttpResponse<String>) -> Unit {

    private val mSuccess: ((HttpResponse<String>) -> Unit)

    constructor(success: (response: HttpResponse<String>) -> Unit) {
        mSuccess = success
    }

    override fun invoke(p1: HttpResponse<String>) {
        mSuccess.invoke(p1)
    }
}
