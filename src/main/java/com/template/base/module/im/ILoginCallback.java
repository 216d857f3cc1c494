package com.template.base.module.im;

/**
 * 融云登陆回调
 */
public interface ILoginCallback {
    /**
     * Codes given to onFail; IMConnUtils retries login at once on USER_NOT_REGISTER and
     * TOKEN_WRONG.
     */
    int EXCEPTION = -1;
    int SUCCESS = 0;
    int UID_IS_EMPTY = 1;  //  uid 为空
    int USER_NOT_REGISTER = 2;
    int REGISTER_FAIL = 3;
    int TOKEN_WRONG = 4;

    /**
     * 成功时回调
     * @param userId
     * @param token
     */
    void onSuccess(String userId, String token);
    /**
     * 失败回调
     * @param code
     */
    void onFail(int code);
}
