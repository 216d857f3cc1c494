/*
 * A no-op callback for nullable user detail info; any input, including null, is dropped.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.UserDetailInfoBean

object IgnoreUserDetailInfo : (UserDetailInfoBean?) -> Unit {
    override fun invoke(p1: UserDetailInfoBean?) {
        // ignore
    }
}
