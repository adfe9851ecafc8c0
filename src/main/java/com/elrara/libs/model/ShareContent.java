/*
 * Mutable holder for a share's title, description, image URL, target URL and optional bitmap, with
 * each subclass naming its platform through getPlatform. The share classes trim the text and
 * replace the bitmap in place, so reusing an instance carries those edits into the next share.
 */
package com.elrara.libs.model;

import android.graphics.Bitmap;

import com.elrara.libs.platform.SharePlatform;

import java.io.Serializable;

public abstract class ShareContent implements Serializable {
    private String title;
    private String description;
    private String imageUrl;
    private String targetUrl;
    /**
     * Transient, so Java serialization drops the bitmap: a deserialized instance has a null image
     * and has to rely on imageUrl.
     */
    private transient Bitmap image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public abstract SharePlatform getPlatform();
}
