package com.template.lib.common.ui.ext

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Loads an image URL into this view.
 */
fun ImageView.loadImage(url: String?) {
    // Glide.with(this) ties the load to the lifecycle of the view's host.
    Glide.with(this).load(url).into(this)
}

/**
 * Ends both a running refresh and a running load-more.
 */
fun SmartRefreshLayout.finishRefreshAndLoadMore() {
    finishRefresh()
    finishLoadMore()
}
