package com.template.module.main.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.constons.ARouteConstants
import com.template.base.module.event.SquareLikeMsgEvent
import com.template.base.module.im.IMConnUtils
import com.template.base.module.im.IMUtils
import com.template.base.module.model.entity.RongYunBean
import com.template.base.module.service.HearBeatService
import com.template.base.module.widget.bottomBar.BottomTabLayout
import com.template.module.community.ui.fragment.CommunityHomeFragment
import com.template.module.chat.ui.fragment.ChatIndexFragment
import com.template.module.chat.vm.ChatViewModel
import com.template.module.home.ui.fragment.HomeMainFragment
import com.template.lib.net.manager.UserManager
import com.template.module.main.R
import com.template.module.user.ui.fragment.UserIndexFragment
import com.template.module.user.vm.LoginViewModel
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

/**
 * The main screen: four pages (home, community, chat, me) under the bottom tab bar, whose centre
 * button has no page of its own.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var bottomTab: BottomTabLayout
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var chatViewModel: ChatViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity_main)
        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        viewPager.isUserInputEnabled = false
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 4
            override fun createFragment(position: Int) = createPage(position)
        }
        bottomTab = findViewById(R.id.bottom_tab)
        bottomTab.bindViewPager(viewPager)
        bottomTab.switchTab(BottomTabLayout.TAB_INDEX_0)
        // publishing a moment
        bottomTab.setTabCenterOnClickListener { ARouter.getInstance().build(ARouteConstants.Moments.SQUARE_PUBLISH).navigation(this) }
        // On the community page its tab becomes a refresh button (after the bar's own tap handling).
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                bottomTab.post { bottomTab.setCommunityRefreshModle(position == 1) }
            }
        })
        LiveEventBus.get<Any>("KEY_IMReceiveChatMessageObserver").observe(this) { refreshUnread() }
        LiveEventBus.get<Any>("KEY_CLEAR_UNREADMESSAGE").observe(this) { refreshUnread() }
        // new posts of the people I liked, from the heartbeat
        LiveEventBus.get(SquareLikeMsgEvent::class.java).observe(this) { bottomTab.showCommunityReminder(it.count > 0) }
        // the user's own data is kept (LoginViewModel.userDetail) before the IM logs in, as the chat tab does
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        chatViewModel = ViewModelProvider(this).get(ChatViewModel::class.java)
        loginViewModel.userDetailLiveData.observe(this) {
            chatViewModel.getRongCloud(RongYunBean().apply {
                isLogin = 1
                userId = UserManager.getCurrentUid()
            })
        }
        chatViewModel.rongCloudLiveData.observe(this) {
            if (it.isSuccess) {
                UserManager.saveRongYunToken(it.data?.token)
                IMConnUtils.getInstance().loginIM(it.data?.token)
            }
        }
        startSession()
    }

    // a login opens this screen again (singleTask)
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        startSession()
    }

    /**
     * While logged in: presence, the blocks on me and new-post tips polled (the logout stops it), the user's own
     * data and the IM, whichever tab shows.
     */
    private fun startSession() {
        if (UserManager.getUserInfo()?.token.isNullOrEmpty()) return
        HearBeatService.startService(this)
        loginViewModel.userDetail()
    }

    override fun onResume() {
        super.onResume()
        refreshUnread()
    }

    /** The chat tab's badge: the unread messages of all conversations. */
    private fun refreshUnread() {
        IMUtils.getChatList(0, 1000, object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(list: List<Conversation>?) {
                bottomTab.showOrHideUnreadSign(list.orEmpty().sumOf { it.unreadMessageCount })
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {}
        })
    }

    private fun createPage(position: Int): Fragment = when (position) {
        0 -> HomeMainFragment()
        1 -> CommunityHomeFragment()
        2 -> ChatIndexFragment()
        else -> UserIndexFragment()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
