/*
 * Records and queries location points for a userId in the supervisor_tracks table through a
 * RoomDatabase. The insert and all three deletes each run in their own transaction, which commits
 * only when the statement returns normally. The single-row and per-user deletes reuse shared
 * compiled statements that are released after each call, while the list delete compiles a new
 * statement sized to its input. Reads run synchronously on the caller's thread: getAll maps every
 * matching row into a SupervisorTrack, and getTotalCount returns how many rows a userId has.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.SupervisorTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

public final class SupervisorTrackDAO_Impl implements SupervisorTrackDAO {
  public final RoomDatabase __db;

  /**
   * Binds trackId, three nullable strings and three numeric coordinate fields in column order; a
   * conflicting row is replaced.
   */
  public final EntityInsertionAdapter<SupervisorTrack> __insertionAdapterOfSupervisorTrack;

  /**
   * Despite its name, this statement removes only the rows of one userId, not the whole table.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public SupervisorTrackDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupervisorTrack = new EntityInsertionAdapter<SupervisorTrack>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a trackId of 0 into NULL before it is stored. For example, trackId 0
        // writes NULL into trackId, while trackId 42 writes 42 and replaces any row it conflicts
        // with.
        return "INSERT OR REPLACE INTO `supervisor_tracks` (`trackId`,`location_time`,`start_time`,`userId`,`lat`,`lng`,`accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupervisorTrack value) {
        // trackId, lat, lng and accuracy are bound without null checks, so they always reach the
        // statement as numbers.
        stmt.bindLong(1, value.getTrackId());
        if (value.getLocation_time() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocation_time());
        }
        if (value.getStart_time() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStart_time());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        stmt.bindDouble(5, value.getLat());
        stmt.bindDouble(6, value.getLng());
        stmt.bindDouble(7, value.getAccuracy());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supervisor_tracks WHERE userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supervisor_tracks WHERE trackId=?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(SupervisorTrack supervisorTrack) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupervisorTrack.insert(supervisorTrack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // A null userId binds NULL, and `userId=NULL` matches no row, so nothing is deleted.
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void delete(long trackId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // Bound before the transaction starts; the shared statement is released in finally after
    // endTransaction, so it is returned even if the delete throws.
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
  public void delete(List<Integer> trackIdList) {
    __db.assertNotSuspendingTransaction();
    // Adds one placeholder per id: [3, 7, 9] gives `DELETE FROM supervisor_tracks WHERE trackId IN
    // (?,?,?)`, bound to 3, 7 and 9 at indexes 1 to 3. An empty list yields `IN ()`, which SQLite
    // accepts and which deletes nothing.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM supervisor_tracks WHERE trackId IN (");
    final int _inputSize = trackIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the list length, so the statement is compiled on each call instead
    // of being shared.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : trackIdList) {
      // A null element is bound as NULL, and `trackId IN (NULL)` is never true, so that element
      // deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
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
  public List<SupervisorTrack> getAll(String userId) {
    final String _sql = "SELECT * from supervisor_tracks WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // Runs on the calling thread and blocks until every row has been read, unlike an observable
    // query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
      final int _cursorIndexOfLocationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "location_time");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      // Presized to the row count; an unknown or null userId gives an empty list, never null.
      final List<SupervisorTrack> _result = new ArrayList<SupervisorTrack>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SupervisorTrack _item;
        final int _tmpTrackId;
        // trackId and the three coordinate columns are read without null checks, so the
        // constructor always receives numbers for them.
        _tmpTrackId = _cursor.getInt(_cursorIndexOfTrackId);
        final String _tmpLocation_time;
        if (_cursor.isNull(_cursorIndexOfLocationTime)) {
          _tmpLocation_time = null;
        } else {
          _tmpLocation_time = _cursor.getString(_cursorIndexOfLocationTime);
        }
        final String _tmpStart_time;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStart_time = null;
        } else {
          _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _item = new SupervisorTrack(_tmpTrackId,_tmpLocation_time,_tmpStart_time,_tmpUserId,_tmpLat,_tmpLng,_tmpAccuracy);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released in finally, so each call returns its
      // statement even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getTotalCount(String userId) {
    final String _sql = "SELECT count(*) FROM supervisor_tracks WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) returns one row even when nothing matches, so an unknown userId gives 0 from
      // getInt(0). The moveToFirst check still falls back to 0 if the cursor has no row.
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
