/*
 * Each invocation asks RetrofitManager.createService for a GeeApi implementation and returns
 * whatever it gives.
 */
package com.template.module.user.model.repository

import com.template.base.module.gee.GeeApi
import com.template.lib.net.RetrofitManager

internal object LoginRepoGeeApi2 : () -> GeeApi {
    override fun invoke() = RetrofitManager.createService(GeeApi::class.java)
}
