/*
 * Shows one fixed toast text for every string-typed HTTP response it receives and never reads the
 * response itself.
 */
package com.template.module.user.vm

import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.respond.HttpResponse

object LoginViewModelAddAgent2ReportSuccess : (HttpResponse<String>) -> Unit {
    override fun invoke(p1: HttpResponse<String>) {
        ToastUtils.showToast("上报成功")
    }
}
