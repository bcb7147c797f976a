/*
 * Keeps a snapshot of feed entries in feed_hot_content_table as FeedHotContentDb entities. The
 * list is written whole, cleared whole, and read back whole, with no filter on any column. A
 * prepared INSERT OR REPLACE binds nine properties by position, and a shared compiled DELETE
 * empties the table. A query rebuilds each entity through its nine-argument constructor. Writes
 * run inside transactions on the RoomDatabase given to the constructor, and each acquired
 * statement or cursor is released in finally.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.FeedHotContentDb;

import java.util.ArrayList;
import java.util.List;

public class FeedHotContentDao_Impl implements FeedHotContentDao {
    private final RoomDatabase database;
    /**
     * Compiled once. Bind positions 1 to 9 in bind must follow the column order in createQuery.
     */
    private final EntityInsertionAdapter<FeedHotContentDb> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public FeedHotContentDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FeedHotContentDb>(database) {
            @Override
            public String createQuery() {
                // SQLite replaces any existing row that clashes on a primary key or unique
                // constraint, so writing the same entry twice leaves one row holding the newer
                // values.
                return "INSERT OR REPLACE INTO `feed_hot_content_table`(`feedId`,`title`,`feedTypeAlias`,`readCount`,`likeCount`,`favoriteCount`,`forwardCount`,`cover`,`detailUrl`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FeedHotContentDb value) {
                // Absent properties become SQL NULL. The five strings use bindString, and the four
                // Long counts use bindLong.
                if (value.getFeedId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFeedId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getFeedTypeAlias() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFeedTypeAlias());
                }
                // Each Long count is checked for null before longValue, since unboxing a null
                // would throw.
                if (value.getReadCount() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getReadCount().longValue());
                }
                if (value.getLikeCount() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getLikeCount().longValue());
                }
                if (value.getFavoriteCount() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getFavoriteCount().longValue());
                }
                if (value.getForwardCount() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getForwardCount().longValue());
                }
                if (value.getCover() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCover());
                }
                if (value.getDetailUrl() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDetailUrl());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Unconditional delete that empties the whole table.
                return "DELETE FROM feed_hot_content_table";
            }
        };
    }

    @Override
    public List<Long> insertFeedHotContents(List<FeedHotContentDb> feedHotContents) {
        // The list is inserted in one transaction, so either every entity is written or, on
        // failure, none from this call remain.
        this.database.beginTransaction();
        try {
            // One row id per entity, in list order. An empty list gives an empty result.
            List<Long> insertedIds = this.insertionAdapter.insertAndReturnIdsList(feedHotContents);
            // Marking success before endTransaction is what commits. Without it, the finally block
            // would roll back.
            this.database.setTransactionSuccessful();
            return insertedIds;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAllFeedHotContents() {
        // The statement is taken before the transaction begins and returned in finally after
        // endTransaction, even when execution throws.
        SupportSQLiteStatement stmt = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            // The removed-row count is ignored because the method is void.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(stmt);
        }
    }

    @Override
    public List<FeedHotContentDb> getAllFeedHotContents() {
        // Zero placeholders, so no arguments are bound before the query runs.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM feed_hot_content_table", 0);
        Cursor _cursor = this.database.query(_statement);
        try {
            // Column indexes are found once before the loop. A missing column throws here rather
            // than producing wrong values.
            int _cursorIndexOfFeedId = _cursor.getColumnIndexOrThrow("feedId");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfFeedTypeAlias = _cursor.getColumnIndexOrThrow("feedTypeAlias");
            int _cursorIndexOfReadCount = _cursor.getColumnIndexOrThrow("readCount");
            int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeCount");
            int _cursorIndexOfFavoriteCount = _cursor.getColumnIndexOrThrow("favoriteCount");
            int _cursorIndexOfForwardCount = _cursor.getColumnIndexOrThrow("forwardCount");
            int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
            int _cursorIndexOfDetailUrl = _cursor.getColumnIndexOrThrow("detailUrl");
            // Capacity equals the row count, and an empty table returns an empty list.
            List<FeedHotContentDb> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Long _tmpReadCount;
                Long _tmpLikeCount;
                Long _tmpFavoriteCount;
                Long _tmpForwardCount;
                // getString yields null for NULL text, so these columns need no isNull check.
                String _tmpFeedId = _cursor.getString(_cursorIndexOfFeedId);
                String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                String _tmpFeedTypeAlias = _cursor.getString(_cursorIndexOfFeedTypeAlias);
                // isNull guards each count because getLong cannot return NULL, so a NULL likeCount
                // is kept as null instead of a number.
                if (_cursor.isNull(_cursorIndexOfReadCount)) {
                    _tmpReadCount = null;
                } else {
                    _tmpReadCount = Long.valueOf(_cursor.getLong(_cursorIndexOfReadCount));
                }
                if (_cursor.isNull(_cursorIndexOfLikeCount)) {
                    _tmpLikeCount = null;
                } else {
                    _tmpLikeCount = Long.valueOf(_cursor.getLong(_cursorIndexOfLikeCount));
                }
                if (_cursor.isNull(_cursorIndexOfFavoriteCount)) {
                    _tmpFavoriteCount = null;
                } else {
                    _tmpFavoriteCount = Long.valueOf(_cursor.getLong(_cursorIndexOfFavoriteCount));
                }
                if (_cursor.isNull(_cursorIndexOfForwardCount)) {
                    _tmpForwardCount = null;
                } else {
                    _tmpForwardCount = Long.valueOf(_cursor.getLong(_cursorIndexOfForwardCount));
                }
                // Values go to the constructor in insert-column order, with cover and detailUrl
                // read inline as the last two arguments.
                _result.add(new FeedHotContentDb(_tmpFeedId, _tmpTitle, _tmpFeedTypeAlias, _tmpReadCount, _tmpLikeCount, _tmpFavoriteCount, _tmpForwardCount, _cursor.getString(_cursorIndexOfCover), _cursor.getString(_cursorIndexOfDetailUrl)));
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, on both normal and
            // exceptional exit.
            _cursor.close();
            _statement.release();
        }
    }
}
