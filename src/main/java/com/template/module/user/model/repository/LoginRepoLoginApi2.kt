/*
 * Each invocation returns the LoginApi implementation that RetrofitManager.createService produces
 * for that interface.
 */
package com.template.module.user.model.repository

import com.template.lib.net.RetrofitManager
import com.template.module.user.model.api.LoginApi

internal object LoginRepoLoginApi2 : () -> LoginApi {
    override fun invoke() = RetrofitManager.createService(LoginApi::class.java)
}
