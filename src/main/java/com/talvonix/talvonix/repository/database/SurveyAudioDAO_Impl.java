/*
 * Stores and reads SurveyAudio rows in a SQLite table through Room, turning each row into a
 * SurveyAudio object and back again. The constructor builds one insert adapter and five reusable
 * UPDATE or DELETE statements, and all of them share the single RoomDatabase. Each write method
 * acquires its statement, binds the arguments, runs the statement inside a transaction and then
 * releases it. Each read method binds its arguments into a pooled RoomSQLiteQuery and walks a
 * cursor, copying the twelve columns into SurveyAudio objects by column name. It then closes the
 * cursor and releases the query. getAudiosOfSurvey works differently: it returns a Flowable that
 * re-runs its query whenever the SurveyAudio table changes, and it keeps its query until the
 * callable is finalized.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.SurveyAudio;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Every method reaches the database through __db. Each write method brackets its statement with
 * beginTransaction, setTransactionSuccessful and endTransaction, so an exception in the middle
 * leaves no partial change.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveyAudioDAO_Impl implements SurveyAudioDAO {
  // This is the database handle shared by every method. It supplies the transactions, backs the
  // reusable statements and runs every query below.
  public final RoomDatabase __db;

  // Writes whole SurveyAudio objects using INSERT OR REPLACE. It is built once in the constructor
  // and reused by both insert and insertAll.
  public final EntityInsertionAdapter<SurveyAudio> __insertionAdapterOfSurveyAudio;

  // This statement is compiled once and handed out by acquire(). Each caller releases it in a
  // finally block so the next caller can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfUpdateAudioExecutionTime;

  // Rewrites submitted_survey_id for every row that shares one survey_start_time.
  public final SharedSQLiteStatement __preparedStmtOfUpdateAudio;

  // Sets the isExistsInStorage value of a single row, chosen by _id.
  public final SharedSQLiteStatement __preparedStmtOfUpdateAudioExistence;

  // Deletes by _id. The next statement deletes by survey_start_time instead.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAudio;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAudios;

  // The constructor only builds the adapter and statement objects. Their SQL comes from
  // createQuery, and Room compiles it the first time a statement is acquired, so constructing this
  // object runs no SQL.
  public SurveyAudioDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyAudio = new EntityInsertionAdapter<SurveyAudio>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an _id of 0 as NULL and keeps any other value. For example, get_id()
        // returning 0 binds NULL, while 7 binds 7. OR REPLACE means a new row that conflicts with
        // an existing one on a unique key replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `SurveyAudio` (`audio_marker`,`_id`,`q_id`,`file_name`,`submitted_survey_id`,`survey_start_time`,`image_touch_point`,`repeatable_id`,`enumeratorId`,`retryCount`,`executionTime`,`isExistsInStorage`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyAudio value) {
        final int _tmp;
        stmt.bindLong(1, value.getAudio_marker());
        stmt.bindLong(2, value.get_id());
        // A null field is stored as SQL NULL. The read methods turn it back into a Java null by
        // checking isNull first.
        if (value.getQ_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQ_id());
        }
        if (value.getFile_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFile_name());
        }
        if (value.getSubmitted_survey_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubmitted_survey_id());
        }
        if (value.getSurvey_start_time() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSurvey_start_time());
        }
        if (value.getImage_touch_point() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage_touch_point());
        }
        if (value.getRepeatable_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRepeatable_id());
        }
        if (value.getEnumeratorId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEnumeratorId());
        }
        // executionTime is bound as a plain integer. getAudiosOfSurveyNoFlow compares it against
        // SQLite's current Unix time in seconds, so that query selects the right rows only if the
        // value is in seconds.
        stmt.bindLong(10, value.getRetryCount());
        stmt.bindLong(11, value.getExecutionTime());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        // getAllAudios and getAudiosOfSurveyNoFlow both match on the exact value 1.
        _tmp = value.isExistsInStorage() ? 1 : 0;
        stmt.bindLong(12, _tmp);
      }
    };
    this.__preparedStmtOfUpdateAudioExecutionTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new executionTime fills placeholder 1 and the row id fills placeholder 2, following
        // the order the placeholders appear in this text.
        final String _query = "UPDATE SurveyAudio SET executionTime = ? WHERE SurveyAudio._id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAudio = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This can change many rows in one call. A null start time matches no row, because a
        // comparison with = NULL is never true in SQL.
        final String _query = "UPDATE SurveyAudio SET submitted_survey_id = ? WHERE survey_start_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAudioExistence = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Stores whatever integer the caller passes. The readers turn any nonzero value into true,
        // but the queries that filter on isExistsInStorage = 1 accept only exactly 1.
        final String _query = "UPDATE SurveyAudio SET isExistsInStorage = ? WHERE SurveyAudio._id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAudio = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SurveyAudio WHERE SurveyAudio._id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAudios = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row recorded under one survey start time. Binding NULL removes nothing.
        final String _query = "DELETE FROM SurveyAudio WHERE SurveyAudio.survey_start_time = ?";
        return _query;
      }
    };
  }

  // No type converters are listed because every field maps directly to an integer or text column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SurveyAudio surveyAudio) {
    // First checks that the call is not made from a suspending transaction's context. It then
    // wraps the write in its own transaction, so a failing insert is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurveyAudio.insert(surveyAudio);
      // Only this mark, made before endTransaction, lets the write commit. If insert throws, the
      // finally block ends the transaction without the mark and the write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends SurveyAudio> surveyAudios) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in through one transaction. If the third of five items fails, the two rows
      // already written are rolled back as well.
      __insertionAdapterOfSurveyAudio.insert(surveyAudios);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAudioExecutionTime(final int id, final long executionTime) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, in
    // the finally block. That way an exception from the update still returns the statement for
    // reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAudioExecutionTime.acquire();
    int _argIndex = 1;
    // Binding follows the SQL, which is the reverse of the parameter order. For example,
    // updateAudioExecutionTime(7, 1500) runs SET executionTime = 1500 WHERE _id = 7.
    _stmt.bindLong(_argIndex, executionTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of changed rows is not used, so an id with no matching row changes nothing and
      // raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAudioExecutionTime.release(_stmt);
    }
  }

  @Override
  public void updateAudio(final String startTime, final String submittedSurveyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAudio.acquire();
    int _argIndex = 1;
    // The arguments arrive as (startTime, submittedSurveyId) but are bound in the opposite order,
    // because the SET value comes first in the SQL. For example, updateAudio("t1", "s9") sets
    // submitted_survey_id to s9 on every row whose survey_start_time is t1.
    if (submittedSurveyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, submittedSurveyId);
    }
    _argIndex = 2;
    // A null startTime binds NULL, so no row matches and nothing changes.
    if (startTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, startTime);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAudio.release(_stmt);
    }
  }

  @Override
  public void updateAudioExistence(final int id, final int audio_exist) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAudioExistence.acquire();
    int _argIndex = 1;
    // audio_exist is stored unchanged. Passing 1 makes the row visible to getAllAudios and
    // getAudiosOfSurveyNoFlow, and 0 hides it. A value of 2 would read back as true but still be
    // left out of both queries.
    _stmt.bindLong(_argIndex, audio_exist);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAudioExistence.release(_stmt);
    }
  }

  @Override
  public void deleteAudio(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAudio.acquire();
    int _argIndex = 1;
    // The id fills the only placeholder. An id with no row deletes nothing, and the transaction
    // still commits.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAudio.release(_stmt);
    }
  }

  @Override
  public void deleteAudios(final String startTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAudios.acquire();
    int _argIndex = 1;
    // A null startTime binds NULL and deletes no rows, so it cannot be used to clear rows that
    // lack a start time.
    if (startTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, startTime);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAudios.release(_stmt);
    }
  }

  @Override
  public List<SurveyAudio> getAllAudios(final String enumeratorId) {
    // Returns only rows whose flag is exactly 1. There is no ORDER BY, so the row order is
    // whatever SQLite yields.
    final String _sql = "SELECT * FROM SurveyAudio where enumeratorId = ? and isExistsInStorage = 1";
    // RoomSQLiteQuery objects come from a shared pool. This one is taken with room for one
    // argument and must go back to the pool through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null enumeratorId binds NULL, and = NULL never matches, so the result is an empty list.
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    __db.assertNotSuspendingTransaction();
    // The whole result is copied into objects before the cursor closes, so callers never hold an
    // open cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the method does not depend on the column order that
      // SELECT * produces. If a column is missing, getColumnIndexOrThrow throws before any row is
      // read.
      final int _cursorIndexOfAudioMarker = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_marker");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfQId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfSubmittedSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted_survey_id");
      final int _cursorIndexOfSurveyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_start_time");
      final int _cursorIndexOfImageTouchPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "image_touch_point");
      final int _cursorIndexOfRepeatableId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatable_id");
      final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfExecutionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "executionTime");
      final int _cursorIndexOfExistsInStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "isExistsInStorage");
      // The list's capacity is taken from the row count. An empty result gives an empty list,
      // never null.
      final List<SurveyAudio> _result = new ArrayList<SurveyAudio>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SurveyAudio _item;
        final int _tmpAudio_marker;
        _tmpAudio_marker = _cursor.getInt(_cursorIndexOfAudioMarker);
        // audio_marker goes into the constructor, and every other column is applied through a
        // setter afterwards.
        _item = new SurveyAudio(_tmpAudio_marker);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpQ_id;
        // A NULL text column is mapped to Java null explicitly, mirroring how the insert adapter
        // stores a null field.
        if (_cursor.isNull(_cursorIndexOfQId)) {
          _tmpQ_id = null;
        } else {
          _tmpQ_id = _cursor.getString(_cursorIndexOfQId);
        }
        _item.setQ_id(_tmpQ_id);
        final String _tmpFile_name;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFile_name = null;
        } else {
          _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFile_name(_tmpFile_name);
        final String _tmpSubmitted_survey_id;
        if (_cursor.isNull(_cursorIndexOfSubmittedSurveyId)) {
          _tmpSubmitted_survey_id = null;
        } else {
          _tmpSubmitted_survey_id = _cursor.getString(_cursorIndexOfSubmittedSurveyId);
        }
        _item.setSubmitted_survey_id(_tmpSubmitted_survey_id);
        final String _tmpSurvey_start_time;
        if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
          _tmpSurvey_start_time = null;
        } else {
          _tmpSurvey_start_time = _cursor.getString(_cursorIndexOfSurveyStartTime);
        }
        _item.setSurvey_start_time(_tmpSurvey_start_time);
        final String _tmpImage_touch_point;
        if (_cursor.isNull(_cursorIndexOfImageTouchPoint)) {
          _tmpImage_touch_point = null;
        } else {
          _tmpImage_touch_point = _cursor.getString(_cursorIndexOfImageTouchPoint);
        }
        _item.setImage_touch_point(_tmpImage_touch_point);
        final String _tmpRepeatable_id;
        if (_cursor.isNull(_cursorIndexOfRepeatableId)) {
          _tmpRepeatable_id = null;
        } else {
          _tmpRepeatable_id = _cursor.getString(_cursorIndexOfRepeatableId);
        }
        _item.setRepeatable_id(_tmpRepeatable_id);
        final String _tmpEnumeratorId;
        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
          _tmpEnumeratorId = null;
        } else {
          _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
        }
        _item.setEnumeratorId(_tmpEnumeratorId);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.setRetryCount(_tmpRetryCount);
        final long _tmpExecutionTime;
        _tmpExecutionTime = _cursor.getLong(_cursorIndexOfExecutionTime);
        _item.setExecutionTime(_tmpExecutionTime);
        final boolean _tmpIsExistsInStorage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfExistsInStorage);
        // Any nonzero stored value becomes true, so both 1 and 2 read back as true.
        _tmpIsExistsInStorage = _tmp_1 != 0;
        _item.setExistsInStorage(_tmpIsExistsInStorage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SurveyAudio> getAudiosOfSurveyNoFlow() {
    // Selects rows that have a non-empty submitted_survey_id, are flagged 1 in storage, and have
    // an executionTime at least 300 seconds before SQLite's current Unix time. For example, if now
    // is 1000000 the cutoff is 999700, so a row with 999600 is returned and one with 999800 waits.
    // A row with executionTime 0 always passes the time test.
    final String _sql = "SELECT * FROM SurveyAudio WHERE submitted_survey_id is not null and length(submitted_survey_id) > 0 and isExistsInStorage = 1 and executionTime <= (strftime('%s', 'now')-300) Order By _id ASC";
    // The query is acquired with zero arguments because it binds nothing. The current time is
    // computed inside SQLite on each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAudioMarker = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_marker");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfQId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfSubmittedSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted_survey_id");
      final int _cursorIndexOfSurveyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_start_time");
      final int _cursorIndexOfImageTouchPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "image_touch_point");
      final int _cursorIndexOfRepeatableId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatable_id");
      final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfExecutionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "executionTime");
      final int _cursorIndexOfExistsInStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "isExistsInStorage");
      // The list is filled in ascending _id order, lowest id first, as the ORDER BY requires.
      final List<SurveyAudio> _result = new ArrayList<SurveyAudio>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SurveyAudio _item;
        final int _tmpAudio_marker;
        _tmpAudio_marker = _cursor.getInt(_cursorIndexOfAudioMarker);
        _item = new SurveyAudio(_tmpAudio_marker);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpQ_id;
        if (_cursor.isNull(_cursorIndexOfQId)) {
          _tmpQ_id = null;
        } else {
          _tmpQ_id = _cursor.getString(_cursorIndexOfQId);
        }
        _item.setQ_id(_tmpQ_id);
        final String _tmpFile_name;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFile_name = null;
        } else {
          _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFile_name(_tmpFile_name);
        final String _tmpSubmitted_survey_id;
        if (_cursor.isNull(_cursorIndexOfSubmittedSurveyId)) {
          _tmpSubmitted_survey_id = null;
        } else {
          _tmpSubmitted_survey_id = _cursor.getString(_cursorIndexOfSubmittedSurveyId);
        }
        _item.setSubmitted_survey_id(_tmpSubmitted_survey_id);
        final String _tmpSurvey_start_time;
        if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
          _tmpSurvey_start_time = null;
        } else {
          _tmpSurvey_start_time = _cursor.getString(_cursorIndexOfSurveyStartTime);
        }
        _item.setSurvey_start_time(_tmpSurvey_start_time);
        final String _tmpImage_touch_point;
        if (_cursor.isNull(_cursorIndexOfImageTouchPoint)) {
          _tmpImage_touch_point = null;
        } else {
          _tmpImage_touch_point = _cursor.getString(_cursorIndexOfImageTouchPoint);
        }
        _item.setImage_touch_point(_tmpImage_touch_point);
        final String _tmpRepeatable_id;
        if (_cursor.isNull(_cursorIndexOfRepeatableId)) {
          _tmpRepeatable_id = null;
        } else {
          _tmpRepeatable_id = _cursor.getString(_cursorIndexOfRepeatableId);
        }
        _item.setRepeatable_id(_tmpRepeatable_id);
        final String _tmpEnumeratorId;
        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
          _tmpEnumeratorId = null;
        } else {
          _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
        }
        _item.setEnumeratorId(_tmpEnumeratorId);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.setRetryCount(_tmpRetryCount);
        final long _tmpExecutionTime;
        _tmpExecutionTime = _cursor.getLong(_cursorIndexOfExecutionTime);
        _item.setExecutionTime(_tmpExecutionTime);
        final boolean _tmpIsExistsInStorage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfExistsInStorage);
        // Uses the same nonzero-is-true rule as the other readers, although this query has already
        // kept only the rows equal to 1.
        _tmpIsExistsInStorage = _tmp_1 != 0;
        _item.setExistsInStorage(_tmpIsExistsInStorage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<SurveyAudio>> getAudiosOfSurvey(final String startTime) {
    // This query does not filter on isExistsInStorage, so rows flagged as absent from storage are
    // still emitted as long as they have a non-empty submitted_survey_id.
    final String _sql = "SELECT * FROM SurveyAudio WHERE SurveyAudio.survey_start_time = ? and submitted_survey_id is not null and length(submitted_survey_id) > 0";
    // The start time is bound once, before the Flowable exists. Every later re-query reuses this
    // bound value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTime);
    }
    // createFlowable watches the SurveyAudio table, so each change to the table runs call() again
    // and emits a fresh list. The false argument means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"SurveyAudio"}, new Callable<List<SurveyAudio>>() {
      @Override
      public List<SurveyAudio> call() throws Exception {
        // The cursor is closed after each run, but the query itself is kept, because call() runs
        // again on every table change.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAudioMarker = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_marker");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfQId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_id");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfSubmittedSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted_survey_id");
          final int _cursorIndexOfSurveyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_start_time");
          final int _cursorIndexOfImageTouchPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "image_touch_point");
          final int _cursorIndexOfRepeatableId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatable_id");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfExecutionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "executionTime");
          final int _cursorIndexOfExistsInStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "isExistsInStorage");
          final List<SurveyAudio> _result = new ArrayList<SurveyAudio>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveyAudio _item;
            final int _tmpAudio_marker;
            _tmpAudio_marker = _cursor.getInt(_cursorIndexOfAudioMarker);
            _item = new SurveyAudio(_tmpAudio_marker);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _item.set_id(_tmp);
            final String _tmpQ_id;
            if (_cursor.isNull(_cursorIndexOfQId)) {
              _tmpQ_id = null;
            } else {
              _tmpQ_id = _cursor.getString(_cursorIndexOfQId);
            }
            _item.setQ_id(_tmpQ_id);
            final String _tmpFile_name;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFile_name = null;
            } else {
              _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.setFile_name(_tmpFile_name);
            final String _tmpSubmitted_survey_id;
            if (_cursor.isNull(_cursorIndexOfSubmittedSurveyId)) {
              _tmpSubmitted_survey_id = null;
            } else {
              _tmpSubmitted_survey_id = _cursor.getString(_cursorIndexOfSubmittedSurveyId);
            }
            _item.setSubmitted_survey_id(_tmpSubmitted_survey_id);
            final String _tmpSurvey_start_time;
            if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
              _tmpSurvey_start_time = null;
            } else {
              _tmpSurvey_start_time = _cursor.getString(_cursorIndexOfSurveyStartTime);
            }
            _item.setSurvey_start_time(_tmpSurvey_start_time);
            final String _tmpImage_touch_point;
            if (_cursor.isNull(_cursorIndexOfImageTouchPoint)) {
              _tmpImage_touch_point = null;
            } else {
              _tmpImage_touch_point = _cursor.getString(_cursorIndexOfImageTouchPoint);
            }
            _item.setImage_touch_point(_tmpImage_touch_point);
            final String _tmpRepeatable_id;
            if (_cursor.isNull(_cursorIndexOfRepeatableId)) {
              _tmpRepeatable_id = null;
            } else {
              _tmpRepeatable_id = _cursor.getString(_cursorIndexOfRepeatableId);
            }
            _item.setRepeatable_id(_tmpRepeatable_id);
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            _item.setEnumeratorId(_tmpEnumeratorId);
            final int _tmpRetryCount;
            _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            _item.setRetryCount(_tmpRetryCount);
            final long _tmpExecutionTime;
            _tmpExecutionTime = _cursor.getLong(_cursorIndexOfExecutionTime);
            _item.setExecutionTime(_tmpExecutionTime);
            final boolean _tmpIsExistsInStorage;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfExistsInStorage);
            _tmpIsExistsInStorage = _tmp_1 != 0;
            _item.setExistsInStorage(_tmpIsExistsInStorage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public SurveyAudio getRecentAudio(final String startTime) {
    // Picks the row with the highest _id for the given start time. Because of LIMIT 1, at most one
    // row comes back.
    final String _sql = "SELECT * FROM SurveyAudio WHERE SurveyAudio.survey_start_time = ? Order By _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAudioMarker = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_marker");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfQId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfSubmittedSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted_survey_id");
      final int _cursorIndexOfSurveyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_start_time");
      final int _cursorIndexOfImageTouchPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "image_touch_point");
      final int _cursorIndexOfRepeatableId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatable_id");
      final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfExecutionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "executionTime");
      final int _cursorIndexOfExistsInStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "isExistsInStorage");
      final SurveyAudio _result;
      // moveToFirst fails on an empty result, so the method returns null when no row has that
      // start time. This includes the case where startTime is null.
      if(_cursor.moveToFirst()) {
        final int _tmpAudio_marker;
        _tmpAudio_marker = _cursor.getInt(_cursorIndexOfAudioMarker);
        _result = new SurveyAudio(_tmpAudio_marker);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp);
        final String _tmpQ_id;
        if (_cursor.isNull(_cursorIndexOfQId)) {
          _tmpQ_id = null;
        } else {
          _tmpQ_id = _cursor.getString(_cursorIndexOfQId);
        }
        _result.setQ_id(_tmpQ_id);
        final String _tmpFile_name;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFile_name = null;
        } else {
          _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
        }
        _result.setFile_name(_tmpFile_name);
        final String _tmpSubmitted_survey_id;
        if (_cursor.isNull(_cursorIndexOfSubmittedSurveyId)) {
          _tmpSubmitted_survey_id = null;
        } else {
          _tmpSubmitted_survey_id = _cursor.getString(_cursorIndexOfSubmittedSurveyId);
        }
        _result.setSubmitted_survey_id(_tmpSubmitted_survey_id);
        final String _tmpSurvey_start_time;
        if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
          _tmpSurvey_start_time = null;
        } else {
          _tmpSurvey_start_time = _cursor.getString(_cursorIndexOfSurveyStartTime);
        }
        _result.setSurvey_start_time(_tmpSurvey_start_time);
        final String _tmpImage_touch_point;
        if (_cursor.isNull(_cursorIndexOfImageTouchPoint)) {
          _tmpImage_touch_point = null;
        } else {
          _tmpImage_touch_point = _cursor.getString(_cursorIndexOfImageTouchPoint);
        }
        _result.setImage_touch_point(_tmpImage_touch_point);
        final String _tmpRepeatable_id;
        if (_cursor.isNull(_cursorIndexOfRepeatableId)) {
          _tmpRepeatable_id = null;
        } else {
          _tmpRepeatable_id = _cursor.getString(_cursorIndexOfRepeatableId);
        }
        _result.setRepeatable_id(_tmpRepeatable_id);
        final String _tmpEnumeratorId;
        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
          _tmpEnumeratorId = null;
        } else {
          _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
        }
        _result.setEnumeratorId(_tmpEnumeratorId);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _result.setRetryCount(_tmpRetryCount);
        final long _tmpExecutionTime;
        _tmpExecutionTime = _cursor.getLong(_cursorIndexOfExecutionTime);
        _result.setExecutionTime(_tmpExecutionTime);
        final boolean _tmpIsExistsInStorage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfExistsInStorage);
        _tmpIsExistsInStorage = _tmp_1 != 0;
        _result.setExistsInStorage(_tmpIsExistsInStorage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCounts(final String st) {
    // count(*) without GROUP BY yields exactly one row, so the fallback to 0 below applies only if
    // the cursor has no row.
    final String _sql = "SELECT count(*) FROM SurveyAudio where survey_start_time=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which counts zero rows because = NULL never matches.
    if (st == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, st);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 holds the single count(*) value.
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
