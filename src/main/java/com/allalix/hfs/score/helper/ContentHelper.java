/*
 * Inflates and binds feed list rows for a multi-type adapter: the helper creates a
 * ContentViewHolder, which fills the title, cover, type alias and read count from a FeedContent
 * and sends taps to FeedDetailActivity or ColumnHomepageActivity. The page type and jump listener
 * are read only when a tap happens, so setPageType and setJumpListener affect later taps without a
 * rebind. The page type defaults to PAGE_HOME and is passed both to FeedStatistics and as the
 * detail intent's type code. bindReadItem and bindVoiceItem run bindData first and then change
 * icons, so their changes override the plain binding.
 */
package com.allalix.hfs.score.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.hfs.base.mutiAdapter.MultiTypeHelper;
import com.allalix.hfs.base.mutiAdapter.MultiViewHolder;
import com.allalix.hfs.column.ColumnHomepageActivity;
import com.allalix.hfs.score.FeedDetailActivity;
import com.allalix.hfs.score.FeedStatistics;
import com.allalix.hfs.score.OnJumpToFeedDetailsListener;
import com.allalix.hfs.score.enums.FeedPageType;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.VerticalImageSpan;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.glide.GlideCustomCircleTransform;
import com.allalix.yxrequest.feed.entity.FeedContent;

