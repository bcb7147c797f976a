// Stand-in for XBanner's SimpleBannerInfo (not served by any registry).
package com.stx.xhb.xbanner.entity;

/** One banner page's model; XBanner hands it to the loader and click listener. */
public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
