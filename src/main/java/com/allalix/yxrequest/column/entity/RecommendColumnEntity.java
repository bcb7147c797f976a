/*
 * Wraps a list of ColumnDetail as one Feed entry typed FEED_RECOMMEND_COLUMN at a fixed position
 * of 0. Unlike MyColumnEntity, its list can be replaced through setColumns.
 */
package com.allalix.yxrequest.column.entity;

import com.allalix.yxrequest.feed.entity.Feed;
import com.allalix.yxrequest.feed.enums.FeedCustomType;

import java.util.List;

public class RecommendColumnEntity implements Feed {
    private List<ColumnDetail> columns;

    public List<ColumnDetail> getColumns() { return columns; }
    public void setColumns(List<ColumnDetail> columns) { this.columns = columns; }

    /**
     * Always 0, whatever the list holds.
     */
    @Override
    public int getPosition() { return 0; }

    @Override
    public FeedCustomType getFeedType() { return FeedCustomType.FEED_RECOMMEND_COLUMN; }
}
