/*
 * Keeps one process-wide scan of the media store's images grouped into albums. build first reads
 * every thumbnail path into a map keyed by image id, then walks the images newest-modified first,
 * creating an ImageBucket per bucket id on first sight and appending each ImageItem with its
 * thumbnail path. init must be called with a context before the first getBucketList, since build
 * queries through the stored resolver; release clears the scan and the resolver, so init is needed
 * again afterwards.
 */
package com.allalix.photo.other;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from the media store, grouped into albums by bucket id.
 */
public class AlbumHelper {
    private static AlbumHelper instance;
    private ContentResolver resolver;
    /**
     * Insertion order keeps albums in the order their most recently modified image was met, and
     * getBucketList returns them in that order.
     */
    private final Map<String, ImageBucket> bucketMap = new LinkedHashMap<>();
    /**
     * True once a scan has finished; release clears it so the next getBucketList scans again.
     */
    private boolean built;

    private AlbumHelper() {
    }

    public static synchronized AlbumHelper getInstance() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * Returns the live map, which the next build clears and refills.
     */
    public Map<String, ImageBucket> getBucketMap() {
        return bucketMap;
    }

    /** Scans the media store on the first call, or again when refresh is true. */
    public List<ImageBucket> getBucketList(boolean refresh) {
        if (refresh || !built) {
            build();
        }
        return new ArrayList<>(bucketMap.values());
    }

    private void build() {
        // Cleared first so a refresh does not add images to the albums of the previous scan.
        bucketMap.clear();
        Map<String, String> thumbnails = new HashMap<>();
        Cursor thumbs = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA}, null, null, null);
        if (thumbs != null) {
            while (thumbs.moveToNext()) {
                // Column 0 is the image id and column 1 the thumbnail path, following the
                // projection order.
                thumbnails.put(thumbs.getString(0), thumbs.getString(1));
            }
            thumbs.close();
        }
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String bucketId = cursor.getString(2);
                ImageBucket bucket = bucketMap.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(3);
                    bucket.imageList = new ArrayList<>();
                    bucketMap.put(bucketId, bucket);
                }
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.imagePath = cursor.getString(1);
                // Null when the media store lists no thumbnail for this image.
                item.thumbnailPath = thumbnails.get(item.imageId);
                bucket.imageList.add(item);
                bucket.count++;
            }
            cursor.close();
        }
        built = true;
    }

    public void release() {
        bucketMap.clear();
        built = false;
        resolver = null;
    }
}
