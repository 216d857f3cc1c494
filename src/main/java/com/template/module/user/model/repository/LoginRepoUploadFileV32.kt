/*
 * Callback for string HttpResponse values; invoking it has no effect on the response.
 */
package com.template.module.user.model.repository

import com.template.lib.net.respond.HttpResponse

internal object LoginRepoUploadFileV32 : (HttpResponse<String>) -> Unit {
    override fun invoke(it: HttpResponse<String>) {

    }
}
