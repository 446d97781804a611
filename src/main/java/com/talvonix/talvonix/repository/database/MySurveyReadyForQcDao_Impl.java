/*
 * Keeps QC-readiness records (a status and a status message for each submission and user) in the
 * my_survey_ready_forQc table through a Room database handle. The constructor prepares an
 * insert-or-replace adapter and a shared delete-by-submission statement. insertReadyForQc and
 * deleteAllReadyForQc each wrap their write in a transaction, and getAllReadyForQc reads every row
 * for one user into MySurveyReadyForQc objects. All four columns are plain strings, so no type
 * conversion takes place on either side.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.MySurveyReadyForQc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class MySurveyReadyForQcDao_Impl implements MySurveyReadyForQcDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MySurveyReadyForQc> __insertionAdapterOfMySurveyReadyForQc;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllReadyForQc;

  public MySurveyReadyForQcDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMySurveyReadyForQc = new EntityInsertionAdapter<MySurveyReadyForQc>(__db) {
      @Override
      public String createQuery() {
        // A new row whose key matches an existing row overwrites it, so saving a status again for
        // the same record updates it in place instead of failing.
        return "INSERT OR REPLACE INTO `my_survey_ready_forQc` (`submissionId`,`userId`,`ready_status_message`,`ready_status`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MySurveyReadyForQc entity) {
        // The four placeholders follow the column list in order, and any null getter result is
        // written as SQL NULL.
        if (entity.getSubmissionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getSubmissionId());
        }
        if (entity.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUserId());
        }
        if (entity.getReady_status_message() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getReady_status_message());
        }
        if (entity.getReady_status() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getReady_status());
        }
      }
    };
    this.__preparedStmtOfDeleteAllReadyForQc = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with the given submissionId are removed, not the whole table.
        final String _query = "DELETE FROM my_survey_ready_forQc WHERE submissionId =?";
        return _query;
      }
    };
  }

  @Override
  public void insertReadyForQc(final MySurveyReadyForQc mySurveyReadyForQc) {
    __db.assertNotSuspendingTransaction();
    // The insert only becomes permanent once setTransactionSuccessful runs, and an exception
    // before that point rolls it back in endTransaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMySurveyReadyForQc.insert(mySurveyReadyForQc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllReadyForQc(final String submissionId) {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed from the shared holder and returned in the finally block after the
    // transaction ends, so it can be reused on the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReadyForQc.acquire();
    int _argIndex = 1;
    // Binding NULL makes the WHERE clause compare with NULL, which never matches, so a null
    // submissionId removes nothing.
    if (submissionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, submissionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllReadyForQc.release(_stmt);
    }
  }

  @Override
  public List<MySurveyReadyForQc> getAllReadyForQc(final String userId) {
    // The pooled query is sized for one argument, and a null userId matches no rows, so the result
    // is an empty list.
    final String _sql = "SELECT * from my_survey_ready_forQc WHERE userId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is resolved once up front by column name, and getColumnIndexOrThrow fails fast
      // if the table lacks that column.
      final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfReadyStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_status_message");
      final int _cursorIndexOfReadyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_status");
      final List<MySurveyReadyForQc> _result = new ArrayList<MySurveyReadyForQc>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MySurveyReadyForQc _item;
        final String _tmpSubmissionId;
        // Every column is checked with isNull before getString, so SQL NULL reaches the entity as
        // a Java null.
        if (_cursor.isNull(_cursorIndexOfSubmissionId)) {
          _tmpSubmissionId = null;
        } else {
          _tmpSubmissionId = _cursor.getString(_cursorIndexOfSubmissionId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpReady_status_message;
        if (_cursor.isNull(_cursorIndexOfReadyStatusMessage)) {
          _tmpReady_status_message = null;
        } else {
          _tmpReady_status_message = _cursor.getString(_cursorIndexOfReadyStatusMessage);
        }
        final String _tmpReady_status;
        if (_cursor.isNull(_cursorIndexOfReadyStatus)) {
          _tmpReady_status = null;
        } else {
          _tmpReady_status = _cursor.getString(_cursorIndexOfReadyStatus);
        }
        _item = new MySurveyReadyForQc(_tmpSubmissionId,_tmpUserId,_tmpReady_status_message,_tmpReady_status);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are freed in finally, which returns the query object to its pool even if
      // building an item throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, since this class uses no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
