/*
 * Paging adapter that shows TestBean rows with the item_article_list2 layout. bindData fills the
 * title, chapter, date and author text, and loads envelopePic into iv_article_ic when it is
 * present. differCallback is handed to the base adapter so DiffUtil can tell which rows were
 * added, moved or changed.
 */
package com.template.module.main.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.template.lib.common.adapter.paging.BasePagingAdapter
import com.template.module.main.R
import com.template.module.main.model.bean.TestBean

class ArticlePagingAdapter : BasePagingAdapter<TestBean>(differCallback) {
    /**
     * The same layout is returned for every position, so all rows share one view type.
     */
    override fun getItemLayout(position: Int): Int {
        return R.layout.item_article_list2
    }

    /**
     * data may be null; then every text view is given null and no image is loaded.
     */
    override fun bindData(helper: ItemHelper, data: TestBean?) {
        helper.setText(R.id.tv_article_title, data?.title)
        helper.setText(R.id.tv_chapterName, data?.chapterName)
        helper.setText(R.id.tv_article_time, data?.niceDate)
        helper.setText(R.id.tv_article_auther, data?.author)

        data?.let {
            it.envelopePic?.let {
                helper.bindImgGlide(R.id.iv_article_ic, it)
            }
        }
    }

    override fun onItemClick(data: TestBean?) {
    }

    companion object {
        val differCallback: DiffUtil.ItemCallback<TestBean> = object : DiffUtil.ItemCallback<TestBean>() {
            // Rows count as the same item when their ids match, even if other fields differ.
            // areContentsTheSame then compares them with == (equals) to decide whether the row
            // must be rebound.
            override fun areItemsTheSame(oldItem: TestBean, newItem: TestBean): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: TestBean, newItem: TestBean): Boolean {
                return oldItem == newItem
            }
        }
    }


}
