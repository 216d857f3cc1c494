/*
 * Response bean for one page of videos. It holds a total count next to a nested PageData, which
 * wraps the list of AlbumBean items for the current page.
 */
package com.template.base.module.model.entity;

import java.util.List;

/**
 * A page of videos.
 */
public class VideoResp {
    /**
     * Count of all matching videos, kept as a long and held apart from the list in PageData.
     */
    private long totalSize;
    private PageData pageData;

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public PageData getPageData() {
        return pageData;
    }

    public void setPageData(PageData pageData) {
        this.pageData = pageData;
    }

    /**
     * The videos.
     */
    public static class PageData {
        private List<AlbumBean> list;

        public List<AlbumBean> getList() {
            return list;
        }

        public void setList(List<AlbumBean> list) {
            this.list = list;
        }
    }
}
