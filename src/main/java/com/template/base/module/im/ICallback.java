/*
 * Reports an operation's success, or its failure tagged with one of the three type codes below.
 */
package com.template.base.module.im;

public interface ICallback {
    int EXCEPTION = -1;
    int NO = 0;
    int RESP_TIMEOUT = 1;

    /**
     * 成功时回调
     */
    void onSuccess();

    /**
     * 失败回调
     *
     * @param type
     */
    void onFail(int type);
}
