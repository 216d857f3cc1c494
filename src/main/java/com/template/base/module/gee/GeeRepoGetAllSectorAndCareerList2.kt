/*
 * Singleton callback for an HTTP response holding a SectorEntity list; invoke performs no work, so
 * the list is never read.
 */
package com.template.base.module.gee

import com.template.base.module.model.entity.SectorEntity
import com.template.lib.net.respond.HttpResponse

object GeeRepoGetAllSectorAndCareerList2 : (HttpResponse<List<SectorEntity>>) -> Unit {
    override fun invoke(it: HttpResponse<List<SectorEntity>>) {
    }

}
