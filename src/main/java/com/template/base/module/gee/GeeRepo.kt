/*
 * Wraps each remote call of the GeeApi service in a suspend method that hands the call to the
 * inherited executeResp. Each method builds a lambda around exactly one geeApi call and passes it
 * together with a DataLiveData (or null) and, for many methods, success and failure callbacks. How
 * the response reaches those targets is decided by executeResp, not here. One service instance is
 * created lazily and shared by all methods. Every method is suspend, so callers must run it inside
 * a coroutine.
 */
package com.template.base.module.gee

import com.template.base.module.model.bean.ChatFilter
import com.template.base.module.model.bean.ChatFilterResBean
import com.template.base.module.model.bean.CreateGroupResp
import com.template.base.module.model.bean.UpgradeResp
import com.template.base.module.model.bean.UserBlock
import com.template.base.module.model.bean.UserReportRecord
import com.template.base.module.model.entity.AgentAccessEntity
import com.template.base.module.model.entity.BlackListEntity
import com.template.base.module.model.entity.BlockInfoIfExistReq
import com.template.base.module.model.entity.SectorEntity
import com.template.base.module.model.entity.UploadDeviceInfo
import com.template.lib.net.RetrofitManager
import com.template.lib.net.repository.BaseRepo
import com.template.lib.net.repository.DataLiveData
import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.UploadFileResp
import com.template.lib.net.respond.UserDetailInfoBean

import okhttp3.RequestBody

class GeeRepo : BaseRepo() {
    /**
     * lazy defers createService until the first request and reuses that one proxy afterwards.
     * Kotlin's default lazy is synchronized, so concurrent first calls still create it only once.
     */
    private val geeApi by lazy { RetrofitManager.createService(GeeApi::class.java) }

    /**
     * stateLiveData has no default here, so callers must pass it explicitly, even when they only
     * want the callbacks. The ChatFilter is forwarded unchanged.
     */
    suspend fun commonFilter(
        filter: ChatFilter,
        stateLiveData: DataLiveData<ChatFilterResBean>?,
        success: (HttpResponse<ChatFilterResBean>) -> Unit = {},
        failure: (HttpResponse<ChatFilterResBean>) -> Unit = {}
    ) {
        executeResp(
            block = { geeApi.commonFilter(filter) },
            stateLiveData,
            success = success, failure = failure
        )
    }

    /**
     * Like commonFilter, stateLiveData must be given explicitly. Callbacks default to no-ops.
     */
    suspend fun getAllSectorList(
        stateLiveData: DataLiveData<List<String>>?,
        success: (HttpResponse<List<String>>) -> Unit = {},
        failure: (HttpResponse<List<String>>) -> Unit = {}
    ) {
        executeResp(
            block = { geeApi.getAllSectorList() },
            stateLiveData,
            success = success, failure = failure
        )
    }


    /**
     * Same pattern as getAllSectorList, but the response is a list of SectorEntity rather than
     * plain strings.
     */
    suspend fun getAllSectorAndCareerList(
        stateLiveData: DataLiveData<List<SectorEntity>>?,
        success: (HttpResponse<List<SectorEntity>>) -> Unit = {},
        failure: (HttpResponse<List<SectorEntity>>) -> Unit = {}
    ) {
        executeResp(
            block = { geeApi.getAllSectorAndCareerList() },
            stateLiveData,
            success = success, failure = failure
        )
    }


    /**
     * stateLiveData defaults to null here, so a caller can rely on the callbacks alone.
     */
    suspend fun addBlockInfo(
        block: UserBlock,
        stateLiveData: DataLiveData<String>? = null,
        success: (HttpResponse<String>) -> Unit = {},
        failure: (HttpResponse<String>) -> Unit = {}
    ) {
        executeResp(
            block = { geeApi.addBlockInfo(block) },
            stateLiveData,
            success = success, failure = failure
        )
    }

