/*
 * Copies a non-null Boolean into the activity's isInHisBlackList flag; null leaves the flag
 * unchanged.
 */
package com.template.module.chat.ui.activity

class HisBlackListObserver(
    private val activity: ChatMsgActivity
) : (Boolean?) -> Unit {
    override fun invoke(b: Boolean?) {
        b?.let { activity.isInHisBlackList = it }
    }
}
