/*
 * Exposes report-access calls to the UI. Each call launches in viewModelScope, so it is cancelled
 * with the ViewModel. The call unwraps the repository's HttpResponse into plain data or message
 * callbacks.
 */
package com.template.base.module.report

import androidx.lifecycle.viewModelScope

import com.template.base.module.model.bean.ReportAccessReqV2
import com.template.base.module.model.bean.ReportAccessRspV2
import com.template.lib.common.base.vm.BaseViewModel

import kotlinx.coroutines.launch

class ReportAccessViewModel : BaseViewModel() {
    private val repo = ReportAccessRepo()
    fun reportAccessV2(
        reportAccessReq: ReportAccessReqV2,
        success: (result: ReportAccessRspV2) -> Unit = {},
        failure: (message: String) -> Unit = {}
    ) {
        viewModelScope.launch {
            repo.reportAccessV2(reportAccessReq, {
                    // A successful response whose data is null calls neither success nor failure.
                    it.data?.let(success)
            }, {
                failure(it.msg)
            })
        }
    }
    fun reportAccessLikeMeV2(
        ids: List<String>,
        success: (result: ReportAccessRspV2) -> Unit = {},
        failure: (message: String) -> Unit = {}
    ) {
        viewModelScope.launch {
            // one report request per user id, sent one after another
            ids.forEach {
                val reportAccessReq = ReportAccessReqV2()
                // Only likeMeUserId is set; every other field keeps its default. Success and
                // failure can therefore each fire once per id, so three ids may give up to three
                // callbacks.
                reportAccessReq.likeMeUserId= it.toString()
                repo.reportAccessV2(reportAccessReq, {
                    it.data?.let(success)
                }, {
                    failure(it.msg)
                })
            }

        }
    }

}
