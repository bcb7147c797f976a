/*
 * Stores, updates, counts and reads PsychologyTestDb rows in psychology_test_table through Room's
 * RoomDatabase. The constructor builds three reusable statements once: an insert, an update keyed
 * by id, and a delete of every row. Each write method runs its statement inside a transaction.
 * Each read acquires a RoomSQLiteQuery, binds its argument, copies every cursor row into a new
 * entity, and closes the cursor and releases the query in a finally block. Nullable boxed fields
 * become SQL NULL when written and come back as null when read.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.PsychologyTestDb;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares one RoomDatabase across all methods; the adapters and the shared statement are bound to
 * it at construction and reused on every call.
 */
public class PsychologyTestDbDao_Impl implements PsychologyTestDbDao {
  private final RoomDatabase database;

  /**
   * Runs INSERT OR REPLACE once per entity, binding the six columns in the order the query lists
   * them.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Binds seven parameters: the six SET columns, then the id again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapter;

  /**
   * Reused by deleteAllTests through acquire and release instead of being compiled on each call.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public PsychologyTestDbDao_Impl(RoomDatabase _db) {
    this.database = _db;
    this.insertionAdapter = new EntityInsertionAdapter<PsychologyTestDb>(_db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes any existing row that would break a unique or primary
        // key constraint and then inserts the new one, so re-inserting a known id overwrites that
        // row.
        return "INSERT OR REPLACE INTO `psychology_test_table`(`id`,`no`,`title`,`progress`,`genTime`,`data`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PsychologyTestDb value) {
        // Each boxed getter is checked before binding because passing a null Long or Integer to
        // bindLong would unbox it and throw NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNo());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getProgress() == null) {
          stmt.bindNull(4);
        } else {
          // The Integer progress is widened to long for binding and read back with getInt in the
          // query methods.
          stmt.bindLong(4, value.getProgress());
        }
        if (value.getGenTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getGenTime());
        }
        if (value.getData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getData());
        }
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<PsychologyTestDb>(_db) {
      @Override
      public String createQuery() {
        // SET writes id back to its own value; OR REPLACE removes any other row whose unique
        // values the update would collide with.
        return "UPDATE OR REPLACE `psychology_test_table` SET `id` = ?,`no` = ?,`title` = ?,`progress` = ?,`genTime` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PsychologyTestDb value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNo());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getProgress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getProgress());
        }
        if (value.getGenTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getGenTime());
        }
        if (value.getData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getData());
        }
        // Index 7 fills the WHERE clause. If id is null, `id = NULL` is never true in SQL, so no
        // row is updated.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(_db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in the table.
        final String _query = "DELETE FROM  psychology_test_table";
        return _query;
      }
    };
  }

  @Override
  public void insertTests(List<PsychologyTestDb> records) {
    // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the
    // whole list. An empty list commits an empty transaction.
    database.beginTransaction();
    try {
      insertionAdapter.insert((Iterable) records);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Has the same body as updateTestRecord: one UPDATE by id inside a transaction, with the
   * affected-row count discarded.
   */
  @Override
  public void updateTest(PsychologyTestDb records) {
    database.beginTransaction();
    try {
      deletionOrUpdateAdapter.handle(records);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateTestRecord(PsychologyTestDb records) {
    database.beginTransaction();
    try {
      deletionOrUpdateAdapter.handle(records);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAllTests() {
    // The statement is acquired before the transaction and released in finally, so it returns to
    // the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public long countByNo(String no) {
    // A null `no` binds NULL, and `no = NULL` matches nothing, so the count is 0.
    final String _sql = "SELECT COUNT(*) FROM psychology_test_table WHERE psychology_test_table.`no`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (no == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, no);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      long _result;
      // COUNT(*) always yields one row; the 0L branch covers only a cursor that somehow has none.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released only after the cursor is closed, because the cursor was produced
      // from it.
      _statement.release();
    }
  }

  @Override
  public List<PsychologyTestDb> getTestsByNo(String no) {
    // As in countByNo, a null `no` matches no rows and yields an empty list, not null.
    final String _sql = "SELECT * FROM psychology_test_table WHERE psychology_test_table.`no`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (no == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, no);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are looked up once before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNo = _cursor.getColumnIndexOrThrow("no");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfGenTime = _cursor.getColumnIndexOrThrow("genTime");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      // Sizing the list from getCount avoids regrowing it; the loop then adds exactly one entity
      // per row.
      final List<PsychologyTestDb> _result = new ArrayList<PsychologyTestDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PsychologyTestDb _item;
        _item = new PsychologyTestDb();
        final Long _tmpId;
        // isNull is checked first because getLong's result for a NULL column is not null, so null
        // ids would otherwise turn into a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpNo;
        // Text columns are read without an isNull check; on SQLite cursors getString returns null
        // for NULL.
        _tmpNo = _cursor.getString(_cursorIndexOfNo);
        _item.setNo(_tmpNo);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        }
        _item.setProgress(_tmpProgress);
        final Long _tmpGenTime;
        if (_cursor.isNull(_cursorIndexOfGenTime)) {
          _tmpGenTime = null;
        } else {
          _tmpGenTime = _cursor.getLong(_cursorIndexOfGenTime);
        }
        _item.setGenTime(_tmpGenTime);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PsychologyTestDb> getTestsByGenTime(long genTime) {
    // genTime is a primitive, so NULL is never bound here and rows with a NULL genTime never
    // match.
    final String _sql = "SELECT * FROM psychology_test_table WHERE genTime=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, genTime);
    final Cursor _cursor = database.query(_statement);
    try {
      // Rows map to entities exactly as in getTestsByNo, with the same null handling for id,
      // progress and genTime.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNo = _cursor.getColumnIndexOrThrow("no");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfGenTime = _cursor.getColumnIndexOrThrow("genTime");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final List<PsychologyTestDb> _result = new ArrayList<PsychologyTestDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PsychologyTestDb _item;
        _item = new PsychologyTestDb();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpNo;
        _tmpNo = _cursor.getString(_cursorIndexOfNo);
        _item.setNo(_tmpNo);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        }
        _item.setProgress(_tmpProgress);
        final Long _tmpGenTime;
        if (_cursor.isNull(_cursorIndexOfGenTime)) {
          _tmpGenTime = null;
        } else {
          _tmpGenTime = _cursor.getLong(_cursorIndexOfGenTime);
        }
        _item.setGenTime(_tmpGenTime);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PsychologyTestDb> getAllTestsOrderedByGenTime() {
    // SQLite sorts NULL lowest, so under DESC rows without a genTime come last: genTimes 5, NULL,
    // 9 are returned as 9, 5, NULL.
    final String _sql = "SELECT * FROM psychology_test_table ORDER BY genTime DESC";
    // Takes zero bind arguments because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNo = _cursor.getColumnIndexOrThrow("no");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfGenTime = _cursor.getColumnIndexOrThrow("genTime");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final List<PsychologyTestDb> _result = new ArrayList<PsychologyTestDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PsychologyTestDb _item;
        _item = new PsychologyTestDb();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpNo;
        _tmpNo = _cursor.getString(_cursorIndexOfNo);
        _item.setNo(_tmpNo);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        }
        _item.setProgress(_tmpProgress);
        final Long _tmpGenTime;
        if (_cursor.isNull(_cursorIndexOfGenTime)) {
          _tmpGenTime = null;
        } else {
          _tmpGenTime = _cursor.getLong(_cursorIndexOfGenTime);
        }
        _item.setGenTime(_tmpGenTime);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
