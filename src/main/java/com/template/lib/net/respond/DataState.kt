package com.template.lib.net.respond

/**
 * DataObserver treats FAILED and ERROR alike, and CREATE like LOADING.
 */
enum class DataState {
    /**
     * 数据创建，但还未请求
     */
    STATE_CREATE,

    /**
     * 请求接口中, 获取数据
     */
    STATE_LOADING,


    /**
     * 成功获取到数据
     */
    STATE_SUCCESS,

    /**
     * 返回数据为空
     */
    STATE_EMPTY,

    /**
     * 服务器返回数据失败, 提示错误信息
     */
    STATE_FAILED,

    /**
     * 出现异常
     */
    STATE_ERROR,

    /**
     * 未知情况
     */
    STATE_UNKNOWN
}
