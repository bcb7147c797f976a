/*
 * Stores and reads rows of live_courses_table through Room on top of SQLite, turning LiveCoursesDb
 * objects into statement bindings and cursor rows back into objects. The constructor builds one
 * insertion adapter and three shared delete/update statements over the given RoomDatabase. Each
 * write method acquires its statement, binds arguments, runs it inside a transaction and releases
 * it in a finally block. Every read maps all 21 columns by name into fresh LiveCoursesDb
 * instances, keeping nullable numbers and the signed-up flag null when a column is NULL.
 * getAllLiveCourses returns a Flowable that re-queries whenever Room reports a change to the
 * table, while the other two reads run once on the calling thread and return a plain list.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.LiveCoursesDb;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LiveCoursesDao_Impl implements LiveCoursesDao {
    /**
     * Database that every statement and query here runs against. The insertion adapter and the
     * shared statements are built on this same instance, so their transactions and the table
     * observation in getAllLiveCourses all go through one connection manager.
     */
    private final RoomDatabase __db;
    /**
     * Compiled INSERT OR REPLACE for LiveCoursesDb, built once in the constructor and reused by
     * every insertLiveCourses call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfLiveCoursesDb;
    /**
     * Shared statements are compiled once and handed out by acquire. Each user must release it
     * afterward so the next call can reuse it, which the write methods below do in their finally
     * blocks.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Deletes one tab's rows; its single argument is bound per call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByTabCode;
    /**
     * Updates the sign-up flag and student count of one course; its four arguments are bound per
     * call in placeholder order.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSignUp;

    public LiveCoursesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter compiles the insert once and calls bind for each entity it is given. The
        // binding order in bind must therefore match the column order in createQuery exactly, or
        // values land in the wrong columns.
        this.__insertionAdapterOfLiveCoursesDb = new EntityInsertionAdapter<LiveCoursesDb>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes SQLite delete a row that clashes on a primary-key or
                // unique constraint and insert the new one, so re-inserting an existing course
                // refreshes it instead of throwing. The 21 placeholders map to the 21 listed
                // columns by position.
                return "INSERT OR REPLACE INTO `live_courses_table`(`id`,`courseId`,`name`,`startTime`,`endTime`,`lastModifyTime`,`offShelfCountDown`,`sessionCount`,`grade`,`subject`,`teacherInfo`,`price`,`promotionPrice`,`liveCourseMemberPrice`,`memberDiscount`,`studentNumber`,`studentNumberLimit`,`isSignedUp`,`type`,`tabCode`,`commonDiscount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LiveCoursesDb value) {
                // Every nullable field is tested before binding because bindLong, bindString and
                // bindDouble take values that cannot stand for null. A null field is written as
                // SQL NULL so the readers can restore it as null rather than as 0.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().longValue());
                }
                if (value.getCourseId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCourseId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getStartTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getStartTime().longValue());
                }
                if (value.getEndTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getEndTime().longValue());
                }
                if (value.getLastModifyTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getLastModifyTime().longValue());
                }
                if (value.getOffShelfCountDown() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getOffShelfCountDown().longValue());
                }
                if (value.getSessionCount() == null) {
                    stmt.bindNull(8);
                } else {
                    // Integer fields are widened to long because integers are bound as 64-bit
                    // values; reading them back with getInt gives the same number.
                    stmt.bindLong(8, (long) value.getSessionCount().intValue());
                }
                if (value.getGrade() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGrade());
                }
                if (value.getSubject() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSubject());
                }
                if (value.getTeacherInfo() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTeacherInfo());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(12);
                } else {
                    // Float prices and discounts are widened to double for bindDouble. For example
                    // 9.9f is stored as 9.899999618530273, and getFloat in the readers narrows
                    // that back to exactly 9.9f, so the round trip keeps the float value.
                    stmt.bindDouble(12, (double) value.getPrice().floatValue());
                }
                if (value.getPromotionPrice() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindDouble(13, (double) value.getPromotionPrice().floatValue());
                }
                if (value.getLiveCourseMemberPrice() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, (double) value.getLiveCourseMemberPrice().floatValue());
                }
                if (value.getMemberDiscount() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindDouble(15, (double) value.getMemberDiscount().floatValue());
                }
                if (value.getStudentNumber() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, (long) value.getStudentNumber().intValue());
                }
                if (value.getStudentNumberLimit() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, (long) value.getStudentNumberLimit().intValue());
                }
                // The Boolean flag is stored as integer 1 for true and 0 for false, with null kept
                // as NULL. The readers turn any nonzero value back into true.
                Integer _tmp = value.isSignedUp() == null ? null : Integer.valueOf(value.isSignedUp().booleanValue() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, (long) _tmp.intValue());
                }
                if (value.getType() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, (long) value.getType().intValue());
                }
                if (value.getTabCode() == null) {
                    stmt.bindNull(20);
                } else {
                    // tabCode is the column that deleteLiveCoursesByTabCode and
                    // getLiveCoursesByTabCode filter on; a null here leaves the row outside both.
                    stmt.bindLong(20, (long) value.getTabCode().intValue());
                }
                if (value.getCommonDiscount() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindDouble(21, (double) value.getCommonDiscount().floatValue());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of the table is removed.
                return "DELETE FROM live_courses_table";
            }
        };
        this.__preparedStmtOfDeleteByTabCode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Rows whose tabCode is NULL never satisfy `= ?`, so this delete always leaves
                // them in place.
                return "DELETE FROM live_courses_table WHERE tabCode = ?";
            }
        };
        this.__preparedStmtOfUpdateSignUp = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both type and courseId must match, so the same course id stored under a
                // different type is left unchanged. Both columns are written in one statement, so
                // they always change together.
                return "UPDATE live_courses_table SET isSignedUp=? , studentNumber =? WHERE type=? AND courseId=?";
            }
        };
    }

    @Override
    public void insertLiveCourses(List<LiveCoursesDb> params) {
        // All entities go in under one transaction. If any insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back the whole list instead of leaving part of it
        // stored. An empty list commits with no rows changed.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLiveCoursesDb.insert(params);
            // Marking success just before endTransaction is what lets it commit; any exception
            // thrown earlier skips this line and the finally block rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAllLiveCourses() {
        // Acquired before the transaction begins so the finally block can release it whatever
        // happens afterward.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // The count of deleted rows is ignored; an already empty table simply commits.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release follows endTransaction, returning the compiled statement for the next call;
            // this runs on both success and failure.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteLiveCoursesByTabCode(int tabCode) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByTabCode.acquire();
        this.__db.beginTransaction();
        try {
            // Binding happens inside try so a failure here still ends the transaction and releases
            // the statement.
            _stmt.bindLong(1, (long) tabCode);
            // The deleted row count is discarded, so a tabCode with no rows completes silently.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByTabCode.release(_stmt);
        }
    }

    @Override
    public void updateSignUpStatus(int type, String courseId, int signedUp, int studentNumber) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateSignUp.acquire();
        this.__db.beginTransaction();
        try {
            // Placeholders are bound in the order they appear in the UPDATE: flag, count, then the
            // two WHERE values.
            _stmt.bindLong(1, (long) signedUp);
            _stmt.bindLong(2, (long) studentNumber);
            _stmt.bindLong(3, (long) type);
            // A null courseId binds NULL; since `courseId = NULL` is never true in SQL, no row is
            // updated in that case.
            if (courseId == null) {
                _stmt.bindNull(4);
            } else {
                _stmt.bindString(4, courseId);
            }
            // The number of changed rows is not returned, so a call that matches no course
            // finishes without any sign.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateSignUp.release(_stmt);
        }
    }

    @Override
    public Flowable<List<LiveCoursesDb>> getAllLiveCourses() {
        // Acquired with zero bind arguments. The same query object is reused every time the
        // Flowable re-runs call, so it cannot be released at the end of each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_courses_table", 0);
        // RxRoom observes only the named table and calls the Callable again after that table
        // changes, emitting each new list. Inserts, deletes and updates through this class all
        // touch that table, so subscribers receive a fresh list once such a write commits.
        return RxRoom.createFlowable(this.__db, new String[]{"live_courses_table"}, new Callable<List<LiveCoursesDb>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<LiveCoursesDb> call() throws Exception {
                // Holds the raw isSignedUp integer between reading it and converting it to a
                // Boolean; it is reassigned for each row.
                Integer _tmp;
                // The outer instance is named explicitly because this code runs inside the
                // anonymous Callable.
                Cursor _cursor = LiveCoursesDao_Impl.this.__db.query(_statement);
                try {
                    // Column positions are looked up by name once per run rather than once per
                    // row. getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // absent, so a renamed or dropped column fails the whole read instead of
                    // silently returning nulls.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
                    int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
                    int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
                    int _cursorIndexOfLastModifyTime = _cursor.getColumnIndexOrThrow("lastModifyTime");
                    int _cursorIndexOfOffShelfCountDown = _cursor.getColumnIndexOrThrow("offShelfCountDown");
                    int _cursorIndexOfSessionCount = _cursor.getColumnIndexOrThrow("sessionCount");
                    int _cursorIndexOfGrade = _cursor.getColumnIndexOrThrow("grade");
                    int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
                    int _cursorIndexOfTeacherInfo = _cursor.getColumnIndexOrThrow("teacherInfo");
                    int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
                    int _cursorIndexOfPromotionPrice = _cursor.getColumnIndexOrThrow("promotionPrice");
                    int _cursorIndexOfLiveCourseMemberPrice = _cursor.getColumnIndexOrThrow("liveCourseMemberPrice");
                    int _cursorIndexOfMemberDiscount = _cursor.getColumnIndexOrThrow("memberDiscount");
                    int _cursorIndexOfStudentNumber = _cursor.getColumnIndexOrThrow("studentNumber");
                    int _cursorIndexOfStudentNumberLimit = _cursor.getColumnIndexOrThrow("studentNumberLimit");
                    int _cursorIndexOfIsSignedUp = _cursor.getColumnIndexOrThrow("isSignedUp");
                    int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    int _cursorIndexOfTabCode = _cursor.getColumnIndexOrThrow("tabCode");
                    int _cursorIndexOfCommonDiscount = _cursor.getColumnIndexOrThrow("commonDiscount");
                    // getCount presizes the list; an empty table yields an empty list, never null.
                    List<LiveCoursesDb> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        LiveCoursesDb _item = new LiveCoursesDb();
                        // isNull is tested first so a NULL column gives a null Long rather than
                        // whatever number the cursor would report for it.
                        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                        // Text columns are read without an isNull test, so a NULL value is left to
                        // what getString returns for it.
                        _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                        _item.setName(_cursor.getString(_cursorIndexOfName));
                        _item.setStartTime(_cursor.isNull(_cursorIndexOfStartTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartTime)));
                        _item.setEndTime(_cursor.isNull(_cursorIndexOfEndTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEndTime)));
                        _item.setLastModifyTime(_cursor.isNull(_cursorIndexOfLastModifyTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastModifyTime)));
                        _item.setOffShelfCountDown(_cursor.isNull(_cursorIndexOfOffShelfCountDown) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOffShelfCountDown)));
                        _item.setSessionCount(_cursor.isNull(_cursorIndexOfSessionCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSessionCount)));
                        _item.setGrade(_cursor.getString(_cursorIndexOfGrade));
                        _item.setSubject(_cursor.getString(_cursorIndexOfSubject));
                        _item.setTeacherInfo(_cursor.getString(_cursorIndexOfTeacherInfo));
                        // The double stored by bind is narrowed back to float here, restoring the
                        // value the entity held before insertion.
                        _item.setPrice(_cursor.isNull(_cursorIndexOfPrice) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfPrice)));
                        _item.setPromotionPrice(_cursor.isNull(_cursorIndexOfPromotionPrice) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfPromotionPrice)));
                        _item.setLiveCourseMemberPrice(_cursor.isNull(_cursorIndexOfLiveCourseMemberPrice) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfLiveCourseMemberPrice)));
                        _item.setMemberDiscount(_cursor.isNull(_cursorIndexOfMemberDiscount) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfMemberDiscount)));
                        _item.setStudentNumber(_cursor.isNull(_cursorIndexOfStudentNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStudentNumber)));
                        _item.setStudentNumberLimit(_cursor.isNull(_cursorIndexOfStudentNumberLimit) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStudentNumberLimit)));
                        // The flag goes through an Integer first so that NULL stays null instead
                        // of becoming false.
                        if (_cursor.isNull(_cursorIndexOfIsSignedUp)) {
                            _tmp = null;
                        } else {
                            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsSignedUp));
                        }
                        // Any nonzero value becomes true: 1 and 2 both read as true, 0 as false,
                        // NULL as null.
                        Boolean _tmpIsSignedUp = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        _item.setSignedUp(_tmpIsSignedUp);
                        _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfType)));
                        _item.setTabCode(_cursor.isNull(_cursorIndexOfTabCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfTabCode)));
                        _item.setCommonDiscount(_cursor.isNull(_cursorIndexOfCommonDiscount) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfCommonDiscount)));
                        // Rows are added in cursor order; the query has no ORDER BY, so the order
                        // is whatever SQLite returns.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on both return and exception, while the query object
                    // stays open for the next re-run.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<LiveCoursesDb> getLiveCoursesByTabCode(int tabCode) {
        // Holds the raw isSignedUp integer for the current row before it becomes a Boolean.
        Integer _tmp;
        // Pooled query with one bind slot, filled with tabCode just below; rows with a NULL
        // tabCode never match.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_courses_table WHERE tabCode =?", 1);
        _statement.bindLong(1, (long) tabCode);
        // Column indexes, the presized list and the per-row mapping below follow the same rules as
        // getAllLiveCourses.
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
            int _cursorIndexOfLastModifyTime = _cursor.getColumnIndexOrThrow("lastModifyTime");
            int _cursorIndexOfOffShelfCountDown = _cursor.getColumnIndexOrThrow("offShelfCountDown");
            int _cursorIndexOfSessionCount = _cursor.getColumnIndexOrThrow("sessionCount");
            int _cursorIndexOfGrade = _cursor.getColumnIndexOrThrow("grade");
            int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
            int _cursorIndexOfTeacherInfo = _cursor.getColumnIndexOrThrow("teacherInfo");
            int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            int _cursorIndexOfPromotionPrice = _cursor.getColumnIndexOrThrow("promotionPrice");
            int _cursorIndexOfLiveCourseMemberPrice = _cursor.getColumnIndexOrThrow("liveCourseMemberPrice");
            int _cursorIndexOfMemberDiscount = _cursor.getColumnIndexOrThrow("memberDiscount");
            int _cursorIndexOfStudentNumber = _cursor.getColumnIndexOrThrow("studentNumber");
            int _cursorIndexOfStudentNumberLimit = _cursor.getColumnIndexOrThrow("studentNumberLimit");
            int _cursorIndexOfIsSignedUp = _cursor.getColumnIndexOrThrow("isSignedUp");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfTabCode = _cursor.getColumnIndexOrThrow("tabCode");
            int _cursorIndexOfCommonDiscount = _cursor.getColumnIndexOrThrow("commonDiscount");
            // An unknown tabCode produces an empty list rather than null.
            List<LiveCoursesDb> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                LiveCoursesDb _item = new LiveCoursesDb();
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setStartTime(_cursor.isNull(_cursorIndexOfStartTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartTime)));
                _item.setEndTime(_cursor.isNull(_cursorIndexOfEndTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEndTime)));
                _item.setLastModifyTime(_cursor.isNull(_cursorIndexOfLastModifyTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastModifyTime)));
                _item.setOffShelfCountDown(_cursor.isNull(_cursorIndexOfOffShelfCountDown) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOffShelfCountDown)));
                _item.setSessionCount(_cursor.isNull(_cursorIndexOfSessionCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSessionCount)));
                _item.setGrade(_cursor.getString(_cursorIndexOfGrade));
                _item.setSubject(_cursor.getString(_cursorIndexOfSubject));
                _item.setTeacherInfo(_cursor.getString(_cursorIndexOfTeacherInfo));
                _item.setPrice(_cursor.isNull(_cursorIndexOfPrice) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfPrice)));
                _item.setPromotionPrice(_cursor.isNull(_cursorIndexOfPromotionPrice) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfPromotionPrice)));
                _item.setLiveCourseMemberPrice(_cursor.isNull(_cursorIndexOfLiveCourseMemberPrice) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfLiveCourseMemberPrice)));
                _item.setMemberDiscount(_cursor.isNull(_cursorIndexOfMemberDiscount) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfMemberDiscount)));
                _item.setStudentNumber(_cursor.isNull(_cursorIndexOfStudentNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStudentNumber)));
                _item.setStudentNumberLimit(_cursor.isNull(_cursorIndexOfStudentNumberLimit) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStudentNumberLimit)));
                if (_cursor.isNull(_cursorIndexOfIsSignedUp)) {
                    _tmp = null;
                } else {
                    _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsSignedUp));
                }
                // Same conversion as in getAllLiveCourses: nonzero to true, 0 to false, NULL to
                // null.
                Boolean _tmpIsSignedUp = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                _item.setSignedUp(_tmpIsSignedUp);
                _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfType)));
                _item.setTabCode(_cursor.isNull(_cursorIndexOfTabCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfTabCode)));
                _item.setCommonDiscount(_cursor.isNull(_cursorIndexOfCommonDiscount) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfCommonDiscount)));
                _result.add(_item);
            }
            // On success the cursor is closed and the pooled query released before the list is
            // returned, since this query is not reused.
            _cursor.close();
            _statement.release();
            return _result;
        } catch (Throwable th) {
            _cursor.close();
            _statement.release();
            throw th;
        }
    }

    @Override
    public List<LiveCoursesDb> getLiveCoursesByTypeAndCourseId(int type, String courseId) {
        // Two bind slots, filled in placeholder order: type first, then courseId.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_courses_table WHERE type =? AND courseId =?", 2);
        _statement.bindLong(1, (long) type);
        // A null courseId binds NULL, which `courseId = ?` never matches, so the result is then an
        // empty list.
        if (courseId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, courseId);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
            int _cursorIndexOfLastModifyTime = _cursor.getColumnIndexOrThrow("lastModifyTime");
            int _cursorIndexOfOffShelfCountDown = _cursor.getColumnIndexOrThrow("offShelfCountDown");
            int _cursorIndexOfSessionCount = _cursor.getColumnIndexOrThrow("sessionCount");
            int _cursorIndexOfGrade = _cursor.getColumnIndexOrThrow("grade");
            int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
            int _cursorIndexOfTeacherInfo = _cursor.getColumnIndexOrThrow("teacherInfo");
            int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            int _cursorIndexOfPromotionPrice = _cursor.getColumnIndexOrThrow("promotionPrice");
            int _cursorIndexOfLiveCourseMemberPrice = _cursor.getColumnIndexOrThrow("liveCourseMemberPrice");
            int _cursorIndexOfMemberDiscount = _cursor.getColumnIndexOrThrow("memberDiscount");
            int _cursorIndexOfStudentNumber = _cursor.getColumnIndexOrThrow("studentNumber");
            int _cursorIndexOfStudentNumberLimit = _cursor.getColumnIndexOrThrow("studentNumberLimit");
            int _cursorIndexOfIsSignedUp = _cursor.getColumnIndexOrThrow("isSignedUp");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfTabCode = _cursor.getColumnIndexOrThrow("tabCode");
            int _cursorIndexOfCommonDiscount = _cursor.getColumnIndexOrThrow("commonDiscount");
            // Presized from getCount; no match gives an empty list.
            List<LiveCoursesDb> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                LiveCoursesDb _item = new LiveCoursesDb();
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setStartTime(_cursor.isNull(_cursorIndexOfStartTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartTime)));
                _item.setEndTime(_cursor.isNull(_cursorIndexOfEndTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEndTime)));
                _item.setLastModifyTime(_cursor.isNull(_cursorIndexOfLastModifyTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastModifyTime)));
                _item.setOffShelfCountDown(_cursor.isNull(_cursorIndexOfOffShelfCountDown) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOffShelfCountDown)));
                _item.setSessionCount(_cursor.isNull(_cursorIndexOfSessionCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSessionCount)));
                _item.setGrade(_cursor.getString(_cursorIndexOfGrade));
                _item.setSubject(_cursor.getString(_cursorIndexOfSubject));
                _item.setTeacherInfo(_cursor.getString(_cursorIndexOfTeacherInfo));
                _item.setPrice(_cursor.isNull(_cursorIndexOfPrice) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfPrice)));
                _item.setPromotionPrice(_cursor.isNull(_cursorIndexOfPromotionPrice) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfPromotionPrice)));
                _item.setLiveCourseMemberPrice(_cursor.isNull(_cursorIndexOfLiveCourseMemberPrice) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfLiveCourseMemberPrice)));
                _item.setMemberDiscount(_cursor.isNull(_cursorIndexOfMemberDiscount) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfMemberDiscount)));
                _item.setStudentNumber(_cursor.isNull(_cursorIndexOfStudentNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStudentNumber)));
                _item.setStudentNumberLimit(_cursor.isNull(_cursorIndexOfStudentNumberLimit) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStudentNumberLimit)));
                // The flag starts as null and is set only for a non-NULL column, which gives the
                // same result as the other readers: 0 to false, nonzero to true, NULL to null.
                Boolean _tmpIsSignedUp = null;
                Integer _tmp = _cursor.isNull(_cursorIndexOfIsSignedUp) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsSignedUp));
                if (_tmp != null) {
                    _tmpIsSignedUp = Boolean.valueOf(_tmp.intValue() != 0);
                }
                _item.setSignedUp(_tmpIsSignedUp);
                _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfType)));
                _item.setTabCode(_cursor.isNull(_cursorIndexOfTabCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfTabCode)));
                _item.setCommonDiscount(_cursor.isNull(_cursorIndexOfCommonDiscount) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfCommonDiscount)));
                _result.add(_item);
            }
            // Success path closes the cursor and releases the pooled query before returning the
            // list.
            _cursor.close();
            _statement.release();
            return _result;
        } catch (Throwable th) {
            _cursor.close();
            _statement.release();
            throw th;
        }
    }
}
