/*
 * No-op handler for a nullable string, so a null message is accepted and dropped.
 */
package com.template.module.chat.vm

internal object GetToUserIdByGroupIdStringIgnored : (String?) -> Unit {
    override fun invoke(p1: String?) {

    }
}
