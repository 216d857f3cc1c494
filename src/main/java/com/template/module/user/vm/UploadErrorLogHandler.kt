/*
 * Logs the given message at error level under the tag it.
 */
package com.template.module.user.vm

import android.util.Log

internal object UploadErrorLogHandler : (String) -> Unit {

    override fun invoke(it: String) {
        Log.e("it", it)
    }
}
