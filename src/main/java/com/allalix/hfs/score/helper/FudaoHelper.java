/*
 * Shows an auto-scrolling ad banner for ad slot 501. loadAds asks the AdPresenter for ads once and
 * binds the result only on success. bindData stores the list, expands or collapses the card,
 * builds the pager adapter and logs a display for each page shown. loadState and adList sit on the
 * helper, not the holder, so every holder made by one helper shares them, and only the first
 * loadAds call among them sends a request.
 */
package com.allalix.hfs.score.helper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.hfs.R;
import com.allalix.hfs.ad.AdPresenter;
import com.allalix.hfs.base.mutiAdapter.MultiTypeHelper;
import com.allalix.hfs.base.mutiAdapter.MultiViewHolder;
import com.allalix.hfs.score.DravotecBannerAdapter;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.AutoScrollViewPager;
import com.allalix.ui.scanner.CirclePageIndicator;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.config.entity.AdData;

import java.util.List;

public class FudaoHelper implements MultiTypeHelper {
    private static final int STATE_LOADING = 1;
    private static final int STATE_IDLE = 2;
    private static final int STATE_LOADED = 3;
    /**
     * Holds the list from the last bindData call; it is shared by every holder this helper
     * creates.
     */
    private List<AdData> adList;

    private int loadState = STATE_IDLE;

    @Override
    public MultiViewHolder createViewHolder(Context context, ViewGroup parent) {
        return createFudaoViewHolder(context, parent);
    }

    public FudaoHelper.FudaoViewHolder createFudaoViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_score_item_fudao, parent, false);
        return new FudaoViewHolder(view, this);
    }


    /**
     * Inner class so it can reach the helper's adList and loadState.
     */
    public class FudaoViewHolder extends MultiViewHolder<List<AdData>> {
        private AutoScrollViewPager bannerPager;
        private CirclePageIndicator indicator;
        private ViewPager.OnPageChangeListener pageListener;

        public FudaoViewHolder(View itemView, MultiTypeHelper helper) {
            super(itemView, helper);
            bannerPager = itemView.findViewById(R.id.ad_auto_scroll_pager);
            indicator = itemView.findViewById(R.id.indicator);
        }

        @Override
        public void bindData(List<AdData> data) {
            adList = data;
            // A null or empty list collapses the card to zero height and leaves the pager as it
            // was.
            if (!ListUtils.isEmpty(data)) {
                // The cache for slot 501 is cleared on each bind of a nonempty list, before
                // setupBanner logs the first ad.
                BossStatisticsUtils.getInstance().clearCache(501);
                setExpanded(true);
                // For example, one ad hides the indicator, while three ads show it.
                indicator.setVisibility(data.size() > 1 ? View.VISIBLE : View.GONE);
                setupBanner(data);
            } else {
                setExpanded(false);
            }
        }

        private void setupBanner(List<AdData> data) {
            // The page listener is only added further down, after the adapter is set, so the first
            // ad's display is logged here directly.
            BossStatisticsUtils.getInstance().logGgShow(501, data.get(0).getId());
            DravotecBannerAdapter adapter = new DravotecBannerAdapter(itemView.getContext(), data);
            bannerPager.setInterval(3000);
            bannerPager.setAutoScrollDurationFactor(4);
            bannerPager.setAdapter(adapter);
            indicator.setViewPager(bannerPager);
            bannerPager.startAutoScroll();
            // The listener from an earlier setup is removed before a new one is added.
            if (pageListener != null) {
                bannerPager.removeOnPageChangeListener(pageListener);
            }
            pageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions outside the list are ignored rather than causing an
                    // IndexOutOfBoundsException.
                    if (data != null && data.size() > position) {
                        String adId = data.get(position).getId();
                        BossStatisticsUtils.getInstance().logGgShow(501, adId);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            bannerPager.addOnPageChangeListener(pageListener);
        }

        /**
         * When the result is not a success nothing is bound, and because doFinally still marks the
         * state as loaded there is no retry.
         */
        public void loadAds(AdPresenter adPresenter) {
            if (loadState == STATE_IDLE) {
                loadState = STATE_LOADING;
                adPresenter.createAdFlowable(501)
                        .doFinally(() -> loadState = STATE_LOADED)
                        .subscribeWith(new YxSubscriber<YxHttpResult<List<AdData>>>() {
                            @Override
                            public void onResult(YxHttpResult<List<AdData>> result) {
                                if (result.isSuccess()) {
                                    List<AdData> data = result.getData();
                                    bindData(data);
                                }
                            }
                        });
            }
        }

        void setExpanded(boolean expanded) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // Zero height keeps the holder in the list but takes up no space.
            params.height = expanded ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            itemView.setLayoutParams(params);
        }
    }
}
