/*
 * Feeds a RecyclerView with the mixed Feed list of the subscription page, choosing each row's
 * layout from the item's feed type code. onBindViewHolder passes every row to bindItem, which
 * casts the holder to the helper-specific type for that code and binds it. Content rows also
 * report an exposure and use this adapter as the jump listener. When a content item is opened,
 * onFeedSelected records its id and re-binds that row so its title highlight shows it as read.
 * Clicks on my-column rows come back through onColumnClick, which opens the column homepage.
 */
package com.allalix.hfs.feed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.allalix.hfs.base.mutiAdapter.MultiTypeAdapter;
import com.allalix.hfs.base.mutiAdapter.MultiTypeHelper;
import com.allalix.hfs.base.mutiAdapter.MultiViewHolder;
import com.allalix.hfs.column.ColumnHomepageActivity;
import com.allalix.hfs.column.adapter.ColumnMySubscribeAdapter;
import com.allalix.hfs.score.FeedStatistics;
import com.allalix.hfs.score.OnJumpToFeedDetailsListener;
import com.allalix.hfs.score.enums.FeedPageType;
import com.allalix.hfs.score.helper.ContentHelper;
import com.allalix.hfs.score.helper.FeedVideoHelper;
import com.allalix.hfs.score.helper.MyColumnHelper;
import com.allalix.hfs.score.helper.RecommendColumnHelper;
import com.allalix.log.LogUtils;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.column.entity.MyColumnEntity;
import com.allalix.yxrequest.column.entity.RecommendColumnEntity;
import com.allalix.yxrequest.feed.entity.Feed;
import com.allalix.yxrequest.feed.entity.FeedContent;
import com.allalix.yxrequest.feed.enums.FeedCustomType;

import java.util.ArrayList;
import java.util.List;

public class FeedMySubscribeAdapter extends MultiTypeAdapter implements ColumnMySubscribeAdapter.OnColumnClickListener , OnJumpToFeedDetailsListener {


