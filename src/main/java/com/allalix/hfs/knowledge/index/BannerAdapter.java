/*
 * Pages a list of AdData into a ViewPager, one inflated image page per ad, with the picture loaded
 * through GlideUtil. Each page is built in instantiateItem, added to the container and returned as
 * its own key, so isViewFromObject compares by identity and destroyItem removes that same view. A
 * failed image load is reported to the statistics helper, and a tap on a page is passed to the
 * OnBannerClickListener set on the adapter.
 */
package com.allalix.hfs.knowledge.index;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.config.entity.AdData;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private Context context;
    private List<AdData> ads;
    private LayoutInflater inflater;
    private OnBannerClickListener listener;

    public BannerAdapter(Context context, List<AdData> ads) {
        this.ads = ads;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return ads == null ? 0 : ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final AdData ad = ads.get(position);
        // Inflated with attachToRoot false so the view is not attached twice; it is added to the
        // container explicitly just before it is returned.
        View view = inflater.inflate(R.layout.item_banner_common, container, false);
        ImageView ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
        GlideUtil.loadWithListener(context, ad.getPicUrl(), ivBanner, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                BossStatisticsUtils.getInstance().logGgShowFailDetail(104, ad.getId(), 2); //知识库banner图片加载失败的信息上报
                // Returning false keeps Glide's own failure handling, so the report is only a side
                // effect.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after the pages were
                // built still gets clicks; with none set, taps do nothing.
                if (listener != null) {
                    listener.onAdClick(ad);
                }
            }
        });
        container.addView(view);
        // The returned view is the page key later passed to isViewFromObject and destroyItem.
        return view;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerClickListener {
        void onAdClick(AdData ad);
    }
}
