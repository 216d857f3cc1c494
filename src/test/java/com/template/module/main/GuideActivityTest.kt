/*
 * Checks the first-run guide: its banner pager holds three pages, and the start button stays
 * hidden until the last page is shown. Tapping the button then launches MainActivity and finishes
 * the guide.
 */
package com.template.module.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.template.module.main.model.bean.CustomBean
import com.template.module.main.ui.activity.GuideActivity
import com.template.module.main.ui.activity.MainActivity
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {

    @Test
    fun threePagesThenTheStartButtonOpensTheMainScreen() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val pager = guide.findViewById<BannerViewPager<CustomBean>>(R.id.viewpager)
        val start = guide.findViewById<View>(R.id.btn_start)
        assertEquals(3, pager.data.size)
        assertEquals(View.GONE, start.visibility)

        // Index 2 is the last of the three pages.
        pager.setCurrentItem(2)
        // Runs the queued page-change callbacks that update the description and reveal the start
        // button.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("在这里\n不再错过可以改变你一生的人", guide.findViewById<TextView>(R.id.tv_describe).text.toString())
        assertEquals(View.VISIBLE, start.visibility)
        start.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component?.className)
        assertTrue(guide.isFinishing)
    }
}
