/*
 * Adapts a user-detail success lambda to take the full HTTP response, passing on only its possibly
 * null data field.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.UserDetailInfoBean

class UserDetailInfoSuccessCallback(private val success: (UserDetailInfoBean?) -> Unit) : (HttpResponse<UserDetailInfoBean>) -> Unit {
    override fun invoke(it: HttpResponse<UserDetailInfoBean>) {
        success(it.data)
    }
}
