/*
 * Handles a successful access check before opening a group chat. It closes the shared loading
 * dialog first, so the dialog closes on every outcome. It then either launches ChatMsgActivity
 * with the group id and the peer's id, name and avatar, or, when no chat allowance remains, shows
 * a limit toast and opens the invite screen for the current user.
 */
package com.template.module.chat.ui.activity

import com.template.lib.common.ui.dialog.LoadingDialog
import com.template.lib.common.utils.ToastUtils
import com.template.module.chat.R

class InnerStartAccessCallback(
    private val loadDialog: kotlin.jvm.internal.Ref.ObjectRef<LoadingDialog>,
    private val context: android.content.Context,
    private val groupId: String?,
    private val toUserId: String?,
    private val toUserName: String?,
    private val toUserHeadUrl: String?
) : (com.template.base.module.model.bean.ReportAccessRspV2) -> Unit {
    override fun invoke(it: com.template.base.module.model.bean.ReportAccessRspV2) {
        loadDialog.element.dismissDialog()
        // Any chat value above zero opens the chat; zero or a negative value falls through to the
        // limit path below.
        if (it.chat > 0) {
            val intent = android.content.Intent(context, ChatMsgActivity::class.java)
            intent.putExtra("groupId", groupId.toString())
            intent.putExtra("toUserId", toUserId.toString())
            intent.putExtra("toUserName", toUserName)
            intent.putExtra("toUserHeadUrl", toUserHeadUrl)
            context.startActivity(intent)
            return
        }

        ToastUtils.showToast(context.getString(R.string.over_access_limit_chat))
        val uid = com.template.lib.net.manager.UserManager.getCurrentUid()
        com.template.lib.net.LibSession.bridge.startInviteActivity(context, uid)
    }
}
