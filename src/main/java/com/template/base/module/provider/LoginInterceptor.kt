/*
 * ARouter interceptor that lets a route to /user/attention through only when ILoginProvider
 * reports a login. init stores the context. For that path, process either continues the route or
 * redirects to /user/Login and interrupts the route. Every other path continues unchanged.
 */
package com.template.base.module.provider

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.orhanobut.logger.Logger

@Interceptor(priority = 8, name = "登录拦截器")
class LoginInterceptor : IInterceptor {

    /**
     * Set in init and used as the context for the login redirect.
     */
    private var context: Context? = null

    /**
     * 拦截器初始化
     */
    override fun init(context: Context?) {
        this.context = context
        Logger.d("登录拦截器被初始化了")
    }

    /**
     * 拦截器方法
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (postcard!!.path == "/user/attention") {
            val loginProvider: ILoginProvider = ARouter.getInstance()
                .navigation(ILoginProvider::class.java)
            if (loginProvider.isLogin()) {
                callback!!.onContinue(postcard)
            } else {
                //未登录跳去登录
                ARouter.getInstance().build("/user/Login").greenChannel().navigation(context)
                // The redirect uses greenChannel, so it bypasses interceptors and does not
                // re-enter this one. Interrupting with null then cancels the original navigation.
                callback!!.onInterrupt(null)
            }
        } else {
            callback!!.onContinue(postcard)
        }
    }
}
