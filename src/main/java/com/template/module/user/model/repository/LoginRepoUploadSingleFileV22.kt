/*
 * Callback receiving an HttpResponse carrying an UploadFileResp; invoking it performs no action
 * and leaves the response unchanged.
 */
package com.template.module.user.model.repository

import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.UploadFileResp

internal object LoginRepoUploadSingleFileV22 : (HttpResponse<UploadFileResp>) -> Unit {
    override fun invoke(it: HttpResponse<UploadFileResp>) {

    }
}
