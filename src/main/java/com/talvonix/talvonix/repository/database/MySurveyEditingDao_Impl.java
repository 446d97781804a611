/*
 * Stores, deletes and reads survey-edit records in the my_survey_editing table through the Room
 * database passed to the constructor. The constructor builds a reusable insert adapter and a
 * shared delete statement, and each write method runs one of them inside its own transaction.
 * getAll builds a fresh pooled query on each call and maps every row back into a MySurveyEditing.
 * The updatedResponse column holds text from the Converters instance: a ParamEditSubmission is
 * turned into a String on insert and rebuilt from that String on read.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.MySurveyEditing;
import com.talvonix.talvonix.view.model.ParamEditSubmission;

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

public final class MySurveyEditingDao_Impl implements MySurveyEditingDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MySurveyEditing> __insertionAdapterOfMySurveyEditing;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One converter instance serves both directions: bind uses it to serialize, and getAll uses it
   * to rebuild each row's response.
   */
  public final Converters __converters = new Converters();

  public MySurveyEditingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMySurveyEditing = new EntityInsertionAdapter<MySurveyEditing>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on a primary or unique key
        // replaces it instead of failing, so inserting the same record twice leaves one row.
        return "INSERT OR REPLACE INTO `my_survey_editing` (`submissionId`,`userId`,`updatedResponse`,`survey_editing_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MySurveyEditing entity) {
        // Placeholders are 1-based and follow the column order in the INSERT text, and each null
        // field is bound as SQL NULL instead of being passed to bindString.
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
        // The response is serialized first, and a null result from the converter is stored as NULL
        // in column 3.
        final String _tmp = __converters.paramEditResponseToString(entity.getUpdatedResponse());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (entity.getSurvey_editing_time() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getSurvey_editing_time());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Despite the method name, only rows matching the one bound submissionId are removed.
        final String _query = "DELETE FROM my_survey_editing WHERE submissionId =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MySurveyEditing survey) {
    __db.assertNotSuspendingTransaction();
    // If setTransactionSuccessful is not reached, endTransaction rolls back, so an exception from
    // the adapter leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMySurveyEditing.insert(survey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final String submissionId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is handed out per call, and the finally block gives it back so later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    // A null submissionId binds NULL, and because submissionId = NULL is never true in SQL, that
    // call deletes nothing.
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<MySurveyEditing> getAll(final String userId) {
    // A null userId matches no row, so the method returns an empty list rather than null.
    final String _sql = "SELECT * from my_survey_editing WHERE userId =?";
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
      // Column positions are looked up by name once before the loop, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUpdatedResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedResponse");
      final int _cursorIndexOfSurveyEditingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_editing_time");
      // getCount sets the list's starting capacity, so three matching rows give a capacity of 3.
      final List<MySurveyEditing> _result = new ArrayList<MySurveyEditing>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MySurveyEditing _item;
        final String _tmpSubmissionId;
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
        final ParamEditSubmission _tmpUpdatedResponse;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedResponse)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUpdatedResponse);
        }
        // The raw text, possibly null, goes through the converter to rebuild the
        // ParamEditSubmission.
        _tmpUpdatedResponse = __converters.stringToParamEditResponse(_tmp);
        final String _tmpSurvey_editing_time;
        if (_cursor.isNull(_cursorIndexOfSurveyEditingTime)) {
          _tmpSurvey_editing_time = null;
        } else {
          _tmpSurvey_editing_time = _cursor.getString(_cursorIndexOfSurveyEditingTime);
        }
        _item = new MySurveyEditing(_tmpSubmissionId,_tmpUserId,_tmpUpdatedResponse,_tmpSurvey_editing_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so this class names no converter classes to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
