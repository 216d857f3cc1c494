/*
 * A second no-op Int liked-response callback, behaving exactly like IgnoreLikedResponse.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse

object IgnoreLikedResponseAlt : (HttpResponse<Int>) -> Unit {
    override fun invoke(p1: HttpResponse<Int>) {
        // ignore
    }

}
