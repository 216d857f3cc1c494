package com.template.lib.common.callback

/**
 * Hands a result back to the caller.
 */
interface Callback<T> {
    /**
     * The caller picks T, and T may be a nullable type.
     */
    fun onCall(data: T)
}
