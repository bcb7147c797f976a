/*
 * Builds the video card in the feed and opens its detail page. bindVideo fills the text through
 * bindData and gives the first preview clip to FeedItemVideo with the adapter position. It also
 * sets a card tap that highlights the title and starts FeedDetailActivity. pageType defaults to
 * the home page and goes into both the click statistics and the "type" extra of the intent. The
 * context can be replaced through setContext and is used for colors, the read icon and starting
 * the activity.
 */
package com.allalix.hfs.score.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.R;
import com.allalix.hfs.base.mutiAdapter.MultiTypeHelper;
import com.allalix.hfs.base.mutiAdapter.MultiViewHolder;
import com.allalix.hfs.score.FeedDetailActivity;
import com.allalix.hfs.score.FeedStatistics;
import com.allalix.hfs.score.OnJumpToFeedDetailsListener;
import com.allalix.hfs.score.enums.FeedPageType;
import com.allalix.hfs.score.video.FeedItemVideo;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.feed.entity.FeedContent;

public class FeedVideoHelper implements MultiTypeHelper {

    @NonNull
    @Override
    public MultiViewHolder createViewHolder(Context context, ViewGroup parent) {
        return new FeedItemVideoViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_feed_video_layout, parent, false), this);
    }

    /**
     * Static nested class, so it holds no reference to the helper beyond what the base holder
     * keeps.
     */
    public static class FeedItemVideoViewHolder extends MultiViewHolder<FeedContent> {

        private Context context;
        private TextView titleView;

        private final TextView feedTypeAliasView;
        private TextView readCountView;
        /**
         * Public so outside code can reach the player, for example to read or control playback.
         */
        public FeedItemVideo videoView;
        private View rootView;
        private OnJumpToFeedDetailsListener jumpListener;

        /**
         * Used in openDetail for the statistics call and as the code in the "type" extra.
         */
        private FeedPageType pageType = FeedPageType.PAGE_HOME;

        public void setPageType(FeedPageType pageType) {
            this.pageType = pageType;
        }

        public FeedItemVideoViewHolder(Context context, View itemView, MultiTypeHelper helper) {
            super(itemView,helper);
            this.context = context;
            titleView = itemView.findViewById(R.id.title);
            videoView = itemView.findViewById(R.id.video);
            feedTypeAliasView = itemView.findViewById(R.id.feed_type_alias_tv);
            readCountView = itemView.findViewById(R.id.feed_read_count_tv);
            rootView = itemView;
        }

        /**
         * 设置标题高亮（已读）
         */
        public void setTitleHighlighted(boolean isFeatured) {
            // Passing true gives color c07 and false gives c12; the color stays until the next
            // call, so recycled holders keep whatever was last set.
            if (isFeatured) {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.c07));
            } else {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.c12));
            }
        }

        public void setContext(Context context) {
            this.context = context;
        }

        /**
         * pos is passed through to the player unchanged along with the preview URL and image.
         */
        public void bindVideo(int pos, final FeedContent data) {
            bindData(data);
            // Only the first preview entry is played; with no previews the player is left without
            // a source or cover.
            if (!ListUtils.isEmpty(data.getPreviewUrls())) {
                FeedContent.PreviewUrlsBean previewVideo = data.getPreviewUrls().get(0);
                videoView.setVideoSource(pos, previewVideo.getUrl(), previewVideo.getImg());
            } else {
                videoView.setVideoSource(pos, null, null);
            }
            // The listener is replaced on every bind, so it always captures the data of the
            // current item and not a recycled one.
            rootView.setOnClickListener(v -> {
                setTitleHighlighted(true);
                openDetail(data);

            });
        }

        /**
         * Steps run in order: notify the jump listener if one is set, record statistics, then
         * start the detail screen. The listener therefore runs even though navigation follows.
         */
        private void openDetail(FeedContent data) {
            if (jumpListener != null) {
                jumpListener.onFeedSelected(data);
            }
            FeedStatistics.getInstance().onFeedClick(pageType, data, data.getFeedType());
            UmengEvent.onEvent(context, "feed_zt_syl");
            Intent intent = new Intent(context, FeedDetailActivity.class);
            intent.putExtra("url", data.getDetailUrl());
            intent.putExtra("feed_id", data.getFeedId());
            intent.putExtra("type", pageType.getCode());
            intent.putExtra("isCharge", data.isCharge());
            // The current playback time is turned into a String by concatenation before it is put
            // in the intent.
            intent.putExtra("feedVideoTime", "" + videoView.getCurrentTime());

            context.startActivity(intent);
        }

        @Override
        public void bindData(FeedContent data) {
            titleView.setText(data.getTitle());
            // The label is hidden when empty and shown again when the item has one.
            if (TextUtils.isEmpty(data.getFeedTypeAlias())) {
                feedTypeAliasView.setVisibility(View.GONE);
            } else {
                feedTypeAliasView.setVisibility(View.VISIBLE);
                feedTypeAliasView.setText(data.getFeedTypeAlias());
            }

            readCountView.setText(CommonUtils.formatCount(data.getReadCount()));
            // setCompoundDrawables uses the drawable's own bounds, so the bounds are set to its
            // minimum size first; without them the icon would have empty bounds.
            if (context != null) {
                Drawable drawableRead = ContextCompat.getDrawable(context, R.drawable.home_icon_read);
                drawableRead.setBounds(0, 0,drawableRead.getMinimumWidth(), drawableRead.getMinimumHeight());
                readCountView.setCompoundDrawables(drawableRead, null, null, null);
            }
        }

        public void setJumpListener(OnJumpToFeedDetailsListener jumpListener) {
            this.jumpListener = jumpListener;
        }
    }
}
