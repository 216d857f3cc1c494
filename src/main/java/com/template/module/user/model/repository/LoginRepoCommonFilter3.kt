/*
 * Callback receiving an HttpResponse carrying a ChatFilterResBean; invoking it performs no action
 * and leaves the response unchanged.
 */
package com.template.module.user.model.repository

import com.template.base.module.model.bean.ChatFilterResBean
import com.template.lib.net.respond.HttpResponse

internal object LoginRepoCommonFilter3 : (HttpResponse<ChatFilterResBean>) -> Unit {
    override fun invoke(it: HttpResponse<ChatFilterResBean>) {

    }
}
