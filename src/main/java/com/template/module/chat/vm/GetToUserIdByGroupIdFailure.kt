/*
 * Passes the user-detail response's msg to the failure callback, forwarding it even when it is
 * null and dropping the data.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.UserDetailInfoBean

internal class GetToUserIdByGroupIdFailure(private val failure: (String?) -> Unit) : (HttpResponse<UserDetailInfoBean>) -> Unit {

    override fun invoke(it: HttpResponse<UserDetailInfoBean>) {
        failure.invoke(it.msg)
    }
}
