/*
 * Hides the loading dialog, then turns the report response data into a toast. "1" gives the
 * success text, "0" the already-reported text, and any other value shows the server message.
 */
package com.template.module.user.ui.activity

import com.template.lib.net.respond.HttpResponse
import com.template.module.user.R

class ReportResultCallback(
    private val activity: UserDetailActivity
) : (HttpResponse<String>) -> Unit {
    override fun invoke(httpResponse: HttpResponse<String>) {
        activity.dismissDialogLoading()
        // With null data, no toast is shown at all, even when msg is set.
        httpResponse.data?.let { data ->
            if (data == "1") {
                activity.showToast(activity.getResources().getString(R.string.report_success))
            } else if (data == "0") {
                activity.showToast(activity.getResources().getString(R.string.report_success_before))
            } else {
                httpResponse.msg?.let { msg ->
                    activity.showToast(msg)
                }
            }
        }
    }
}
