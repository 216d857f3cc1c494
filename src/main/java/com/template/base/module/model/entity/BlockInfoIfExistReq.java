/*
 * Request holder carrying a user id and a block id as strings; both start null and are read and
 * written only through plain accessors.
 */
package com.template.base.module.model.entity;

/**
 * @ Description 黑名单
 */

public class BlockInfoIfExistReq {

    private String userId;

    private String blockId;


    public String getBlockId() {
        return blockId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }
}