public class ContentHelper implements MultiTypeHelper{
    @NonNull
    @Override
    public MultiViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
       return createViewHolder(context,parent);
    }

    /**
     * Inflates with attachToRoot false, so the adapter, not the inflater, adds the view to parent;
     * the helper passes itself to the holder as its MultiTypeHelper.
     */
    @NonNull
    public ContentViewHolder createViewHolder(Context context, ViewGroup parent) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.item_feed_content, parent, false);
        return new ContentViewHolder(context,convertView,this);
    }
    public static class ContentViewHolder extends MultiViewHolder<FeedContent>{
        TextView titleView;
        TextView feedTypeAliasView;
        TextView readCountView;
        ImageView coverView;
        ImageView feedTypeIconView;
        ImageView feedIconView;
        /**
         * Used until setPageType is called; openFeedDetail reads it on each tap.
         */
        private FeedPageType pageType = FeedPageType.PAGE_HOME;
        private Context context;
        private OnJumpToFeedDetailsListener jumpListener;

        public ContentViewHolder(Context context,View v,MultiTypeHelper adapter) {
            super(v,adapter);
            this.context = context;
            titleView = v.findViewById(R.id.title);
            feedTypeAliasView = v.findViewById(R.id.feed_type_alias_tv);
            readCountView = v.findViewById(R.id.feed_read_count_tv);
            coverView = v.findViewById(R.id.iv_cover);
            feedTypeIconView = v.findViewById(R.id.iv_feed_type);
            feedIconView = v.findViewById(R.id.iv_feed_icon);
        }

        /**
         * A tap calls this with true, and bindData does not reset the color, so a reused holder
         * keeps c07 until a caller passes false.
         */
        public void setTitleHighlight(boolean isHighlight){
            if (isHighlight){
                titleView.setTextColor(ContextCompat.getColor(context,R.color.c07));
            }else {
                titleView.setTextColor(ContextCompat.getColor(context,R.color.c12));
            }
        }

        public void setPageType(FeedPageType type){
            this.pageType = type;
        }

        @Override
        public void bindData(FeedContent feed) {
            // The lambda captures this feed, so each rebind replaces the listener with one for the
            // new item.
            itemView.setOnClickListener((view) -> {
                setTitleHighlight(true);
                // In homework mode every tap opens the detail page. Otherwise a non-member tapping
                // a charged feed with payStatus 2 goes to the column: for example, isCharge true,
                // member false and status 2 opens the column, while a member tapping the same feed
                // opens the detail page.
                if (HfsCommonPref.isHomeworkMode()) {
                    openFeedDetail(feed);
                } else {
                    // unpaid charged feeds lead to their column page
                    if (feed.isCharge() && !HfsCommonPref.isMember() && feed.getPayStatus() == 2) {
                        openColumn(feed);
                    } else {
                        openFeedDetail(feed);
                    }
                }
            });

            // A null or empty cover hides the image view. Otherwise the cover loads with a
            // placeholder, a center crop followed by GlideCustomCircleTransform, and full disk
            // caching.
            if (TextUtils.isEmpty(feed.getCover())) {
                coverView.setVisibility(View.GONE);
            } else {
                coverView.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.bg_score_video_default)
                        .transforms(new Transformation[]{new CenterCrop(), new GlideCustomCircleTransform(context, 4.0F, 15)})
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (!TextUtils.isEmpty(feed.getCover())) {
                    GlideUtil.loadImage(context, feed.getCover(), coverView, options);
                }
            }

            titleView.setText(feed.getTitle());
            if (TextUtils.isEmpty(feed.getFeedTypeAlias())) {
                feedTypeAliasView.setVisibility(View.GONE);
            } else {
                feedTypeAliasView.setVisibility(View.VISIBLE);
                feedTypeAliasView.setText(feed.getFeedTypeAlias());
            }

            // Only the text is set here; the icon beside the count comes from bindReadItem or
            // bindVoiceItem.
            readCountView.setText(CommonUtils.formatReadCount(feed.getReadCount()));
        }

        /**
         * Binds normally, then puts the read icon to the left of the count. Bounds are set to the
         * drawable's minimum size because setCompoundDrawables, unlike the intrinsic-bounds
         * variant, draws with the bounds the drawable already has.
         */
        public void bindReadItem(FeedContent feed) {
            bindData(feed);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.home_icon_read);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            readCountView.setCompoundDrawables(drawable, null, null, null);
        }

        /**
         * Binds normally, then swaps in the voice icons. The title is replaced with the tagged
         * version only when shouldShowVoiceTag holds; otherwise bindData's plain title stays.
         */
        public void bindVoiceItem(FeedContent feed) {
            bindData(feed);
            feedIconView.setBackgroundResource(R.drawable.lmzy_icon_yp);
            feedTypeIconView.setImageResource(R.drawable.home_img_yp);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.home_icon_voice);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            readCountView.setCompoundDrawables(drawable, null, null, null);
            if (shouldShowVoiceTag(feed)) {
                setTitleWithIcon(feed.getTitle(), titleView);
            }
        }

        /**
         * True only on the parent client, for a feed that is not charged and whose article type is
         * 2.
         */
        private boolean shouldShowVoiceTag(FeedContent feed) {
            return HfsApp.getInstance().isParentClient() && !feed.isCharge() && feed.getArticleType() == 2;
        }

        /**
         * Prepends one space and covers index 0 to 1 with an image span, so the icon replaces the
         * space before the title, with 6dp of spacing.
         */
        private void setTitleWithIcon(String title, TextView titleView) {
            SpannableString spannableString = new SpannableString(" " + title);
            VerticalImageSpan imgSpan = new VerticalImageSpan(context, R.drawable.home_img_st);
            imgSpan.setSpacing(CommonUtils.dp2px(6.0F));
            spannableString.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            titleView.setText(spannableString);
        }
        /**
         * Notifies the listener if one is set and records the click with the page type and feed
         * type. It then starts FeedDetailActivity with the detail URL, feed id, page code and
         * charge flag as extras.
         */
        private void openFeedDetail(FeedContent feed) {
            if (jumpListener != null) {
                jumpListener.onFeedSelected(feed);
            }

            FeedStatistics.getInstance().onFeedClick(pageType, feed, feed.getFeedType());
            UmengEvent.onEvent(context, "feed_zt_syl");
            Intent intent = new Intent(context, FeedDetailActivity.class);
            intent.putExtra("url", feed.getDetailUrl());
            intent.putExtra("feed_id", feed.getFeedId());
            intent.putExtra("type", pageType.getCode());
            intent.putExtra("isCharge", feed.isCharge());
            if (feed.getArticleType() == 3) {
                intent.putExtra("isCharge", feed.isCharge());
            }
            context.startActivity(intent);
        }

        /**
         * Opens the homepage for this feed's column id and sets isChargeFeed to true; unlike
         * openFeedDetail, this path records no FeedStatistics click or Umeng event.
         */
        private void openColumn(FeedContent feed) {
            if (jumpListener != null) {
                jumpListener.onFeedSelected(feed);
            }

            String columnId = feed.getColumnId();
            Intent intent = new Intent(context, ColumnHomepageActivity.class);
            intent.putExtra("columnId", columnId);
            intent.putExtra("isChargeFeed", true);
            context.startActivity(intent);
        }

        /**
         * May stay null; both open methods then skip the callback.
         */
        public void setJumpListener(OnJumpToFeedDetailsListener listener) {
            this.jumpListener = listener;
        }
    }
}
