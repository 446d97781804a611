/*
 * Stores and reads SupervisorPoi rows in the Room table supervisor_poi. It offers single and list
 * inserts, two deletes and one live query by survey, grid box and supervisor. The constructor
 * builds the insert adapter and two reusable delete statements once, and each write runs inside a
 * transaction that commits only if no exception escapes. The embedded PinPoint is flattened into
 * latitude, longitude and accuracy columns on insert and rebuilt from them on read. The categories
 * list is stored as a single string through the shared Converters instance.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.PinPoint;
import com.talvonix.talvonix.repository.data.SupervisorPoi;

import io.reactivex.Flowable;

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
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SupervisorPoiDAO_Impl implements SupervisorPoiDAO {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SupervisorPoi> __insertionAdapterOfSupervisorPoi;

  /**
   * Shared by the insert binder and the reader, so the categories text is written and decoded
   * through the same converter object.
   */
  public final Converters __converters = new Converters();

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteCurrent;

  public SupervisorPoiDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupervisorPoi = new EntityInsertionAdapter<SupervisorPoi>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, an existing row that clashes on a key is replaced instead of
        // raising an error. The eleven placeholders follow the column order listed.
        return "INSERT OR REPLACE INTO `supervisor_poi` (`point_of_interest_id`,`surveyId`,`gridBoxId`,`title`,`response_id`,`supervisorId`,`shop_name`,`categories`,`latitude`,`longitude`,`accuracy`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupervisorPoi value) {
        if (value.getPoint_of_interest_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPoint_of_interest_id());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSurveyId());
        }
        if (value.getGridBoxId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGridBoxId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getResponse_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResponse_id());
        }
        if (value.getSupervisorId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSupervisorId());
        }
        if (value.getShop_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShop_name());
        }
        // The categories list becomes one string for column 8, and a null result from the
        // converter stores SQL NULL.
        final String _tmp = __converters.stringToarrString(value.getCategories());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // A missing PinPoint binds NULL to all three location columns, and the reader uses exactly
        // that all-NULL case to recreate a null PinPoint. When a PinPoint exists, latitude and
        // longitude are primitives and are always bound.
        final PinPoint _tmpPinpoint = value.getPinpoint();
        if (_tmpPinpoint != null) {
          stmt.bindDouble(9, _tmpPinpoint.getLatitude());
          stmt.bindDouble(10, _tmpPinpoint.getLongitude());
          // Accuracy is a nullable Float, widened to double for binding and read back with
          // getFloat. A null accuracy stores NULL alone, while latitude and longitude keep their
          // values.
          if (_tmpPinpoint.getAccuracy() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindDouble(11, _tmpPinpoint.getAccuracy());
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supervisor_poi";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCurrent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This delete matches gridBoxId, not surveyId: deleteCurrent's first argument is bound to
        // gridBoxId and its second to supervisorId. A null argument deletes nothing, because =
        // NULL is never true.
        final String _query = "DELETE FROM supervisor_poi where gridBoxId =? and supervisorId =?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(SupervisorPoi supervisorPoi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupervisorPoi.insert(supervisorPoi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is inserted in one transaction, so a failing row rolls back the rows inserted
   * before it.
   */
  @Override
  public void insert(List<SupervisorPoi> supervisorPoi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupervisorPoi.insert(supervisorPoi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public void deleteAndInsert(String searchId, List<SupervisorPoi> supervisorPoi) {
    // Runs the interface's default delete-then-insert inside one transaction
    __db.beginTransaction();
    try {
      // If the default body throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back any delete or insert it had already made.
      SupervisorPoiDAO.DefaultImpls.deleteAndInsert(this, searchId, supervisorPoi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCurrent(String searchId, String holderId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction and released in the finally after
    // endTransaction, so it goes back to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCurrent.acquire();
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
   * RxRoom runs the Callable again after every committed change to supervisor_poi and emits a new
   * list each time. The three arguments are bound once and reused by each run, and a null argument
   * yields an empty list.
   */
  @Override
  public Flowable<List<SupervisorPoi>> getSupervisorPois(String searchId, String gridId,
      String holderId) {
    final String _sql = "SELECT * from supervisor_poi WHERE surveyId =? and gridBoxId =? and supervisorId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (searchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchId);
    }
    _argIndex = 2;
    if (gridId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gridId);
    }
    _argIndex = 3;
    if (holderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, holderId);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"supervisor_poi"}, new Callable<List<SupervisorPoi>>() {
      @Override
      public List<SupervisorPoi> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, before the loop, rather than for
          // every row.
          final int _cursorIndexOfPointOfInterestId = CursorUtil.getColumnIndex(_cursor, "point_of_interest_id");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndex(_cursor, "surveyId");
          final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndex(_cursor, "gridBoxId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfResponseId = CursorUtil.getColumnIndex(_cursor, "response_id");
          final int _cursorIndexOfSupervisorId = CursorUtil.getColumnIndex(_cursor, "supervisorId");
          final int _cursorIndexOfShopName = CursorUtil.getColumnIndex(_cursor, "shop_name");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndex(_cursor, "categories");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndex(_cursor, "accuracy");
          final List<SupervisorPoi> _result = new ArrayList<SupervisorPoi>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SupervisorPoi _item;
            final String _tmpPoint_of_interest_id;
            if (_cursor.isNull(_cursorIndexOfPointOfInterestId)) {
              _tmpPoint_of_interest_id = null;
            } else {
              _tmpPoint_of_interest_id = _cursor.getString(_cursorIndexOfPointOfInterestId);
            }
            final String _tmpSurveyId;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmpSurveyId = null;
            } else {
              _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final String _tmpGridBoxId;
            if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
              _tmpGridBoxId = null;
            } else {
              _tmpGridBoxId = _cursor.getString(_cursorIndexOfGridBoxId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpResponse_id;
            if (_cursor.isNull(_cursorIndexOfResponseId)) {
              _tmpResponse_id = null;
            } else {
              _tmpResponse_id = _cursor.getString(_cursorIndexOfResponseId);
            }
            final String _tmpSupervisorId;
            if (_cursor.isNull(_cursorIndexOfSupervisorId)) {
              _tmpSupervisorId = null;
            } else {
              _tmpSupervisorId = _cursor.getString(_cursorIndexOfSupervisorId);
            }
            final String _tmpShop_name;
            if (_cursor.isNull(_cursorIndexOfShopName)) {
              _tmpShop_name = null;
            } else {
              _tmpShop_name = _cursor.getString(_cursorIndexOfShopName);
            }
            final String _tmpCategoriesString;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategoriesString = null;
            } else {
              _tmpCategoriesString = _cursor.getString(_cursorIndexOfCategories);
            }
            // The categories text, or null for a NULL column, is handed to the converter to
            // rebuild the list.
            final ArrayList<String> _tmpCategories = __converters.arrstringToString(_tmpCategoriesString);
            final PinPoint _tmpPinpoint;
            // A PinPoint is null only when all three columns are NULL, which matches how a null
            // PinPoint is bound. Otherwise the object is built: latitude 12.5, longitude 77.1 and
            // a NULL accuracy give a PinPoint with those coordinates and a null accuracy.
            if ((_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy))) {
              _tmpPinpoint = null;
            } else {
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
              _tmpPinpoint = new PinPoint(_tmpLatitude,_tmpLongitude,_tmpAccuracy);
            }
            // The constructor order differs from the column order: the PinPoint comes fourth,
            // after gridBoxId, and categories come last.
            _item = new SupervisorPoi(_tmpPoint_of_interest_id,_tmpSurveyId,_tmpGridBoxId,_tmpPinpoint,_tmpTitle,_tmpResponse_id,_tmpSupervisorId,_tmpShop_name,_tmpCategories);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query keeps its bound arguments for all re-runs and is released only when this
      // Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
