/*
 * Shows the privileges of one hierarchy level per row of adapter_invite_level_content. Count
 * limits of 999 or more print as 无限制 (unlimited), and smaller ones print the count, most with a
 * unit suffix. A privilege flag of 0 shows the ic_deny icon, and a nonzero flag shows either
 * ic_grant or a text value such as hours or times. The medal column depends on the row's index in
 * the list, not on any field of the entry, so reordering the data changes which medal a level
 * shows.
 */
package com.template.module.user.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.template.base.module.model.entity.UserHierarchyResp
import com.template.base.module.utils.UserInfoUtil
import com.template.module.user.R
import com.template.module.user.databinding.AdapterInviteLevelContentBinding

class InviteLevelContentAdapter : BaseQuickAdapter<UserHierarchyResp, BaseDataBindingHolder<AdapterInviteLevelContentBinding>>(R.layout.adapter_invite_level_content) {

    override fun convert(holder: BaseDataBindingHolder<AdapterInviteLevelContentBinding>, item: UserHierarchyResp) {
        holder.dataBinding?.let {
            it.tvEx.text = item.experiencePoints.toString()
            // For example, a viewPhotoNumber of 999 or 1200 prints 无限制, and 20 prints 20张.
            if (item.viewPhotoNumber >= 999) {
                it.tvPhoneNum.text = "无限制"
            } else {
                it.tvPhoneNum.text = "${item.viewPhotoNumber}张"
            }
            if (item.viewVideoNumber >= 999) {
                it.tvVideoNum.text = "无限制"
            } else {
                it.tvVideoNum.text = "${item.viewVideoNumber}个"
            }
            if (item.chatEverydayNumber >= 999) {
                it.tvChatNum.text = "无限制"
            } else {
                // Unlike the photo and video counts, the chat count gets no unit suffix.
                it.tvChatNum.text = "${item.chatEverydayNumber}"
            }
            // getItemPosition looks the entry up in the data list, so the row at index 0 shows the
            // text 无 and each later row shows the medal that UserInfoUtil.getMedalRes gives for
            // its index; the third row, for example, asks for index 2.
            when(getItemPosition(item)) {
                0 -> {
                    it.tvLevelModel.text = "无"
                    it.tvLevelModel.visibility = View.VISIBLE
                    it.ivLevelModel.visibility = View.GONE
                }
                else -> {
                    it.tvLevelModel.visibility = View.GONE
                    it.ivLevelModel.visibility = View.VISIBLE
                    it.ivLevelModel.setImageResource(UserInfoUtil.getMedalRes(context,getItemPosition(item)))
                }
            }
            it.tvChatColor.text = item.chatFontColor.toString()
            // A count of 0 shows ic_deny; otherwise the count is shown as text, with 999 or more
            // as 无限制.
            if(item.lookWhoLikeMeNumber == 0) {
                it.ivFavourNum.visibility = View.VISIBLE
                it.tvFavourNum.visibility = View.GONE
                it.ivFavourNum.setImageResource(R.mipmap.ic_deny)
            } else {
                if (item.lookWhoLikeMeNumber >= 999) {
                    it.tvFavourNum.text = "无限制"
                    it.ivFavourNum.visibility = View.GONE
                    it.tvFavourNum.visibility = View.VISIBLE
                } else {
                    it.tvFavourNum.text = "${item.lookWhoLikeMeNumber}个"
                    it.ivFavourNum.visibility = View.GONE
                    it.tvFavourNum.visibility = View.VISIBLE
                }
            }
            // The icon view is shown in both branches, and the flag only picks ic_deny or
            // ic_grant.
            if(item.lookMessageRead == 0) {
                it.tvReadedNum.visibility = View.GONE
                it.ivReadedNum.visibility = View.VISIBLE
                it.ivReadedNum.setImageResource(R.mipmap.ic_deny)
            } else {
                it.tvReadedNum.visibility = View.GONE
                it.ivReadedNum.visibility = View.VISIBLE
                it.ivReadedNum.setImageResource(R.mipmap.ic_grant)
            }
            // A nonzero flag switches to the text view showing topLastPostHours with the 小时
            // (hours) suffix, so 24 shows as 24小时.
            if(item.topLastPost == 0) {
                it.tvTopMoments.visibility = View.GONE
                it.ivTopMoments.visibility = View.VISIBLE
                it.ivTopMoments.setImageResource(R.mipmap.ic_deny)
            } else {
                it.tvTopMoments.visibility = View.VISIBLE
                it.ivTopMoments.visibility = View.GONE
                it.tvTopMoments.text = "${item.topLastPostHours}小时"
            }
            if(item.searchSeenUser == 0) {
                it.tvSearch.visibility = View.GONE
                it.ivSearch.visibility = View.VISIBLE
                it.ivSearch.setImageResource(R.mipmap.ic_deny)
            } else {
                it.tvSearch.visibility = View.GONE
                it.ivSearch.visibility = View.VISIBLE
                it.ivSearch.setImageResource(R.mipmap.ic_grant)
            }
            // Follows the pinned-post pattern: 0 gives ic_deny, and anything else shows
            // topChatMessageHours in hours.
            if (item.topChatMessage == 0) {
                it.ivTopMessage.visibility = View.VISIBLE
                it.tvTopMessage.visibility = View.GONE
                it.ivTopMessage.setImageResource(R.mipmap.ic_deny)
            } else {
                it.tvTopMessage.text = "${item.topChatMessageHours}小时"
                it.ivTopMessage.visibility = View.GONE
                it.tvTopMessage.visibility = View.VISIBLE
            }
            // A nonzero flag shows recommendEveryWeekTimes with the 次 (times) suffix; for example,
            // 3 shows as 3次.
            if (item.recommendEveryWeek == 0) {
                it.ivRecommend.visibility = View.VISIBLE
                it.tvRecommend.visibility = View.GONE
                it.ivRecommend.setImageResource(R.mipmap.ic_deny)
            } else {
                it.tvRecommend.text = "${item.recommendEveryWeekTimes}次"
                it.ivRecommend.visibility = View.GONE
                it.tvRecommend.visibility = View.VISIBLE

            }
        }
    }
}
