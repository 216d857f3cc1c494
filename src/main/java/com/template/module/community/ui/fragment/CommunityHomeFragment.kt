package com.template.module.community.ui.fragment

import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.SquareLikeMsgEvent
import com.template.base.module.interfaces.RefreshInterface
import com.template.lib.common.base.BaseMvvmViewBindingFragment
import com.template.module.community.BR
import com.template.module.community.R
import com.template.module.community.databinding.LayoutCommunityHomeBinding
import com.template.module.community.ui.activity.SquareMsgActivity
import com.template.module.community.ui.activity.SquarePublishActivity
import com.template.module.community.vm.CommunityViewModel

/**
 * The square tab: the square, nearby and like feeds over one ViewPager2 (pages 0, 1, 2), the publish
 * button, the unread count of the square's messages and the dot for new posts of users I like.
 */
class CommunityHomeFragment : BaseMvvmViewBindingFragment<CommunityViewModel, LayoutCommunityHomeBinding>(), RefreshInterface {

    private val fragmentList = listOf(CommunityFragment(), CommunityNearbyFragment(), CommunityLikeFragment())

    override fun layoutId() = R.layout.layout_community_home

    override fun initVariableId() = BR._all

    override fun initParam() {}

    override fun enableLazy() = false

    override fun initView() {
        mBinding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragmentList.size

            override fun createFragment(position: Int): Fragment = fragmentList[position]
        }
        mBinding.viewPager2.offscreenPageLimit = fragmentList.size
        mBinding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                changeItem(position)
                // the like feed shows the new posts: their count is cleared
                if (position == 2) {
                    mBinding.imgLikeUnread.visibility = View.GONE
                    viewModel.squareLikeMsg(1)
                }
            }
        })
    }

    override fun initListener() {
        mBinding.layoutSquare.setOnClickListener { mBinding.viewPager2.currentItem = 0 }
        mBinding.layoutNearby.setOnClickListener { mBinding.viewPager2.currentItem = 1 }
        mBinding.layoutLike.setOnClickListener { mBinding.viewPager2.currentItem = 2 }
        mBinding.tvPublish.setOnClickListener { SquarePublishActivity.startActivity(requireContext()) }
        mBinding.layoutMsg.setOnClickListener { SquareMsgActivity.startActivity(requireContext()) }
    }

    override fun initData() {
        changeItem(0)
    }

    override fun observeEvents() {
        viewModel.msgUnReadLiveData.observe(this) {
            val count = if (it.isSuccess) it.data?.unReadCount ?: 0 else 0
            mBinding.tvUnRead.visibility = if (count > 0) View.VISIBLE else View.GONE
            mBinding.tvUnRead.text = if (count > 99) "99+" else count.toString()
        }
        viewModel.msgLikeLiveData.observe(this) {
            if (it.isSuccess) showLikeUnread(it.data ?: 0)
        }
        LiveEventBus.get(SquareLikeMsgEvent::class.java).observe(this) { showLikeUnread(it.count) }
    }

    private fun showLikeUnread(count: Int) {
        val show = count > 0 && mBinding.viewPager2.currentItem != 2
        mBinding.imgLikeUnread.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Asked by the feeds when they show or refresh. */
    fun refreshUnread() {
        viewModel.squareMsgUnRead()
        viewModel.squareLikeMsg(if (mBinding.viewPager2.currentItem == 2) 1 else 0)
    }

    private fun changeItem(position: Int) {
        val tabs = listOf(mBinding.tvSquare to mBinding.viewSquare, mBinding.tvNearby to mBinding.viewNearby, mBinding.tvLike to mBinding.viewLike)
        tabs.forEachIndexed { i, (tv, line) ->
            tv.isSelected = i == position
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (i == position) 20f else 16f)
            line.visibility = if (i == position) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onRefresh() {
        fragmentList[mBinding.viewPager2.currentItem].onRefresh()
    }
}
