/*
 * Lists a column's articles with a cover, title, type icons, read count and a charge flag, and
 * gives titles of opened articles a different colour. setItems keeps the list both in the base
 * adapter and in articles, which binding reads from, and records a page view. Each bind reports an
 * exposure and installs a click handler. That handler reports the click, forwards the article to
 * OnFeedClickListener, then marks it read through onFeedSelected. readFeedIds holds the read
 * state: onFeedSelected adds to it and refreshes one row, and binding colours each title by
 * whether its feed id is in it.
 */
package com.allalix.hfs.column.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.allalix.hfs.R;
import com.allalix.hfs.R2;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.score.FeedStatistics;
import com.allalix.hfs.score.OnJumpToFeedDetailsListener;
import com.allalix.hfs.score.enums.FeedPageType;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.glide.GlideCustomCircleTransform;
import com.allalix.yxrequest.column.entity.ColumnDetail;
import com.allalix.yxrequest.feed.entity.Feed;

import java.util.ArrayList;
import java.util.List;

public class ColumnDetailAdapter extends BaseRecyclerAdapter implements OnJumpToFeedDetailsListener {

    private List<ColumnDetail.ArticleListBean> articles;
    /**
     * Feed ids of articles opened from this list; it is public, but a change made from outside
     * shows only when each affected row is bound again.
     */
    public List<String> readFeedIds = new ArrayList<>();
    private Context context;
    private OnFeedClickListener feedClickListener;

