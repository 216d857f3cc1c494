/*
 * A callback that does nothing with the ChatFilterResBean it gets, even when that value is null.
 */
package com.template.module.user.vm

import com.template.base.module.model.bean.ChatFilterResBean

object LoginViewModelCommonFilterIgnoreBean : (ChatFilterResBean?) -> Unit {
    override fun invoke(p1: ChatFilterResBean?) {
    }

}
