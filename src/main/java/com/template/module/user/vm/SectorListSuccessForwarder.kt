/*
 * Forwards the whole sector-list response unchanged to the success callback given at construction,
 * so the callback sees data, msg and status together.
 */
package com.template.module.user.vm

import com.template.base.module.model.entity.SectorEntity
import com.template.lib.net.respond.HttpResponse

class SectorListSuccessForwarder(private val success: (HttpResponse<List<SectorEntity?>?>) -> Unit) : (HttpResponse<List<SectorEntity?>?>) -> Unit {
    override fun invoke(it: HttpResponse<List<SectorEntity?>?>) {
        success(it)
    }
}
