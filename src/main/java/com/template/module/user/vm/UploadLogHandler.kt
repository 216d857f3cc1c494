/*
 * Logs a response's msg at error level; concatenating onto "" makes a null msg log as the text
 * null.
 */
package com.template.module.user.vm

import android.util.Log
import com.template.lib.net.respond.HttpResponse

internal object UploadLogHandler : (HttpResponse<String?>) -> Unit {

    override fun invoke(it: HttpResponse<String?>) {
        Log.e("it", "" + it.msg)
    }
}
