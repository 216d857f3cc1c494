/*
 * A message callback that does nothing, for callers that ignore errors.
 */
package com.template.module.user.vm

object LoginViewModelAllBlockInfoIgnoreMessage : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
