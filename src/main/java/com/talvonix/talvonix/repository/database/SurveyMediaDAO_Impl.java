/*
 * Stores and reads SurveyMedia rows in a SQLite table through Room, implementing SurveyMediaDAO.
 * The constructor builds one insertion adapter and five reusable UPDATE/DELETE statements on the
 * shared RoomDatabase. Each write method acquires its statement, binds arguments, runs it inside a
 * transaction and then releases it. Blocking readers bind arguments into a pooled RoomSQLiteQuery,
 * walk the cursor and rebuild each SurveyMedia through its constructor plus setters, turning 0/1
 * integer columns into booleans. Two readers return RxJava types that wait until subscription to
 * run the query, and one of them runs it again whenever the SurveyMedia table changes.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.AbstractMedia;
import com.talvonix.talvonix.repository.data.SurveyMedia;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveyMediaDAO_Impl implements SurveyMediaDAO {
  // Every adapter, statement and query below opens its transactions and cursors on this database.
  // The DAO must therefore be built with the RoomDatabase that owns the SurveyMedia table.
  public final RoomDatabase __db;

  // Writes whole SurveyMedia objects. The positions it binds in its bind method must stay in step
  // with the column list in its INSERT text, or values land in the wrong columns.
  public final EntityInsertionAdapter<SurveyMedia> __insertionAdapterOfSurveyMedia;

  // Compiled once and reused by updateImageExecutionTime. A writer acquires it, binds both
  // placeholders again, and releases it in a finally block so the next call can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfUpdateImageExecutionTime;

  // Reusable statement for updateImages. It is shared in the same acquire/bind/release pattern as
  // the other statement fields.
  public final SharedSQLiteStatement __preparedStmtOfUpdateImages;

  // Reusable statement for updateImageExistence, which writes the caller's integer flag for one
  // _id.
  public final SharedSQLiteStatement __preparedStmtOfUpdateImageExistence;

  // Reusable statement for deleteImage. It removes the row whose _id matches.
  public final SharedSQLiteStatement __preparedStmtOfDeleteImage;

  // Reusable statement for deleteImages. It removes every row that shares one survey start time.
  public final SharedSQLiteStatement __preparedStmtOfDeleteImages;

  public SurveyMediaDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyMedia = new EntityInsertionAdapter<SurveyMedia>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing row on a unique key overwrites
        // that row instead of failing. nullif(?, 0) sends an _id of 0 as NULL, so an object that
        // still has _id 0 is stored with no _id value instead of colliding on 0. For example, a
        // SurveyMedia with _id 0 is written with NULL in that slot, while one with _id 7
        // overwrites any stored row keyed 7.
        return "INSERT OR REPLACE INTO `SurveyMedia` (`captureImageId`,`image_updated`,`_id`,`q_id`,`file_name`,`submitted_survey_id`,`survey_start_time`,`image_touch_point`,`repeatable_id`,`enumeratorId`,`retryCount`,`executionTime`,`isExistsInStorage`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyMedia value) {
        // Bind positions are 1-based and follow the column list above: 1 is captureImageId and 13
        // is isExistsInStorage. Each nullable string gets an explicit bindNull instead of being
        // passed to bindString as null.
        if (value.getCaptureImageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCaptureImageId());
        }

        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
        // turn any nonzero value back into true.
        _tmp = value.getImage_updated() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // The int _id is widened to long. The nullif in the query, not this line, turns an _id of
        // 0 into NULL.
        stmt.bindLong(3, value.get_id());
        if (value.getQ_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQ_id());
        }

        if (value.getFile_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFile_name());
        }

        if (value.getSubmitted_survey_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubmitted_survey_id());
        }

        if (value.getSurvey_start_time() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSurvey_start_time());
        }

        if (value.getImage_touch_point() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage_touch_point());
        }

        if (value.getRepeatable_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRepeatable_id());
        }

        if (value.getEnumeratorId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEnumeratorId());
        }

        // retryCount and executionTime come from primitive getters, so they are always bound as
        // numbers and never as NULL.
        stmt.bindLong(11, value.getRetryCount());

        stmt.bindLong(12, value.getExecutionTime());

        final int _tmp_1;
        // Stored as 1 or 0, like image_updated. The "isExistsInStorage = 1" filters in the readers
        // depend on true being written as exactly 1.
        _tmp_1 = value.isExistsInStorage() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
      }
    };
    this.__preparedStmtOfUpdateImageExecutionTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new time goes to slot 1 and the row id to slot 2. updateImageExecutionTime binds
        // them in that order, which is the reverse of its parameter order.
        final String _query = "UPDATE SurveyMedia SET executionTime = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Gives the submitted id to every row with the given start time. That can be many rows or
        // none, and the submitted id goes to slot 1 ahead of the start time.
        final String _query = "UPDATE SurveyMedia SET submitted_survey_id = ? WHERE survey_start_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImageExistence = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The caller's raw int is written as-is. For example, passing 2 stores 2. Reading it back
        // gives true because any nonzero value counts as true, but the "= 1" filters in
        // getAllImages, getMediasBySubmissionId and getMediasOfSurveyNoFlow leave that row out.
        final String _query = "UPDATE SurveyMedia SET isExistsInStorage = ? WHERE SurveyMedia._id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SurveyMedia WHERE SurveyMedia ._id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row with the given start time is removed, not only the newest one.
        final String _query = "DELETE FROM SurveyMedia WHERE SurveyMedia.survey_start_time = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SurveyMedia media) {
    // Room's check that this blocking call is not made from inside a suspending transaction. It
    // runs before any database work starts.
    __db.assertNotSuspendingTransaction();
    // The insert runs inside a transaction. endTransaction in the finally block commits only if
    // setTransactionSuccessful was reached, so a thrown exception rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurveyMedia.insert(media);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends SurveyMedia> medias) {
    // Same guard and transaction pattern as insert. Here it wraps the whole batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are written in one transaction. If any row throws, none of them are kept. An
      // empty list commits an empty transaction and changes nothing.
      __insertionAdapterOfSurveyMedia.insert(medias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateImageExecutionTime(final int imageId, final long executionTime) {
    // Must come before acquire, so a call made in the wrong context fails before it takes a
    // statement.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another caller already
    // holds it. It must be given back with release, which the finally block does even when
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageExecutionTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, executionTime);
    _argIndex = 2;
    // imageId fills the WHERE placeholder and is widened from int to long for binding.
    _stmt.bindLong(_argIndex, imageId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows. That number is dropped here, so
      // an imageId that matches no row changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the same finally block, so the statement goes back
      // to the pool whether or not the update succeeded.
      __preparedStmtOfUpdateImageExecutionTime.release(_stmt);
    }
  }

  @Override
  public void updateImages(final String startTime, final String submittedId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImages.acquire();
    int _argIndex = 1;
    // submittedId fills slot 1 (the SET) and startTime fills slot 2 (the WHERE), the reverse of
    // the parameter order. A null submittedId writes NULL into the column. After that,
    // getMediasOfSurvey and getMediasOfSurveyNoFlow skip those rows, because both require a
    // non-null, non-empty submitted_survey_id.
    if (submittedId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, submittedId);
    }
    _argIndex = 2;
    // In SQL, "survey_start_time = NULL" is never true. A null startTime therefore updates no rows
    // at all, rather than updating rows whose start time is NULL.
    if (startTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, startTime);
    }
    __db.beginTransaction();
    try {
      // Runs inside the transaction so that all matching rows change together or not at all.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateImages.release(_stmt);
    }
  }

  @Override
  public void updateImageExistence(final int id, final int isExist) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageExistence.acquire();
    int _argIndex = 1;
    // isExist is bound as a plain integer with no mapping to 0/1. Callers must pass exactly 1 for
    // the row to pass the storage filters used by the readers.
    _stmt.bindLong(_argIndex, isExist);
    _argIndex = 2;
    // The row id fills slot 2, the WHERE placeholder.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateImageExistence.release(_stmt);
    }
  }

  @Override
  public void deleteImage(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImage.acquire();
    int _argIndex = 1;
    // A single int id. If no row has it, the delete affects zero rows and returns quietly.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The delete runs in a transaction like the updates, so a failure leaves the row in place.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteImage.release(_stmt);
    }
  }

  @Override
  public void deleteImages(final String startTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImages.acquire();
    int _argIndex = 1;
    // For the same reason as in updateImages, a null startTime matches nothing, so no rows are
    // deleted.
    if (startTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, startTime);
    }
    __db.beginTransaction();
    try {
      // Removes every matching row in one step. The affected-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteImages.release(_stmt);
    }
  }

  @Override
  public List<SurveyMedia> getAllImages(final String enumeratorId) {
    // Returns only rows flagged 1 for storage and owned by the given enumerator. A null
    // enumeratorId matches no rows because "= NULL" is never true.
    final String _sql = "SELECT * FROM SurveyMedia where enumeratorId = ? and isExistsInStorage = 1";
    // The second argument is the number of placeholders. Room pools these query objects, so the
    // finally block at the end must release this one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    // Unlike the write methods, the guard runs after binding. It still runs before the cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread and returns a live cursor. false asks Room not to copy
    // the cursor into memory first, and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks a column, so a renamed column fails here instead of reading the wrong
      // field.
      final int _cursorIndexOfCaptureImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureImageId");
      final int _cursorIndexOfImageUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "image_updated");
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
      // Presized to the number of rows. No matching rows gives an empty list, never null.
      final List<SurveyMedia> _result = new ArrayList<SurveyMedia>(_cursor.getCount());
      // moveToNext starts before the first row, so each pass reads one row, and the loop ends
      // after the last row.
      while(_cursor.moveToNext()) {
        final SurveyMedia _item;
        final String _tmpCaptureImageId;
        // Each nullable text column is checked with isNull before getString, so SQL NULL becomes
        // Java null.
        if (_cursor.isNull(_cursorIndexOfCaptureImageId)) {
          _tmpCaptureImageId = null;
        } else {
          _tmpCaptureImageId = _cursor.getString(_cursorIndexOfCaptureImageId);
        }
        final boolean _tmpImage_updated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfImageUpdated);
        _tmpImage_updated = _tmp != 0;
        // The constructor takes only captureImageId and image_updated. Every other field is filled
        // in by the setters that follow, so their order does not affect the result.
        _item = new SurveyMedia(_tmpCaptureImageId,_tmpImage_updated);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfId);
        // _id is read as an int, so the cast changes nothing. Rows with ids beyond int range would
        // not fit.
        _item.set_id((int) _tmp_1);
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
        // retryCount and executionTime are read directly into primitives, with no isNull check.
        _item.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
        _item.setExecutionTime(_cursor.getLong(_cursorIndexOfExecutionTime));
        final boolean _tmpIsExistsInStorage;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExistsInStorage);
        // Any nonzero stored value becomes true. For example, a row holding 2 reads as true,
        // although the query above only returns rows holding 1.
        _tmpIsExistsInStorage = _tmp_2 != 0;
        _item.setExistsInStorage(_tmpIsExistsInStorage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released in finally, even if building an item
      // throws partway through the list.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<SurveyMedia>> getMediasOfSurvey(final String startTime) {
    // Returns the rows for one start time that carry a real submitted id. The length check is
    // needed because an empty string passes "is not null". For example, submitted_survey_id '' is
    // not null but has length 0, so that row is dropped.
    final String _sql = "SELECT * FROM SurveyMedia WHERE SurveyMedia.survey_start_time = ? and submitted_survey_id is not null and length(submitted_survey_id) > 0";
    // Arguments are bound once, when the method is called. Every later run of the Flowable reuses
    // these same bound values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTime);
    }
    // createFlowable watches the SurveyMedia table. The Callable runs when the Flowable is
    // subscribed to, and again after each committed change to that table, including insert, update
    // and delete calls above. false means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"SurveyMedia"}, new Callable<List<SurveyMedia>>() {
      @Override
      public List<SurveyMedia> call() throws Exception {
        // Each run opens its own cursor on the same bound statement and builds a new list, so
        // every emitted list is a separate snapshot.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCaptureImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureImageId");
          final int _cursorIndexOfImageUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "image_updated");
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
          // A run that finds no rows emits an empty list.
          final List<SurveyMedia> _result = new ArrayList<SurveyMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveyMedia _item;
            final String _tmpCaptureImageId;
            if (_cursor.isNull(_cursorIndexOfCaptureImageId)) {
              _tmpCaptureImageId = null;
            } else {
              _tmpCaptureImageId = _cursor.getString(_cursorIndexOfCaptureImageId);
            }
            final boolean _tmpImage_updated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfImageUpdated);
            _tmpImage_updated = _tmp != 0;
            _item = new SurveyMedia(_tmpCaptureImageId,_tmpImage_updated);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfId);
            _item.set_id((int) _tmp_1);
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
            _item.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
            _item.setExecutionTime(_cursor.getLong(_cursorIndexOfExecutionTime));
            final boolean _tmpIsExistsInStorage;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExistsInStorage);
            _tmpIsExistsInStorage = _tmp_2 != 0;
            _item.setExistsInStorage(_tmpIsExistsInStorage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement has to outlive this run so
          // that later runs can reuse it.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement goes back to Room only when this Callable object is finalized.
        // Every run of the Flowable until then needs its bound arguments.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SurveyMedia>> getMediasBySubmissionId(final String startTime,
      final String repeatableId) {
    // Both the start time and the repeatable id must match exactly, and a null in either gives no
    // rows. Rows also need the storage flag 1, and they come back in ascending _id order.
    final String _sql = "SELECT * FROM SurveyMedia WHERE survey_start_time = ? and repeatable_id = ? and isExistsInStorage = 1 Order By _id ASC";
    // Two placeholders: slot 1 holds startTime and slot 2 holds repeatableId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTime);
    }
    _argIndex = 2;
    if (repeatableId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, repeatableId);
    }
    // createSingle waits until subscription to run the query, then emits the list once. A list
    // with no items is still emitted as a successful result.
    return RxRoom.createSingle(new Callable<List<SurveyMedia>>() {
      @Override
      public List<SurveyMedia> call() throws Exception {
        // Nothing runs here until the Single is subscribed to. Each subscription reads the table
        // again with the same bound values.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCaptureImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureImageId");
          final int _cursorIndexOfImageUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "image_updated");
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
          final List<SurveyMedia> _result = new ArrayList<SurveyMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveyMedia _item;
            final String _tmpCaptureImageId;
            if (_cursor.isNull(_cursorIndexOfCaptureImageId)) {
              _tmpCaptureImageId = null;
            } else {
              _tmpCaptureImageId = _cursor.getString(_cursorIndexOfCaptureImageId);
            }
            final boolean _tmpImage_updated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfImageUpdated);
            _tmpImage_updated = _tmp != 0;
            _item = new SurveyMedia(_tmpCaptureImageId,_tmpImage_updated);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfId);
            _item.set_id((int) _tmp_1);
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
            _item.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
            _item.setExecutionTime(_cursor.getLong(_cursorIndexOfExecutionTime));
            final boolean _tmpIsExistsInStorage;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExistsInStorage);
            _tmpIsExistsInStorage = _tmp_2 != 0;
            _item.setExistsInStorage(_tmpIsExistsInStorage);
            _result.add(_item);
          }
          // Rows come out in the same ascending _id order the SQL sets.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only on finalize, so subscribing to the same Single again
        // reruns the query with the original arguments.
        _statement.release();
      }
    });
  }

  @Override
  public List<SurveyMedia> getMediasOfSurveyNoFlow() {
    // strftime('%s', 'now') gives the current Unix time in seconds, so executionTime must hold
    // seconds for this comparison. Rows qualify once executionTime is at least 1200 seconds in the
    // past. For example, if now is 1000000, the cutoff is 998800: a row at 999000 is left out and
    // one at 998000 is returned. A row whose executionTime was never raised from 0 always passes.
    final String _sql = "SELECT * FROM SurveyMedia WHERE submitted_survey_id is not null and length(submitted_survey_id) > 0 and isExistsInStorage = 1 and executionTime <= (strftime('%s', 'now')-1200) Order By _id ASC";
    // No placeholders, so nothing is bound. 'now' is evaluated each time the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCaptureImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureImageId");
      final int _cursorIndexOfImageUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "image_updated");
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
      // As in the other readers, no matching rows gives an empty list.
      final List<SurveyMedia> _result = new ArrayList<SurveyMedia>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SurveyMedia _item;
        final String _tmpCaptureImageId;
        if (_cursor.isNull(_cursorIndexOfCaptureImageId)) {
          _tmpCaptureImageId = null;
        } else {
          _tmpCaptureImageId = _cursor.getString(_cursorIndexOfCaptureImageId);
        }
        final boolean _tmpImage_updated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfImageUpdated);
        _tmpImage_updated = _tmp != 0;
        _item = new SurveyMedia(_tmpCaptureImageId,_tmpImage_updated);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfId);
        _item.set_id((int) _tmp_1);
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
        _item.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
        _item.setExecutionTime(_cursor.getLong(_cursorIndexOfExecutionTime));
        final boolean _tmpIsExistsInStorage;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExistsInStorage);
        _tmpIsExistsInStorage = _tmp_2 != 0;
        _item.setExistsInStorage(_tmpIsExistsInStorage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released in finally, like the other blocking readers.
      _statement.release();
    }
  }

  @Override
  public int getCounts(final String startTime) {
    // count(*) over a filter always returns exactly one row. Its value is 0 when no row matches,
    // including when startTime is null.
    final String _sql = "SELECT count(*) FROM SurveyMedia where survey_start_time=?";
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
      final int _result;
      // The fallback to 0 covers an empty cursor. With count(*), the first row is always present
      // anyway.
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

  @Override
  public SurveyMedia getSurveyMedia(final String startTime) {
    // Returns the single row with the highest _id for the given start time.
    final String _sql = "SELECT * FROM SurveyMedia WHERE SurveyMedia.survey_start_time = ? Order By _id DESC LIMIT 1";
    // One placeholder, for startTime.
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
      final int _cursorIndexOfCaptureImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureImageId");
      final int _cursorIndexOfImageUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "image_updated");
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
      final SurveyMedia _result;
      // Only the first, and only, row is read. If there is none, the method returns null, so
      // callers must check for null before using the result.
      if(_cursor.moveToFirst()) {
        final String _tmpCaptureImageId;
        if (_cursor.isNull(_cursorIndexOfCaptureImageId)) {
          _tmpCaptureImageId = null;
        } else {
          _tmpCaptureImageId = _cursor.getString(_cursorIndexOfCaptureImageId);
        }
        final boolean _tmpImage_updated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfImageUpdated);
        _tmpImage_updated = _tmp != 0;
        // Built the same way as in the list readers: the constructor first, then the setters for
        // the remaining columns.
        _result = new SurveyMedia(_tmpCaptureImageId,_tmpImage_updated);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfId);
        _result.set_id((int) _tmp_1);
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
        _result.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
        _result.setExecutionTime(_cursor.getLong(_cursorIndexOfExecutionTime));
        final boolean _tmpIsExistsInStorage;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExistsInStorage);
        _tmpIsExistsInStorage = _tmp_2 != 0;
        _result.setExistsInStorage(_tmpIsExistsInStorage);
      } else {
        // No row for that start time, or a null startTime, leads here.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and pooled query are released whether the method returns a row, null, or throws.
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to a string, int, long or 0/1
  // boolean, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
