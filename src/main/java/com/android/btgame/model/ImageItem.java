package com.android.btgame.model;

/**
 * An image picked for feedback.
 */
public class ImageItem {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
