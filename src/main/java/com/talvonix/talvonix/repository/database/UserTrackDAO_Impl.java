/*
 * Stores and reads UserTrack rows through Room. The constructor compiles the insert adapter and
 * three fixed statements once. Each write method acquires one, binds its arguments, runs it inside
 * a transaction and releases it afterwards, while the list-based deletes compile fresh SQL with
 * one placeholder per element. getAll and getTotalCount run a pooled RoomSQLiteQuery and turn
 * cursor rows into values. Every method first calls assertNotSuspendingTransaction, so none may be
 * called from within a suspending Room transaction.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.UserTrack;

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
 * Data-access object for the user_tracks table. trackId is an AUTOINCREMENT key; tracks are
 * grouped by survey_id and conducted_at, and response_id is filled in once the survey is sent.
 */
public final class UserTrackDAO_Impl implements UserTrackDAO {
  /**
   * Database that all statements compile against; its transactions wrap every write here.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE for one UserTrack; only insert uses it.
   */
  public final EntityInsertionAdapter<UserTrack> __insertionAdapterOfUserTrack;

  /**
   * Compiled once and reused across calls; each call acquires it and releases it after ending the
   * transaction, so the next call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public final SharedSQLiteStatement __preparedStmtOfUpdateResponseId;

  public UserTrackDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserTrack = new EntityInsertionAdapter<UserTrack>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a trackId of 0 into NULL, so SQLite assigns the next AUTOINCREMENT key; any
        // other id, say 5, replaces the existing row 5 because of OR REPLACE, or inserts row 5 if
        // none exists.
        return "INSERT OR REPLACE INTO `user_tracks` (`trackId`,`survey_id`,`lat`,`lng`,`accuracy`,`start_time`,`conducted_at`,`device_id`,`userId`,`isReadyToSendLocationToServer`,`response_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserTrack value) {
        stmt.bindLong(1, value.getTrackId());
        // Each nullable String is checked so that a null value goes in as SQL NULL rather than
        // through bindString.
        if (value.getSurvey_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSurvey_id());
        }
        // lat, lng and accuracy are bound without a null check.
        stmt.bindDouble(3, value.getLat());
        stmt.bindDouble(4, value.getLng());
        stmt.bindDouble(5, value.getAccuracy());
        if (value.getStart_time() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStart_time());
        }
        if (value.getConducted_at() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getConducted_at());
        }
        if (value.getDevice_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDevice_id());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserId());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; getAll reads any nonzero value back as true.
        _tmp = value.isReadyToSendLocationToServer() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getResponse_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getResponse_id());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes one user's tracks; a null userId binds NULL, and userId = NULL is never true in
        // SQL, so nothing is deleted.
        final String _query = "DELETE FROM user_tracks WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes at most one row, since trackId is the primary key.
        final String _query = "DELETE FROM user_tracks WHERE trackId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateResponseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every track of the survey conducted at that time, for any user, gets the response id.
        final String _query = "UPDATE user_tracks SET response_id = ? WHERE conducted_at = ?";
        return _query;
      }
    };
  }

  /**
   * Empty because every column is stored as a primitive or a String, so no type converter is
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(UserTrack track) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id of the written row, which is the newly assigned key
      // when trackId was 0.
      long _result = __insertionAdapterOfUserTrack.insertAndReturnId(track);
      // Marked successful only after the insert returns; if it throws, endTransaction in finally
      // rolls it back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserTrack> getAll(String userId) {
    final String _sql = "SELECT * FROM user_tracks WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null userId makes the WHERE clause match no row, so the result is an empty list.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfConductedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "conducted_at");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfIsReadyToSendLocationToServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadyToSendLocationToServer");
      final int _cursorIndexOfResponseId = CursorUtil.getColumnIndexOrThrow(_cursor, "response_id");
      // Sized by the row count so the list does not grow while rows are added.
      final List<UserTrack> _result = new ArrayList<UserTrack>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserTrack _item;
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        final String _tmpSurvey_id;
        if (_cursor.isNull(_cursorIndexOfSurveyId)) {
          _tmpSurvey_id = null;
        } else {
          _tmpSurvey_id = _cursor.getString(_cursorIndexOfSurveyId);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final float _tmpAccuracy;
        // Read back as float, the type that the UserTrack constructor receives for accuracy.
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        final String _tmpStart_time;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStart_time = null;
        } else {
          _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpConducted_at;
        if (_cursor.isNull(_cursorIndexOfConductedAt)) {
          _tmpConducted_at = null;
        } else {
          _tmpConducted_at = _cursor.getString(_cursorIndexOfConductedAt);
        }
        final String _tmpDevice_id;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDevice_id = null;
        } else {
          _tmpDevice_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final boolean _tmpIsReadyToSendLocationToServer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsReadyToSendLocationToServer);
        // Any nonzero integer counts as true, matching the 1 or 0 written by the insert adapter.
        _tmpIsReadyToSendLocationToServer = _tmp != 0;
        final String _tmpResponse_id;
        if (_cursor.isNull(_cursorIndexOfResponseId)) {
          _tmpResponse_id = null;
        } else {
          _tmpResponse_id = _cursor.getString(_cursorIndexOfResponseId);
        }
        // Arguments follow the constructor's parameter order, which matches the column order of
        // the INSERT.
        _item = new UserTrack(_tmpTrackId,_tmpSurvey_id,_tmpLat,_tmpLng,_tmpAccuracy,_tmpStart_time,_tmpConducted_at,_tmpDevice_id,_tmpUserId,_tmpIsReadyToSendLocationToServer,_tmpResponse_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll(String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is not handed to another call while
      // it is still in use.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAll(ArrayList<String> surveyIds, String userId) {
    __db.assertNotSuspendingTransaction();
    // One placeholder per survey id, then one for userId after them.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM user_tracks WHERE survey_id IN (");
    // Example: surveyIds [a, b] and userId u give IN (?,?) AND userId = ?, binding a, b and u to
    // positions 1, 2 and 3.
    final int _inputSize = surveyIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND userId = ?");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call, because the number of placeholders depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : surveyIds) {
      // A null survey id binds NULL, which never matches inside IN, so it removes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Set from the list size rather than taken from the loop, placing userId right after the last
    // survey id.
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

  /**
   * Deletes every track whose id is in the list, in one statement and one transaction; null
   * entries bind NULL and delete nothing.
   */
  @Override
  public void delete(List<Integer> trackIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM user_tracks WHERE trackId IN (");
    final int _inputSize = trackIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : trackIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // Each Integer widens to a long for binding.
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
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
  public void delete(long trackId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // The long id needs no null check; an id with no row deletes nothing.
    _stmt.bindLong(1, trackId);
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
  public void updateResponseId(String responseId, String conductedAt) {
    __db.assertNotSuspendingTransaction();
    // Touches every row with this conducted_at; a null conductedAt matches none, while a null
    // responseId clears response_id on the matching rows.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResponseId.acquire();
    if (responseId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, responseId);
    }
    if (conductedAt == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, conductedAt);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateResponseId.release(_stmt);
    }
  }

  @Override
  public int getTotalCount() {
    // Counts the rows of every user, not just one; counting the primary key gives the row count.
    final String _sql = "SELECT count(trackId) FROM user_tracks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count returns a single row even for an empty table, where its value is 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
