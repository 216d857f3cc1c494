/*
 * Copies a non-null result into the activity's isInHisBlackList flag, and a null result keeps the
 * previous value.
 */
package com.template.module.chat.ui.activity

class HisBlackListCallback(private val activity: ChatMsgActivity): (Boolean?) -> Unit {
    override fun invoke(isInHisBlackList: Boolean?) {
        if (isInHisBlackList != null) {
            activity.isInHisBlackList = isInHisBlackList
        }
    }
}
