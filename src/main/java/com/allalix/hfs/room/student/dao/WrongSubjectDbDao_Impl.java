/*
 * Implements WrongSubjectDbDao over wrong_subject_table, where each row holds id, subject,
 * noReview, rank, isNewWrongRead and examList for one WrongSubjectDb. Writes go through an
 * insert-or-replace adapter, an update-by-id adapter and a shared delete-all statement, each run
 * inside a transaction that rolls back if the call throws. Reads use pooled queries, map each
 * cursor row into a new entity, and close the cursor and release the query in finally. The Boolean
 * isNewWrongRead is stored as the integer 1 or 0 with null kept as SQL NULL, and any nonzero
 * integer reads back as true.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.WrongSubjectDb;

import java.util.ArrayList;
import java.util.List;

public class WrongSubjectDbDao_Impl implements WrongSubjectDbDao {
    /**
     * Shared by all statement holders and methods for transactions and query execution.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public WrongSubjectDbDao_Impl(RoomDatabase database) {
        super();
        this.database = database;
        // INSERT OR REPLACE: a row that breaks a unique or primary-key constraint replaces the
        // stored row instead of raising an error, so inserting an entity that is already stored
        // overwrites it.
        this.insertionAdapter = new EntityInsertionAdapter<WrongSubjectDb>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `wrong_subject_table`(`id`,`subject`,`noReview`,`rank`,`isNewWrongRead`,`examList`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WrongSubjectDb value) {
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
                if (value.getNoReview() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getNoReview());
                }
                if (value.getRank() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRank());
                }
                // SQLite has no boolean type, so the flag becomes 1 for true and 0 for false, and
                // null stays null. isNewWrongRead() is called twice, so it must return the same
                // value on both calls for the unboxing to succeed.
                Integer _tmp;
                if (value.isNewWrongRead() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.isNewWrongRead() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp.intValue());
                }
                if (value.getExamList() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getExamList());
                }
            }
        };
        // UPDATE OR ABORT: a constraint violation aborts the statement, undoes its changes and
        // throws, which rolls back the transaction opened in updateWrongSubject.
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<WrongSubjectDb>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `wrong_subject_table` SET `id` = ?,`subject` = ?,`noReview` = ?,`rank` = ?,`isNewWrongRead` = ?,`examList` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WrongSubjectDb value) {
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
                if (value.getNoReview() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getNoReview());
                }
                if (value.getRank() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRank());
                }

                Integer _tmp;
                if (value.isNewWrongRead() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.isNewWrongRead() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp.intValue());
                }
                if (value.getExamList() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getExamList());
                }
                // The seventh placeholder is the WHERE id key, filled with the same id as column
                // 1. A null id compares against NULL, matches nothing, and leaves the table
                // unchanged.
                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getId());
                }
            }
        };
        // Holds one compiled DELETE statement reused across calls through acquire and release.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "DELETE  FROM wrong_subject_table";
                return query;
            }
        };
    }

    @Override
    public void insertWrongSubjects(List<WrongSubjectDb> accounts) {
        // All entities are written in one transaction. If any insert throws,
        // setTransactionSuccessful never runs and endTransaction rolls back the rows already
        // written by this call.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert((Iterable) accounts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateWrongSubject(WrongSubjectDb wrongSubjectDb) {
        this.database.beginTransaction();
        try {
            // The affected-row count that handle returns is dropped, so an update that matches no
            // row still returns normally.
            this.deletionOrUpdateAdapter.handle(wrongSubjectDb);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction and released after endTransaction in
        // finally, so it returns to its holder even when the delete throws.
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
    public List<WrongSubjectDb> findAll() {
        String query = "SELECT * FROM wrong_subject_table";
        // No arguments are bound, and the query has no ORDER BY, so rows come back in whatever
        // order SQLite produces.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(query, 0);
        Cursor cursor = this.database.query(roomSQLiteQuery);

        List resultList;
        try {
            // Columns are located by name once, before reading rows. If one is missing,
            // getColumnIndexOrThrow throws, and finally still closes the cursor and releases the
            // query.
            int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfSubject = cursor.getColumnIndexOrThrow("subject");
            int _cursorIndexOfNoReview = cursor.getColumnIndexOrThrow("noReview");
            int _cursorIndexOfRank = cursor.getColumnIndexOrThrow("rank");
            int _cursorIndexOfIsNewWrongRead = cursor.getColumnIndexOrThrow("isNewWrongRead");
            int _cursorIndexOfExamList = cursor.getColumnIndexOrThrow("examList");
            // Sized to the row count. An empty table gives an empty list, not null.
            ArrayList<WrongSubjectDb> _result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                WrongSubjectDb _item = new WrongSubjectDb();
                Long _tmpId;
                // isNull is tested first because getLong and getInt return 0 for NULL, which would
                // turn a missing id or noReview into zero.
                if (cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                _item.setSubject(cursor.getString(_cursorIndexOfSubject));
                Integer _tmp;
                if (cursor.isNull(_cursorIndexOfNoReview)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getInt(_cursorIndexOfNoReview);
                }
                _item.setNoReview(_tmp);
                _item.setRank(cursor.getString(_cursorIndexOfRank));
                // The flag is decoded in two steps: the integer column (null when the column is
                // NULL), then a Boolean where 0 is false and any other value is true. For example,
                // a stored 1 gives true, 0 gives false, and NULL gives null.
                Integer tmp;
                if (cursor.isNull(_cursorIndexOfIsNewWrongRead)) {
                    tmp = null;
                } else {
                    tmp = cursor.getInt(_cursorIndexOfIsNewWrongRead);
                }
                Boolean _tmp1;
                if (tmp == null) {
                    _tmp1 = null;
                } else {
                    _tmp1 = tmp != 0;
                }

                _item.setNewWrongRead(_tmp1);
                _item.setExamList(cursor.getString(_cursorIndexOfExamList));
                _result.add(_item);
            }

            resultList = _result;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }

        return resultList;
    }

    @Override
    public WrongSubjectDb findBySubject(String subject) {
        // LIMIT 1 stops after one match. Without an ORDER BY, the query does not fix which row is
        // returned when several rows share the subject.
        String query = "SELECT * FROM wrong_subject_table WHERE subject=? LIMIT 1 ";
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(query, 1);
        // A null subject binds NULL. subject=NULL never holds in SQL, so no row is found and the
        // method returns null.
        if (subject == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, subject);
        }

        Cursor cursor = this.database.query(roomSQLiteQuery);

        WrongSubjectDb entity;
        try {
            int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfSubject = cursor.getColumnIndexOrThrow("subject");
            int _cursorIndexOfNoReview = cursor.getColumnIndexOrThrow("noReview");
            int _cursorIndexOfRank = cursor.getColumnIndexOrThrow("rank");
            int _cursorIndexOfIsNewWrongRead = cursor.getColumnIndexOrThrow("isNewWrongRead");
            int _cursorIndexOfExamList = cursor.getColumnIndexOrThrow("examList");
            WrongSubjectDb _result;
            // moveToFirst returns false when no row matched, and the method then returns null
            // instead of an empty entity.
            if (cursor.moveToFirst()) {
                _result = new WrongSubjectDb();
                Long _tmpId;
                if (cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getLong(_cursorIndexOfId);
                }

                _result.setId(_tmpId);
                _result.setSubject(cursor.getString(_cursorIndexOfSubject));
                Integer _tmp;
                if (cursor.isNull(_cursorIndexOfNoReview)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getInt(_cursorIndexOfNoReview);
                }

                _result.setNoReview(_tmp);
                _result.setRank(cursor.getString(_cursorIndexOfRank));
                Integer tmp;
                if (cursor.isNull(_cursorIndexOfIsNewWrongRead)) {
                    tmp = null;
                } else {
                    tmp = cursor.getInt(_cursorIndexOfIsNewWrongRead);
                }
                Boolean _tmp1;
                if (tmp == null) {
                    _tmp1 = null;
                } else {
                    _tmp1 = tmp != 0;
                }
                _result.setNewWrongRead(_tmp1);
                _result.setExamList(cursor.getString(_cursorIndexOfExamList));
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

    @Override
    public WrongSubjectDb findBySubjectAndNewWrongRead(String subject, boolean readed) {
        // The boolean argument is bound as 1 or 0, matching how the adapters store the flag. Rows
        // whose isNewWrongRead is NULL match neither value.
        String query = "SELECT * FROM wrong_subject_table WHERE subject=? AND isNewWrongRead=?";
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(query, 2);
        if (subject == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, subject);
        }
        // Bound as a long because SQLite compares the flag column as an integer, so true becomes 1
        // and false becomes 0.
        roomSQLiteQuery.bindLong(2, (long) (readed ? 1 : 0));

        Cursor cursor = this.database.query(roomSQLiteQuery);

        WrongSubjectDb entity;
        try {
            int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfSubject = cursor.getColumnIndexOrThrow("subject");
            int _cursorIndexOfNoReview = cursor.getColumnIndexOrThrow("noReview");
            int _cursorIndexOfRank = cursor.getColumnIndexOrThrow("rank");
            int _cursorIndexOfIsNewWrongRead = cursor.getColumnIndexOrThrow("isNewWrongRead");
            int _cursorIndexOfExamList = cursor.getColumnIndexOrThrow("examList");
            WrongSubjectDb _result;
            // Only the first matching row is mapped, and with no ORDER BY the query does not
            // determine which one that is. No match returns null.
            if (cursor.moveToFirst()) {
                _result = new WrongSubjectDb();
                Long _tmpId;
                if (cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getLong(_cursorIndexOfId);
                }

                _result.setId(_tmpId);
                _result.setSubject(cursor.getString(_cursorIndexOfSubject));
                Integer _tmp;
                if (cursor.isNull(_cursorIndexOfNoReview)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getInt(_cursorIndexOfNoReview);
                }

                _result.setNoReview(_tmp);
                _result.setRank(cursor.getString(_cursorIndexOfRank));
                Integer tmp;
                if (cursor.isNull(_cursorIndexOfIsNewWrongRead)) {
                    tmp = null;
                } else {
                    tmp = cursor.getInt(_cursorIndexOfIsNewWrongRead);
                }

                Boolean _tmp1;
                if (tmp == null) {
                    _tmp1 = null;
                } else {
                    _tmp1 = tmp != 0;
                }

                _result.setNewWrongRead(_tmp1);
                _result.setExamList(cursor.getString(_cursorIndexOfExamList));
            } else {
                _result = null;
            }

            entity = _result;
        } finally {
            // The finally block closes the cursor and returns the pooled query whether mapping
            // succeeds or throws.
            cursor.close();
            roomSQLiteQuery.release();
        }

        return entity;
    }
}
