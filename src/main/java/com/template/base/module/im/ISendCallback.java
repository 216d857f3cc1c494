/*
 * Receives a send outcome: message metadata on success, an int code on failure.
 */
package com.template.base.module.im;

public interface ISendCallback {

    /**
     * 发送成功的结果
     */
    void onSuccess(long sendTime,String targetId,String objectName,long messageId);

    /**
     * 发送失败
     * @param errorCode
     */
    void onFail(int errorCode);


}
