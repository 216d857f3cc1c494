/*
 * Request holder for a single review photo URL string, null until set.
 */
package com.template.base.module.model.entity;

public class IdentifyReq {
    private String reviewPhotoUrl;

    public String getReviewPhotoUrl() {
        return reviewPhotoUrl;
    }

    public void setReviewPhotoUrl(String reviewPhotoUrl) {
        this.reviewPhotoUrl = reviewPhotoUrl;
    }
}
