/*
 * Accepts a nullable Boolean and does nothing with it, whatever the value.
 */
package com.template.module.user.ui.activity

private object NoOpBooleanCallbackB : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) = Unit
}
