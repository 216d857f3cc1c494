/*
 * A nullable message callback that does nothing, whatever text it gets.
 */
package com.template.module.user.vm

object LoginViewModelCommonFilterIgnoreMessage : (String?) -> Unit {
    override fun invoke(p1: String?) {
    }
}
