/*
 * Shows the signed-in user's IM conversation list in a pull-to-refresh list and keeps it in step
 * with IM events. initData asks the view model for an IM token, the rongCloudLiveData observer
 * saves it and logs into IM, and the login-complete event then reloads the list. getRemoteMsg
 * reads conversations page by page, using a sent-time cursor where 0 means a full refresh, and
 * either replaces or extends the adapter's conversations list. That list is shared by every
 * handler and edited in place: bus events update or insert rows or reload the first page, and the
 * adapter callbacks pin or delete rows.
 */
package com.template.module.chat.ui.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.ChatMsgBackEvent
import com.template.base.module.event.LoginSuccessEvent
import com.template.base.module.im.IMConnUtils
import com.template.base.module.im.IMUtils
import com.template.base.module.model.entity.RongYunBean
import com.template.lib.common.base.BaseMvvmFragment
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.HttpResponse
import com.template.module.chat.R
import com.template.module.chat.ui.adapter.MainChatAdapter
import com.template.module.chat.ui.view.ChatDeleteDialog
import com.template.module.chat.vm.ChatViewModel
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlinx.android.synthetic.main.chat_fragment_index.view.*

class ChatIndexFragment : BaseMvvmFragment() {
    // Its conversations list is the single data source that all handlers edit in place, each edit
    // followed by a matching notify call.
    lateinit var adapter: MainChatAdapter
    private lateinit var mViewModel: ChatViewModel
    // A page shorter than this marks the end of data: for example, 12 conversations returned
    // against 50 means no more can load.
    var pageSize = 50

    override  fun initVM() {
        mViewModel = getViewModelByClazz(ChatViewModel::class.java)
    }


    override  fun initParam() {
    }

    override  fun initView() {
        adapter = MainChatAdapter(activity)
        adapter.setCallBack(object : MainChatAdapter.MainChatBack {
            override fun delete(pos: Int, data: Conversation) {
                val dialog =
                    ChatDeleteDialog.getInstance(pos)
                dialog.show(childFragmentManager, "chatDeleteDialog")
                // The conversation is looked up again on confirm, since the list may have changed
                // while the dialog was open.
                dialog.setCallBack {
                    val i = adapter.conversations.indexOfFirst {
                        it.targetId == data.targetId && it.conversationType == data.conversationType
                    }
                    if (i >= 0) deleteItem(i)
                }
            }

            // Pinning toggle. It flips the local flag, sends the new state to IM, then moves the
            // same object to the front when pinned or to the end when unpinned.
            override fun zhiDing(pos: Int, data: Conversation) {

                //消息置顶
                val isTop = data.isTop
                data.isTop = !isTop

                // !isTop is the new state, since isTop was read before the flip above.
                IMUtils.onTopMsg(data.conversationType, data.targetId, !isTop, null)
                if (!isTop) {
                    //置顶
                    adapter.conversations.remove(data)
                    adapter.conversations.add(0, data)
                } else {
                    //取消置顶
                    adapter.conversations.remove(data)
                    adapter.conversations.add(data)
                }
                adapter.notifyDataSetChanged()
            }

        })
        requireView().rcChat.layoutManager=LinearLayoutManager(activity)
        requireView().rcChat.adapter=adapter
    }


    override  fun initListener() {
        requireView().refreshLayout.setOnRefreshListener {
            getRemoteMsg(0)
        }
        requireView().refreshLayout.setOnLoadMoreListener {
            // Paging uses the sent time of the last loaded conversation as the cursor; with an
            // empty list the load-more is finished without a request.
            val last = adapter.conversations.lastOrNull()
            if (last == null) {
                requireView().refreshLayout.finishLoadMore(false)
            } else {
                getRemoteMsg(last.sentTime)
            }
        }
    }

    override  fun initData() {
        // The chat tab fetches the user's IM token; the observer below logs the IM in with it.
        mViewModel.getRongCloud(RongYunBean().apply {
            isLogin = 1
            userId = UserManager.getCurrentUid()
        })
        // This starts a refresh on the layout, which through the refresh listener loads the first
        // page with cursor 0.
        requireView().refreshLayout.autoRefresh()

    }

