package com.template.module.user.model.repository

import com.blankj.utilcode.util.ThreadUtils
import com.template.lib.common.callback.Callback
import com.template.lib.net.respond.HttpResponse
import retrofit2.Call
import retrofit2.Response

class LoginRepoUploadFileV53 internal constructor(
    val success: (HttpResponse<String>) -> Unit,
    val failure: (String) -> Unit
) : Callback<HttpResponse<String>>, retrofit2.Callback<HttpResponse<String>> {

    /**
     * Does nothing; results arrive only through the Retrofit callbacks.
     */
    override fun onCall(data: HttpResponse<String>) {

    }

    override fun onResponse(call: Call<HttpResponse<String>>, response: Response<HttpResponse<String>>) {
        // Callbacks are posted to the UI thread so success and failure may touch views.
        ThreadUtils.runOnUiThread {
            // A null body, as on an error status, is reported through failure instead of success.
            response.body()?.let { data ->
                success(data)
            } ?: failure(response.message())
        }
    }

    override fun onFailure(call: Call<HttpResponse<String>>, t: Throwable) {
        // Transport errors reach failure with the throwable's localized message, or its text when there is none.
        ThreadUtils.runOnUiThread {
            failure(t.localizedMessage ?: t.toString())
        }
    }
}
