/*
 * Holds one blockId, an int defaulting to 0, in the same shape as UserBlock.
 */
package com.template.base.module.model.entity;

/**
 * The user to unblock.
 */
public class DelBlockBean {
    private int blockId;

    public int getBlockId() {
        return blockId;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }
}
