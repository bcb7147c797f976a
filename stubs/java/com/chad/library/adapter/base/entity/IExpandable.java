// Stand-in for BaseRecyclerViewAdapterHelper's IExpandable (not served by any registry).
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the item; collapsing stops at the next item of the same or a higher level. */
    int getLevel();
}
