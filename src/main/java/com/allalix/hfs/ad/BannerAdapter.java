/*
 * A PagerAdapter that shows one banner image per AdData, inflating a fresh page for each position
 * and loading its picture with Glide. A tap logs the click, fires an analytics event that depends
 * on the banner type, counts the click in HfsCommonPref and then opens the ad's intent. Image load
 * failures are reported through BannerRequestListener with the ad type and id.
 */
package com.allalix.hfs.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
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
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.glide.GlideCustomCircleTransform;
import com.allalix.yxrequest.config.entity.AdData;

import java.util.List;

public class BannerAdapter extends PagerAdapter{
    private Context context;
    private List<AdData> ads;
    private LayoutInflater inflater;
    /**
     * Picks the image styling and the click event; only AD_TYPE_HOME_BANNER and
     * AD_TYPE_COURSE_BANNER get special handling.
     */
    private int adType;

    public BannerAdapter(Context context, int adType, List<AdData> ads) {
        this.ads = ads;
        this.context = context;
        this.adType = adType;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and redraws; because getItemPosition returns POSITION_NONE,
     * every page is rebuilt rather than only the changed ones.
     */
    public void setAds(List<AdData> ads) {
        this.ads = ads;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the adapter can be built before any ads arrive.
        return ads == null ? 0 : ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object for each page is the inflated view itself, as returned by
        // instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page, which is
        // how setAds replaces banners that sit at the same positions.
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final AdData ad = ads.get(position);
        View view = inflater.inflate(R.layout.item_banner, container, false);
        // The whole container is the tap target, and the listener captures this page's ad.
        view.findViewById(R.id.container_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAdClick(ad);
            }
        });
        ImageView ivBanner1 = (ImageView) view.findViewById(R.id.iv_banner1);
        // Course banners get a placeholder, a center crop plus GlideCustomCircleTransform, and
        // full disk caching; every other type goes through GlideUtil's plain load with the same
        // failure listener.
        if (adType == AdPresenter.AD_TYPE_COURSE_BANNER) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.bg_score_video_default)
                    .transforms(new CenterCrop(),
                            new GlideCustomCircleTransform(context, 4, 15))
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            GlideUtil.loadObjectWithOptionsAndListener(context,ad.getPicUrl(),ivBanner1, requestOptions,new BannerRequestListener(adType,ad));
        } else {
            GlideUtil.loadWithListener(context, ad.getPicUrl(), ivBanner1, new BannerRequestListener(adType,ad));
        }
        // The page has to be attached here, because destroyItem removes the same view later.
        container.addView(view);
        return view;
    }

    /**
     * Every type logs the click by ad id; only the home and course banners add their own event.
     * The click is counted before navigation, so it is recorded even when no intent can be built.
     */
    private void onAdClick(AdData ad) {
        BossStatisticsUtils.logGgClick(ad.getId());
        switch (adType) {
            case AdPresenter.AD_TYPE_HOME_BANNER:
                LogUtils.logEvent("sc_home_banner_click");
                break;
            case AdPresenter.AD_TYPE_COURSE_BANNER:
                UmengEvent.onEvent(context, "course_zbk_Blbt");
                break;
        }
        HfsCommonPref.countAdClick(ad.getId());
        // Like AdPresenter.getAdIntent, this checks for a null intent helper.
        if (HfsApp.getInstance().getIntentHelp() == null) {
            return;
        }
        Intent intent = HfsApp.getInstance().getIntentHelp().createAdIntent(context, ad);
        if (intent != null) {
            context.startActivity(intent);
        }
    }


    /**
     * Reports a failed image load with the ad type, the ad id and detail code 2. Both callbacks
     * return false, so Glide still does its default handling of the target.
     */
    public static class BannerRequestListener implements RequestListener<Drawable> {
        private int adType;
        private AdData ad;

        public BannerRequestListener(int adType, AdData ad) {
            this.adType = adType;
            this.ad = ad;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            BossStatisticsUtils.getInstance().logGgShowFailDetail(adType, ad.getId(), 2);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }
}
