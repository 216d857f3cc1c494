/*
 * Callback object that takes a string HTTP response and performs no work.
 */
package com.template.base.module.gee

import com.template.lib.net.respond.HttpResponse

object GeeRepoKuaishouReport3 : (HttpResponse<String>) -> Unit {
    override fun invoke(it: HttpResponse<String>) {

    }

}
