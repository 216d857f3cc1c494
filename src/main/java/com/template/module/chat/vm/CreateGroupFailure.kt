/*
 * Passes the group-creation response's msg to the failure callback, forwarding it even when it is
 * null and dropping the data.
 */
package com.template.module.chat.vm

import com.template.base.module.model.bean.CreateGroupResp
import com.template.lib.net.respond.HttpResponse

internal class CreateGroupFailure(private val failure: (String?) -> Unit) : (HttpResponse<CreateGroupResp>) -> Unit {

    override fun invoke(it: HttpResponse<CreateGroupResp>) {
        failure.invoke(it.msg)
    }
}
