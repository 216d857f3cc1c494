/*
 * Exercises IMUtils over the RongIM client in one pass. It inits the client, logs in as user 11
 * and sends a text to target 12. It then reads the text back from local history, lists
 * conversations, recalls the message and sees the history empty. The result helper turns a
 * ResultCallback into a return value by idling the main looper once. An onError, or a reply still
 * pending after that idle, leaves null, which the !! at the call sites turns into a failure.
 */
package com.template.base.module.im

import com.template.app.App
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.template.base.module.model.bean.RCMessage
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.UserData
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.RecallNotificationMessage
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The IM wrapper over the IM SDK: send, history, conversation list, recall. */
@RunWith(RobolectricTestRunner::class)
class IMUtilsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> result(call: (RongIMClient.ResultCallback<T>) -> Unit): T? {
        var value: T? = null
        call(object : RongIMClient.ResultCallback<T>() {
            override fun onSuccess(t: T) { value = t }
            override fun onError(errorCode: RongIMClient.ErrorCode) {}
        })
        // Idles only once. A reply posted after the queue has drained leaves value null.
        idle()
        return value
    }

    @Test
    fun sendReadBackAndRecall() {
        val im = IMUtils.getInstance()
        im.init(ThirdImClient.RongYunIM, RuntimeEnvironment.getApplication() as App)
        UserManager.saveUserData(UserData().apply { id = 11 })
        var loggedIn: String? = null
        im.thirdImClient.login("11", "11", object : ILoginCallback {
            override fun onSuccess(userId: String?, token: String?) { loggedIn = userId }
            override fun onFail(errorCode: Int) {}
        })
        idle()
        assertEquals("11", loggedIn)

        var sent: Pair<Long, Long>? = null
        im.sendTextMessage(Conversation.ConversationType.PRIVATE, "uuid-1", "12",
            RCMessage().apply { type = 1; content = "hello" }, object : ISendCallback {
                override fun onSuccess(sendTime: Long, targetId: String?, objectName: String?, messageId: Long) {
                    sent = sendTime to messageId
                }
                override fun onFail(errorCode: Int) {}
            })
        idle()

        // history.single() requires exactly one message in the PRIVATE conversation with 12.
        val history = result<List<Message>> { IMUtils.getLocMsg(Conversation.ConversationType.PRIVATE, "12", -1, 20, it) }!!
        assertTrue((history.single().content as TextMessage).content.contains("hello"))
        // The send callback's sendTime and messageId must match the stored message's fields.
        assertEquals(history.single().sentTime to history.single().messageId.toLong(), sent)
        val conversations = result<List<Conversation>> { IMUtils.getChatList(0, 20, it) }!!
        assertEquals("12", conversations.single().targetId)

        // Recall is called on the SDK directly. A non-null RecallNotificationMessage means it
        // succeeded, and the next history read must then come back empty.
        assertTrue(result<RecallNotificationMessage> { RongIMClient.getInstance().recallMessage(history.single(), "", it) } != null)
        assertTrue(result<List<Message>> { IMUtils.getLocMsg(Conversation.ConversationType.PRIVATE, "12", -1, 20, it) }!!.isEmpty())
    }
}
