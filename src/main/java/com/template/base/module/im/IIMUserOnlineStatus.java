/*
 * Observer for IM connection state, receiving one of the status codes below through
 * onimlineStatus.
 */
package com.template.base.module.im;

/**
 * IM用户在线状态观察者
 */
public interface IIMUserOnlineStatus {
    /**
     * 网络不佳
     */
    int NETWORK_UNAVAILABLE = -1;
    /**
     * 已连接
     */
    int CONNECTED = 0;
    /**
     * 连接中
     */
    int CONNECTING = 1;
    /**
     * 断开连接
     */
    int DISCONNECTED = 2;
    /**
     * 别人在线，把当前连接顶下线
     */
    int KICKED_OFFLINE_BY_OTHER_CLIENT = 3;
    /**
     * 用户token错误
     */
    int TOKEN_INCORRECT = 4;
    /**
     * 服务不可用
     */
    int SERVER_INVALID = 5;

    /**
     * IMConnUtils logs this code as a user blocked by an admin and forwards it like the other
     * connection states.
     */
    int CONN_USER_BLOCKED = 6;

    void onimlineStatus(int status);
}
