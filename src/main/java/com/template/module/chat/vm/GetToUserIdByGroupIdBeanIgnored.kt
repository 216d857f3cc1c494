/*
 * No-op handler that accepts a nullable user detail bean and discards it, null included.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.UserDetailInfoBean

internal object GetToUserIdByGroupIdBeanIgnored : (UserDetailInfoBean?) -> Unit {
    override fun invoke(p1: UserDetailInfoBean?) {

    }
}
