/*
 * Unwraps an HTTP response carrying a Boolean and calls the stored callback with its data.
 */
package com.template.module.user.vm

import com.template.lib.net.respond.HttpResponse

class LoginViewModelCheckBlockInfoIfExistSuccess : (HttpResponse<Boolean>) -> Unit {

    private val mSuccess: ((Boolean?) -> Unit)

    constructor(success: (isBlock: Boolean?) -> Unit) {
        mSuccess = success
    }

    override fun invoke(p1: HttpResponse<Boolean>) {
        // No null check is made here, so the callback must accept a null value.
        mSuccess.invoke(p1.data)
    }
}
