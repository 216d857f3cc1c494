/*
 * Singleton callback for an HTTP response carrying a ChatFilterResBean; invoke reads nothing from
 * it and returns immediately.
 */
package com.template.base.module.gee

import com.template.base.module.model.bean.ChatFilterResBean
import com.template.lib.net.respond.HttpResponse

object GeeRepoCommonFilter2 : (HttpResponse<ChatFilterResBean>) -> Unit {
    override fun invoke(it: HttpResponse<ChatFilterResBean>) {
    }

}
