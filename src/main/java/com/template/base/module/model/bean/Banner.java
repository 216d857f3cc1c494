package com.template.base.module.model.bean;

/**
 * A banner of the square: its picture and the page it opens.
 */
public class Banner {
    private String img;
    /**
     * img and link stay null until set, and nothing here checks them.
     */
    private String link;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
