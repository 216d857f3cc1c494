/*
 * No-op handler that accepts a nullable group-creation response and discards it, null included.
 */
package com.template.module.chat.vm

import com.template.base.module.model.bean.CreateGroupResp

internal object CreateGroupRespIgnored : (CreateGroupResp?) -> Unit {

    override fun invoke(p1: CreateGroupResp?) {

    }
}
