/*
 * Saves, clears and reads rows of intelligent_exercise_count_table through the RoomDatabase given
 * to the constructor. Inserts bind ten entity properties by position under INSERT OR REPLACE. The
 * delete and the query both select rows by one dateType and targetType pair, so a group of counts
 * for that pair can be cleared and fetched together. Each write runs in a transaction, and the
 * methods release each statement or cursor they acquire in finally blocks.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.IntelligentExerciseCountDb;

import java.util.ArrayList;
import java.util.List;

public class IntelligentExerciseCountDao_Impl implements IntelligentExerciseCountDao {
    private final RoomDatabase database;
    /**
     * Compiled insert used for every entity. The column list in createQuery fixes bind positions 1
     * to 10.
     */
    private final EntityInsertionAdapter<IntelligentExerciseCountDb> insertionAdapter;
    /**
     * Shared compiled delete. Each acquire is matched by a release in finally so the statement can
     * be reused.
     */
    private final SharedSQLiteStatement deleteStatement;

    public IntelligentExerciseCountDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<IntelligentExerciseCountDb>(database) {
            @Override
            public String createQuery() {
                // Any existing row that conflicts on a primary key or unique constraint is
                // replaced, so writing an entity whose key already exists overwrites that row.
                return "INSERT OR REPLACE INTO `intelligent_exercise_count_table`(`id`,`startTime`,`endTime`,`practiceQuestionCount`,`practiceRightCount`,`practiceWrongCount`,`difficultyInfos`,`time`,`dateType`,`targetType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, IntelligentExerciseCountDb value) {
                // Each boxed property is bound as SQL NULL when absent, since unboxing null would
                // throw. Positions follow the column list: id is 1, difficultyInfos is 7,
                // targetType is 10.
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
                if (value.getPracticeQuestionCount() == null) {
                    stmt.bindNull(4);
                } else {
                    // The three practice counts are Integers widened to long for binding. For
                    // example, 12 questions with 9 right and 3 wrong are stored as 12, 9 and 3 in
                    // positions 4, 5 and 6.
                    stmt.bindLong(4, value.getPracticeQuestionCount().intValue());
                }
                if (value.getPracticeRightCount() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getPracticeRightCount().intValue());
                }
                if (value.getPracticeWrongCount() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getPracticeWrongCount().intValue());
                }
                if (value.getDifficultyInfos() == null) {
                    stmt.bindNull(7);
                } else {
                    // difficultyInfos and time are bound as text, exactly as held on the entity.
                    stmt.bindString(7, value.getDifficultyInfos());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTime());
                }
                if (value.getDateType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getDateType().intValue());
                }
                if (value.getTargetType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getTargetType().intValue());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The delete method binds dateType as the first placeholder and targetType as the
                // second.
                return "DELETE FROM intelligent_exercise_count_table WHERE dateType = ? AND targetType =?";
            }
        };
    }

    @Override
    public List<Long> insertIntelligentExerciseCounts(List<IntelligentExerciseCountDb> intelligentExerciseCounts) {
        // One transaction covers the whole list, so a failure on any entity rolls back every row
        // inserted by this call.
        this.database.beginTransaction();
        try {
            // Returns the row id of each inserted entity, in input order. An empty list inserts
            // nothing and yields an empty list.
            List<Long> insertedIds = this.insertionAdapter.insertAndReturnIdsList(intelligentExerciseCounts);
            // endTransaction commits only after this call. If an exception skips it, the insert is
            // rolled back.
            this.database.setTransactionSuccessful();
            return insertedIds;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteIntelligentExerciseCounts(int dateType, int targetType) {
        // Acquired before the transaction opens and released in finally after it ends, so binding
        // and execution share one compiled statement.
        SupportSQLiteStatement stmt = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.bindLong(1, dateType);
            stmt.bindLong(2, targetType);
            // Number of deleted rows, which is 0 when no row matches both dateType and targetType.
            int deletedRows = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return deletedRows;
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(stmt);
        }
    }

    @Override
    public List<IntelligentExerciseCountDb> getIntelligentExerciseCounts(int dateType, int targetType) {
        // Two placeholders, matching the count of 2, are bound positionally before the query runs.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM intelligent_exercise_count_table WHERE dateType = ? AND targetType = ?", 2);
        _statement.bindLong(1, dateType);
        _statement.bindLong(2, targetType);
        Cursor _cursor = this.database.query(_statement);
        try {
            // Column positions are resolved once before iterating. getColumnIndexOrThrow fails
            // fast if any of the ten columns is absent.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
            int _cursorIndexOfPracticeQuestionCount = _cursor.getColumnIndexOrThrow("practiceQuestionCount");
            int _cursorIndexOfPracticeRightCount = _cursor.getColumnIndexOrThrow("practiceRightCount");
            int _cursorIndexOfPracticeWrongCount = _cursor.getColumnIndexOrThrow("practiceWrongCount");
            int _cursorIndexOfDifficultyInfos = _cursor.getColumnIndexOrThrow("difficultyInfos");
            int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            int _cursorIndexOfDateType = _cursor.getColumnIndexOrThrow("dateType");
            int _cursorIndexOfTargetType = _cursor.getColumnIndexOrThrow("targetType");
            // Pre-sized to the row count, so a pair with no rows returns an empty list rather than
            // null.
            List<IntelligentExerciseCountDb> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // _tmpLongValue is reused for id, startTime and endTime, and _tmpCountValue for
                // the question and right counts. Each value is stored on the item before the
                // variable is reassigned.
                Long _tmpLongValue;
                Integer _tmpCountValue;
                Integer _tmpPracticeWrongCount;
                Integer _tmpDateType;
                Integer _tmpTargetType;
                IntelligentExerciseCountDb _item = new IntelligentExerciseCountDb();
                // isNull is tested before each numeric read because getLong and getInt cannot
                // express NULL. A missing value stays null on the entity rather than becoming a
                // number.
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
                if (_cursor.isNull(_cursorIndexOfPracticeQuestionCount)) {
                    _tmpCountValue = null;
                } else {
                    _tmpCountValue = Integer.valueOf(_cursor.getInt(_cursorIndexOfPracticeQuestionCount));
                }
                _item.setPracticeQuestionCount(_tmpCountValue);
                if (_cursor.isNull(_cursorIndexOfPracticeRightCount)) {
                    _tmpCountValue = null;
                } else {
                    _tmpCountValue = Integer.valueOf(_cursor.getInt(_cursorIndexOfPracticeRightCount));
                }
                _item.setPracticeRightCount(_tmpCountValue);
                if (_cursor.isNull(_cursorIndexOfPracticeWrongCount)) {
                    _tmpPracticeWrongCount = null;
                } else {
                    _tmpPracticeWrongCount = Integer.valueOf(_cursor.getInt(_cursorIndexOfPracticeWrongCount));
                }
                _item.setPracticeWrongCount(_tmpPracticeWrongCount);
                // getString returns null for NULL text, so difficultyInfos and time need no isNull
                // check.
                _item.setDifficultyInfos(_cursor.getString(_cursorIndexOfDifficultyInfos));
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
            // Runs on return and on exception: it closes the cursor, then returns the pooled query
            // object.
            _cursor.close();
            _statement.release();
        }
    }
}
