package com.template.module.community.model.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.template.base.module.model.bean.CommentReq;

/**
 * An action of the comment dialog on comment id: 0 upload the picture at localPath, 1 send req,
 * 2 like or unlike (isMeLike is the state before the tap).
 */
public class CommentClickEvent implements LiveEvent {

    int id;
    int action;
    CommentReq req;
    int isMeLike;
    String localPath;

    /**
     * Each constructor fills the field of one action and leaves the others 0 or null: localPath
     * for action 0, req for action 1, isMeLike for action 2.
     */
    public CommentClickEvent(int id, int action, CommentReq req) {
        this.id = id;
        this.action = action;
        this.req = req;
    }

    public CommentClickEvent(int id, int action, int isMeLike) {
        this.id = id;
        this.action = action;
        this.isMeLike = isMeLike;
    }

    public CommentClickEvent(int id, int action, String localPath) {
        this.id = id;
        this.action = action;
        this.localPath = localPath;
    }

    public int getId() {
        return id;
    }

    public int getAction() {
        return action;
    }

    public CommentReq getReq() {
        return req;
    }

    public int getIsMeLike() {
        return isMeLike;
    }

    public String getLocalPath() {
        return localPath;
    }
}
