/*
 * Accepts a sector-list failure message and does nothing with it.
 */
package com.template.module.user.vm

internal object SectorListFailureHandler : (String) -> Unit {

    override fun invoke(it: String) {
    }
}
