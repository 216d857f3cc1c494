/*
 * A second no-op callback for favor-deletion responses, behaving exactly like
 * IgnoreFavorDeleteResponse.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse

object IgnoreFavorDeleteResponseAlt : (HttpResponse<Boolean>) -> Unit {
    override fun invoke(p1: HttpResponse<Boolean>) {
        // ignore
    }
}
