/*
 * Callback invoked with the Feed item that was selected.
 */
package com.allalix.hfs.score;

import com.allalix.yxrequest.feed.entity.Feed;

public interface OnJumpToFeedDetailsListener {
    void onFeedSelected(Feed item);
}