    /**
     * Ids of content items the user has opened. bindItem turns membership into the title
     * highlight. onFeedSelected adds an id only if it is absent, so this class never stores
     * duplicates, and ids are never removed.
     */
    public List<String> readFeedIds= new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // All binding goes through bindItem, so every holder created by the registered helpers
        // must be a MultiViewHolder, or this cast fails.
        bindItem((MultiViewHolder) holder, position);
    }

    public FeedMySubscribeAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List items) {
        // A null or empty list is ignored: the current rows stay on screen, and no page view is
        // counted or refresh triggered.
        if (items == null || items.size() == 0) {
            return;
        }
        // The caller's list is stored by reference, not copied, so later addItems calls append
        // into that same list object.
        this.items = items;
        // One page view is counted for each non-empty full load.
        FeedStatistics.getInstance().onPageView(FeedPageType.PAGE_WDDY);
        notifyDataSetChanged();
    }

    @Override
    public void addItems(List items) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList();
        }
        // The count before appending gives the insert start. For example, with 10 rows and 5 new
        // items, notifyItemRangeInserted(10, 5) adds rows 10–14 without rebinding rows 0–9.
        int positionStart = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, items.size());
    }



    public void bindItem(MultiViewHolder holder, int position) {
        // The base binding runs first. The branch is then chosen by the same type code that picked
        // the helper for this row.
        super.onBindViewHolder(holder, position);
        // Every item must be a Feed. The content branches further cast it to FeedContent, so a
        // content-type code carried by any other Feed subclass throws ClassCastException.
        Feed feed = (Feed) this.items.get(position);
        int viewType = this.resolveViewType(position);
        if (viewType == FeedCustomType.FEED_MY_COLUMN.getCode()) {//专栏
            MyColumnHelper.MyColumnViewHolder holder1 = (MyColumnHelper.MyColumnViewHolder) holder;
            // The row is bound to the entity's column list, and this adapter receives its column
            // clicks through onColumnClick.
            holder1.bind(((MyColumnEntity) feed).getColumns());
            holder1.setClickListener(this);

        } else if (viewType == FeedCustomType.FEED_RECOMMEND_COLUMN.getCode()) {//推荐专栏
            RecommendColumnHelper.RecommendViewHolder columnHolder = (RecommendColumnHelper.RecommendViewHolder) holder;

            columnHolder.bind(((RecommendColumnEntity) feed).getColumns());
            // Clicks on recommended columns go to the holder's own helper, not to this adapter.
            columnHolder.setClickListener(columnHolder.getRecommendHelper());

        } else if (viewType == FeedCustomType.FEED_VIDEO.getCode()) {//视频
            // The exposure is reported on every bind, so a row scrolled out and back in is
            // reported again.
            FeedStatistics.getInstance().onFeedExpose(FeedPageType.PAGE_WDDY, feed, feed.getFeedType());
            FeedVideoHelper.FeedItemVideoViewHolder videoHolder = (FeedVideoHelper.FeedItemVideoViewHolder) holder;
            videoHolder.setPageType(FeedPageType.PAGE_WDDY);
            FeedContent content = (FeedContent) feed;
            // The current position is stored on the item so that onFeedSelected can refresh
            // exactly this row through notifyItemChanged.
            content.setItemPosition(position);
            videoHolder.bindVideo(position, content);
            videoHolder.setTitleHighlighted(readFeedIds.contains(content.getFeedId()));
            videoHolder.setJumpListener(this);
        } else if (viewType == FeedCustomType.FEED_VOICE.getCode()) {//音频
            FeedStatistics.getInstance().onFeedExpose(FeedPageType.PAGE_WDDY, feed, feed.getFeedType());
            FeedContent content = (FeedContent) feed;
            ContentHelper.ContentViewHolder contentViewHolder = (ContentHelper.ContentViewHolder) holder;
            contentViewHolder.setPageType(FeedPageType.PAGE_WDDY);
            content.setItemPosition(position);
            contentViewHolder.bindVoiceItem(content);
            contentViewHolder.setJumpListener(this);
            contentViewHolder.setTitleHighlight(readFeedIds.contains(content.getFeedId()));
        } else {//图文
            FeedStatistics.getInstance().onFeedExpose(FeedPageType.PAGE_WDDY, feed, feed.getFeedType());
            FeedContent content = (FeedContent) feed;
            ContentHelper.ContentViewHolder contentHolder = (ContentHelper.ContentViewHolder) holder;
            contentHolder.setPageType(FeedPageType.PAGE_WDDY);
            content.setItemPosition(position);
            contentHolder.bindReadItem(content);
            contentHolder.setJumpListener(this);
            contentHolder.setTitleHighlight(readFeedIds.contains(content.getFeedId()));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives a count of zero.
        return items == null || items.size() <= 0 ? 0 : items.size();
    }

    @Override
    public int resolveViewType(int position) {
        // The view type is the item's FeedCustomType code, which must match the key used in
        // registerHelper for the row to get a holder.
        return ((Feed) this.items.get(position)).getFeedType().getCode();
    }


    public <H> void registerHelper(FeedCustomType feedType, MultiTypeHelper helper) {
        // Helpers are keyed by the enum's integer code, the same value resolveViewType returns.
        super.registerHelper(feedType.getCode(), helper);
    }

    @Override
    public void onColumnClick(String column) {
        // Rapid repeat taps return early, so a burst of clicks opens the column page only once.
        if (CommonUtils.isFastClick()) {
            return;
        }
        LogUtils.logEvent("sy_wddy_wdlm_click");
        Intent intent = new Intent(context, ColumnHomepageActivity.class);
        // The clicked column's id is passed to ColumnHomepageActivity under the "columnId" extra.
        intent.putExtra("columnId", column);
        context.startActivity(intent);

    }

    @Override
    public void onFeedSelected(Feed feed) {
        // Only FeedContent items are tracked; selecting any other Feed does nothing.
        if (feed instanceof FeedContent) {
            FeedContent content = (FeedContent) feed;
            String feedId = content.getFeedId();
            // Only the first selection of an id adds it and re-binds the row at its stored item
            // position, so the highlight updates at once. Repeat selections change nothing.
            if (!readFeedIds.contains(feedId)) {
                readFeedIds.add(feedId);
                notifyItemChanged(content.getItemPosition());
            }
        }
    }

}
