/*
 * Stores download records in download_file_table and reads them back, using Room's SQLite
 * statement wrappers over one shared RoomDatabase. The constructor builds two adapters that hold
 * the SQL text and bind DownloadFileDb getters to positional parameters: one runs INSERT OR
 * REPLACE, the other an UPDATE keyed by id. insertFile and updateFile run those adapters inside a
 * transaction that commits only if the write returns normally. The three readers run a SELECT
 * without a transaction and turn each cursor row into a DownloadFileDb through its ten-argument
 * constructor. Each reader closes its cursor and releases its pooled query in a finally block.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.DownloadFileDb;

import java.util.ArrayList;
import java.util.List;

public class DownloadFileDao_Impl implements DownloadFileDao {
  /**
   * Database handle shared by both adapters and every query; all transactions and cursors in this
   * class come from it.
   */
  private final RoomDatabase __db;

  /**
   * Adapter behind insertFile; it owns the INSERT OR REPLACE text and the mapping of all ten
   * fields to parameters 1 to 10.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDownloadFileDb;

  /**
   * Adapter behind updateFile; its statement is an UPDATE matched on id, not a DELETE, so it
   * rewrites every column of an existing row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownloadFileDb;

  /**
   * Both adapters are created here against the same database, so writes from insertFile and
   * updateFile go through the connection and transaction state that __db manages.
   */
  public DownloadFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadFileDb = new EntityInsertionAdapter<DownloadFileDb>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing row on a unique or primary key
        // replace that row instead of failing, so insertFile also serves as an upsert. The column
        // order here fixes bind indices 1 to 10 below.
        return "INSERT OR REPLACE INTO `download_file_table`(`id`,`name`,`size`,`attribute`,`url`,`status`,`currentSize`,`totalSize`,`localPath`,`lastModifyTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Indices are 1-based and follow the column list in the INSERT. Each boxed field is checked
      // for null first because passing a null Long or Integer to bindLong would unbox it and throw
      // NullPointerException. For example, getSize() null gives bindNull(3), while 2048L gives
      // bindLong(3, 2048).
      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadFileDb value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSize() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSize());
        }
        if (value.getAttribute() == null) {
          stmt.bindNull(4);
        } else {
          // attribute is read back with getInt, and binding it with bindLong just widens the
          // value, so it round-trips unchanged.
          stmt.bindLong(4, value.getAttribute());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStatus());
        }
        if (value.getCurrentSize() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCurrentSize());
        }
        if (value.getTotalSize() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTotalSize());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalPath());
        }
        if (value.getLastModifyTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getLastModifyTime());
        }
      }
    };
    this.__deletionAdapterOfDownloadFileDb = new EntityDeletionOrUpdateAdapter<DownloadFileDb>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the entity for the row whose id matches the final
        // placeholder. OR ABORT means a constraint violation stops this statement, undoes its
        // changes and surfaces as an exception, which then skips setTransactionSuccessful in
        // updateFile.
        return "UPDATE OR ABORT `download_file_table` SET `id` = ?,`name` = ?,`size` = ?,`attribute` = ?,`url` = ?,`status` = ?,`currentSize` = ?,`totalSize` = ?,`localPath` = ?,`lastModifyTime` = ? WHERE `id` = ?";
      }

      // Parameters 1 to 10 are bound exactly as in the insert adapter; parameter 11 feeds the
      // WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadFileDb value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSize() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSize());
        }
        if (value.getAttribute() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAttribute());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStatus());
        }
        if (value.getCurrentSize() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCurrentSize());
        }
        if (value.getTotalSize() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTotalSize());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalPath());
        }
        if (value.getLastModifyTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getLastModifyTime());
        }
        // id is bound a second time for WHERE id = ?. If id is null this becomes id = NULL, which
        // is never true in SQL, so the update matches no row and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
      }
    };
  }

  @Override
  public void insertFile(final DownloadFileDb downloadFileDb) {
    // The write is wrapped so that it commits only if it finishes without throwing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadFileDb.insert(downloadFileDb);
      // Reached only when insert returned normally; endTransaction in the finally block commits if
      // this flag was set and rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFile(final DownloadFileDb downloadFileDb) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but the count is dropped here, so updating an
      // id that is not in the table silently changes nothing.
      __deletionAdapterOfDownloadFileDb.handle(downloadFileDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DownloadFileDb> getFileById(String id) {
    // The result is a list even though it filters on id; a null id binds NULL, and id = NULL never
    // matches, so that case returns an empty list.
    final String _sql = "SELECT * FROM download_file_table WHERE id =?";
    // The argument count 1 matches the single placeholder; the pooled query must be released in
    // the finally block below so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfAttribute = _cursor.getColumnIndexOrThrow("attribute");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCurrentSize = _cursor.getColumnIndexOrThrow("currentSize");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfLastModifyTime = _cursor.getColumnIndexOrThrow("lastModifyTime");
      // The list is sized from the row count so it does not have to grow while filling.
      final List<DownloadFileDb> _result = new ArrayList<DownloadFileDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadFileDb _item;
        final String _tmpId;
        // String columns are read straight through, because getString already yields null for a
        // NULL cell.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Long _tmpSize;
        // Numeric columns check isNull first because getLong returns 0 for NULL; without it, an
        // unknown size would come back as 0L instead of null.
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final Integer _tmpAttribute;
        if (_cursor.isNull(_cursorIndexOfAttribute)) {
          _tmpAttribute = null;
        } else {
          _tmpAttribute = _cursor.getInt(_cursorIndexOfAttribute);
        }
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final Long _tmpCurrentSize;
        if (_cursor.isNull(_cursorIndexOfCurrentSize)) {
          _tmpCurrentSize = null;
        } else {
          _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        }
        final Long _tmpTotalSize;
        if (_cursor.isNull(_cursorIndexOfTotalSize)) {
          _tmpTotalSize = null;
        } else {
          _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        }
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        final Long _tmpLastModifyTime;
        if (_cursor.isNull(_cursorIndexOfLastModifyTime)) {
          _tmpLastModifyTime = null;
        } else {
          _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
        }
        // The constructor takes values by position, and several share a type (size, currentSize,
        // totalSize and lastModifyTime are all Long), so a wrong order would compile but swap
        // fields.
        _item = new DownloadFileDb(_tmpId,_tmpName,_tmpSize,_tmpAttribute,_tmpUrl,_tmpStatus,_tmpCurrentSize,_tmpTotalSize,_tmpLocalPath,_tmpLastModifyTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is always closed and the query always
      // returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadFileDb> getFilesByStatus8() {
    // The status value is a literal in the SQL, so there are no parameters; rows whose status is
    // NULL never match.
    final String _sql = "SELECT * FROM download_file_table WHERE status = 8";
    // The argument count is 0 because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfAttribute = _cursor.getColumnIndexOrThrow("attribute");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCurrentSize = _cursor.getColumnIndexOrThrow("currentSize");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfLastModifyTime = _cursor.getColumnIndexOrThrow("lastModifyTime");
      final List<DownloadFileDb> _result = new ArrayList<DownloadFileDb>(_cursor.getCount());
      // Each row is mapped exactly as in getFileById.
      while (_cursor.moveToNext()) {
        final DownloadFileDb _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final Integer _tmpAttribute;
        if (_cursor.isNull(_cursorIndexOfAttribute)) {
          _tmpAttribute = null;
        } else {
          _tmpAttribute = _cursor.getInt(_cursorIndexOfAttribute);
        }
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final Long _tmpCurrentSize;
        if (_cursor.isNull(_cursorIndexOfCurrentSize)) {
          _tmpCurrentSize = null;
        } else {
          _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        }
        final Long _tmpTotalSize;
        if (_cursor.isNull(_cursorIndexOfTotalSize)) {
          _tmpTotalSize = null;
        } else {
          _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        }
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        final Long _tmpLastModifyTime;
        if (_cursor.isNull(_cursorIndexOfLastModifyTime)) {
          _tmpLastModifyTime = null;
        } else {
          _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
        }
        _item = new DownloadFileDb(_tmpId,_tmpName,_tmpSize,_tmpAttribute,_tmpUrl,_tmpStatus,_tmpCurrentSize,_tmpTotalSize,_tmpLocalPath,_tmpLastModifyTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadFileDb> getFilesByStatus2() {
    // Same query shape as getFilesByStatus8 with a different literal; there are no parameters, and
    // rows with a NULL status are excluded.
    final String _sql = "SELECT * FROM download_file_table WHERE status = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfAttribute = _cursor.getColumnIndexOrThrow("attribute");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCurrentSize = _cursor.getColumnIndexOrThrow("currentSize");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfLastModifyTime = _cursor.getColumnIndexOrThrow("lastModifyTime");
      final List<DownloadFileDb> _result = new ArrayList<DownloadFileDb>(_cursor.getCount());
      // Each row is mapped exactly as in getFileById.
      while (_cursor.moveToNext()) {
        final DownloadFileDb _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final Integer _tmpAttribute;
        if (_cursor.isNull(_cursorIndexOfAttribute)) {
          _tmpAttribute = null;
        } else {
          _tmpAttribute = _cursor.getInt(_cursorIndexOfAttribute);
        }
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final Long _tmpCurrentSize;
        if (_cursor.isNull(_cursorIndexOfCurrentSize)) {
          _tmpCurrentSize = null;
        } else {
          _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        }
        final Long _tmpTotalSize;
        if (_cursor.isNull(_cursorIndexOfTotalSize)) {
          _tmpTotalSize = null;
        } else {
          _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        }
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        final Long _tmpLastModifyTime;
        if (_cursor.isNull(_cursorIndexOfLastModifyTime)) {
          _tmpLastModifyTime = null;
        } else {
          _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
        }
        _item = new DownloadFileDb(_tmpId,_tmpName,_tmpSize,_tmpAttribute,_tmpUrl,_tmpStatus,_tmpCurrentSize,_tmpTotalSize,_tmpLocalPath,_tmpLastModifyTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every exit path, including exceptions
      // during mapping.
      _cursor.close();
      _statement.release();
    }
  }
}
