/*
 * Calls FeedTask against the seeded server, taking each result through await from Screens. It
 * checks the home feed, the recommended feeds and the CRM function card. It also checks that likes
 * are counted once per feed and that a favourite appears in the favourite page. Both tests share
 * server state: likeAndFavourite leaves f5001 back at 36 likes.
 */
package com.allalix.hfs.score;

import com.allalix.hfs.credit.Screens;
import com.allalix.yxrequest.feed.entity.FeedContent;
import com.allalix.yxrequest.feed.entity.FeedCrmContent;
import com.allalix.yxrequest.feed.enums.FeedCustomType;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedTaskTest extends Screens {

    /** The home feed carries the articles by type, and the CRM card comes as a function card at its position. */
    @Test
    public void homeFeedAndCrmCard() throws Exception {
        FeedTask task = new FeedTask();
        List<FeedContent> feeds = await(task.fetchFeedList()).getData().getList();
        assertEquals(3, feeds.size());
        // The seed's second home article is expected to be a video.
        assertEquals(FeedCustomType.FEED_VIDEO, feeds.get(1).getFeedType());
        assertEquals(2, await(task.fetchRecommendFeeds()).getData().getList().size());
        // The first CRM ad arrives as a function card placed at position 1 in the feed.
        FeedCrmContent.FunctionDiversion card = await(task.fetchCrmContent()).getData().getAds().get(0);
        assertEquals(FeedCustomType.FEED_FUNCTION, card.getFeedType());
        assertEquals(1, card.getPosition());
    }

    /** A like counts once and is taken back by unliking; a favourite shows in the favourite list. */
    @Test
    public void likeAndFavourite() throws Exception {
        FeedTask task = new FeedTask();
        assertTrue(await(task.updateLikeStatus("f5001", true)).isSuccess());
        // A second like of the same feed still succeeds, but the count rises only from 36 to 37,
        // not 38.
        assertTrue(await(task.updateLikeStatus("f5001", true)).isSuccess());
        assertEquals(37, await(task.fetchFeedList()).getData().getList().get(0).getLikeCount());
        // Unliking takes the count back to the seed's 36.
        await(task.updateLikeStatus("f5001", false));
        assertEquals(36, await(task.fetchFeedList()).getData().getList().get(0).getLikeCount());

        assertTrue(await(task.updateFavoriteStatus("f5003", true)).isSuccess());
        // Page type 0 with size 20 is expected to list the favourites, which here hold f5003
        // alone.
        List<FeedContent> favourites = await(task.fetchFeedPageByType(0, 20)).getData().getList();
        assertEquals(1, favourites.size());
        assertEquals("f5003", favourites.get(0).getFeedId());
    }
}
