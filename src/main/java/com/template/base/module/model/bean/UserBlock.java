package com.template.base.module.model.bean;

/**
 * The user to block.
 */
public class UserBlock {
    private String blockId;

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }
}
