/*
 * A no-op callback for favor-deletion responses; each response it gets is dropped.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse

object IgnoreFavorDeleteResponse : (HttpResponse<Boolean>) -> Unit {
    override fun invoke(p1: HttpResponse<Boolean>) {
        // ignore
    }
}
