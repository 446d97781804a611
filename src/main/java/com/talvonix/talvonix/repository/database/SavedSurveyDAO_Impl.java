/*
 * Stores SavedSurvey rows in the saved_survey SQLite table through Room and reads them back as
 * plain lists, RxJava Maybe values or Flowable streams. The constructor creates every statement
 * object once: entity adapters for whole-row insert, delete and update, plus shared prepared
 * statements for the fixed-text deletes and updates. Each write acquires a statement, binds
 * arguments in placeholder order, runs it inside a transaction and then releases it. Statements
 * that take a list argument are built on each call, because their placeholder count varies. Every
 * read maps a cursor row to a SavedSurvey the same way, and every WHERE clause filters on
 * enumeratorId.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.SavedSurvey;
import com.talvonix.talvonix.utils.SurveyStatus;
import com.talvonix.talvonix.view.model.UnPublishedSurvey;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Each instance is bound to one RoomDatabase. The adapters and shared statements it creates are
 * reused by every later call on the instance, and none of them is recreated after construction.
 */
public final class SavedSurveyDAO_Impl implements SavedSurveyDAO {
  /**
   * Supplies the transactions, compiled statements and cursors for every method. Its invalidation
   * tracker is also what the two Flowable queries listen to, so they emit again after a write to
   * saved_survey commits.
   */
  public final RoomDatabase __db;

  /**
   * Whole-row writer used by both insert overloads. It binds all 21 columns of a SavedSurvey, and
   * because of OR REPLACE it overwrites an existing row with the same key instead of failing.
   */
  public final EntityInsertionAdapter<SavedSurvey> __insertionAdapterOfSavedSurvey;

  /**
   * Removes one row matched by enumeratorId, survey_grid_id and survey_start_time. Room builds
   * entity delete adapters on the entity's primary key, so these three columns form that key.
   */
  public final EntityDeletionOrUpdateAdapter<SavedSurvey> __deletionAdapterOfSavedSurvey;

  /**
   * Rewrites every column of the row found by the same three key columns. It is used by
   * updateSavedSurveyObj.
   */
  public final EntityDeletionOrUpdateAdapter<SavedSurvey> __updateAdapterOfSavedSurvey;

  /**
   * Three-column delete used by delete(enumeratorId, grid, startTime). Its SQL matches the
   * deletion adapter's, but it takes loose strings instead of an entity.
   */
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Two-column delete used by delete(startTime, enumeratorId). Without the grid column it removes
   * every row of that enumerator with that start time, whatever its survey_grid_id.
   */
  public final SharedSQLiteStatement __preparedStmtOfDelete_1;

  /**
   * Bulk delete used by deleteAll(enumeratorId). It removes only rows already marked isSynced=1
   * whose stored status integer is 0.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Stores a submission id and sets isSynced=1 in the same statement, so one write records both
   * values together.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateSurveySubmissionId;

  /**
   * Status update that selects rows by a substring of savedSurveyString. The _1 variant below also
   * requires a matching survey_grid_id.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdateStatus_1;

  /**
   * Resets sync state for rows whose stored status is not 0. It is shared by
   * resetSavedSubmissionIdForUnpublishedSurveys.
   */
  public final SharedSQLiteStatement __preparedStmtOfResetSavedSubmissionIdForUnpublishedSurveys;

  /**
   * Turns SurveyStatus into the integer stored in the surveyStatus column when writing, and turns
   * it back when reading. Every SQL filter here that compares surveyStatus with 0 depends on which
   * status this converter maps to 0.
   */
  public final Converters __converters = new Converters();