    override  fun observeEvents() {
        // Only successful responses are handled. A missing data body passes a null token to both
        // the save and the login calls.
        mViewModel.rongCloudLiveData.observe(this, Observer { resource: HttpResponse<RongYunBean> ->
            if (resource.isSuccess) {
                val bean: RongYunBean? = resource.data
                UserManager.saveRongYunToken(bean?.token)
                IMConnUtils.getInstance().loginIM(bean?.token)
            }
        })
        // The list is read again once the IM is logged in.
        LiveEventBus.get<Any>("KEY_IMLoginCompleteObserver").observe(this, Observer { getRemoteMsg(0) })
        LiveEventBus.get(ChatMsgBackEvent::class.java)
            .observe(this, Observer { event: ChatMsgBackEvent ->
                var isExist = false
                // Rows are matched by targetId alone, unlike the delete confirm, which also
                // compares conversationType. The first match is updated in place and keeps its
                // position.
                for (i in 0 until adapter.conversations.size) {
                    if (adapter.conversations[i].targetId == (event.id)) {
                        adapter.conversations[i].objectName =(event.message.objectName)
                        adapter.conversations[i].latestMessage = (event.message.content)
                        adapter.conversations[i].sentTime =(event.message.sentTime)
                        adapter.notifyItemChanged(i)
                        isExist = true
                        break
                    }
                }
                // 列表中没有该会话时新建一条
                if (!isExist) {
                    val conversation = Conversation()
                    conversation.targetId = (event.id)
                    conversation.objectName =(event.message.objectName)
                    conversation.latestMessage = (event.message.content)
                    conversation.sentTime = (event.message.sentTime)
                    // The new row goes before the first unpinned row, so pinned rows stay on top.
                    // If every row is pinned, no index matches and nothing is inserted.
                    if (adapter.conversations.size > 0) {
                        for (i in 0 until adapter.conversations.size) {
                            //插在第一个未置顶的会话之前
                            if (!adapter.conversations[i].isTop) {
                                addItem(i, conversation)
                                break
                            }
                        }
                    } else {
                        // An empty list has no pinned rows, so the new row simply goes to index 0.
                        addItem(0, conversation)
                    }
                }
            })
        // This and the two bus events below all reload the first page, so the list is rebuilt from
        // IM.
        LiveEventBus.get(LoginSuccessEvent::class.java)
            .observe(this, Observer { event: LoginSuccessEvent? -> getRemoteMsg(0) })
        LiveEventBus.get<Any>("KEY_IMReceiveChatMessageObserver")
            .observe(this, Observer { o: Any? -> getRemoteMsg(0) })
        LiveEventBus.get<Any>("KEY_CLEAR_UNREADMESSAGE")
            .observe(this, Observer { o: Any? -> getRemoteMsg(0) })
    }

   override fun layoutId(): Int {
        return R.layout.chat_fragment_index
    }

    override fun onRetryBtnClick() {}

    /**
     * 获取远程会话列表
     */
    private fun getRemoteMsg(time:Long) {
        // Requests are made only while user data exists.
        if (UserManager.getUserData() != null) {
            IMUtils.getChatList(time,pageSize,object : RongIMClient.ResultCallback<List<Conversation>>() {
                override fun onSuccess(conversations: List<Conversation>?) {
                    // The callback can arrive after the fragment's view is gone, and requireView
                    // would then throw, so it stops here.
                    if (view == null) return
                    if (conversations != null && conversations.isNotEmpty()) {
                        requireView().empty_view.setVisibility(View.GONE)
                        requireView().error_view.setVisibility(View.GONE)
                        // A cursor of 0 is a refresh and replaces the list. Any other cursor is
                        // load-more and appends. For example, a refresh returning exactly 50 rows
                        // finishes normally, so load-more stays enabled.
                        if (time == 0L) {
                            if (conversations.size < pageSize) {
                                requireView().refreshLayout.finishRefreshWithNoMoreData()
                            } else {
                                requireView().refreshLayout.finishRefresh()
                            }
                            adapter.conversations.clear()
                            adapter.conversations.addAll(conversations)
                        } else {
                            if (conversations.size < pageSize ) {
                                requireView().refreshLayout.finishLoadMoreWithNoMoreData()
                            }  else {
                                requireView().refreshLayout.finishLoadMore()
                            }
                            adapter.conversations.addAll(conversations)
                        }
                    }else {
                        // An empty first page shows the empty view and clears the list. An empty
                        // later page only ends load-more and keeps the rows already shown.
                        if (time == 0L ) {
                            requireView().refreshLayout.finishRefreshWithNoMoreData()
                            requireView().empty_view.setVisibility(View.VISIBLE)
                            requireView().error_view.setVisibility(View.GONE)
                            adapter.conversations.clear()
                        }  else {
                            requireView().refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                    // Every success path reaches this, so the whole list is redrawn after replace,
                    // append or clear.
                    adapter.notifyDataSetChanged()
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {
                    if (view == null) return
                    // A failed refresh shows the error view. A failed load-more only marks the
                    // load as failed and leaves the list untouched.
                    if (time == 0L) {
                        requireView().empty_view.setVisibility(View.GONE)
                        requireView().error_view.setVisibility(View.VISIBLE)
                        requireView().refreshLayout.finishRefresh(false)
                    } else {
                        requireView().refreshLayout.finishLoadMore(false)
                    }
                }
            })
        }
    }



    //删除会话，并同步移除融云中的会话
    @Synchronized
    private fun deleteItem(i: Int) {
        // Runs while locked on the fragment instance. The row is removed and notified locally
        // first, then removed in IM using the removed conversation's type and target id.
        val conversation =
            adapter.conversations.removeAt(i)
        adapter.notifyItemRemoved(i)
        IMUtils.getInstance()
            .removeConversation(conversation.conversationType, conversation.targetId)
    }

    //在指定位置插入会话
    @Synchronized
    private fun addItem(pos: Int, data: Conversation) {
        // pos must lie in 0..size, or add throws IndexOutOfBoundsException. The insert notify
        // keeps the other rows without a full redraw.
        adapter.conversations.add(pos, data)
        adapter.notifyItemInserted(pos)
    }
}
