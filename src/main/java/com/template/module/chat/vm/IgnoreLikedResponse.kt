/*
 * A no-op callback for Int-typed liked responses; the response is dropped.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse

object IgnoreLikedResponse : (HttpResponse<Int>) -> Unit {
    override fun invoke(p1: HttpResponse<Int>) {
        // ignore
    }

}
