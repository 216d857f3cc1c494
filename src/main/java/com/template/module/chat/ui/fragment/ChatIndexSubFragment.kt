/*
 * Shows the user's IM conversations in a RecyclerView and keeps each row in step with events
 * posted on LiveEventBus. initView must create the adapter before setChatGroupList or any event
 * handler runs, because all of them read the lateinit adapter. Incoming-message, cleared-message
 * and deleted-message events fetch the current Conversation from RongIMClient and swap it into the
 * matching row. Reply-back and cleared-unread events patch fields of the row in place. Row actions
 * from the adapter's listener pin or unpin a row by moving it, or remove it after a confirm
 * dialog.
 */
package com.template.module.chat.ui.fragment

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.ChatMsgBackEvent
import com.template.base.module.im.IMUtils
import com.template.lib.common.base.BaseMvvmFragment
import com.template.module.chat.R
import com.template.module.chat.ui.adapter.chatlist.MainSubChatAdapter
import com.template.module.chat.ui.view.ChatDeleteDialog
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class ChatIndexSubFragment : BaseMvvmFragment() {

    override fun initVM() {
    }

    override fun layoutId(): Int {
        return R.layout.sub_chat_fragment_index
    }

    override fun initParam() {
    }

    /**
     * Assigned only in initView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MainSubChatAdapter

    override fun initView() {
        adapter = MainSubChatAdapter(activity)
        adapter.setListener(onChatListener)
        // view!! throws if this runs before the fragment's view exists.
        view!!.findViewById<RecyclerView>(R.id.rcChat).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.rcChat).adapter = adapter
    }

    override fun initData() {
    }

    override fun initListener() {

    }

    override fun observeEvents() {


        // Only the first row whose targetId equals the event id gets its preview fields
        // overwritten, without refetching the conversation; if no row matches, nothing changes.
        LiveEventBus.get(ChatMsgBackEvent::class.java)
            .observe(this, Observer { message ->
                // update chat list
                for (i in 0 until adapter.list.size) {
                    if (adapter.list[i].targetId.equals(message.id)) {
                        adapter.list[i].objectName = message.message.objectName
                        adapter.list[i].latestMessage = message.message.content
                        adapter.list[i].sentTime = message.message.sentTime
                        adapter.notifyDataSetChanged()
                        break
                    }
                }
            })

        // The payload is compared through toString(), and a null payload is ignored; only the
        // first matching row has its unread count reset.
        LiveEventBus.get<Any>("KEY_CLEAR_UNREADMESSAGE")
            .observe(this, Observer {
                if (null != it) {
                    for (i in 0 until adapter.list.size) {
                        if (TextUtils.equals(adapter.list[i].targetId, it.toString())) {
                            adapter.list[i].unreadMessageCount = 0
                            adapter.notifyDataSetChanged()
                            break
                        }
                    }
                }
            })
        LiveEventBus.get<Any>("KEY_IMReceiveChatMessageObserver")
            .observe(this, Observer {
                // The payload is cast to Message, so this key must be posted with a Message or the
                // cast throws.
                var message = it as Message
                // The lookup is asynchronous; the fetched Conversation replaces the row, so every
                // field of the row is refreshed, not just the preview.
                RongIMClient.getInstance().getConversation(message.conversationType,
                    message.targetId,
                    object : RongIMClient.ResultCallback<Conversation?>() {
                        override fun onSuccess(p0: Conversation?) {
                            if (p0 == null) {
                                return
                            }

                            // The replacement and the notify happen in the same iteration, so only
                            // the first matching index is notified, and a conversation not already
                            // in the list is never added.
                            var isExist = false

                            for (i in 0 until adapter.list.size) {
                                if (TextUtils.equals(message.targetId, adapter.list[i].targetId)) {
                                    adapter.list[i] = p0
                                    isExist = true
                                }

                                if (isExist) {
                                    adapter.notifyItemChanged(i)
                                    break
                                }
                            }
                        }

                        // On error the row keeps its old data.
                        override fun onError(p0: RongIMClient.ErrorCode?) {
                        }

                    })

            })

        LiveEventBus.get<Any>("KEY_CLEAR_MESSAGE")
            .observe(this, Observer {
                // The type is guessed from the id: "10086" parses and stays PRIVATE, while "abc"
                // or an id too large for an Int, such as "12345678901", throws and becomes GROUP.
                var type = Conversation.ConversationType.PRIVATE
                val tarId = it as String
                try {
                    //尝试把字符串转成整型, 如果出现异常, 则说明是群聊
                    Integer.parseInt(tarId)
                } catch (e: Exception) {
                    type = Conversation.ConversationType.GROUP
                }
                RongIMClient.getInstance().getConversation(type,
                    tarId,
                    object : RongIMClient.ResultCallback<Conversation?>() {
                        override fun onSuccess(p0: Conversation?) {
                            if (p0 == null) {
                                return
                            }

                            var isExist = false

                            for (i in 0 until adapter.list.size) {
                                if (TextUtils.equals(tarId, adapter.list[i].targetId)) {
                                    adapter.list[i] = p0
                                    isExist = true
                                }

                                if (isExist) {
                                    adapter.notifyItemChanged(i)
                                    break
                                }
                            }
                        }

                        override fun onError(p0: RongIMClient.ErrorCode?) {
                        }

                    })
            })
        LiveEventBus.get<Any>("KEY_DELETE_MESSAGES").observe(this, Observer {
            val list = it as List<Message>
            // Only the first message's conversation is refreshed, so every message in the list is
            // taken to share that conversation.
            if (list.isEmpty()) return@Observer
            val message = list[0]
            RongIMClient.getInstance().getConversation(message.conversationType,
                message.targetId,
                object : RongIMClient.ResultCallback<Conversation?>() {
                    override fun onSuccess(p0: Conversation?) {
                        if (p0 == null) {
                            return
                        }

                        var isExist = false

                        for (i in 0 until adapter.list.size) {
                            if (TextUtils.equals(message.targetId, adapter.list[i].targetId)) {
                                adapter.list[i] = p0
                                isExist = true
                            }

                            if (isExist) {
                                adapter.notifyItemChanged(i)
                                break
                            }
                        }
                    }

                    override fun onError(p0: RongIMClient.ErrorCode?) {
                    }

                })

        })

        LiveEventBus.get<Any>("KEY_SET_REMARK").observe(this, Observer {
        })

    }

    override fun onRetryBtnClick() {
    }

    /**
     * Swaps the list the adapter holds and sends no notify call.
     */
    fun setChatGroupList(list: List<Conversation>) {
        adapter.list = list
    }

    var onChatListener: MainSubChatAdapter.OnChatListener = object : MainSubChatAdapter.OnChatListener {

        // Flips isTop locally and through IMUtils, then moves the row. Pinning C in [A,B,C] gives
        // [C,A,B], and unpinning A in [A,B,C] gives [B,C,A].
        override fun onTop(position: Int, data: Conversation) {
            val isTop = data.isTop

            data.isTop = !isTop

            val conversationType = data.conversationType
            val targetId = data.targetId

            // IMUtils gets a null callback, so a failed pin on the server side is not reflected
            // here.
            IMUtils.onTopMsg(conversationType, targetId, !isTop, null)

            if (!isTop) {
                adapter.list.remove(data)
                adapter.list.add(0, data)
            } else {
                adapter.list.remove(data)
                adapter.list.add(data)
            }

            adapter.notifyDataSetChanged()
        }

        // The index is taken when the dialog opens, so deleteItem removes whatever row sits at pos
        // when the user confirms.
        override fun onDelete(pos: Int) {
            // dialog confirm

            val  fragment = ChatDeleteDialog.getInstance(pos)
            fragment.show(childFragmentManager, "chatDeleteDialog")
            fragment.setCallBack {
                deleteItem(pos)
            }
        }
    }

    /**
     * Locks on the fragment instance.
     */
    @Synchronized
    private fun deleteItem(i: Int) {
      // removeAt throws if the index is out of range; the removed item supplies the type and id
      // passed to IMUtils.
      val conv =  adapter.list.removeAt(i)
        adapter.notifyDataSetChanged()

         IMUtils.getInstance().removeConversation(conv.conversationType, conv.targetId)

    }


}
