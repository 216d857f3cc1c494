/*
 * Unwraps an HTTP group-creation response and passes only its data, which may be null, to the
 * success callback, leaving msg unread.
 */
package com.template.module.chat.vm

import com.template.base.module.model.bean.CreateGroupResp
import com.template.lib.net.respond.HttpResponse

internal class CreateGroupSuccess(private val success: (CreateGroupResp?) -> Unit) : (HttpResponse<CreateGroupResp>) -> Unit {

    override fun invoke(it: HttpResponse<CreateGroupResp>) {
        success.invoke(it.data)
    }
}
