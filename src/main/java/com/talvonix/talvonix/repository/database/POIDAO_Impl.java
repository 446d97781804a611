/*
 * Stores, changes, deletes and reads POI records in the Room-managed poi table. Each POI is
 * flattened into twenty columns: plain columns for its strings, counts and flags, two strings made
 * by the shared Converters instance for the categories list and the submission data, and three
 * nullable columns for the PinPoint's latitude, longitude and accuracy. Every read rebuilds POI
 * objects column by column in the reverse direction. Blocking writes run inside their own
 * transaction. Reads are returned as Flowable, Maybe, LiveData or Single: the Flowable and
 * LiveData forms re-run their query whenever the poi table changes.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.talvonix.talvonix.repository.data.POI;
import com.talvonix.talvonix.repository.data.PinPoint;
import com.talvonix.talvonix.repository.data.SubmissionResponse;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabaseKt;
import kotlin.Unit;

/**
 * Implements every POIDAO method against the RoomDatabase passed to the constructor. Its fields
 * are public and final, so the adapters, statement holders and converter are shared by all calls
 * on one instance.
 */
public final class POIDAO_Impl implements POIDAO {
  /**
   * The database that every statement, cursor query and transaction in this class goes through;
   * each write method opens and ends its transaction on this object.
   */
  public final RoomDatabase __db;

  /**
   * Writes a whole POI row with INSERT OR REPLACE; used by both insert overloads and bound by the
   * bind method below.
   */
  public final EntityInsertionAdapter<POI> __insertionAdapterOfPOI;

  /**
   * The one converter instance used in both directions: on writes it turns the categories list and
   * the submission data into strings, and on reads it turns those strings back into objects.
   */
  public final Converters __converters = new Converters();

  /**
   * Rewrites every column of an existing row, finding the row by its _id, surveyId and gridBoxId;
   * used by both update overloads.
   */
  public final EntityDeletionOrUpdateAdapter<POI> __updateAdapterOfPOI;

