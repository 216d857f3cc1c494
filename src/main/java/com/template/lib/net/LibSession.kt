package com.template.lib.net

/**
 * Holds the app's bridge, so the lib and module layers can reach the app's screens and services.
 */
object LibSession {

    /**
     * Must be set before its first read; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var bridge: LibBridge

    /** The Java getter's form, for the Kotlin callers that use it. */
    @JvmName("bridge")
    fun getBridge(): LibBridge = bridge
}
