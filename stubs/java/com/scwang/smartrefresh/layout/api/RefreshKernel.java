// Stand-in for SmartRefreshLayout's RefreshKernel (not served by any registry).
package com.scwang.smartrefresh.layout.api;

/** Handed to headers and footers so they can reach the layout that hosts them. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
