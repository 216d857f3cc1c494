/*
 * A Boolean callback that does nothing, whether it gets true, false or null.
 */
package com.template.module.user.vm

object LoginViewModelCheckBlockInfoIfExistIgnoreResult : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
    }
}
