/*
 * Fills one hobby_item per string by writing the string unchanged into tvHobby; a null binding
 * leaves that row unset.
 */
package com.template.module.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.template.module.user.R
import com.template.module.user.databinding.HobbyItemBinding

class HobbyAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<HobbyItemBinding>>(R.layout.hobby_item){

    override fun convert(holder: BaseDataBindingHolder<HobbyItemBinding>, item: String) {
        holder.dataBinding?.let {
            it.tvHobby.text = "$item"
        }
    }
}
