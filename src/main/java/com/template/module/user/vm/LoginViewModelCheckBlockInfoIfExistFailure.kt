/*
 * Turns an HTTP response carrying a Boolean into a call to the stored callback with its data
 * rather than its msg.
 */
package com.template.module.user.vm

import com.template.lib.net.respond.HttpResponse

class LoginViewModelCheckBlockInfoIfExistFailure : (HttpResponse<Boolean>) -> Unit {
    private val mFailure: ((Boolean?) -> Unit)

    constructor(failure: (Boolean?) -> Unit) {
        mFailure = failure
    }

    override fun invoke(p1: HttpResponse<Boolean>) {
        // Data may be null, and null is passed through as is.
        mFailure.invoke(p1.data)
    }
}
