/*
 * Unwraps an HTTP user-detail response and passes only its nullable bean to the success callback,
 * leaving the response's msg and other fields unread.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.UserDetailInfoBean

internal class GetToUserIdByGroupIdSuccess(private val success: (UserDetailInfoBean?) -> Unit) : (HttpResponse<UserDetailInfoBean>) -> Unit {

    override fun invoke(it: HttpResponse<UserDetailInfoBean>) {
        success.invoke(it.data)
    }
}
