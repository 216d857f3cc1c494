package com.template.base.module.interfaces

// 刷新回调接口
interface RefreshInterface {
    // 定义一个刷新方法
    fun onRefresh()
}
