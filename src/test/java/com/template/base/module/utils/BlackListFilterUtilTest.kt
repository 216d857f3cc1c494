/*
 * Adds user 7 to the block list and then removes it. After the add, both filters must drop only
 * the matching userId (an Int for city cards, a String for community posts). After the removal,
 * the city filter must keep both users. Each change must post an OperUserInBlackListEvent, with
 * isAdd true and then false.
 */
package com.template.base.module.utils

import android.os.Looper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.OperUserInBlackListEvent
import com.template.base.module.model.bean.SameCityBean
import com.template.base.module.model.bean.SquareBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class BlackListFilterUtilTest {

    /**
     * Builds fresh mutable lists on each call, so one filter run cannot affect the next check.
     */
    private fun cards() = mutableListOf(7, 8).map { SameCityBean.ListBean().apply { userId = it } }.toMutableList()
    private fun moments() = mutableListOf("7", "8").map { SquareBean.ListBean().apply { userId = it } }.toMutableList()

    @Test
    fun addingAndRemovingFiltersTheListsAndPostsTheEvent() {
        val posted = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner. The idle after each change lets the posted
        // event reach the observer before posted is compared.
        LiveEventBus.get(OperUserInBlackListEvent::class.java).observeForever { posted += it.isAdd }
        BlackListFilterUtil.init()

        BlackListFilterUtil.addOneInBlackList(7)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(8), BlackListFilterUtil.FilterSameCity(cards()).map { it.userId })
        assertEquals(listOf("8"), BlackListFilterUtil.FilterCommunity(moments()).map { it.userId })

        BlackListFilterUtil.removeOneInBlackList(7)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(7, 8), BlackListFilterUtil.FilterSameCity(cards()).map { it.userId })
        assertEquals(listOf(true, false), posted)
    }
}
