/*
 * Holds the ids of moments to delete as a List of boxed Long values; it is null until set, and the
 * setter stores the given list without copying it.
 */
package com.template.base.module.model.entity;

import java.util.List;

/**
 * Moments to delete.
 */
public class PostDeleteReq {
    private List<Long> idList;

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }
}
