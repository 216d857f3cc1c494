/*
 * Binds each UserHierarchyResp to adapter_invite_level_item by writing only its roleName into
 * tvLevel; it shows no other field of the entry and sets no click handling.
 */
package com.template.module.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.template.base.module.model.entity.UserHierarchyResp
import com.template.module.user.R
import com.template.module.user.databinding.AdapterInviteLevelItemBinding

class InviteLevelAdapter : BaseQuickAdapter<UserHierarchyResp, BaseDataBindingHolder<AdapterInviteLevelItemBinding>>(R.layout.adapter_invite_level_item) {

    override fun convert(holder: BaseDataBindingHolder<AdapterInviteLevelItemBinding>, item: UserHierarchyResp) {
        holder.dataBinding?.let {
            it.tvLevel.text = item.roleName
        }
    }
}
