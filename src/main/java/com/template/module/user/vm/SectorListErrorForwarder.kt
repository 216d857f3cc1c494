/*
 * Passes a sector-list response's msg to the failure callback given at construction; when msg is
 * null, the callback is not called.
 */
package com.template.module.user.vm

import com.template.base.module.model.entity.SectorEntity
import com.template.lib.net.respond.HttpResponse

class SectorListErrorForwarder(private val failure: (String) -> Unit) : (HttpResponse<List<SectorEntity?>?>) -> Unit {
    override fun invoke(it: HttpResponse<List<SectorEntity?>?>) {
        it.msg?.let { it1 -> failure(it1) }
    }
}
