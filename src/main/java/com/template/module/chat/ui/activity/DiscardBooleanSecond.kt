/*
 * Callback that takes a nullable Boolean result and discards it unused.
 */
package com.template.module.chat.ui.activity

object DiscardBooleanSecond: (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {

    }
}
