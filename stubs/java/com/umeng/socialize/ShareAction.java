// Stand-in for Umeng share SDK's ShareAction (not served by any registry): keeps what it is given; share() reaches no platform and reports an error.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    public final Activity activity;
    public SHARE_MEDIA platform;
    public String text;
    /** The UMWeb and UMImage media added, in order. */
    public final List<Object> media = new ArrayList<>();
    public UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(com.umeng.socialize.media.UMWeb web) {
        media.add(web);
        return this;
    }

    public ShareAction withMedia(com.umeng.socialize.media.UMImage image) {
        media.add(image);
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** No share platform is reachable here: the listener hears the start and then an error. */
    public void share() {
        if (callback == null || platform == null) {
            return;
        }
        callback.onStart(platform);
        callback.onError(platform, new Throwable("no share platform available for " + platform));
    }
}
