/*
 * Exercises the article list screen against the stub server. The first page of 10 loads on start
 * and each load-more adds the next page. A 5-item page ends the paging at 25 rows. A refresh after
 * a new article is published reloads the first page with that article on top. runUntil alternates
 * advancing the paused main looper's clock with a real sleep, so that both animations and replies
 * from network threads get to run.
 */
package com.template.module.main

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.template.app.AppTests
import com.template.module.main.ui.activity.TestListActivity
import com.template.module.main.ui.adapter.ArticleListAdapter
import com.template.stubserver.ArticleRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TestListActivityTest {

    /** Lets the list's animations and network replies run until the condition holds. */
    private fun runUntil(condition: () -> Boolean) {
        // The deadline is 10 s of wall-clock time. check throws IllegalStateException("timed out")
        // once it passes while the condition is still false.
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idleFor moves the looper's fake clock forward 100 ms, running animation frames and
            // delayed posts; the real 10 ms sleep then lets network threads deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun theListLoadsThePagesInTurnAndARefreshStartsOverWithTheNewest() {
        val server = AppTests.connect()
        val list = Robolectric.buildActivity(TestListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = rows.adapter as ArticleListAdapter
        val refresh = list.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // a pull starts once the last one has settled
        fun pull(loadMore: Boolean): Boolean {
            runUntil { refresh.state == RefreshState.None }
            // autoLoadMore and autoRefresh return whether a pull actually started, and that result
            // is what the no-more-data assertion checks.
            return if (loadMore) refresh.autoLoadMore() else refresh.autoRefresh()
        }
        runUntil { adapter.data.size == 10 }
        pull(loadMore = true)
        runUntil { adapter.data.size == 20 }
        pull(loadMore = true)
        // 10 + 10 + 5: the third page holds only the remaining 5 articles.
        runUntil { adapter.data.size == 25 }
        // 25 distinct ids shows that no page was appended twice.
        assertEquals(25, adapter.data.map { it.id }.distinct().size)
        // the last page was over: no more to load
        assertFalse(pull(loadMore = true))

        // Publishes an article under a fresh id so that it is the newest on the server.
        server.state().area(ArticleRoutes.Articles::class.java).publish(server.state().newId(), "新文章", "栏目 1", "作者 1")
        pull(loadMore = false)
        // The refresh replaces all 25 rows with a new first page of 10, starting with the new
        // article.
        runUntil { adapter.data.size == 10 && adapter.data[0].title == "新文章" }
        // A view holder exists only after the RecyclerView has laid out the new data, so the test
        // waits for it before reading its texts.
        runUntil { rows.findViewHolderForAdapterPosition(0) != null }
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("新文章", first.findViewById<TextView>(R.id.tv_article_title).text.toString())
        assertEquals("作者 1", first.findViewById<TextView>(R.id.tv_article_auther).text.toString())
    }
}
