/*
 * Shows an error string as a toast, then hides the activity's loading dialog.
 */
package com.template.module.user.ui.activity

private class ReportErrorCallback(
    private val activity: UserDetailActivity
) : (String) -> Unit {
    override fun invoke(error: String) {
        activity.showToast(error)
        activity.dismissDialogLoading()
    }
}
