/*
 * Once user details load, closes the loading dialog and opens the chat through innerStart with the
 * fetched id, nickname and avatar, passing along the group id and the isReport flag. A null result
 * only closes the dialog.
 */
package com.template.module.chat.ui.activity

import com.template.lib.common.ui.dialog.LoadingDialog

class StartUserDetailCallback(
    private val loadDialog: kotlin.jvm.internal.Ref.ObjectRef<LoadingDialog>,
    private val context: android.content.Context,
    private val groupId: String?,
    private val isReport: Boolean
) : (com.template.lib.net.respond.UserDetailInfoBean?) -> Unit {
    override fun invoke(bean: com.template.lib.net.respond.UserDetailInfoBean?) {
        loadDialog.element.dismissDialog()
        bean?.let {
            ChatMsgActivity.innerStart(context, groupId, it.toUserId.toString(), it.nickname, it.headImgUrl, isReport)
        }
    }
}
