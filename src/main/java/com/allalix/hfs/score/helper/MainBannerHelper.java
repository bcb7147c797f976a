/*
 * Builds the ad banner row of a multi-type list and keeps the newest view holder so the host can
 * pause and resume its auto-play. createBannerViewHolder inflates the row and stores the context
 * in the helper; the holder then reads that context to size the banner, load images and open ads.
 * bind wraps each AdData in a MainData for XBanner, or uses one placeholder entry when the list is
 * empty or null. A placeholder click asks the MainTabListener for tab 2, a real click opens the
 * ad, and image failures and page selections report statistics under the code 101.
 */
package com.allalix.hfs.score.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.stx.xhb.xbanner.XBanner;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.hfs.base.mutiAdapter.MultiTypeHelper;
import com.allalix.hfs.base.mutiAdapter.MultiViewHolder;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.log.LogUtils;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ListUtils;
import com.allalix.utils.glide.GlideCustomCircleTransform;
import com.allalix.yxrequest.config.entity.AdData;

import java.util.ArrayList;
import java.util.List;

public class MainBannerHelper implements MultiTypeHelper {

	private Context context;
	/**
	 * Only the most recently created holder; pauseBanner and resumeBanner reach that one alone and
	 * do nothing before any holder exists.
	 */
	private BannerViewHolder bannerHolder;

	@Override
	public MultiViewHolder createViewHolder(Context context, ViewGroup parent) {
		return createBannerViewHolder(context, parent);
	}

