/*
 * Holds the callback given at construction and passes each HTTP response carrying a
 * BlackListEntity list to it unchanged, so the callback must handle a null or empty list itself.
 */
package com.template.module.user.vm

import com.template.base.module.model.entity.BlackListEntity
import com.template.lib.net.respond.HttpResponse

class LoginViewModelAllBlockInfoSuccess : (HttpResponse<List<BlackListEntity>>) -> Unit {

    private val mSuccess: ((HttpResponse<List<BlackListEntity>>) -> Unit)

    constructor(success: (response: HttpResponse<List<BlackListEntity>>) -> Unit) {
        mSuccess = success
    }

    override fun invoke(p1: HttpResponse<List<BlackListEntity>>) {
        mSuccess.invoke(p1)
    }
}