    public ColumnDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        // The raw list is kept by reference; every item must be a ColumnDetail.ArticleListBean, or
        // binding fails with a ClassCastException.
        this.articles = items;
        // Records a page view on every call, not once per screen.
        FeedStatistics.getInstance().onPageView(FeedPageType.PAGE_LMZY);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_column_content, parent, false);
        return new ViewHolder(view);
    }

    public void onBindItemViewHolder(ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        final ColumnDetail.ArticleListBean article = articles.get(position);
        final int index = position;
        // Runs on every bind, so a row scrolled back into view or refreshed by notifyItemChanged
        // is reported again.
        FeedStatistics.getInstance().onFeedExpose(FeedPageType.PAGE_LMZY, article, article.getFeedType());

        // The cover is center-cropped and then passed through GlideCustomCircleTransform, and
        // DiskCacheStrategy.ALL caches both the source and the transformed image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_score_video_default)
                .transforms(new Transformation[]{new CenterCrop(), new GlideCustomCircleTransform(context, 5.0F, 15)})
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // When the cover is empty no load runs, and the placeholder is shown instead.
        if (!TextUtils.isEmpty(article.getCover())) {
            GlideUtil.loadWithOptions(context, article.getCover(), viewHolder.mIvCover,
                    options);
        } else {
            // Clearing cancels any load still pending for this recycled view, so an earlier
            // article's cover cannot replace the placeholder later.
            Glide.with(context).clear(viewHolder.mIvCover);
            viewHolder.mIvCover.setImageResource(R.drawable.bg_score_video_default);
        }
        viewHolder.mTitle.setText(article.getTitle());
        if (article.getArticleType() == 1) {//普通文章
            viewHolder.mIvFeedIcon.setVisibility(View.GONE);
            viewHolder.mIvFeedType.setVisibility(View.GONE);
        } else if (article.getArticleType() == 2) {//音频
            viewHolder.mIvFeedIcon.setVisibility(View.VISIBLE);
            viewHolder.mIvFeedType.setVisibility(View.VISIBLE);
            viewHolder.mIvFeedIcon.setImageResource(R.drawable.lmzy_icon_yp);
            viewHolder.mIvFeedType.setImageResource(R.drawable.home_img_yp);
        } else if (article.getArticleType() == 3) {//视频
            viewHolder.mIvFeedIcon.setVisibility(View.VISIBLE);
            viewHolder.mIvFeedType.setVisibility(View.VISIBLE);
            viewHolder.mIvFeedIcon.setImageResource(R.drawable.lmzy_icon_sp);
            viewHolder.mIvFeedType.setImageResource(R.drawable.lmzy_tab_sp);
        }
        // When shielded, mFeedFavoriteCountTv is hidden for every article; otherwise it shows only
        // for charged articles.
        if (ShieldUtil.isShielded()) {
            viewHolder.mFeedFavoriteCountTv.setVisibility(View.GONE);
        } else {
            viewHolder.mFeedFavoriteCountTv.setVisibility(article.isCharge() ? View.VISIBLE : View.GONE);
        }
        viewHolder.mFeedTypeAliasTv.setText(CommonUtils.formatCount(article.getReadCount()));
        // Type 2 gets one icon and every other type, 1 and 3 included, gets the other; it is drawn
        // to the left of the formatted read count.
        Drawable feedTypeAliasDrawable = ContextCompat.getDrawable(context,
                article.getArticleType() == 2 ? R.drawable.home_icon_voice : R.drawable.home_icon_read);
        viewHolder.mFeedTypeAliasTv.setGravity(Gravity.CENTER_VERTICAL);
        viewHolder.mFeedTypeAliasTv.setCompoundDrawablesWithIntrinsicBounds(feedTypeAliasDrawable, null, null, null);

        viewHolder.setTitleHighlight(context, readFeedIds.contains(article.getFeedId()));

        viewHolder.itemView.setOnClickListener(v -> {
            // With no listener set, a tap does nothing at all: no event, no statistics and no read
            // marking.
            if (feedClickListener != null) {
                UmengEvent.onEvent(context, "feed_zt_syl");
                FeedStatistics.getInstance().onFeedClick(FeedPageType.PAGE_LMZY, article, article.getFeedType());
                feedClickListener.onClickFeedDetail(article);
                // The position must be stored before onFeedSelected, which reads it to refresh
                // this row; index is the bind-time position, for example 4 for the fifth row.
                article.setItemPosition(index);
                onFeedSelected(article);
            }
        });

        viewHolder.setJumpListener(this);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_cover)
        ImageView mIvCover;
        @BindView(R2.id.iv_feed_type)
        ImageView mIvFeedType;
        @BindView(R2.id.iv_feed_icon)
        ImageView mIvFeedIcon;
        @BindView(R2.id.rl_cover)
        RelativeLayout mRlCover;
        @BindView(R2.id.feed_type_alias_tv)
        TextView mFeedTypeAliasTv;
        @BindView(R2.id.feed_favorite_count_tv)
        TextView mFeedFavoriteCountTv;
        @BindView(R2.id.linearLayout)
        RelativeLayout mLinearLayout;
        @BindView(R2.id.title)
        TextView mTitle;

        private OnJumpToFeedDetailsListener jumpListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setTitleHighlight(Context context, boolean isRead) {
            if (isRead) {
                mTitle.setTextColor(ContextCompat.getColor(context, R.color.c07));
            } else {
                mTitle.setTextColor(ContextCompat.getColor(context, R.color.c12));
            }
        }

        public void setJumpListener(OnJumpToFeedDetailsListener listener) {
            this.jumpListener = listener;
        }
    }

    public interface OnFeedClickListener {
        /**
         * Receives the tapped article before it is marked read.
         */
        void onClickFeedDetail(ColumnDetail.ArticleListBean article);

    }

    @Override
    public void onFeedSelected(Feed feed) {
        // Only ArticleListBean feeds are tracked; any other Feed is ignored.
        if (!(feed instanceof ColumnDetail.ArticleListBean))
            return;
        ColumnDetail.ArticleListBean article = (ColumnDetail.ArticleListBean) feed;
        String id = article.getFeedId();
        // A duplicate id neither grows the list nor triggers a refresh, so this method stores each
        // id at most once.
        if (!readFeedIds.contains(id)) {
            readFeedIds.add(id);
            // Refreshes just that row; its rebind picks the read colour for the title.
            notifyItemChanged(article.getItemPosition());
        }
    }

    public void setOnFeedClickListener(OnFeedClickListener onFeedClickListener) {
        this.feedClickListener = onFeedClickListener;
    }

}
