/*
 * Function object that returns a GeeApi from RetrofitManager.createService each time it is
 * invoked.
 */
package com.template.base.module.gee

import com.template.lib.net.RetrofitManager

object GeeRepoGeeApi2 : () -> GeeApi {
    override fun invoke(): GeeApi {
        return RetrofitManager.createService(GeeApi::class.java)
    }
}
