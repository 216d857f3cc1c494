/*
 * Adapts a string-typed HTTP response into the message callback supplied at construction by
 * forwarding only the response's msg text.
 */
package com.template.module.user.vm

import com.template.lib.net.respond.HttpResponse

class LoginViewModelDelBlockInfoFailure : (HttpResponse<String>) -> Unit {
    private val mFailure: ((String) -> Unit)

    constructor(failure: (String) -> Unit) {
        mFailure = failure
    }

    override fun invoke(p1: HttpResponse<String>) {
        // A null msg skips the callback entirely, so it only sees non-null text.
        p1.msg?.let {
            mFailure.invoke(it)
        }
    }
}
