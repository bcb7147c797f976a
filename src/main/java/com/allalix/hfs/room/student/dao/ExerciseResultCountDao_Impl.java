/*
 * Stores, clears and reads rows of exercise_result_count_table through the RoomDatabase passed to
 * the constructor. Inserts go through a prepared INSERT OR REPLACE adapter that binds nine entity
 * properties by position. Deletes and reads both filter on the same dateType and targetType pair,
 * so the rows written for one pair can be cleared and fetched as a group. Each write runs in its
 * own transaction, and each statement or cursor the methods acquire is released in a finally
 * block.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.ExerciseResultCountDb;

import java.util.ArrayList;
import java.util.List;

public class ExerciseResultCountDao_Impl implements ExerciseResultCountDao {
    private final RoomDatabase database;
    /**
     * Compiles the insert once and binds each entity into it. The column list order in createQuery
     * must match the bind positions 1 to 9 used in bind.
     */
    private final EntityInsertionAdapter<ExerciseResultCountDb> insertionAdapter;
    /**
     * Reusable compiled delete statement. Every acquire must be paired with a release so that the
     * statement can be handed to the next caller.
     */
    private final SharedSQLiteStatement deleteStatement;

    public ExerciseResultCountDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ExerciseResultCountDb>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes SQLite drop any existing row that conflicts on a primary
                // key or unique constraint and then insert the new one. Re-inserting the same key
                // therefore overwrites the row instead of failing.
                return "INSERT OR REPLACE INTO `exercise_result_count_table`(`id`,`startTime`,`endTime`,`practiceKnowledgeCount`,`canRaise`,`knowledgeInfos`,`time`,`dateType`,`targetType`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExerciseResultCountDb value) {
                // Each nullable property is bound as SQL NULL when absent, because a null boxed
                // value cannot be unboxed. Positions follow the column list, so id is 1 and
                // targetType is 9.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().longValue());
                }
                if (value.getStartTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getStartTime().longValue());
                }
                if (value.getEndTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getEndTime().longValue());
                }
                if (value.getPracticeKnowledgeCount() == null) {
                    stmt.bindNull(4);
                } else {
                    // The Integer count is widened to long for binding, so 7 is stored as 7.
                    stmt.bindLong(4, value.getPracticeKnowledgeCount().intValue());
                }
                if (value.getCanRaise() == null) {
                    stmt.bindNull(5);
                } else {
                    // canRaise is a Float bound as a double, so 0.5f is stored as 0.5. The read
                    // path narrows it back to float with getFloat.
                    stmt.bindDouble(5, value.getCanRaise().floatValue());
                }
                if (value.getKnowledgeInfos() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getKnowledgeInfos());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTime());
                }
                if (value.getDateType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getDateType().intValue());
                }
                if (value.getTargetType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getTargetType().intValue());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The two placeholders are bound by position in the delete method: dateType first,
                // targetType second.
                return "DELETE FROM exercise_result_count_table WHERE  dateType =? AND targetType =?";
            }
        };
    }

    @Override
    public List<Long> insertResultCounts(List<ExerciseResultCountDb> exerciseResultCounts) {
        // The whole list is written in one transaction. If any element fails, the rows already
        // inserted by the same call are rolled back.
        this.database.beginTransaction();
        try {
            // Holds the SQLite row id of each inserted entity, in the same order as the input
            // list. An empty input list inserts nothing.
            List<Long> insertedIds = this.insertionAdapter.insertAndReturnIdsList(exerciseResultCounts);
            // Without this mark, endTransaction in the finally block would roll the insert back.
            this.database.setTransactionSuccessful();
            return insertedIds;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteResultCountsByDateTypeAndTargetType(int dateType, int targetType) {
        // The shared statement is acquired before the transaction opens, so the binding and
        // execution below use one compiled statement.
        SupportSQLiteStatement stmt = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.bindLong(1, dateType);
            stmt.bindLong(2, targetType);
            // Returns the number of rows removed, which is zero when no row has that dateType and
            // targetType.
            int deletedRows = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return deletedRows;
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction inside finally, so the statement is returned even
            // if binding or execution threw.
            this.deleteStatement.release(stmt);
        }
    }

    @Override
    public List<ExerciseResultCountDb> getResultCountsByDateTypeAndTargetType(int dateType, int targetType) {
        // The second argument is the placeholder count, here 2. The pooled query is released in
        // the finally block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise_result_count_table WHERE dateType =? and targetType =?", 2);
        _statement.bindLong(1, dateType);
        _statement.bindLong(2, targetType);
        Cursor _cursor = this.database.query(_statement);
        try {
            // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws
            // if a column is absent rather than letting the loop read the wrong position.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
            int _cursorIndexOfPracticeKnowledgeCount = _cursor.getColumnIndexOrThrow("practiceKnowledgeCount");
            int _cursorIndexOfCanRaise = _cursor.getColumnIndexOrThrow("canRaise");
            int _cursorIndexOfKnowledgeInfos = _cursor.getColumnIndexOrThrow("knowledgeInfos");
            int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            int _cursorIndexOfDateType = _cursor.getColumnIndexOrThrow("dateType");
            int _cursorIndexOfTargetType = _cursor.getColumnIndexOrThrow("targetType");
            // Pre-sized to the row count, so a pair with no rows yields an empty list, not null.
            List<ExerciseResultCountDb> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // _tmpLongValue is reused for id, startTime and endTime. Each value is set on the
                // item before the variable is overwritten.
                Long _tmpLongValue;
                Integer _tmpPracticeKnowledgeCount;
                Float _tmpCanRaise;
                Integer _tmpDateType;
                Integer _tmpTargetType;
                ExerciseResultCountDb _item = new ExerciseResultCountDb();
                // isNull is checked first because getLong cannot express NULL. A missing id
                // therefore stays null on the entity instead of becoming a number.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpLongValue = null;
                } else {
                    _tmpLongValue = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                }
                _item.setId(_tmpLongValue);
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmpLongValue = null;
                } else {
                    _tmpLongValue = Long.valueOf(_cursor.getLong(_cursorIndexOfStartTime));
                }
                _item.setStartTime(_tmpLongValue);
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                    _tmpLongValue = null;
                } else {
                    _tmpLongValue = Long.valueOf(_cursor.getLong(_cursorIndexOfEndTime));
                }
                _item.setEndTime(_tmpLongValue);
                if (_cursor.isNull(_cursorIndexOfPracticeKnowledgeCount)) {
                    _tmpPracticeKnowledgeCount = null;
                } else {
                    _tmpPracticeKnowledgeCount = Integer.valueOf(_cursor.getInt(_cursorIndexOfPracticeKnowledgeCount));
                }
                _item.setPracticeKnowledgeCount(_tmpPracticeKnowledgeCount);
                if (_cursor.isNull(_cursorIndexOfCanRaise)) {
                    _tmpCanRaise = null;
                } else {
                    _tmpCanRaise = Float.valueOf(_cursor.getFloat(_cursorIndexOfCanRaise));
                }
                _item.setCanRaise(_tmpCanRaise);
                // getString returns null for a NULL column, so the two text fields need no isNull
                // check.
                _item.setKnowledgeInfos(_cursor.getString(_cursorIndexOfKnowledgeInfos));
                _item.setTime(_cursor.getString(_cursorIndexOfTime));
                if (_cursor.isNull(_cursorIndexOfDateType)) {
                    _tmpDateType = null;
                } else {
                    _tmpDateType = Integer.valueOf(_cursor.getInt(_cursorIndexOfDateType));
                }
                _item.setDateType(_tmpDateType);
                if (_cursor.isNull(_cursorIndexOfTargetType)) {
                    _tmpTargetType = null;
                } else {
                    _tmpTargetType = Integer.valueOf(_cursor.getInt(_cursorIndexOfTargetType));
                }
                _item.setTargetType(_tmpTargetType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on both normal return and exception: it closes the cursor and then returns the
            // query object to its pool.
            _cursor.close();
            _statement.release();
        }
    }
}
