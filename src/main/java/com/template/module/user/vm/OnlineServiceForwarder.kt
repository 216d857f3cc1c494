/*
 * Hands a response's data string straight to the success callback supplied at construction.
 */
package com.template.module.user.vm

import com.template.lib.net.respond.HttpResponse

internal class OnlineServiceForwarder(private val success: (String) -> Unit) : (HttpResponse<String>) -> Unit {
    override fun invoke(it: HttpResponse<String>) {
        success(it.data)
    }
}
