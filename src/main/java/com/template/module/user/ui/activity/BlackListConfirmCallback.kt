/*
 * Reacts to a finished request by showing a confirmation dialog; the response itself is never
 * read. Confirming closes the dialog, adds the current user id to the local blacklist filter,
 * hides the loading dialog and finishes the activity.
 */
package com.template.module.user.ui.activity

import android.view.View
import com.template.base.module.utils.BlackListFilterUtil
import com.template.base.module.widget.dialog.AlertTitleDialog
import com.template.lib.net.respond.HttpResponse
import com.template.module.user.R

class BlackListConfirmCallback(
    private val activity: UserDetailActivity
) : (HttpResponse<String>) -> Unit {
    override fun invoke(httpResponse: HttpResponse<String>) {
        val blackDialog = AlertTitleDialog(activity)
        blackDialog.setContent(
            activity.getResources().getString(R.string.you_blacklist_other)
        )
        blackDialog.setConfirmTitle(
            activity.getResources().getString(R.string.make_sure)
        )
        // Until the user confirms, the loading dialog is left showing behind this dialog.
        blackDialog.setOnConfirmlClickListener(View.OnClickListener { it: View? ->
            blackDialog.dismiss()
            BlackListFilterUtil.addOneInBlackList(activity.getCurrentUserId())
            activity.dismissDialogLoading()
            activity.finish()
        })
        blackDialog.show()
    }
}
