/*
 * Accepts a user-detail response and discards it, doing nothing with its data.
 */
package com.template.module.user.vm

import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.UserDetailInfoBean

internal object UserDetailHandler : (HttpResponse<UserDetailInfoBean?>) -> Unit {

    override fun invoke(it: HttpResponse<UserDetailInfoBean?>) {
    }
}
