/*
 * A message callback that does nothing, for callers that need one but ignore errors.
 */
package com.template.module.user.vm

object LoginViewModelDelBlockInfoIgnoreMessage : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
