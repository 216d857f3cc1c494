/*
 * A second no-op callback for favor responses, behaving exactly like IgnoreFavorResponse.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse

object IgnoreFavorResponseAlt : (HttpResponse<Boolean>) -> Unit {
    override fun invoke(p1: HttpResponse<Boolean>) {
        // ignore
    }
}
