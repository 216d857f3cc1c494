package com.template.base.module.model.entity;

/**
 * A moment to pin or unpin.
 */
public class SetTopReq {
    /**
     * Only the id is sent, so nothing here says whether to pin or unpin.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
