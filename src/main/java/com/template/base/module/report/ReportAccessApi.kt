/*
 * Declares a Retrofit service that posts a report-access request as a JSON body and suspends until
 * the wrapped response arrives.
 */
package com.template.base.module.report

import com.template.base.module.model.bean.ReportAccessReqV2
import com.template.base.module.model.bean.ReportAccessRspV2
import com.template.lib.net.respond.HttpResponse

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ReportAccessApi {
    /**
     * The explicit header sends the body as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("/ons-user/userHierarchyPermission/reportV2")
    suspend fun reportAccessV2(@Body userHierarchyReportReqV2VO: ReportAccessReqV2): HttpResponse<ReportAccessRspV2>


}
