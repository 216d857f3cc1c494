/*
 * Stores a non-null result in the activity's isInMyBlackList flag and ignores a null result.
 */
package com.template.module.chat.ui.activity

class MyBlackListCallback(private val activity: ChatMsgActivity): (Boolean?) -> Unit {
    override fun invoke(isInMyBlackList: Boolean?) {
        if (isInMyBlackList != null) {
            activity.isInMyBlackList = isInMyBlackList
        }
    }
}
