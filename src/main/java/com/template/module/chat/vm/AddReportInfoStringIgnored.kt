/*
 * No-op handler that takes a string and discards it, for use where a callback is required.
 */
package com.template.module.chat.vm

internal object AddReportInfoStringIgnored : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
