/*
 * Saves a login response's data through UserManager, choosing between two saveUserInfo calls by
 * the response's isRes field.
 */
package com.template.module.user.vm

import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.LoginResp

internal object LoginSuccessHandler : (HttpResponse<LoginResp>) -> Unit {

    override fun invoke(it: HttpResponse<LoginResp>) {
        val resp = it.data
        // A response whose data is null is skipped entirely, so nothing is saved for it.
        if (resp != null) {
            // isRes of 1 takes the plain save; any other value passes true.
            if (resp.isRes == 1) {
                UserManager.saveUserInfo(resp)
            } else {
                UserManager.saveUserInfo(resp, true)
            }
        }
    }
}
