package com.template.base.module.model.entity;

/**
 * The user to unblock.
 */
public class DelBlockBean {
    private String blockId;

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }
}
