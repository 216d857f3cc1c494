/*
 * Kotlin object used as a function that takes an HTTP response wrapping a UserDetailInfoBean and
 * does nothing with it.
 */
package com.template.base.module.gee

import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.UserDetailInfoBean

object GeeRepoGetUserDetailInfoByUserId3 : (HttpResponse<UserDetailInfoBean>) -> Unit {
    override fun invoke(it: HttpResponse<UserDetailInfoBean>) {
    }
}
