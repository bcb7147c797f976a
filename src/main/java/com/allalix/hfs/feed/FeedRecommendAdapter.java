/*
 * Binds the mixed Feed list of a feed page to a RecyclerView, picking each row's helper by the
 * item's feed type code. pageType 1 reports statistics as PAGE_TJ, and any other value as PAGE_RB.
 * bindItem handles live, FEED_FUDAO, history tip, function and content rows. Content rows report
 * an exposure and use this adapter as the jump listener. Live course clicks navigate through
 * ARouter to a course intro route, and the "more" action is forwarded to an optional
 * OnBusinessListener.
 */
package com.allalix.hfs.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.ad.AdPresenter;
import com.allalix.hfs.base.mutiAdapter.MultiTypeAdapter;
import com.allalix.hfs.base.mutiAdapter.MultiTypeHelper;
import com.allalix.hfs.base.mutiAdapter.MultiViewHolder;
import com.allalix.hfs.score.FeedStatistics;
import com.allalix.hfs.score.OnJumpToFeedDetailsListener;
import com.allalix.hfs.score.ScoreRecommendCourseAdapter;
import com.allalix.hfs.score.enums.FeedPageType;
import com.allalix.hfs.score.helper.ContentHelper;
import com.allalix.hfs.score.helper.FeedLiveHelper;
import com.allalix.hfs.score.helper.FeedVideoHelper;
import com.allalix.hfs.score.helper.FudaoHelper;
import com.allalix.hfs.score.helper.HistoryTipHelper;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.yxrequest.feed.entity.Feed;
import com.allalix.yxrequest.feed.entity.FeedContent;
import com.allalix.yxrequest.feed.enums.FeedCustomType;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

import java.util.ArrayList;
import java.util.List;

