/*
 * Handles a group-creation response. After closing the loading dialog, it opens the chat through
 * innerStart when a non-empty group id came back. If the response or its id is null or empty, it
 * falls back to start2 for a one-to-one chat.
 */
package com.template.module.chat.ui.activity

import com.template.lib.common.ui.dialog.LoadingDialog

class StartCreateGroupCallback(
    private val loadDialog: kotlin.jvm.internal.Ref.ObjectRef<LoadingDialog>,
    private val context: android.content.Context,
    private val toUserId: String?,
    private val toUserName: String?,
    private val toUserHeadUrl: String?
) : (com.template.base.module.model.bean.CreateGroupResp?) -> Unit {
    override fun invoke(resp: com.template.base.module.model.bean.CreateGroupResp?) {
        loadDialog.element.dismissDialog()
        if (!android.text.TextUtils.isEmpty(resp?.getGroupId())) {
            ChatMsgActivity.innerStart(context, resp?.getGroupId(), toUserId, toUserName, toUserHeadUrl)
        } else {
            ChatMsgActivity.start2(context, toUserId.toString(), toUserName, toUserHeadUrl)
        }
    }
}
