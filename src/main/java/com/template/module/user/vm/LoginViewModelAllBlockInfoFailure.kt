/*
 * Adapts an HTTP response carrying a list of BlackListEntity into the message callback given at
 * construction, passing on msg and dropping the list.
 */
package com.template.module.user.vm

import com.template.base.module.model.entity.BlackListEntity
import com.template.lib.net.respond.HttpResponse

class LoginViewModelAllBlockInfoFailure : (HttpResponse<List<BlackListEntity>>) -> Unit {
    private val mFailure: ((String) -> Unit)

    constructor(failure: (String) -> Unit) {
        mFailure = failure
    }

    override fun invoke(p1: HttpResponse<List<BlackListEntity>>) {
        // A null msg skips the callback, so the callback is never invoked with null.
        p1.msg?.let {
            mFailure.invoke(it)
        }
    }
}
