/*
 * Singleton observer of the same Boolean? shape that ignores every value.
 */
package com.template.module.chat.ui.activity

object NoOpMyBlackList : (Boolean?) -> Unit {
    override fun invoke(b: Boolean?) {
    }
}
