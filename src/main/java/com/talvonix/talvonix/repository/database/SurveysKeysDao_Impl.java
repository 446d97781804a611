/*
 * Keeps paging keys, SurveysRemoteKeys rows with a previous and next page number per id and
 * enumerator, through Kotlin suspend functions. Each method gives CoroutinesRoom.execute a
 * Callable along with the caller's Continuation, so Room performs the database work and resumes
 * the caller with the result. The two writes run with the transaction flag set and open their own
 * transaction, while the single read passes a cancellation signal instead. The insert adapter and
 * the delete statement are built once in the constructor and shared by all calls.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.talvonix.talvonix.repository.data.SurveysRemoteKeys;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import kotlin.Unit;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;

public final class SurveysKeysDao_Impl implements SurveysKeysDao {
  public final RoomDatabase __db;

  /**
   * Writes SurveysRemoteKeys rows and replaces any existing row they conflict with on a unique
   * key.
   */
  public final EntityInsertionAdapter<SurveysRemoteKeys> __insertionAdapterOfSurveysRemoteKeys;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllKeys;

  public SurveysKeysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveysRemoteKeys = new EntityInsertionAdapter<SurveysRemoteKeys>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SurveysRemoteKeys` (`id`,`enumeratorId`,`prevPage`,`nextPage`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveysRemoteKeys value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getEnumeratorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEnumeratorId());
        }
        // Page numbers are nullable Integers; a missing page, such as no previous page before the
        // first one, is stored as SQL NULL rather than 0.
        if (value.getPrevPage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPrevPage());
        }
        if (value.getNextPage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNextPage());
        }
      }
    };
    this.__preparedStmtOfDeleteAllKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SurveysRemoteKeys WHERE enumeratorId=?";
        return _query;
      }
    };
  }

  @Override
  public Object addAllSurveysKeys(final List<SurveysRemoteKeys> remoteKey,
      Continuation<? super Unit> continuation) {
    // The true flag makes Room run the callable as a transaction, and the explicit begin and end
    // inside commit the whole list at once.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every key in the list is written in one transaction, so a failure on any item rolls
          // back all of them.
          __insertionAdapterOfSurveysRemoteKeys.insert(remoteKey);
          __db.setTransactionSuccessful();
          // Unit is the result a Kotlin suspend function returns when it has no value.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllKeys(final String enumId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired inside the callable, on the thread that executes it,
        // and released in the finally block after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllKeys.acquire();
        int _argIndex = 1;
        if (enumId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, enumId);
        }
        __db.beginTransaction();
        try {
          // Removes every key row for this enumerator; a null enumId binds NULL and matches
          // nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllKeys.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getSurveysKeys(final String id, final String enumId,
      Continuation<? super SurveysRemoteKeys> continuation) {
    final String _sql = "SELECT * FROM SurveysRemoteKeys WHERE id=? AND enumeratorId=?";
    // Both arguments are bound before the coroutine call; the query is released inside the
    // callable once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (enumId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enumId);
    }
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SurveysRemoteKeys>() {
      @Override
      public SurveysRemoteKeys call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfPrevPage = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPage");
          final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
          final SurveysRemoteKeys _result;
          // Returns null when no row has this id and enumerator pair, such as before any keys were
          // saved.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final Integer _tmpPrevPage;
            // A NULL page stays null instead of becoming the 0 that getInt would return.
            if (_cursor.isNull(_cursorIndexOfPrevPage)) {
              _tmpPrevPage = null;
            } else {
              _tmpPrevPage = _cursor.getInt(_cursorIndexOfPrevPage);
            }
            final Integer _tmpNextPage;
            if (_cursor.isNull(_cursorIndexOfNextPage)) {
              _tmpNextPage = null;
            } else {
              _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
            }
            _result = new SurveysRemoteKeys(_tmpId,_tmpEnumeratorId,_tmpPrevPage,_tmpNextPage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * All columns are Strings or Integers that Room handles directly, so the list of required
   * converters is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
