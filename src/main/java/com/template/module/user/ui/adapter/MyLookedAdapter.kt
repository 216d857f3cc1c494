/*
 * Shows the users the current user has looked at, one card per MyFavourBean.FavourBean, with
 * medal, name, job, height, a relative last-looked time and head image. A card tap opens
 * UserDetailActivity and a talk tap opens chat through LibSession's bridge, both using item.id.
 * Implementing LoadMoreModule lets the list load more entries at its end.
 */
package com.template.module.user.ui.adapter

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.template.base.module.model.entity.MyFavourBean
import com.template.base.module.utils.FindUtil
import com.template.base.module.utils.TimeUtil
import com.template.base.module.utils.UserInfoUtil
import com.template.lib.net.LibSession
import com.template.module.user.R
import com.template.module.user.databinding.AdapterMyLookedBinding
import com.template.module.user.ui.activity.UserDetailActivity

/**
 * 我看过谁
 */
class MyLookedAdapter : BaseQuickAdapter<MyFavourBean.FavourBean, BaseDataBindingHolder<AdapterMyLookedBinding>>(R.layout.adapter_my_looked), LoadMoreModule {
    /**
     * Supplies the load-more helper that BaseQuickAdapter uses for this adapter.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }


    override fun convert(holder: BaseDataBindingHolder<AdapterMyLookedBinding>, item: MyFavourBean.FavourBean) {
        holder.dataBinding?.let {
            //显示角标
            if (item.userHierarchyLevel == 0 || item.userHierarchyLevel == 1) {
                it.ivLevel.visibility = View.GONE
            } else {
                it.ivLevel.visibility = View.VISIBLE
                it.ivLevel.setImageResource(UserInfoUtil.getMedalRes(context, item.userHierarchyLevel - 1))
            }

            //聊天
            it.tvTalk.setOnClickListener {
                LibSession.getBridge().startChatMsgActivity(context, item.id, item.nickname,item.headImgUrl)
            }
            it.llGroup.setOnClickListener {
                UserDetailActivity.startActivity(context, item.id)
            }

            it.tvName.text = (item.nickname ?: "")
            //职位
            if (TextUtils.isEmpty(item.occupation)) {
                it.tvOccupation.visibility = View.GONE
            } else {
                it.tvOccupation.visibility = View.VISIBLE
                it.tvOccupation.text = item.occupation
            }
            //身高
            if (TextUtils.isEmpty(item.height)) {
                it.tvHeight.visibility = View.GONE
            } else {
                it.tvHeight.visibility = View.VISIBLE
                it.tvHeight.text = item.height
            }

            //最近看过
            val lookedTime = if (!TextUtils.isEmpty(item.lastLookedDate)) TimeUtil.getStringToDate(item.lastLookedDate, "yyyy-MM-dd HH:mm:ss") else System.currentTimeMillis()
            val timeDistance = TimeUtil.getTimeDistance(lookedTime, System.currentTimeMillis())
            val timeDistanceString = TimeUtil.getTimeDistanceStrV2(timeDistance, item.lookTimes)

            val highlightColor = context.resources.getColor(R.color.color_757aff)
            val spannableString = FindUtil.findSearch(highlightColor, timeDistanceString, " ${item.lookTimes} ")
            // LinkMovementMethod lets any clickable spans in the text respond to touches.
            it.tvRecent.movementMethod = LinkMovementMethod.getInstance();
            it.tvRecent.text = spannableString

            Glide.with(context)
                .load(item.headImgUrl ?: "")
                .placeholder(R.drawable.ic_user_default)
                .into(it.ivHead)
        }
    }


}
