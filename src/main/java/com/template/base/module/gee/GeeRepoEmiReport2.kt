/*
 * Singleton callback that receives a string HTTP response and discards it.
 */
package com.template.base.module.gee

import com.template.lib.net.respond.HttpResponse

object GeeRepoEmiReport2 : (HttpResponse<String>) -> Unit {
    override fun invoke(it: HttpResponse<String>) {
    }
}
