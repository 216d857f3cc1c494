/*
 * Forwards a captured media path and its type unchanged to the activity's sendPickAndVideo.
 */
package com.template.module.chat.ui.activity

class CameraResultHandler(
    private val activity: ChatMsgActivity
) : (String, Int) -> Unit {
    override fun invoke(path: String, type: Int) {
        activity.sendPickAndVideo(path, type)
    }
}
