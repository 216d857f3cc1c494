/*
 * Uploads one picked media file as a multipart form and reports the resulting URL on the UI
 * thread. upload sends the file, tagged with fileType, through the view model's repository, toasts
 * the failure message if there is one, then calls lastStep with the URL and the caller's position.
 */
package com.template.module.chat.vm

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadSingleFileTask (
    private val result: LocalMedia,
    private val fileType: Int,
    private val viewModel: ChatViewModel,
    private val lastStep: (String?, Int) -> Unit,
    private val position: Int,

) {
    suspend fun upload() {
        val file = File(result.realPath)
        // A MIME type that cannot be parsed gives a null media type here.
        val reqFile = file.asRequestBody(result.mimeType.toMediaTypeOrNull())
        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("fileType", fileType.toString())
            .addFormDataPart("fileName", file.name, reqFile)
            .build()

        val resp = viewModel.repo.uploadSingleFileV2(multipartBody)
        if(!resp.isSuccess){
            resp.msg?.let{
                ThreadUtils.runOnUiThread {
                    ToastUtils.showShort(resp.msg)
                }
            }
        }
        val targetUrl = resp.data?.target_url
        // This runs after a failed upload too, so lastStep must accept a null URL.
        ThreadUtils.runOnUiThread {
            lastStep(targetUrl,position)
        }
    }
}
