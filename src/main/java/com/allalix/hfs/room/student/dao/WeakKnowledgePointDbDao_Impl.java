/*
 * Saves weak knowledge points in weak_knowledge_point_table and reads them back through the given
 * RoomDatabase. An insert adapter built once binds each entity's seven fields, with score and
 * chance written as doubles. A reusable delete-all statement clears the table inside a
 * transaction. Two queries, one unfiltered and one filtered by subject, map each cursor row into a
 * new WeakKnowledgePointDb, keeping null for NULL columns. Each query closes its cursor and
 * returns its pooled statement in finally.
 */
package com.allalix.hfs.room.student.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.room.student.entities.WeakKnowledgePointDb;

import java.util.ArrayList;
import java.util.List;

public class WeakKnowledgePointDbDao_Impl implements WeakKnowledgePointDbDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public WeakKnowledgePointDbDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<WeakKnowledgePointDb>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a clashing row on a unique or primary key overwrite the stored one; the
        // seven placeholders must be bound in the listed column order.
        return "INSERT OR REPLACE INTO `weak_knowledge_point_table`(`id`,`knowledgeId`,`subject`,`name`,`score`,`chance`,`level`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeakKnowledgePointDb value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // The id is bound with bindLong, and the queries read it back with getLong into a Long,
          // so values beyond int range survive the round trip.
          stmt.bindLong(1, value.getId());
        }
        if (value.getKnowledgeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getKnowledgeId());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getScore() == null) {
          stmt.bindNull(5);
        } else {
          // Float score and chance widen exactly to double for binding; getFloat on read narrows
          // them back to the original float values.
          stmt.bindDouble(5, value.getScore());
        }
        if (value.getChance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getChance());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLevel());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM weak_knowledge_point_table";
        return _query;
      }
    };
  }

  @Override
  public void insertPoints(List<WeakKnowledgePointDb> points) {
    // The whole list is written in one transaction, so if one point fails, endTransaction rolls
    // back every point written before it.
    this.database.beginTransaction();
    try {
      insertionAdapter.insert(points);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAllPoints() {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is never left checked out.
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
  public List<WeakKnowledgePointDb> getAllPoints() {
    // Returns every stored point with no ORDER BY, so the row order is whatever SQLite yields.
    final String _sql = "SELECT * FROM weak_knowledge_point_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKnowledgeId = _cursor.getColumnIndexOrThrow("knowledgeId");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfChance = _cursor.getColumnIndexOrThrow("chance");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      // Presized from the cursor count, so a table holding 4 rows allocates room for 4 items; an
      // empty table gives an empty list, not null.
      final List<WeakKnowledgePointDb> _result = new ArrayList<WeakKnowledgePointDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeakKnowledgePointDb _item;
        _item = new WeakKnowledgePointDb();
        final Long _tmpId;
        // Checked with isNull first because getLong returns a primitive and cannot express NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpKnowledgeId;
        if (_cursor.isNull(_cursorIndexOfKnowledgeId)) {
          _tmpKnowledgeId = null;
        } else {
          _tmpKnowledgeId = _cursor.getInt(_cursorIndexOfKnowledgeId);
        }
        _item.setKnowledgeId(_tmpKnowledgeId);
        final String _tmpSubject;
        // No isNull guard is needed because getString returns null for a NULL column.
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        _item.setSubject(_tmpSubject);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final Float _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        final Float _tmpChance;
        if (_cursor.isNull(_cursorIndexOfChance)) {
          _tmpChance = null;
        } else {
          _tmpChance = _cursor.getFloat(_cursorIndexOfChance);
        }
        _item.setChance(_tmpChance);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeakKnowledgePointDb> getPointsBySubject(String subject) {
    // Only exact matches on subject are returned. A null subject binds NULL, and subject=NULL is
    // never true in SQL, so the result is then always empty.
    final String _sql = "SELECT * FROM weak_knowledge_point_table WHERE subject=?";
    // Pooled query sized for one argument, bound at index 1 and released in finally once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKnowledgeId = _cursor.getColumnIndexOrThrow("knowledgeId");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfChance = _cursor.getColumnIndexOrThrow("chance");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      // The row mapping below is the same as in getAllPoints, so a column change must be made in
      // both places.
      final List<WeakKnowledgePointDb> _result = new ArrayList<WeakKnowledgePointDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeakKnowledgePointDb _item;
        _item = new WeakKnowledgePointDb();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpKnowledgeId;
        if (_cursor.isNull(_cursorIndexOfKnowledgeId)) {
          _tmpKnowledgeId = null;
        } else {
          _tmpKnowledgeId = _cursor.getInt(_cursorIndexOfKnowledgeId);
        }
        _item.setKnowledgeId(_tmpKnowledgeId);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        _item.setSubject(_tmpSubject);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final Float _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        final Float _tmpChance;
        if (_cursor.isNull(_cursorIndexOfChance)) {
          _tmpChance = null;
        } else {
          _tmpChance = _cursor.getFloat(_cursorIndexOfChance);
        }
        _item.setChance(_tmpChance);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the statement goes back to its pool, so the pooled query is not
      // reused while its results are still open.
      _cursor.close();
      _statement.release();
    }
  }
}
