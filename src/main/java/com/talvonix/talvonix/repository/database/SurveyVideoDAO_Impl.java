/*
 * Stores and reads SurveyVideo rows in the Room database behind the SurveyVideoDAO interface. The
 * constructor prepares one insert adapter and five reusable write statements. Each write method
 * acquires one of those statements, binds its arguments, runs it in its own transaction and
 * releases it. The read methods build a one-off query, copy each cursor row field by field into a
 * SurveyVideo and release the query when done. getVideosOfSurvey is the only reactive read: its
 * Flowable re-runs the query whenever the SurveyVideo table changes, while the other reads run
 * once on the calling thread.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.SurveyVideo;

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

public final class SurveyVideoDAO_Impl implements SurveyVideoDAO {
  /**
   * The one database every method below uses for its transactions and queries; the adapter and
   * shared statements are bound to it in the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole SurveyVideo rows for insert and insertAll, compiling its INSERT once and
   * rebinding it for each entity.
   */
  public final EntityInsertionAdapter<SurveyVideo> __insertionAdapterOfSurveyVideo;

  /**
   * Each SharedSQLiteStatement field compiles its SQL once and hands the same statement out
   * through acquire; every caller must release it afterwards so the next call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateVideoExecutionTime;

  public final SharedSQLiteStatement __preparedStmtOfUpdateVideos;

  public final SharedSQLiteStatement __preparedStmtOfUpdateVideoExistence;

  public final SharedSQLiteStatement __preparedStmtOfDeleteVideo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteVideos;

  public SurveyVideoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyVideo = new EntityInsertionAdapter<SurveyVideo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound _id of 0 into NULL, so an entity whose id was never set is not
        // stored with id 0; a nonzero id is written as given and, under OR REPLACE, overwrites any
        // row it conflicts with on a unique key.
        return "INSERT OR REPLACE INTO `SurveyVideo` (`video_updated`,`_id`,`q_id`,`file_name`,`submitted_survey_id`,`survey_start_time`,`image_touch_point`,`repeatable_id`,`enumeratorId`,`retryCount`,`executionTime`,`isExistsInStorage`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyVideo value) {
        // Booleans are stored as 1 or 0; the readers below turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.getVideo_updated() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.get_id());
        // Every nullable string is bound as SQL NULL when absent, because bindString needs a
        // non-null value.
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
        // Indexes 1 to 12 must follow the column order in createQuery exactly; adding or moving a
        // column means changing both places together.
        stmt.bindLong(10, value.getRetryCount());
        stmt.bindLong(11, value.getExecutionTime());
        final int _tmp_1;
        _tmp_1 = value.isExistsInStorage() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
      }
    };
    this.__preparedStmtOfUpdateVideoExecutionTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new executionTime and the second the row id, which is the
        // order updateVideoExecutionTime binds them in.
        final String _query = "UPDATE SurveyVideo SET executionTime = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVideos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates every video sharing one survey_start_time at once, not a single row; the SET
        // value is placeholder 1 and the matching start time placeholder 2.
        final String _query = "UPDATE SurveyVideo SET submitted_survey_id = ? WHERE survey_start_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVideoExistence = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SurveyVideo SET isExistsInStorage = ? WHERE SurveyVideo._id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SurveyVideo WHERE SurveyVideo._id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVideos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SurveyVideo WHERE SurveyVideo.survey_start_time = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SurveyVideo video) {
    // Throws when called from inside a suspending Room transaction, so this blocking write is not
    // mixed into a coroutine transaction's connection.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurveyVideo.insert(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends SurveyVideo> itemList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure on any item rolls back every
      // row of the call; an empty list commits nothing.
      __insertionAdapterOfSurveyVideo.insert(itemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVideoExecutionTime(final int videoId, final long executionTime) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts; binding sets
    // executionTime as placeholder 1 and the id as placeholder 2 to match the SQL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoExecutionTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, executionTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, videoId);
    __db.beginTransaction();
    try {
      // An id that matches no row is not an error; the affected-row count is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction in the finally block so the shared statement is returned
      // even when the update fails.
      __preparedStmtOfUpdateVideoExecutionTime.release(_stmt);
    }
  }

  @Override
  public void updateVideos(final String surveyStartTime, final String submittedSurveyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideos.acquire();
    int _argIndex = 1;
    // The arguments arrive as (start time, submitted id) but bind the other way round, because the
    // SQL sets submitted_survey_id first and filters on survey_start_time second.
    if (submittedSurveyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, submittedSurveyId);
    }
    _argIndex = 2;
    // A null start time binds NULL, and "= NULL" is never true in SQL, so no rows are updated.
    if (surveyStartTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, surveyStartTime);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateVideos.release(_stmt);
    }
  }

  @Override
  public void updateVideoExistence(final int _id, final int videoExist) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoExistence.acquire();
    int _argIndex = 1;
    // videoExist is stored as given; readers treat any nonzero value as true, but getAllVideos and
    // getVideosOfSurveyNoFlow match only exactly 1, so for example a value of 2 reads as true yet
    // drops out of both lists.
    _stmt.bindLong(_argIndex, videoExist);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, _id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateVideoExistence.release(_stmt);
    }
  }

  @Override
  public void deleteVideo(final int videoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideo.acquire();
    int _argIndex = 1;
    // Removes at most the one row with this _id; an unknown id deletes nothing.
    _stmt.bindLong(_argIndex, videoId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVideo.release(_stmt);
    }
  }

  @Override
  public void deleteVideos(final String surveyStartTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideos.acquire();
    int _argIndex = 1;
    // Deletes every video recorded under this survey start time; a null start time binds NULL and,
    // since "= NULL" never matches, deletes nothing.
    if (surveyStartTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, surveyStartTime);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVideos.release(_stmt);
    }
  }

  @Override
  public Flowable<List<SurveyVideo>> getVideosOfSurvey(final String surveyStartTime) {
    // Rows whose submitted_survey_id is NULL or an empty string are left out, so only videos
    // already tied to a submitted survey are emitted.
    final String _sql = "SELECT * FROM SurveyVideo WHERE SurveyVideo.survey_start_time = ? and submitted_survey_id is not null and length(submitted_survey_id) > 0";
    // The bound statement is kept for the Flowable's lifetime and re-executed on each emission
    // instead of being released after the first read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (surveyStartTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyStartTime);
    }
    // The false argument runs each re-query outside a transaction; the table list makes any change
    // to SurveyVideo trigger a fresh list emission.
    return RxRoom.createFlowable(__db, false, new String[]{"SurveyVideo"}, new Callable<List<SurveyVideo>>() {
      @Override
      public List<SurveyVideo> call() throws Exception {
        // Runs once per emission, each time with a new cursor that the finally block closes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the SELECT * column order does not matter; a missing
          // column throws instead of reading the wrong field.
          final int _cursorIndexOfVideoUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "video_updated");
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
          final int _cursorIndexOfIsExistsInStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "isExistsInStorage");
          // The list is presized to the row count; with no matching rows it stays empty and is
          // still emitted.
          final List<SurveyVideo> _result = new ArrayList<SurveyVideo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveyVideo _item;
            final boolean _tmpVideo_updated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVideoUpdated);
            _tmpVideo_updated = _tmp != 0;
            // video_updated goes through the constructor while every other field is filled in by
            // its setter.
            _item = new SurveyVideo(_tmpVideo_updated);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfId);
            _item.set_id(_tmp_1);
            final String _tmp_2;
            // A NULL column is kept as null rather than read through getString.
            if (_cursor.isNull(_cursorIndexOfQId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfQId);
            }
            _item.setQ_id(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.setFile_name(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSubmittedSurveyId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSubmittedSurveyId);
            }
            _item.setSubmitted_survey_id(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSurveyStartTime);
            }
            _item.setSurvey_start_time(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfImageTouchPoint)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfImageTouchPoint);
            }
            _item.setImage_touch_point(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRepeatableId)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRepeatableId);
            }
            _item.setRepeatable_id(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            _item.setEnumeratorId(_tmp_8);
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfRetryCount);
            _item.setRetryCount(_tmp_9);
            final long _tmp_10;
            _tmp_10 = _cursor.getLong(_cursorIndexOfExecutionTime);
            _item.setExecutionTime(_tmp_10);
            final boolean _tmpIsExistsInStorage;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsExistsInStorage);
            _tmpIsExistsInStorage = _tmp_11 != 0;
            _item.setExistsInStorage(_tmpIsExistsInStorage);
            _result.add(_item);
          }
          // Returns an empty list, never null, when nothing matches.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is only released when the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getCounts(final String startTime) {
    // Counts every row with this start time regardless of submission or storage state; a null
    // start time matches nothing and yields 0.
    final String _sql = "SELECT count(*) FROM SurveyVideo where survey_start_time=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTime);
    }
    // The check comes after binding but before the query touches the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always returns one row, so the else branch only guards an unexpected empty
      // cursor.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to Room's pool here and must not be used after this point.
      _statement.release();
    }
  }


  @Override
  public List<SurveyVideo> getAllVideos(String enumeratorId) {
    // Only videos marked present in storage with a value of exactly 1 are returned for this
    // enumerator; a null enumeratorId matches no rows.
    final String _sql = "SELECT * FROM SurveyVideo where enumeratorId = ? and isExistsInStorage = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "video_updated");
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
      final int _cursorIndexOfIsExistsInStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "isExistsInStorage");
      // Presized to the cursor count; an empty cursor gives an empty list, not null.
      final List<SurveyVideo> _result = new ArrayList<SurveyVideo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SurveyVideo _item;
        final boolean _tmpVideo_updated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVideoUpdated);
        _tmpVideo_updated = _tmp != 0;
        _item = new SurveyVideo(_tmpVideo_updated);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfQId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfQId);
        }
        _item.setQ_id(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFile_name(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSubmittedSurveyId)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSubmittedSurveyId);
        }
        _item.setSubmitted_survey_id(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSurveyStartTime);
        }
        _item.setSurvey_start_time(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfImageTouchPoint)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfImageTouchPoint);
        }
        _item.setImage_touch_point(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRepeatableId)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRepeatableId);
        }
        _item.setRepeatable_id(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEnumeratorId);
        }
        _item.setEnumeratorId(_tmp_8);
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.setRetryCount(_tmp_9);
        final long _tmp_10;
        // executionTime is read as a long, matching how the insert adapter binds it.
        _tmp_10 = _cursor.getLong(_cursorIndexOfExecutionTime);
        _item.setExecutionTime(_tmp_10);
        final boolean _tmpIsExistsInStorage;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsExistsInStorage);
        _tmpIsExistsInStorage = _tmp_11 != 0;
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
  public SurveyVideo getRecentVideo(String startTime) {
    // Picks the row with the highest _id for this start time; LIMIT 1 keeps at most that one row.
    final String _sql = "SELECT * FROM SurveyVideo WHERE SurveyVideo.survey_start_time = ? Order By _id DESC LIMIT 1";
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
      final int _cursorIndexOfVideoUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "video_updated");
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
      final int _cursorIndexOfIsExistsInStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "isExistsInStorage");
      final SurveyVideo _result;
      // With no matching row the method returns null, so callers must check before using the
      // result.
      if(_cursor.moveToFirst()) {
        final boolean _tmpVideo_updated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVideoUpdated);
        _tmpVideo_updated = _tmp != 0;
        _result = new SurveyVideo(_tmpVideo_updated);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfQId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfQId);
        }
        _result.setQ_id(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfFileName);
        }
        _result.setFile_name(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSubmittedSurveyId)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSubmittedSurveyId);
        }
        _result.setSubmitted_survey_id(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSurveyStartTime);
        }
        _result.setSurvey_start_time(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfImageTouchPoint)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfImageTouchPoint);
        }
        _result.setImage_touch_point(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRepeatableId)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRepeatableId);
        }
        _result.setRepeatable_id(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEnumeratorId);
        }
        _result.setEnumeratorId(_tmp_8);
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRetryCount);
        _result.setRetryCount(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfExecutionTime);
        _result.setExecutionTime(_tmp_10);
        final boolean _tmpIsExistsInStorage;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsExistsInStorage);
        _tmpIsExistsInStorage = _tmp_11 != 0;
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
  public List<SurveyVideo> getVideosOfSurveyNoFlow() {
    // strftime('%s','now') gives the current Unix time in seconds, and only rows whose
    // executionTime is at least 1200 seconds older pass; with now at 1,000,000 the cutoff is
    // 998,800, so 998,900 is skipped and 998,800 is kept. Rows also need a non-empty
    // submitted_survey_id and isExistsInStorage equal to 1.
    final String _sql = "SELECT * FROM SurveyVideo WHERE submitted_survey_id is not null and length(submitted_survey_id) > 0 and isExistsInStorage = 1 and executionTime <= (strftime('%s', 'now')-1200) Order By _id ASC";
    // The query has no placeholders, so it is acquired with zero arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "video_updated");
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
      final int _cursorIndexOfIsExistsInStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "isExistsInStorage");
      final List<SurveyVideo> _result = new ArrayList<SurveyVideo>(_cursor.getCount());
      // Rows come back in ascending _id order, oldest inserted first.
      while(_cursor.moveToNext()) {
        final SurveyVideo _item;
        final boolean _tmpVideo_updated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVideoUpdated);
        _tmpVideo_updated = _tmp != 0;
        _item = new SurveyVideo(_tmpVideo_updated);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfQId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfQId);
        }
        _item.setQ_id(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFile_name(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSubmittedSurveyId)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSubmittedSurveyId);
        }
        _item.setSubmitted_survey_id(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSurveyStartTime);
        }
        _item.setSurvey_start_time(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfImageTouchPoint)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfImageTouchPoint);
        }
        _item.setImage_touch_point(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRepeatableId)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRepeatableId);
        }
        _item.setRepeatable_id(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEnumeratorId);
        }
        _item.setEnumeratorId(_tmp_8);
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.setRetryCount(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfExecutionTime);
        _item.setExecutionTime(_tmp_10);
        final boolean _tmpIsExistsInStorage;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsExistsInStorage);
        _tmpIsExistsInStorage = _tmp_11 != 0;
        _item.setExistsInStorage(_tmpIsExistsInStorage);
        _result.add(_item);
      }
      // An empty list means no video currently meets all four filters.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every SurveyVideo column maps directly to a primitive, boolean or String, so no type
   * converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
