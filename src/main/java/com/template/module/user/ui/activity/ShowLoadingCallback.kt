package com.template.module.user.ui.activity

/**
 * Shows the loading dialog before a request starts.
 */
class ShowLoadingCallback(
    private val activity: UserDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.showDialogLoading()
    }
}
