/*
 * Keeps the subscribed columns in subscribe_column_table and reads them back through the given
 * RoomDatabase. Inserts go through an adapter built once, which maps each entity's eight fields to
 * placeholders, turning the Boolean charge flag into 0 or 1. Two reusable delete statements clear
 * either the whole table or a single id; each is acquired, run in a transaction, and released in
 * finally. getAllColumns reverses the mapping row by row, turning the stored integer back into a
 * Boolean.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.SubscribeColumnDb;

import java.util.ArrayList;
import java.util.List;

public class SubscribeColumnDbDao_Impl implements SubscribeColumnDbDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Second shared DELETE, parameterised by id; its acquire and release follow the same rule as the
   * delete-all statement.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  public SubscribeColumnDbDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SubscribeColumnDb>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key overwrite the stored one
        // instead of failing; the eight placeholders follow the listed column order.
        return "INSERT OR REPLACE INTO `subscribe_column_table`(`id`,`name`,`avatar`,`isCharge`,`price`,`category`,`description`,`articleTotal`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscribeColumnDb value) {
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
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        final Integer _tmp;
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1, false
        // becomes 0, and null stays null and binds NULL.
        _tmp = value.isCharge() == null ? null : (value.isCharge() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getPrice() == null) {
          stmt.bindNull(5);
        } else {
          // The float price widens to double exactly for binding, and getFloat on read narrows it
          // back to the same float value.
          stmt.bindDouble(5, value.getPrice());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCategory());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getArticleTotal() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getArticleTotal());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subscribe_column_table";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subscribe_column_table WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertColumns(List<SubscribeColumnDb> columns) {
    // A single transaction covers every row, so one failing insert rolls back the whole list; an
    // empty list commits with nothing written.
    this.database.beginTransaction();
    try {
      insertionAdapter.insert(columns);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAllColumns() {
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteColumnById(String columnId) {
    // Acquired outside the try but released in its finally, so the statement always returns for
    // reuse after the transaction ends.
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      // A null columnId binds NULL, and id=NULL matches no row in SQL, so that call deletes
      // nothing.
      if (columnId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, columnId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public List<SubscribeColumnDb> getAllColumns() {
    final String _sql = "SELECT * FROM subscribe_column_table";
    // No placeholders, so the pool entry is sized for zero arguments; with no ORDER BY, SQL gives
    // no fixed row order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfCharge = _cursor.getColumnIndexOrThrow("isCharge");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfArticleTotal = _cursor.getColumnIndexOrThrow("articleTotal");
      final List<SubscribeColumnDb> _result = new ArrayList<SubscribeColumnDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubscribeColumnDb _item;
        _item = new SubscribeColumnDb();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final Boolean _tmpIsCharge;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCharge)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCharge);
        }
        // Any nonzero integer reads back as true, so a stored 2 gives true, 0 gives false, and
        // NULL stays null.
        _tmpIsCharge = _tmp == null ? null : _tmp != 0;
        _item.setCharge(_tmpIsCharge);
        final Float _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          // A NULL price stays null instead of becoming 0, which getFloat alone would not be able
          // to express.
          _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final Integer _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final Integer _tmpArticleTotal;
        if (_cursor.isNull(_cursorIndexOfArticleTotal)) {
          _tmpArticleTotal = null;
        } else {
          _tmpArticleTotal = _cursor.getInt(_cursorIndexOfArticleTotal);
        }
        _item.setArticleTotal(_tmpArticleTotal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
