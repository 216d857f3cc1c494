/*
 * Carries the id of one user to block; blockId defaults to 0 until set.
 */
package com.template.base.module.model.bean;

/**
 * The user to block.
 */
public class UserBlock {
    private int blockId;

    public int getBlockId() {
        return blockId;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }
}
