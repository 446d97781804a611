/*
 * Stores and reads rows of the OfflineSurvey table in a Room database, turning each row into an
 * OfflineSurvey object and back. Writes go through one INSERT OR REPLACE adapter, five reusable
 * update or delete statements and one DELETE built per call for a variable number of ids. Each
 * write runs in its own transaction, which commits only if the statement finishes without
 * throwing. Reads come in three shapes: an RxJava Single that fails when nothing matches, a
 * Flowable that runs its query again whenever the table changes, and blocking list queries for
 * background threads. SurveyStatus and GridSurveyProgress are stored as integers through one
 * shared Converters instance, so each write mapping and its matching read mapping must agree.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.GridSurveyProgress;
import com.talvonix.talvonix.repository.data.OfflineSurvey;
import com.talvonix.talvonix.repository.data.SurveyGrid;
import com.talvonix.talvonix.utils.SurveyStatus;
import com.talvonix.talvonix.view.model.UnPublishedSurvey;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EmptyResultSetException;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Implements OfflineDAO on top of one RoomDatabase. All compiled statements are created in the
 * constructor and kept for the life of this object, so a single instance should be reused rather
 * than built per call.
 */
public final class OfflineDAO_Impl implements OfflineDAO {
  /**
   * Database that every statement, transaction and cursor in this class runs against. It is also
   * the object whose invalidation tracking drives the Flowable query.
   */
  public final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE statement once and binds one OfflineSurvey per execution. Both
   * insert and insertAll use it.
   */
  public final EntityInsertionAdapter<OfflineSurvey> __insertionAdapterOfOfflineSurvey;

  /**
   * Single converter instance shared by bind and every row reader. SurveyStatus and
   * GridSurveyProgress go to integers on write and come back to enums on read.
   */
  public final Converters __converters = new Converters();

