/*
 * Function object receiving an HTTP response with a list of strings; its invoke body is empty.
 */
package com.template.base.module.gee

import com.template.lib.net.respond.HttpResponse

object GeeRepoGetAllSectorList3 : (HttpResponse<List<String>>) -> Unit {
    override fun invoke(it: HttpResponse<List<String>>) {
    }

}
