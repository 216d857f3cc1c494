/*
 * Binds blocked-user entries to rows of adapter_black_list, showing avatar, nickname, sex icon, an
 * optional age and an optional area. Deleting is left to the caller: a row's delete area calls the
 * OnDeleteListener set through setOnDeleteListener with the entry and its index, and the adapter
 * removes nothing itself.
 */
package com.template.module.user.ui.adapter

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.template.base.module.model.entity.BlackListEntity
import com.template.lib.common.utils.DisplayUtil
import com.template.module.user.R
import com.template.module.user.databinding.AdapterBlackListBinding

class BlackListAdapter(private val ctx: Context) : BaseQuickAdapter<BlackListEntity, BaseDataBindingHolder<AdapterBlackListBinding>>(R.layout.adapter_black_list) {

    /**
     * Null until a listener is set, so until then a tap on the delete area does nothing.
     */
    var listener: OnDeleteListener? = null

    fun setOnDeleteListener(listener: OnDeleteListener) {
        this.listener = listener
    }

    /**
     * Rows are recycled, so each optional view has its visibility set in both branches; otherwise
     * a hidden age or area from an earlier row could carry over.
     */
    override fun convert(holder: BaseDataBindingHolder<AdapterBlackListBinding>, item: BlackListEntity) {
        holder.dataBinding?.let {
            val options = RequestOptions();
            RequestOptions.circleCropTransform()
            options.transforms(CenterCrop(), RoundedCorners(DisplayUtil.dip2px(22f)))
            Glide.with(ctx).load(item.headImgUrl?:"")
                    .placeholder(R.mipmap.icon_default_avater)
                    .apply(options)
                    .into(it.ivUser)
            // The index is looked up when the tap happens, not when the row is bound, so it
            // reflects the list after earlier deletions; equal entries resolve to the first match.
            it.llDelete.setOnClickListener { listener?.onDelete(item,getItemPosition(item)) }
            it.name.text = item.nickname.toString()
            // Any sex value other than 1, such as 0 or 2, gets the woman icon.
            if(item.sex == 1) it.ivSex.setImageDrawable(context.getDrawable(R.mipmap.icon_man))
            else it.ivSex.setImageDrawable(context.getDrawable(R.mipmap.icon_woman))
            // An age of 0 hides the label; for example, 25 shows as 25岁.
            if (item.age == 0) {
                it.tvAge.visibility = View.GONE
            } else {
                it.tvAge.visibility = View.VISIBLE
                it.tvAge.text = item.age.toString()+"岁"
            }
            // Both null and an empty area hide the whole location group.
            if (item.area.isNullOrEmpty()) {
                it.llLocation.visibility = View.GONE
            } else {
                it.llLocation.visibility = View.VISIBLE
                it.tvCity.text = item.area
            }
        }
    }

    interface OnDeleteListener{
        fun onDelete(entity: BlackListEntity, pos :Int)
    }
}
