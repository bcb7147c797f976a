// Stand-in for Umeng share SDK's UMImage (not served by any registry): keeps the image source, title and thumb.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    /** The Bitmap, File, url String, resource id or bytes it was made from. */
    public final Object source;
    private String title;
    private UMImage thumb;

    private UMImage(Object source) {
        this.source = source;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this((Object) bitmap);
    }

    public UMImage(Context context, File file) {
        this((Object) file);
    }

    public UMImage(Context context, String url) {
        this((Object) url);
    }

    public UMImage(Context context, int resId) {
        this((Object) resId);
    }

    public UMImage(Context context, byte[] bytes) {
        this((Object) bytes);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UMImage getThumb() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
