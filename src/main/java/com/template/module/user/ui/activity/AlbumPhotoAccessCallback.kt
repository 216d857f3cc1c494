/*
 * Handles an access-check response for one album photo and reacts on the owning activity. It
 * records the photo id along with whether access was refused. On refusal it shows a limit toast
 * and opens the invite screen for the current user. Otherwise it loads the photo into the header
 * image and moves the pager to the photo's index.
 */
package com.template.module.user.ui.activity

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.template.base.module.model.bean.ReportAccessReqV2
import com.template.base.module.model.bean.ReportAccessRspV2
import com.template.base.module.model.entity.AlbumBean
import com.template.lib.net.LibSession
import com.template.lib.net.manager.UserManager
import com.template.module.user.R

class AlbumPhotoAccessCallback(
    private val activity: UserDetailActivity,
    private val reportAccessReq: ReportAccessReqV2,
    private val bean: AlbumBean,
    private val index: Int
) : (ReportAccessRspV2) -> Unit {
    override fun invoke(reportAccessRspV2: ReportAccessRspV2) {
        // A seePhoto of 0 means access is refused, and the same test picks the branch below, so
        // the recorded flag and the action always agree.
        activity.addBlackSet(reportAccessReq.photoId, reportAccessRspV2.seePhoto == 0)
        if (reportAccessRspV2.seePhoto == 0) {
            activity.showToast(activity.getString(R.string.over_access_limit_photot))
            LibSession.getBridge().startInviteActivity(activity, UserManager.getCurrentUid())
        } else {
            Glide.with(activity).load(bean.getUrl())
                .placeholder(R.mipmap.ic_detail_placeholder)
                .into(activity.findViewById<ImageView>(R.id.head))
            // The header view is tagged with the same URL it was just asked to load.
            activity.findViewById<ImageView>(R.id.head).setTag(bean.getUrl())
            // index is fixed at construction, and the pager moves only when access is granted.
            activity.mViewPager.setCurrentItem(index)
        }
    }
}
