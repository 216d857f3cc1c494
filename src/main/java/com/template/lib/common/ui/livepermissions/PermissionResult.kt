package com.template.lib.common.ui.livepermissions

/**
 * The outcome of a permission request.
 */
sealed class PermissionResult {
    /** Every permission was granted. */
    object Grant : PermissionResult()

    /** Some were refused, and the user can still be told why they are needed. */
    class Rationale(val permissions: Array<String>) : PermissionResult()

    /** Some were refused for good. */
    class Deny(val permissions: Array<String>) : PermissionResult()
}
