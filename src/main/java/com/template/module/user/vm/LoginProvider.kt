package com.template.module.user.vm

import android.content.Context
import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.template.base.module.provider.ILoginProvider
import com.template.lib.net.manager.UserManager

/**
 * Login state for the login interceptor: logged in while a login token is stored.
 */
@Route(path = "/user/loginProvider")
class LoginProvider : ILoginProvider {

    /**
     * A null user, a null token and an empty token all count as logged out, because
     * TextUtils.isEmpty treats null as empty.
     */
    override fun isLogin(): Boolean = !TextUtils.isEmpty(UserManager.getUserInfo()?.token)

    override fun init(context: Context?) {
    }
}
