/*
 * ARouter service exposing one login-state query, which LoginInterceptor looks up.
 */
package com.template.base.module.provider

import com.alibaba.android.arouter.facade.template.IProvider

// 提供登录状态
interface ILoginProvider : IProvider {
    fun isLogin(): Boolean
}
