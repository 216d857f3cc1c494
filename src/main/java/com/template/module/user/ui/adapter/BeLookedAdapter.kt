package com.template.module.user.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.template.base.module.model.entity.MyFavourBean
import com.template.base.module.utils.FindUtil
import com.template.base.module.utils.TimeUtil
import com.template.module.user.R
import com.template.module.user.databinding.AdapterBeLookedBinding
import com.template.module.user.ui.activity.UserDetailActivity

/**
 * Rows of people who looked at the current user; a row's read flag is cleared locally when it is
 * tapped, and the listener is told only if that flag was actually found and cleared.
 */
class BeLookedAdapter : BaseQuickAdapter<MyFavourBean.FavourBean, BaseDataBindingHolder<AdapterBeLookedBinding>>(R.layout.adapter_be_looked) {

    var onActionChangeListener: MyFavourAdapter.OnActionChangeListener? = null

    /**
     * Sets read to 1 on the first item whose id matches and redraws just that row; returns false
     * when no item has the id, so callers skip the listener.
     */
    private fun cleanUnRead(id: Int): Boolean {
        var pos = -1
        for ((index, temp) in data.withIndex()) {
            if (temp.id == id) {
                pos = index
                break
            }
        }
        return if (pos != -1) {
            data[pos].read = 1
            notifyItemChanged(pos)
            true
        } else {
            false
        }
    }

    override fun convert(holder: BaseDataBindingHolder<AdapterBeLookedBinding>, item: MyFavourBean.FavourBean) {
        holder.dataBinding?.let {
            it.llGroup.setOnClickListener {
                // The listener fires only when a matching row exists, but the detail screen opens
                // on every tap.
                if (cleanUnRead(item.id)) {
                    onActionChangeListener?.onActionChange(item.id)
                }
                UserDetailActivity.startActivity(context, item.id)
            }
            it.tvTalk.setOnClickListener { view -> onActionChangeListener?.onActionTalk(item, item.id) }
            // Any chat-box opening switches the wording, yet the count shown is still lookTimes,
            // not chatBoxOpenTimes.
            if (item.chatBoxOpenTimes > 0) {
                val visitNum = "TA ${item.lookTimes} 次打开了你的聊天框"
                val visitSpan = FindUtil.findSearch(context.resources.getColor(R.color.color_757aff),
                        visitNum, "${item.lookTimes}", "聊天框")
                it.tvVisitNum.movementMethod = LinkMovementMethod.getInstance()
                it.tvVisitNum.text = visitSpan
            } else {
                var message = ""
                // Wording by visit count: 10 or more, then 5 to 9, then anything lower including
                // zero.
                if (item.lookTimes >= 10) {
                    message = "TA疯狂的访问了你 ${item.lookTimes} 次"
                } else if (item.lookTimes >= 5) {
                    message = "TA忍不住访问了你 ${item.lookTimes} 次"
                } else {
                    message = "TA最近频繁访问你 ${item.lookTimes} 次"
                }
                val visitSpan = FindUtil.findSearch(context.resources.getColor(R.color.color_757aff),
                        message, "${item.lookTimes}")
                it.tvVisitNum.movementMethod = LinkMovementMethod.getInstance()
                it.tvVisitNum.text = visitSpan
            }

            if (TextUtils.isEmpty(item.occupation)) {
                it.tvOccupation.visibility = View.GONE
            } else {
                it.tvOccupation.visibility = View.VISIBLE
                it.tvOccupation.text = item.occupation
            }

            if (TextUtils.isEmpty(item.height)) {
                it.tvHeight.visibility = View.GONE
            } else {
                it.tvHeight.visibility = View.VISIBLE
                it.tvHeight.text = item.height
            }

            // A missing lastLookedDate falls back to now, so the distance comes out as zero.
            val time = if (!TextUtils.isEmpty(item.lastLookedDate)) TimeUtil.getStringToDate(item.lastLookedDate, "yyyy-MM-dd HH:mm:ss") else System.currentTimeMillis()
            val timeStr = TimeUtil.getTimeDistanceStrV2(TimeUtil.getTimeDistance(time, System.currentTimeMillis()), item.lookTimes)
            // The count is searched with a space on each side, so it must appear padded that way
            // in timeStr to be coloured.
            val recentSpan = FindUtil.findSearchOnce(context.resources.getColor(R.color.color_757aff), timeStr, " ${item.lookTimes} ", null)
            it.tvRecent.movementMethod = LinkMovementMethod.getInstance()
            it.tvRecent.text = recentSpan
            Glide.with(context).load(item.headImgUrl ?: "").placeholder(R.drawable.ic_user_default).into(it.ivHead)
            // Both branches set background and dot, because recycled views keep whatever the
            // previous row left.
            if (item.read == 0) {
                it.llGroup.setBackgroundColor(Color.parseColor("#fafbfd"))
                it.viewUnread.visibility = View.VISIBLE
            } else {
                it.llGroup.setBackgroundColor(Color.parseColor("#ffffff"))
                it.viewUnread.visibility = View.GONE
            }
        }
    }
}
