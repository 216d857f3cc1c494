/*
 * Draws each string item as a row of center_function_list_layout: the string is both the shown
 * title and the key into srcMap for the icon. A key with no entry falls back to
 * ps_image_placeholder.
 */
package com.template.module.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.template.module.user.R
import com.template.module.user.databinding.CenterFunctionListLayoutBinding

/**
 * 用户中心功能项Adapter
 */
class CenterFunctionListAdapter(var srcMap: LinkedHashMap<String, Int>) : BaseQuickAdapter<String, BaseDataBindingHolder<CenterFunctionListLayoutBinding>>(R.layout.center_function_list_layout) {

    override fun convert(holder: BaseDataBindingHolder<CenterFunctionListLayoutBinding>, item: String) {
        // A null binding skips the row and leaves its views unchanged.
        holder.dataBinding?.let {
            it.tvTitle.text = item
            it.ivIcon.setImageResource(srcMap[item] ?: R.drawable.ps_image_placeholder)
        }
    }
}
