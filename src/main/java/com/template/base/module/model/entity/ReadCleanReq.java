/*
 * Request holder with a user id and three int values, ilikeRead, likeMeRead and lookMeRead, each
 * with a plain getter and setter. All four are primitives, so any one left unset reads as its
 * default 0.
 */
package com.template.base.module.model.entity;

public class ReadCleanReq {
    private int ilikeRead ;

    private int likeMeRead ;

    private int lookMeRead ;

    private int userId ;

    public int getIlikeRead() {
        return ilikeRead;
    }

    public void setIlikeRead(int ilikeRead) {
        this.ilikeRead = ilikeRead;
    }

    public int getLikeMeRead() {
        return likeMeRead;
    }

    public void setLikeMeRead(int likeMeRead) {
        this.likeMeRead = likeMeRead;
    }

    public int getLookMeRead() {
        return lookMeRead;
    }

    public void setLookMeRead(int lookMeRead) {
        this.lookMeRead = lookMeRead;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
