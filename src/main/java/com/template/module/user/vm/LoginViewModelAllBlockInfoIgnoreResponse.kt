/*
 * A response callback that discards every HTTP response carrying a BlackListEntity list, including
 * its list and msg.
 */
package com.template.module.user.vm

import com.template.base.module.model.entity.BlackListEntity
import com.template.lib.net.respond.HttpResponse

object LoginViewModelAllBlockInfoIgnoreResponse : (HttpResponse<List<BlackListEntity>>) -> Unit {
    override fun invoke(p1: HttpResponse<List<BlackListEntity>>) {
    }
}
