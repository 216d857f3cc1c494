/*
 * Accepts a user-detail response and discards it without reading any of its data.
 */
package com.template.module.user.vm

import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.UserDetailInfoBean

internal object UserDetailByIdHandler : (HttpResponse<UserDetailInfoBean?>) -> Unit {

    override fun invoke(it: HttpResponse<UserDetailInfoBean?>) {}
}
