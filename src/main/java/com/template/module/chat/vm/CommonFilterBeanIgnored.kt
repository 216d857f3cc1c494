/*
 * No-op handler that accepts a nullable filter result bean and discards it, null included.
 */
package com.template.module.chat.vm

import com.template.base.module.model.bean.ChatFilterResBean

internal object CommonFilterBeanIgnored : (ChatFilterResBean?) -> Unit {
    override fun invoke(chatFilterResBean: ChatFilterResBean?) {

    }
}
