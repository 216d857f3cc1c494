/*
 * Holds one page of BlackListEntity rows plus a totalCount; the list is null until set, and
 * totalCount is not tied to its size.
 */
package com.template.base.module.model.entity;

import java.util.List;

/**
 * A page of my block list.
 */
public class BlackListResp {
    private List<BlackListEntity> list;
    private int totalCount;

    public List<BlackListEntity> getList() {
        return list;
    }

    public void setList(List<BlackListEntity> list) {
        this.list = list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
