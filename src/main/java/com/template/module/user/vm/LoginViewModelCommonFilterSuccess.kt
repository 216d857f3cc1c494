/*
 * Unwraps an HTTP response carrying a ChatFilterResBean and hands its data to the callback given
 * at construction.
 */
package com.template.module.user.vm

import com.template.base.module.model.bean.ChatFilterResBean
import com.template.lib.net.respond.HttpResponse

class LoginViewModelCommonFilterSuccess : (HttpResponse<ChatFilterResBean>) -> Unit {
    private val mSuccess: ((ChatFilterResBean?) -> Unit)

    constructor(success: (ChatFilterResBean?) -> Unit) {
        mSuccess = success
    }

    override fun invoke(p1: HttpResponse<ChatFilterResBean>) {
        // Data goes on without a null check, so the callback has to handle a missing bean.
        mSuccess.invoke(p1.data)
    }
}
