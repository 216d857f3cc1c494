package com.template.base.module.widget

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter

/**
 * The app's load-more footer of every SmartRefreshLayout.
 */
class LoadMoreFooterView(context: Context) : ClassicsFooter(context)
