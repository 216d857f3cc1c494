/*
 * A second no-op callback for nullable user detail info, behaving exactly like
 * IgnoreUserDetailInfo.
 */
package com.template.module.chat.vm

import com.template.lib.net.respond.UserDetailInfoBean

object IgnoreUserDetailInfoAlt : (UserDetailInfoBean?) -> Unit {
    override fun invoke(p1: UserDetailInfoBean?) {
        // ignore
    }
}
