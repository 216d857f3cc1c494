/*
 * Receives a sector-list response and ignores it, so invoking it has no effect.
 */
package com.template.module.user.vm

import com.template.base.module.model.entity.SectorEntity
import com.template.lib.net.respond.HttpResponse

internal object SectorListHandler : (HttpResponse<List<SectorEntity?>?>) -> Unit {

    override fun invoke(it: HttpResponse<List<SectorEntity?>?>) {}
}
