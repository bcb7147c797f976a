package com.allalix.photo.other;

import java.util.List;

/** An album (media store bucket) and its images. */
public class ImageBucket {
    public int count;
    public String bucketName;
    public List<ImageItem> imageList;
}