public class FeedRecommendAdapter extends MultiTypeAdapter implements OnJumpToFeedDetailsListener,
        ScoreRecommendCourseAdapter.OnCourseClickListener {


    /**
     * Given in the constructor and handed to FEED_FUDAO holders so they can load their ads on
     * bind.
     */
    private AdPresenter adPresenter;
    /**
     * May be null, in which case onCourseMore does nothing.
     */
    private OnBusinessListener businessListener;

    //业务接口
    public interface OnBusinessListener {
        /**
         * Called when the live row's "more" action fires and a listener is set.
         */
        void onCourseLoadMore();
    }
    /**
     * Ids of opened content items. Unlike the subscription adapter, onFeedSelected does not
     * refresh the row, so the highlight appears only the next time the row is bound.
     */
    public List<String > readFeedIds= new ArrayList<>();

    /**
     * A value of 1 selects PAGE_TJ; any other value selects PAGE_RB for both page views and
     * exposures.
     */
    private int pageType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MultiViewHolder) holder, position);
    }

    public FeedRecommendAdapter(Context context, AdPresenter presenter, int pageType) {
        super(context);
        this.adPresenter = presenter;
        this.pageType = pageType;
    }

    @Override
    public void setItems(List items) {
        // Only null is ignored. An empty list is accepted and replaces the rows, unlike in the
        // subscription adapter.
        if (items == null) {
            return;
        }
        // All video playback is released before the rows are swapped, so no video from the old
        // list keeps playing.
        GSYVideoManager.releaseAllVideos();
        this.items = items;
        if (pageType == 1) {
            FeedStatistics.getInstance().onPageView(FeedPageType.PAGE_TJ);
        } else {
            FeedStatistics.getInstance().onPageView(FeedPageType.PAGE_RB);
        }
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
        // Same insert math as a plain append: the old count is the first new position.
        int positionStart = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, items.size());
    }

    public void bindItem(MultiViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Feed feed = (Feed) this.items.get(position);
        int viewType = this.resolveViewType(position);

        //直播
        if (viewType == FeedCustomType.FEED_LIVE.getCode()) {
            FeedLiveHelper.LiveViewHolder liveViewHolder = (FeedLiveHelper.LiveViewHolder) holder;
            // The live row calls loadData on every bind, and this adapter receives its course
            // clicks and "more" action.
            liveViewHolder.loadData();
            liveViewHolder.setCourseClickListener(this);
        } else if (viewType == FeedCustomType.FEED_FUDAO.getCode()) {//辅导
            FudaoHelper.FudaoViewHolder fudaoViewHolder = (FudaoHelper.FudaoViewHolder) holder;
            // Each bind asks this row's holder to load ads through the shared AdPresenter.
            fudaoViewHolder.loadAds(adPresenter);
        } else if (viewType == FeedCustomType.FEED_HISTORY_TIP.getCode()) {
            HistoryTipHelper.HistoryViewHolder historyViewHolder = (HistoryTipHelper.HistoryViewHolder) holder;
        } else if (viewType == FeedCustomType.FEED_FUNCTION.getCode()) {//功能导流
            // Function rows use the holder's generic bind with the Feed item.
            holder.bind(feed);
        } else if (viewType == FeedCustomType.FEED_VIDEO.getCode()) {//视频
            FeedVideoHelper.FeedItemVideoViewHolder videoHolder = (FeedVideoHelper.FeedItemVideoViewHolder) holder;
            FeedContent content = (FeedContent) feed;
            // pageType picks the page both for the exposure report and for the holder, so the two
            // always agree.
            if (pageType == 1) {
                FeedStatistics.getInstance().onFeedExpose(FeedPageType.PAGE_TJ, feed, feed.getFeedType());
                videoHolder.setPageType(FeedPageType.PAGE_TJ);
            } else {
                FeedStatistics.getInstance().onFeedExpose(FeedPageType.PAGE_RB, feed, feed.getFeedType());
                videoHolder.setPageType(FeedPageType.PAGE_RB);
            }
            content.setItemPosition(position);
            videoHolder.bindVideo(position, content);
            videoHolder.setTitleHighlighted(readFeedIds.contains(content.getFeedId()));
            videoHolder.setJumpListener(this);
        } else if (viewType == FeedCustomType.FEED_VOICE.getCode()) {//音频
            ContentHelper.ContentViewHolder contentViewHolder = (ContentHelper.ContentViewHolder) holder;
            if (pageType == 1) {
                FeedStatistics.getInstance().onFeedExpose(FeedPageType.PAGE_TJ, feed, feed.getFeedType());
                contentViewHolder.setPageType(FeedPageType.PAGE_TJ);
            } else {
                FeedStatistics.getInstance().onFeedExpose(FeedPageType.PAGE_RB, feed, feed.getFeedType());
                contentViewHolder.setPageType(FeedPageType.PAGE_RB);
            }
            FeedContent content = (FeedContent) feed;
            // The position is stored for the item; here it is set before the voice item is bound.
            content.setItemPosition(position);
            contentViewHolder.bindVoiceItem(content);
            contentViewHolder.setTitleHighlight(readFeedIds.contains(content.getFeedId()));
            contentViewHolder.setJumpListener(this);
        } else {//图文
            // Any type code not matched above is bound as a read item and must be a FeedContent.
            FeedContent content = (FeedContent) feed;
            ContentHelper.ContentViewHolder contentHolder = (ContentHelper.ContentViewHolder) holder;
            if (pageType == 1) {
                FeedStatistics.getInstance().onFeedExpose(FeedPageType.PAGE_TJ, feed, feed.getFeedType());
                contentHolder.setPageType(FeedPageType.PAGE_TJ);
            } else {
                FeedStatistics.getInstance().onFeedExpose(FeedPageType.PAGE_RB, feed, feed.getFeedType());
                contentHolder.setPageType(FeedPageType.PAGE_RB);
            }
            contentHolder.bindReadItem(content);
            content.setItemPosition(position);
            contentHolder.setTitleHighlight(readFeedIds.contains(content.getFeedId()));
            contentHolder.setJumpListener(this);
        }
    }

    @Override
    public int resolveViewType(int position) {
        // Returns the FeedCustomType code, the same key registerHelper stores helpers under.
        return ((Feed) this.items.get(position)).getFeedType().getCode();
    }

    @Override
    public void onCourseClick(LiveSubjectInfo courseInfo) {
        // A different analytics event is sent depending on whether this is the student client.
        if (HfsApp.getInstance().isStudentClient()) {
            LogUtils.logEvent("sy_home_rmzb01_click");
        } else {
            UmengEvent.onEvent(context,"kf_sy_Bzbktj");
        }
        // Type 2 opens the combination course intro, and every other type opens the plain course
        // intro. Both routes pass the course id as "extra_courseid".
        if (courseInfo.getType() == 2) {
            ARouter.getInstance()
                    .build("/live/activity/combination_course_intro")
                    .withString("extra_courseid", courseInfo.getId())
                    .navigation();
        }else{
            ARouter.getInstance()
                    .build("/live/activity/course_intro")
                    .withString("extra_courseid", courseInfo.getId())
                    .navigation();
        }
        // The purchase path is tracked after navigation for every course click.
        BuyPathHelp.trackPage(context, "zb002");
    }

    @Override
    public void onCourseMore() {
        // The click event is logged only when a listener is present to handle it.
        if (businessListener != null) {
            LogUtils.logEvent("sy_home_rmzbmore_click");
            businessListener.onCourseLoadMore();
        }
    }

    public <H> void registerHelper(FeedCustomType feedType, MultiTypeHelper helper) {
        // Helpers are keyed by the enum's integer code.
        super.registerHelper(feedType.getCode(), helper);
    }

    public void setBusinessListener(OnBusinessListener listener) {
        // Replaces any earlier listener; passing null turns the "more" action off.
        this.businessListener = listener;
    }

    @Override
    public void onFeedSelected(Feed feed) {
        // Only FeedContent ids are recorded; a repeat id is not added again.
        if(feed instanceof  FeedContent){
            FeedContent content= (FeedContent) feed;
            String feedId= content.getFeedId();
            if(!readFeedIds.contains(feedId)){
                readFeedIds.add(feedId);
            }
        }
    }
}
