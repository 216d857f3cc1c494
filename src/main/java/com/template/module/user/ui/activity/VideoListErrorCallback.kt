/*
 * Shows a non-null error message as a toast on the activity; null is ignored.
 */
package com.template.module.user.ui.activity

private class VideoListErrorCallback(
    private val activity: UserDetailActivity
) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        msg?.let { activity.showToast(msg) }
    }
}
