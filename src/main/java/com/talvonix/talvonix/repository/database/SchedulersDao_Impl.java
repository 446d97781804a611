/*
 * Persists scheduler records in the SQLite `schedulers` table and rebuilds them as MySchedulers
 * objects. Writes take one of three routes. Whole rows go through an insertion adapter. Fixed
 * updates and deletes use statements built once in the constructor. Variable-length IN lists get
 * SQL assembled on each call. Each write runs inside a transaction that commits only if execution
 * returns normally. Reads bind arguments into a pooled RoomSQLiteQuery and give RxRoom a Callable
 * that maps each cursor row into a MySchedulers. One Converters instance encodes lists as text and
 * statuses as integers on write, and decodes them on read. Flowable reads watch `schedulers` and
 * re-run after each write to it.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.MySchedulers;
import com.talvonix.talvonix.repository.data.TimeSlot;
import com.talvonix.talvonix.utils.SchedulerStatus;
import com.talvonix.talvonix.utils.SurveyStatus;
import com.talvonix.talvonix.view.model.SchedulerSurveyDetails;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Every method works through the single __db handle given to the constructor. Blocking write
 * methods run on the caller's thread. Read methods defer their work until the returned Single or
 * Flowable is subscribed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SchedulersDao_Impl implements SchedulersDao {
  // Database that every statement is compiled against. Its transactions wrap each write, and
  // RxRoom registers table observers on it so Flowable queries re-run after writes.
  public final RoomDatabase __db;

  // Writes whole MySchedulers rows with INSERT OR REPLACE. An insert that collides with an
  // existing row on a uniqueness constraint deletes that row and stores the new one instead of
  // failing. Which columns are unique is set by the entity's declaration, not here.
  public final EntityInsertionAdapter<MySchedulers> __insertionAdapterOfMySchedulers;

  // Converter shared by the bind code and every read. TimeSlotArrayToString and
  // stringToTimeSlotArray must be inverses, as must mySchedulerDetailsToString and
  // stringToMySchedulerDetails. Otherwise rows read back differ from the rows written.
  public final Converters __converters = new Converters();

  // Statement for update(), created once and reused. acquire() hands out the cached compiled
  // statement when it is free and a fresh one otherwise, so each acquire must be matched by
  // release() in a finally block.
  public final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Statement for delete(String), which removes rows whose validity end lies before the bound
  // date.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  // Statement for deleteById(String), matched on the id column.
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Statement for deleteAll(String), limited to one enumerator_id. It is distinct from
  // __preparedStmtOfDeleteAll_1, which has no WHERE clause.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Statement for the no-argument deleteAll(), which empties the table.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  // Statement for updateScheduler(...). It has six placeholders because each date argument is
  // bound twice.
  public final SharedSQLiteStatement __preparedStmtOfUpdateScheduler;

  // Builds the insertion adapter and the six shared statements. Each createQuery() supplies fixed
  // SQL text, which is compiled when a statement is first acquired rather than in this
  // constructor.
  public SchedulersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMySchedulers = new EntityInsertionAdapter<MySchedulers>(__db) {
      @Override
      public String createQuery() {
        // Nineteen columns and nineteen placeholders, in the same order. bind() below fills
        // positions 1 to 19 in that order, so adding or moving a column means changing both this
        // list and every index in bind().
        return "INSERT OR REPLACE INTO `schedulers` (`id`,`survey_id`,`enumerator_id`,`time_slot`,`scheduler_name`,`recurrence`,`validity_start_date`,`validity_end_date`,`scheduler_type`,`createdAt`,`updatedAt`,`alertBeforeScheduleTime`,`survey_name`,`enumerator_scheduler_details`,`surveyStartDate`,`surveyEndDate`,`surveyStatus`,`status`,`scheduler_details`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MySchedulers value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSurvey_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSurvey_id());
        }
        if (value.getEnumerator_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEnumerator_id());
        }
        final String _tmp;
        // The time_slot list is stored as a single text value produced by the converter. If the
        // converter returns null, the column gets SQL NULL, and reads later pass that null back
        // into stringToTimeSlotArray.
        _tmp = __converters.TimeSlotArrayToString(value.getTime_slot());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getScheduler_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getScheduler_name());
        }
        // recurrence is a primitive int, so it is always written as a number and never as NULL.
        stmt.bindLong(6, value.getRecurrence());
        if (value.getValidity_start_date() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getValidity_start_date());
        }
        if (value.getValidity_end_date() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getValidity_end_date());
        }
        if (value.getScheduler_type() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getScheduler_type());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUpdatedAt());
        }
        // alertBeforeScheduleTime is likewise an int, written as a number without a null branch.
        stmt.bindLong(12, value.getAlertBeforeScheduleTime());
        if (value.getSurvey_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSurvey_name());
        }
        final String _tmp_1;
        // enumerator_scheduler_details here and scheduler_details at position 19 both go through
        // mySchedulerDetailsToString, so the two columns share one text encoding.
        _tmp_1 = __converters.mySchedulerDetailsToString(value.getEnumerator_scheduler_details());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        if (value.getSurveyStartDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSurveyStartDate());
        }
        if (value.getSurveyEndDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSurveyEndDate());
        }
        // surveyStatus is written as an integer with no null branch, so the converter must return
        // a number for every value it receives. Reads turn the integer back into a SurveyStatus
        // with integerToSurveyStatus.
        stmt.bindLong(17, __converters.surveyStatusToOrdinal(value.getSurveyStatus()));
        // The status column at position 18 takes its integer from surveyStatusToOrdinal. On read,
        // integerToSchedulerStatus turns that integer into a SchedulerStatus.
        stmt.bindLong(18, __converters.surveyStatusToOrdinal(value.getStatus()));
        final String _tmp_2;
        _tmp_2 = __converters.mySchedulerDetailsToString(value.getScheduler_details());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table gets validity_start_date set to the
        // bound value. With three rows stored, all three change, and a null argument sets all
        // three to NULL.
        final String _query = "UPDATE schedulers SET validity_start_date = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes a row when the bound date is strictly later than its validity_end_date, both
        // normalised by SQLite datetime(). A row ending exactly at the bound moment survives
        // because the test is >. datetime() yields NULL for text it cannot parse, so such rows,
        // and a null argument, never match.
        final String _query = "DELETE from schedulers WHERE  datetime(?) > datetime(validity_end_date)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the rows whose id equals the argument. A null argument matches nothing, because
        // = NULL is never true in SQL.
        final String _query = "DELETE from schedulers WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only one enumerator's rows; other enumerators' schedules stay. A null argument
        // matches nothing.
        final String _query = "DELETE from schedulers WHERE enumerator_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditional delete that empties the table.
        final String _query = "DELETE from schedulers";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateScheduler = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // surveyStatus is always overwritten. Each date keeps its stored value when its argument
        // is NULL: the CASE tests the first of two placeholders and uses the second as the new
        // value. Matching is on survey_id, so every row sharing that survey is updated, not a
        // single schedule.
        final String _query = "UPDATE schedulers SET surveyStatus = ?, surveyStartDate = CASE WHEN ? IS NULL THEN surveyStartDate ELSE ? END, surveyEndDate = CASE WHEN ? IS NULL THEN surveyEndDate ELSE ? END WHERE survey_id = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list as one unit. If any element throws, setTransactionSuccessful is skipped
  // and endTransaction rolls every row back. An empty list commits an empty transaction.
  // assertNotSuspendingTransaction is Room's guard that this blocking call is not made inside a
  // coroutine-based transaction.
  @Override
  public void insert(List<MySchedulers> scheduleItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMySchedulers.insert(scheduleItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds the date before opening the transaction, then executes. The finally block ends the
  // transaction first and then releases the shared statement, so the statement is returned even
  // when execution throws.
  @Override
  public void update(String currentDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    if (currentDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currentDate);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Purges expired rows relative to uploadedDate, using the strict datetime comparison set up in
  // the constructor. The number of rows removed is not returned to the caller.
  @Override
  public void delete(String uploadedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (uploadedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uploadedDate);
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

  // Deletes by the value in column id. Like every single-statement write here, it commits only if
  // executeUpdateDelete returns normally.
  @Override
  public void deleteById(String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Overload with an enumerator argument. It reuses __preparedStmtOfDeleteAll, not the table-wide
  // __preparedStmtOfDeleteAll_1.
  @Override
  public void deleteAll(String enumerator_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    if (enumerator_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, enumerator_id);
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

  // Takes no arguments, so nothing is bound between acquire and execute. The statement removes
  // every row for every enumerator.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll_1.release(_stmt);
    }
  }

  // Builds its SQL on each call because the IN list length follows the argument;
  // appendPlaceholders writes one ? per element, comma separated. With three ids the text is
  // UPDATE schedulers SET surveyStatus = ? WHERE survey_id in (?,?,?), with the status at index 1
  // and the ids at 2, 3 and 4. The ids are compared with survey_id, not id. A null list throws at
  // size(). An empty list yields in (), which SQLite accepts and which matches no row.
  @Override
  public void UpdateSchedulerSurveyStatus(SurveyStatus schedulerSurveyStatus,
      List<String> schedulerIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE schedulers SET surveyStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE survey_id in (");
    final int _inputSize = schedulerIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh for this call and not cached, since the text changes with the list length. A
    // list longer than SQLite's host-parameter limit fails here, before any transaction starts.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, __converters.surveyStatusToOrdinal(schedulerSurveyStatus));
    // The status occupies placeholder 1, so id bindings start at 2 and advance by one per element.
    // Null elements bind SQL NULL, which no survey_id equals.
    _argIndex = 2;
    for (String _item : schedulerIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same variable-length pattern, matched against id. Two ids give DELETE from schedulers WHERE
  // id in (?,?), bound at indexes 1 and 2. A repeated id just repeats a placeholder and the row is
  // deleted once. An empty list deletes nothing.
  @Override
  public void deleteAllDeActiveScheduler(List<String> scheduleIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE from schedulers WHERE  id in (");
    final int _inputSize = scheduleIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // There is no leading parameter here, so binding begins at index 1.
    int _argIndex = 1;
    for (String _item : scheduleIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // One-shot read: the query is bound now but runs only when the Single is subscribed, and each
  // subscription re-runs the same bound query. It does not watch the table, so later writes are
  // not pushed. The emitted list may be empty but is never null.
  @Override
  public Single<List<MySchedulers>> getAllSchedulers(String id) {
    final String _sql = "Select * from schedulers where enumerator_id = ?";
    // Borrowed from Room's shared query pool with room for one argument. It goes back to the pool
    // in finalize() below, not after the query runs, because every subscription reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<List<MySchedulers>>() {
      @Override
      public List<MySchedulers> call() throws Exception {
        // Runs on the subscribing thread, so the caller chooses the scheduler. The cursor is
        // closed in the finally block even if a converter throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than once per row.
          // getColumnIndexOrThrow throws if a column is missing, so a renamed column fails the
          // read instead of yielding nulls.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumerator_id");
          final int _cursorIndexOfTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_slot");
          final int _cursorIndexOfSchedulerName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduler_name");
          final int _cursorIndexOfRecurrence = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence");
          final int _cursorIndexOfValidityStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_start_date");
          final int _cursorIndexOfValidityEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end_date");
          final int _cursorIndexOfSchedulerType = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduler_type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfAlertBeforeScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alertBeforeScheduleTime");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_name");
          final int _cursorIndexOfEnumeratorSchedulerDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "enumerator_scheduler_details");
          final int _cursorIndexOfSurveyStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStartDate");
          final int _cursorIndexOfSurveyEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyEndDate");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSchedulerDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduler_details");
          // Pre-sized to the row count so that filling the list does not regrow it.
          final List<MySchedulers> _result = new ArrayList<MySchedulers>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MySchedulers _item;
            final String _tmpId;
            // Each nullable text column is checked with isNull first, so SQL NULL reaches
            // MySchedulers as Java null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSurvey_id;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmpSurvey_id = null;
            } else {
              _tmpSurvey_id = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final String _tmpEnumerator_id;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumerator_id = null;
            } else {
              _tmpEnumerator_id = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final List<TimeSlot> _tmpTime_slot;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeSlot)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTimeSlot);
            }
            // The raw text, possibly null, is decoded by the converter. How a null or malformed
            // value is handled is up to Converters.
            _tmpTime_slot = __converters.stringToTimeSlotArray(_tmp);
            final String _tmpScheduler_name;
            if (_cursor.isNull(_cursorIndexOfSchedulerName)) {
              _tmpScheduler_name = null;
            } else {
              _tmpScheduler_name = _cursor.getString(_cursorIndexOfSchedulerName);
            }
            final int _tmpRecurrence;
            // Integer columns are read with getInt and no isNull check. This matches the primitive
            // fields that bind() always writes as numbers.
            _tmpRecurrence = _cursor.getInt(_cursorIndexOfRecurrence);
            final String _tmpValidity_start_date;
            if (_cursor.isNull(_cursorIndexOfValidityStartDate)) {
              _tmpValidity_start_date = null;
            } else {
              _tmpValidity_start_date = _cursor.getString(_cursorIndexOfValidityStartDate);
            }
            final String _tmpValidity_end_date;
            if (_cursor.isNull(_cursorIndexOfValidityEndDate)) {
              _tmpValidity_end_date = null;
            } else {
              _tmpValidity_end_date = _cursor.getString(_cursorIndexOfValidityEndDate);
            }
            final String _tmpScheduler_type;
            if (_cursor.isNull(_cursorIndexOfSchedulerType)) {
              _tmpScheduler_type = null;
            } else {
              _tmpScheduler_type = _cursor.getString(_cursorIndexOfSchedulerType);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final int _tmpAlertBeforeScheduleTime;
            _tmpAlertBeforeScheduleTime = _cursor.getInt(_cursorIndexOfAlertBeforeScheduleTime);
            final String _tmpSurvey_name;
            if (_cursor.isNull(_cursorIndexOfSurveyName)) {
              _tmpSurvey_name = null;
            } else {
              _tmpSurvey_name = _cursor.getString(_cursorIndexOfSurveyName);
            }
            final List<MySchedulers.MySchedulerDetails> _tmpEnumerator_scheduler_details;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnumeratorSchedulerDetails)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnumeratorSchedulerDetails);
            }
            _tmpEnumerator_scheduler_details = __converters.stringToMySchedulerDetails(_tmp_1);
            final String _tmpSurveyStartDate;
            if (_cursor.isNull(_cursorIndexOfSurveyStartDate)) {
              _tmpSurveyStartDate = null;
            } else {
              _tmpSurveyStartDate = _cursor.getString(_cursorIndexOfSurveyStartDate);
            }
            final String _tmpSurveyEndDate;
            if (_cursor.isNull(_cursorIndexOfSurveyEndDate)) {
              _tmpSurveyEndDate = null;
            } else {
              _tmpSurveyEndDate = _cursor.getString(_cursorIndexOfSurveyEndDate);
            }
            final SurveyStatus _tmpSurveyStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSurveyStatus);
            // Status integers are mapped back to enum constants by the converter, mirroring the
            // integer written at bind position 17.
            _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_2);
            final SchedulerStatus _tmpStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.integerToSchedulerStatus(_tmp_3);
            final List<MySchedulers.MySchedulerDetails> _tmpScheduler_details;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSchedulerDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSchedulerDetails);
            }
            _tmpScheduler_details = __converters.stringToMySchedulerDetails(_tmp_4);
            // Arguments go to the MySchedulers constructor in table column order. The
            // constructor's parameter order must keep matching, because swapping two adjacent
            // String arguments would compile and silently misplace data.
            _item = new MySchedulers(_tmpId,_tmpSurvey_id,_tmpEnumerator_id,_tmpTime_slot,_tmpScheduler_name,_tmpRecurrence,_tmpValidity_start_date,_tmpValidity_end_date,_tmpScheduler_type,_tmpCreatedAt,_tmpUpdatedAt,_tmpAlertBeforeScheduleTime,_tmpSurvey_name,_tmpEnumerator_scheduler_details,_tmpSurveyStartDate,_tmpSurveyEndDate,_tmpSurveyStatus,_tmpStatus,_tmpScheduler_details);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here frees the cursor whatever the outcome. The pooled query itself stays held
          // until finalize().
          _cursor.close();
        }
      }

      // Returns the pooled query when the Callable is garbage-collected; this is the only release
      // point for it in this method.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Live read of one enumerator's schedules whose validity end is at or after currentDate,
  // optionally narrowed to one survey. surveyId is bound twice: when it is null, ? IS null is true
  // and every survey passes; otherwise only rows with that survey_id pass. A row ending exactly at
  // currentDate is included here, unlike in getUpComingSchedulerList, which uses >.
  @Override
  public Flowable<List<MySchedulers>> getAllSchedulerByCurrentDate(final String id,
      final String currentDate, final String surveyId) {
    final String _sql = "Select * from schedulers where enumerator_id = ? AND datetime(validity_end_date) >= datetime(?) and ((? IS null) OR survey_id = ?)";
    // Four placeholders for three parameters, because surveyId feeds both the null test and the
    // equality.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 3;
    if (surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyId);
    }
    _argIndex = 4;
    if (surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyId);
    }
    // RxRoom runs the callable on the database's query executor once at subscription and again
    // whenever a write invalidates the schedulers table. It emits a new list each time, possibly
    // an empty one. The false argument means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"schedulers"}, new Callable<List<MySchedulers>>() {
      @Override
      public List<MySchedulers> call() throws Exception {
        // Every read method in this class repeats this row-to-object mapping, so any change to the
        // table's columns must be mirrored in each copy.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumerator_id");
          final int _cursorIndexOfTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_slot");
          final int _cursorIndexOfSchedulerName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduler_name");
          final int _cursorIndexOfRecurrence = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence");
          final int _cursorIndexOfValidityStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_start_date");
          final int _cursorIndexOfValidityEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end_date");
          final int _cursorIndexOfSchedulerType = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduler_type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfAlertBeforeScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alertBeforeScheduleTime");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_name");
          final int _cursorIndexOfEnumeratorSchedulerDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "enumerator_scheduler_details");
          final int _cursorIndexOfSurveyStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStartDate");
          final int _cursorIndexOfSurveyEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyEndDate");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSchedulerDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduler_details");
          // Built anew on every emission; earlier lists held by subscribers are not modified.
          final List<MySchedulers> _result = new ArrayList<MySchedulers>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MySchedulers _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSurvey_id;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmpSurvey_id = null;
            } else {
              _tmpSurvey_id = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final String _tmpEnumerator_id;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumerator_id = null;
            } else {
              _tmpEnumerator_id = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final List<TimeSlot> _tmpTime_slot;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeSlot)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTimeSlot);
            }
            // time_slot text becomes a List<TimeSlot> here on each re-run, so every emission
            // decodes all rows afresh.
            _tmpTime_slot = __converters.stringToTimeSlotArray(_tmp);
            final String _tmpScheduler_name;
            if (_cursor.isNull(_cursorIndexOfSchedulerName)) {
              _tmpScheduler_name = null;
            } else {
              _tmpScheduler_name = _cursor.getString(_cursorIndexOfSchedulerName);
            }
            final int _tmpRecurrence;
            _tmpRecurrence = _cursor.getInt(_cursorIndexOfRecurrence);
            final String _tmpValidity_start_date;
            if (_cursor.isNull(_cursorIndexOfValidityStartDate)) {
              _tmpValidity_start_date = null;
            } else {
              _tmpValidity_start_date = _cursor.getString(_cursorIndexOfValidityStartDate);
            }
            final String _tmpValidity_end_date;
            if (_cursor.isNull(_cursorIndexOfValidityEndDate)) {
              _tmpValidity_end_date = null;
            } else {
              _tmpValidity_end_date = _cursor.getString(_cursorIndexOfValidityEndDate);
            }
            final String _tmpScheduler_type;
            if (_cursor.isNull(_cursorIndexOfSchedulerType)) {
              _tmpScheduler_type = null;
            } else {
              _tmpScheduler_type = _cursor.getString(_cursorIndexOfSchedulerType);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final int _tmpAlertBeforeScheduleTime;
            _tmpAlertBeforeScheduleTime = _cursor.getInt(_cursorIndexOfAlertBeforeScheduleTime);
            final String _tmpSurvey_name;
            if (_cursor.isNull(_cursorIndexOfSurveyName)) {
              _tmpSurvey_name = null;
            } else {
              _tmpSurvey_name = _cursor.getString(_cursorIndexOfSurveyName);
            }
            final List<MySchedulers.MySchedulerDetails> _tmpEnumerator_scheduler_details;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnumeratorSchedulerDetails)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnumeratorSchedulerDetails);
            }
            _tmpEnumerator_scheduler_details = __converters.stringToMySchedulerDetails(_tmp_1);
            final String _tmpSurveyStartDate;
            if (_cursor.isNull(_cursorIndexOfSurveyStartDate)) {
              _tmpSurveyStartDate = null;
            } else {
              _tmpSurveyStartDate = _cursor.getString(_cursorIndexOfSurveyStartDate);
            }
            final String _tmpSurveyEndDate;
            if (_cursor.isNull(_cursorIndexOfSurveyEndDate)) {
              _tmpSurveyEndDate = null;
            } else {
              _tmpSurveyEndDate = _cursor.getString(_cursorIndexOfSurveyEndDate);
            }
            final SurveyStatus _tmpSurveyStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSurveyStatus);
            // A stored integer with no matching status is left to integerToSurveyStatus; this code
            // does no range check of its own.
            _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_2);
            final SchedulerStatus _tmpStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.integerToSchedulerStatus(_tmp_3);
            final List<MySchedulers.MySchedulerDetails> _tmpScheduler_details;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSchedulerDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSchedulerDetails);
            }
            _tmpScheduler_details = __converters.stringToMySchedulerDetails(_tmp_4);
            // Each emission creates new MySchedulers objects, so subscribers receive fresh
            // instances rather than updates to earlier ones.
            _item = new MySchedulers(_tmpId,_tmpSurvey_id,_tmpEnumerator_id,_tmpTime_slot,_tmpScheduler_name,_tmpRecurrence,_tmpValidity_start_date,_tmpValidity_end_date,_tmpScheduler_type,_tmpCreatedAt,_tmpUpdatedAt,_tmpAlertBeforeScheduleTime,_tmpSurvey_name,_tmpEnumerator_scheduler_details,_tmpSurveyStartDate,_tmpSurveyEndDate,_tmpSurveyStatus,_tmpStatus,_tmpScheduler_details);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query stays held for as long as this Callable lives, since every re-query
      // reuses the same bound statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Live lookup of one schedule that requires both id and enumerator_id to match. When no row
  // matches, call() returns null. RxRoom turns a null result into no emission rather than an
  // error, so subscribers see nothing until a matching row is written.
  @Override
  public Flowable<MySchedulers> getSingleSchedule(final String id, String enumerator_id) {
    final String _sql = "Select * from schedulers where id = ? and enumerator_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (enumerator_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumerator_id);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"schedulers"}, new Callable<MySchedulers>() {
      @Override
      public MySchedulers call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumerator_id");
          final int _cursorIndexOfTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_slot");
          final int _cursorIndexOfSchedulerName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduler_name");
          final int _cursorIndexOfRecurrence = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence");
          final int _cursorIndexOfValidityStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_start_date");
          final int _cursorIndexOfValidityEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end_date");
          final int _cursorIndexOfSchedulerType = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduler_type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfAlertBeforeScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alertBeforeScheduleTime");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_name");
          final int _cursorIndexOfEnumeratorSchedulerDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "enumerator_scheduler_details");
          final int _cursorIndexOfSurveyStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStartDate");
          final int _cursorIndexOfSurveyEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyEndDate");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSchedulerDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduler_details");
          final MySchedulers _result;
          // Only the first row is used. With both id and enumerator fixed, any further rows are
          // ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSurvey_id;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmpSurvey_id = null;
            } else {
              _tmpSurvey_id = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final String _tmpEnumerator_id;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumerator_id = null;
            } else {
              _tmpEnumerator_id = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final List<TimeSlot> _tmpTime_slot;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeSlot)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTimeSlot);
            }
            _tmpTime_slot = __converters.stringToTimeSlotArray(_tmp);
            final String _tmpScheduler_name;
            if (_cursor.isNull(_cursorIndexOfSchedulerName)) {
              _tmpScheduler_name = null;
            } else {
              _tmpScheduler_name = _cursor.getString(_cursorIndexOfSchedulerName);
            }
            final int _tmpRecurrence;
            _tmpRecurrence = _cursor.getInt(_cursorIndexOfRecurrence);
            final String _tmpValidity_start_date;
            if (_cursor.isNull(_cursorIndexOfValidityStartDate)) {
              _tmpValidity_start_date = null;
            } else {
              _tmpValidity_start_date = _cursor.getString(_cursorIndexOfValidityStartDate);
            }
            final String _tmpValidity_end_date;
            if (_cursor.isNull(_cursorIndexOfValidityEndDate)) {
              _tmpValidity_end_date = null;
            } else {
              _tmpValidity_end_date = _cursor.getString(_cursorIndexOfValidityEndDate);
            }
            final String _tmpScheduler_type;
            if (_cursor.isNull(_cursorIndexOfSchedulerType)) {
              _tmpScheduler_type = null;
            } else {
              _tmpScheduler_type = _cursor.getString(_cursorIndexOfSchedulerType);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final int _tmpAlertBeforeScheduleTime;
            _tmpAlertBeforeScheduleTime = _cursor.getInt(_cursorIndexOfAlertBeforeScheduleTime);
            final String _tmpSurvey_name;
            if (_cursor.isNull(_cursorIndexOfSurveyName)) {
              _tmpSurvey_name = null;
            } else {
              _tmpSurvey_name = _cursor.getString(_cursorIndexOfSurveyName);
            }
            final List<MySchedulers.MySchedulerDetails> _tmpEnumerator_scheduler_details;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnumeratorSchedulerDetails)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnumeratorSchedulerDetails);
            }
            _tmpEnumerator_scheduler_details = __converters.stringToMySchedulerDetails(_tmp_1);
            final String _tmpSurveyStartDate;
            if (_cursor.isNull(_cursorIndexOfSurveyStartDate)) {
              _tmpSurveyStartDate = null;
            } else {
              _tmpSurveyStartDate = _cursor.getString(_cursorIndexOfSurveyStartDate);
            }
            final String _tmpSurveyEndDate;
            if (_cursor.isNull(_cursorIndexOfSurveyEndDate)) {
              _tmpSurveyEndDate = null;
            } else {
              _tmpSurveyEndDate = _cursor.getString(_cursorIndexOfSurveyEndDate);
            }
            final SurveyStatus _tmpSurveyStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSurveyStatus);
            _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_2);
            final SchedulerStatus _tmpStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.integerToSchedulerStatus(_tmp_3);
            final List<MySchedulers.MySchedulerDetails> _tmpScheduler_details;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSchedulerDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSchedulerDetails);
            }
            _tmpScheduler_details = __converters.stringToMySchedulerDetails(_tmp_4);
            _result = new MySchedulers(_tmpId,_tmpSurvey_id,_tmpEnumerator_id,_tmpTime_slot,_tmpScheduler_name,_tmpRecurrence,_tmpValidity_start_date,_tmpValidity_end_date,_tmpScheduler_type,_tmpCreatedAt,_tmpUpdatedAt,_tmpAlertBeforeScheduleTime,_tmpSurvey_name,_tmpEnumerator_scheduler_details,_tmpSurveyStartDate,_tmpSurveyEndDate,_tmpSurveyStatus,_tmpStatus,_tmpScheduler_details);
          } else {
            // Assigned on both branches so that _result is definitely set before the return.
            _result = null;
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

  // Live list of one enumerator's schedules whose validity window contains currentDate, inclusive
  // at both ends: start <= date <= end under datetime(). A null or unparseable date makes
  // datetime() NULL, so no row matches and an empty list is emitted.
  @Override
  public Flowable<List<MySchedulers>> getTodaySchedulerFromDb(final String id,
      final String currentDate) {
    final String _sql = "Select * from schedulers where enumerator_id = ? and datetime(?) >= datetime(validity_start_date) and datetime(?) <= datetime(validity_end_date)";
    // Three placeholders for two parameters, since currentDate appears in both bounds at indexes 2
    // and 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 3;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"schedulers"}, new Callable<List<MySchedulers>>() {
      @Override
      public List<MySchedulers> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumerator_id");
          final int _cursorIndexOfTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_slot");
          final int _cursorIndexOfSchedulerName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduler_name");
          final int _cursorIndexOfRecurrence = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence");
          final int _cursorIndexOfValidityStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_start_date");
          final int _cursorIndexOfValidityEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end_date");
          final int _cursorIndexOfSchedulerType = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduler_type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfAlertBeforeScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alertBeforeScheduleTime");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_name");
          final int _cursorIndexOfEnumeratorSchedulerDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "enumerator_scheduler_details");
          final int _cursorIndexOfSurveyStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStartDate");
          final int _cursorIndexOfSurveyEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyEndDate");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSchedulerDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduler_details");
          // The row count fixes the initial capacity; a window match on many rows costs one
          // allocation.
          final List<MySchedulers> _result = new ArrayList<MySchedulers>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MySchedulers _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSurvey_id;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmpSurvey_id = null;
            } else {
              _tmpSurvey_id = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final String _tmpEnumerator_id;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumerator_id = null;
            } else {
              _tmpEnumerator_id = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final List<TimeSlot> _tmpTime_slot;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeSlot)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTimeSlot);
            }
            // A row whose time_slot column is NULL still yields an item; the converter decides
            // what list, if any, it becomes.
            _tmpTime_slot = __converters.stringToTimeSlotArray(_tmp);
            final String _tmpScheduler_name;
            if (_cursor.isNull(_cursorIndexOfSchedulerName)) {
              _tmpScheduler_name = null;
            } else {
              _tmpScheduler_name = _cursor.getString(_cursorIndexOfSchedulerName);
            }
            final int _tmpRecurrence;
            _tmpRecurrence = _cursor.getInt(_cursorIndexOfRecurrence);
            final String _tmpValidity_start_date;
            if (_cursor.isNull(_cursorIndexOfValidityStartDate)) {
              _tmpValidity_start_date = null;
            } else {
              _tmpValidity_start_date = _cursor.getString(_cursorIndexOfValidityStartDate);
            }
            final String _tmpValidity_end_date;
            if (_cursor.isNull(_cursorIndexOfValidityEndDate)) {
              _tmpValidity_end_date = null;
            } else {
              _tmpValidity_end_date = _cursor.getString(_cursorIndexOfValidityEndDate);
            }
            final String _tmpScheduler_type;
            if (_cursor.isNull(_cursorIndexOfSchedulerType)) {
              _tmpScheduler_type = null;
            } else {
              _tmpScheduler_type = _cursor.getString(_cursorIndexOfSchedulerType);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final int _tmpAlertBeforeScheduleTime;
            _tmpAlertBeforeScheduleTime = _cursor.getInt(_cursorIndexOfAlertBeforeScheduleTime);
            final String _tmpSurvey_name;
            if (_cursor.isNull(_cursorIndexOfSurveyName)) {
              _tmpSurvey_name = null;
            } else {
              _tmpSurvey_name = _cursor.getString(_cursorIndexOfSurveyName);
            }
            final List<MySchedulers.MySchedulerDetails> _tmpEnumerator_scheduler_details;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnumeratorSchedulerDetails)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnumeratorSchedulerDetails);
            }
            _tmpEnumerator_scheduler_details = __converters.stringToMySchedulerDetails(_tmp_1);
            final String _tmpSurveyStartDate;
            if (_cursor.isNull(_cursorIndexOfSurveyStartDate)) {
              _tmpSurveyStartDate = null;
            } else {
              _tmpSurveyStartDate = _cursor.getString(_cursorIndexOfSurveyStartDate);
            }
            final String _tmpSurveyEndDate;
            if (_cursor.isNull(_cursorIndexOfSurveyEndDate)) {
              _tmpSurveyEndDate = null;
            } else {
              _tmpSurveyEndDate = _cursor.getString(_cursorIndexOfSurveyEndDate);
            }
            final SurveyStatus _tmpSurveyStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSurveyStatus);
            // surveyStatus and status are read as plain integers and converted separately, each
            // through its own converter method.
            _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_2);
            final SchedulerStatus _tmpStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.integerToSchedulerStatus(_tmp_3);
            final List<MySchedulers.MySchedulerDetails> _tmpScheduler_details;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSchedulerDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSchedulerDetails);
            }
            _tmpScheduler_details = __converters.stringToMySchedulerDetails(_tmp_4);
            // Items are appended in cursor order. The query has no ORDER BY, so list order is
            // whatever SQLite returns.
            _item = new MySchedulers(_tmpId,_tmpSurvey_id,_tmpEnumerator_id,_tmpTime_slot,_tmpScheduler_name,_tmpRecurrence,_tmpValidity_start_date,_tmpValidity_end_date,_tmpScheduler_type,_tmpCreatedAt,_tmpUpdatedAt,_tmpAlertBeforeScheduleTime,_tmpSurvey_name,_tmpEnumerator_scheduler_details,_tmpSurveyStartDate,_tmpSurveyEndDate,_tmpSurveyStatus,_tmpStatus,_tmpScheduler_details);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a converter exception, which reaches the
          // subscriber as an error.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Live list of one enumerator's schedules whose validity end is strictly after currentDate.
  // Unlike getAllSchedulerByCurrentDate, there is no survey filter, and a row ending exactly at
  // currentDate is left out. Start dates are not compared, so rows that have not begun yet are
  // included.
  @Override
  public Flowable<List<MySchedulers>> getUpComingSchedulerList(final String id,
      final String currentDate) {
    final String _sql = "Select * from schedulers where enumerator_id = ? AND datetime(validity_end_date) > datetime(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"schedulers"}, new Callable<List<MySchedulers>>() {
      @Override
      public List<MySchedulers> call() throws Exception {
        // An exception thrown here reaches the subscriber as an error and ends the stream, so
        // later table changes are no longer delivered to it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumerator_id");
          final int _cursorIndexOfTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_slot");
          final int _cursorIndexOfSchedulerName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduler_name");
          final int _cursorIndexOfRecurrence = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence");
          final int _cursorIndexOfValidityStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_start_date");
          final int _cursorIndexOfValidityEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_end_date");
          final int _cursorIndexOfSchedulerType = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduler_type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfAlertBeforeScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alertBeforeScheduleTime");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_name");
          final int _cursorIndexOfEnumeratorSchedulerDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "enumerator_scheduler_details");
          final int _cursorIndexOfSurveyStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStartDate");
          final int _cursorIndexOfSurveyEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyEndDate");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSchedulerDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduler_details");
          // An empty result still produces an emission, as an empty list.
          final List<MySchedulers> _result = new ArrayList<MySchedulers>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MySchedulers _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSurvey_id;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmpSurvey_id = null;
            } else {
              _tmpSurvey_id = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final String _tmpEnumerator_id;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumerator_id = null;
            } else {
              _tmpEnumerator_id = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final List<TimeSlot> _tmpTime_slot;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeSlot)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTimeSlot);
            }
            // Same decode as the other reads. A change to TimeSlotArrayToString's format must keep
            // stringToTimeSlotArray able to read rows already stored.
            _tmpTime_slot = __converters.stringToTimeSlotArray(_tmp);
            final String _tmpScheduler_name;
            if (_cursor.isNull(_cursorIndexOfSchedulerName)) {
              _tmpScheduler_name = null;
            } else {
              _tmpScheduler_name = _cursor.getString(_cursorIndexOfSchedulerName);
            }
            final int _tmpRecurrence;
            _tmpRecurrence = _cursor.getInt(_cursorIndexOfRecurrence);
            final String _tmpValidity_start_date;
            if (_cursor.isNull(_cursorIndexOfValidityStartDate)) {
              _tmpValidity_start_date = null;
            } else {
              _tmpValidity_start_date = _cursor.getString(_cursorIndexOfValidityStartDate);
            }
            final String _tmpValidity_end_date;
            if (_cursor.isNull(_cursorIndexOfValidityEndDate)) {
              _tmpValidity_end_date = null;
            } else {
              _tmpValidity_end_date = _cursor.getString(_cursorIndexOfValidityEndDate);
            }
            final String _tmpScheduler_type;
            if (_cursor.isNull(_cursorIndexOfSchedulerType)) {
              _tmpScheduler_type = null;
            } else {
              _tmpScheduler_type = _cursor.getString(_cursorIndexOfSchedulerType);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final int _tmpAlertBeforeScheduleTime;
            _tmpAlertBeforeScheduleTime = _cursor.getInt(_cursorIndexOfAlertBeforeScheduleTime);
            final String _tmpSurvey_name;
            if (_cursor.isNull(_cursorIndexOfSurveyName)) {
              _tmpSurvey_name = null;
            } else {
              _tmpSurvey_name = _cursor.getString(_cursorIndexOfSurveyName);
            }
            final List<MySchedulers.MySchedulerDetails> _tmpEnumerator_scheduler_details;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnumeratorSchedulerDetails)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnumeratorSchedulerDetails);
            }
            _tmpEnumerator_scheduler_details = __converters.stringToMySchedulerDetails(_tmp_1);
            final String _tmpSurveyStartDate;
            if (_cursor.isNull(_cursorIndexOfSurveyStartDate)) {
              _tmpSurveyStartDate = null;
            } else {
              _tmpSurveyStartDate = _cursor.getString(_cursorIndexOfSurveyStartDate);
            }
            final String _tmpSurveyEndDate;
            if (_cursor.isNull(_cursorIndexOfSurveyEndDate)) {
              _tmpSurveyEndDate = null;
            } else {
              _tmpSurveyEndDate = _cursor.getString(_cursorIndexOfSurveyEndDate);
            }
            final SurveyStatus _tmpSurveyStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSurveyStatus);
            _tmpSurveyStatus = __converters.integerToSurveyStatus(_tmp_2);
            final SchedulerStatus _tmpStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
            // status is decoded into a SchedulerStatus, a different enum type from surveyStatus.
            _tmpStatus = __converters.integerToSchedulerStatus(_tmp_3);
            final List<MySchedulers.MySchedulerDetails> _tmpScheduler_details;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSchedulerDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSchedulerDetails);
            }
            _tmpScheduler_details = __converters.stringToMySchedulerDetails(_tmp_4);
            // The nineteen values go to the constructor in column order, matching the other read
            // methods.
            _item = new MySchedulers(_tmpId,_tmpSurvey_id,_tmpEnumerator_id,_tmpTime_slot,_tmpScheduler_name,_tmpRecurrence,_tmpValidity_start_date,_tmpValidity_end_date,_tmpScheduler_type,_tmpCreatedAt,_tmpUpdatedAt,_tmpAlertBeforeScheduleTime,_tmpSurvey_name,_tmpEnumerator_scheduler_details,_tmpSurveyStartDate,_tmpSurveyEndDate,_tmpSurveyStatus,_tmpStatus,_tmpScheduler_details);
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

  // Example: updateScheduler(x, s, null, e) overwrites surveyStatus with s's integer, keeps
  // surveyStartDate, and sets surveyEndDate to e, for every row whose survey_id is x. The first
  // argument is matched against survey_id and is bound last, at index 6.
  @Override
  public void updateScheduler(String id, SurveyStatus surveyStatus, String surveyStartDate,
      String surveyEndDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScheduler.acquire();
    int _argIndex = 1;
    // The status goes to index 1 as the converter's integer, with no null branch of its own.
    _stmt.bindLong(_argIndex, __converters.surveyStatusToOrdinal(surveyStatus));
    _argIndex = 2;
    // The start date fills indexes 2 and 3. The first is the CASE null test and the second the
    // replacement value, so both receive the same argument.
    if (surveyStartDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, surveyStartDate);
    }
    _argIndex = 3;
    if (surveyStartDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, surveyStartDate);
    }
    _argIndex = 4;
    // The end date fills indexes 4 and 5 in the same test-then-value pattern.
    if (surveyEndDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, surveyEndDate);
    }
    _argIndex = 5;
    if (surveyEndDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, surveyEndDate);
    }
    _argIndex = 6;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The transaction opens only after all six bindings succeed. The shared statement is released
    // after endTransaction, in the finally block.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateScheduler.release(_stmt);
    }
  }

  // Passes this instance to SchedulersDao.DefaultImpls.updateSchedulerSurveyDetails, so the
  // default logic calls back into these methods. Their own beginTransaction calls nest inside this
  // one. Android rolls back the whole outer transaction if any nested one ends without being
  // marked successful, so either every write for the list lands or none does.
  @Override
  public void updateSchedulerSurveyDetails(ArrayList<SchedulerSurveyDetails> list) {
    // Runs the interface's default implementation inside one transaction.
    __db.beginTransaction();
    try {
      SchedulersDao.DefaultImpls.updateSchedulerSurveyDetails(this, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The empty list tells Room that no provided type converters are needed, which fits __converters
  // being created in this class with new.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
