/*
 * Singleton callback for an Int HttpResponse whose body discards the response.
 */
package com.template.base.module.gee

import com.template.lib.net.respond.HttpResponse

internal object GeeRepoSquareMsgLike3 : Function1<HttpResponse<Int>, Unit> {

    override fun invoke(it: HttpResponse<Int>) {
    }
}
