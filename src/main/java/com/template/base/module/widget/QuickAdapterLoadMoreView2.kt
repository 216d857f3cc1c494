package com.template.base.module.widget

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView

/**
 * The load-more row of the app's BaseQuickAdapter lists: the adapter library's own.
 */
typealias QuickAdapterLoadMoreView2 = SimpleLoadMoreView
