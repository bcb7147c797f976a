/*
 * Lists FeedContent entries as rows with a cover, title, type alias, read count and type icons,
 * and opens either a feed detail screen or a column homepage on tap. The listType given at
 * construction picks the FeedPageType under which page views, exposures and clicks are reported to
 * FeedStatistics. setItems must run before any bind, because bindItemViewHolder reads feedList and
 * setItems is the only place that sets it. The ViewHolder's views are filled by ButterKnife when
 * the holder is built.
 */
package com.allalix.user.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.column.ColumnHomepageActivity;
import com.allalix.hfs.score.FeedDetailActivity;
import com.allalix.hfs.score.FeedStatistics;
import com.allalix.hfs.score.enums.FeedPageType;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.VerticalImageSpan;
import com.allalix.user.R;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.glide.GlideCustomCircleTransform;
import com.allalix.yxrequest.feed.entity.FeedContent;

import java.util.List;

public class ReadNewAdapter extends BaseRecyclerAdapter {

    private Context context;

    /**
     * Values 1 to 4 select the favorite, praise, share and history page types in setItems; any
     * other value keeps PAGE_HOME.
     */
    private int listType;

    private FeedPageType pageType = FeedPageType.PAGE_HOME;

    /**
     * The same list given to the base adapter, kept with its element type so bind can read
     * FeedContent without a cast.
     */
    private List<FeedContent> feedList;

