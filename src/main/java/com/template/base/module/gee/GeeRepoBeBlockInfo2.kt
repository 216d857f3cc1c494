/*
 * Singleton function object receiving an HTTP response with a BlackListEntity list; its invoke
 * body is empty, so the response is dropped.
 */
package com.template.base.module.gee

import com.template.base.module.model.entity.BlackListEntity
import com.template.lib.net.respond.HttpResponse

object GeeRepoBeBlockInfo2 : (HttpResponse<List<BlackListEntity>>) -> Unit {
    override fun invoke(it: HttpResponse<List<BlackListEntity>>) {
    }

}
