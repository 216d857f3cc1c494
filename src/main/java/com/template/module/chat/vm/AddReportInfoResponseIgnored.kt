/*
 * No-op handler that takes an HTTP string response and drops it without reading any field.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.HttpResponse

internal object AddReportInfoResponseIgnored : (HttpResponse<String>) -> Unit {

    override fun invoke(it: HttpResponse<String>) {

    }
}
