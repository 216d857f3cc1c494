/*
 * A no-argument callback that does nothing when invoked, usable wherever a callback is required.
 */
package com.template.module.user.vm

internal object LikedStateNoop : () -> Unit {

    override fun invoke() {}
}
