/*
 * Keeps a local log of user activities and removes entries from it. insert writes one row and
 * returns the rowid SQLite gives it. getAllActivities reads one user's rows synchronously on the
 * calling thread, and the three delete methods remove rows by activity id, by survey ids for one
 * user, or all at once. activityType is stored as an integer through the Converters mapping and
 * isSynced as 1 or 0, and getAllActivities reverses both.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.UserActivity;
import com.talvonix.talvonix.utils.ACTIVITY_TYPES;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data-access object for the activities table. activityId is an AUTOINCREMENT key, so an id of 0
 * is written as NULL and SQLite assigns the next one.
 */
public final class UserActivityDAO_Impl implements UserActivityDAO {
  /**
   * Shared by the insert binder and the read mapping so activityType is encoded and decoded the
   * same way.
   */
  public final Converters __converters = new Converters();

  public final RoomDatabase __db;

  /**
   * OR ABORT adapter behind insert.
   */
  public final EntityInsertionAdapter<UserActivity> __insertionAdapterOfUserActivity;

  /**
   * Compiled once and reused through acquire and release for deletes by id.
   */
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserActivityDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserActivity = new EntityInsertionAdapter<UserActivity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint clash throws, and the transaction in insert then rolls back.
        return "INSERT OR ABORT INTO `activities` (`activityId`,`surveyId`,`surveyName`,`activityType`,`userId`,`isSynced`,`activityTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserActivity value) {
        stmt.bindLong(1, value.getActivityId());
        if (value.getSurveyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSurveyId());
        }
        if (value.getSurveyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSurveyName());
        }
        // Bound without a null check; the converter's integer is what getAllActivities turns back
        // into an ACTIVITY_TYPES.
        stmt.bindLong(4, __converters.userActivityToOrdinal(value.getActivityType()));
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        final int _tmp;
        // true is stored as 1 and false as 0.
        _tmp = value.isSynced() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getActivityTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getActivityTime());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM activities WHERE activityId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM activities";
        return _query;
      }
    };
  }

  /**
   * Reports no extra converters; the Converters instance is created directly as a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(UserActivity activity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite gives the new row.
      long _result = __insertionAdapterOfUserActivity.insertAndReturnId(activity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserActivity> getAllActivities(String userId) {
    // A null userId binds NULL, which userId = ? never matches, so the result is an empty list.
    final String _sql = "SELECT * FROM activities WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // Checked after binding but before the query runs; Room refuses this blocking read from within
    // a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyName");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTime");
      // Sized to the row count up front.
      final List<UserActivity> _result = new ArrayList<UserActivity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserActivity _item;
        final long _tmpActivityId;
        // Read without a null check, as a plain long.
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        final String _tmpSurveyId;
        if (_cursor.isNull(_cursorIndexOfSurveyId)) {
          _tmpSurveyId = null;
        } else {
          _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
        }
        final String _tmpSurveyName;
        if (_cursor.isNull(_cursorIndexOfSurveyName)) {
          _tmpSurveyName = null;
        } else {
          _tmpSurveyName = _cursor.getString(_cursorIndexOfSurveyName);
        }
        final ACTIVITY_TYPES _tmpActivityType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActivityType);
        // The stored integer is mapped back through the same converter that encoded it in bind.
        _tmpActivityType = __converters.integerToUserActivity(_tmp);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final boolean _tmpIsSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
        // Any nonzero value reads as true.
        _tmpIsSynced = _tmp_1 != 0;
        final String _tmpActivityTime;
        if (_cursor.isNull(_cursorIndexOfActivityTime)) {
          _tmpActivityTime = null;
        } else {
          _tmpActivityTime = _cursor.getString(_cursorIndexOfActivityTime);
        }
        _item = new UserActivity(_tmpActivityId,_tmpSurveyId,_tmpSurveyName,_tmpActivityType,_tmpUserId,_tmpIsSynced,_tmpActivityTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single read, since no later subscription will reuse the query.
      _statement.release();
    }
  }

  @Override
  public void deleteAll(ArrayList<String> surveyIds, String userId) {
    __db.assertNotSuspendingTransaction();
    // One placeholder per survey id, then one for userId after them.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For surveyIds ["a","b","c"] and userId u, the SQL becomes DELETE FROM activities WHERE
    // surveyId IN (?,?,?) and userId = ?, with a, b and c at indexes 1 to 3 and u at index 4.
    _stringBuilder.append("DELETE FROM activities WHERE surveyId IN (");
    // A null list throws NullPointerException here, before any SQL is compiled.
    final int _inputSize = surveyIds.size();
    // An empty list gives IN (), which matches no row, so nothing is deleted for the user.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and userId = ?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : surveyIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Set from the list size, which gives the slot just after the last survey id, the same value
    // the loop left behind.
    _argIndex = 1 + _inputSize;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(long activityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // Binds the id as given; a value no row holds deletes nothing.
    _stmt.bindLong(1, activityId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Removes every activity of every user, synced or not.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
