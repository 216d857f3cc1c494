/*
 * Checks each asked permission and requests only the ones not yet granted, through the activity's
 * result registry. The returned LiveData receives one PermissionResult. It is set at once when
 * everything is already granted; otherwise it arrives when the system dialog answers, so observers
 * must stay subscribed until then.
 */
package com.template.lib.common.ui.livepermissions

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Asks for runtime permissions and hands the outcome back as LiveData.
 */
class LivePermissions(private val activity: FragmentActivity) {

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    fun request(vararg permissions: String): LiveData<PermissionResult> {
        val result = MutableLiveData<PermissionResult>()
        // Example: asking for CAMERA and RECORD_AUDIO with CAMERA already granted launches the
        // request for RECORD_AUDIO alone.
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            result.value = PermissionResult.Grant
            return result
        }
        // nanoTime gives each registration its own key, so two requests in flight do not replace
        // each other's callback.
        val key = "LivePermissions-" + System.nanoTime()
        activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            val refused = grants.filterValues { !it }.keys.toTypedArray()
            result.value = when {
                refused.isEmpty() -> PermissionResult.Grant
                // Rationale wins as soon as any refused permission can still be explained; Deny is
                // given only when none can.
                refused.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                    PermissionResult.Rationale(refused)
                else -> PermissionResult.Deny(refused)
            }
        }.launch(missing.toTypedArray())
        return result
    }
}
