/*
 * Singleton function object whose invoke takes a String HttpResponse and returns immediately.
 */
package com.template.base.module.gee

import com.template.lib.net.respond.HttpResponse

internal object GeeRepoVivoReportRedirect3 : Function1<HttpResponse<String>, Unit> {
    override fun invoke(it: HttpResponse<String>) {
    }
}
