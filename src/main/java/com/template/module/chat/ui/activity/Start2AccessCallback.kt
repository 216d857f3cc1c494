/*
 * Handles the access-check result for a one-to-one chat. It closes the loading dialog, then, if
 * chat is above zero, launches ChatMsgActivity with only the peer's id, name and avatar extras and
 * no groupId. Otherwise it shows a limit toast and opens the invite screen for the current uid.
 */
package com.template.module.chat.ui.activity

import com.template.lib.common.ui.dialog.LoadingDialog
import com.template.lib.common.utils.ToastUtils
import com.template.module.chat.R

class Start2AccessCallback(
    private val loadDialog: kotlin.jvm.internal.Ref.ObjectRef<LoadingDialog>,
    private val context: android.content.Context,
    private val toUserId: String?,
    private val toUserName: String?,
    private val toUserHeadUrl: String?
) : (com.template.base.module.model.bean.ReportAccessRspV2) -> Unit {
    override fun invoke(it: com.template.base.module.model.bean.ReportAccessRspV2) {
        loadDialog.element.dismissDialog()
        if (it.chat > 0) {
            val intent = android.content.Intent(context, ChatMsgActivity::class.java)
            intent.putExtra("toUserId", toUserId.toString())
            intent.putExtra("toUserName", toUserName)
            intent.putExtra("toUserHeadUrl", toUserHeadUrl)
            context.startActivity(intent)
            return
        }

        // Reached only when chat is zero or below.
        ToastUtils.showToast(context.getString(R.string.over_access_limit_chat))
        val uid = com.template.lib.net.manager.UserManager.getCurrentUid()
        com.template.lib.net.LibSession.bridge.startInviteActivity(context, uid)
    }
}
