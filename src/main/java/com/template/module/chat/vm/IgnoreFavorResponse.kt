/*
 * A no-op callback for favor responses; any response passed in is dropped.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse

object IgnoreFavorResponse : (HttpResponse<Boolean>) -> Unit {
    override fun invoke(p1: HttpResponse<Boolean>) {
        // ignore
    }
}
