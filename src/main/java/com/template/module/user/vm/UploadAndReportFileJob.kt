/*
 * Uploads each picked media file in turn as a multipart form, records every returned URL with
 * geeRepo, then runs lastStep on the UI thread once all items are done. Each item's realPath and
 * mimeType build the request body, and fileType is sent as a form field and also picks how the URL
 * is saved.
 */
package com.template.module.user.vm

import android.text.TextUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

suspend fun uploadAndReportFileJob(
    result: ArrayList<LocalMedia>,
    fileType: Int,
    viewModel: LoginViewModel,
    lastStep: () -> Unit
) {
    for (i in result.indices) {
        val file = File(result[i].realPath)
        val mimeType = result[i].mimeType
        // If mimeType cannot be parsed, the media type is null and the part is sent without a
        // content type.
        val requestBody: RequestBody = file.asRequestBody(mimeType.toMediaTypeOrNull())
        val multipart: MultipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("fileType", fileType.toString())
            .addFormDataPart("fileName", file.getName(), requestBody)
            .build()
        val res = viewModel.repo.uploadSingleFileV2(multipart)
        // A failed upload only shows its msg as a toast, and the URL check below still runs for
        // this item.
        if (!res.isSuccess) {
            run {
                ThreadUtils.runOnUiThread { ToastUtils.showShort(res.msg) }
            }
        }
        val remoteUrl = res.data?.target_url
        if (!remoteUrl.isNullOrEmpty()) {
            // A fileType of 1 saves a photo URL; any other value saves a video URL along with the
            // item's size and MIME type.
            if (fileType == 1) {
                viewModel.geeRepo.savePhoneUrl(remoteUrl)
            } else {
                viewModel.geeRepo.saveVideoUrl(remoteUrl, result[i].getSize().toString(), result[i].getMimeType())
            }
        }
    }
    run {
        ThreadUtils.runOnUiThread { lastStep.invoke() }
    }
}
