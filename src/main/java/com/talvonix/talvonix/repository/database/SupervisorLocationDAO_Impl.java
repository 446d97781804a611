/*
 * Stores and reads SupervisorLocations rows in the Room table supervisor_locations. It offers
 * single and list inserts, an update keyed on s_id and _id, two deletes, a live Flowable query and
 * a one-shot Single query. The constructor builds the insert and update adapters and the two
 * reusable delete statements once. Each write method then runs its statement inside a database
 * transaction that commits only if no exception escapes. Polygon and progress status values pass
 * through one Converters instance in both directions, and each read query binds its arguments up
 * front before handing RxRoom a Callable that rebuilds the whole list from a cursor.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.GridSurveyProgress;
import com.talvonix.talvonix.repository.data.PolyGon;
import com.talvonix.talvonix.repository.data.SupervisorLocations;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RxRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SupervisorLocationDAO_Impl implements SupervisorLocationDAO {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SupervisorLocations> __insertionAdapterOfSupervisorLocations;

  /**
   * Shared by the insert and update binders and by both cursor readers, so a PolyGon or
   * GridSurveyProgress is encoded and decoded by the same converter object.
   */
  public final Converters __converters = new Converters();

  public final EntityDeletionOrUpdateAdapter<SupervisorLocations> __updateAdapterOfSupervisorLocations;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteCurrent;

  /**
   * The adapters and shared statements are built once here against the given database and reused
   * by every later call on this instance.
   */
  public SupervisorLocationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupervisorLocations = new EntityInsertionAdapter<SupervisorLocations>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that collides on a primary or unique key is replaced by
        // the new values instead of raising a conflict error. Placeholders 1 to 11 follow the
        // column order listed, and bind below must keep that order.
        return "INSERT OR REPLACE INTO `supervisor_locations` (`s_id`,`supervisorId`,`_id`,`box_number`,`polygon`,`total_number_of_assigned`,`total_number_of_submitted`,`total_number_of_approved`,`label`,`progress_status`,`comment`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupervisorLocations value) {
        // SupportSQLiteStatement has separate bindNull and bindString calls, so each nullable
        // String is tested first. The int columns, box_number and the three totals, are bound with
        // bindLong without a check.
        if (value.getS_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getS_id());
        }
        if (value.getSupervisorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSupervisorId());
        }
        if (value.get_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.get_id());
        }
        stmt.bindLong(4, value.getBox_number());
        // The polygon is turned into text by the converter, and a null result stores SQL NULL in
        // column 5. The readers pass null straight back to stringToPolyGon for such rows.
        final String _tmp = __converters.polyGonToString(value.getPolygon());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getTotal_number_of_assigned());
        stmt.bindLong(7, value.getTotal_number_of_submitted());
        stmt.bindLong(8, value.getTotal_number_of_approved());
        if (value.getLabel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLabel());
        }
        // Progress status is stored as the integer from gridProgressToOrdinal and decoded with
        // integerToGridProgress, so those two converter methods must stay inverses for saved rows
        // to read back as the same status.
        stmt.bindLong(10, __converters.gridProgressToOrdinal(value.getProgress_status()));
        if (value.getComment() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getComment());
        }
      }
    };
    this.__updateAdapterOfSupervisorLocations = new EntityDeletionOrUpdateAdapter<SupervisorLocations>(__db) {
      @Override
      public String createQuery() {
        // The target row is found by the object's own s_id and _id, which are bound again at
        // positions 12 and 13 after the eleven SET values. With UPDATE OR REPLACE, SQLite deletes
        // another row that would clash on a unique key instead of failing.
        return "UPDATE OR REPLACE `supervisor_locations` SET `s_id` = ?,`supervisorId` = ?,`_id` = ?,`box_number` = ?,`polygon` = ?,`total_number_of_assigned` = ?,`total_number_of_submitted` = ?,`total_number_of_approved` = ?,`label` = ?,`progress_status` = ?,`comment` = ? WHERE `s_id` = ? AND `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupervisorLocations value) {
        if (value.getS_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getS_id());
        }
        if (value.getSupervisorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSupervisorId());
        }
        if (value.get_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.get_id());
        }
        stmt.bindLong(4, value.getBox_number());
        final String _tmp = __converters.polyGonToString(value.getPolygon());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getTotal_number_of_assigned());
        stmt.bindLong(7, value.getTotal_number_of_submitted());
        stmt.bindLong(8, value.getTotal_number_of_approved());
        if (value.getLabel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLabel());
        }
        stmt.bindLong(10, __converters.gridProgressToOrdinal(value.getProgress_status()));
        if (value.getComment() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getComment());
        }
        // The WHERE values come from the same getters as the SET values. The update can therefore
        // only rewrite a row whose s_id and _id already equal the object's, and an object with no
        // such row changes nothing.
        if (value.getS_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getS_id());
        }
        if (value.get_id() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.get_id());
        }
      }
    };
    // A SharedSQLiteStatement hands out one compiled statement while it is free, which is why each
    // caller below releases it in a finally block.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supervisor_locations";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCurrent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on s_id and supervisorId. Because `= ?` bound to NULL is never true in
        // SQL, passing null for either argument deletes no rows.
        final String _query = "DELETE FROM supervisor_locations where s_id =? and supervisorId =?";
        return _query;
      }
    };
  }

  /**
   * Reports no extra converter classes; Converters is created directly as a field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The adapter call runs inside a transaction, so if it throws, setTransactionSuccessful is never
   * reached and endTransaction rolls the change back.
   */
  @Override
  public void insert(SupervisorLocations supervisorLocations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupervisorLocations.insert(supervisorLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every row of the list goes in under one transaction. If the third of five rows throws, the
   * first two are rolled back as well, and an empty list commits nothing.
   */
  @Override
  public void insert(List<SupervisorLocations> supervisorLocations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupervisorLocations.insert(supervisorLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SupervisorLocations supervisorLocations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but it is discarded here, so callers cannot
      // tell a matched update from one that found no row.
      __updateAdapterOfSupervisorLocations.handle(supervisorLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally after
    // endTransaction, so it goes back to the shared slot whether the delete succeeds or throws.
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
  public void deleteAndInsert(String searchId, List<SupervisorLocations> supervisorLocations) {
    // Runs the interface's default delete-then-insert inside one transaction
    __db.beginTransaction();
    try {
      // If the default body throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back whatever delete or insert had already run.
      SupervisorLocationDAO.DefaultImpls.deleteAndInsert(this, searchId, supervisorLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCurrent(String searchId, String holderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCurrent.acquire();
    // The arguments are bound before beginTransaction; positions 1 and 2 are s_id and supervisorId
    // in the delete statement's SQL.
    if (searchId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, searchId);
    }
    if (holderId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, holderId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCurrent.release(_stmt);
    }
  }

  /**
   * RxRoom.createFlowable observes supervisor_locations and runs the Callable again after each
   * committed change to that table. It emits a fresh list every time, including an empty list when
   * no row matches.
   */
  @Override
  public Flowable<List<SupervisorLocations>> getSupervisorLocations(String searchId,
      String holderId) {
    final String _sql = "SELECT * from supervisor_locations WHERE s_id =? and supervisorId =?";
    // The arguments are bound once into a pooled RoomSQLiteQuery, so every re-run reuses the same
    // searchId and holderId. A null argument never matches any row, because s_id = NULL is not
    // true in SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (searchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchId);
    }
    _argIndex = 2;
    if (holderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, holderId);
    }
    // The false flag keeps each run of the query out of a transaction of its own.
    return RxRoom.createFlowable(__db, false, new String[] {"supervisor_locations"}, new Callable<List<SupervisorLocations>>() {
      @Override
      public List<SupervisorLocations> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run, before the loop, so the per-row
          // code does not depend on the column order that SELECT * returns.
          final int _cursorIndexOfSId = CursorUtil.getColumnIndex(_cursor, "s_id");
          final int _cursorIndexOfSupervisorId = CursorUtil.getColumnIndex(_cursor, "supervisorId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
          final int _cursorIndexOfBoxNumber = CursorUtil.getColumnIndex(_cursor, "box_number");
          final int _cursorIndexOfPolygon = CursorUtil.getColumnIndex(_cursor, "polygon");
          final int _cursorIndexOfTotalNumberOfAssigned = CursorUtil.getColumnIndex(_cursor, "total_number_of_assigned");
          final int _cursorIndexOfTotalNumberOfSubmitted = CursorUtil.getColumnIndex(_cursor, "total_number_of_submitted");
          final int _cursorIndexOfTotalNumberOfApproved = CursorUtil.getColumnIndex(_cursor, "total_number_of_approved");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(_cursor, "label");
          final int _cursorIndexOfProgressStatus = CursorUtil.getColumnIndex(_cursor, "progress_status");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndex(_cursor, "comment");
          // The list is presized to the cursor's row count, so it does not grow while rows are
          // added.
          final List<SupervisorLocations> _result = new ArrayList<SupervisorLocations>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SupervisorLocations _item;
            final String _tmpS_id;
            if (_cursor.isNull(_cursorIndexOfSId)) {
              _tmpS_id = null;
            } else {
              _tmpS_id = _cursor.getString(_cursorIndexOfSId);
            }
            final String _tmpSupervisorId;
            if (_cursor.isNull(_cursorIndexOfSupervisorId)) {
              _tmpSupervisorId = null;
            } else {
              _tmpSupervisorId = _cursor.getString(_cursorIndexOfSupervisorId);
            }
            final String _tmp_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpBox_number;
            _tmpBox_number = _cursor.getInt(_cursorIndexOfBoxNumber);
            final String _tmpPolygonString;
            if (_cursor.isNull(_cursorIndexOfPolygon)) {
              _tmpPolygonString = null;
            } else {
              _tmpPolygonString = _cursor.getString(_cursorIndexOfPolygon);
            }
            // stringToPolyGon receives null when the column is NULL, and its result goes to the
            // constructor unchanged.
            final PolyGon _tmpPolygon = __converters.stringToPolyGon(_tmpPolygonString);
            final int _tmpTotal_number_of_assigned;
            _tmpTotal_number_of_assigned = _cursor.getInt(_cursorIndexOfTotalNumberOfAssigned);
            final int _tmpTotal_number_of_submitted;
            _tmpTotal_number_of_submitted = _cursor.getInt(_cursorIndexOfTotalNumberOfSubmitted);
            final int _tmpTotal_number_of_approved;
            _tmpTotal_number_of_approved = _cursor.getInt(_cursorIndexOfTotalNumberOfApproved);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final int _tmpProgress_status;
            _tmpProgress_status = _cursor.getInt(_cursorIndexOfProgressStatus);
            // The stored integer is mapped back to a GridSurveyProgress, reversing
            // gridProgressToOrdinal from the binders.
            final GridSurveyProgress _tmpProgress_status_1 = __converters.integerToGridProgress(_tmpProgress_status);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            // The constructor arguments follow the table's column order: s_id, supervisorId, _id,
            // box_number, polygon, the three totals, label, progress status and comment.
            _item = new SupervisorLocations(_tmpS_id,_tmpSupervisorId,_tmp_id,_tmpBox_number,_tmpPolygon,_tmpTotal_number_of_assigned,_tmpTotal_number_of_submitted,_tmpTotal_number_of_approved,_tmpLabel,_tmpProgress_status_1,_tmpComment);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query holds the bound arguments for every re-run. It goes back to
      // RoomSQLiteQuery's pool only when this Callable is finalized, not after each query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * RxRoom.createSingle runs the Callable once per subscription and does not watch the table, and
   * this query also filters on _id. With searchId "s1", id "g7" and holderId "h2", it emits the
   * rows matching all three values, or an empty list if none do.
   */
  @Override
  public Single<List<SupervisorLocations>> getSupervisorLocations(String searchId, String id,
      String holderId) {
    final String _sql = "SELECT * from supervisor_locations WHERE s_id =? and _id =? and supervisorId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (searchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchId);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 3;
    if (holderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, holderId);
    }
    return RxRoom.createSingle(new Callable<List<SupervisorLocations>>() {
      @Override
      public List<SupervisorLocations> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSId = CursorUtil.getColumnIndex(_cursor, "s_id");
          final int _cursorIndexOfSupervisorId = CursorUtil.getColumnIndex(_cursor, "supervisorId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
          final int _cursorIndexOfBoxNumber = CursorUtil.getColumnIndex(_cursor, "box_number");
          final int _cursorIndexOfPolygon = CursorUtil.getColumnIndex(_cursor, "polygon");
          final int _cursorIndexOfTotalNumberOfAssigned = CursorUtil.getColumnIndex(_cursor, "total_number_of_assigned");
          final int _cursorIndexOfTotalNumberOfSubmitted = CursorUtil.getColumnIndex(_cursor, "total_number_of_submitted");
          final int _cursorIndexOfTotalNumberOfApproved = CursorUtil.getColumnIndex(_cursor, "total_number_of_approved");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(_cursor, "label");
          final int _cursorIndexOfProgressStatus = CursorUtil.getColumnIndex(_cursor, "progress_status");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndex(_cursor, "comment");
          final List<SupervisorLocations> _result = new ArrayList<SupervisorLocations>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SupervisorLocations _item;
            final String _tmpS_id;
            if (_cursor.isNull(_cursorIndexOfSId)) {
              _tmpS_id = null;
            } else {
              _tmpS_id = _cursor.getString(_cursorIndexOfSId);
            }
            final String _tmpSupervisorId;
            if (_cursor.isNull(_cursorIndexOfSupervisorId)) {
              _tmpSupervisorId = null;
            } else {
              _tmpSupervisorId = _cursor.getString(_cursorIndexOfSupervisorId);
            }
            final String _tmp_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpBox_number;
            _tmpBox_number = _cursor.getInt(_cursorIndexOfBoxNumber);
            final String _tmpPolygonString;
            if (_cursor.isNull(_cursorIndexOfPolygon)) {
              _tmpPolygonString = null;
            } else {
              _tmpPolygonString = _cursor.getString(_cursorIndexOfPolygon);
            }
            final PolyGon _tmpPolygon = __converters.stringToPolyGon(_tmpPolygonString);
            final int _tmpTotal_number_of_assigned;
            _tmpTotal_number_of_assigned = _cursor.getInt(_cursorIndexOfTotalNumberOfAssigned);
            final int _tmpTotal_number_of_submitted;
            _tmpTotal_number_of_submitted = _cursor.getInt(_cursorIndexOfTotalNumberOfSubmitted);
            final int _tmpTotal_number_of_approved;
            _tmpTotal_number_of_approved = _cursor.getInt(_cursorIndexOfTotalNumberOfApproved);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final int _tmpProgress_status;
            _tmpProgress_status = _cursor.getInt(_cursorIndexOfProgressStatus);
            final GridSurveyProgress _tmpProgress_status_1 = __converters.integerToGridProgress(_tmpProgress_status);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            _item = new SupervisorLocations(_tmpS_id,_tmpSupervisorId,_tmp_id,_tmpBox_number,_tmpPolygon,_tmpTotal_number_of_assigned,_tmpTotal_number_of_submitted,_tmpTotal_number_of_approved,_tmpLabel,_tmpProgress_status_1,_tmpComment);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with the Flowable, the bound query is released only when the Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
