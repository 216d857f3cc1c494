/*
 * Holds one page of AlbumBean items with a totalCount and a type code, all stored as given.
 */
package com.template.base.module.model.entity;

import java.util.List;

/**
 * A page of an album.
 */
public class AlbumResp {
    private List<AlbumBean> list;
    /**
     * totalCount is set separately from list, so nothing here keeps it equal to list.size().
     */
    private int totalCount;
    private int type;

    public List<AlbumBean> getList() {
        return list;
    }

    public void setList(List<AlbumBean> list) {
        this.list = list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
