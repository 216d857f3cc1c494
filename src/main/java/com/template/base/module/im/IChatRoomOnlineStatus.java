package com.template.base.module.im;

public interface IChatRoomOnlineStatus {

    /**
     * Values passed to onlineStatus; they are ordered from joining to joined to quit.
     */
    int JOINNIG = 0;//正在加入聊天室
    int JOINED = 1; //加入聊天室成功，可以收发消息和聊天室人数变化
    int QUITED = 2; //已经退出聊天室

    /**
     * 在线状态
     * @param status 0正在加入聊天室 1 加入聊天室成功，可以正常收发消息 2 已经退出聊天室
     */
    void onlineStatus(int status);

    void onJoinStatus(int status);

}
