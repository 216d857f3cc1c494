/*
 * Handles an access-check response for a photo page. It records the photo id with a flag set when
 * seePhoto is 0. In that case it also shows a limit toast and, after a delay, opens the invite
 * screen. A granted response changes nothing else.
 */
package com.template.module.user.ui.activity

import com.template.base.module.model.bean.ReportAccessReqV2
import com.template.base.module.model.bean.ReportAccessRspV2
import com.template.lib.net.LibSession
import com.template.lib.net.manager.UserManager
import com.template.module.user.R

class PhotoPageAccessCallback(
    private val activity: UserDetailActivity,
    private val reportAccessReq: ReportAccessReqV2
) : (ReportAccessRspV2) -> Unit {
    override fun invoke(reportAccessRspV2: ReportAccessRspV2) {
        activity.addBlackSet(reportAccessReq.photoId, reportAccessRspV2.seePhoto == 0)
        if (reportAccessRspV2.seePhoto == 0) {
            activity.showToast(activity.getString(R.string.over_access_limit_photot))
            // The delay of 1000 ms lets the toast show for a second before the invite screen
            // opens.
            activity.mViewPager.postDelayed(Runnable {
                LibSession.getBridge().startInviteActivity(activity, UserManager.getCurrentUid())
            }, 1000)
        }
    }
}
