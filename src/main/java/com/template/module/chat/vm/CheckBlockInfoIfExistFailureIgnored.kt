/*
 * No-op handler that accepts a nullable Boolean and discards it, null included.
 */
package com.template.module.chat.vm

internal object CheckBlockInfoIfExistFailureIgnored : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {

    }
}
