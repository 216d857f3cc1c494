/*
 * Shows each function title with an icon looked up in srcMap under that same title; a title with
 * no entry in the map gets the ps_image_placeholder drawable.
 */
package com.template.module.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.template.module.user.R
import com.template.module.user.databinding.CenterFunctionLayoutBinding

class CenterFunctionAdapter(var srcMap: LinkedHashMap<String, Int>) : BaseQuickAdapter<String, BaseDataBindingHolder<CenterFunctionLayoutBinding>>(R.layout.center_function_layout) {

    override fun convert(holder: BaseDataBindingHolder<CenterFunctionLayoutBinding>, item: String) {
        holder.dataBinding?.let {
            it.tvTitle.text = item
            // srcMap is a var, so replacing it only changes rows when they are bound again.
            it.ivIcon.setImageResource(srcMap[item] ?: R.drawable.ps_image_placeholder)
        }
    }
}
