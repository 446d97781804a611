/*
 * Stores and reads PoiCategory rows through one RoomDatabase. The constructor builds reusable
 * statement holders once. Each write method then runs one statement, or a delegated sequence,
 * inside a database transaction that commits only once setTransactionSuccessful is reached.
 * bindPoiCategory fixes the column order that both insert adapters and the first three slots of
 * the update share. getAll is the only read; it returns a Maybe that runs its query when
 * subscribed, not when called.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.PoiCategory;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data-access object for the PoiCategory table, keyed by _id and surveyId together. Single inserts
 * replace; list inserts abort on a duplicate key, so callers clear the survey's rows first.
 */
public final class PoiCategoryDAO_Impl implements PoiCategoryDAO {
  /**
   * Database that every statement and transaction here goes through; every adapter built in the
   * constructor holds it too.
   */
  public final RoomDatabase __db;

  /**
   * Backs the single-row insert: OR REPLACE overwrites a row with the same key instead of failing.
   */
  public final EntityInsertionAdapter<PoiCategory> __insertionAdapterOfPoiCategory;

  /**
   * Backs the list insert: OR ABORT makes a key clash throw, and because the list insert runs in
   * one transaction, no element of that list is committed.
   */
  public final EntityInsertionAdapter<PoiCategory> __insertionAdapterOfPoiCategory_1;

  /**
   * Backs both update overloads; its WHERE clause matches on the same two columns that
   * bindPoiCategory writes into slots 1 and 3.
   */
  public final EntityDeletionOrUpdateAdapter<PoiCategory> __updateAdapterOfPoiCategory;

  /**
   * Compiled once, then handed out by acquire and returned by release, so repeated deletes reuse
   * the same statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteBySurveyId;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PoiCategoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPoiCategory = new EntityInsertionAdapter<PoiCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PoiCategory` (`_id`,`title`,`surveyId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PoiCategory value) {
        bindPoiCategory(stmt, value);
      }
    };
    this.__insertionAdapterOfPoiCategory_1 = new EntityInsertionAdapter<PoiCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `PoiCategory` (`_id`,`title`,`surveyId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PoiCategory value) {
        bindPoiCategory(stmt, value);
      }
    };
    this.__updateAdapterOfPoiCategory = new EntityDeletionOrUpdateAdapter<PoiCategory>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites _id and surveyId with the same values the WHERE clause matches on, so an
        // update only changes title. A row whose key is not stored is left alone, and nothing is
        // inserted.
        return "UPDATE OR ABORT `PoiCategory` SET `_id` = ?,`title` = ?,`surveyId` = ? WHERE `_id` = ? AND `surveyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PoiCategory value) {
        // Slots 1 to 3 come from the shared binder; slots 4 and 5 repeat _id and surveyId for the
        // WHERE clause. Example: PoiCategory("c1","Shops","s9") binds c1, Shops, s9, c1, s9.
        bindPoiCategory(stmt, value);
        if (value.get_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.get_id());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSurveyId());
        }
      }
    };
    this.__preparedStmtOfDeleteBySurveyId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PoiCategory WHERE surveyId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PoiCategory";
        return _query;
      }
    };
  }

  /**
   * Reports no type converters, since every PoiCategory column is a plain string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Binds the three columns at indexes 1 to 3, in table order.
  static void bindPoiCategory(SupportSQLiteStatement stmt, PoiCategory value) {
    // A null field binds SQL NULL, not the text "null"; title and surveyId below follow the same
    // pattern.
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
    if (value.getSurveyId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getSurveyId());
    }
  }

  @Override
  public long insert(PoiCategory poi) {
    // Room rejects this blocking call with an exception when it is made from within a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid that SQLite gives the written row.
      long _result = __insertionAdapterOfPoiCategory.insertAndReturnId(poi);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even when the insert throws; without the success mark above, endTransaction rolls the
      // write back.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<PoiCategory> pois) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in turn on one statement; a duplicate key throws here
      // and rolls back every earlier element too.
      __insertionAdapterOfPoiCategory_1.insert(pois);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PoiCategory poi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so an update that matches no row passes
      // silently.
      __updateAdapterOfPoiCategory.handle(poi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<PoiCategory> pois) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated in turn, and all of them commit together or not at all.
      __updateAdapterOfPoiCategory.handleMultiple(pois);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAfterDelete(String surveyId, List<PoiCategory> pois) {
    // Whatever the interface's default body calls on this object runs inside this one transaction,
    // so an exception part way through rolls back every step it took.
    __db.beginTransaction();
    try {
      PoiCategoryDAO.DefaultImpls.insertAfterDelete(this, surveyId, pois);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAndDelete(List<String> surveyId, List<PoiCategory> pois) {
    __db.beginTransaction();
    try {
      // Same single-transaction wrapping as insertAfterDelete, here given a list of survey ids.
      PoiCategoryDAO.DefaultImpls.insertAndDelete(this, surveyId, pois);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBySurveyId(String surId) {
    __db.assertNotSuspendingTransaction();
    // acquire reuses the compiled DELETE when it is free; the release in the finally hands it back
    // for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySurveyId.acquire();
    // A null surId binds NULL, and surveyId = NULL is never true in SQL, so nothing is deleted.
    if (surId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, surId);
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

  @Override
  public void deleteByIdsList(List<String> idsList) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The ids are matched against surveyId. For ["s1","s2"] the SQL is DELETE FROM PoiCategory
    // WHERE surveyId IN (?,?), with s1 at index 1 and s2 at index 2.
    _stringBuilder.append("DELETE FROM PoiCategory WHERE surveyId IN (");
    // A null list throws NullPointerException here, before any SQL runs.
    final int _inputSize = idsList.size();
    // An empty list gives IN (), which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the placeholder count depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : idsList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Removes every PoiCategory row, for all surveys.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
  public Maybe<List<PoiCategory>> getAll(String surveyId) {
    final String _sql = "SELECT * from PoiCategory where surveyId=?";
    // Bound here, at call time, so the surveyId value stays fixed for every later subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (surveyId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, surveyId);
    }
    // Runs the query once per subscription; an empty table gives an empty list, not an empty Maybe.
    return Maybe.fromCallable(new Callable<List<PoiCategory>>() {
      @Override
      public List<PoiCategory> call() throws Exception {
        // Opened on each run and closed in the finally, even when a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; a missing column throws instead
          // of reading the wrong cell.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          // Sized to the row count up front so adding rows never grows the list.
          final List<PoiCategory> _result = new ArrayList<PoiCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PoiCategory _item;
            final String _tmp_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSurveyId;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmpSurveyId = null;
            } else {
              _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
            }
            _item = new PoiCategory(_tmp_id,_tmpTitle,_tmpSurveyId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when the callable is collected, because it must stay
        // bound for as long as the Maybe can still be subscribed.
        _statement.release();
      }
    });
  }
}
