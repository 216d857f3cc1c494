package com.template.base.module.model.bean;

/**
 * A picture of a comment: local path before upload, URL after.
 */
public class ImageBean {
    private String path;
    private String url;

    /**
     * url stays null until set, which marks a picture not yet uploaded.
     */
    public ImageBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
