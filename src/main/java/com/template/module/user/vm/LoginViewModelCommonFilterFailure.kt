/*
 * Forwards the msg of an HTTP response carrying a ChatFilterResBean to the callback given at
 * construction.
 */
package com.template.module.user.vm

import com.template.base.module.model.bean.ChatFilterResBean
import com.template.lib.net.respond.HttpResponse

class LoginViewModelCommonFilterFailure : (HttpResponse<ChatFilterResBean>) -> Unit {
    private val mFailure: ((String?) -> Unit)

    constructor(failure: (String?) -> Unit) {
        mFailure = failure
    }

    override fun invoke(p1: HttpResponse<ChatFilterResBean>) {
        // Unlike the other failure adapters, a null msg is still passed on, so the callback takes
        // String?.
        mFailure.invoke(p1.msg)
    }

}