	public BannerViewHolder createBannerViewHolder(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_score_item_ad, parent, false);
		// Must be set before the holder is built: the holder's constructor reads this field to
		// compute the banner height.
		this.context = context;
		bannerHolder = new BannerViewHolder(view, this);
		return bannerHolder;
	}

	public void pauseBanner() {
		if (bannerHolder != null) {
			bannerHolder.pauseBanner();
		}
	}

	public void resumeBanner() {
		if (bannerHolder != null) {
			bannerHolder.resumeBanner();
		}
	}

	public class BannerViewHolder extends MultiViewHolder<List<AdData>> {

		private XBanner banner;
		/**
		 * Null until setTabListener is called; the chainable setter returns the holder.
		 */
		MainTabListener tabListener;

		public BannerViewHolder setTabListener(MainTabListener tabListener) {
			this.tabListener = tabListener;
			return this;
		}

		public BannerViewHolder(View itemView, MultiTypeHelper helper) {
			super(itemView, helper);
			banner = (XBanner) itemView.findViewById(R.id.banner);
			// Height is 40% of the screen width minus two 14dp margins; for a 1080 px screen where
			// dp2px(14f) gives 42, (1080 - 84) * 0.4 = 398.4, truncated to 398 px.
			banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					(int) ((CommonUtils.getScreenWidth(context) - CommonUtils.dp2px(14f) * 2) * 0.4)));
			setupBanner(banner);
		}

		/**
		 * 暂停轮播
		 */
		public void pauseBanner() {
			if(banner!=null){
				banner.stopAutoPlay();
			}
		}


		/**
		 * 继续轮播
		 */
		public void resumeBanner() {
			if(banner!=null){
				banner.startAutoPlay();
			}
		}

		private void setupBanner(XBanner banner) {
			// Placeholder entries have no AdData, so a placeholder click with no tab listener
			// falls to openAd(null), which returns at once.
			banner.setOnItemClickListener((banner1, model, view, position) -> {
				if (model instanceof MainData) {
					MainData mainData = (MainData) model;
					if (mainData.isNoData() && tabListener != null) {
						tabListener.onTabSelected(2);
					} else {
						openAd(((MainData) model).getAdData());
					}
				}
			});
			// Placeholders show the bundled banner drawable; real entries load the picture URL
			// with a centre crop plus the rounded transform and full disk caching. An entry whose
			// AdData is null starts no load.
			banner.loadImage((xBanner, model, view, position) -> {
				ImageView imageView = (ImageView) view;
				if (model instanceof MainData) {
					MainData bannerMData = (MainData) model;
					if (bannerMData.isNoData()) {
						GlideUtil.loadWithPlaceholder(context, "", R.drawable.home_banner, imageView);
					} else {
						AdData adData = bannerMData.getAdData();
						if (adData != null) {
							RequestOptions options = new RequestOptions()
									.placeholder(R.drawable.bg_score_video_default)
									.transforms(new CenterCrop(),
											new GlideCustomCircleTransform(context, 4.0F, 15))
									.diskCacheStrategy(DiskCacheStrategy.ALL);
							// The listener reports a failed picture load for this ad under slot
							// code 101.
							GlideUtil.loadObjectWithOptionsAndListener(context, adData.getPicUrl(),
									imageView, options, new BannerRequestListener(101, adData));
						}
					}
				}
			});
		}

		@Override
		public void bind(List<AdData> object) {
			List<MainData> items = new ArrayList<>();
			if(ListUtils.isEmpty(object)){
				MainData bannerMData = new MainData();
				bannerMData.setNoData(true);
				items.add(bannerMData);
			}else{
				for (AdData data : object) {
					items.add(new MainData(data));
				}
			}
			// Auto-play only with two or more ads; an empty or null list yields one placeholder
			// page that stays still.
			banner.setAutoPlayAble(object != null && object.size() > 1);
			banner.setIsClipChildrenMode(true);
			banner.setBannerData(R.layout.banner, items);
			// A new listener is set on every bind and captures this bind's items, so positions are
			// checked against the current data.
			banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					// Ignores positions past the end of this bind's items.
					if (items == null || items.size() <= position) {
						return;
					}
					// Placeholder pages carry no AdData, so only real ads log a show event.
					if (items.get(position).getAdData() != null) {
						String id = items.get(position).getAdData().getId();
						BossStatisticsUtils.getInstance().logGgShow(101,id);
					}

				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}

		/**
		 * Records the click in statistics, an event log and a per-ad counter in preferences, then
		 * asks the app's intent helper for a target; a null intent launches nothing.
		 */
		private void openAd(AdData bannerMData) {
			if (bannerMData == null) {
				return;
			}
			BossStatisticsUtils.logGgClick(bannerMData.getId());
			LogUtils.logEvent("sc_home_banner_click");
			HfsCommonPref.countAdClick(bannerMData.getId());
			Intent intent = HfsApp.getInstance().getIntentHelp().createAdIntent(context, bannerMData);
			if (intent != null) {
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Glide listener that reports failed banner image loads; position holds the slot code given by
	 * the caller, here always 101.
	 */
	public static class BannerRequestListener implements RequestListener<Drawable> {
		private int position;
		private AdData adData;

		public BannerRequestListener(int position, AdData adData) {
			this.position = position;
			this.adData = adData;
		}

		@Override
		public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
			BossStatisticsUtils.getInstance().logGgShowFailDetail(position, adData.getId(), 2);
			// Returning false lets Glide go on and update the target itself, so the placeholder
			// setup still applies.
			return false;
		}

		@Override
		public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
			// False leaves drawing the loaded image to Glide.
			return false;
		}
	}

	public interface MainTabListener {

		void onTabSelected(int index);
	}

	/**
	 * One-page pager adapter whose single page shows the bundled banner image and asks the
	 * listener for tab 2 when tapped.
	 */
	private class PlaceAdapter extends PagerAdapter {

		public PlaceAdapter(Context context, MainTabListener listener) {
			this.context = context;
			this.tabListener = listener;
		}

		Context context;
		MainTabListener tabListener;

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages are the ImageViews returned by instantiateItem, so the object can be removed
			// as a View.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			GlideUtil.loadWithPlaceholder(context, "", R.drawable.home_banner,
					imageView);
			imageView.setOnClickListener(v -> {
				if (tabListener != null) {
					tabListener.onTabSelected(2);
				}
			});
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return imageView;
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself, so identity is the match.
			return view == object;
		}
	}

}
