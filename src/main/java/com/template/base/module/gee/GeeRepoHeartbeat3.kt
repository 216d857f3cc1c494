/*
 * Kotlin object used as a function whose invoke accepts a string HTTP response and does nothing.
 */
package com.template.base.module.gee

import com.template.lib.net.respond.HttpResponse

object GeeRepoHeartbeat3 : (HttpResponse<String>) -> Unit {
    override fun invoke(it: HttpResponse<String>) {

    }

}
