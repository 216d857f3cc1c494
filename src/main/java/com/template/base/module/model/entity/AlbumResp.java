package com.template.base.module.model.entity;

import java.util.List;

/**
 * A page of an album.
 */
public class AlbumResp {
    private List<AlbumBean> list;
    private int totalCount;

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
}
