package com.allalix.photo.other;

/** One image of the device's media store. */
public class ImageItem {
    public String imageId;
    public String imagePath;
    public String thumbnailPath;
    public boolean isSelected;
}
