/*
 * Forwards the bottom dialog's two choices to the activity, always dismissing the bottom dialog
 * before opening the next dialog.
 */
package com.template.module.user.ui.activity

import com.template.base.module.widget.dialog.BlackListBottomDialog

class BlackListOperationListener(
    private val dialog: BlackListBottomDialog,
    private val activity: UserDetailActivity
) : BlackListBottomDialog.OnOperationListener {
    override fun onReport() {
        dialog.dismiss()
        activity.showReportListDialog()
    }

    override fun onAddBlackList() {
        dialog.dismiss()
        activity.showBlackListDialog()
    }
}
