// Stand-in for SmartRefreshLayout's RefreshLayout (not served by any registry).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the load-more in progress; success tells the footer how it ended. */
    RefreshLayout finishLoadMore(boolean success);

    /** Ends the load-more in progress and stops further load-more. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Turns load-more on or off. */
    RefreshLayout setEnableLoadMore(boolean enabled);
}
