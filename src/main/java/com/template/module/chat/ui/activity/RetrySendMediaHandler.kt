/*
 * Resends a media item by passing its path and type unchanged to sendPickAndVideo.
 */
package com.template.module.chat.ui.activity

class RetrySendMediaHandler(
    private val activity: ChatMsgActivity
) : (String, Int) -> Unit {
    override fun invoke(path: String, type: Int) {
        activity.sendPickAndVideo(path, type)
    }
}