  /**
   * Reusable DELETE for synced rows that match survey, grid box and enumerator; taken with acquire
   * and handed back with release in deleteSyncRecord.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteSyncRecord;

  /**
   * Reusable UPDATE that renames a row's _id and marks it synced; used only by updatePOI.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdatePOI;

  /**
   * Reusable DELETE for every row of one survey and grid box, synced or not; used by the
   * two-argument deleteAll.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable DELETE for the synced rows of one enumerator; used by the one-argument deleteAll.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllByEnumeratorId;

  /**
   * Only creates the adapter and statement holder objects. Each holder just supplies its SQL text
   * through createQuery, and Room compiles it when the statement is first acquired or run, so no
   * SQL runs here.
   */
  public POIDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPOI = new EntityInsertionAdapter<POI>(__db) {
      @Override
      public String createQuery() {
        // The twenty placeholders follow the column list in order, so bind index n must fill the
        // nth column named here. OR REPLACE means that a row which clashes with an existing row on
        // a unique or primary key constraint deletes that row and takes its place, instead of
        // failing.
        return "INSERT OR REPLACE INTO `poi` (`_id`,`title`,`total_count`,`pending_count`,`approved_count`,`surveyId`,`created_at_by_app`,`created_for`,`gridBoxId`,`distanceFromCurrent`,`isSynced`,`isAttached`,`categoryId`,`enumeratorId`,`categories`,`_by`,`submission_data`,`latitude`,`longitude`,`accuracy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, POI value) {
        // Nullable strings are bound as SQL NULL instead of being passed to bindString. The same
        // null-or-string pattern is used for every String column below.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // The three counts are primitives, so they never need a null check and are always bound as
        // integers.
        stmt.bindLong(3, value.getTotal_count());
        stmt.bindLong(4, value.getPending_count());
        stmt.bindLong(5, value.getApproved_count());
        if (value.getSurveyId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSurveyId());
        }
        if (value.getCreated_at_by_app() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreated_at_by_app());
        }
        if (value.getCreated_for() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreated_for());
        }
        if (value.getGridBoxId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGridBoxId());
        }
        // The distance is bound as a double; the readers below take it back with getFloat.
        stmt.bindDouble(10, value.getDistanceFromCurrent());
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false. The
        // readers treat any nonzero value as true.
        _tmp = value.isSynced() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAttached() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getCategoryId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategoryId());
        }
        if (value.getEnumeratorId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEnumeratorId());
        }
        final String _tmp_2;
        // The categories list is turned into one string by the converter. If the converter returns
        // null, column 15 is stored as NULL rather than as text.
        _tmp_2 = __converters.stringToarrString(value.getCategories());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        if (value.get_by() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.get_by());
        }
        final String _tmp_3;
        // The submission data object is stored as the converter's string form. It is read back
        // through stringToSubmissionResponse, so the two converter methods must stay inverse to
        // each other.
        _tmp_3 = __converters.submissionResponseToString(value.getSubmission_data());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        // The PinPoint is not a column of its own. It is spread over columns 18 to 20, and a
        // missing PinPoint leaves all three NULL.
        PinPoint _tmpPinpoint = value.getPinpoint();
        if (_tmpPinpoint != null) {
        stmt.bindDouble(18, _tmpPinpoint.getLatitude());
        stmt.bindDouble(19, _tmpPinpoint.getLongitude());
        // Accuracy is an optional boxed value: when it is missing only column 20 is NULL, while
        // latitude and longitude are still written.
        if(_tmpPinpoint.getAccuracy()!=null){
          // floatValue() is widened to a double for binding. Readers take it back with getFloat,
          // so the stored value keeps float precision across a round trip.
          stmt.bindDouble(20,_tmpPinpoint.getAccuracy().floatValue());
        } else{
            stmt.bindNull(20);
        }
        } else {
          // Writing all three as NULL is what lets the readers map an all-NULL triple back to a
          // null PinPoint.
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    this.__updateAdapterOfPOI = new EntityDeletionOrUpdateAdapter<POI>(__db) {
      @Override
      public String createQuery() {
        // Columns 1 to 20 set the new values, and placeholders 21 to 23 find the row by _id,
        // surveyId and gridBoxId. Because both sets come from the same POI, the row is overwritten
        // in place. A POI with no matching row changes nothing, since UPDATE never inserts. OR
        // REPLACE removes any other row whose unique key would clash with the new values.
        return "UPDATE OR REPLACE `poi` SET `_id` = ?,`title` = ?,`total_count` = ?,`pending_count` = ?,`approved_count` = ?,`surveyId` = ?,`created_at_by_app` = ?,`created_for` = ?,`gridBoxId` = ?,`distanceFromCurrent` = ?,`isSynced` = ?,`isAttached` = ?,`categoryId` = ?,`enumeratorId` = ?,`categories` = ?,`_by` = ?,`submission_data` = ?,`latitude` = ?,`longitude` = ?,`accuracy` = ? WHERE `_id` = ? AND `surveyId` = ? AND `gridBoxId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, POI value) {
        // Indices 1 to 20 are bound exactly as in the insertion adapter, so the two bind methods
        // must be changed together when a column is added or reordered.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getTotal_count());
        stmt.bindLong(4, value.getPending_count());
        stmt.bindLong(5, value.getApproved_count());
        if (value.getSurveyId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSurveyId());
        }
        if (value.getCreated_at_by_app() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreated_at_by_app());
        }
        if (value.getCreated_for() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreated_for());
        }
        if (value.getGridBoxId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGridBoxId());
        }
        stmt.bindDouble(10, value.getDistanceFromCurrent());
        final int _tmp;
        _tmp = value.isSynced() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAttached() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getCategoryId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategoryId());
        }
        if (value.getEnumeratorId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEnumeratorId());
        }
        final String _tmp_2;
        _tmp_2 = __converters.stringToarrString(value.getCategories());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        if (value.get_by() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.get_by());
        }
        final String _tmp_3;
        _tmp_3 = __converters.submissionResponseToString(value.getSubmission_data());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
          // The PinPoint is flattened into columns 18 to 20 the same way as on insert, including
          // NULL for all three when there is no PinPoint.
          PinPoint _tmpPinpoint = value.getPinpoint();
          if (_tmpPinpoint != null) {
          stmt.bindDouble(18, _tmpPinpoint.getLatitude());
          stmt.bindDouble(19, _tmpPinpoint.getLongitude());
          if(_tmpPinpoint.getAccuracy()!=null){
          stmt.bindDouble(20,_tmpPinpoint.getAccuracy().floatValue());
          } else{
          stmt.bindNull(20);
          }
          } else {
              stmt.bindNull(18);
              stmt.bindNull(19);
              stmt.bindNull(20);
          }
        // The WHERE values are bound from the same getters as columns 1, 6 and 9. A null surveyId
        // or gridBoxId binds NULL, and since NULL = NULL is never true in SQL, such a POI can
        // never be matched by this update.
        if (value.get_id() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.get_id());
        }
        // Second key part; a row whose surveyId differs is left alone even when its _id matches.
        if (value.getSurveyId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSurveyId());
        }
        if (value.getGridBoxId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getGridBoxId());
        }
      }
    };
    // Deletes only rows with isSynced=1, so rows that are still unsynced for the same survey, grid
    // box and enumerator are kept.
    this.__preparedStmtOfDeleteSyncRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM poi WHERE surveyId = ? and gridBoxId = ? and enumeratorId = ? and isSynced=1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePOI = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new _id and the second is the old one. Besides renaming the
        // row, it forces isSynced to 1.
        final String _query = "UPDATE poi SET _id = ?, isSynced =1 WHERE _id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes regardless of isSynced, unlike the other two delete statements in this class.
        final String _query = "DELETE FROM poi WHERE surveyId = ? and gridBoxId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByEnumeratorId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the synced rows of one enumerator across every survey and grid box; unsynced rows
        // stay.
        final String _query = "DELETE FROM poi WHERE poi.enumeratorId = ? and poi.isSynced = 1";
        return _query;
      }
    };
  }

  /**
   * Reports that this DAO needs no converter supplied from outside; it creates its own Converters
   * instance in its field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final POI poi) {
    // Makes Room reject this blocking call when it is made from a coroutine context that holds a
    // suspending transaction on another thread. Every blocking method here starts with this check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR REPLACE, the returned rowid belongs to the freshly inserted row even when an older
      // row was deleted to make room for it.
      long _result = __insertionAdapterOfPOI.insertAndReturnId(poi);
      // The transaction is marked successful only after the insert returns, so an exception skips
      // this line and the finally block rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits if setTransactionSuccessful was reached and rolls back otherwise. Running it in
      // finally means the transaction is closed on every path.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<POI> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPOI.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertAfterTransaction(List<POI> list, String surveyId, String gridBoxId,
      String enumeratorId, Continuation<? super Unit> continuation) {
    // Runs the interface's default insertAfterTransaction body inside
    // RoomDatabaseKt.withTransaction, so every database call that body makes on this DAO commits
    // or rolls back as one unit. Being a suspending function, it returns whatever the coroutine
    // machinery returns for the given continuation instead of a plain value.
    return RoomDatabaseKt.withTransaction(__db,
        innerContinuation -> POIDAO.DefaultImpls.insertAfterTransaction(POIDAO_Impl.this, list, surveyId, gridBoxId, enumeratorId, innerContinuation),
        continuation);
  }

  @Override
  public void update(final List<POI> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows changed, which this method discards; a POI that
      // matches no row is silently skipped.
      __updateAdapterOfPOI.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final POI poi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPOI.handle(poi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSyncRecord(final String surveyId, final String gridBoxId,
      final String enumeratorId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another caller is using
    // it. The matching release sits in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncRecord.acquire();
    // Placeholder indices are 1-based, as the SQLite binding API requires.
    int _argIndex = 1;
    if (surveyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, surveyId);
    }
    _argIndex = 2;
    if (gridBoxId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gridBoxId);
    }
    _argIndex = 3;
    if (enumeratorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, enumeratorId);
    }
    // Binding happens before the transaction starts; only executeUpdateDelete runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction lets the next caller reuse the compiled statement. Skipping
      // this would force a new statement to be compiled on every later call.
      __preparedStmtOfDeleteSyncRecord.release(_stmt);
    }
  }

  @Override
  public void updatePOI(final String oldId, final String new_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePOI.acquire();
    int _argIndex = 1;
    // The parameter order differs from the SQL order: new_id fills placeholder 1 (the SET value)
    // and oldId fills placeholder 2 (the WHERE value). Swapping them would rename in the wrong
    // direction.
    if (new_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, new_id);
    }
    _argIndex = 2;
    if (oldId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePOI.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final String surveyId, final String gridBoxId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    if (surveyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, surveyId);
    }
    _argIndex = 2;
    if (gridBoxId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gridBoxId);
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
  public void deleteAll(final String enumeratorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByEnumeratorId.acquire();
    int _argIndex = 1;
    if (enumeratorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, enumeratorId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByEnumeratorId.release(_stmt);
    }
  }

  @Override
  public void deletePoiBySurveyId(final List<String> surveyId, final String enumeratorId) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM poi WHERE surveyId IN (");
    // A null list throws NullPointerException here, before any SQL is built.
    final int _inputSize = surveyId.size();
    // Appends one ?, comma-separated, per list element. For a list of 3 this produces IN (?,?,?).
    // An empty list produces IN (), which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and ");
    _stringBuilder.append("enumeratorId");
    _stringBuilder.append(" = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and isSynced = 1");
    final String _sql = _stringBuilder.toString();
    // Compiled directly rather than taken from a SharedSQLiteStatement, since the SQL text changes
    // with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // List elements fill placeholders 1 to n in list order; a null element binds NULL, which
    // matches no surveyId.
    for (String _item : surveyId) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The enumerator placeholder comes right after the list. With 3 survey ids it is placeholder
    // 4.
    _argIndex = 1 + _inputSize;
    if (enumeratorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, enumeratorId);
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
  public Flowable<List<POI>> getAllPOIs(String surveyId, String gridBoxId, String enumeratorId) {
    // SUBSTR keeps the first 23 characters of the stored time, which is exactly the length of the
    // form YYYY-MM-DDTHH:MM:SS.SSS, so any trailing zone suffix is dropped before parsing.
    // datetime() then outputs whole seconds, so rows in the same second tie in no fixed order.
    // Text that fails to parse yields NULL, and NULLs sort last in a descending order. NOCASE
    // compares strings that hold no letters, so it does not change the order.
    final String _sql = "SELECT * from poi WHERE surveyId = ? "
            + "and gridBoxId = ? and enumeratorId =? "
            + "order by datetime(strftime('%Y-%m-%dT%H:%M:%f',SUBSTR(created_at_by_app,1,23))) "
            + "COLLATE NOCASE DESC";
    // Takes a pooled query object sized for 3 arguments. It is not released after one run because
    // the Flowable re-runs it on every table change; finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument is bound as NULL, and since column = NULL is never true, the stream then
    // emits an empty list rather than rows with a null value.
    if (surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyId);
    }
    _argIndex = 2;
    if (gridBoxId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gridBoxId);
    }
    _argIndex = 3;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    // Subscribes to invalidations of the poi table and calls the Callable again after each change.
    // The false argument means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"poi"}, new Callable<List<POI>>() {
      @Override
      public List<POI> call() throws Exception {
        // Runs the bound query. The false and null arguments mean no transaction-specific read
        // path and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name once per run instead of assumed from SELECT *. A missing
          // column throws here before any row is read, rather than silently reading the wrong
          // column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
          final int _cursorIndexOfPendingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_count");
          final int _cursorIndexOfApprovedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_count");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          final int _cursorIndexOfCreatedAtByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_by_app");
          final int _cursorIndexOfCreatedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "created_for");
          final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "gridBoxId");
          final int _cursorIndexOfDistanceFromCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceFromCurrent");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsAttached = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttached");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOf_by = CursorUtil.getColumnIndexOrThrow(_cursor, "_by");
          final int _cursorIndexOfSubmissionData = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_data");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          // The list capacity starts at the row count, so it never needs to grow while the rows
          // are added.
          final List<POI> _result = new ArrayList<POI>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final POI _item;
            final String _tmp;
            // Each nullable text column is checked with isNull first, so a NULL comes back as Java
            // null rather than a string.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmp_2;
            // Counts are read as int without a null check; they are written as non-null integers
            // by both adapters.
            _tmp_2 = _cursor.getInt(_cursorIndexOfTotalCount);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPendingCount);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfApprovedCount);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAtByApp)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCreatedAtByApp);
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreatedFor)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCreatedFor);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfGridBoxId);
            }
            final float _tmp_9;
            // The distance is read as a float even though it was bound as a double, so any extra
            // double precision is lost on the way back.
            _tmp_9 = _cursor.getFloat(_cursorIndexOfDistanceFromCurrent);
            final boolean _tmp_10;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsSynced);
            // Any nonzero stored integer counts as true, matching the 1/0 the adapters write.
            _tmp_10 = _tmp_11 != 0;
            final boolean _tmp_12;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsAttached);
            _tmp_12 = _tmp_13 != 0;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final ArrayList<String> _tmp_16;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfCategories);
            }
            // The converter receives the raw string, or null for a NULL column, and returns the
            // ArrayList that POI expects. How it treats null depends on Converters.
            _tmp_16 = __converters.arrstringToString(_tmp_17);
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOf_by)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOf_by);
            }
            final SubmissionResponse _tmp_19;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSubmissionData)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfSubmissionData);
            }
            // Reverse of submissionResponseToString on the write side; the stored string is turned
            // back into a SubmissionResponse object.
            _tmp_19 = __converters.stringToSubmissionResponse(_tmp_20);
            final PinPoint _tmpPinPoint;
            // A PinPoint is built unless all three location columns are NULL, the only case the
            // adapters produce for a missing PinPoint. A row with only accuracy NULL still gets a
            // PinPoint, with null accuracy.
            if (!(_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy))) {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              final Float _tmpAccuracy;
              if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                _tmpAccuracy = null;
              } else {
                // Accuracy comes back boxed as a Float, so NULL is kept as null instead of
                // becoming 0.
                _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
              }
              _tmpPinPoint = new PinPoint(_tmpLatitude, _tmpLongitude, _tmpAccuracy);
            }  else  {
              _tmpPinPoint = null;
            }
            // The PinPoint is the 11th constructor argument, between the distance and the isSynced
            // flag, which differs from the column order. Every query method in this class repeats
            // this exact argument list, so a change to POI's constructor has to be made in each of
            // them.
            _item = new POI(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5,_tmp_6,_tmp_7,_tmp_8,_tmp_9,_tmpPinPoint,_tmp_10,_tmp_12,_tmp_14,_tmp_15,_tmp_16,_tmp_18,_tmp_19);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws, so a converter failure does not
          // leak the cursor.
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
  public Maybe<List<POI>> getAllPOIMaybe(String surveyId, String gridBoxId, String enumeratorId) {
    // NOCASE orders titles alphabetically regardless of ASCII letter case.
    final String _sql = "SELECT * from poi WHERE surveyId = ? "
        + "and gridBoxId = ? and enumeratorId =? "
        + "order by title "
        + "COLLATE NOCASE ASC";
    // Same three-argument binding as the other survey queries; a null argument again matches no
    // row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyId);
    }
    _argIndex = 2;
    if (gridBoxId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gridBoxId);
    }
    _argIndex = 3;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    // Maybe.fromCallable runs the query once per subscription. The Callable always returns a list,
    // possibly empty, so this Maybe emits a success value and never completes empty on a normal
    // result.
    return Maybe.fromCallable(new Callable<List<POI>>() {
          @Override
          public List<POI> call() throws Exception {
            // Runs on whatever scheduler the subscriber picks, since fromCallable adds no
            // threading of its own.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
              final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
              final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
              final int _cursorIndexOfPendingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_count");
              final int _cursorIndexOfApprovedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_count");
              final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
              final int _cursorIndexOfCreatedAtByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_by_app");
              final int _cursorIndexOfCreatedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "created_for");
              final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "gridBoxId");
              final int _cursorIndexOfDistanceFromCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceFromCurrent");
              final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
              final int _cursorIndexOfIsAttached = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttached");
              final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
              final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
              final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
              final int _cursorIndexOf_by = CursorUtil.getColumnIndexOrThrow(_cursor, "_by");
              final int _cursorIndexOfSubmissionData = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_data");
              final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
              final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
              final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
              final List<POI> _result = new ArrayList<POI>(_cursor.getCount());
              // Builds one POI per row in title order, with the same column mapping as getAllPOIs.
              while(_cursor.moveToNext()) {
                final POI _item;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfTitle);
                }
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfTotalCount);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfPendingCount);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfApprovedCount);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfSurveyId)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfSurveyId);
                }
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfCreatedAtByApp)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfCreatedAtByApp);
                }
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfCreatedFor)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfCreatedFor);
                }
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfGridBoxId);
                }
                final float _tmp_9;
                _tmp_9 = _cursor.getFloat(_cursorIndexOfDistanceFromCurrent);
                final boolean _tmp_10;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfIsSynced);
                _tmp_10 = _tmp_11 != 0;
                final boolean _tmp_12;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfIsAttached);
                _tmp_12 = _tmp_13 != 0;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getString(_cursorIndexOfCategoryId);
                }
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getString(_cursorIndexOfEnumeratorId);
                }
                final ArrayList<String> _tmp_16;
                final String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                  _tmp_17 = null;
                } else {
                  _tmp_17 = _cursor.getString(_cursorIndexOfCategories);
                }
                _tmp_16 = __converters.arrstringToString(_tmp_17);
                final String _tmp_18;
                if (_cursor.isNull(_cursorIndexOf_by)) {
                  _tmp_18 = null;
                } else {
                  _tmp_18 = _cursor.getString(_cursorIndexOf_by);
                }
                final SubmissionResponse _tmp_19;
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfSubmissionData)) {
                  _tmp_20 = null;
                } else {
                  _tmp_20 = _cursor.getString(_cursorIndexOfSubmissionData);
                }
                _tmp_19 = __converters.stringToSubmissionResponse(_tmp_20);
                final PinPoint _tmpPinPoint;
                // Same all-three-NULL rule as above: a null PinPoint only when latitude, longitude
                // and accuracy are all NULL.
                if (!(_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy))) {
                  final double _tmpLatitude;
                  _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                  final double _tmpLongitude;
                  _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                  final Float _tmpAccuracy;
                  if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                    _tmpAccuracy = null;
                  } else {
                    _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
                  }
                  _tmpPinPoint = new PinPoint(_tmpLatitude, _tmpLongitude, _tmpAccuracy);
                }  else  {
                  _tmpPinPoint = null;
                }
                _item = new POI(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5,_tmp_6,_tmp_7,_tmp_8,_tmp_9,_tmpPinPoint,_tmp_10,_tmp_12,_tmp_14,_tmp_15,_tmp_16,_tmp_18,_tmp_19);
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
  public LiveData<List<POI>> getAllSurveyPOIs(String surveyId, String gridBoxId,
      String enumeratorId) {
    // Newest-first order by the first 23 characters of created_at_by_app; the same SQL as
    // getAllPOIs, so both lists show rows in the same order.
    final String _sql = "SELECT * from poi WHERE surveyId = ? "
            + "and gridBoxId = ? and enumeratorId =? "
            + "order by datetime(strftime('%Y-%m-%dT%H:%M:%f',SUBSTR(created_at_by_app,1,23))) "
            + "COLLATE NOCASE DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyId);
    }
    _argIndex = 2;
    if (gridBoxId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gridBoxId);
    }
    _argIndex = 3;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    // The invalidation tracker re-runs the Callable when the poi table changes while the LiveData
    // is active. The false argument means no transaction around the query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"poi"}, false, new Callable<List<POI>>() {
      @Override
      public List<POI> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
          final int _cursorIndexOfPendingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_count");
          final int _cursorIndexOfApprovedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_count");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          final int _cursorIndexOfCreatedAtByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_by_app");
          final int _cursorIndexOfCreatedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "created_for");
          final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "gridBoxId");
          final int _cursorIndexOfDistanceFromCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceFromCurrent");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsAttached = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttached");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOf_by = CursorUtil.getColumnIndexOrThrow(_cursor, "_by");
          final int _cursorIndexOfSubmissionData = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_data");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final List<POI> _result = new ArrayList<POI>(_cursor.getCount());
          // Each row is mapped exactly as in the other list queries, so every observer sees the
          // same POI shape.
          while(_cursor.moveToNext()) {
            final POI _item;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTotalCount);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPendingCount);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfApprovedCount);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAtByApp)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCreatedAtByApp);
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreatedFor)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCreatedFor);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfGridBoxId);
            }
            final float _tmp_9;
            _tmp_9 = _cursor.getFloat(_cursorIndexOfDistanceFromCurrent);
            final boolean _tmp_10;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmp_10 = _tmp_11 != 0;
            final boolean _tmp_12;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsAttached);
            _tmp_12 = _tmp_13 != 0;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final ArrayList<String> _tmp_16;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfCategories);
            }
            _tmp_16 = __converters.arrstringToString(_tmp_17);
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOf_by)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOf_by);
            }
            final SubmissionResponse _tmp_19;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSubmissionData)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfSubmissionData);
            }
            _tmp_19 = __converters.stringToSubmissionResponse(_tmp_20);
            final PinPoint _tmpPinPoint;
            // A null PinPoint is produced only when all three location columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy))) {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              final Float _tmpAccuracy;
              if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                _tmpAccuracy = null;
              } else {
                _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
              }
              _tmpPinPoint = new PinPoint(_tmpLatitude, _tmpLongitude, _tmpAccuracy);
            }  else  {
              _tmpPinPoint = null;
            }
            _item = new POI(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5,_tmp_6,_tmp_7,_tmp_8,_tmp_9,_tmpPinPoint,_tmp_10,_tmp_12,_tmp_14,_tmp_15,_tmp_16,_tmp_18,_tmp_19);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement stays bound for as long as the LiveData may re-query, and is
        // released only when this Callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<POI>> getPOIStream(double latitude, double longitude, String gridBoxId,
      String title) {
    // Latitude and longitude must be exactly equal as stored doubles, so a point that differs in
    // the last digit does not match. A row with NULL coordinates never matches.
    final String _sql = "select * from poi where poi.latitude =? and longitude =? and gridBoxId=? and title=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Primitive doubles cannot be null, so they are bound without a null check, unlike the two
    // string arguments.
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 3;
    // A null gridBoxId or title binds NULL, so the stream emits empty lists.
    if (gridBoxId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gridBoxId);
    }
    _argIndex = 4;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // Re-queries after every change to poi, not only changes to matching rows, so subscribers can
    // receive an unchanged list again.
    return RxRoom.createFlowable(__db, false, new String[]{"poi"}, new Callable<List<POI>>() {
      @Override
      public List<POI> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
          final int _cursorIndexOfPendingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_count");
          final int _cursorIndexOfApprovedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_count");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          final int _cursorIndexOfCreatedAtByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_by_app");
          final int _cursorIndexOfCreatedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "created_for");
          final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "gridBoxId");
          final int _cursorIndexOfDistanceFromCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceFromCurrent");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsAttached = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttached");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOf_by = CursorUtil.getColumnIndexOrThrow(_cursor, "_by");
          final int _cursorIndexOfSubmissionData = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_data");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final List<POI> _result = new ArrayList<POI>(_cursor.getCount());
          // Rows come back in no stated order, since this SQL has no ORDER BY.
          while(_cursor.moveToNext()) {
            final POI _item;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTotalCount);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPendingCount);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfApprovedCount);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAtByApp)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCreatedAtByApp);
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreatedFor)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCreatedFor);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfGridBoxId);
            }
            final float _tmp_9;
            _tmp_9 = _cursor.getFloat(_cursorIndexOfDistanceFromCurrent);
            final boolean _tmp_10;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmp_10 = _tmp_11 != 0;
            final boolean _tmp_12;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsAttached);
            _tmp_12 = _tmp_13 != 0;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final ArrayList<String> _tmp_16;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfCategories);
            }
            _tmp_16 = __converters.arrstringToString(_tmp_17);
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOf_by)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOf_by);
            }
            final SubmissionResponse _tmp_19;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSubmissionData)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfSubmissionData);
            }
            _tmp_19 = __converters.stringToSubmissionResponse(_tmp_20);
            final PinPoint _tmpPinPoint;
            if (!(_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy))) {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              final Float _tmpAccuracy;
              if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                _tmpAccuracy = null;
              } else {
                _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
              }
              _tmpPinPoint = new PinPoint(_tmpLatitude, _tmpLongitude, _tmpAccuracy);
            }  else  {
              _tmpPinPoint = null;
            }
            _item = new POI(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5,_tmp_6,_tmp_7,_tmp_8,_tmp_9,_tmpPinPoint,_tmp_10,_tmp_12,_tmp_14,_tmp_15,_tmp_16,_tmp_18,_tmp_19);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement is kept for later re-queries and released when this Callable is
        // collected.
        _statement.release();
      }
    });
  }

  @Override
  public Single<POI> getPOI(String _id, String surveyId) {
    // length(poi._id) > 0 excludes rows whose _id is an empty string, and a NULL _id also fails
    // both tests, so only rows with a non-empty id can be returned.
    final String _sql = "SELECT * from poi "
        + "WHERE (length(poi._id) > 0 and poi._id = ? and poi.surveyId =?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null _id or surveyId binds NULL, which matches nothing and leads to the empty-result error
    // below.
    if (_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _id);
    }
    _argIndex = 2;
    if (surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyId);
    }
    // createSingle runs the Callable once per subscription and delivers a thrown exception as the
    // Single's error.
    return RxRoom.createSingle(new Callable<POI>() {
      @Override
      public POI call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
          final int _cursorIndexOfPendingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_count");
          final int _cursorIndexOfApprovedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_count");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          final int _cursorIndexOfCreatedAtByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_by_app");
          final int _cursorIndexOfCreatedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "created_for");
          final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "gridBoxId");
          final int _cursorIndexOfDistanceFromCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceFromCurrent");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsAttached = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttached");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOf_by = CursorUtil.getColumnIndexOrThrow(_cursor, "_by");
          final int _cursorIndexOfSubmissionData = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_data");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final POI _result;
          // Only the first row is read. If several rows share the _id and surveyId, which one is
          // returned is not fixed, since there is no ORDER BY.
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTotalCount);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPendingCount);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfApprovedCount);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAtByApp)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCreatedAtByApp);
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreatedFor)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCreatedFor);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfGridBoxId);
            }
            final float _tmp_9;
            _tmp_9 = _cursor.getFloat(_cursorIndexOfDistanceFromCurrent);
            final boolean _tmp_10;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmp_10 = _tmp_11 != 0;
            final boolean _tmp_12;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsAttached);
            _tmp_12 = _tmp_13 != 0;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final ArrayList<String> _tmp_16;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfCategories);
            }
            _tmp_16 = __converters.arrstringToString(_tmp_17);
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOf_by)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOf_by);
            }
            final SubmissionResponse _tmp_19;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSubmissionData)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfSubmissionData);
            }
            _tmp_19 = __converters.stringToSubmissionResponse(_tmp_20);
            final PinPoint _tmpPinPoint;
            // A row with all three location columns NULL gives a POI without a PinPoint.
            if (!(_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy))) {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              final Float _tmpAccuracy;
              if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                _tmpAccuracy = null;
              } else {
                _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
              }
              _tmpPinPoint = new PinPoint(_tmpLatitude, _tmpLongitude, _tmpAccuracy);
            }  else  {
              _tmpPinPoint = null;
            }
            _result = new POI(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5,_tmp_6,_tmp_7,_tmp_8,_tmp_9,_tmpPinPoint,_tmp_10,_tmp_12,_tmp_14,_tmp_15,_tmp_16,_tmp_18,_tmp_19);
          } else {
            // null here marks that the cursor had no row.
            _result = null;
          }
          // An empty cursor becomes EmptyResultSetException, with the SQL text in its message, so
          // subscribers get an error instead of a null POI.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query once this Callable is collected, as in the other query
        // methods.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<POI>> getTagPOI(ArrayList<String> categoryId, String tag) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from poi WHERE categoryId IN (");
    // A null list throws NullPointerException here. An empty list produces IN (), which matches no
    // row, so the Single emits an empty list.
    final int _inputSize = categoryId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    // SQL concatenation with '%' on both sides turns tag into a substring pattern. A % or _ inside
    // tag also acts as a wildcard. If tag is null, the whole pattern is NULL and no row matches.
    _stringBuilder.append("and _id LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%'");
    final String _sql = _stringBuilder.toString();
    // One placeholder per category plus one for tag. For a list of 2, this makes 3 arguments, with
    // tag at index 3.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Category ids fill placeholders 1 to n in list order; a null element matches no row.
    for (String _item : categoryId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Placed right after the list placeholders, matching where the ? follows the IN list in the
    // SQL.
    _argIndex = 1 + _inputSize;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    // Unlike getPOI, this Single never fails for lack of rows: the Callable returns a list,
    // possibly empty.
    return RxRoom.createSingle(new Callable<List<POI>>() {
      @Override
      public List<POI> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
          final int _cursorIndexOfPendingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_count");
          final int _cursorIndexOfApprovedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_count");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          final int _cursorIndexOfCreatedAtByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_by_app");
          final int _cursorIndexOfCreatedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "created_for");
          final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "gridBoxId");
          final int _cursorIndexOfDistanceFromCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceFromCurrent");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsAttached = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttached");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOf_by = CursorUtil.getColumnIndexOrThrow(_cursor, "_by");
          final int _cursorIndexOfSubmissionData = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_data");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final List<POI> _result = new ArrayList<POI>(_cursor.getCount());
          // _item_1 is used because _item is already taken by the loop over categoryId in the
          // enclosing method, and the inner name must not shadow it.
          while(_cursor.moveToNext()) {
            final POI _item_1;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTotalCount);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPendingCount);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfApprovedCount);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAtByApp)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCreatedAtByApp);
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreatedFor)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCreatedFor);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfGridBoxId);
            }
            final float _tmp_9;
            _tmp_9 = _cursor.getFloat(_cursorIndexOfDistanceFromCurrent);
            final boolean _tmp_10;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmp_10 = _tmp_11 != 0;
            final boolean _tmp_12;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsAttached);
            _tmp_12 = _tmp_13 != 0;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final ArrayList<String> _tmp_16;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfCategories);
            }
            _tmp_16 = __converters.arrstringToString(_tmp_17);
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOf_by)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOf_by);
            }
            final SubmissionResponse _tmp_19;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSubmissionData)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfSubmissionData);
            }
            _tmp_19 = __converters.stringToSubmissionResponse(_tmp_20);
              final PinPoint _tmpPinPoint;
              // Same rule as in the other readers: a null PinPoint only when all three location
              // columns are NULL.
              if (!(_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy))) {
                  final double _tmpLatitude;
                  _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                  final double _tmpLongitude;
                  _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                  final Float _tmpAccuracy;
                  if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                      _tmpAccuracy = null;
                  } else {
                      _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
                  }
                  _tmpPinPoint = new PinPoint(_tmpLatitude, _tmpLongitude, _tmpAccuracy);
              }  else  {
                  _tmpPinPoint = null;
              }
            // Same constructor argument order as every other reader in this class, with the
            // PinPoint in 11th place.
            _item_1 = new POI(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5,_tmp_6,_tmp_7,_tmp_8,_tmp_9,_tmpPinPoint,_tmp_10,_tmp_12,_tmp_14,_tmp_15,_tmp_16,_tmp_18,_tmp_19);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released when this Callable is garbage collected, not after the
        // single run.
        _statement.release();
      }
    });
  }
}
