/*
 * Implements WrongSemesterDbDao against the Room database passed to the constructor, mapping
 * WrongSemesterDb objects to rows of wrong_semester_table (id, subject, name, wrongNum,
 * reviewNum). The constructor builds three reusable statement holders: an insert adapter, an
 * update adapter and a shared delete-all statement. The write methods run these holders inside a
 * transaction that commits only if no exception escapes. The two finders build pooled queries, map
 * cursor rows column by column, and close the cursor and release the query in finally. Nullable
 * Long and Integer fields are written and read back as SQL NULL rather than zero.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.WrongSemesterDb;

import java.util.ArrayList;
import java.util.List;

public class WrongSemesterDbDao_Impl implements WrongSemesterDbDao {
    /**
     * Shared by every statement holder and method; it supplies the transactions and runs the
     * queries.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public WrongSemesterDbDao_Impl(RoomDatabase database) {
        super();
        this.database = database;
        // INSERT OR REPLACE: when a row breaks a unique or primary-key constraint, SQLite deletes
        // the old row and writes the new one, so a conflicting entity replaces the stored row
        // instead of failing.
        this.insertionAdapter = new EntityInsertionAdapter<WrongSemesterDb>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `wrong_semester_table`(`id`,`subject`,`name`,`wrongNum`,`reviewNum`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WrongSemesterDb value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getSubject() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSubject());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getWrongNum() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getWrongNum());
                }
                if (value.getReviewNum() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getReviewNum());
                }
            }
        };
        // UPDATE OR ABORT: a constraint violation stops this statement, undoes its changes and
        // surfaces as an exception, which also makes updateWrongSemester roll back its
        // transaction.
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<WrongSemesterDb>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `wrong_semester_table` SET `id` = ?,`subject` = ?,`name` = ?,`wrongNum` = ?,`reviewNum` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WrongSemesterDb value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getSubject() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSubject());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getWrongNum() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getWrongNum());
                }
                if (value.getReviewNum() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getReviewNum());
                }
                // The sixth placeholder is the WHERE key, so the id is bound twice. With a null id
                // the clause compares against NULL, which matches no row, so nothing is updated.
                if (value.getId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getId());
                }
            }
        };
        // Holds one compiled DELETE statement that acquire hands out and release takes back, so
        // repeated deleteAll calls reuse it.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM wrong_semester_table";
                return query;
            }
        };
    }

    @Override
    public void insertWrongSemesters(List<WrongSemesterDb> accounts) {
        // The whole list goes in one transaction. If any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row written by this call.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert((Iterable) accounts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void updateWrongSemester(WrongSemesterDb wrongSemesterDb) {
        this.database.beginTransaction();
        try {
            // handle binds the entity and runs the update. Its affected-row count is discarded, so
            // a call that matches no row returns normally.
            this.deletionOrUpdateAdapter.handle(wrongSemesterDb);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteAll() {
        // Acquire happens before the transaction and release happens last in finally, so the
        // statement goes back to its holder even when the delete throws.
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();

        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }

    }

    @Override
    public List<WrongSemesterDb> findBySubject(String subject) {
        String query = "SELECT * FROM wrong_semester_table WHERE subject=?";
        // Pooled query object sized for one argument; it is returned to the pool only after the
        // cursor is closed, in the finally block below.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(query, 1);
        // A null subject binds NULL, and subject=NULL is never true in SQL, so the result is an
        // empty list, not the rows that have no subject.
        if (subject == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, subject);
        }

        Cursor cursor = this.database.query(roomSQLiteQuery);

        List resultList;
        try {
            // Column positions are looked up by name once, before the loop. A missing column makes
            // getColumnIndexOrThrow throw an IllegalArgumentException, and the finally block still
            // runs.
            int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfSubject = cursor.getColumnIndexOrThrow("subject");
            int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfWrongNum = cursor.getColumnIndexOrThrow("wrongNum");
            int _cursorIndexOfReviewNum = cursor.getColumnIndexOrThrow("reviewNum");
            // Capacity comes from the row count. No matching rows gives an empty list, never null.
            ArrayList<WrongSemesterDb> _result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                WrongSemesterDb _item = new WrongSemesterDb();
                Long _tmpId;
                // isNull is checked first because getLong and getInt return 0 for a NULL value,
                // which would turn a missing number into zero.
                if (cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getLong(_cursorIndexOfId);
                }

                _item.setId(_tmpId);
                _item.setSubject(cursor.getString(_cursorIndexOfSubject));
                _item.setName(cursor.getString(_cursorIndexOfName));
                // _tmp is reused: it holds wrongNum and is stored on the item before being
                // overwritten with reviewNum.
                Integer _tmp;
                if (cursor.isNull(_cursorIndexOfWrongNum)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getInt(_cursorIndexOfWrongNum);
                }

                _item.setWrongNum(_tmp);
                if (cursor.isNull(_cursorIndexOfReviewNum)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getInt(_cursorIndexOfReviewNum);
                }

                _item.setReviewNum(_tmp);
                _result.add(_item);
            }

            resultList = _result;
        } finally {
            // Closing the cursor and releasing the query in finally keeps both from leaking when
            // mapping throws partway through.
            cursor.close();
            roomSQLiteQuery.release();
        }

        return resultList;
    }

    @Override
    public WrongSemesterDb findBySubjectAndName(String subject, String name) {
        String query = "SELECT * FROM wrong_semester_table WHERE subject=? AND name=?";
        // Two arguments: subject at position 1 and name at position 2. A null for either binds
        // NULL, so no row matches and the method returns null.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(query, 2);
        if (subject == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, subject);
        }

        if (name == null) {
            roomSQLiteQuery.bindNull(2);
        } else {
            roomSQLiteQuery.bindString(2, name);
        }

        Cursor cursor = this.database.query(roomSQLiteQuery);

        WrongSemesterDb entity;
        try {
            int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfSubject = cursor.getColumnIndexOrThrow("subject");
            int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfWrongNum = cursor.getColumnIndexOrThrow("wrongNum");
            int _cursorIndexOfReviewNum = cursor.getColumnIndexOrThrow("reviewNum");
            WrongSemesterDb _result;
            // Only the first row is mapped. If several rows share the subject and name, the rest
            // are ignored, and the query has no ORDER BY to decide which row comes first. An empty
            // result gives null.
            if (cursor.moveToFirst()) {
                _result = new WrongSemesterDb();
                Long _tmpId;
                if (cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getLong(_cursorIndexOfId);
                }

                _result.setId(_tmpId);
                _result.setSubject(cursor.getString(_cursorIndexOfSubject));
                _result.setName(cursor.getString(_cursorIndexOfName));
                Integer _tmp;
                if (cursor.isNull(_cursorIndexOfWrongNum)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getInt(_cursorIndexOfWrongNum);
                }

                _result.setWrongNum(_tmp);
                if (cursor.isNull(_cursorIndexOfReviewNum)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getInt(_cursorIndexOfReviewNum);
                }

                _result.setReviewNum(_tmp);
            } else {
                _result = null;
            }

            entity = _result;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }

        return entity;
    }
}