    public ReadNewAdapter(Context context, int listType) {
        super(context);
        this.context = context;
        this.listType = listType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        this.feedList = items;
        // Example: listType 3 gives PAGE_SHARE; listType 0 matches no case and leaves pageType at
        // PAGE_HOME.
        switch (listType) {
            case 1:
                pageType = FeedPageType.PAGE_FAVORITE;
                break;
            case 2:
                pageType = FeedPageType.PAGE_PRAISE;
                break;
            case 3:
                pageType = FeedPageType.PAGE_SHARE;
                break;
            case 4:
                pageType = FeedPageType.PAGE_HISTORY;
                break;
            default:
                break;
        }
        // Each call reports a page view, so replacing the items counts as a new view of the page.
        FeedStatistics.getInstance().onPageView(pageType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_content, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final FeedContent content = feedList.get(position);
        // Exposure is reported on every bind, so a row that scrolls out and back in is reported
        // again.
        FeedStatistics.getInstance().onFeedExpose(pageType, content, content.getFeedType());
        // 根据是否付费区分处理点击事件
        holder.itemView.setOnClickListener(v -> {
            // On this client type every tap opens the detail screen, whatever the payment flags.
            if (HfsCommonPref.isStudentClient3()) {
                openDetail(content);
            } else {
                // The column homepage opens only when the feed is charged, the student is not
                // free, and payStatus is exactly 2; every other case opens the detail screen.
                if (content.isCharge() && !HfsCommonPref.isStudentFree() && content.getPayStatus() == 2) {
                    openColumn(content);
                } else {
                    openDetail(content);
                }
            }
        });

        // 显示title的本地图标
        if (showTitleIcon(content)) {
            // A title icon is shown only for non-charged voice feeds on the parent client; see
            // showTitleIcon.
            setTitleWithIcon(content.getTitle(), holder.mTitle);
        } else {
            holder.mTitle.setText(content.getTitle());
        }
        // Reset on every bind so a reused holder shows the default typeface.
        holder.mTitle.setTypeface(Typeface.DEFAULT);

        if (TextUtils.isEmpty(content.getFeedTypeAlias())) {
            holder.mFeedTypeAliasTv.setVisibility(View.GONE);
        } else {
            holder.mFeedTypeAliasTv.setVisibility(View.VISIBLE);
            holder.mFeedTypeAliasTv.setText(content.getFeedTypeAlias());
        }

        // The drawable is chosen per row: articleType 2 gets the voice icon and every other type
        // gets the read icon.
        holder.mFeedReadCountTv.setText(CommonUtils.formatCount(content.getReadCount()));
        Drawable drawable = ContextCompat.getDrawable(context, content.getArticleType() == 2 ? R.drawable.home_icon_voice : R.drawable.home_icon_read);
        holder.mFeedReadCountTv.setGravity(Gravity.CENTER_VERTICAL);
        holder.mFeedReadCountTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // Rows get a placeholder, a center crop followed by GlideCustomCircleTransform, and disk
        // caching of all data.
        RequestOptions options = new RequestOptions()
                .placeholder(com.allalix.hfs.R.drawable.bg_score_video_default)
                .transforms(new CenterCrop(), new GlideCustomCircleTransform(context,
                        5, 15))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // With an empty cover no load is started; any earlier image or pending load is cleared
        // instead.
        if (!TextUtils.isEmpty(content.getCover())) {
            GlideUtil.loadWithOptions(context, content.getCover(), holder.mIvCover, options);
        } else {
            Glide.with(context).clear(holder.mIvCover);
            holder.mIvCover.setImageResource(com.allalix.hfs.R.drawable.bg_score_video_default);
        }

        // Type 1 hides both icons, type 2 shows the voice pair and type 3 shows the video pair;
        // other types leave both icons unchanged.
        if (content.getArticleType() == 1) {
            holder.mIvFeedIcon.setVisibility(View.GONE);
            holder.mIvFeedType.setVisibility(View.GONE);

        } else if (content.getArticleType() == 2) {
            holder.mIvFeedIcon.setVisibility(View.VISIBLE);
            holder.mIvFeedType.setVisibility(View.VISIBLE);

            holder.mIvFeedIcon.setImageResource(R.drawable.lmzy_icon_yp);
            holder.mIvFeedType.setImageResource(R.drawable.home_img_yp);

        } else if (content.getArticleType() == 3) {
            holder.mIvFeedIcon.setVisibility(View.VISIBLE);
            holder.mIvFeedType.setVisibility(View.VISIBLE);

            holder.mIvFeedIcon.setImageResource(R.drawable.lmzy_icon_sp);
            holder.mIvFeedType.setImageResource(R.drawable.lmzy_tab_sp);
        }
    }

    /**
     * The annotated fields are filled when the constructor calls ButterKnife.bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.allalix.hfs.R.id.iv_cover)
        ImageView mIvCover;
        @BindView(com.allalix.hfs.R.id.iv_feed_type)
        ImageView mIvFeedType;
        @BindView(com.allalix.hfs.R.id.iv_feed_icon)
        ImageView mIvFeedIcon;
        @BindView(com.allalix.hfs.R.id.rl_cover)
        RelativeLayout mRlCover;
        @BindView(com.allalix.hfs.R.id.feed_type_alias_tv)
        TextView mFeedTypeAliasTv;
        @BindView(com.allalix.hfs.R.id.feed_read_count_tv)
        TextView mFeedReadCountTv;
        @BindView(com.allalix.hfs.R.id.linearLayout)
        RelativeLayout mLinearLayout;
        @BindView(com.allalix.hfs.R.id.title)
        TextView mTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Records both the analytics event and a FeedStatistics click before starting
     * FeedDetailActivity; the "type" extra carries the code of this list's page type.
     */
    private void openDetail(FeedContent content) {
        UmengEvent.onEvent(context, "feed_zt_syl");
        FeedStatistics.getInstance().onFeedClick(pageType, content, content.getFeedType());
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra("url", content.getDetailUrl());
        intent.putExtra("feed_id", content.getFeedId());
        intent.putExtra("isCharge", content.isCharge());
        intent.putExtra("type", pageType.getCode());
        // Only type 3 feeds add feedVideoTime, passed as the string "0".
        if (content.getArticleType() == 3) {
            intent.putExtra("feedVideoTime", "0");
        }
        context.startActivity(intent);
    }

    /**
     * Passes the feed's column id with isChargeFeed set to true; unlike openDetail, no click
     * statistics are recorded on this path.
     */
    private void openColumn(FeedContent content) {
        String columnId = content.getColumnId();
        Intent intent = new Intent(context, ColumnHomepageActivity.class);
        intent.putExtra("columnId", columnId);
        intent.putExtra("isChargeFeed", true);
        context.startActivity(intent);
    }

    /**
     * True only when all three hold: parent client, not charged, and articleType 2.
     */
    private boolean showTitleIcon(FeedContent content) {
        return HfsApp.getInstance().isParentClient()
                && !content.isCharge()
                && content.getArticleType() == 2;
    }

    private void setTitleWithIcon(String title, TextView tvTitle) {
        // The leading space is a slot for the icon; for title "Abc" the text becomes " Abc" and
        // the span covers index 0 to 1, the space only.
        SpannableString spannableString = new SpannableString(" " + title);
        VerticalImageSpan span = new VerticalImageSpan(context, com.allalix.hfs.R.drawable.home_img_st);
        // The margin is given as 6 dp and converted to pixels before it is applied to the span.
        span.setMargin(CommonUtils.dp2px(6.0F));
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvTitle.setText(spannableString);
    }
}
