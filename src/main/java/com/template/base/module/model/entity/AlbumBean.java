/*
 * Describes one album item as a numeric id and type, a URL and a mimetype string, with plain
 * accessors.
 */
package com.template.base.module.model.entity;

/**
 * A photo or video of an album.
 */
public class AlbumBean {
    private int id;
    private String url;
    /**
     * type is an int code and mimetype a free string; the class does not check that they agree.
     */
    private int type;
    private String mimetype;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMimetype() {
        return mimetype;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }
}
