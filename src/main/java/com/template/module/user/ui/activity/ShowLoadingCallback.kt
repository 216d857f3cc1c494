package com.template.module.user.ui.activity

/**
 * Shows the loading dialog before a request starts.
 */
private class ShowLoadingCallback(
    private val activity: UserDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.showDialogLoading()
    }
}
