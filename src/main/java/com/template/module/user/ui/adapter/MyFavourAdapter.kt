/*
 * Lists favour entries as user cards, each with medal, gender, verification, profile text, online
 * state and a head image that can be blurred. Taps are reported through OnActionChangeListener.
 * The owner sets fromUserCenter, isNeedBlur and the listener, and convert reads them on every
 * bind, so a change shows only on rows bound afterwards. In the user center, unread entries get a
 * tinted background and a dot, and cleanUnRead marks one entry read and redraws only its row.
 */
package com.template.module.user.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.template.base.module.model.entity.MyFavourBean
import com.template.base.module.utils.UserInfoUtil
import com.template.lib.net.manager.UserManager
import com.template.module.user.R
import com.template.module.user.databinding.AdapterMyFavourBinding
import jp.wasabeef.transformers.glide.BlurTransformation

class MyFavourAdapter : BaseQuickAdapter<MyFavourBean.FavourBean, BaseDataBindingHolder<AdapterMyFavourBinding>>(R.layout.adapter_my_favour) {
    /**
     * When false, convert ignores the read flag entirely.
     */
    var fromUserCenter = false
    var isNeedBlur = false//是否需要模糊化处理头像

    /**
     * Marks the first entry whose id equals the given id as read and refreshes only that position.
     * It returns false and changes nothing when no entry matches. return@forEachIndexed ends just
     * the current lambda call, so it is the i == -1 guard that keeps the first match when ids
     * repeat.
     */
    fun cleanUnRead(id: Int): Boolean {
        var i = -1
        data.forEachIndexed { index, favourBean ->
            if (i == -1 && id == favourBean.id) {
                i = index
                return@forEachIndexed
            }
        }
        if (i == -1) {
            return false
        } else {
            data[i].read = 1
            notifyItemChanged(i)
            return true
        }
    }


    /**
     * While this is null, row and talk taps do nothing.
     */
    var onActionChangeListener: OnActionChangeListener? = null


    override fun convert(holder: BaseDataBindingHolder<AdapterMyFavourBinding>, item: MyFavourBean.FavourBean) {
        holder.dataBinding?.let {
            // Levels 0 and 1 show no medal. Higher levels are shifted down by one, so level 3 asks
            // getMedalRes for 2.
            if (item.userHierarchyLevel == 0 || item.userHierarchyLevel == 1) {
                it.ivLevel.visibility = View.GONE
            } else {
                it.ivLevel.visibility = View.VISIBLE
                it.ivLevel.setImageResource(UserInfoUtil.getMedalRes(context, item.userHierarchyLevel - 1))
            }

            // An id of 0 falls back to userId, so id 0 with userId 42 gives 42. The talk button is
            // hidden when that value is the signed-in uid. The click lambdas below repeat the same
            // choice from the bound item.
            var userId = if (item.id == 0) {
                item.userId
            } else {
                item.id
            }
            if (userId == UserManager.getCurrentUid()) {
                it.tvTalk.visibility = View.GONE
            } else {
                it.tvTalk.visibility = View.VISIBLE
            }
            // Listeners are reassigned on every bind, so a recycled view reports the item it now
            // shows.
            it.tvTalk.setOnClickListener {
                var userId = if (item.id == 0) {
                    item.userId
                } else {
                    item.id
                }
                onActionChangeListener?.onActionTalk(item, userId)
            }

            it.llGroup.setOnClickListener {
                var userId = if (item.id == 0) {
                    item.userId
                } else {
                    item.id
                }
                onActionChangeListener?.onActionChange(userId)
            }
            if (item.sex == 1) {
                it.ivGender.setImageResource(R.mipmap.icon_man)
            } else {
                it.ivGender.setImageResource(R.mipmap.icon_woman)
            }
            //是否认证
            if (item.reviewPhotoStatus != 1) {
                it.ivIdentified.visibility = View.GONE
            } else {
                it.ivIdentified.visibility = View.VISIBLE
            }
            if (TextUtils.isEmpty(item.height)) {
                it.tvHeight.visibility = View.GONE
            } else {
                it.tvHeight.visibility = View.VISIBLE
                it.tvHeight.text = item.height
            }

            // A null age clears the text so a recycled row does not keep the previous user's age.
            item.age?.let { age ->
                it.tvAge.text = "${age}岁"
            } ?: kotlin.run {
                it.tvAge.text = ""
            }

            if (TextUtils.isEmpty(item.area)) {
                it.tvArea.visibility = View.GONE
            } else {
                it.tvArea.visibility = View.VISIBLE
                it.tvArea.text = item.area
            }

            if (TextUtils.isEmpty(item.occupation)) {
                it.tvOccupation.visibility = View.GONE
            } else {
                it.tvOccupation.visibility = View.VISIBLE
                it.tvOccupation.text = item.occupation
            }

            it.tvName.text = (item.nickname ?: "")
            if (item.onlineStatus == 1) {
                it.tvOnline.visibility = View.VISIBLE
            } else {
                it.tvOnline.visibility = View.GONE
            }
            // The blurred and plain loads differ only in the BlurTransformation applied through
            // RequestOptions.
            if (isNeedBlur) {
                val options = RequestOptions()

                options.transforms(BlurTransformation(context, 15, 1))

                Glide.with(context)
                    .load(item.headImgUrl ?: "")
                    .placeholder(R.drawable.ic_user_default)
                    .apply(options)
                    .into(it.ivHead)
            } else {
                Glide.with(context)
                    .load(item.headImgUrl ?: "")
                    .placeholder(R.drawable.ic_user_default)
                    .into(it.ivHead)
            }

            // Rows with read 0 get the #fafbfd background and the dot, and any other value gets
            // white with no dot. Outside the user center neither view is set here.
            if (fromUserCenter) {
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


    /**
     * Implemented by the owner. onActionChange receives the resolved user id for a row tap, and
     * onActionTalk receives the item and that id for a talk tap.
     */
    interface OnActionChangeListener {
        fun onActionChange(id: Int)

        fun onActionTalk(item: MyFavourBean.FavourBean, id: Int)
    }

}
