/*
 * Stores and reads supervisor survey rows in the supervisor_surveys table through a RoomDatabase.
 * Writes use either a shared insertion adapter or a reusable delete statement. Each write runs in
 * its own transaction, which is marked successful only after the statement returns, so an
 * exception rolls the write back. The read returns a Flowable that selects the rows for one
 * supervisor_id and maps each cursor row to a SupervisorSurveys built from its three string
 * columns.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.SupervisorSurveys;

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

public final class SupervisorSurveysDAO_Impl implements SupervisorSurveysDAO {
  public final RoomDatabase __db;

  /**
   * Binds the three nullable string properties to the INSERT placeholders in column order. A row
   * that conflicts with an existing key or unique constraint is replaced instead of making the
   * insert fail.
   */
  public final EntityInsertionAdapter<SupervisorSurveys> __insertionAdapterOfSupervisorSurveys;

  /**
   * Compiled once and shared: a caller acquires it, runs it and must release it so the next call
   * can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SupervisorSurveysDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupervisorSurveys = new EntityInsertionAdapter<SupervisorSurveys>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `supervisor_surveys` (`_id`,`name`,`supervisor_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupervisorSurveys value) {
        // A null property is bound as SQL NULL instead of being passed to bindString. Placeholder
        // 1 is `_id`, 2 is `name` and 3 is `supervisor_id`.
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
        if (value.getSupervisor_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSupervisor_id());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supervisor_surveys";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps directly to a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(SupervisorSurveys supervisorSurveys) {
    // setTransactionSuccessful is reached only after the insert returns, so endTransaction in
    // finally commits on success and rolls back on an exception.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupervisorSurveys.insert(supervisorSurveys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<SupervisorSurveys> supervisorSurveys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every list element is written inside this one transaction, so an exception on any element
      // rolls back the whole batch.
      __insertionAdapterOfSupervisorSurveys.insert(supervisorSurveys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsert(List<SupervisorSurveys> supervisorSurveys) {
    __db.beginTransaction();
    try {
      // Whatever the interface's default body writes runs inside this single transaction, so its
      // writes commit together or are all rolled back if it throws.
      SupervisorSurveysDAO.DefaultImpls.deleteAndInsert(this, supervisorSurveys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even when the delete throws.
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
  public Flowable<List<SupervisorSurveys>> getSupervisorSurveys(String supervisor_id) {
    // A null supervisor_id is bound as NULL, and `supervisor_id = NULL` is never true, so the
    // Flowable then emits empty lists.
    final String _sql = "SELECT * from supervisor_surveys WHERE supervisor_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (supervisor_id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, supervisor_id);
    }
    // The Flowable runs call() on subscription and again whenever supervisor_surveys is
    // invalidated by a write, so the inserts and deletes here push a fresh list. The false
    // argument means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"supervisor_surveys"}, new Callable<List<SupervisorSurveys>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<SupervisorSurveys> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name on each emission, so a missing column throws before any
          // row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSupervisorId = CursorUtil.getColumnIndexOrThrow(_cursor, "supervisor_id");
          // Capacity is presized to the row count; no matching rows gives an empty list, never
          // null.
          final List<SupervisorSurveys> _result = new ArrayList<SupervisorSurveys>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SupervisorSurveys _item;
            final String _tmp_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSupervisor_id;
            if (_cursor.isNull(_cursorIndexOfSupervisorId)) {
              _tmpSupervisor_id = null;
            } else {
              _tmpSupervisor_id = _cursor.getString(_cursorIndexOfSupervisorId);
            }
            _item = new SupervisorSurveys(_tmp_id,_tmpName,_tmpSupervisor_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if mapping a row throws, while the statement
          // stays bound for the next emission.
          _cursor.close();
        }
      }
    });
  }
}