    /**
     * No live-data parameter exists here, and null is passed to executeResp. The Boolean answer
     * therefore reaches callers only through success or failure.
     */
    suspend fun checkBlockInfoIfExist(
        blockId: String, userId: String, success: (HttpResponse<Boolean>) -> Unit = {},
        failure: (HttpResponse<Boolean>) -> Unit = {}
    ) {
        // The request object is filled field by field before the lambda captures it. The lambda
        // reads it only when executeResp runs the block.
        val userBlock = BlockInfoIfExistReq()
        userBlock.blockId = blockId
        userBlock.userId = userId
        executeResp(
            block = { geeApi.checkBlockInfoIfExist(userBlock) },
            null,
            success = success, failure = failure
        )
    }

    /**
     * Every parameter has a default, so allBlockInfo() with no arguments is a valid call.
     */
    suspend fun allBlockInfo(
        stateLiveData: DataLiveData<List<BlackListEntity>>? = null,
        success: (HttpResponse<List<BlackListEntity>>) -> Unit = {},
        failure: (HttpResponse<List<BlackListEntity>>) -> Unit = {}
    ) {
        executeResp(
            block = { geeApi.allBlockInfo() },
            stateLiveData,
            success = success, failure = failure
        )
    }

    /**
     * Mirrors allBlockInfo with the same result type, but it takes no live data and passes null.
     */
    suspend fun beBlockInfo(
        success: (HttpResponse<List<BlackListEntity>>) -> Unit = {},
        failure: (HttpResponse<List<BlackListEntity>>) -> Unit = {}
    ) {
        executeResp(
            block = { geeApi.beBlockInfo() },
            null,
            success = success, failure = failure
        )
    }

    suspend fun addUserReportRecord(
        record: UserReportRecord,
        stateLiveData: DataLiveData<String>? = null,
        success: (HttpResponse<String>) -> Unit = {},
        failure: (HttpResponse<String>) -> Unit = {}
    ) {
        executeResp(
            block = { geeApi.addUserReportRecord(record) },
            stateLiveData,
            success = success, failure = failure
        )
    }

    /**
     * No callbacks are passed, so executeResp's own parameter defaults apply. The outcome is seen
     * only through dataLiveData.
     */
    suspend fun postGeeValidateCheckV4(geeValidateCheckV4: GeeValidateCheckV4, dataLiveData: DataLiveData<String>?) {
        executeResp(
            block = { geeApi.postGeeValidateCheckV4(geeValidateCheckV4) },
            dataLiveData
        )
    }

    /**
     * Takes no input and passes null live data. The String response is surfaced solely via the
     * callbacks.
     */
    suspend fun heartbeat(
        success: (HttpResponse<String>) -> Unit = {},
        failure: (HttpResponse<String>) -> Unit = {}
    ) {
        executeResp(
            block = { geeApi.heartbeat() },
            null,
            success = success, failure = failure
        )
    }

    suspend fun getUserDetailInfoByUserId(
        userId: String,
        success: (HttpResponse<UserDetailInfoBean>) -> Unit = {},
        failure: (HttpResponse<UserDetailInfoBean>) -> Unit = {}
    ) {
        executeResp(
            block = {
                geeApi.getUserDetailInfoByUserId(userId)
            },
            null,
            success = success, failure = failure
        )
    }


    suspend fun upgrade(version: String, stateLiveData: DataLiveData<UpgradeResp>) {
        // The second argument is fixed at 1 on every call, and only version varies. stateLiveData
        // is non-null here, unlike most methods.
        executeResp(
            block = { geeApi.upgrade(version, 1) },
            stateLiveData
        )
    }

    /**
     * toUserId is nullable and forwarded as is. The method adds no check for a null id.
     */
    suspend fun createGroup(
        toUserId: Int?,
        stateLiveData: DataLiveData<CreateGroupResp>,
    ) {
        executeResp(
            block = { geeApi.createGroup(toUserId) },
            stateLiveData
        )
    }

    /**
     * Returns the HttpResponse from executeResp, so a caller can read the upload result directly.
     * It does not have to observe stateLiveData, which defaults to null.
     */
    suspend fun uploadSingleFile(part: RequestBody, stateLiveData: DataLiveData<UploadFileResp>? = null):
            HttpResponse<UploadFileResp> = executeResp(
        block = { geeApi.uploadSingleFile(part) },
        stateLiveData
    )

