/*
 * Kotlin object used as a function that accepts a Boolean HTTP response and does nothing.
 */
package com.template.base.module.gee

import com.template.lib.net.respond.HttpResponse

object GeeRepoCheckBlockInfoIfExist3 : (HttpResponse<Boolean>) -> Unit {
    override fun invoke(it: HttpResponse<Boolean>) {
    }

}
