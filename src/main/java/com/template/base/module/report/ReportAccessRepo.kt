/*
 * Wraps the report-access service in a repository whose service instance is created lazily on
 * first use. Each request goes through the base class's executeResp together with the caller's
 * success and failure callbacks.
 */
package com.template.base.module.report

import com.template.base.module.model.bean.ReportAccessReqV2
import com.template.base.module.model.bean.ReportAccessRspV2
import com.template.lib.net.RetrofitManager
import com.template.lib.net.repository.BaseRepo
import com.template.lib.net.respond.HttpResponse

class ReportAccessRepo : BaseRepo() {
    private val reportAccessApi by lazy { RetrofitManager.createService(ReportAccessApi::class.java) }

    suspend fun reportAccessV2(
        reportAccessReq: ReportAccessReqV2,
        success: (result: HttpResponse<ReportAccessRspV2>) -> Unit = {},
        failure: (result: HttpResponse<ReportAccessRspV2>) -> Unit = {}
    ) {
        // Passes the API call as a suspend block, with null as the second argument. The callbacks
        // default to no-ops, so callers may omit either one.
        executeResp({
            reportAccessApi.reportAccessV2(reportAccessReq)
        }, null, success, failure)
    }
}
