/*
 * Binds TestBean items to rows inflated from item_article_list through data binding. convert sets
 * the binding's article variable, then loads envelopePic into iv_article_ic only when it is
 * non-null.
 */
package com.template.module.main.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.template.lib.common.ui.ext.loadImage
import com.template.module.main.R
import com.template.module.main.databinding.ItemArticleListBinding
import com.template.module.main.model.bean.TestBean

class ArticleListAdapter : BaseQuickAdapter<TestBean, BaseDataBindingHolder<ItemArticleListBinding>>
    (R.layout.item_article_list) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemArticleListBinding>,
        item: TestBean
    ) {
        holder.dataBinding?.let {
            it.article = item
            // Evaluates the bindings now rather than on the next frame, so a recycled row shows
            // this item's values at once instead of the previous item's.
            it.executePendingBindings()
        }

        val img = holder.getView<ImageView>(R.id.iv_article_ic)
        // The ImageView is cleared first so a recycled row with no envelopePic shows no picture.
        img.setImageDrawable(null)
        item.envelopePic?.let {
            img.loadImage(it)
        }
    }
}
