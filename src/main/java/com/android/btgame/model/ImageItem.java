/*
 * Holds one image URL. The setter returns this, so an item can be created and set in one chain.
 */
package com.android.btgame.model;

/**
 * An image picked for feedback.
 */
public class ImageItem {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public ImageItem setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }
}
