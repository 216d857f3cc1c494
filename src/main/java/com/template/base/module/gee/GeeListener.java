package com.template.base.module.gee;

/**
 * 自定义verifier 的状态更新接口
 *
 */
public interface GeeListener {
    /**
     * Called before a verification result arrives; onSuccess or onFailed reports the outcome.
     */
    void onLoading();

    void onSuccess();

    /**
     * @param errorCode 失败API error code
     * @param message   错误消息内容
     */
    void onFailed(int errorCode, String message);
}
