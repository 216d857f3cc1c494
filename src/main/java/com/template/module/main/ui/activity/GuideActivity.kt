/*
 * Shows a manually swiped, non-looping introduction of image pages, each with a matching caption,
 * and onClick leaves for MainActivity. initVM fetches GuideVM. initData pairs its drawable list
 * with des to build CustomBean pages, and setupViewPager hands them to a BannerViewPager whose
 * pages SimpleAdapter binds. Each page selection runs updateUI, which swaps and animates the
 * shared caption view and shows the start button only on the last page. ANIMATION_DURATION paces
 * the scroll and both animations.
 */
package com.template.module.main.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.template.lib.common.base.BaseMvvmActivity
import com.template.module.main.R
import com.template.module.main.model.bean.CustomBean
import com.template.module.main.vm.GuideVM
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils

class GuideActivity : BaseMvvmActivity() {
    private var guideVM: GuideVM? = null
    /**
     * Filled in initData and passed to create in setupViewPager, so it must be built before the
     * pager is set up.
     */
    private var data: ArrayList<CustomBean>? = null
    /**
     * Assigned in setupViewPager; updateUI reads its data size to detect the last page.
     */
    private lateinit var mViewPager: BannerViewPager<CustomBean>

    //描述
    private val des = arrayOf("在这里\n你可以听到周围人的心声",
            "在这里\nTA会在下一秒遇见你",
            "在这里\n不再错过可以改变你一生的人"
    )

    override fun layoutId(): Int {
        return R.layout.main_activity_guide
    }

    override fun initParam() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(findViewById<View>(R.id.top_view)).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
    }

    override fun initListener() {

    }

    override fun initData() {
        // initVM must already have set guideVM, otherwise guideVM?.mDrawableList is null and the
        // !! below throws.
        guideVM?.initData()

        data = ArrayList<CustomBean>()
        // Each drawable is paired with the description at the same index, so mDrawableList must
        // not hold more entries than des or des[index] throws; with three descriptions, a fourth
        // drawable fails here.
        for (index in guideVM?.mDrawableList!!.indices) {
            val bean = CustomBean()
            bean.imageRes = guideVM?.mDrawableList!![index]
            bean.imageDescription = des[index]
            data?.add(bean)
        }

        setupViewPager()

    }

    /**
     * Configures manual paging without wrap-around, a 1300 ms page scroll, and a slider indicator
     * raised by main_dp_100 from the bottom in two colours; create(data) ends the chain with the
     * pages from initData.
     */
    private fun setupViewPager() {
        mViewPager = findViewById(R.id.viewpager)

        mViewPager.setAutoPlay(false)
                .setCanLoop(false)
                .setScrollDuration(ANIMATION_DURATION)
                .setIndicatorMargin(0, 0, 0, resources.getDimension(R.dimen.main_dp_100).toInt())
                .setIndicatorSlideMode(2)
                .setIndicatorSliderGap(resources.getDimension(R.dimen.main_dp_10).toInt())
                .setIndicatorSliderColor(ContextCompat.getColor(this, R.color.base_colorWhite),
                        ContextCompat.getColor(this, R.color.base_white_alpha_75))
                .setIndicatorSlideMode(2)
                .setIndicatorSliderRadius(resources.getDimension(R.dimen.main_dp_3).toInt(),
                        resources.getDimension(R.dimen.main_dp_4_5).toInt())
                .setAdapter(SimpleAdapter())
                .create(data)
        mViewPager.setLifecycleRegistry(lifecycle)
        // Each selected position goes to updateUI, which indexes des with it.
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                BannerUtils.log("position:$position")
                updateUI(position)
            }
        })
    }

    private fun updateUI(position: Int) {
        findViewById<TextView>(R.id.tv_describe)?.setText(des[position])

        //文字 动画效果
        val animatorSet = AnimatorSet()
        // The caption slides in from 120 px to the left while fading from transparent to opaque,
        // both over 1300 ms, with the slide slowing as it ends.
        val oaX = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_describe), "translationX", -120f, 0f)
        oaX.duration = ANIMATION_DURATION.toLong()
        oaX.interpolator = DecelerateInterpolator()
        val oaAlpha = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_describe), "alpha", 0f, 1f)
        oaAlpha.duration = ANIMATION_DURATION.toLong()
        animatorSet.playTogether(oaX, oaAlpha)
        animatorSet.start()

        // With three pages the last index is 2: selecting it reveals a gone start button and fades
        // it in; every other case takes the else branch and hides it.
        if (position == mViewPager.data.size - 1 && findViewById<TextView>(R.id.btn_start) != null && findViewById<TextView>(R.id.btn_start).visibility == View.GONE) {
            findViewById<TextView>(R.id.btn_start)?.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(findViewById<TextView>(R.id.btn_start), "alpha", 0f, 1f)
                    .setDuration(ANIMATION_DURATION.toLong()).start()
        } else {
            findViewById<TextView>(R.id.btn_start)?.visibility = View.GONE
        }

    }

    override fun initVM() {
        guideVM = getViewModelByClazz(GuideVM::class.java)
    }

    /**
     * The view argument is not read; finishing keeps Back from returning to the guide.
     */
    fun onClick(view: View) {
        MainActivity.start(this@GuideActivity)
        finish()
    }

    class SimpleAdapter : BaseBannerAdapter<CustomBean>() {
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.main_item_custom_view
        }

        override fun bindData(itemView: BaseViewHolder<CustomBean>?, data: CustomBean?, position: Int, pageSize: Int) {
            val imageView = itemView?.findViewById<ImageView>(R.id.banner_image)
            if (data != null && imageView != null) {
                imageView.setImageResource(data.imageRes)
            }
            // Fades the page image in over 1500 ms each time a page is bound.
            val animator = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f)
            animator.duration = 1500
            animator.start()
        }

    }

    companion object {
        /**
         * Milliseconds, shared by the page scroll, caption slide and fade, and start-button fade.
         */
        private const val ANIMATION_DURATION = 1300
    }
}