    /**
     * fileUrl is forwarded to geeApi.reportFileUrl. The repository method name differs from the
     * endpoint name, so search for both when tracing calls.
     */
    suspend fun savePhoneUrl(fileUrl: String, stateLiveData: DataLiveData<String>? = null) {
        executeResp(
            block = { geeApi.reportFileUrl(fileUrl) },
            stateLiveData
        )
    }

    /**
     * All three values are Strings passed positionally in the order url, size, mimetype. A call
     * site that swaps them still compiles, so named arguments are clearer.
     */
    suspend fun saveVideoUrl(
        fileUrl: String,
        fileSize: String,
        mimetype: String,
        stateLiveData: DataLiveData<String>? = null
    ) {
        executeResp(
            block = { geeApi.saveVideoUrl(fileUrl, fileSize, mimetype) },
            stateLiveData
        )
    }

    suspend fun addAgent(entity: AgentAccessEntity, stateLiveData: DataLiveData<String>? = null) {
        executeResp(
            block = { geeApi.addAgent(entity) },
            stateLiveData
        )
    }


    /**
     * clear is forwarded unchanged to squareLikeMsg. The Int result reaches only the callbacks
     * because live data is null.
     */
    suspend fun squareMsgLike(
        clear:Int,
        success: (HttpResponse<Int>) -> Unit = {},
        failure: (HttpResponse<Int>) -> Unit = {}
    ) {
        executeResp(
            block = { geeApi.squareLikeMsg(clear) },
            null,
            success = success, failure = failure
        )
    }

    /**
     * Uses an expression body, so the method returns whatever executeResp returns instead of Unit.
     * The four report methods below follow the same shape.
     */
    suspend fun vivoReport(
        vivoBodyDTO: UploadDeviceInfo,
        success: (HttpResponse<String>) -> Unit = {},
        failure: (HttpResponse<String>) -> Unit = {}
    ) = executeResp(
        block = { geeApi.vivoReport(vivoBodyDTO) },
        null,
        success = success,
        failure = failure
    )

    /**
     * The map is sent as given. Keys and values are not checked here.
     */
    suspend fun oppoReport(
        oppoBodyDTO: Map<String, String>,
        success: (HttpResponse<String>) -> Unit = {},
        failure: (HttpResponse<String>) -> Unit = {}
    ) = executeResp(
        block = { geeApi.oppoReport(oppoBodyDTO) },
        null,
        success = success,
        failure = failure
    )

    /**
     * Same shape as oppoReport: the map is forwarded untouched with null live data.
     */
    suspend fun emiReport(
        emi: Map<String, String>,
        success: (HttpResponse<String>) -> Unit = {},
        failure: (HttpResponse<String>) -> Unit = {}
    ) = executeResp(
        block = { geeApi.emiReport(emi) },
        null,
        success = success,
        failure = failure
    )

    /**
     * Same shape as oppoReport, delegating to geeApi.kuaishouReport.
     */
    suspend fun kuaishouReport(
        kuaishou: Map<String, String>,
        success: (HttpResponse<String>) -> Unit = {},
        failure: (HttpResponse<String>) -> Unit = {}
    ) = executeResp(
        block = { geeApi.kuaishouReport(kuaishou) },
        null,
        success = success,
        failure = failure
    )

    /**
     * The map goes to geeApi.douyinReport. The method name and the endpoint name differ.
     */
    suspend fun tiktokReport(
        tiktok: Map<String, String>,
        success: (HttpResponse<String>) -> Unit = {},
        failure: (HttpResponse<String>) -> Unit = {}
    ) = executeResp(
        block = { geeApi.douyinReport(tiktok) },
        null,
        success = success,
        failure = failure
    )

    /**
     * Parameters are declared as code, clientId, secret but forwarded as clientId, code, secret.
     * Named arguments at call sites avoid mixing them up. Every argument has a default, so calling
     * with none uses those values.
     */
    suspend fun vivoReportRedirect(
        code: String = "YOUR_VIVO_CODE",
        clientId: String = "YOUR_VIVO_CLIENT_ID",
        secret: String = "YOUR_VIVO_SECRET",
        success: (HttpResponse<String>) -> Unit = {},
        failure: (HttpResponse<String>) -> Unit = {}
    ) = executeResp(
        block = { geeApi.vivoReportRedirect(clientId, code, secret) },
        null,
        success = success, failure = failure
    )


}
