/*
 * A response callback that discards every string-typed HTTP response passed to it.
 */
package com.template.module.user.vm

import com.template.lib.net.respond.HttpResponse

object LoginViewModelAddBlockInfoIgnoreResponse : (HttpResponse<String>) -> Unit {
    override fun invoke(p1: HttpResponse<String>) {
    }
}