  /**
   * Only creates the statement objects and compiles no SQL. Room compiles each statement's
   * createQuery text the first time it is acquired, and if another thread holds the cached copy at
   * that moment it compiles a fresh one.
   */
  public SavedSurveyDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedSurvey = new EntityInsertionAdapter<SavedSurvey>(__db) {
      @Override
      public String createQuery() {
        // The 21 column names fix the bind order that bind() below must follow: index 1 is
        // survey_start_time and index 21 is isChecked. OR REPLACE means that inserting a survey
        // whose key row already exists deletes the old row and writes the new one, so re-saving a
        // draft never raises a constraint error.
        return "INSERT OR REPLACE INTO `saved_survey` (`survey_start_time`,`savedSurveyString`,`survey_grid_id`,`enumeratorId`,`survey_name`,`survey_identifier`,`savedSurveyTime`,`shouldRecordAudio`,`saved_survey_submission_id`,`localPoiId`,`serverPoiId`,`survey_poi_name`,`isSynced`,`isDeleted`,`shouldDeleteDraftMedia`,`surveyStatus`,`isUploadingInProgress`,`poiOffsetFromGrid`,`cancellationReason`,`isPending`,`isChecked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedSurvey value) {
        // Android's bindString rejects a null value, so each nullable String is checked and bound
        // as SQL NULL instead. The same pattern repeats for every String column in all three
        // adapters.
        if (value.getSurvey_start_time() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSurvey_start_time());
        }
        if (value.getSavedSurveyString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSavedSurveyString());
        }
        if (value.getSurvey_grid_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSurvey_grid_id());
        }
        if (value.getEnumeratorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEnumeratorId());
        }
        if (value.getSurvey_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSurvey_name());
        }
        if (value.getSurvey_identifier() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSurvey_identifier());
        }
        // Bound as a 64-bit integer and read back with getLong. The list queries below sort on
        // this column, so larger values come first: a row with 200 is listed before a row with
        // 100.
        stmt.bindLong(7, value.getSavedSurveyTime());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. On read, any nonzero
        // value becomes true again.
        _tmp = value.getShouldRecordAudio() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getSaved_survey_submission_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSaved_survey_submission_id());
        }
        // Written with bindLong but read back with getInt. A value outside the int range would not
        // survive the round trip unchanged.
        stmt.bindLong(10, value.getLocalPoiId());
        if (value.getServerPoiId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getServerPoiId());
        }
        if (value.getSurvey_poi_name() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSurvey_poi_name());
        }
        final int _tmp_1;
        _tmp_1 = value.isSynced() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getShouldDeleteDraftMedia() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        // The status always gets a number here and is never bound as NULL, so every row has an
        // integer surveyStatus for the 0 and != 0 filters to test.
        stmt.bindLong(16, __converters.surveyStatusToOrdinal(value.getSurveyStatus()));
        final int _tmp_4;
        _tmp_4 = value.isUploadingInProgress() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        // Stored as a REAL and read with getDouble, so fractional offsets are kept.
        stmt.bindDouble(18, value.getPoiOffsetFromGrid());
        if (value.getCancellationReason() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCancellationReason());
        }
        // isPending is a nullable Boolean with three states. Null is stored as NULL, true as 1 and
        // false as 0, so on read NULL can still be told apart from false.
        final Integer _tmp_5;
        if (value.isPending() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isPending() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_5);
        }
        final Integer _tmp_6;
        // isChecked uses the same three-state mapping as isPending: null becomes NULL, true
        // becomes 1 and false becomes 0.
        if (value.isChecked() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isChecked() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfSavedSurvey = new EntityDeletionOrUpdateAdapter<SavedSurvey>(__db) {
      @Override
      public String createQuery() {
        // In SQL, a comparison with NULL is never true. A SavedSurvey with any null key field
        // therefore deletes nothing, and handle() reports 0 rows instead of raising an error.
        return "DELETE FROM `saved_survey` WHERE `enumeratorId` = ? AND `survey_grid_id` = ? AND `survey_start_time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedSurvey value) {
        // Bind positions follow the WHERE clause order: enumeratorId, then grid id, then start
        // time. This differs from the column order used by the insert adapter.
        if (value.getEnumeratorId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEnumeratorId());
        }
        if (value.getSurvey_grid_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSurvey_grid_id());
        }
        if (value.getSurvey_start_time() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSurvey_start_time());
        }
      }
    };
    this.__updateAdapterOfSavedSurvey = new EntityDeletionOrUpdateAdapter<SavedSurvey>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 21 bind the new values in the same column order as the insert. Positions
        // 22 to 24 bind the WHERE key, and OR ABORT makes a constraint violation fail this
        // statement instead of replacing a row.
        return "UPDATE OR ABORT `saved_survey` SET `survey_start_time` = ?,`savedSurveyString` = ?,`survey_grid_id` = ?,`enumeratorId` = ?,`survey_name` = ?,`survey_identifier` = ?,`savedSurveyTime` = ?,`shouldRecordAudio` = ?,`saved_survey_submission_id` = ?,`localPoiId` = ?,`serverPoiId` = ?,`survey_poi_name` = ?,`isSynced` = ?,`isDeleted` = ?,`shouldDeleteDraftMedia` = ?,`surveyStatus` = ?,`isUploadingInProgress` = ?,`poiOffsetFromGrid` = ?,`cancellationReason` = ?,`isPending` = ?,`isChecked` = ? WHERE `enumeratorId` = ? AND `survey_grid_id` = ? AND `survey_start_time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedSurvey value) {
        if (value.getSurvey_start_time() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSurvey_start_time());
        }
        if (value.getSavedSurveyString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSavedSurveyString());
        }
        if (value.getSurvey_grid_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSurvey_grid_id());
        }
        if (value.getEnumeratorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEnumeratorId());
        }
        if (value.getSurvey_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSurvey_name());
        }
        if (value.getSurvey_identifier() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSurvey_identifier());
        }
        stmt.bindLong(7, value.getSavedSurveyTime());
        final int _tmp;
        _tmp = value.getShouldRecordAudio() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getSaved_survey_submission_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSaved_survey_submission_id());
        }
        stmt.bindLong(10, value.getLocalPoiId());
        if (value.getServerPoiId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getServerPoiId());
        }
        if (value.getSurvey_poi_name() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSurvey_poi_name());
        }
        final int _tmp_1;
        _tmp_1 = value.isSynced() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getShouldDeleteDraftMedia() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        stmt.bindLong(16, __converters.surveyStatusToOrdinal(value.getSurveyStatus()));
        final int _tmp_4;
        _tmp_4 = value.isUploadingInProgress() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        stmt.bindDouble(18, value.getPoiOffsetFromGrid());
        if (value.getCancellationReason() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCancellationReason());
        }
        final Integer _tmp_5;
        if (value.isPending() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isPending() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.isChecked() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isChecked() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_6);
        }
        // The WHERE key is read from the same object as the SET values. A SavedSurvey with key
        // (E1, G1, T1) therefore only rewrites row (E1, G1, T1), and changing a key field on the
        // object targets a different row rather than renaming the old one.
        if (value.getEnumeratorId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEnumeratorId());
        }
        if (value.getSurvey_grid_id() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSurvey_grid_id());
        }
        if (value.getSurvey_start_time() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSurvey_start_time());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deleting by the full key removes at most one row. If any argument is null, the = NULL
        // comparison matches nothing.
        final String _query = "DELETE FROM saved_survey WHERE enumeratorId = ? AND survey_grid_id = ? AND survey_start_time  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without survey_grid_id this matches every row for the enumerator with that start time,
        // so one call can remove several rows.
        final String _query = "DELETE FROM saved_survey WHERE survey_start_time  = ? and enumeratorId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unsynced rows and rows with a nonzero status integer are kept, whatever else they
        // contain.
        final String _query = "DELETE FROM saved_survey WHERE enumeratorId =? and isSynced=1 and surveyStatus=0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is serverPoiId, then savedSurveyString, then start time, then
        // enumeratorId. The update method must bind in this order even though its own parameters
        // list savedSurveyString first.
        final String _query = "UPDATE saved_survey SET serverPoiId = ?, savedSurveyString =? WHERE survey_start_time= ? and enumeratorId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSurveySubmissionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If no row has this start time and enumerator, the statement changes nothing and raises
        // no error.
        final String _query = "UPDATE saved_survey SET saved_survey_submission_id =?,isSynced=1 WHERE survey_start_time = ? and enumeratorId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Concatenating '%' on both sides turns the argument into a substring match. For example,
        // "abc" becomes '%abc%'. A % or _ inside the argument also acts as a wildcard, and a null
        // argument makes the whole pattern NULL, so no row matches.
        final String _query = "UPDATE saved_survey SET surveyStatus =? WHERE savedSurveyString  LIKE '%' || ? || '%' and enumeratorId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order here is status, then grid id, then search text, then enumeratorId.
        // This is not the order of the calling method's parameters.
        final String _query = "UPDATE saved_survey SET surveyStatus =? WHERE survey_grid_id =? AND savedSurveyString  LIKE '%' || ? || '%' and enumeratorId =?";
        return _query;
      }
    };
    this.__preparedStmtOfResetSavedSubmissionIdForUnpublishedSurveys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The submission id is overwritten with an empty string, not NULL, so later reads return a
        // non-null String for these rows. Rows whose status integer is 0 are left as they are.
        final String _query = "UPDATE saved_survey SET isSynced=0,saved_survey_submission_id='' WHERE surveyStatus !=0 and enumeratorId =?";
        return _query;
      }
    };
  }

  /**
   * Room uses this to learn which converter instances the database builder must supply. The list
   * is empty because __converters is constructed directly in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Every write runs the same way: first check for a suspending transaction, then begin a
   * transaction, execute the write, mark it successful and end the transaction in finally. If the
   * statement throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
   * Committing through __db also lets Room's invalidation tracker notice the change to
   * saved_survey.
   */
  @Override
  public void insert(final SavedSurvey savedSurvey) {
    // Room throws here if the calling thread holds a suspending, coroutine-based transaction,
    // because a blocking call inside one could deadlock it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSavedSurvey.insert(savedSurvey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in a single transaction. If one row fails, the exception propagates
   * and none of the rows are committed. An empty list commits an empty transaction and changes
   * nothing.
   */
  @Override
  public void insert(final List<SavedSurvey> savedSurveyList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSavedSurvey.insert(savedSurveyList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike the other writes, this skips the suspending-transaction check. The default body
   * receives this DAO, so any DAO method it calls joins the outer transaction, and an exception
   * anywhere in the body discards all of its writes.
   */
  @Override
  public void insertAfterDeleteTransaction(final List<SavedSurvey> savedSurveyList) {
    __db.beginTransaction();
    try {
      // Runs the interface's default body inside a single transaction.
      SavedSurveyDAO.DefaultImpls.insertAfterDeleteTransaction(this, savedSurveyList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The deletion adapter's handle() returns the number of rows removed, but this method drops that
   * count. A survey with no matching row is therefore a silent no-op.
   */
  @Override
  public void delete(final SavedSurvey savedSurvey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSavedSurvey.handle(savedSurvey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * If no row has the object's key, UPDATE changes nothing. No new row is inserted, unlike insert
   * with its OR REPLACE.
   */
  @Override
  public void updateSavedSurveyObj(final SavedSurvey savedSurvey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSavedSurvey.handle(savedSurvey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired before the transaction starts. It is released only after
   * endTransaction in finally, so the cached statement goes back for reuse even when execution
   * throws.
   */
  @Override
  public void delete(final String survey_StartTime, final String enumeratorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    // Bind positions follow the SQL, where start time comes before enumeratorId. This matches the
    // parameter order of this overload.
    int _argIndex = 1;
    if (survey_StartTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, survey_StartTime);
    }
    _argIndex = 2;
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
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  /**
   * The parameter order (enumeratorId, grid id, start time) matches the placeholder order of
   * __preparedStmtOfDelete one to one.
   */
  @Override
  public void delete(final String enumeratorId, final String survey_Grid_Id,
      final String survey_StartTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (enumeratorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, enumeratorId);
    }
    _argIndex = 2;
    if (survey_Grid_Id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, survey_Grid_Id);
    }
    _argIndex = 3;
    if (survey_StartTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, survey_StartTime);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Deletes every listed start time for one enumerator and returns how many rows SQLite reports as
   * removed. A null idList throws at size() before any SQL runs.
   */
  @Override
  public int deleteAll(final List<String> idList, final String enumeratorId) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM saved_survey WHERE survey_start_time IN (");
    final int _inputSize = idList.size();
    // One placeholder is written per list element. For example, a list of three ids produces "IN
    // (?,?,?) and enumeratorId=?". An empty list produces "IN ()", which SQLite accepts and which
    // matches no rows, so the method returns 0.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and enumeratorId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call rather than taken from a shared statement,
    // because its text depends on the list size. The list size plus one must stay within SQLite's
    // limit on bound parameters, or compilation fails.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The ids take positions 1 through n in list order, and null elements are bound as NULL. A
    // NULL inside IN never matches, so such elements have no effect.
    for (String _item : idList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The enumerator always takes the slot after the last id. For example, three ids place it at
    // position 4.
    _argIndex = 1 + _inputSize;
    if (enumeratorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, enumeratorId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed by this statement alone. The value
      // is taken before the commit and returned after endTransaction runs in finally.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike the list overload, this returns no count. Use the list overload when the caller needs
   * to know how many rows were removed.
   */
  @Override
  public void deleteAll(final String enumeratorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Arguments are bound as soon as the method is called, but the query only runs when the returned
   * Maybe is subscribed. Each subscription runs it again against the current table contents.
   */
  @Override
  public Maybe<SavedSurvey> getSavedSurvey(final String surveyStartTime,
      final String enumeratorId) {
    final String _sql = "SELECT * from saved_survey WHERE survey_start_time = ? and enumeratorId = ?";
    // Acquires a pooled query object with room for two arguments. It goes back to the pool in
    // finalize below, not after the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (surveyStartTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyStartTime);
    }
    _argIndex = 2;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    // When call returns null, Maybe.fromCallable completes without emitting anything. So when no
    // row matches, the subscriber sees an empty completion instead of an error or a null value.
    return Maybe.fromCallable(new Callable<SavedSurvey>() {
      @Override
      public SavedSurvey call() throws Exception {
        // Runs the bound query on __db. The false and null arguments mean the cursor is not copied
        // into memory and no cancellation signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up each column index by name once, before reading any row. If the table lacks
          // one of these columns, an IllegalArgumentException is thrown and surfaces as an error
          // on the Maybe.
          final int _cursorIndexOfSurveyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_start_time");
          final int _cursorIndexOfSavedSurveyString = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSurveyString");
          final int _cursorIndexOfSurveyGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_grid_id");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_name");
          final int _cursorIndexOfSurveyIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_identifier");
          final int _cursorIndexOfSavedSurveyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSurveyTime");
          final int _cursorIndexOfShouldRecordAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldRecordAudio");
          final int _cursorIndexOfSavedSurveySubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_survey_submission_id");
          final int _cursorIndexOfLocalPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "localPoiId");
          final int _cursorIndexOfServerPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverPoiId");
          final int _cursorIndexOfSurveyPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_poi_name");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfShouldDeleteDraftMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDeleteDraftMedia");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
          final int _cursorIndexOfIsUploadingInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadingInProgress");
          final int _cursorIndexOfPoiOffsetFromGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "poiOffsetFromGrid");
          final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationReason");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final SavedSurvey _result;
          // Only the first row is read. If several rows share this start time and enumerator, for
          // instance with different grid ids, the rest are ignored and which one comes first is
          // not fixed by the SQL.
          if(_cursor.moveToFirst()) {
            final String _tmpSurvey_start_time;
            if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
              _tmpSurvey_start_time = null;
            } else {
              _tmpSurvey_start_time = _cursor.getString(_cursorIndexOfSurveyStartTime);
            }
            final String _tmpSavedSurveyString;
            if (_cursor.isNull(_cursorIndexOfSavedSurveyString)) {
              _tmpSavedSurveyString = null;
            } else {
              _tmpSavedSurveyString = _cursor.getString(_cursorIndexOfSavedSurveyString);
            }
            final String _tmpSurvey_grid_id;
            if (_cursor.isNull(_cursorIndexOfSurveyGridId)) {
              _tmpSurvey_grid_id = null;
            } else {
              _tmpSurvey_grid_id = _cursor.getString(_cursorIndexOfSurveyGridId);
            }
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final String _tmpSurvey_name;
            if (_cursor.isNull(_cursorIndexOfSurveyName)) {
              _tmpSurvey_name = null;
            } else {
              _tmpSurvey_name = _cursor.getString(_cursorIndexOfSurveyName);
            }
            final String _tmpSurvey_identifier;
            if (_cursor.isNull(_cursorIndexOfSurveyIdentifier)) {
              _tmpSurvey_identifier = null;
            } else {
              _tmpSurvey_identifier = _cursor.getString(_cursorIndexOfSurveyIdentifier);
            }
            final long _tmpSavedSurveyTime;
            _tmpSavedSurveyTime = _cursor.getLong(_cursorIndexOfSavedSurveyTime);
            final boolean _tmpShouldRecordAudio;
            final int _tmp;
            // Cursor.getInt returns 0 for a NULL value, so a NULL in any of the plain boolean
            // columns reads as false rather than throwing.
            _tmp = _cursor.getInt(_cursorIndexOfShouldRecordAudio);
            _tmpShouldRecordAudio = _tmp != 0;
            final String _tmpSaved_survey_submission_id;
            if (_cursor.isNull(_cursorIndexOfSavedSurveySubmissionId)) {
              _tmpSaved_survey_submission_id = null;
            } else {
              _tmpSaved_survey_submission_id = _cursor.getString(_cursorIndexOfSavedSurveySubmissionId);
            }
            final int _tmpLocalPoiId;
            _tmpLocalPoiId = _cursor.getInt(_cursorIndexOfLocalPoiId);
            final String _tmpServerPoiId;
            if (_cursor.isNull(_cursorIndexOfServerPoiId)) {
              _tmpServerPoiId = null;
            } else {
              _tmpServerPoiId = _cursor.getString(_cursorIndexOfServerPoiId);
            }
            final String _tmpSurvey_poi_name;
            if (_cursor.isNull(_cursorIndexOfSurveyPoiName)) {
              _tmpSurvey_poi_name = null;
            } else {
              _tmpSurvey_poi_name = _cursor.getString(_cursorIndexOfSurveyPoiName);
            }
            final boolean _tmpIsSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpShouldDeleteDraftMedia;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShouldDeleteDraftMedia);
            _tmpShouldDeleteDraftMedia = _tmp_3 != 0;
            final SurveyStatus _tmpSurveyStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSurveyStatus);
            // This is the reverse of the mapping done when writing, so the integer stored by the
            // adapters comes back as the same SurveyStatus.
            _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_4);
            final boolean _tmpIsUploadingInProgress;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUploadingInProgress);
            _tmpIsUploadingInProgress = _tmp_5 != 0;
            final double _tmpPoiOffsetFromGrid;
            _tmpPoiOffsetFromGrid = _cursor.getDouble(_cursorIndexOfPoiOffsetFromGrid);
            // The constructor takes 18 of the 21 columns. cancellationReason, isPending and
            // isChecked are applied through setters afterwards, so they must be read after the
            // object exists.
            _result = new SavedSurvey(_tmpSurvey_start_time,_tmpSavedSurveyString,_tmpSurvey_grid_id,_tmpEnumeratorId,_tmpSurvey_name,_tmpSurvey_identifier,_tmpSavedSurveyTime,_tmpShouldRecordAudio,_tmpSaved_survey_submission_id,_tmpLocalPoiId,_tmpServerPoiId,_tmpSurvey_poi_name,_tmpIsSynced,_tmpIsDeleted,_tmpShouldDeleteDraftMedia,_tmpSurveyStatus,_tmpIsUploadingInProgress,_tmpPoiOffsetFromGrid);
            final String _tmpCancellationReason;
            if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
              _tmpCancellationReason = null;
            } else {
              _tmpCancellationReason = _cursor.getString(_cursorIndexOfCancellationReason);
            }
            _result.setCancellationReason(_tmpCancellationReason);
            final Boolean _tmpIsPending;
            final Integer _tmp_6;
            // A NULL isPending column stays null. Otherwise 0 gives false and any other integer
            // gives true; for example, 1 and 2 both give true.
            if (_cursor.isNull(_cursorIndexOfIsPending)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsPending);
            }
            if (_tmp_6 == null) {
              _tmpIsPending = null;
            } else {
              _tmpIsPending = _tmp_6 != 0;
            }
            _result.setPending(_tmpIsPending);
            final Boolean _tmpIsChecked;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsChecked)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsChecked);
            }
            if (_tmp_7 == null) {
              _tmpIsChecked = null;
            } else {
              _tmpIsChecked = _tmp_7 != 0;
            }
            _result.setChecked(_tmpIsChecked);
          } else {
            // No matching row was found. Returning null here is what makes the Maybe complete
            // empty.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping throws, so a bad row never leaves it open.
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is garbage-collected, because the
      // Maybe may be subscribed many times and each run needs the statement still bound.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every row for the enumerator, whatever its flags or status. The SQL has no ORDER BY,
   * so the row order is whatever SQLite produces.
   */
  @Override
  public Maybe<List<SavedSurvey>> getAllDraft(final String enumeratorId) {
    final String _sql = "SELECT * from saved_survey WHERE enumeratorId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    return Maybe.fromCallable(new Callable<List<SavedSurvey>>() {
      @Override
      public List<SavedSurvey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSurveyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_start_time");
          final int _cursorIndexOfSavedSurveyString = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSurveyString");
          final int _cursorIndexOfSurveyGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_grid_id");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_name");
          final int _cursorIndexOfSurveyIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_identifier");
          final int _cursorIndexOfSavedSurveyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSurveyTime");
          final int _cursorIndexOfShouldRecordAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldRecordAudio");
          final int _cursorIndexOfSavedSurveySubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_survey_submission_id");
          final int _cursorIndexOfLocalPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "localPoiId");
          final int _cursorIndexOfServerPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverPoiId");
          final int _cursorIndexOfSurveyPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_poi_name");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfShouldDeleteDraftMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDeleteDraftMedia");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
          final int _cursorIndexOfIsUploadingInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadingInProgress");
          final int _cursorIndexOfPoiOffsetFromGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "poiOffsetFromGrid");
          final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationReason");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          // The list is sized to the cursor's row count up front. With no matching rows, the
          // result is an empty list.
          final List<SavedSurvey> _result = new ArrayList<SavedSurvey>(_cursor.getCount());
          // A new cursor sits before the first row, so the first moveToNext lands on row one and
          // the loop stops after the last row.
          while(_cursor.moveToNext()) {
            final SavedSurvey _item;
            final String _tmpSurvey_start_time;
            if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
              _tmpSurvey_start_time = null;
            } else {
              _tmpSurvey_start_time = _cursor.getString(_cursorIndexOfSurveyStartTime);
            }
            final String _tmpSavedSurveyString;
            if (_cursor.isNull(_cursorIndexOfSavedSurveyString)) {
              _tmpSavedSurveyString = null;
            } else {
              _tmpSavedSurveyString = _cursor.getString(_cursorIndexOfSavedSurveyString);
            }
            final String _tmpSurvey_grid_id;
            if (_cursor.isNull(_cursorIndexOfSurveyGridId)) {
              _tmpSurvey_grid_id = null;
            } else {
              _tmpSurvey_grid_id = _cursor.getString(_cursorIndexOfSurveyGridId);
            }
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final String _tmpSurvey_name;
            if (_cursor.isNull(_cursorIndexOfSurveyName)) {
              _tmpSurvey_name = null;
            } else {
              _tmpSurvey_name = _cursor.getString(_cursorIndexOfSurveyName);
            }
            final String _tmpSurvey_identifier;
            if (_cursor.isNull(_cursorIndexOfSurveyIdentifier)) {
              _tmpSurvey_identifier = null;
            } else {
              _tmpSurvey_identifier = _cursor.getString(_cursorIndexOfSurveyIdentifier);
            }
            final long _tmpSavedSurveyTime;
            _tmpSavedSurveyTime = _cursor.getLong(_cursorIndexOfSavedSurveyTime);
            final boolean _tmpShouldRecordAudio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShouldRecordAudio);
            _tmpShouldRecordAudio = _tmp != 0;
            final String _tmpSaved_survey_submission_id;
            if (_cursor.isNull(_cursorIndexOfSavedSurveySubmissionId)) {
              _tmpSaved_survey_submission_id = null;
            } else {
              _tmpSaved_survey_submission_id = _cursor.getString(_cursorIndexOfSavedSurveySubmissionId);
            }
            final int _tmpLocalPoiId;
            _tmpLocalPoiId = _cursor.getInt(_cursorIndexOfLocalPoiId);
            final String _tmpServerPoiId;
            if (_cursor.isNull(_cursorIndexOfServerPoiId)) {
              _tmpServerPoiId = null;
            } else {
              _tmpServerPoiId = _cursor.getString(_cursorIndexOfServerPoiId);
            }
            final String _tmpSurvey_poi_name;
            if (_cursor.isNull(_cursorIndexOfSurveyPoiName)) {
              _tmpSurvey_poi_name = null;
            } else {
              _tmpSurvey_poi_name = _cursor.getString(_cursorIndexOfSurveyPoiName);
            }
            final boolean _tmpIsSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpShouldDeleteDraftMedia;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShouldDeleteDraftMedia);
            _tmpShouldDeleteDraftMedia = _tmp_3 != 0;
            final SurveyStatus _tmpSurveyStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSurveyStatus);
            _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_4);
            final boolean _tmpIsUploadingInProgress;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUploadingInProgress);
            _tmpIsUploadingInProgress = _tmp_5 != 0;
            final double _tmpPoiOffsetFromGrid;
            _tmpPoiOffsetFromGrid = _cursor.getDouble(_cursorIndexOfPoiOffsetFromGrid);
            // Construction and the three setter calls follow the same order as in getSavedSurvey.
            // Any new column has to be added both here and in the other read methods.
            _item = new SavedSurvey(_tmpSurvey_start_time,_tmpSavedSurveyString,_tmpSurvey_grid_id,_tmpEnumeratorId,_tmpSurvey_name,_tmpSurvey_identifier,_tmpSavedSurveyTime,_tmpShouldRecordAudio,_tmpSaved_survey_submission_id,_tmpLocalPoiId,_tmpServerPoiId,_tmpSurvey_poi_name,_tmpIsSynced,_tmpIsDeleted,_tmpShouldDeleteDraftMedia,_tmpSurveyStatus,_tmpIsUploadingInProgress,_tmpPoiOffsetFromGrid);
            final String _tmpCancellationReason;
            if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
              _tmpCancellationReason = null;
            } else {
              _tmpCancellationReason = _cursor.getString(_cursorIndexOfCancellationReason);
            }
            _item.setCancellationReason(_tmpCancellationReason);
            final Boolean _tmpIsPending;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsPending)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsPending);
            }
            if (_tmp_6 == null) {
              _tmpIsPending = null;
            } else {
              _tmpIsPending = _tmp_6 != 0;
            }
            _item.setPending(_tmpIsPending);
            final Boolean _tmpIsChecked;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsChecked)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsChecked);
            }
            if (_tmp_7 == null) {
              _tmpIsChecked = null;
            } else {
              _tmpIsChecked = _tmp_7 != 0;
            }
            _item.setChecked(_tmpIsChecked);
            _result.add(_item);
          }
          // An empty list is still a value, so for this query the Maybe emits [] rather than
          // completing empty.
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

  /**
   * Selects rows that are unsynced, not marked deleted, not uploading and have stored status 0,
   * newest savedSurveyTime first. A row leaves this result once updateSurveySubmissionId sets
   * isSynced=1 or updateSurveyStatus sets isDeleted=1.
   */
  @Override
  public Maybe<List<SavedSurvey>> getPendingDraftUpdates(final String enumeratorId) {
    final String _sql = "SELECT * from saved_survey WHERE enumeratorId = ? and isSynced=0 and isDeleted=0 and isUploadingInProgress=0 and surveyStatus = 0 ORDER BY savedSurveyTime  DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    return Maybe.fromCallable(new Callable<List<SavedSurvey>>() {
      @Override
      public List<SavedSurvey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSurveyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_start_time");
          final int _cursorIndexOfSavedSurveyString = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSurveyString");
          final int _cursorIndexOfSurveyGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_grid_id");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_name");
          final int _cursorIndexOfSurveyIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_identifier");
          final int _cursorIndexOfSavedSurveyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSurveyTime");
          final int _cursorIndexOfShouldRecordAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldRecordAudio");
          final int _cursorIndexOfSavedSurveySubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_survey_submission_id");
          final int _cursorIndexOfLocalPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "localPoiId");
          final int _cursorIndexOfServerPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverPoiId");
          final int _cursorIndexOfSurveyPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_poi_name");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfShouldDeleteDraftMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDeleteDraftMedia");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
          final int _cursorIndexOfIsUploadingInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadingInProgress");
          final int _cursorIndexOfPoiOffsetFromGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "poiOffsetFromGrid");
          final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationReason");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          // With no pending rows the list stays empty, and the Maybe emits that empty list.
          final List<SavedSurvey> _result = new ArrayList<SavedSurvey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SavedSurvey _item;
            final String _tmpSurvey_start_time;
            if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
              _tmpSurvey_start_time = null;
            } else {
              _tmpSurvey_start_time = _cursor.getString(_cursorIndexOfSurveyStartTime);
            }
            final String _tmpSavedSurveyString;
            if (_cursor.isNull(_cursorIndexOfSavedSurveyString)) {
              _tmpSavedSurveyString = null;
            } else {
              _tmpSavedSurveyString = _cursor.getString(_cursorIndexOfSavedSurveyString);
            }
            final String _tmpSurvey_grid_id;
            if (_cursor.isNull(_cursorIndexOfSurveyGridId)) {
              _tmpSurvey_grid_id = null;
            } else {
              _tmpSurvey_grid_id = _cursor.getString(_cursorIndexOfSurveyGridId);
            }
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final String _tmpSurvey_name;
            if (_cursor.isNull(_cursorIndexOfSurveyName)) {
              _tmpSurvey_name = null;
            } else {
              _tmpSurvey_name = _cursor.getString(_cursorIndexOfSurveyName);
            }
            final String _tmpSurvey_identifier;
            if (_cursor.isNull(_cursorIndexOfSurveyIdentifier)) {
              _tmpSurvey_identifier = null;
            } else {
              _tmpSurvey_identifier = _cursor.getString(_cursorIndexOfSurveyIdentifier);
            }
            final long _tmpSavedSurveyTime;
            _tmpSavedSurveyTime = _cursor.getLong(_cursorIndexOfSavedSurveyTime);
            final boolean _tmpShouldRecordAudio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShouldRecordAudio);
            _tmpShouldRecordAudio = _tmp != 0;
            final String _tmpSaved_survey_submission_id;
            if (_cursor.isNull(_cursorIndexOfSavedSurveySubmissionId)) {
              _tmpSaved_survey_submission_id = null;
            } else {
              _tmpSaved_survey_submission_id = _cursor.getString(_cursorIndexOfSavedSurveySubmissionId);
            }
            final int _tmpLocalPoiId;
            _tmpLocalPoiId = _cursor.getInt(_cursorIndexOfLocalPoiId);
            final String _tmpServerPoiId;
            if (_cursor.isNull(_cursorIndexOfServerPoiId)) {
              _tmpServerPoiId = null;
            } else {
              _tmpServerPoiId = _cursor.getString(_cursorIndexOfServerPoiId);
            }
            final String _tmpSurvey_poi_name;
            if (_cursor.isNull(_cursorIndexOfSurveyPoiName)) {
              _tmpSurvey_poi_name = null;
            } else {
              _tmpSurvey_poi_name = _cursor.getString(_cursorIndexOfSurveyPoiName);
            }
            final boolean _tmpIsSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpShouldDeleteDraftMedia;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShouldDeleteDraftMedia);
            _tmpShouldDeleteDraftMedia = _tmp_3 != 0;
            final SurveyStatus _tmpSurveyStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSurveyStatus);
            _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_4);
            final boolean _tmpIsUploadingInProgress;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUploadingInProgress);
            _tmpIsUploadingInProgress = _tmp_5 != 0;
            final double _tmpPoiOffsetFromGrid;
            _tmpPoiOffsetFromGrid = _cursor.getDouble(_cursorIndexOfPoiOffsetFromGrid);
            // The same row mapping as the other reads: 18 constructor arguments, then the three
            // setters.
            _item = new SavedSurvey(_tmpSurvey_start_time,_tmpSavedSurveyString,_tmpSurvey_grid_id,_tmpEnumeratorId,_tmpSurvey_name,_tmpSurvey_identifier,_tmpSavedSurveyTime,_tmpShouldRecordAudio,_tmpSaved_survey_submission_id,_tmpLocalPoiId,_tmpServerPoiId,_tmpSurvey_poi_name,_tmpIsSynced,_tmpIsDeleted,_tmpShouldDeleteDraftMedia,_tmpSurveyStatus,_tmpIsUploadingInProgress,_tmpPoiOffsetFromGrid);
            final String _tmpCancellationReason;
            if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
              _tmpCancellationReason = null;
            } else {
              _tmpCancellationReason = _cursor.getString(_cursorIndexOfCancellationReason);
            }
            _item.setCancellationReason(_tmpCancellationReason);
            final Boolean _tmpIsPending;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsPending)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsPending);
            }
            if (_tmp_6 == null) {
              _tmpIsPending = null;
            } else {
              _tmpIsPending = _tmp_6 != 0;
            }
            _item.setPending(_tmpIsPending);
            final Boolean _tmpIsChecked;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsChecked)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsChecked);
            }
            if (_tmp_7 == null) {
              _tmpIsChecked = null;
            } else {
              _tmpIsChecked = _tmp_7 != 0;
            }
            _item.setChecked(_tmpIsChecked);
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

  /**
   * The OR makes any unsynced row qualify, whatever its deleted flag, along with any deleted row,
   * even one already synced. Results come newest savedSurveyTime first.
   */
  @Override
  public Maybe<List<SavedSurvey>> getDeletePendingUpdates(final String enumeratorId) {
    final String _sql = "SELECT * from saved_survey WHERE enumeratorId = ? and (isSynced=0 or isDeleted=1) ORDER BY savedSurveyTime  DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    return Maybe.fromCallable(new Callable<List<SavedSurvey>>() {
      @Override
      public List<SavedSurvey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSurveyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_start_time");
          final int _cursorIndexOfSavedSurveyString = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSurveyString");
          final int _cursorIndexOfSurveyGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_grid_id");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_name");
          final int _cursorIndexOfSurveyIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_identifier");
          final int _cursorIndexOfSavedSurveyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSurveyTime");
          final int _cursorIndexOfShouldRecordAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldRecordAudio");
          final int _cursorIndexOfSavedSurveySubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_survey_submission_id");
          final int _cursorIndexOfLocalPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "localPoiId");
          final int _cursorIndexOfServerPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverPoiId");
          final int _cursorIndexOfSurveyPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_poi_name");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfShouldDeleteDraftMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDeleteDraftMedia");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
          final int _cursorIndexOfIsUploadingInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadingInProgress");
          final int _cursorIndexOfPoiOffsetFromGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "poiOffsetFromGrid");
          final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationReason");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          // Rows come back in the order given by ORDER BY savedSurveyTime DESC, and list insertion
          // keeps that order.
          final List<SavedSurvey> _result = new ArrayList<SavedSurvey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SavedSurvey _item;
            final String _tmpSurvey_start_time;
            if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
              _tmpSurvey_start_time = null;
            } else {
              _tmpSurvey_start_time = _cursor.getString(_cursorIndexOfSurveyStartTime);
            }
            final String _tmpSavedSurveyString;
            if (_cursor.isNull(_cursorIndexOfSavedSurveyString)) {
              _tmpSavedSurveyString = null;
            } else {
              _tmpSavedSurveyString = _cursor.getString(_cursorIndexOfSavedSurveyString);
            }
            final String _tmpSurvey_grid_id;
            if (_cursor.isNull(_cursorIndexOfSurveyGridId)) {
              _tmpSurvey_grid_id = null;
            } else {
              _tmpSurvey_grid_id = _cursor.getString(_cursorIndexOfSurveyGridId);
            }
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final String _tmpSurvey_name;
            if (_cursor.isNull(_cursorIndexOfSurveyName)) {
              _tmpSurvey_name = null;
            } else {
              _tmpSurvey_name = _cursor.getString(_cursorIndexOfSurveyName);
            }
            final String _tmpSurvey_identifier;
            if (_cursor.isNull(_cursorIndexOfSurveyIdentifier)) {
              _tmpSurvey_identifier = null;
            } else {
              _tmpSurvey_identifier = _cursor.getString(_cursorIndexOfSurveyIdentifier);
            }
            final long _tmpSavedSurveyTime;
            _tmpSavedSurveyTime = _cursor.getLong(_cursorIndexOfSavedSurveyTime);
            final boolean _tmpShouldRecordAudio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShouldRecordAudio);
            _tmpShouldRecordAudio = _tmp != 0;
            final String _tmpSaved_survey_submission_id;
            if (_cursor.isNull(_cursorIndexOfSavedSurveySubmissionId)) {
              _tmpSaved_survey_submission_id = null;
            } else {
              _tmpSaved_survey_submission_id = _cursor.getString(_cursorIndexOfSavedSurveySubmissionId);
            }
            final int _tmpLocalPoiId;
            _tmpLocalPoiId = _cursor.getInt(_cursorIndexOfLocalPoiId);
            final String _tmpServerPoiId;
            if (_cursor.isNull(_cursorIndexOfServerPoiId)) {
              _tmpServerPoiId = null;
            } else {
              _tmpServerPoiId = _cursor.getString(_cursorIndexOfServerPoiId);
            }
            final String _tmpSurvey_poi_name;
            if (_cursor.isNull(_cursorIndexOfSurveyPoiName)) {
              _tmpSurvey_poi_name = null;
            } else {
              _tmpSurvey_poi_name = _cursor.getString(_cursorIndexOfSurveyPoiName);
            }
            final boolean _tmpIsSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpShouldDeleteDraftMedia;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShouldDeleteDraftMedia);
            _tmpShouldDeleteDraftMedia = _tmp_3 != 0;
            final SurveyStatus _tmpSurveyStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSurveyStatus);
            _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_4);
            final boolean _tmpIsUploadingInProgress;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUploadingInProgress);
            _tmpIsUploadingInProgress = _tmp_5 != 0;
            final double _tmpPoiOffsetFromGrid;
            _tmpPoiOffsetFromGrid = _cursor.getDouble(_cursorIndexOfPoiOffsetFromGrid);
            // Booleans and the status integer have already been converted at this point, so the
            // object gets typed values, not raw integers.
            _item = new SavedSurvey(_tmpSurvey_start_time,_tmpSavedSurveyString,_tmpSurvey_grid_id,_tmpEnumeratorId,_tmpSurvey_name,_tmpSurvey_identifier,_tmpSavedSurveyTime,_tmpShouldRecordAudio,_tmpSaved_survey_submission_id,_tmpLocalPoiId,_tmpServerPoiId,_tmpSurvey_poi_name,_tmpIsSynced,_tmpIsDeleted,_tmpShouldDeleteDraftMedia,_tmpSurveyStatus,_tmpIsUploadingInProgress,_tmpPoiOffsetFromGrid);
            final String _tmpCancellationReason;
            if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
              _tmpCancellationReason = null;
            } else {
              _tmpCancellationReason = _cursor.getString(_cursorIndexOfCancellationReason);
            }
            _item.setCancellationReason(_tmpCancellationReason);
            final Boolean _tmpIsPending;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsPending)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsPending);
            }
            if (_tmp_6 == null) {
              _tmpIsPending = null;
            } else {
              _tmpIsPending = _tmp_6 != 0;
            }
            _item.setPending(_tmpIsPending);
            final Boolean _tmpIsChecked;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsChecked)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsChecked);
            }
            if (_tmp_7 == null) {
              _tmpIsChecked = null;
            } else {
              _tmpIsChecked = _tmp_7 != 0;
            }
            _item.setChecked(_tmpIsChecked);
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

  /**
   * The parameter order is (savedSurveyString, serverPoiId, start time, enumeratorId), but the SQL
   * sets serverPoiId first. That is why serverPoiId is bound at position 1 and savedSurveyString
   * at position 2.
   */
  @Override
  public void update(final String savedSurveyString, final String serverPoiId,
      final String survey_StartTime, final String enumeratorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    if (serverPoiId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverPoiId);
    }
    _argIndex = 2;
    if (savedSurveyString == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, savedSurveyString);
    }
    _argIndex = 3;
    if (survey_StartTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, survey_StartTime);
    }
    _argIndex = 4;
    if (enumeratorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, enumeratorId);
    }
    __db.beginTransaction();
    try {
      // Only serverPoiId and savedSurveyString change; every other column of the matched rows is
      // left as it was. If no row matches, nothing changes.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Marks each listed start time as deleted, unsynced and flagged for draft-media deletion rather
   * than removing the row. Flagged rows then show up in getDeletePendingUpdates. The IN list is
   * built the same way as in deleteAll, so an empty list changes nothing.
   */
  @Override
  public void updateSurveyStatus(final List<String> idList, final String enumeratorId) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE saved_survey SET isDeleted =1,isSynced=0,shouldDeleteDraftMedia =1 WHERE survey_start_time IN (");
    final int _inputSize = idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and enumeratorId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : idList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // As in deleteAll, the enumerator is bound right after the last id, at position idList.size()
    // + 1.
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

  /**
   * The two-argument overload hands the list and enumerator to the interface's default body. Like
   * insertAfterDeleteTransaction, it skips the suspending-transaction check.
   */
  @Override
  public void updateDraftStatus(final List<UnPublishedSurvey> unPublishedSurveys,
      final String enumeratorId) {
    __db.beginTransaction();
    try {
      // Runs the interface's default body inside a single transaction.
      SavedSurveyDAO.DefaultImpls.updateDraftStatus(this, unPublishedSurveys, enumeratorId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The three-argument overload adds a grid id and otherwise follows the same transaction pattern
   * as the overload above.
   */
  @Override
  public void updateDraftStatus(final List<UnPublishedSurvey> unPublishedSurveys,
      final String enumeratorId, final String surveyGridId) {
    __db.beginTransaction();
    try {
      // Runs the interface's default body inside a single transaction.
      SavedSurveyDAO.DefaultImpls.updateDraftStatus(this, unPublishedSurveys, enumeratorId, surveyGridId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets the submission id and isSynced=1 for the rows matching start time and enumerator. If
   * submission id is null, it is stored as NULL and the row is still marked synced.
   */
  @Override
  public void updateSurveySubmissionId(final String saved_survey_submission_id,
      final String survey_StartTime, final String enumeratorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSurveySubmissionId.acquire();
    int _argIndex = 1;
    if (saved_survey_submission_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, saved_survey_submission_id);
    }
    _argIndex = 2;
    if (survey_StartTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, survey_StartTime);
    }
    _argIndex = 3;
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
      __preparedStmtOfUpdateSurveySubmissionId.release(_stmt);
    }
  }

  @Override
  public void updateStatus(final SurveyStatus status, final String savedSurveyString,
      final String enumeratorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // The status is converted through the same converter the adapters use, so rows updated here
    // pass or fail the surveyStatus=0 filters exactly as if they had been inserted with that
    // status.
    _stmt.bindLong(_argIndex, __converters.surveyStatusToOrdinal(status));
    _argIndex = 2;
    if (savedSurveyString == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Matching is by substring, not equality. Any row for this enumerator whose
      // savedSurveyString contains this text has its status replaced, so a short value can update
      // many rows, and an empty string matches every row with a non-null string.
      _stmt.bindString(_argIndex, savedSurveyString);
    }
    _argIndex = 3;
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
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public void updateStatus(final SurveyStatus status, final String savedSurveyString,
      final String enumeratorId, final String surveyGridId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus_1.acquire();
    int _argIndex = 1;
    // The grid id is bound at position 2 even though it is the last parameter, because the SQL
    // places survey_grid_id before the LIKE clause.
    _stmt.bindLong(_argIndex, __converters.surveyStatusToOrdinal(status));
    _argIndex = 2;
    if (surveyGridId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, surveyGridId);
    }
    _argIndex = 3;
    if (savedSurveyString == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, savedSurveyString);
    }
    _argIndex = 4;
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
      __preparedStmtOfUpdateStatus_1.release(_stmt);
    }
  }

  /**
   * Afterwards, rows with a nonzero status integer read as isSynced=false with an empty submission
   * id. Rows with status 0 are not touched.
   */
  @Override
  public void resetSavedSubmissionIdForUnpublishedSurveys(final String enumeratorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetSavedSubmissionIdForUnpublishedSurveys.acquire();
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
      __preparedStmtOfResetSavedSubmissionIdForUnpublishedSurveys.release(_stmt);
    }
  }

  @Override
  public Maybe<List<SavedSurvey>> getUnPublishedSavedSurveyList(final String enumeratorId,
      final boolean isDeleted) {
    // A row qualifies if its deleted flag equals the argument or its stored status is not 0. With
    // isDeleted=false, the result therefore includes deleted rows whose status is nonzero. Results
    // come newest first.
    final String _sql = "SELECT * from saved_survey WHERE enumeratorId = ? and (isDeleted=? or surveyStatus != 0) ORDER BY savedSurveyTime  DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    _argIndex = 2;
    final int _tmp;
    // The boolean is bound as 1 or 0 to match how the adapters store isDeleted, since comparing
    // with a Java boolean directly is not possible in SQLite.
    _tmp = isDeleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return Maybe.fromCallable(new Callable<List<SavedSurvey>>() {
      @Override
      public List<SavedSurvey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSurveyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_start_time");
          final int _cursorIndexOfSavedSurveyString = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSurveyString");
          final int _cursorIndexOfSurveyGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_grid_id");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_name");
          final int _cursorIndexOfSurveyIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_identifier");
          final int _cursorIndexOfSavedSurveyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSurveyTime");
          final int _cursorIndexOfShouldRecordAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldRecordAudio");
          final int _cursorIndexOfSavedSurveySubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_survey_submission_id");
          final int _cursorIndexOfLocalPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "localPoiId");
          final int _cursorIndexOfServerPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverPoiId");
          final int _cursorIndexOfSurveyPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_poi_name");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfShouldDeleteDraftMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDeleteDraftMedia");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
          final int _cursorIndexOfIsUploadingInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadingInProgress");
          final int _cursorIndexOfPoiOffsetFromGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "poiOffsetFromGrid");
          final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationReason");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final List<SavedSurvey> _result = new ArrayList<SavedSurvey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SavedSurvey _item;
            final String _tmpSurvey_start_time;
            if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
              _tmpSurvey_start_time = null;
            } else {
              _tmpSurvey_start_time = _cursor.getString(_cursorIndexOfSurveyStartTime);
            }
            final String _tmpSavedSurveyString;
            if (_cursor.isNull(_cursorIndexOfSavedSurveyString)) {
              _tmpSavedSurveyString = null;
            } else {
              _tmpSavedSurveyString = _cursor.getString(_cursorIndexOfSavedSurveyString);
            }
            final String _tmpSurvey_grid_id;
            if (_cursor.isNull(_cursorIndexOfSurveyGridId)) {
              _tmpSurvey_grid_id = null;
            } else {
              _tmpSurvey_grid_id = _cursor.getString(_cursorIndexOfSurveyGridId);
            }
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final String _tmpSurvey_name;
            if (_cursor.isNull(_cursorIndexOfSurveyName)) {
              _tmpSurvey_name = null;
            } else {
              _tmpSurvey_name = _cursor.getString(_cursorIndexOfSurveyName);
            }
            final String _tmpSurvey_identifier;
            if (_cursor.isNull(_cursorIndexOfSurveyIdentifier)) {
              _tmpSurvey_identifier = null;
            } else {
              _tmpSurvey_identifier = _cursor.getString(_cursorIndexOfSurveyIdentifier);
            }
            final long _tmpSavedSurveyTime;
            _tmpSavedSurveyTime = _cursor.getLong(_cursorIndexOfSavedSurveyTime);
            final boolean _tmpShouldRecordAudio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShouldRecordAudio);
            _tmpShouldRecordAudio = _tmp != 0;
            final String _tmpSaved_survey_submission_id;
            if (_cursor.isNull(_cursorIndexOfSavedSurveySubmissionId)) {
              _tmpSaved_survey_submission_id = null;
            } else {
              _tmpSaved_survey_submission_id = _cursor.getString(_cursorIndexOfSavedSurveySubmissionId);
            }
            final int _tmpLocalPoiId;
            _tmpLocalPoiId = _cursor.getInt(_cursorIndexOfLocalPoiId);
            final String _tmpServerPoiId;
            if (_cursor.isNull(_cursorIndexOfServerPoiId)) {
              _tmpServerPoiId = null;
            } else {
              _tmpServerPoiId = _cursor.getString(_cursorIndexOfServerPoiId);
            }
            final String _tmpSurvey_poi_name;
            if (_cursor.isNull(_cursorIndexOfSurveyPoiName)) {
              _tmpSurvey_poi_name = null;
            } else {
              _tmpSurvey_poi_name = _cursor.getString(_cursorIndexOfSurveyPoiName);
            }
            final boolean _tmpIsSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpShouldDeleteDraftMedia;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShouldDeleteDraftMedia);
            _tmpShouldDeleteDraftMedia = _tmp_3 != 0;
            final SurveyStatus _tmpSurveyStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSurveyStatus);
            _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_4);
            final boolean _tmpIsUploadingInProgress;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUploadingInProgress);
            _tmpIsUploadingInProgress = _tmp_5 != 0;
            final double _tmpPoiOffsetFromGrid;
            _tmpPoiOffsetFromGrid = _cursor.getDouble(_cursorIndexOfPoiOffsetFromGrid);
            // Each row is mapped independently, so a value in one row cannot affect how the next
            // row is read.
            _item = new SavedSurvey(_tmpSurvey_start_time,_tmpSavedSurveyString,_tmpSurvey_grid_id,_tmpEnumeratorId,_tmpSurvey_name,_tmpSurvey_identifier,_tmpSavedSurveyTime,_tmpShouldRecordAudio,_tmpSaved_survey_submission_id,_tmpLocalPoiId,_tmpServerPoiId,_tmpSurvey_poi_name,_tmpIsSynced,_tmpIsDeleted,_tmpShouldDeleteDraftMedia,_tmpSurveyStatus,_tmpIsUploadingInProgress,_tmpPoiOffsetFromGrid);
            final String _tmpCancellationReason;
            if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
              _tmpCancellationReason = null;
            } else {
              _tmpCancellationReason = _cursor.getString(_cursorIndexOfCancellationReason);
            }
            _item.setCancellationReason(_tmpCancellationReason);
            final Boolean _tmpIsPending;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsPending)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsPending);
            }
            if (_tmp_6 == null) {
              _tmpIsPending = null;
            } else {
              _tmpIsPending = _tmp_6 != 0;
            }
            _item.setPending(_tmpIsPending);
            final Boolean _tmpIsChecked;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsChecked)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsChecked);
            }
            if (_tmp_7 == null) {
              _tmpIsChecked = null;
            } else {
              _tmpIsChecked = _tmp_7 != 0;
            }
            _item.setChecked(_tmpIsChecked);
            _result.add(_item);
          }
          // The list is emitted even when empty, so subscribers always receive a value.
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

  /**
   * Returns a live stream of the enumerator's rows that have the given deleted flag and contain
   * searchSurvey anywhere in savedSurveyString, newest first. For example, "farm" matches "Farm
   * survey" because SQLite's LIKE ignores case for ASCII letters.
   */
  @Override
  public Flowable<List<SavedSurvey>> getSavedSurveyList(final String enumeratorId,
      final boolean isDeleted, final String searchSurvey) {
    final String _sql = "SELECT * from saved_survey WHERE enumeratorId = ? and isDeleted=? AND savedSurveyString  LIKE '%' || ? || '%' ORDER BY savedSurveyTime  DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isDeleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // A null search term makes the LIKE pattern NULL, so the stream emits empty lists. An empty
    // string gives '%%', which matches every row with a non-null savedSurveyString.
    if (searchSurvey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchSurvey);
    }
    // Room runs the callable once on subscription and again each time a committed write touches
    // saved_survey. Each run re-reads with the same bound arguments, so changing the filter needs
    // a new call.
    return RxRoom.createFlowable(__db, false, new String[]{"saved_survey"}, new Callable<List<SavedSurvey>>() {
      @Override
      public List<SavedSurvey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSurveyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_start_time");
          final int _cursorIndexOfSavedSurveyString = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSurveyString");
          final int _cursorIndexOfSurveyGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_grid_id");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_name");
          final int _cursorIndexOfSurveyIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_identifier");
          final int _cursorIndexOfSavedSurveyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSurveyTime");
          final int _cursorIndexOfShouldRecordAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldRecordAudio");
          final int _cursorIndexOfSavedSurveySubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_survey_submission_id");
          final int _cursorIndexOfLocalPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "localPoiId");
          final int _cursorIndexOfServerPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverPoiId");
          final int _cursorIndexOfSurveyPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_poi_name");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfShouldDeleteDraftMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDeleteDraftMedia");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
          final int _cursorIndexOfIsUploadingInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadingInProgress");
          final int _cursorIndexOfPoiOffsetFromGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "poiOffsetFromGrid");
          final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationReason");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final List<SavedSurvey> _result = new ArrayList<SavedSurvey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SavedSurvey _item;
            final String _tmpSurvey_start_time;
            if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
              _tmpSurvey_start_time = null;
            } else {
              _tmpSurvey_start_time = _cursor.getString(_cursorIndexOfSurveyStartTime);
            }
            final String _tmpSavedSurveyString;
            if (_cursor.isNull(_cursorIndexOfSavedSurveyString)) {
              _tmpSavedSurveyString = null;
            } else {
              _tmpSavedSurveyString = _cursor.getString(_cursorIndexOfSavedSurveyString);
            }
            final String _tmpSurvey_grid_id;
            if (_cursor.isNull(_cursorIndexOfSurveyGridId)) {
              _tmpSurvey_grid_id = null;
            } else {
              _tmpSurvey_grid_id = _cursor.getString(_cursorIndexOfSurveyGridId);
            }
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final String _tmpSurvey_name;
            if (_cursor.isNull(_cursorIndexOfSurveyName)) {
              _tmpSurvey_name = null;
            } else {
              _tmpSurvey_name = _cursor.getString(_cursorIndexOfSurveyName);
            }
            final String _tmpSurvey_identifier;
            if (_cursor.isNull(_cursorIndexOfSurveyIdentifier)) {
              _tmpSurvey_identifier = null;
            } else {
              _tmpSurvey_identifier = _cursor.getString(_cursorIndexOfSurveyIdentifier);
            }
            final long _tmpSavedSurveyTime;
            _tmpSavedSurveyTime = _cursor.getLong(_cursorIndexOfSavedSurveyTime);
            final boolean _tmpShouldRecordAudio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShouldRecordAudio);
            _tmpShouldRecordAudio = _tmp != 0;
            final String _tmpSaved_survey_submission_id;
            if (_cursor.isNull(_cursorIndexOfSavedSurveySubmissionId)) {
              _tmpSaved_survey_submission_id = null;
            } else {
              _tmpSaved_survey_submission_id = _cursor.getString(_cursorIndexOfSavedSurveySubmissionId);
            }
            final int _tmpLocalPoiId;
            _tmpLocalPoiId = _cursor.getInt(_cursorIndexOfLocalPoiId);
            final String _tmpServerPoiId;
            if (_cursor.isNull(_cursorIndexOfServerPoiId)) {
              _tmpServerPoiId = null;
            } else {
              _tmpServerPoiId = _cursor.getString(_cursorIndexOfServerPoiId);
            }
            final String _tmpSurvey_poi_name;
            if (_cursor.isNull(_cursorIndexOfSurveyPoiName)) {
              _tmpSurvey_poi_name = null;
            } else {
              _tmpSurvey_poi_name = _cursor.getString(_cursorIndexOfSurveyPoiName);
            }
            final boolean _tmpIsSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpShouldDeleteDraftMedia;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShouldDeleteDraftMedia);
            _tmpShouldDeleteDraftMedia = _tmp_3 != 0;
            final SurveyStatus _tmpSurveyStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSurveyStatus);
            _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_4);
            final boolean _tmpIsUploadingInProgress;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUploadingInProgress);
            _tmpIsUploadingInProgress = _tmp_5 != 0;
            final double _tmpPoiOffsetFromGrid;
            _tmpPoiOffsetFromGrid = _cursor.getDouble(_cursorIndexOfPoiOffsetFromGrid);
            // The mapping runs again on every re-query, so each emission holds new SavedSurvey
            // objects rather than updated earlier ones.
            _item = new SavedSurvey(_tmpSurvey_start_time,_tmpSavedSurveyString,_tmpSurvey_grid_id,_tmpEnumeratorId,_tmpSurvey_name,_tmpSurvey_identifier,_tmpSavedSurveyTime,_tmpShouldRecordAudio,_tmpSaved_survey_submission_id,_tmpLocalPoiId,_tmpServerPoiId,_tmpSurvey_poi_name,_tmpIsSynced,_tmpIsDeleted,_tmpShouldDeleteDraftMedia,_tmpSurveyStatus,_tmpIsUploadingInProgress,_tmpPoiOffsetFromGrid);
            final String _tmpCancellationReason;
            if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
              _tmpCancellationReason = null;
            } else {
              _tmpCancellationReason = _cursor.getString(_cursorIndexOfCancellationReason);
            }
            _item.setCancellationReason(_tmpCancellationReason);
            final Boolean _tmpIsPending;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsPending)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsPending);
            }
            if (_tmp_6 == null) {
              _tmpIsPending = null;
            } else {
              _tmpIsPending = _tmp_6 != 0;
            }
            _item.setPending(_tmpIsPending);
            final Boolean _tmpIsChecked;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsChecked)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsChecked);
            }
            if (_tmp_7 == null) {
              _tmpIsChecked = null;
            } else {
              _tmpIsChecked = _tmp_7 != 0;
            }
            _item.setChecked(_tmpIsChecked);
            _result.add(_item);
          }
          // Each emission is a full snapshot of the matching rows, not a diff against the previous
          // emission.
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

  /**
   * Runs the query on the calling thread and returns every row matching start time and enumerator.
   * Unlike getSavedSurvey, it returns all matches as a list, which is empty when nothing matches.
   */
  @Override
  public List<SavedSurvey> getSavedSurveySynchronous(final String surveyStartTime,
      final String enumeratorId) {
    final String _sql = "SELECT * from saved_survey WHERE survey_start_time = ? and enumeratorId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (surveyStartTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyStartTime);
    }
    _argIndex = 2;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    // The suspending-transaction check runs only after the arguments are bound, but still before
    // any SQL executes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSurveyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_start_time");
      final int _cursorIndexOfSavedSurveyString = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSurveyString");
      final int _cursorIndexOfSurveyGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_grid_id");
      final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
      final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_name");
      final int _cursorIndexOfSurveyIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_identifier");
      final int _cursorIndexOfSavedSurveyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSurveyTime");
      final int _cursorIndexOfShouldRecordAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldRecordAudio");
      final int _cursorIndexOfSavedSurveySubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_survey_submission_id");
      final int _cursorIndexOfLocalPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "localPoiId");
      final int _cursorIndexOfServerPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverPoiId");
      final int _cursorIndexOfSurveyPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_poi_name");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfShouldDeleteDraftMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDeleteDraftMedia");
      final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
      final int _cursorIndexOfIsUploadingInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadingInProgress");
      final int _cursorIndexOfPoiOffsetFromGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "poiOffsetFromGrid");
      final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationReason");
      final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final List<SavedSurvey> _result = new ArrayList<SavedSurvey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SavedSurvey _item;
        final String _tmpSurvey_start_time;
        if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
          _tmpSurvey_start_time = null;
        } else {
          _tmpSurvey_start_time = _cursor.getString(_cursorIndexOfSurveyStartTime);
        }
        final String _tmpSavedSurveyString;
        if (_cursor.isNull(_cursorIndexOfSavedSurveyString)) {
          _tmpSavedSurveyString = null;
        } else {
          _tmpSavedSurveyString = _cursor.getString(_cursorIndexOfSavedSurveyString);
        }
        final String _tmpSurvey_grid_id;
        if (_cursor.isNull(_cursorIndexOfSurveyGridId)) {
          _tmpSurvey_grid_id = null;
        } else {
          _tmpSurvey_grid_id = _cursor.getString(_cursorIndexOfSurveyGridId);
        }
        final String _tmpEnumeratorId;
        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
          _tmpEnumeratorId = null;
        } else {
          _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
        }
        final String _tmpSurvey_name;
        if (_cursor.isNull(_cursorIndexOfSurveyName)) {
          _tmpSurvey_name = null;
        } else {
          _tmpSurvey_name = _cursor.getString(_cursorIndexOfSurveyName);
        }
        final String _tmpSurvey_identifier;
        if (_cursor.isNull(_cursorIndexOfSurveyIdentifier)) {
          _tmpSurvey_identifier = null;
        } else {
          _tmpSurvey_identifier = _cursor.getString(_cursorIndexOfSurveyIdentifier);
        }
        final long _tmpSavedSurveyTime;
        _tmpSavedSurveyTime = _cursor.getLong(_cursorIndexOfSavedSurveyTime);
        final boolean _tmpShouldRecordAudio;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShouldRecordAudio);
        _tmpShouldRecordAudio = _tmp != 0;
        final String _tmpSaved_survey_submission_id;
        if (_cursor.isNull(_cursorIndexOfSavedSurveySubmissionId)) {
          _tmpSaved_survey_submission_id = null;
        } else {
          _tmpSaved_survey_submission_id = _cursor.getString(_cursorIndexOfSavedSurveySubmissionId);
        }
        final int _tmpLocalPoiId;
        _tmpLocalPoiId = _cursor.getInt(_cursorIndexOfLocalPoiId);
        final String _tmpServerPoiId;
        if (_cursor.isNull(_cursorIndexOfServerPoiId)) {
          _tmpServerPoiId = null;
        } else {
          _tmpServerPoiId = _cursor.getString(_cursorIndexOfServerPoiId);
        }
        final String _tmpSurvey_poi_name;
        if (_cursor.isNull(_cursorIndexOfSurveyPoiName)) {
          _tmpSurvey_poi_name = null;
        } else {
          _tmpSurvey_poi_name = _cursor.getString(_cursorIndexOfSurveyPoiName);
        }
        final boolean _tmpIsSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp_1 != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        final boolean _tmpShouldDeleteDraftMedia;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShouldDeleteDraftMedia);
        _tmpShouldDeleteDraftMedia = _tmp_3 != 0;
        final SurveyStatus _tmpSurveyStatus;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSurveyStatus);
        _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_4);
        final boolean _tmpIsUploadingInProgress;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsUploadingInProgress);
        _tmpIsUploadingInProgress = _tmp_5 != 0;
        final double _tmpPoiOffsetFromGrid;
        _tmpPoiOffsetFromGrid = _cursor.getDouble(_cursorIndexOfPoiOffsetFromGrid);
        _item = new SavedSurvey(_tmpSurvey_start_time,_tmpSavedSurveyString,_tmpSurvey_grid_id,_tmpEnumeratorId,_tmpSurvey_name,_tmpSurvey_identifier,_tmpSavedSurveyTime,_tmpShouldRecordAudio,_tmpSaved_survey_submission_id,_tmpLocalPoiId,_tmpServerPoiId,_tmpSurvey_poi_name,_tmpIsSynced,_tmpIsDeleted,_tmpShouldDeleteDraftMedia,_tmpSurveyStatus,_tmpIsUploadingInProgress,_tmpPoiOffsetFromGrid);
        final String _tmpCancellationReason;
        if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
          _tmpCancellationReason = null;
        } else {
          _tmpCancellationReason = _cursor.getString(_cursorIndexOfCancellationReason);
        }
        _item.setCancellationReason(_tmpCancellationReason);
        final Boolean _tmpIsPending;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsPending)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsPending);
        }
        if (_tmp_6 == null) {
          _tmpIsPending = null;
        } else {
          _tmpIsPending = _tmp_6 != 0;
        }
        _item.setPending(_tmpIsPending);
        final Boolean _tmpIsChecked;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsChecked)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsChecked);
        }
        if (_tmp_7 == null) {
          _tmpIsChecked = null;
        } else {
          _tmpIsChecked = _tmp_7 != 0;
        }
        _item.setChecked(_tmpIsChecked);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This query object is used exactly once, so it goes back to the pool right after the cursor
      // closes rather than in a finalizer.
      _statement.release();
    }
  }

  /**
   * Returns a live stream for one start time and enumerator. It emits a list rather than a single
   * object, so "no row" arrives as an empty list; a Flowable cannot emit null.
   */
  @Override
  public Flowable<List<SavedSurvey>> getSavedSurveyObjectFromDb(final String survey_StartTime,
      final String enumeratorId) {
    final String _sql = "SELECT * FROM saved_survey WHERE survey_start_time  = ? and enumeratorId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (survey_StartTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, survey_StartTime);
    }
    _argIndex = 2;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    // The stream is tied to the saved_survey table as a whole, so a write to any row triggers a
    // re-query, even when the result for this key has not changed.
    return RxRoom.createFlowable(__db, false, new String[]{"saved_survey"}, new Callable<List<SavedSurvey>>() {
      @Override
      public List<SavedSurvey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSurveyStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_start_time");
          final int _cursorIndexOfSavedSurveyString = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSurveyString");
          final int _cursorIndexOfSurveyGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_grid_id");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_name");
          final int _cursorIndexOfSurveyIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_identifier");
          final int _cursorIndexOfSavedSurveyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSurveyTime");
          final int _cursorIndexOfShouldRecordAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldRecordAudio");
          final int _cursorIndexOfSavedSurveySubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_survey_submission_id");
          final int _cursorIndexOfLocalPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "localPoiId");
          final int _cursorIndexOfServerPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverPoiId");
          final int _cursorIndexOfSurveyPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_poi_name");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfShouldDeleteDraftMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDeleteDraftMedia");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
          final int _cursorIndexOfIsUploadingInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadingInProgress");
          final int _cursorIndexOfPoiOffsetFromGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "poiOffsetFromGrid");
          final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationReason");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final List<SavedSurvey> _result = new ArrayList<SavedSurvey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SavedSurvey _item;
            final String _tmpSurvey_start_time;
            if (_cursor.isNull(_cursorIndexOfSurveyStartTime)) {
              _tmpSurvey_start_time = null;
            } else {
              _tmpSurvey_start_time = _cursor.getString(_cursorIndexOfSurveyStartTime);
            }
            final String _tmpSavedSurveyString;
            if (_cursor.isNull(_cursorIndexOfSavedSurveyString)) {
              _tmpSavedSurveyString = null;
            } else {
              _tmpSavedSurveyString = _cursor.getString(_cursorIndexOfSavedSurveyString);
            }
            final String _tmpSurvey_grid_id;
            if (_cursor.isNull(_cursorIndexOfSurveyGridId)) {
              _tmpSurvey_grid_id = null;
            } else {
              _tmpSurvey_grid_id = _cursor.getString(_cursorIndexOfSurveyGridId);
            }
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final String _tmpSurvey_name;
            if (_cursor.isNull(_cursorIndexOfSurveyName)) {
              _tmpSurvey_name = null;
            } else {
              _tmpSurvey_name = _cursor.getString(_cursorIndexOfSurveyName);
            }
            final String _tmpSurvey_identifier;
            if (_cursor.isNull(_cursorIndexOfSurveyIdentifier)) {
              _tmpSurvey_identifier = null;
            } else {
              _tmpSurvey_identifier = _cursor.getString(_cursorIndexOfSurveyIdentifier);
            }
            final long _tmpSavedSurveyTime;
            _tmpSavedSurveyTime = _cursor.getLong(_cursorIndexOfSavedSurveyTime);
            final boolean _tmpShouldRecordAudio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShouldRecordAudio);
            _tmpShouldRecordAudio = _tmp != 0;
            final String _tmpSaved_survey_submission_id;
            if (_cursor.isNull(_cursorIndexOfSavedSurveySubmissionId)) {
              _tmpSaved_survey_submission_id = null;
            } else {
              _tmpSaved_survey_submission_id = _cursor.getString(_cursorIndexOfSavedSurveySubmissionId);
            }
            final int _tmpLocalPoiId;
            _tmpLocalPoiId = _cursor.getInt(_cursorIndexOfLocalPoiId);
            final String _tmpServerPoiId;
            if (_cursor.isNull(_cursorIndexOfServerPoiId)) {
              _tmpServerPoiId = null;
            } else {
              _tmpServerPoiId = _cursor.getString(_cursorIndexOfServerPoiId);
            }
            final String _tmpSurvey_poi_name;
            if (_cursor.isNull(_cursorIndexOfSurveyPoiName)) {
              _tmpSurvey_poi_name = null;
            } else {
              _tmpSurvey_poi_name = _cursor.getString(_cursorIndexOfSurveyPoiName);
            }
            final boolean _tmpIsSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpShouldDeleteDraftMedia;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShouldDeleteDraftMedia);
            _tmpShouldDeleteDraftMedia = _tmp_3 != 0;
            final SurveyStatus _tmpSurveyStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSurveyStatus);
            _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_4);
            final boolean _tmpIsUploadingInProgress;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUploadingInProgress);
            _tmpIsUploadingInProgress = _tmp_5 != 0;
            final double _tmpPoiOffsetFromGrid;
            _tmpPoiOffsetFromGrid = _cursor.getDouble(_cursorIndexOfPoiOffsetFromGrid);
            // The mapping is identical to the other reads, so an object read here can be passed
            // back to updateSavedSurveyObj or delete with the same key values.
            _item = new SavedSurvey(_tmpSurvey_start_time,_tmpSavedSurveyString,_tmpSurvey_grid_id,_tmpEnumeratorId,_tmpSurvey_name,_tmpSurvey_identifier,_tmpSavedSurveyTime,_tmpShouldRecordAudio,_tmpSaved_survey_submission_id,_tmpLocalPoiId,_tmpServerPoiId,_tmpSurvey_poi_name,_tmpIsSynced,_tmpIsDeleted,_tmpShouldDeleteDraftMedia,_tmpSurveyStatus,_tmpIsUploadingInProgress,_tmpPoiOffsetFromGrid);
            final String _tmpCancellationReason;
            if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
              _tmpCancellationReason = null;
            } else {
              _tmpCancellationReason = _cursor.getString(_cursorIndexOfCancellationReason);
            }
            _item.setCancellationReason(_tmpCancellationReason);
            final Boolean _tmpIsPending;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsPending)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsPending);
            }
            if (_tmp_6 == null) {
              _tmpIsPending = null;
            } else {
              _tmpIsPending = _tmp_6 != 0;
            }
            _item.setPending(_tmpIsPending);
            final Boolean _tmpIsChecked;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsChecked)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsChecked);
            }
            if (_tmp_7 == null) {
              _tmpIsChecked = null;
            } else {
              _tmpIsChecked = _tmp_7 != 0;
            }
            _item.setChecked(_tmpIsChecked);
            _result.add(_item);
          }
          // Usually holds zero or one element, but several rows that differ only in survey_grid_id
          // would all be emitted together.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing in the finalizer keeps the bound statement alive for as long as the Flowable can
      // still re-query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
