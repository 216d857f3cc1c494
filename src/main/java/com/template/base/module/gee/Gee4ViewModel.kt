/*
 * Runs a captcha check and a set of conversion reports from one view model. startVerify checks
 * WebView support, opens a GTCaptcha4Client challenge and, when the challenge passes, reads four
 * fields from the result JSON and hands them to GeeRepo, which posts the server reply into
 * dataLiveData. The observer set up in init turns that reply into onSuccess or onFailed on the
 * GeeListener. Each report method builds a request body from an entity helper, sends it through
 * GeeRepo in viewModelScope and, on success, stores the current day under the MMKV key
 * "SPReportTime". The host forwards configuration changes and calls destroy to release the client.
 */
package com.template.base.module.gee

import android.content.Context
import android.content.res.Configuration
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.geetest.captcha.GTCaptcha4Client
import com.template.base.module.model.entity.EmiBodyEntity
import com.template.base.module.model.entity.KuaishouEntity
import com.template.base.module.model.entity.OppoBodyEntity
import com.template.base.module.model.entity.TiktokBodyEntity
import com.template.base.module.model.entity.UploadDeviceInfo
import com.template.base.module.utils.TimeUtil
import com.template.lib.common.base.vm.BaseViewModel
import com.template.lib.common.gee.CaptchaUtils
import com.template.lib.common.utils.MmkvUtil
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.repository.DataLiveData
import com.template.lib.net.respond.HttpResponse
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * All three arguments may be null. Without an owner no observer is registered, so the listener
 * never hears the server check's result.
 */
class Gee4ViewModel(
    context: Context?,
    owner: LifecycleOwner?,
    geeListener: GeeListener?
) :
    BaseViewModel() {
    /**
     * Stays null until startVerify runs with a non-null context, and each later call replaces it.
     */
    var gtCaptcha4Client: GTCaptcha4Client? = null
    private var TAG = "Gee4Utils"
    var geeRepo: GeeRepo = GeeRepo()
    /**
     * The only channel from the server validation request back to the listener.
     */
    var dataLiveData = DataLiveData<String>()
    var owner: LifecycleOwner? = owner
    var context: Context? = context
    var geeListener: GeeListener? = geeListener

    init {
        owner?.let {
            // Bound to the owner's lifecycle, so results arrive only while that owner is active.
            dataLiveData.observe(it, Observer<HttpResponse<String>> {
                if (it.isSuccess) {
                    this.geeListener?.onSuccess()
                } else {
                    this.geeListener?.onFailed(it.code, it.msg)
                }
            })
        }
    }

    /**
     * Passes only a success callback, unlike the other report methods, which also pass a failure
     * lambda.
     */
    fun vivoReport(cvType: String, userIdType: String, userId: String) {
        viewModelScope.launch {
            val deviceInfo = UploadDeviceInfo.getDeviceInfo(cvType, userIdType, userId)
            geeRepo.vivoReport(deviceInfo, {
                // Stored as a yyyy-MM-dd string of the current day, so several reports on one day
                // leave the same value.
                var timeFormat = TimeUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
                MmkvUtil.getInstance().mmkv.encode("SPReportTime", timeFormat)
            })
        }
    }

    fun oppoReport(convType: Int) {
        viewModelScope.launch {
            val oppoMap = OppoBodyEntity.getOppoMap(convType)
            geeRepo.oppoReport(oppoMap, {
                var timeFormat = TimeUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
                MmkvUtil.getInstance().mmkv.encode("SPReportTime", timeFormat)
            }, {
                it.msg
            })
        }
    }

    fun emiReport(convType: String) {
        viewModelScope.launch {
            val emiMap = EmiBodyEntity.getEmiMap(convType)
            geeRepo.emiReport(emiMap, {
                var timeFormat = TimeUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
                MmkvUtil.getInstance().mmkv.encode("SPReportTime", timeFormat)
            }, {
                it.msg
            })
        }
    }

    fun kuaishouReport(actType: String) {
        viewModelScope.launch {
            val kuaishouMap = KuaishouEntity.getKuaiMap(actType)
            geeRepo.kuaishouReport(kuaishouMap, {
                var timeFormat = TimeUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
                MmkvUtil.getInstance().mmkv.encode("SPReportTime", timeFormat)
            }, {
                it.msg
            })
        }
    }

    fun tiktokReport(actType: String) {
        viewModelScope.launch {
            val tiktokMap = TiktokBodyEntity.getTikTokMap(actType)
            geeRepo.tiktokReport(tiktokMap, {
                var timeFormat = TimeUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
                MmkvUtil.getInstance().mmkv.encode("SPReportTime", timeFormat)
            }, {
                it.msg
            })
        }
    }

    fun startVerify() {
        // The returned pair holds a support flag and an optional message.
        val supportResult = GTCaptcha4Client.isSupportWebView(context)
        if (!supportResult.first) {
            // When WebView is unsupported but no message is given, no toast appears and
            // verification is still attempted.
            if (!TextUtils.isEmpty(supportResult.second)) {
                ToastUtils.showToast(supportResult.second!!)
                return
            }
        }

        context?.let {
            // Resumes WebView timers, which are shared process-wide by all WebViews, not just this
            // throwaway instance.
            WebView(it).resumeTimers()
        }
        // With a null context the client stays null and no challenge is shown.
        gtCaptcha4Client = context?.let {
            CaptchaUtils.newGTCaptcha4Client(it).addOnSuccessListener { status, result ->
                Log.e(TAG, "onSuccess: $result, status: $status")
                // A false status means the user's answer was rejected; the listener gets code -1
                // and no server request is made.
                if (status) {
                    this.geeListener?.onLoading()
                    try {
                        // getString throws if any of the four keys is missing; the catch then
                        // prints it, and no validation request is sent.
                        val jsonObject = JSONObject(result)
                        val validateCheck = GeeValidateCheckV4()
                        validateCheck.lotNumber = jsonObject.getString("lot_number")
                        validateCheck.captchaOutput = jsonObject.getString("captcha_output")
                        validateCheck.passToken = jsonObject.getString("pass_token")
                        validateCheck.genTime = jsonObject.getString("gen_time")
                        // The request is tied to viewModelScope, so it is cancelled when the view
                        // model is cleared.
                        viewModelScope.launch {
                            geeRepo.postGeeValidateCheckV4(validateCheck, dataLiveData)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    this.geeListener?.onFailed(-1, "用户答案验证错误")
                }

            }.addOnFailureListener {
                // Client-side failures bypass dataLiveData and reach the listener directly with
                // code -1.
                onVerifyFailure(this, it)
            }.verifyWithCaptcha()
        }
    }

    private fun onVerifyFailure(viewModel: Gee4ViewModel, result: String) {
        // The log records whether the callback ran on the main thread.
        Log.e(
            viewModel.TAG, "onFailure:$result, "
                    + (Looper.getMainLooper() == Looper.myLooper())
        )
        viewModel.geeListener?.onFailed(-1, result)
    }

    /**
     * Safe to call before startVerify, since a null client makes this a no-op.
     */
    fun destroy() {
        gtCaptcha4Client?.destroy()
    }

    /**
     * Lets the captcha view adapt to rotation or other configuration changes without restarting
     * verification.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        gtCaptcha4Client?.configurationChanged(newConfig)
    }
}
