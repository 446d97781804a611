/*
 * Maps Survey objects to and from rows of the SQLite table survey through Room, and runs the fixed
 * inserts, deletes, updates and queries that SurveyDAO declares. The constructor builds one
 * insertion adapter and seven shared statements against the single RoomDatabase. Every write
 * method wraps its work in beginTransaction and endTransaction, and most of them acquire a shared
 * statement, bind it, run it and hand it back. Reads bind their arguments into a pooled
 * RoomSQLiteQuery and copy each cursor row into a new Survey column by column, sending dates,
 * category lists and configurations through one shared Converters instance in both directions.
 * Results come back directly, or through an RxJava Maybe or Single, a coroutine continuation or a
 * paging DataSource.Factory.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.talvonix.talvonix.repository.data.Survey;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EmptyResultSetException;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.paging.LimitOffsetDataSource;
import kotlin.Unit;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import androidx.room.util.StringUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveyDAO_Impl implements SurveyDAO {
  // Database that owns the connection. Every statement, query and transaction in this class goes
  // through it, so all methods share its threading checks and its transaction state.
  public final RoomDatabase __db;

  // Writes a whole Survey as one row with INSERT OR REPLACE, so an incoming row that clashes on a
  // key or unique constraint replaces the stored row instead of failing. Both insert overloads and
  // addSurveys use it.
  public final EntityInsertionAdapter<Survey> __insertionAdapterOfSurvey;

  // A SharedSQLiteStatement hands out its cached compiled statement while that statement is free
  // and builds a new one while it is in use. Every acquire must therefore be paired with a
  // release, as deleteAll does in its finally block.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The SQL behind this statement has no parameter and no enumerator filter, so it clears unpinned
  // rows for every enumerator at once.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllUnPinnedSurveys;

  // Three positional parameters, bound in this order: the new autofillWith value, the survey id,
  // then the enumerator id.
  public final SharedSQLiteStatement __preparedStmtOfUpdateAutoFillWith;

  // Scoped to one enumerator through its single parameter. It is used only from the suspending
  // deleteAllSurveys.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllSurveys;

  // Deletes a row only when both the survey id and the enumerator id match, so the same id stored
  // under another enumerator is kept.
  public final SharedSQLiteStatement __preparedStmtOfDeleteBySurveyId;

  // Parameter 1 carries the pin flag as 1 or 0, matching the way the insertion adapter stores
  // booleans.
  public final SharedSQLiteStatement __preparedStmtOfUpdateSurveyPinnedState;

  // Sets project_id on every row of one enumerator, because no survey id narrows the UPDATE.
  public final SharedSQLiteStatement __preparedStmtOfUpdateProjectId;

  // One Converters instance is shared by the insertion adapter and every reader. Values written
  // with dateToTimestamp, PoiCategoryCopyToString and submissionResponseToString are read back
  // with fromTimestamp, stringToPoiCategoryCopy and stringToSurveyConfigurations, so each pair
  // must agree on its format or rows will not round-trip.
  public final Converters __converters = new Converters();

  // Builds every statement object up front but compiles no SQL yet. Each createQuery runs when its
  // statement is first acquired, so the database only needs to be open by the time a method is
  // called.
  public SurveyDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurvey = new EntityInsertionAdapter<Survey>(__db) {
      @Override
      public String createQuery() {
        // The 28 placeholders line up with bind indices 1 to 28 below, in the same column order.
        // Adding, removing or reordering a column means changing this list, the placeholder count
        // and every index in bind together.
        return "INSERT OR REPLACE INTO `survey` (`_id`,`name`,`user`,`isPublished`,`project_id`,`createdAt`,`updatedAt`,`__v`,`isMarked`,`start_date_time`,`end_date_time`,`enumeratorId`,`point_of_interest_categories`,`audiosRequired`,`warningDistance`,`restrictedDistance`,`minSurveyTime`,`maxSurveyTime`,`allowedReviews`,`todoTasks`,`autofillWith`,`survey_configurations`,`isPinnedSurvey`,`associated_team_id`,`allowCreatingPOIs`,`allowViewingNearbyPOIs`,`isForceAudioRecodingEnabled`,`poi_offset_from_grid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Survey value) {
        // Strings follow one pattern: check for null first, because bindString does not accept
        // null, and bind NULL in its place.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. Readers turn any non-zero
        // value back into true.
        _tmp = value.isPublished() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getProject_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProject_id());
        }
        final Long _tmp_1;
        // Dates go through dateToTimestamp into a Long wrapper. A null result binds NULL, so a row
        // may have no createdAt time at all.
        _tmp_1 = __converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __converters.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        if (value.get__v() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.get__v());
        }
        final int _tmp_3;
        _tmp_3 = value.isMarked() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final Long _tmp_4;
        // The start and end times use the same converter as createdAt, so all four date columns
        // hold the same kind of number and sort the same way in SQL.
        _tmp_4 = __converters.dateToTimestamp(value.getStart_date_time());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        final Long _tmp_5;
        _tmp_5 = __converters.dateToTimestamp(value.getEnd_date_time());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
        if (value.getEnumeratorId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEnumeratorId());
        }
        final String _tmp_6;
        // The category collection is flattened into one text value by the shared converter. Only
        // stringToPoiCategoryCopy in the readers can rebuild it.
        _tmp_6 = __converters.PoiCategoryCopyToString(value.getPoint_of_interest_categories());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_6);
        }
        final int _tmp_7;
        _tmp_7 = value.getAudiosRequired() ? 1 : 0;
        stmt.bindLong(14, _tmp_7);
        // Distances, survey times and allowed reviews are nullable Integers. A null stays NULL in
        // the column instead of becoming 0, and the readers keep that difference by checking
        // isNull before getInt.
        if (value.getWarningDistance() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getWarningDistance());
        }
        if (value.getRestrictedDistance() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRestrictedDistance());
        }
        if (value.getMinSurveyTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getMinSurveyTime());
        }
        if (value.getMaxSurveyTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getMaxSurveyTime());
        }
        if (value.getAllowedReviews() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getAllowedReviews());
        }
        if (value.getTodoTasks() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTodoTasks());
        }
        if (value.getAutofillWith() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAutofillWith());
        }
        final String _tmp_8;
        // Configurations are written with submissionResponseToString and restored with
        // stringToSurveyConfigurations. The two names differ, but they must still agree on the
        // stored text.
        _tmp_8 = __converters.submissionResponseToString(value.getSurvey_configurations());
        if (_tmp_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_8);
        }
        final int _tmp_9;
        _tmp_9 = value.isPinnedSurvey() ? 1 : 0;
        stmt.bindLong(23, _tmp_9);
        if (value.getAssociated_team_id() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAssociated_team_id());
        }
        final int _tmp_10;
        _tmp_10 = value.getAllowCreatingPOIs() ? 1 : 0;
        stmt.bindLong(25, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.getAllowViewingNearbyPOIs() ? 1 : 0;
        stmt.bindLong(26, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.isForceAudioRecodingEnabled() ? 1 : 0;
        stmt.bindLong(27, _tmp_12);
        // The offset is a primitive double, so it has no null case and is always stored as a
        // number. For example, 2.5 is bound as 2.5.
        stmt.bindDouble(28, value.getPoi_offset_from_grid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every survey row for all enumerators. The trailing
        // space in the text does not change the statement.
        final String _query = "DELETE FROM survey ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUnPinnedSurveys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite reads == as =, so only rows whose flag is 0 are removed and pinned rows (flag 1)
        // remain.
        final String _query = "DELETE FROM survey where isPinnedSurvey == 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAutoFillWith = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameter order is value, id, enumerator. Callers bind in exactly that order in
        // updateAutoFillWith.
        final String _query = "UPDATE survey SET autofillWith =? WHERE _id = ? and enumeratorId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSurveys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM survey WHERE enumeratorId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySurveyId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. A null in either argument makes its comparison unknown in
        // SQL, so no row is deleted.
        final String _query = "DELETE FROM survey where _id =? and enumeratorId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSurveyPinnedState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the column order in the insert, the flag comes first here, ahead of the two keys.
        final String _query = "UPDATE survey SET isPinnedSurvey =? WHERE _id = ? and enumeratorId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProjectId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites project_id across every survey of the enumerator at once.
        final String _query = "UPDATE survey SET project_id =? where enumeratorId=?";
        return _query;
      }
    };
  }

  // Runs the adapter inside a transaction so the write commits only after
  // setTransactionSuccessful. If insert throws, endTransaction in the finally block rolls it back.
  @Override
  public void insert(final Survey survey) {
    // Room throws here if a suspending transaction is active on this thread, so a blocking DAO
    // call is not mixed into a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurvey.insert(survey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is written under one transaction: if any row fails, none of the list is kept.
  // An empty list opens and commits a transaction that writes nothing.
  @Override
  public void insert(final List<Survey> surveys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurvey.insert(surveys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Delegates the body to the interface's default implementation, passing this DAO, and wraps that
  // whole call in one transaction so all its writes commit or roll back together. Unlike the other
  // blocking writes, it does not call assertNotSuspendingTransaction first.
  @Override
  public void insertAfterDelete(final List<Survey> surveys) {
    __db.beginTransaction();
    try {
      // The default implementation calls back into this object, so any DAO methods it uses join
      // the outer transaction opened just above.
      SurveyDAO.DefaultImpls.insertAfterDelete(this, surveys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending form of the list insert. It returns Object and takes a Continuation because that is
  // how a Kotlin suspend function looks from Java. CoroutinesRoom.execute with inTransaction true
  // runs the callable on Room's transaction executor and resumes the caller with Unit.
  @Override
  public Object addSurveys(final List<Survey> surveys, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The callable still opens its own transaction. Unit is returned only after
        // setTransactionSuccessful, so an exception skips the commit and endTransaction rolls the
        // rows back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSurvey.insert(surveys);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The statement is acquired before the transaction starts and released only after endTransaction
  // in the finally block, so it returns to the cache even when the delete throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but this method discards it, so
      // callers cannot tell an empty table from a cleared one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Same acquire, transaction and release order as deleteAll, with the pinned filter built into
  // the SQL, so there is nothing to bind.
  @Override
  public void deleteAllUnPinnedSurveys() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUnPinnedSurveys.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUnPinnedSurveys.release(_stmt);
    }
  }

  // Suspending delete of one enumerator's rows. The statement is acquired and bound inside the
  // callable, so binding happens on Room's executor thread rather than the caller's.
  @Override
  public Object deleteAllSurveys(final String enumeratorId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSurveys.acquire();
        int _argIndex = 1;
        // A null enumeratorId binds NULL. Because enumeratorId=NULL is never true in SQL, that
        // call deletes nothing.
        if (enumeratorId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, enumeratorId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Unit is returned from inside the try, so the finally block still ends the transaction
          // and releases the statement before the coroutine resumes.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllSurveys.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes one survey for one enumerator. Both arguments are bound before the transaction opens,
  // and the statement goes back to the cache after the transaction ends.
  @Override
  public void deleteBySurveyId(final String surveyId, final String enumeratorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySurveyId.acquire();
    int _argIndex = 1;
    if (surveyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, surveyId);
    }
    // Index 2 is set explicitly rather than incremented, so each argument's position is fixed by
    // the SQL text.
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
      __preparedStmtOfDeleteBySurveyId.release(_stmt);
    }
  }

  // Builds the IN list at call time because its length depends on the input. For example, three
  // ids give DELETE FROM survey where _id in (?,?,?). It has no enumerator filter, so matching ids
  // are removed for every enumerator.
  @Override
  public void deleteSurveyId(final List<String> surveyId) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM survey where _id in (");
    // The list size decides the placeholder count. A null list throws NullPointerException here
    // before any SQL is built.
    final int _inputSize = surveyId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call instead of being kept in a SharedSQLiteStatement, because the
    // SQL text changes with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // _argIndex walks upward from 1 in list order to match the placeholders. A null element binds
    // NULL, which matches no _id inside IN.
    for (String _item : surveyId) {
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

  // Blocking read of every survey for one enumerator. The SQL has no ORDER BY, so row order is
  // whatever SQLite returns.
  @Override
  public List<Survey> getAll(final String enumeratorId) {
    final String _sql = "SELECT * from survey WHERE enumeratorId =? ";
    // Takes a pooled RoomSQLiteQuery sized for one argument. The finally block releases it
    // together with the cursor, so the pooled object is returned even if mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null gives enumeratorId = NULL, which is never true, so the result is an empty list
    // rather than an error.
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs on the calling thread and returns a live cursor. No cancellation signal is
    // passed, so the call cannot be interrupted once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query instead of once per row.
      // getColumnIndexOrThrow throws IllegalArgumentException if a named column is missing from
      // the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOf__v = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
      final int _cursorIndexOfIsMarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarked");
      final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_time");
      final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
      final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
      final int _cursorIndexOfPointOfInterestCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "point_of_interest_categories");
      final int _cursorIndexOfAudiosRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "audiosRequired");
      final int _cursorIndexOfWarningDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "warningDistance");
      final int _cursorIndexOfRestrictedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictedDistance");
      final int _cursorIndexOfMinSurveyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "minSurveyTime");
      final int _cursorIndexOfMaxSurveyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSurveyTime");
      final int _cursorIndexOfAllowedReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedReviews");
      final int _cursorIndexOfTodoTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "todoTasks");
      final int _cursorIndexOfAutofillWith = CursorUtil.getColumnIndexOrThrow(_cursor, "autofillWith");
      final int _cursorIndexOfSurveyConfigurations = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_configurations");
      final int _cursorIndexOfIsPinnedSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinnedSurvey");
      final int _cursorIndexOfAssociatedTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "associated_team_id");
      final int _cursorIndexOfAllowCreatingPOIs = CursorUtil.getColumnIndexOrThrow(_cursor, "allowCreatingPOIs");
      final int _cursorIndexOfAllowViewingNearbyPOIs = CursorUtil.getColumnIndexOrThrow(_cursor, "allowViewingNearbyPOIs");
      final int _cursorIndexOfIsForceAudioRecodingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isForceAudioRecodingEnabled");
      final int _cursorIndexOfPoiOffsetFromGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_offset_from_grid");
      // The initial capacity is the row count, so the list never has to grow while rows are added.
      // Zero rows give an empty list, never null.
      final List<Survey> _result = new ArrayList<Survey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Survey _item;
        // Each row gets a new Survey filled through setters. Every setter must receive the value
        // from its own column index, or fields will silently swap.
        _item = new Survey();
        final String _tmp;
        // The null check comes first so that a NULL column stays null instead of being read
        // through getString.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfId);
        }
        _item.set_id(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUser);
        }
        _item.setUser(_tmp_2);
        final boolean _tmp_3;
        final int _tmp_4;
        // isPublished is read with getInt and turned into a boolean with != 0. A stored 1 gives
        // true and 0 gives false.
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPublished);
        _tmp_3 = _tmp_4 != 0;
        _item.setPublished(_tmp_3);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfProjectId);
        }
        _item.setProject_id(_tmp_5);
        final Long _tmp_6;
        // Timestamps are read into a Long wrapper so NULL survives as null. fromTimestamp then
        // decides the Date for both null and non-null input.
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(__converters.fromTimestamp(_tmp_6));
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _item.setUpdatedAt(__converters.fromTimestamp(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOf__v)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOf__v);
        }
        _item.set__v(_tmp_8);
        final boolean _tmp_9;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsMarked);
        _tmp_9 = _tmp_10 != 0;
        _item.setMarked(_tmp_9);
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfStartDateTime);
        }
        _item.setStart_date_time(__converters.fromTimestamp(_tmp_11));
        final Long _tmp_12;
        if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getLong(_cursorIndexOfEndDateTime);
        }
        _item.setEnd_date_time(__converters.fromTimestamp(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfEnumeratorId);
        }
        _item.setEnumeratorId(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfPointOfInterestCategories)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfPointOfInterestCategories);
        }
        // The stored text is handed to stringToPoiCategoryCopy, the partner of the converter used
        // in bind. A NULL column passes null to that converter.
        _item.setPoint_of_interest_categories(__converters.stringToPoiCategoryCopy(_tmp_14));
        final boolean _tmp_15;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfAudiosRequired);
        _tmp_15 = _tmp_16 != 0;
        _item.setAudiosRequired(_tmp_15);
        final Integer _tmp_17;
        if (_cursor.isNull(_cursorIndexOfWarningDistance)) {
          _tmp_17 = null;
        } else {
          // getInt narrows the stored integer to a Java int. The isNull branch above keeps a
          // missing distance as null instead of 0.
          _tmp_17 = _cursor.getInt(_cursorIndexOfWarningDistance);
        }
        _item.setWarningDistance(_tmp_17);
        final Integer _tmp_18;
        if (_cursor.isNull(_cursorIndexOfRestrictedDistance)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getInt(_cursorIndexOfRestrictedDistance);
        }
        _item.setRestrictedDistance(_tmp_18);
        final Integer _tmp_19;
        if (_cursor.isNull(_cursorIndexOfMinSurveyTime)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getInt(_cursorIndexOfMinSurveyTime);
        }
        _item.setMinSurveyTime(_tmp_19);
        final Integer _tmp_20;
        if (_cursor.isNull(_cursorIndexOfMaxSurveyTime)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getInt(_cursorIndexOfMaxSurveyTime);
        }
        _item.setMaxSurveyTime(_tmp_20);
        final Integer _tmp_21;
        if (_cursor.isNull(_cursorIndexOfAllowedReviews)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getInt(_cursorIndexOfAllowedReviews);
        }
        _item.setAllowedReviews(_tmp_21);
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfTodoTasks)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfTodoTasks);
        }
        _item.setTodoTasks(_tmp_22);
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfAutofillWith)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfAutofillWith);
        }
        _item.setAutofillWith(_tmp_23);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfSurveyConfigurations)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfSurveyConfigurations);
        }
        // Configurations are rebuilt by stringToSurveyConfigurations from the text that
        // submissionResponseToString wrote.
        _item.setSurvey_configurations(__converters.stringToSurveyConfigurations(_tmp_24));
        final boolean _tmp_25;
        final int _tmp_26;
        _tmp_26 = _cursor.getInt(_cursorIndexOfIsPinnedSurvey);
        _tmp_25 = _tmp_26 != 0;
        _item.setPinnedSurvey(_tmp_25);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfAssociatedTeamId)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfAssociatedTeamId);
        }
        _item.setAssociated_team_id(_tmp_27);
        final boolean _tmp_28;
        final int _tmp_29;
        _tmp_29 = _cursor.getInt(_cursorIndexOfAllowCreatingPOIs);
        _tmp_28 = _tmp_29 != 0;
        _item.setAllowCreatingPOIs(_tmp_28);
        final boolean _tmp_30;
        final int _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfAllowViewingNearbyPOIs);
        _tmp_30 = _tmp_31 != 0;
        _item.setAllowViewingNearbyPOIs(_tmp_30);
        final boolean _tmp_32;
        final int _tmp_33;
        _tmp_33 = _cursor.getInt(_cursorIndexOfIsForceAudioRecodingEnabled);
        _tmp_32 = _tmp_33 != 0;
        _item.setForceAudioRecodingEnabled(_tmp_32);
        final double _tmp_34;
        // The offset is read with getDouble straight into a primitive, with no isNull branch,
        // which mirrors the always-bound double in bind.
        _tmp_34 = _cursor.getDouble(_cursorIndexOfPoiOffsetFromGrid);
        _item.setPoi_offset_from_grid(_tmp_34);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released. Both happen whether mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as getAll, but the rows are sorted newest first and the read is deferred.
  // Maybe.fromCallable runs the query on the thread that subscribes, and does so again for each
  // subscription. The list is never null, so the Maybe always succeeds, with an empty list when no
  // rows match.
  @Override
  public Maybe<List<Survey>> getAllSurveys(final String enumeratorId) {
    // SQLite sorts NULL as the smallest value, so with DESC the rows that have no createdAt come
    // last.
    final String _sql = "SELECT * from survey WHERE enumeratorId =? order by createdAt DESC";
    // The arguments are bound now, outside the callable, so every later subscription reruns the
    // same query with the same enumeratorId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    return Maybe.fromCallable(new Callable<List<Survey>>() {
      @Override
      public List<Survey> call() throws Exception {
        // Each call gets its own cursor, so two subscriptions running together do not share cursor
        // position.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOf__v = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
          final int _cursorIndexOfIsMarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarked");
          final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_time");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfPointOfInterestCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "point_of_interest_categories");
          final int _cursorIndexOfAudiosRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "audiosRequired");
          final int _cursorIndexOfWarningDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "warningDistance");
          final int _cursorIndexOfRestrictedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictedDistance");
          final int _cursorIndexOfMinSurveyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "minSurveyTime");
          final int _cursorIndexOfMaxSurveyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSurveyTime");
          final int _cursorIndexOfAllowedReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedReviews");
          final int _cursorIndexOfTodoTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "todoTasks");
          final int _cursorIndexOfAutofillWith = CursorUtil.getColumnIndexOrThrow(_cursor, "autofillWith");
          final int _cursorIndexOfSurveyConfigurations = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_configurations");
          final int _cursorIndexOfIsPinnedSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinnedSurvey");
          final int _cursorIndexOfAssociatedTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "associated_team_id");
          final int _cursorIndexOfAllowCreatingPOIs = CursorUtil.getColumnIndexOrThrow(_cursor, "allowCreatingPOIs");
          final int _cursorIndexOfAllowViewingNearbyPOIs = CursorUtil.getColumnIndexOrThrow(_cursor, "allowViewingNearbyPOIs");
          final int _cursorIndexOfIsForceAudioRecodingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isForceAudioRecodingEnabled");
          final int _cursorIndexOfPoiOffsetFromGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_offset_from_grid");
          // Rows are copied out eagerly into the list, so the cursor can be closed before the
          // Maybe emits.
          final List<Survey> _result = new ArrayList<Survey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Survey _item;
            _item = new Survey();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _item.set_id(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUser);
            }
            _item.setUser(_tmp_2);
            final boolean _tmp_3;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPublished);
            _tmp_3 = _tmp_4 != 0;
            _item.setPublished(_tmp_3);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfProjectId);
            }
            _item.setProject_id(_tmp_5);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(__converters.fromTimestamp(_tmp_6));
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(__converters.fromTimestamp(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOf__v)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOf__v);
            }
            _item.set__v(_tmp_8);
            final boolean _tmp_9;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsMarked);
            _tmp_9 = _tmp_10 != 0;
            _item.setMarked(_tmp_9);
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfStartDateTime);
            }
            _item.setStart_date_time(__converters.fromTimestamp(_tmp_11));
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfEndDateTime);
            }
            _item.setEnd_date_time(__converters.fromTimestamp(_tmp_12));
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            _item.setEnumeratorId(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfPointOfInterestCategories)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfPointOfInterestCategories);
            }
            _item.setPoint_of_interest_categories(__converters.stringToPoiCategoryCopy(_tmp_14));
            final boolean _tmp_15;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfAudiosRequired);
            _tmp_15 = _tmp_16 != 0;
            _item.setAudiosRequired(_tmp_15);
            final Integer _tmp_17;
            if (_cursor.isNull(_cursorIndexOfWarningDistance)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfWarningDistance);
            }
            _item.setWarningDistance(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfRestrictedDistance)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfRestrictedDistance);
            }
            _item.setRestrictedDistance(_tmp_18);
            final Integer _tmp_19;
            if (_cursor.isNull(_cursorIndexOfMinSurveyTime)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfMinSurveyTime);
            }
            _item.setMinSurveyTime(_tmp_19);
            final Integer _tmp_20;
            if (_cursor.isNull(_cursorIndexOfMaxSurveyTime)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getInt(_cursorIndexOfMaxSurveyTime);
            }
            _item.setMaxSurveyTime(_tmp_20);
            final Integer _tmp_21;
            if (_cursor.isNull(_cursorIndexOfAllowedReviews)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getInt(_cursorIndexOfAllowedReviews);
            }
            _item.setAllowedReviews(_tmp_21);
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfTodoTasks)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfTodoTasks);
            }
            _item.setTodoTasks(_tmp_22);
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfAutofillWith)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfAutofillWith);
            }
            _item.setAutofillWith(_tmp_23);
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfSurveyConfigurations)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfSurveyConfigurations);
            }
            _item.setSurvey_configurations(__converters.stringToSurveyConfigurations(_tmp_24));
            final boolean _tmp_25;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfIsPinnedSurvey);
            _tmp_25 = _tmp_26 != 0;
            _item.setPinnedSurvey(_tmp_25);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfAssociatedTeamId)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfAssociatedTeamId);
            }
            _item.setAssociated_team_id(_tmp_27);
            final boolean _tmp_28;
            final int _tmp_29;
            _tmp_29 = _cursor.getInt(_cursorIndexOfAllowCreatingPOIs);
            _tmp_28 = _tmp_29 != 0;
            _item.setAllowCreatingPOIs(_tmp_28);
            final boolean _tmp_30;
            final int _tmp_31;
            _tmp_31 = _cursor.getInt(_cursorIndexOfAllowViewingNearbyPOIs);
            _tmp_30 = _tmp_31 != 0;
            _item.setAllowViewingNearbyPOIs(_tmp_30);
            final boolean _tmp_32;
            final int _tmp_33;
            _tmp_33 = _cursor.getInt(_cursorIndexOfIsForceAudioRecodingEnabled);
            _tmp_32 = _tmp_33 != 0;
            _item.setForceAudioRecodingEnabled(_tmp_32);
            final double _tmp_34;
            _tmp_34 = _cursor.getDouble(_cursorIndexOfPoiOffsetFromGrid);
            _item.setPoi_offset_from_grid(_tmp_34);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object must outlive this call because a
          // later subscription reuses it.
          _cursor.close();
        }
      }

      // finalize returns the pooled query when the callable object is garbage collected, since no
      // single subscription knows whether it is the last one.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Single that succeeds with the first row matching both ids, or fails with
  // EmptyResultSetException when none match. The exception message carries the SQL text, not the
  // bound values.
  @Override
  public Single<Survey> getSurvey(final String surveyId, final String enumeratorId) {
    final String _sql = "SELECT * from survey WHERE _id = ? AND enumeratorId  = ?";
    // Sized for two arguments. Index 1 is the survey id and index 2 is the enumerator id, in the
    // same order as the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyId);
    }
    _argIndex = 2;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    // RxRoom.createSingle runs the callable when the Single is subscribed and delivers a thrown
    // EmptyResultSetException as the Single's error.
    return RxRoom.createSingle(new Callable<Survey>() {
      @Override
      public Survey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOf__v = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
          final int _cursorIndexOfIsMarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarked");
          final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_time");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfPointOfInterestCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "point_of_interest_categories");
          final int _cursorIndexOfAudiosRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "audiosRequired");
          final int _cursorIndexOfWarningDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "warningDistance");
          final int _cursorIndexOfRestrictedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictedDistance");
          final int _cursorIndexOfMinSurveyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "minSurveyTime");
          final int _cursorIndexOfMaxSurveyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSurveyTime");
          final int _cursorIndexOfAllowedReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedReviews");
          final int _cursorIndexOfTodoTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "todoTasks");
          final int _cursorIndexOfAutofillWith = CursorUtil.getColumnIndexOrThrow(_cursor, "autofillWith");
          final int _cursorIndexOfSurveyConfigurations = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_configurations");
          final int _cursorIndexOfIsPinnedSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinnedSurvey");
          final int _cursorIndexOfAssociatedTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "associated_team_id");
          final int _cursorIndexOfAllowCreatingPOIs = CursorUtil.getColumnIndexOrThrow(_cursor, "allowCreatingPOIs");
          final int _cursorIndexOfAllowViewingNearbyPOIs = CursorUtil.getColumnIndexOrThrow(_cursor, "allowViewingNearbyPOIs");
          final int _cursorIndexOfIsForceAudioRecodingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isForceAudioRecodingEnabled");
          final int _cursorIndexOfPoiOffsetFromGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_offset_from_grid");
          final Survey _result;
          // moveToFirst maps at most one row. Any further matching rows are skipped.
          if(_cursor.moveToFirst()) {
            _result = new Survey();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _result.set_id(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUser);
            }
            _result.setUser(_tmp_2);
            final boolean _tmp_3;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPublished);
            _tmp_3 = _tmp_4 != 0;
            _result.setPublished(_tmp_3);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfProjectId);
            }
            _result.setProject_id(_tmp_5);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _result.setCreatedAt(__converters.fromTimestamp(_tmp_6));
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _result.setUpdatedAt(__converters.fromTimestamp(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOf__v)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOf__v);
            }
            _result.set__v(_tmp_8);
            final boolean _tmp_9;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsMarked);
            _tmp_9 = _tmp_10 != 0;
            _result.setMarked(_tmp_9);
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfStartDateTime);
            }
            _result.setStart_date_time(__converters.fromTimestamp(_tmp_11));
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfEndDateTime);
            }
            _result.setEnd_date_time(__converters.fromTimestamp(_tmp_12));
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            _result.setEnumeratorId(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfPointOfInterestCategories)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfPointOfInterestCategories);
            }
            _result.setPoint_of_interest_categories(__converters.stringToPoiCategoryCopy(_tmp_14));
            final boolean _tmp_15;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfAudiosRequired);
            _tmp_15 = _tmp_16 != 0;
            _result.setAudiosRequired(_tmp_15);
            final Integer _tmp_17;
            if (_cursor.isNull(_cursorIndexOfWarningDistance)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfWarningDistance);
            }
            _result.setWarningDistance(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfRestrictedDistance)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfRestrictedDistance);
            }
            _result.setRestrictedDistance(_tmp_18);
            final Integer _tmp_19;
            if (_cursor.isNull(_cursorIndexOfMinSurveyTime)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfMinSurveyTime);
            }
            _result.setMinSurveyTime(_tmp_19);
            final Integer _tmp_20;
            if (_cursor.isNull(_cursorIndexOfMaxSurveyTime)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getInt(_cursorIndexOfMaxSurveyTime);
            }
            _result.setMaxSurveyTime(_tmp_20);
            final Integer _tmp_21;
            if (_cursor.isNull(_cursorIndexOfAllowedReviews)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getInt(_cursorIndexOfAllowedReviews);
            }
            _result.setAllowedReviews(_tmp_21);
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfTodoTasks)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfTodoTasks);
            }
            _result.setTodoTasks(_tmp_22);
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfAutofillWith)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfAutofillWith);
            }
            _result.setAutofillWith(_tmp_23);
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfSurveyConfigurations)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfSurveyConfigurations);
            }
            _result.setSurvey_configurations(__converters.stringToSurveyConfigurations(_tmp_24));
            final boolean _tmp_25;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfIsPinnedSurvey);
            _tmp_25 = _tmp_26 != 0;
            _result.setPinnedSurvey(_tmp_25);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfAssociatedTeamId)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfAssociatedTeamId);
            }
            _result.setAssociated_team_id(_tmp_27);
            final boolean _tmp_28;
            final int _tmp_29;
            _tmp_29 = _cursor.getInt(_cursorIndexOfAllowCreatingPOIs);
            _tmp_28 = _tmp_29 != 0;
            _result.setAllowCreatingPOIs(_tmp_28);
            final boolean _tmp_30;
            final int _tmp_31;
            _tmp_31 = _cursor.getInt(_cursorIndexOfAllowViewingNearbyPOIs);
            _tmp_30 = _tmp_31 != 0;
            _result.setAllowViewingNearbyPOIs(_tmp_30);
            final boolean _tmp_32;
            final int _tmp_33;
            _tmp_33 = _cursor.getInt(_cursorIndexOfIsForceAudioRecodingEnabled);
            _tmp_32 = _tmp_33 != 0;
            _result.setForceAudioRecodingEnabled(_tmp_32);
            final double _tmp_34;
            _tmp_34 = _cursor.getDouble(_cursorIndexOfPoiOffsetFromGrid);
            _result.setPoi_offset_from_grid(_tmp_34);
          } else {
            // A null result here means the cursor had no row at all.
            _result = null;
          }
          // Turning the missing row into an exception keeps null out of the Single, because RxJava
          // does not allow a Single to emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on both the success path and the exception path. The query itself
          // is released later by finalize.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the pinned survey of one enumerator as a Single. There is no ORDER BY, so if more than
  // one row has isPinnedSurvey 1, the row returned is whichever SQLite yields first.
  @Override
  public Single<Survey> getPinnedSurvey(final String enumeratorId) {
    // The flag is compared with 1, the value bind writes for true. Any other non-zero value a
    // reader would treat as true is not matched here.
    final String _sql = "SELECT * from survey WHERE isPinnedSurvey == 1 AND enumeratorId  = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    return RxRoom.createSingle(new Callable<Survey>() {
      @Override
      public Survey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOf__v = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
          final int _cursorIndexOfIsMarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarked");
          final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_time");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfPointOfInterestCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "point_of_interest_categories");
          final int _cursorIndexOfAudiosRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "audiosRequired");
          final int _cursorIndexOfWarningDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "warningDistance");
          final int _cursorIndexOfRestrictedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictedDistance");
          final int _cursorIndexOfMinSurveyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "minSurveyTime");
          final int _cursorIndexOfMaxSurveyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSurveyTime");
          final int _cursorIndexOfAllowedReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedReviews");
          final int _cursorIndexOfTodoTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "todoTasks");
          final int _cursorIndexOfAutofillWith = CursorUtil.getColumnIndexOrThrow(_cursor, "autofillWith");
          final int _cursorIndexOfSurveyConfigurations = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_configurations");
          final int _cursorIndexOfIsPinnedSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinnedSurvey");
          final int _cursorIndexOfAssociatedTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "associated_team_id");
          final int _cursorIndexOfAllowCreatingPOIs = CursorUtil.getColumnIndexOrThrow(_cursor, "allowCreatingPOIs");
          final int _cursorIndexOfAllowViewingNearbyPOIs = CursorUtil.getColumnIndexOrThrow(_cursor, "allowViewingNearbyPOIs");
          final int _cursorIndexOfIsForceAudioRecodingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isForceAudioRecodingEnabled");
          final int _cursorIndexOfPoiOffsetFromGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_offset_from_grid");
          final Survey _result;
          // An enumerator with no pinned survey leads to the else branch and then to
          // EmptyResultSetException, so callers must handle the error case as "nothing pinned".
          if(_cursor.moveToFirst()) {
            _result = new Survey();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _result.set_id(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUser);
            }
            _result.setUser(_tmp_2);
            final boolean _tmp_3;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPublished);
            _tmp_3 = _tmp_4 != 0;
            _result.setPublished(_tmp_3);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfProjectId);
            }
            _result.setProject_id(_tmp_5);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _result.setCreatedAt(__converters.fromTimestamp(_tmp_6));
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _result.setUpdatedAt(__converters.fromTimestamp(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOf__v)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOf__v);
            }
            _result.set__v(_tmp_8);
            final boolean _tmp_9;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsMarked);
            _tmp_9 = _tmp_10 != 0;
            _result.setMarked(_tmp_9);
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfStartDateTime);
            }
            _result.setStart_date_time(__converters.fromTimestamp(_tmp_11));
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfEndDateTime);
            }
            _result.setEnd_date_time(__converters.fromTimestamp(_tmp_12));
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            _result.setEnumeratorId(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfPointOfInterestCategories)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfPointOfInterestCategories);
            }
            _result.setPoint_of_interest_categories(__converters.stringToPoiCategoryCopy(_tmp_14));
            final boolean _tmp_15;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfAudiosRequired);
            _tmp_15 = _tmp_16 != 0;
            _result.setAudiosRequired(_tmp_15);
            final Integer _tmp_17;
            if (_cursor.isNull(_cursorIndexOfWarningDistance)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfWarningDistance);
            }
            _result.setWarningDistance(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfRestrictedDistance)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfRestrictedDistance);
            }
            _result.setRestrictedDistance(_tmp_18);
            final Integer _tmp_19;
            if (_cursor.isNull(_cursorIndexOfMinSurveyTime)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfMinSurveyTime);
            }
            _result.setMinSurveyTime(_tmp_19);
            final Integer _tmp_20;
            if (_cursor.isNull(_cursorIndexOfMaxSurveyTime)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getInt(_cursorIndexOfMaxSurveyTime);
            }
            _result.setMaxSurveyTime(_tmp_20);
            final Integer _tmp_21;
            if (_cursor.isNull(_cursorIndexOfAllowedReviews)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getInt(_cursorIndexOfAllowedReviews);
            }
            _result.setAllowedReviews(_tmp_21);
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfTodoTasks)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfTodoTasks);
            }
            _result.setTodoTasks(_tmp_22);
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfAutofillWith)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfAutofillWith);
            }
            _result.setAutofillWith(_tmp_23);
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfSurveyConfigurations)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfSurveyConfigurations);
            }
            _result.setSurvey_configurations(__converters.stringToSurveyConfigurations(_tmp_24));
            final boolean _tmp_25;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfIsPinnedSurvey);
            _tmp_25 = _tmp_26 != 0;
            _result.setPinnedSurvey(_tmp_25);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfAssociatedTeamId)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfAssociatedTeamId);
            }
            _result.setAssociated_team_id(_tmp_27);
            final boolean _tmp_28;
            final int _tmp_29;
            _tmp_29 = _cursor.getInt(_cursorIndexOfAllowCreatingPOIs);
            _tmp_28 = _tmp_29 != 0;
            _result.setAllowCreatingPOIs(_tmp_28);
            final boolean _tmp_30;
            final int _tmp_31;
            _tmp_31 = _cursor.getInt(_cursorIndexOfAllowViewingNearbyPOIs);
            _tmp_30 = _tmp_31 != 0;
            _result.setAllowViewingNearbyPOIs(_tmp_30);
            final boolean _tmp_32;
            final int _tmp_33;
            _tmp_33 = _cursor.getInt(_cursorIndexOfIsForceAudioRecodingEnabled);
            _tmp_32 = _tmp_33 != 0;
            _result.setForceAudioRecodingEnabled(_tmp_32);
            final double _tmp_34;
            _tmp_34 = _cursor.getDouble(_cursorIndexOfPoiOffsetFromGrid);
            _result.setPoi_offset_from_grid(_tmp_34);
          } else {
            _result = null;
          }
          // The message built here includes the query text for the pinned lookup, which helps tell
          // this failure apart from getSurvey's.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Like getSurvey, the pooled query is held for every subscription and released only when the
      // callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a paging factory instead of rows. Each create() builds a LimitOffsetDataSource over
  // the same bound query, which counts the rows, loads pages by adding LIMIT and OFFSET, and
  // invalidates itself when the survey table changes so the pager asks for a fresh source.
  @Override
  public DataSource.Factory<Integer, Survey> getSurveys(final String enumeratorId) {
    // Pinned rows (1) come before unpinned rows (0), then newest createdAt first. For example, an
    // older pinned survey still comes before a newer unpinned one.
    final String _sql = "SELECT * from survey WHERE enumeratorId =? order by isPinnedSurvey DESC, createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // All data sources made by this factory share the one query bound here, so the enumeratorId is
    // fixed for the factory's lifetime.
    int _argIndex = 1;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    return new DataSource.Factory<Integer, Survey>() {
      @Override
      public LimitOffsetDataSource<Survey> create() {
        // The table name survey is what the data source watches for invalidation. The false
        // argument means page loads are not wrapped in a transaction, so the count and a page may
        // see different table states.
        return new LimitOffsetDataSource<Survey>(__db, _statement, false, "survey") {
      @Override
      public List<Survey> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(cursor, "user");
        final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(cursor, "project_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
        final int _cursorIndexOf__v = CursorUtil.getColumnIndexOrThrow(cursor, "__v");
        final int _cursorIndexOfIsMarked = CursorUtil.getColumnIndexOrThrow(cursor, "isMarked");
        final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "start_date_time");
        final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "end_date_time");
        final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(cursor, "enumeratorId");
        final int _cursorIndexOfPointOfInterestCategories = CursorUtil.getColumnIndexOrThrow(cursor, "point_of_interest_categories");
        final int _cursorIndexOfAudiosRequired = CursorUtil.getColumnIndexOrThrow(cursor, "audiosRequired");
        final int _cursorIndexOfWarningDistance = CursorUtil.getColumnIndexOrThrow(cursor, "warningDistance");
        final int _cursorIndexOfRestrictedDistance = CursorUtil.getColumnIndexOrThrow(cursor, "restrictedDistance");
        final int _cursorIndexOfMinSurveyTime = CursorUtil.getColumnIndexOrThrow(cursor, "minSurveyTime");
        final int _cursorIndexOfMaxSurveyTime = CursorUtil.getColumnIndexOrThrow(cursor, "maxSurveyTime");
        final int _cursorIndexOfAllowedReviews = CursorUtil.getColumnIndexOrThrow(cursor, "allowedReviews");
        final int _cursorIndexOfTodoTasks = CursorUtil.getColumnIndexOrThrow(cursor, "todoTasks");
        final int _cursorIndexOfAutofillWith = CursorUtil.getColumnIndexOrThrow(cursor, "autofillWith");
        final int _cursorIndexOfSurveyConfigurations = CursorUtil.getColumnIndexOrThrow(cursor, "survey_configurations");
        final int _cursorIndexOfIsPinnedSurvey = CursorUtil.getColumnIndexOrThrow(cursor, "isPinnedSurvey");
        final int _cursorIndexOfAssociatedTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "associated_team_id");
        final int _cursorIndexOfAllowCreatingPOIs = CursorUtil.getColumnIndexOrThrow(cursor, "allowCreatingPOIs");
        final int _cursorIndexOfAllowViewingNearbyPOIs = CursorUtil.getColumnIndexOrThrow(cursor, "allowViewingNearbyPOIs");
        final int _cursorIndexOfIsForceAudioRecodingEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isForceAudioRecodingEnabled");
        final int _cursorIndexOfPoiOffsetFromGrid = CursorUtil.getColumnIndexOrThrow(cursor, "poi_offset_from_grid");
        // The page list is sized to this page's row count, not the whole result, because the
        // cursor holds only the LIMIT and OFFSET slice.
        final List<Survey> _result = new ArrayList<Survey>(cursor.getCount());
        while(cursor.moveToNext()) {
          final Survey _item;
          _item = new Survey();
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfId);
          }
          _item.set_id(_tmp);
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmp_1);
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfUser)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfUser);
          }
          _item.setUser(_tmp_2);
          final boolean _tmp_3;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfIsPublished);
          _tmp_3 = _tmp_4 != 0;
          _item.setPublished(_tmp_3);
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfProjectId)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfProjectId);
          }
          _item.setProject_id(_tmp_5);
          final Long _tmp_6;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _item.setCreatedAt(__converters.fromTimestamp(_tmp_6));
          final Long _tmp_7;
          if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _item.setUpdatedAt(__converters.fromTimestamp(_tmp_7));
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOf__v)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOf__v);
          }
          _item.set__v(_tmp_8);
          final boolean _tmp_9;
          final int _tmp_10;
          _tmp_10 = cursor.getInt(_cursorIndexOfIsMarked);
          _tmp_9 = _tmp_10 != 0;
          _item.setMarked(_tmp_9);
          final Long _tmp_11;
          if (cursor.isNull(_cursorIndexOfStartDateTime)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = cursor.getLong(_cursorIndexOfStartDateTime);
          }
          _item.setStart_date_time(__converters.fromTimestamp(_tmp_11));
          final Long _tmp_12;
          if (cursor.isNull(_cursorIndexOfEndDateTime)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = cursor.getLong(_cursorIndexOfEndDateTime);
          }
          _item.setEnd_date_time(__converters.fromTimestamp(_tmp_12));
          final String _tmp_13;
          if (cursor.isNull(_cursorIndexOfEnumeratorId)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = cursor.getString(_cursorIndexOfEnumeratorId);
          }
          _item.setEnumeratorId(_tmp_13);
          final String _tmp_14;
          if (cursor.isNull(_cursorIndexOfPointOfInterestCategories)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = cursor.getString(_cursorIndexOfPointOfInterestCategories);
          }
          _item.setPoint_of_interest_categories(__converters.stringToPoiCategoryCopy(_tmp_14));
          final boolean _tmp_15;
          final int _tmp_16;
          _tmp_16 = cursor.getInt(_cursorIndexOfAudiosRequired);
          _tmp_15 = _tmp_16 != 0;
          _item.setAudiosRequired(_tmp_15);
          final Integer _tmp_17;
          if (cursor.isNull(_cursorIndexOfWarningDistance)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = cursor.getInt(_cursorIndexOfWarningDistance);
          }
          _item.setWarningDistance(_tmp_17);
          final Integer _tmp_18;
          if (cursor.isNull(_cursorIndexOfRestrictedDistance)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = cursor.getInt(_cursorIndexOfRestrictedDistance);
          }
          _item.setRestrictedDistance(_tmp_18);
          final Integer _tmp_19;
          if (cursor.isNull(_cursorIndexOfMinSurveyTime)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = cursor.getInt(_cursorIndexOfMinSurveyTime);
          }
          _item.setMinSurveyTime(_tmp_19);
          final Integer _tmp_20;
          if (cursor.isNull(_cursorIndexOfMaxSurveyTime)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = cursor.getInt(_cursorIndexOfMaxSurveyTime);
          }
          _item.setMaxSurveyTime(_tmp_20);
          final Integer _tmp_21;
          if (cursor.isNull(_cursorIndexOfAllowedReviews)) {
            _tmp_21 = null;
          } else {
            _tmp_21 = cursor.getInt(_cursorIndexOfAllowedReviews);
          }
          _item.setAllowedReviews(_tmp_21);
          final String _tmp_22;
          if (cursor.isNull(_cursorIndexOfTodoTasks)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = cursor.getString(_cursorIndexOfTodoTasks);
          }
          _item.setTodoTasks(_tmp_22);
          final String _tmp_23;
          if (cursor.isNull(_cursorIndexOfAutofillWith)) {
            _tmp_23 = null;
          } else {
            _tmp_23 = cursor.getString(_cursorIndexOfAutofillWith);
          }
          _item.setAutofillWith(_tmp_23);
          final String _tmp_24;
          if (cursor.isNull(_cursorIndexOfSurveyConfigurations)) {
            _tmp_24 = null;
          } else {
            _tmp_24 = cursor.getString(_cursorIndexOfSurveyConfigurations);
          }
          _item.setSurvey_configurations(__converters.stringToSurveyConfigurations(_tmp_24));
          final boolean _tmp_25;
          final int _tmp_26;
          // isPinnedSurvey is read back as a boolean here as well, so the field that drives the
          // sort order is also present on each loaded item.
          _tmp_26 = cursor.getInt(_cursorIndexOfIsPinnedSurvey);
          _tmp_25 = _tmp_26 != 0;
          _item.setPinnedSurvey(_tmp_25);
          final String _tmp_27;
          if (cursor.isNull(_cursorIndexOfAssociatedTeamId)) {
            _tmp_27 = null;
          } else {
            _tmp_27 = cursor.getString(_cursorIndexOfAssociatedTeamId);
          }
          _item.setAssociated_team_id(_tmp_27);
          final boolean _tmp_28;
          final int _tmp_29;
          _tmp_29 = cursor.getInt(_cursorIndexOfAllowCreatingPOIs);
          _tmp_28 = _tmp_29 != 0;
          _item.setAllowCreatingPOIs(_tmp_28);
          final boolean _tmp_30;
          final int _tmp_31;
          _tmp_31 = cursor.getInt(_cursorIndexOfAllowViewingNearbyPOIs);
          _tmp_30 = _tmp_31 != 0;
          _item.setAllowViewingNearbyPOIs(_tmp_30);
          final boolean _tmp_32;
          final int _tmp_33;
          _tmp_33 = cursor.getInt(_cursorIndexOfIsForceAudioRecodingEnabled);
          _tmp_32 = _tmp_33 != 0;
          _item.setForceAudioRecodingEnabled(_tmp_32);
          final double _tmp_34;
          _tmp_34 = cursor.getDouble(_cursorIndexOfPoiOffsetFromGrid);
          _item.setPoi_offset_from_grid(_tmp_34);
          _result.add(_item);
        }
        // Returned rows keep the SQL order, and the paging library relies on that order to place
        // items by position.
        return _result;
      }
    };
      }
    };
  }

  // Reports through the continuation whether an enumerator has no rows. The SQL compares the count
  // with 0, so 0 rows give 1 and so true, while 3 rows give 3 == 0, which is 0 and so false.
  @Override
  public Object isEmptySurveyData(final String enumeratorId,
      Continuation<? super Boolean> continuation) {
    // A subquery COUNT always yields a number, and the outer SELECT has no FROM, so the result is
    // exactly one row holding 0 or 1.
    final String _sql = "SELECT (SELECT COUNT(*) FROM survey WHERE enumeratorId =?) == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (enumeratorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumeratorId);
    }
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false because this is a single read with nothing to commit.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is the one computed value. The null and no-row branches give a null
            // Boolean, but the SQL above always produces a number.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Rx readers, the query is released right after its one run, because this
          // call executes only once.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Changes the autofillWith value of one survey for one enumerator. A null autofillWith binds
  // NULL and clears the column, while a null id or enumerator matches no row and changes nothing.
  @Override
  public void updateAutoFillWith(final String autofillWith, final String surveyId,
      final String enumeratorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAutoFillWith.acquire();
    int _argIndex = 1;
    if (autofillWith == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, autofillWith);
    }
    _argIndex = 2;
    if (surveyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, surveyId);
    }
    _argIndex = 3;
    if (enumeratorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, enumeratorId);
    }
    // The transaction opens only after all three arguments are bound, so a binding failure never
    // leaves a transaction open.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAutoFillWith.release(_stmt);
    }
  }

  // Sets a new project_id on all of the enumerator's surveys in one UPDATE. A null projectId
  // clears the column on every one of those rows.
  @Override
  public void updateProjectId(final String projectId, final String enumeratorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProjectId.acquire();
    int _argIndex = 1;
    if (projectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectId);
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
      __preparedStmtOfUpdateProjectId.release(_stmt);
    }
  }

  // Sets the pin flag of one survey for one enumerator. Other rows keep their current flag, so any
  // unpinning of another survey has to be done by a separate call.
  @Override
  public void updateSurveyPinnedState(final String surveyId, final boolean isPinned,
      final String enumeratorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSurveyPinnedState.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The boolean becomes 1 or 0 to match the storage used by bind and the == 1 filter in
    // getPinnedSurvey.
    _tmp = isPinned ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (surveyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, surveyId);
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
      // The statement is released after endTransaction, in the same order as the other shared
      // statements, so it returns to the cache even on failure.
      __preparedStmtOfUpdateSurveyPinnedState.release(_stmt);
    }
  }

  // Returns an empty list, meaning no converter has to be supplied from outside. This class builds
  // its own Converters in the __converters field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
