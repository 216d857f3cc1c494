/*
 * Passes the whole HTTP response unchanged to the wrapped success callback, rather than only its
 * data.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse

internal class AddReportInfoSuccess(private val success: (HttpResponse<String>) -> Unit) : (HttpResponse<String>) -> Unit {

    override fun invoke(it: HttpResponse<String>) {
        success.invoke(it)
    }
}
