/*
 * Failure path of group creation: closes the shared loading dialog and shows a toast with the
 * error text only when that text is non-null.
 */
package com.template.module.chat.ui.activity

import com.template.lib.common.ui.dialog.LoadingDialog

class StartCreateGroupErrorCallback(
    private val loadDialog: kotlin.jvm.internal.Ref.ObjectRef<LoadingDialog>
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        loadDialog.element.dismissDialog()
        s?.let { com.blankj.utilcode.util.ToastUtils.showShort(it) }
    }
}