  /**
   * Reusable DELETE keyed on survey_start_time. Each use must call acquire and then release in a
   * finally block, so that the compiled statement becomes available to the next caller.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteSurvey;

  /**
   * Reusable UPDATE that moves rows from one serverPoid value to another and marks them synced.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateOfflineSurveysForPoi;

  /**
   * Reusable UPDATE of surveyStatus for all rows that share one survey_id.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateSurveyStatus;

  /**
   * Reusable UPDATE of gridSurveyProgress for rows matching one survey_start_time.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateGridSurveyProgress;

  /**
   * Reusable UPDATE of gridSurveyProgress for all rows in one gridBoxId.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateGridSurveyProgressWithGridId;

  /**
   * Builds the insertion adapter and the five shared statements. Their SQL is only compiled when a
   * statement is first acquired or used, not here.
   */
  public OfflineDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineSurvey = new EntityInsertionAdapter<OfflineSurvey>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes any existing row that conflicts on a unique key and writes the
        // new one in its place. nullif(?, 0) turns an _id of 0 into NULL, so an object that still
        // holds the default id of 0 is not stored with id 0. If _id is the integer primary key,
        // SQLite then assigns the next id itself.
        return "INSERT OR REPLACE INTO `OfflineSurvey` (`_id`,`survey_start_time`,`survey_json`,`survey_id`,`localPoid`,`serverPoid`,`isPoiSynced`,`poiName`,`enumeratorId`,`surveyName`,`surveyStatus`,`gridBoxId`,`gridSurveyProgress`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineSurvey value) {
        // Placeholders are bound by position in the column order of the INSERT text, 1 through 13.
        // Adding, removing or reordering a column means changing both the SQL and these indexes
        // together.
        stmt.bindLong(1, value.get_id());
        if (value.getSurvey_start_time() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSurvey_start_time());
        }
        if (value.getSurvey_json() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSurvey_json());
        }
        if (value.getSurvey_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSurvey_id());
        }
        stmt.bindLong(5, value.getLocalPoid());
        if (value.getServerPoid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServerPoid());
        }
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0. The readers below turn
        // any nonzero value back into true.
        _tmp = value.isPoiSynced() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getPoiName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPoiName());
        }
        if (value.getEnumeratorId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEnumeratorId());
        }
        if (value.getSurveyName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSurveyName());
        }
        // The enum status is written as the integer that surveyStatusToOrdinal returns. It is
        // bound with bindLong, so there is no null branch, unlike the String columns.
        stmt.bindLong(11, __converters.surveyStatusToOrdinal(value.getSurveyStatus()));
        if (value.getGridBoxId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGridBoxId());
        }
        // Grid progress is stored as an integer the same way as the status. It must decode with
        // integerToGridProgress in the readers.
        stmt.bindLong(13, __converters.gridProgressToOrdinal(value.getGridSurveyProgress()));
      }
    };
    // Deletes by survey_start_time, not by survey_id. That is the column the deleteSurvey argument
    // is compared against.
    this.__preparedStmtOfDeleteSurvey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineSurvey WHERE OfflineSurvey.survey_start_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOfflineSurveysForPoi = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose serverPoid equals the second argument get the first argument as their new
        // serverPoid, and isPoiSynced is set to 1. For example, rows holding "a" become "b" with
        // isPoiSynced 1 when called with ("b", "a").
        final String _query = "update OfflineSurvey set serverPoid =?,isPoiSynced=1 where serverPoid =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSurveyStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One call can change many rows, since every row with the given survey_id is updated.
        final String _query = "UPDATE OfflineSurvey SET surveyStatus = ? WHERE survey_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGridSurveyProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on survey_start_time, the same key that deleteSurvey and getOfflineSurvey use to
        // pick out a single survey row.
        final String _query = "UPDATE offlineSurvey SET gridSurveyProgress = ? where survey_start_time =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGridSurveyProgressWithGridId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates every row in a grid box at once, unlike the start-time variant above.
        final String _query = "UPDATE offlineSurvey SET gridSurveyProgress = ? where gridBoxId =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OfflineSurvey survey) {
    // Room throws here if the calling thread is inside one of its suspending transactions. This
    // blocking call must not be mixed with that kind of transaction.
    __db.assertNotSuspendingTransaction();
    // A failure in insert skips setTransactionSuccessful, so endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineSurvey.insert(survey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ArrayList<OfflineSurvey> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per element inside this single transaction. If any
      // element throws, none of the list is kept. An empty list commits an empty transaction.
      __insertionAdapterOfOfflineSurvey.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSurvey(final String surveyId) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction begins. A null argument binds NULL, and
    // survey_start_time = NULL is never true in SQL, so nothing is deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSurvey.acquire();
    if (surveyId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, surveyId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction, even on failure, so the shared statement is always
      // handed back for reuse.
      __preparedStmtOfDeleteSurvey.release(_stmt);
    }
  }

  @Override
  public void deleteOfflineSurveys(final ArrayList<String> surveys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list needs one placeholder per id, so this SQL is rebuilt and compiled on every call
    // instead of being shared. For example, three ids produce "... IN (?,?,?)".
    _stringBuilder.append("DELETE FROM OfflineSurvey WHERE survey_id IN (");
    final int _inputSize = surveys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh for this call and not taken from a shared statement. Bind indexes start at 1
    // and follow the list's iteration order.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : surveys) {
      // A null element binds NULL, and NULL never matches in an IN list, so that entry deletes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Every listed survey_id is removed in one transaction, so either all matching rows go or none
    // do.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Both arguments are bound in SQL order: the new value first, then the value being matched. If
   * oldServerPoid is null, serverPoid = NULL matches no rows and nothing changes.
   */
  @Override
  public void updateOfflineSurveysForPoi(final String serverPoid, final String oldServerPoid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOfflineSurveysForPoi.acquire();
    if (serverPoid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, serverPoid);
    }
    if (oldServerPoid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, oldServerPoid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOfflineSurveysForPoi.release(_stmt);
    }
  }

  @Override
  public void updateSurveyStatus(final SurveyStatus status, final String surveyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSurveyStatus.acquire();
    // The status enum is converted to its stored integer before binding. surveyId is bound second,
    // to match the WHERE clause.
    _stmt.bindLong(1, __converters.surveyStatusToOrdinal(status));
    if (surveyId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, surveyId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSurveyStatus.release(_stmt);
    }
  }

  @Override
  public void updateGridSurveyProgress(final String startTime, final GridSurveyProgress progress) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGridSurveyProgress.acquire();
    // Progress is bound first and startTime second, which is the reverse of the parameter order
    // but matches the placeholders in the SQL.
    _stmt.bindLong(1, __converters.gridProgressToOrdinal(progress));
    if (startTime == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, startTime);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGridSurveyProgress.release(_stmt);
    }
  }

  @Override
  public void updateGridSurveyProgressWithGridId(final String gridId,
      final GridSurveyProgress progress) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGridSurveyProgressWithGridId.acquire();
    // Same binding order as the start-time variant: converted progress first, then the grid box
    // id. A null gridId updates no rows.
    _stmt.bindLong(1, __converters.gridProgressToOrdinal(progress));
    if (gridId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, gridId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGridSurveyProgressWithGridId.release(_stmt);
    }
  }

  /**
   * The SQL lists enumeratorId before survey_start_time, so eid is bound to placeholder 1 and
   * surveyId to placeholder 2. surveyId is compared with survey_start_time, not with survey_id.
   * The query only runs when the returned Single is subscribed to.
   */
  @Override
  public Single<OfflineSurvey> getOfflineSurvey(final String surveyId, final String eid) {
    final String _sql = "SELECT * FROM OfflineSurvey WHERE OfflineSurvey.enumeratorId = ? AND OfflineSurvey.survey_start_time= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (eid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eid);
    }
    // The index is set explicitly so each argument lands on its own placeholder, whatever the
    // previous branch did.
    _argIndex = 2;
    if (surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyId);
    }
    // The callable runs the query on each subscription. The RoomSQLiteQuery is released only in
    // finalize, because a Single can be subscribed more than once and each subscription needs the
    // bound query.
    return RxRoom.createSingle(new Callable<OfflineSurvey>() {
      @Override
      public OfflineSurvey call() throws Exception {
        // The query runs without a cancellation signal and without wrapping the cursor in a copy.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per query, so the reads below do not depend on the
          // column order of SELECT *. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSurveyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_start_time");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_json");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
          final int _cursorIndexOfLocalPoid = CursorUtil.getColumnIndexOrThrow(_cursor, "localPoid");
          final int _cursorIndexOfServerPoid = CursorUtil.getColumnIndexOrThrow(_cursor, "serverPoid");
          final int _cursorIndexOfPoiSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isPoiSynced");
          final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyName");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
          final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "gridBoxId");
          final int _cursorIndexOfGridSurveyProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "gridSurveyProgress");
          final OfflineSurvey _result;
          // Only the first row is read. The SQL has no ORDER BY, so when several rows match, the
          // row that is returned is not fixed.
          if(_cursor.moveToFirst()) {
            final int _tmp_id;
            _tmp_id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSurvey_start_time;
            if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
              _tmpSurvey_start_time = null;
            } else {
              _tmpSurvey_start_time = _cursor.getString(_cursorIndexOfSurveyStartTime);
            }
            final String _tmpSurvey_json;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpSurvey_json = null;
            } else {
              _tmpSurvey_json = _cursor.getString(_cursorIndexOfJson);
            }
            final String _tmpSurvey_id;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmpSurvey_id = null;
            } else {
              _tmpSurvey_id = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final int _tmpLocalPoid;
            _tmpLocalPoid = _cursor.getInt(_cursorIndexOfLocalPoid);
            final String _tmpServerPoid;
            if (_cursor.isNull(_cursorIndexOfServerPoid)) {
              _tmpServerPoid = null;
            } else {
              _tmpServerPoid = _cursor.getString(_cursorIndexOfServerPoid);
            }
            final boolean _tmpIsPoiSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPoiSynced);
            // Reverses the 1/0 encoding from bind. A stored 1 reads as true, and so would any
            // other nonzero value.
            _tmpIsPoiSynced = _tmp != 0;
            final String _tmpPoiName;
            if (_cursor.isNull(_cursorIndexOfPoiName)) {
              _tmpPoiName = null;
            } else {
              _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
            }
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final String _tmpSurveyName;
            if (_cursor.isNull(_cursorIndexOfSurveyName)) {
              _tmpSurveyName = null;
            } else {
              _tmpSurveyName = _cursor.getString(_cursorIndexOfSurveyName);
            }
            final SurveyStatus _tmpSurveyStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSurveyStatus);
            // Turns the stored integer back into a SurveyStatus with the counterpart of
            // surveyStatusToOrdinal. A value written by bind decodes to the same enum constant.
            _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_1);
            final String _tmpGridBoxId;
            if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
              _tmpGridBoxId = null;
            } else {
              _tmpGridBoxId = _cursor.getString(_cursorIndexOfGridBoxId);
            }
            final GridSurveyProgress _tmpGridSurveyProgress;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfGridSurveyProgress);
            _tmpGridSurveyProgress = __converters.integerToGridProgress(_tmp_2);
            _result = new OfflineSurvey(_tmp_id,_tmpSurvey_start_time,_tmpSurvey_json,_tmpSurvey_id,_tmpLocalPoid,_tmpServerPoid,_tmpIsPoiSynced,_tmpPoiName,_tmpEnumeratorId,_tmpSurveyName,_tmpSurveyStatus,_tmpGridBoxId,_tmpGridSurveyProgress);
          } else {
            _result = null;
          }
          // Reached when moveToFirst finds no row. An empty match is thrown as EmptyResultSetException rather than
          // passed on as a null value. When several rows match, only the first is returned.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object once the callable is garbage collected, since no other
      // point in this method knows when the last subscription has finished.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Unlike getOfflineSurvey, this matches on survey_id and returns every matching row. The
   * argument order is again the reverse of the placeholder order.
   */
  @Override
  public Flowable<List<OfflineSurvey>> getOfflineSurveyBySurveyId(final String surveyId,
      final String enumeratorId) {
    final String _sql = "SELECT * FROM OfflineSurvey WHERE OfflineSurvey.enumeratorId = ? AND OfflineSurvey.survey_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    _argIndex = 2;
    if (surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyId);
    }
    // Room watches the OfflineSurvey table and runs the callable again after each committed change
    // to it, emitting a fresh list each time. Writes made through this class's methods therefore
    // show up to subscribers.
    return RxRoom.createFlowable(__db, false, new String[]{"OfflineSurvey"}, new Callable<List<OfflineSurvey>>() {
      @Override
      public List<OfflineSurvey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSurveyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_start_time");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_json");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
          final int _cursorIndexOfLocalPoid = CursorUtil.getColumnIndexOrThrow(_cursor, "localPoid");
          final int _cursorIndexOfServerPoid = CursorUtil.getColumnIndexOrThrow(_cursor, "serverPoid");
          final int _cursorIndexOfPoiSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isPoiSynced");
          final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyName");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
          final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "gridBoxId");
          final int _cursorIndexOfGridSurveyProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "gridSurveyProgress");
          // Sized from the cursor's row count so the list does not need to grow. When nothing
          // matches, the Flowable emits an empty list rather than an error.
          final List<OfflineSurvey> _result = new ArrayList<OfflineSurvey>(_cursor.getCount());
          // moveToNext starts before the first row, so every matching row is visited once, in the
          // order the cursor returns them.
          while(_cursor.moveToNext()) {
            final OfflineSurvey _item;
            final int _tmp_id;
            _tmp_id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSurvey_start_time;
            if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
              _tmpSurvey_start_time = null;
            } else {
              _tmpSurvey_start_time = _cursor.getString(_cursorIndexOfSurveyStartTime);
            }
            final String _tmpSurvey_json;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpSurvey_json = null;
            } else {
              _tmpSurvey_json = _cursor.getString(_cursorIndexOfJson);
            }
            final String _tmpSurvey_id;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmpSurvey_id = null;
            } else {
              _tmpSurvey_id = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final int _tmpLocalPoid;
            _tmpLocalPoid = _cursor.getInt(_cursorIndexOfLocalPoid);
            final String _tmpServerPoid;
            if (_cursor.isNull(_cursorIndexOfServerPoid)) {
              _tmpServerPoid = null;
            } else {
              _tmpServerPoid = _cursor.getString(_cursorIndexOfServerPoid);
            }
            final boolean _tmpIsPoiSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPoiSynced);
            _tmpIsPoiSynced = _tmp != 0;
            final String _tmpPoiName;
            if (_cursor.isNull(_cursorIndexOfPoiName)) {
              _tmpPoiName = null;
            } else {
              _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
            }
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final String _tmpSurveyName;
            if (_cursor.isNull(_cursorIndexOfSurveyName)) {
              _tmpSurveyName = null;
            } else {
              _tmpSurveyName = _cursor.getString(_cursorIndexOfSurveyName);
            }
            final SurveyStatus _tmpSurveyStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSurveyStatus);
            _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_1);
            final String _tmpGridBoxId;
            if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
              _tmpGridBoxId = null;
            } else {
              _tmpGridBoxId = _cursor.getString(_cursorIndexOfGridBoxId);
            }
            final GridSurveyProgress _tmpGridSurveyProgress;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfGridSurveyProgress);
            _tmpGridSurveyProgress = __converters.integerToGridProgress(_tmp_2);
            _item = new OfflineSurvey(_tmp_id,_tmpSurvey_start_time,_tmpSurvey_json,_tmpSurvey_id,_tmpLocalPoid,_tmpServerPoid,_tmpIsPoiSynced,_tmpPoiName,_tmpEnumeratorId,_tmpSurveyName,_tmpSurveyStatus,_tmpGridBoxId,_tmpGridSurveyProgress);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same release rule as the Single: the query stays bound for as long as the Flowable can
      // still re-run it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking query for one enumerator's surveys. It runs on the calling thread, and Room rejects
   * it on the main thread unless the database was built to allow that.
   */
  @Override
  public List<OfflineSurvey> getRecentSurveysBg(final String eid) {
    // Sorted by _id descending, so rows with higher ids come first. For example, ids 3, 7 and 5
    // return as 7, 5, 3.
    final String _sql = "SELECT * FROM OfflineSurvey WHERE OfflineSurvey.enumeratorId = ? Order By _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eid);
    }
    __db.assertNotSuspendingTransaction();
    // Unlike the Rx methods, this query runs at once and is released in the finally block below,
    // since nothing keeps it after the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSurveyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_start_time");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_json");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
      final int _cursorIndexOfLocalPoid = CursorUtil.getColumnIndexOrThrow(_cursor, "localPoid");
      final int _cursorIndexOfServerPoid = CursorUtil.getColumnIndexOrThrow(_cursor, "serverPoid");
      final int _cursorIndexOfPoiSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isPoiSynced");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
      final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyName");
      final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
      final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "gridBoxId");
      final int _cursorIndexOfGridSurveyProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "gridSurveyProgress");
      // An enumerator with no rows gets an empty list, not null or an exception.
      final List<OfflineSurvey> _result = new ArrayList<OfflineSurvey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineSurvey _item;
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSurvey_start_time;
        if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
          _tmpSurvey_start_time = null;
        } else {
          _tmpSurvey_start_time = _cursor.getString(_cursorIndexOfSurveyStartTime);
        }
        final String _tmpSurvey_json;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpSurvey_json = null;
        } else {
          _tmpSurvey_json = _cursor.getString(_cursorIndexOfJson);
        }
        final String _tmpSurvey_id;
        if (_cursor.isNull(_cursorIndexOfSurveyId)) {
          _tmpSurvey_id = null;
        } else {
          _tmpSurvey_id = _cursor.getString(_cursorIndexOfSurveyId);
        }
        final int _tmpLocalPoid;
        _tmpLocalPoid = _cursor.getInt(_cursorIndexOfLocalPoid);
        final String _tmpServerPoid;
        if (_cursor.isNull(_cursorIndexOfServerPoid)) {
          _tmpServerPoid = null;
        } else {
          _tmpServerPoid = _cursor.getString(_cursorIndexOfServerPoid);
        }
        final boolean _tmpIsPoiSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPoiSynced);
        _tmpIsPoiSynced = _tmp != 0;
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        final String _tmpEnumeratorId;
        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
          _tmpEnumeratorId = null;
        } else {
          _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
        }
        final String _tmpSurveyName;
        if (_cursor.isNull(_cursorIndexOfSurveyName)) {
          _tmpSurveyName = null;
        } else {
          _tmpSurveyName = _cursor.getString(_cursorIndexOfSurveyName);
        }
        final SurveyStatus _tmpSurveyStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSurveyStatus);
        _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_1);
        final String _tmpGridBoxId;
        if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
          _tmpGridBoxId = null;
        } else {
          _tmpGridBoxId = _cursor.getString(_cursorIndexOfGridBoxId);
        }
        final GridSurveyProgress _tmpGridSurveyProgress;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGridSurveyProgress);
        _tmpGridSurveyProgress = __converters.integerToGridProgress(_tmp_2);
        _item = new OfflineSurvey(_tmp_id,_tmpSurvey_start_time,_tmpSurvey_json,_tmpSurvey_id,_tmpLocalPoid,_tmpServerPoid,_tmpIsPoiSynced,_tmpPoiName,_tmpEnumeratorId,_tmpSurveyName,_tmpSurveyStatus,_tmpGridBoxId,_tmpGridSurveyProgress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement goes back to the pool, and both happen whether
      // or not reading a row throws.
      _statement.release();
    }
  }

  /**
   * Overload that also filters on survey_id, with the same newest-first order and the same
   * blocking and empty-list behaviour as the one-argument version.
   */
  @Override
  public List<OfflineSurvey> getRecentSurveysBg(final String eid, final String sid) {
    // Two placeholders: eid to enumeratorId, then sid to survey_id. A null for either binds NULL
    // and matches no rows.
    final String _sql = "SELECT * FROM OfflineSurvey WHERE OfflineSurvey.enumeratorId = ? AND OfflineSurvey.survey_id = ? Order By _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (eid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eid);
    }
    _argIndex = 2;
    if (sid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSurveyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_start_time");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_json");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
      final int _cursorIndexOfLocalPoid = CursorUtil.getColumnIndexOrThrow(_cursor, "localPoid");
      final int _cursorIndexOfServerPoid = CursorUtil.getColumnIndexOrThrow(_cursor, "serverPoid");
      final int _cursorIndexOfPoiSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isPoiSynced");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
      final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyName");
      final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
      final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "gridBoxId");
      final int _cursorIndexOfGridSurveyProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "gridSurveyProgress");
      final List<OfflineSurvey> _result = new ArrayList<OfflineSurvey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineSurvey _item;
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSurvey_start_time;
        if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
          _tmpSurvey_start_time = null;
        } else {
          _tmpSurvey_start_time = _cursor.getString(_cursorIndexOfSurveyStartTime);
        }
        final String _tmpSurvey_json;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpSurvey_json = null;
        } else {
          _tmpSurvey_json = _cursor.getString(_cursorIndexOfJson);
        }
        final String _tmpSurvey_id;
        if (_cursor.isNull(_cursorIndexOfSurveyId)) {
          _tmpSurvey_id = null;
        } else {
          _tmpSurvey_id = _cursor.getString(_cursorIndexOfSurveyId);
        }
        final int _tmpLocalPoid;
        _tmpLocalPoid = _cursor.getInt(_cursorIndexOfLocalPoid);
        final String _tmpServerPoid;
        if (_cursor.isNull(_cursorIndexOfServerPoid)) {
          _tmpServerPoid = null;
        } else {
          _tmpServerPoid = _cursor.getString(_cursorIndexOfServerPoid);
        }
        final boolean _tmpIsPoiSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPoiSynced);
        _tmpIsPoiSynced = _tmp != 0;
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        final String _tmpEnumeratorId;
        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
          _tmpEnumeratorId = null;
        } else {
          _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
        }
        final String _tmpSurveyName;
        if (_cursor.isNull(_cursorIndexOfSurveyName)) {
          _tmpSurveyName = null;
        } else {
          _tmpSurveyName = _cursor.getString(_cursorIndexOfSurveyName);
        }
        final SurveyStatus _tmpSurveyStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSurveyStatus);
        _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_1);
        final String _tmpGridBoxId;
        if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
          _tmpGridBoxId = null;
        } else {
          _tmpGridBoxId = _cursor.getString(_cursorIndexOfGridBoxId);
        }
        final GridSurveyProgress _tmpGridSurveyProgress;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGridSurveyProgress);
        _tmpGridSurveyProgress = __converters.integerToGridProgress(_tmp_2);
        _item = new OfflineSurvey(_tmp_id,_tmpSurvey_start_time,_tmpSurvey_json,_tmpSurvey_id,_tmpLocalPoid,_tmpServerPoid,_tmpIsPoiSynced,_tmpPoiName,_tmpEnumeratorId,_tmpSurveyName,_tmpSurveyStatus,_tmpGridBoxId,_tmpGridSurveyProgress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the interface's default bulk status update inside one outer transaction. Any writes it
   * makes through this DAO then commit or roll back together.
   */
  @Override
  public void updateSurveyStatus(final List<UnPublishedSurvey> list) {
    // There is no assertNotSuspendingTransaction check here, unlike the single-row methods.
    __db.beginTransaction();
    try {
      // This DAO is passed as the receiver, so the default body calls back into the methods of
      // this class. Their own transactions nest inside this one.
      OfflineDAO.DefaultImpls.updateSurveyStatus(OfflineDAO_Impl.this, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Bulk grid-progress update with the same single-transaction wrapping as the bulk status update.
   */
  @Override
  public void updateGridSurveyProgress(final List<SurveyGrid> list) {
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the default body returns normally. An
      // exception leaves it unset, so endTransaction rolls back every nested write.
      OfflineDAO.DefaultImpls.updateGridSurveyProgress(OfflineDAO_Impl.this, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list: no converter instances are registered here, because the Converters
   * field above is created directly by this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
