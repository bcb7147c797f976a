/*
 * Pages a list of ad entries in a banner pager. Each page inflates an item layout and loads the ad
 * picture through Glide with center-crop and rounded-corner transforms, and it reports load
 * failures to statistics. Tapping a page logs several click events. For ads with a non-zero mode
 * and a target, the tap then counts the click and launches an intent built from the ad. Mode 1
 * targets first get a userType query parameter, which is written back into the AdData itself.
 */
package com.allalix.hfs.score;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.hfs.score.enums.FeedPageType;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.glide.GlideCustomCircleTransform;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.feed.enums.FeedCustomType;

import java.util.List;

public class DravotecBannerAdapter extends PagerAdapter {

    /**
     * May be null, in which case getCount reports zero and no pages are built; setAds replaces it
     * wholesale.
     */
    private List<AdData> ads;
    private Context context;
    private LayoutInflater inflater;

    public DravotecBannerAdapter(Context context, List<AdData> ads) {
        this.ads = ads;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setAds(List<AdData> ads) {
        this.ads = ads;
        // Makes the pager query getCount again and rebuild its pages for the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ads == null ? 0 : ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are the inflated item views themselves, as returned by instantiateItem, so an
        // identity comparison is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, so the container does not keep pages the
        // pager has released.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Captured by both the click listener and the Glide listener, so each page reports and
        // opens its own ad.
        final AdData ad = ads.get(position);
        View itemView = inflater.inflate(R.layout.item_banner, container, false);
        itemView.findViewById(R.id.container_ll).setOnClickListener(v -> handleBannerClick(ad));
        ImageView ivBanner = (ImageView) itemView.findViewById(R.id.iv_banner1);
        int radius = 4;

        // Transforms run in the order given: CenterCrop first, then GlideCustomCircleTransform
        // with the 4 and 15 passed as they stand.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_score_video_default)
                .transforms(new CenterCrop(),
                        new GlideCustomCircleTransform(context, radius, 15))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        GlideUtil.loadObjectWithOptionsAndListener(this.context, ad.getPicUrl(), ivBanner, options,
                new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        // Logs the failed ad's id with the codes 501 and 2; returning false leaves
                        // Glide's normal failure handling in place.
                        BossStatisticsUtils.getInstance().logGgShowFailDetail(501, ad.getId(), 2);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // Returning false lets Glide set the drawable on the ImageView as usual.
                        return false;
                    }
                });
        // The page must be added to the container here; the pager itself only keeps the returned
        // object.
        container.addView(itemView);
        return itemView;
    }

    /**
     * The statistics run on every tap, even when the ad has no target and nothing is opened.
     */
    private void handleBannerClick(AdData adData) {
        // 广告点击统计
        BossStatisticsUtils.logGgClick(adData.getId());
        // 统计点击
        FeedStatistics.getInstance().onFeedClick(FeedPageType.PAGE_HOME, null, FeedCustomType.FEED_FUDAO);
        UmengEvent.onEvent(context, "kf_sy_Bafd");
        UmengEvent.onEvent(context, "feed_zt_syl");
        LogUtils.logEvent("sy_home_afdbanner_click");
        // Mode 0 or an empty target means the tap is only logged.
        if (adData.getMode() != 0 && !TextUtils.isEmpty(adData.getTarget())) {
            // 请求跟url的跳转，追加userType
            if (adData.getMode() == 1) {
                appendUserType(adData);
            }
            // The click is counted before the intent is built, so it is counted even when
            // createAdIntent returns null and nothing starts.
            HfsCommonPref.countAdClick(adData.getId());
            Intent intent = HfsApp.getInstance().getIntentHelp().createAdIntent(context, adData);
            if (intent != null) {
                context.startActivity(intent);

            }
        }
    }

    /**
     * 给adData的url追加userType
     * @param adData
     */
    private void appendUserType(final AdData adData) {
        String url = adData.getTarget();
        String userType = "userType=" + (HfsApp.getInstance().isStudentClient() ? 1 : 2);
        // Skipping needs both a '?' and the exact pair. For a student client, "page" becomes
        // "page?userType=1" and "page?a=1" becomes "page?a=1&userType=1".
        if (url.contains("?") && url.contains(userType)) {
            // 已带userType的target不再追加
            return;
        }
        url += (url.contains("?") ? "&" : "?") + userType;
        // Writes back into the AdData held in the list, so a later tap on the same ad finds the
        // parameter and appends nothing.
        adData.setTarget(url);

    }
}
