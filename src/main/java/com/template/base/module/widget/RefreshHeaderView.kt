package com.template.base.module.widget

import android.content.Context
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * The app's pull-to-refresh header of every SmartRefreshLayout.
 */
class RefreshHeaderView(context: Context) : ClassicsHeader(context)
