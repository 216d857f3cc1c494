/*
 * Binds each UserHierarchyResp to one row of a level comparison table, filling the
 * AdapterLevelDetailBinding views from the item's quota and privilege fields. BaseQuickAdapter
 * calls convert for each row as it is shown. The row's index in the data picks two cases: the last
 * row hides its bottom divider, and the first row shows a text badge instead of a medal image.
 * Counts of 999 or more show the unlimited text, and a flag of 0 shows the ic_deny image in place
 * of a value.
 */
package com.template.module.user.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.template.base.module.model.entity.UserHierarchyResp
import com.template.base.module.utils.UserInfoUtil
import com.template.module.user.R
import com.template.module.user.databinding.AdapterLevelDetailBinding

class LevelDetailAdapter : BaseQuickAdapter<UserHierarchyResp, BaseDataBindingHolder<AdapterLevelDetailBinding>>(R.layout.adapter_level_detail) {
    /**
     * Each view touched here is set in both branches of its check, because a recycled holder keeps
     * whatever the previous item left in it. The position comes from the item's place in the data
     * list, not from the holder.
     */
    override fun convert(holder: BaseDataBindingHolder<AdapterLevelDetailBinding>, item: UserHierarchyResp) {
        holder.dataBinding?.let {
            // With 5 items, getDefItemCount() - 1 is 4, so only the item at index 4 hides
            // lineBottom.
            val index = getItemPosition(item)        //尾部的线处理
            if (getDefItemCount() - 1 == index) {
                it.lineBottom.visibility = View.GONE
            } else {
                it.lineBottom.visibility = View.VISIBLE
            }
            it.tvLevel.text = item.roleName.toString()
            it.tvEx.text = item.experiencePoints.toString()

            //看你相册张数
            if (item.viewPhotoNumber >= 999) {
                it.tvPhoneNum.text = "无限制"
            } else {
                it.tvPhoneNum.text = "${item.viewPhotoNumber}张"
            }


            //视频个数
            if (item.viewVideoNumber >= 999) {
                it.tvVideoNum.text = "无限制"
            } else {
                it.tvVideoNum.text = "${item.viewVideoNumber}个"
            }


            //每日聊天次数
            if (item.chatEverydayNumber >= 999) {
                it.tvChatNum.text = "无限制"
            } else {
                it.tvChatNum.text = item.chatEverydayNumber.toString()
            }


            //等级角标
            if (index == 0) {
                it.tvLevelModel.text = "无"
                it.tvLevelModel.visibility = View.VISIBLE
                it.ivLevelModel.visibility = View.GONE
            } else {
                it.tvLevelModel.visibility = View.GONE
                it.ivLevelModel.visibility = View.VISIBLE
                it.ivLevelModel.setImageResource(UserInfoUtil.getMedalRes(context, index))
            }

            //聊天字体颜色
            it.tvChatColor.text = item.chatFontColor.toString()

            //看谁喜欢我
            if (item.lookWhoLikeMeNumber == 0) {
                it.ivFavourNum.visibility = View.VISIBLE
                it.tvFavourNum.visibility = View.GONE
                it.ivFavourNum.setImageResource(R.mipmap.ic_deny)
            } else if (item.lookWhoLikeMeNumber >= 999) {
                it.tvFavourNum.text = "无限制"
                it.ivFavourNum.visibility = View.GONE
                it.tvFavourNum.visibility = View.VISIBLE
            } else {
                it.tvFavourNum.text = "${item.lookWhoLikeMeNumber}个"
                it.ivFavourNum.visibility = View.GONE
                it.tvFavourNum.visibility = View.VISIBLE
            }

            //看我是否读过我的信息
            if (item.lookMessageRead == 0) {
                it.tvReadedNum.visibility = View.GONE
                it.ivReadedNum.visibility = View.VISIBLE
                it.ivReadedNum.setImageResource(R.mipmap.ic_deny)
            } else {
                it.tvReadedNum.visibility = View.GONE
                it.ivReadedNum.visibility = View.VISIBLE
                it.ivReadedNum.setImageResource(R.mipmap.ic_grant)
            }

            //动态置顶
            if (item.topLastPost == 0) {
                it.tvTopMoments.visibility = View.GONE
                it.ivTopMoments.visibility = View.VISIBLE
                it.ivTopMoments.setImageResource(R.mipmap.ic_deny)
            } else {
                it.tvTopMoments.visibility = View.VISIBLE
                it.ivTopMoments.visibility = View.GONE
                it.tvTopMoments.text = "${item.topLastPostHours}小时"
            }

            //搜索功能
            if (item.searchSeenUser == 0) {
                it.tvSearch.visibility = View.GONE
                it.ivSearch.visibility = View.VISIBLE
                it.ivSearch.setImageResource(R.mipmap.ic_deny)
            } else {
                it.tvSearch.visibility = View.GONE
                it.ivSearch.visibility = View.VISIBLE
                it.ivSearch.setImageResource(R.mipmap.ic_grant)
            }

            //顶置消息
            if (item.topChatMessage == 0) {
                it.ivTopMessage.visibility = View.VISIBLE
                it.tvTopMessage.visibility = View.GONE
                it.ivTopMessage.setImageResource(R.mipmap.ic_deny)
            } else {
                it.tvTopMessage.text = "${item.topChatMessageHours}小时"
                it.ivTopMessage.visibility = View.GONE
                it.tvTopMessage.visibility = View.VISIBLE
            }

            //推荐特权
            if (item.recommendEveryWeek == 0) {
                it.ivRecommend.visibility = View.VISIBLE
                it.tvRecommend.visibility = View.GONE
                it.ivRecommend.setImageResource(R.mipmap.ic_deny)
            } else {
                it.tvRecommend.text="${item.recommendEveryWeekTimes}次"
                it.ivRecommend.visibility = View.GONE
                it.tvRecommend.visibility = View.VISIBLE
            }
        }
    }

}
