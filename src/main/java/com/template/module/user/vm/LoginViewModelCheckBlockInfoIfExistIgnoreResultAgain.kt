/*
 * A second Boolean callback that does nothing, whether it gets true, false or null.
 */
package com.template.module.user.vm

object LoginViewModelCheckBlockInfoIfExistIgnoreResultAgain : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
    }
}
