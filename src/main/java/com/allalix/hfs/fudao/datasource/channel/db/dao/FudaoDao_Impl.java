/*
 * Stores and reads course records, timing records and two kinds of screen rectangles in a Room
 * database, implementing FudaoDao on top of the RoomDatabase passed to the constructor. The
 * constructor builds one insertion adapter per table, two update adapters and five reusable
 * statements, and every write method wraps one of them in its own transaction on that database.
 * Statements taken with acquire are handed back with release in a finally block, so each instance
 * can be reused by later calls. Each read method binds a RoomSQLiteQuery, maps cursor columns to
 * entity constructors by name, and closes the cursor and releases the query even when mapping
 * throws.
 */
package com.allalix.hfs.fudao.datasource.channel.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.allalix.hfs.fudao.datasource.channel.db.entities.CourseWare;
import com.allalix.hfs.fudao.datasource.channel.db.entities.JudgeElement;
import com.allalix.hfs.fudao.datasource.channel.db.entities.QuestionElement;
import com.allalix.hfs.fudao.datasource.channel.db.entities.RateInfo;

import java.util.ArrayList;
import java.util.List;

public class FudaoDao_Impl implements FudaoDao {
   /**
    * Shared by every adapter and statement below; all transactions in this class begin and end on
    * this one database.
    */
   private final RoomDatabase __db;
   /**
    * The insertion and update adapters each pair an SQL string from createQuery with a bind method
    * that fills its placeholders from one entity.
    */
   private final EntityInsertionAdapter __insertionAdapterOfCourseWare;
   private final EntityInsertionAdapter __insertionAdapterOfRateInfo;
   private final EntityInsertionAdapter __insertionAdapterOfJudgeElement;
   private final EntityInsertionAdapter __insertionAdapterOfQuestionElement;
   private final EntityDeletionOrUpdateAdapter __updateAdapterOfJudgeElement;
   private final EntityDeletionOrUpdateAdapter __updateAdapterOfQuestionElement;
   /**
    * These statements take only plain values instead of entities, so their callers bind parameters
    * themselves and must release the statement after use.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateCurrentIndex;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAllCourses;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAllRateInfos;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAllJudgeElements;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAllQuestionElements;

   public FudaoDao_Impl(RoomDatabase database) {
      this.__db = database;
      // Uses INSERT OR REPLACE, so a course whose key collides with an existing row replaces that
      // row instead of failing.
      this.__insertionAdapterOfCourseWare = new EntityInsertionAdapter<CourseWare>(database) {
         @Override
         public String createQuery() {
            // nullif turns an id of 0 into NULL, so a course whose id was never set leaves the key
            // for the database to assign rather than storing 0.
            return "INSERT OR REPLACE INTO `course`(`id`,`courseType`,`rotateAngle`,`currentIndex`,`title`,`originId`,`courseJsonStr`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, CourseWare courseWare) {
            // Placeholder indexes start at 1 and follow the column list in the SQL, so the binding
            // order has to change together with that list.
            statement.bindLong(1, courseWare.getCourseWareId());
            statement.bindLong(2, courseWare.getCourseType());
            // The angle is widened to double because SQLite stores real numbers as doubles; it is
            // read back with getFloat.
            statement.bindDouble(3, courseWare.getRotateAngle());
            statement.bindLong(4, courseWare.getCurrentIndex());
            // A null string cannot be passed to bindString, so each nullable text column is bound
            // as SQL NULL explicitly.
            if(courseWare.getTitle() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, courseWare.getTitle());
            }

            if(courseWare.getOriginId() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, courseWare.getOriginId());
            }

            if(courseWare.getCourseJsonStr() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, courseWare.getCourseJsonStr());
            }

         }
      };
      // No nullif is applied here, so every column, pageIndex included, is stored exactly as
      // given, and a row that collides on a key is replaced.
      this.__insertionAdapterOfRateInfo = new EntityInsertionAdapter<RateInfo>(database) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `rateinfo`(`pageIndex`,`picId`,`startTime`,`endTime`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, RateInfo rateInfo) {
            statement.bindLong(1, rateInfo.getPageIndex());
            if(rateInfo.getPicId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, rateInfo.getPicId());
            }

            // Start and end times are bound as longs and read back with getLong, so their full
            // range is kept.
            statement.bindLong(3, rateInfo.getStartTime());
            statement.bindLong(4, rateInfo.getEndTime());
         }
      };
      // INSERT OR ABORT makes a key collision throw, which aborts the statement;
      // insertJudgeElement then rolls its transaction back in the finally block.
      this.__insertionAdapterOfJudgeElement = new EntityInsertionAdapter<JudgeElement>(database) {
         @Override
         public String createQuery() {
            return "INSERT OR ABORT INTO `judgeelement`(`id`,`left`,`top`,`right`,`bottom`,`imageNumber`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, JudgeElement judgeElement) {
            // A row id of 0 becomes NULL through nullif, as in the course insert.
            statement.bindLong(1, judgeElement.getRowId());
            statement.bindLong(2, judgeElement.getLeft());
            statement.bindLong(3, judgeElement.getTop());
            statement.bindLong(4, judgeElement.getRight());
            statement.bindLong(5, judgeElement.getBottom());
            statement.bindLong(6, judgeElement.getImageNumber());
         }
      };
      this.__insertionAdapterOfQuestionElement = new EntityInsertionAdapter<QuestionElement>(database) {
         @Override
         public String createQuery() {
            return "INSERT OR ABORT INTO `questionelement`(`id`,`left`,`top`,`right`,`bottom`,`courseDetailJson`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, QuestionElement questionElement) {
            statement.bindLong(1, questionElement.getRowId());
            statement.bindLong(2, questionElement.getLeft());
            statement.bindLong(3, questionElement.getTop());
            statement.bindLong(4, questionElement.getRight());
            statement.bindLong(5, questionElement.getBottom());
            if(questionElement.getCourseDetailJson() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, questionElement.getCourseDetailJson());
            }

         }
      };
      // The row id is bound both as the new id and in the WHERE clause, so an update rewrites the
      // other columns of the row with that id and leaves the key unchanged.
      this.__updateAdapterOfJudgeElement = new EntityDeletionOrUpdateAdapter<JudgeElement>(database) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `judgeelement` SET `id` = ?,`left` = ?,`top` = ?,`right` = ?,`bottom` = ?,`imageNumber` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, JudgeElement judgeElement) {
            statement.bindLong(1, judgeElement.getRowId());
            statement.bindLong(2, judgeElement.getLeft());
            statement.bindLong(3, judgeElement.getTop());
            statement.bindLong(4, judgeElement.getRight());
            statement.bindLong(5, judgeElement.getBottom());
            statement.bindLong(6, judgeElement.getImageNumber());
            // Index 7 is the WHERE placeholder; an entity whose id matches no row updates nothing
            // and raises no error.
            statement.bindLong(7, judgeElement.getRowId());
         }
      };
      // Same scheme as the judge update, with the nullable JSON text bound as NULL when it is
      // missing.
      this.__updateAdapterOfQuestionElement = new EntityDeletionOrUpdateAdapter<QuestionElement>(database) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `questionelement` SET `id` = ?,`left` = ?,`top` = ?,`right` = ?,`bottom` = ?,`courseDetailJson` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, QuestionElement questionElement) {
            statement.bindLong(1, questionElement.getRowId());
            statement.bindLong(2, questionElement.getLeft());
            statement.bindLong(3, questionElement.getTop());
            statement.bindLong(4, questionElement.getRight());
            statement.bindLong(5, questionElement.getBottom());
            if(questionElement.getCourseDetailJson() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, questionElement.getCourseDetailJson());
            }

            statement.bindLong(7, questionElement.getRowId());
         }
      };
      // Rows are matched on both originId and title, so every course sharing that pair gets the
      // new index.
      this.__preparedStmtOfUpdateCurrentIndex = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            String query = "update course set currentIndex=? where originId=? and title=?";
            return query;
         }
      };
      // The delete statements take no parameters and remove every row of one table while the table
      // itself stays in place.
      this.__preparedStmtOfDeleteAllCourses = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            String query = "delete from course";
            return query;
         }
      };
      this.__preparedStmtOfDeleteAllRateInfos = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            String query = "delete from rateinfo";
            return query;
         }
      };
      this.__preparedStmtOfDeleteAllJudgeElements = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            String query = "delete from judgeelement";
            return query;
         }
      };
      this.__preparedStmtOfDeleteAllQuestionElements = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            String query = "delete from questionelement";
            return query;
         }
      };
   }

   @Override
   public void insertCourseWare(CourseWare courseWare) {
      // Each single write runs in its own transaction: setTransactionSuccessful marks it successful
      // and endTransaction ends it, committing only if it was marked, so an exception rolls back.
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfCourseWare.insert(courseWare);
         // Reached only if the insert did not throw; otherwise endTransaction in the finally block rolls the
         // transaction back.
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void insertRateInfo(RateInfo rateInfo) {
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfRateInfo.insert(rateInfo);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void insertJudgeElement(JudgeElement judgeElement) {
      this.__db.beginTransaction();

      try {
         // A conflicting id throws out of insert before setTransactionSuccessful, so nothing from
         // this call is committed.
         this.__insertionAdapterOfJudgeElement.insert(judgeElement);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void insertQuestionElement(QuestionElement questionElement) {
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfQuestionElement.insert(questionElement);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void updateJudgeElement(JudgeElement judgeElement) {
      this.__db.beginTransaction();

      try {
         // handle returns the number of changed rows, but that count is dropped here, so a missing
         // row cannot be told from a successful update.
         this.__updateAdapterOfJudgeElement.handle(judgeElement);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void updateQuestionElement(QuestionElement questionElement) {
      this.__db.beginTransaction();

      try {
         this.__updateAdapterOfQuestionElement.handle(questionElement);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public int updateCurrentIndex(String originId, String title, int currentIndex) {
      // The statement is acquired before the transaction begins and released only after
      // endTransaction, so it is not reused while this update is still running.
      SupportSQLiteStatement statement = this.__preparedStmtOfUpdateCurrentIndex.acquire();
      this.__db.beginTransaction();

      int result;
      try {
         statement.bindLong(1, currentIndex);
         // A null originId or title is bound as NULL; since an SQL = comparison with NULL is never
         // true, such a call changes no rows and returns 0.
         if(originId == null) {
            statement.bindNull(2);
         } else {
            statement.bindString(2, originId);
         }

         if(title == null) {
            statement.bindNull(3);
         } else {
            statement.bindString(3, title);
         }

         // The result is the number of rows changed; for example, two courses with the same
         // originId and title both get the new index and the method returns 2.
         result = statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // Releasing in the finally block returns the statement even when the update throws, so
         // the next caller can reuse it.
         this.__preparedStmtOfUpdateCurrentIndex.release(statement);
      }

      return result;
   }

   @Override
   public void deleteAllCourses() {
      SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllCourses.acquire();
      this.__db.beginTransaction();

      try {
         // The count of deleted rows is ignored; an empty table is not an error.
         statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteAllCourses.release(statement);
      }

   }

   @Override
   public void deleteAllRateInfos() {
      SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllRateInfos.acquire();
      this.__db.beginTransaction();

      try {
         // Clears the timing records in a transaction of its own, separate from the other tables.
         statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteAllRateInfos.release(statement);
      }

   }

   @Override
   public void deleteAllJudgeElements() {
      SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllJudgeElements.acquire();
      this.__db.beginTransaction();

      try {
         // Removes every judge rectangle; later inserts with id 0 still get their keys from nullif
         // and the database.
         statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteAllJudgeElements.release(statement);
      }

   }

   @Override
   public void deleteAllQuestionElements() {
      SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllQuestionElements.acquire();
      this.__db.beginTransaction();

      try {
         // Empties the question table the same way, without touching the other three tables.
         statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteAllQuestionElements.release(statement);
      }

   }

   @Override
   public List<CourseWare> getCourseWaresOfTypeTwo() {
      // The course type is fixed in the SQL text, so the query has no parameters and is acquired
      // with an argument count of 0.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM course where courseType=2", 0);
      Cursor cursor = this.__db.query(query);

      try {
         // Columns are looked up by name once, before the loop, and getColumnIndexOrThrow throws
         // if the table lacks one, which the finally block still cleans up after.
         int idColumn = cursor.getColumnIndexOrThrow("id");
         int courseTypeColumn = cursor.getColumnIndexOrThrow("courseType");
         int rotateAngleColumn = cursor.getColumnIndexOrThrow("rotateAngle");
         int currentIndexColumn = cursor.getColumnIndexOrThrow("currentIndex");
         int titleColumn = cursor.getColumnIndexOrThrow("title");
         int originIdColumn = cursor.getColumnIndexOrThrow("originId");
         int courseJsonStrColumn = cursor.getColumnIndexOrThrow("courseJsonStr");
         // getCount sizes the list to the exact number of matching rows, so it never grows during
         // the loop.
         List<CourseWare> courseWares = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            // The constructor takes every column but the id, in the order type, angle, index,
            // title, originId, JSON; setCourseWareId adds the key afterwards.
            CourseWare courseWare = new CourseWare(cursor.getInt(courseTypeColumn), cursor.getFloat(rotateAngleColumn), cursor.getInt(currentIndexColumn), cursor.getString(titleColumn), cursor.getString(originIdColumn), cursor.getString(courseJsonStrColumn));
            courseWare.setCourseWareId(cursor.getInt(idColumn));
            courseWares.add(courseWare);
         }

         // A table with no course of this type yields an empty list, never null.
         return courseWares;
      } finally {
         // The cursor is closed and the query returned to Room's pool on every path, including
         // when a column lookup throws.
         cursor.close();
         query.release();
      }
   }

   @Override
   public List<CourseWare> getCourseWaresOfTypeOne() {
      // Identical to the type-two query except for the fixed courseType value in the SQL.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM course where courseType=1", 0);
      Cursor cursor = this.__db.query(query);

      try {
         int idColumn = cursor.getColumnIndexOrThrow("id");
         int courseTypeColumn = cursor.getColumnIndexOrThrow("courseType");
         int rotateAngleColumn = cursor.getColumnIndexOrThrow("rotateAngle");
         int currentIndexColumn = cursor.getColumnIndexOrThrow("currentIndex");
         int titleColumn = cursor.getColumnIndexOrThrow("title");
         int originIdColumn = cursor.getColumnIndexOrThrow("originId");
         int courseJsonStrColumn = cursor.getColumnIndexOrThrow("courseJsonStr");
         List<CourseWare> courseWares = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            CourseWare courseWare = new CourseWare(cursor.getInt(courseTypeColumn), cursor.getFloat(rotateAngleColumn), cursor.getInt(currentIndexColumn), cursor.getString(titleColumn), cursor.getString(originIdColumn), cursor.getString(courseJsonStrColumn));
            courseWare.setCourseWareId(cursor.getInt(idColumn));
            courseWares.add(courseWare);
         }

         return courseWares;
      } finally {
         cursor.close();
         query.release();
      }
   }

   @Override
   public List<RateInfo> getAllRateInfos() {
      // Reads every timing row in the order the database returns, since the query has no ORDER BY.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from rateinfo", 0);
      Cursor cursor = this.__db.query(query);

      try {
         int pageIndexColumn = cursor.getColumnIndexOrThrow("pageIndex");
         int picIdColumn = cursor.getColumnIndexOrThrow("picId");
         int startTimeColumn = cursor.getColumnIndexOrThrow("startTime");
         int endTimeColumn = cursor.getColumnIndexOrThrow("endTime");
         List<RateInfo> rateInfos = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            // RateInfo is built from all four columns through its constructor, with no key set
            // afterwards.
            RateInfo rateInfo = new RateInfo(cursor.getInt(pageIndexColumn), cursor.getString(picIdColumn), cursor.getLong(startTimeColumn), cursor.getLong(endTimeColumn));
            rateInfos.add(rateInfo);
         }

         return rateInfos;
      } finally {
         cursor.close();
         query.release();
      }
   }

   @Override
   public JudgeElement findJudgeElement(int left, int top, int right, int bottom) {
      // The four coordinates are matched exactly, so a rectangle off by one pixel on any side
      // finds nothing.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from judgeelement where `left`=? and top=? and right=? and bottom=?", 4);
      query.bindLong(1, left);
      query.bindLong(2, top);
      query.bindLong(3, right);
      query.bindLong(4, bottom);
      Cursor cursor = this.__db.query(query);

      JudgeElement judgeElement;
      resultFound: {
         resultMissing: {
            int bottomColumn;
            readRow: {
               try {
                  // Once bound, the parameters are reused to hold the column indices of id, left, top and right.
                  left = cursor.getColumnIndexOrThrow("id");
                  top = cursor.getColumnIndexOrThrow("left");
                  right = cursor.getColumnIndexOrThrow("top");
                  bottom = cursor.getColumnIndexOrThrow("right");
                  bottomColumn = cursor.getColumnIndexOrThrow("bottom");
                  int imageNumberColumn = cursor.getColumnIndexOrThrow("imageNumber");
                  // With no matching row, control leaves the readRow block; the finally block
                  // still closes the cursor and releases the query first.
                  if(!cursor.moveToFirst()) {
                     break readRow;
                  }

                  // After the shift, top, right and bottom hold the indices of the left, top and
                  // right columns, so the constructor receives left, top, right and bottom in
                  // order, with bottomColumn for the last side.
                  judgeElement = new JudgeElement(cursor.getInt(top), cursor.getInt(right), cursor.getInt(bottom), cursor.getInt(bottomColumn), cursor.getInt(imageNumberColumn));
                  // The key comes from the id column, whose index the reused left parameter now
                  // holds.
                  judgeElement.setRowId(cursor.getLong(left));
               } finally {
                  cursor.close();
                  query.release();
               }

               // A row was read, so control jumps past the null branch to the final return with
               // the built element.
               break resultFound;
            }

            // Reached only when moveToFirst found no row, so the caller gets null instead of an
            // empty entity.
            judgeElement = null;
            break resultMissing;
         }

         // Returns the null set just above; the found case returns below instead.
         return judgeElement;
      }

      // Only the first matching row is used; if several rows share the same rectangle, which one
      // comes first is not defined, since the query has no ORDER BY.
      return judgeElement;
   }

   @Override
   public List<JudgeElement> getAllJudgeElements() {
      // Loads the whole judge table with no filter, for callers that need every rectangle at once.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from judgeelement", 0);
      Cursor cursor = this.__db.query(query);

      try {
         int idColumn = cursor.getColumnIndexOrThrow("id");
         int leftColumn = cursor.getColumnIndexOrThrow("left");
         int topColumn = cursor.getColumnIndexOrThrow("top");
         int rightColumn = cursor.getColumnIndexOrThrow("right");
         int bottomColumn = cursor.getColumnIndexOrThrow("bottom");
         int imageNumberColumn = cursor.getColumnIndexOrThrow("imageNumber");
         List<JudgeElement> judgeElements = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            // Here the column indices keep their own names, so the constructor arguments line up
            // with the columns directly.
            JudgeElement judgeElement = new JudgeElement(cursor.getInt(leftColumn), cursor.getInt(topColumn), cursor.getInt(rightColumn), cursor.getInt(bottomColumn), cursor.getInt(imageNumberColumn));
            judgeElement.setRowId(cursor.getLong(idColumn));
            judgeElements.add(judgeElement);
         }

         // An empty table gives an empty list; unlike findJudgeElement, this method never returns
         // null.
         return judgeElements;
      } finally {
         cursor.close();
         query.release();
      }
   }

   @Override
   public QuestionElement findQuestionElement(int left, int top, int right, int bottom) {
      // Same exact four-side match as findJudgeElement, against the question table.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from questionelement where `left`=? and top=? and right=? and bottom=?", 4);
      query.bindLong(1, left);
      query.bindLong(2, top);
      query.bindLong(3, right);
      query.bindLong(4, bottom);
      Cursor cursor = this.__db.query(query);

      QuestionElement questionElement;
      resultFound: {
         resultMissing: {
            int bottomColumn;
            readRow: {
               try {
                  // Once bound, the parameters are reused to hold the column indices of id, left, top and right.
                  left = cursor.getColumnIndexOrThrow("id");
                  top = cursor.getColumnIndexOrThrow("left");
                  right = cursor.getColumnIndexOrThrow("top");
                  bottom = cursor.getColumnIndexOrThrow("right");
                  bottomColumn = cursor.getColumnIndexOrThrow("bottom");
                  int courseDetailJsonColumn = cursor.getColumnIndexOrThrow("courseDetailJson");
                  // No row leaves the readRow block, and after cleanup the method returns null.
                  if(!cursor.moveToFirst()) {
                     break readRow;
                  }

                  // The shifted indices work as in findJudgeElement; the fifth argument is the
                  // JSON text, read with getString and null when the column holds NULL.
                  questionElement = new QuestionElement(cursor.getInt(top), cursor.getInt(right), cursor.getInt(bottom), cursor.getInt(bottomColumn), cursor.getString(courseDetailJsonColumn));
                  questionElement.setRowId(cursor.getLong(left));
               } finally {
                  cursor.close();
                  query.release();
               }

               // On a hit the element built above skips the null branch and is returned at the
               // end.
               break resultFound;
            }

            // Set only when the query matched no row.
            questionElement = null;
            break resultMissing;
         }

         return questionElement;
      }

      return questionElement;
   }

   @Override
   public List<QuestionElement> getAllQuestionElements() {
      // Loads every question rectangle together with its JSON text.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from questionelement", 0);
      Cursor cursor = this.__db.query(query);

      try {
         int idColumn = cursor.getColumnIndexOrThrow("id");
         int leftColumn = cursor.getColumnIndexOrThrow("left");
         int topColumn = cursor.getColumnIndexOrThrow("top");
         int rightColumn = cursor.getColumnIndexOrThrow("right");
         int bottomColumn = cursor.getColumnIndexOrThrow("bottom");
         int courseDetailJsonColumn = cursor.getColumnIndexOrThrow("courseDetailJson");
         List<QuestionElement> questionElements = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            // getString returns null for a NULL courseDetailJson, so a rectangle saved without
            // JSON comes back with null.
            QuestionElement questionElement = new QuestionElement(cursor.getInt(leftColumn), cursor.getInt(topColumn), cursor.getInt(rightColumn), cursor.getInt(bottomColumn), cursor.getString(courseDetailJsonColumn));
            questionElement.setRowId(cursor.getLong(idColumn));
            questionElements.add(questionElement);
         }

         // Returns an empty list for an empty table, and the cursor and query are cleaned up in
         // the finally block below.
         return questionElements;
      } finally {
         cursor.close();
         query.release();
      }
   }
}
