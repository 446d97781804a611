/*
 * Writes Rating rows and streams them back per enumerator. Both inserts go through one OR REPLACE
 * adapter, so a row whose _id already exists is overwritten with the new values rather than
 * rejected. The Converters instance turns the supervisor and the two dates into column values on
 * write and turns them back on read, so both directions must stay in step. getRatings returns a
 * Flowable that re-runs its query whenever Room reports a write to the Rating table, including
 * writes made by insert and deleteAll here.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.Rating;
import com.talvonix.talvonix.repository.data.Supervisor;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data-access object for the Rating table, keyed by _id. The supervisor is stored as JSON text and
 * the two dates as epoch milliseconds, both through Converters.
 */
public final class RatingDAO_Impl implements RatingDAO {
  /**
   * Shared by the insert binder and the read mapping, so the encoding of supervisor and the dates
   * is decided in one place.
   */
  public final Converters __converters = new Converters();

  public final RoomDatabase __db;

  /**
   * The one adapter behind both insert overloads.
   */
  public final EntityInsertionAdapter<Rating> __insertionAdapterOfRating;

  /**
   * Compiled once and reused through acquire and release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RatingDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRating = new EntityInsertionAdapter<Rating>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders, filled by bind in this order. A new column means changing this
        // list, the bind indexes and the cursor mapping together.
        return "INSERT OR REPLACE INTO `Rating` (`_id`,`comments`,`supervisor`,`surveyId`,`enumeratorId`,`rating`,`accountId`,`averageRating`,`reviewCount`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Rating value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        if (value.getComments() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getComments());
        }
        // The converter's output, not the Supervisor itself, decides NULL: only a null string
        // binds NULL.
        final String _tmp = __converters.supervisorToString(value.getSupervisor());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSurveyId());
        }
        if (value.getEnumeratorId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEnumeratorId());
        }
        // rating, averageRating and reviewCount are primitives, so they bind without a null check.
        stmt.bindDouble(6, value.getRating());
        if (value.getAccountId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAccountId());
        }
        stmt.bindDouble(8, value.getAverageRating());
        stmt.bindLong(9, value.getReviewCount());
        // Each date passes through the converter as a Long; a null result leaves the column NULL.
        final Long _tmp_1 = __converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Long _tmp_2 = __converters.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Rating";
        return _query;
      }
    };
  }

  /**
   * Reports no extra converters; the Converters used above are created directly as a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(Rating ratings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Marks success only if the insert returns normally; an exception skips the mark, and the
      // write is rolled back.
      __insertionAdapterOfRating.insert(ratings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<Rating> ratings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list commits together; a failure on any element leaves none of them written.
      __insertionAdapterOfRating.insert(ratings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every rating for all enumerators; open getRatings streams then re-query and emit
      // empty lists.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Rating>> getRatings(String enumeratorId) {
    final String _sql = "Select * from Rating where enumeratorId=?";
    // Bound once, so every re-run of the query reuses this id. A null id binds NULL, which
    // enumeratorId = NULL never matches, so the stream emits empty lists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (enumeratorId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, enumeratorId);
    }
    // false means the query does not run inside a transaction; the Rating table name is what ties
    // re-runs to its invalidation.
    return RxRoom.createFlowable(__db, false, new String[]{"Rating"}, new Callable<List<Rating>>() {
      @Override
      public List<Rating> call() throws Exception {
        // Re-opened on each emission and closed in the finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfSupervisor = CursorUtil.getColumnIndexOrThrow(_cursor, "supervisor");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "averageRating");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<Rating> _result = new ArrayList<Rating>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Rating _item;
            final String _tmp_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            final Supervisor _tmpSupervisor;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSupervisor)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSupervisor);
            }
            // Converted even when the cell is NULL: the converter receives null, and whatever it
            // returns becomes the Supervisor.
            _tmpSupervisor = __converters.stringToSupervisor(_tmp);
            final String _tmpSurveyId;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmpSurveyId = null;
            } else {
              _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final double _tmpRating;
            // Read without a null check, so the column is expected to hold a number.
            _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final double _tmpAverageRating;
            _tmpAverageRating = _cursor.getDouble(_cursorIndexOfAverageRating);
            final int _tmpReviewCount;
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // The stored Long goes back through the converter, the inverse of dateToTimestamp in
            // bind.
            _tmpCreatedAt = __converters.fromTimestamp(_tmp_1);
            final Date _tmpUpdatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __converters.fromTimestamp(_tmp_2);
            // Values are passed by position, so their order must match the Rating constructor.
            _item = new Rating(_tmp_id,_tmpComments,_tmpSupervisor,_tmpSurveyId,_tmpEnumeratorId,_tmpRating,_tmpAccountId,_tmpAverageRating,_tmpReviewCount,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, because the Flowable reuses this bound
        // query on every re-run.
        _statement.release();
      }
    });
  }
}
