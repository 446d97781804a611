/*
 * Stores SurveyGrid objects in the survey_grid table of a Room database and reads them back,
 * flattening each SurveyGrid and its optional embedded Grid into nineteen columns. Writes go
 * through an INSERT OR REPLACE adapter, an UPDATE adapter keyed on s_id plus surveygrid__id, and
 * two shared DELETE statements, each wrapped in a transaction that commits only if the statement
 * completes without throwing. Reads bind their arguments into a pooled query, look up cursor
 * columns by name, and rebuild SurveyGrid and Grid objects, passing the polygon, density list and
 * progress status through one shared Converters instance. Results come back as plain lists, a
 * Flowable, LiveData or a Maybe, and only the Flowable and LiveData forms rerun their query when
 * survey_grid changes.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.talvonix.talvonix.repository.data.Grid;
import com.talvonix.talvonix.repository.data.GridSurveyProgress;
import com.talvonix.talvonix.repository.data.PolyGon;
import com.talvonix.talvonix.repository.data.PopulationDensityGrids;
import com.talvonix.talvonix.repository.data.SurveyGrid;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import kotlin.Unit;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;

/**
 * Every adapter and shared statement is built once in the constructor and reused by every call on
 * the same instance, so instances are meant to live as long as the database they wrap.
 */
public final class SurveyGridDAO_Impl implements SurveyGridDAO {
  /**
   * Database on which every statement is compiled and every transaction is opened; it also
   * supplies the invalidation tracker behind getAllLiveData and the table observation behind
   * getAll.
   */
  public final RoomDatabase __db;

  /**
   * Writes one SurveyGrid per row with INSERT OR REPLACE, so a row that clashes with an existing
   * row on a unique key replaces that row instead of raising a constraint error.
   */
  public final EntityInsertionAdapter<SurveyGrid> __insertionAdapterOfSurveyGrid;

  /**
   * The write adapters and every read path share this one converter instance for the polygon, the
   * density list and the progress status, so a change to one conversion direction needs a matching
   * change in the other for rows to read back as they were written.
   */
  public final Converters __converters = new Converters();

  /**
   * Rewrites all nineteen columns of the row whose s_id and surveygrid__id match the object's own
   * values, including those two key columns themselves.
   */
  public final EntityDeletionOrUpdateAdapter<SurveyGrid> __updateAdapterOfSurveyGrid;

  /**
   * DELETE filtered by s_id, used by deleteAll(String); the unsuffixed field serves the
   * one-argument overload and the _1 field serves the no-argument one.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Unfiltered DELETE that empties the whole table, used by the no-argument deleteAll().
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  /**
   * Only wires each adapter and statement to the database; no SQL is compiled here, because
   * createQuery is called only when a statement is first acquired.
   */
  public SurveyGridDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyGrid = new EntityInsertionAdapter<SurveyGrid>(__db) {
      @Override
      public String createQuery() {
        // Nineteen placeholders in the column order listed; bind must fill positions 1 to 19 in
        // exactly this order, so adding or reordering a column means changing this string, the
        // update string and both bind methods together.
        return "INSERT OR REPLACE INTO `survey_grid` (`sg_id`,`s_id`,`name`,`distanceFromCurrent`,`conducted_surveys`,`approved_surveys`,`gridLabel`,`enumeratorId`,`isProgressSynced`,`surveygrid__id`,`surveygrid_box_number`,`surveygrid_polygon`,`surveygrid_population_density_grids`,`surveygrid_total_number_of_assigned`,`surveygrid_total_number_of_submitted`,`surveygrid_total_number_of_approved`,`surveygrid_label`,`surveygrid_progress_status`,`surveygrid_comment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyGrid value) {
        // sg_id is a primitive int and is bound as is, zero included.
        stmt.bindLong(1, value.getSg_id());
        if (value.getS_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getS_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // The float from the getter is widened to double for binding; readers narrow it back with
        // getFloat, which returns the same float.
        stmt.bindDouble(4, value.getDistanceFromCurrent());
        stmt.bindLong(5, value.getConducted_surveys());
        stmt.bindLong(6, value.getApproved_surveys());
        if (value.getGridLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGridLabel());
        }
        if (value.getEnumeratorId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEnumeratorId());
        }
        final int _tmp;
        // Stored as 1 or 0; readers treat any non-zero value as true, and getUnSyncedStatusGrids
        // matches only the 0 written here for false.
        _tmp = value.isProgressSynced() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final Grid _tmpGrid;
        _tmpGrid = value.getGrid();
        // With a Grid present, all ten embedded columns are written, and box_number, the three
        // totals and the progress ordinal are primitive numbers that are never NULL in this
        // branch; that is what lets the readers tell a present Grid from an absent one.
        if (_tmpGrid != null) {
          if (_tmpGrid.get_id() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpGrid.get_id());
          }
          stmt.bindLong(11, _tmpGrid.getBox_number());
          // Whatever the converter returns is bound, and a null result is stored as SQL NULL
          // rather than as text.
          final String _tmp_1 = __converters.polyGonToString(_tmpGrid.getPolygon());
          if (_tmp_1 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_1);
          }
          final String _tmp_2 = __converters.densityArrayToString(_tmpGrid.getPopulation_density_grids());
          if (_tmp_2 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_2);
          }
          // The three totals are ints and are bound even when zero, so a zero count stays
          // distinguishable from an absent Grid.
          stmt.bindLong(14, _tmpGrid.getTotal_number_of_assigned());
          stmt.bindLong(15, _tmpGrid.getTotal_number_of_submitted());
          stmt.bindLong(16, _tmpGrid.getTotal_number_of_approved());
          if (_tmpGrid.getLabel() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpGrid.getLabel());
          }
          // The progress status is stored as the integer the converter produces and turned back
          // into a GridSurveyProgress by integerToGridProgress on read.
          stmt.bindLong(18, __converters.gridProgressToOrdinal(_tmpGrid.getProgress_status()));
          if (_tmpGrid.getComment() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpGrid.getComment());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.__updateAdapterOfSurveyGrid = new EntityDeletionOrUpdateAdapter<SurveyGrid>(__db) {
      @Override
      public String createQuery() {
        // SET covers every column and the WHERE pair at positions 20 and 21 picks the row; with OR
        // REPLACE, if the new values clash with a different row on a unique key, that other row is
        // deleted first and the update goes ahead.
        return "UPDATE OR REPLACE `survey_grid` SET `sg_id` = ?,`s_id` = ?,`name` = ?,`distanceFromCurrent` = ?,`conducted_surveys` = ?,`approved_surveys` = ?,`gridLabel` = ?,`enumeratorId` = ?,`isProgressSynced` = ?,`surveygrid__id` = ?,`surveygrid_box_number` = ?,`surveygrid_polygon` = ?,`surveygrid_population_density_grids` = ?,`surveygrid_total_number_of_assigned` = ?,`surveygrid_total_number_of_submitted` = ?,`surveygrid_total_number_of_approved` = ?,`surveygrid_label` = ?,`surveygrid_progress_status` = ?,`surveygrid_comment` = ? WHERE `s_id` = ? AND `surveygrid__id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyGrid value) {
        stmt.bindLong(1, value.getSg_id());
        if (value.getS_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getS_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindDouble(4, value.getDistanceFromCurrent());
        stmt.bindLong(5, value.getConducted_surveys());
        stmt.bindLong(6, value.getApproved_surveys());
        if (value.getGridLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGridLabel());
        }
        if (value.getEnumeratorId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEnumeratorId());
        }
        final int _tmp;
        _tmp = value.isProgressSynced() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final Grid _tmpGrid;
        _tmpGrid = value.getGrid();
        if (_tmpGrid != null) {
          if (_tmpGrid.get_id() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpGrid.get_id());
          }
          stmt.bindLong(11, _tmpGrid.getBox_number());
          final String _tmp_1 = __converters.polyGonToString(_tmpGrid.getPolygon());
          if (_tmp_1 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_1);
          }
          final String _tmp_2 = __converters.densityArrayToString(_tmpGrid.getPopulation_density_grids());
          if (_tmp_2 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_2);
          }
          stmt.bindLong(14, _tmpGrid.getTotal_number_of_assigned());
          stmt.bindLong(15, _tmpGrid.getTotal_number_of_submitted());
          stmt.bindLong(16, _tmpGrid.getTotal_number_of_approved());
          if (_tmpGrid.getLabel() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpGrid.getLabel());
          }
          stmt.bindLong(18, __converters.gridProgressToOrdinal(_tmpGrid.getProgress_status()));
          if (_tmpGrid.getComment() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpGrid.getComment());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // First match key: a null s_id binds NULL, and s_id = NULL is never true in SQL, so such
        // an object updates no row.
        if (value.getS_id() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getS_id());
        }
        final Grid _tmpGrid_1;
        _tmpGrid_1 = value.getGrid();
        // Second match key comes from the embedded Grid; with no Grid, or a Grid whose id is null,
        // position 21 binds NULL and no row can match.
        if (_tmpGrid_1 != null) {
          if (_tmpGrid_1.get_id() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpGrid_1.get_id());
          }
        } else {
          stmt.bindNull(21);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM survey_grid WHERE s_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row regardless of survey or enumerator.
        final String _query = "DELETE FROM survey_grid";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room's check that fails fast when this blocking call is made from a coroutine context
    // belonging to a suspending transaction that this thread does not hold.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marks the work for commit; if executeUpdateDelete throws, this line is skipped and
      // endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the compiled statement back to its shared slot so the next call can reuse it instead
      // of compiling another.
      __preparedStmtOfDeleteAll_1.release(_stmt);
    }
  }

  @Override
  public void deleteAll(String sId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    // A null sId binds NULL, so s_id = NULL is unknown for every row and the call deletes nothing
    // while still committing an empty transaction.
    if (sId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sId);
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
  public void insert(SurveyGrid grid) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs bind above on this object and then executes; because of OR REPLACE, a
      // clash on a unique key replaces the old row rather than throwing.
      __insertionAdapterOfSurveyGrid.insert(grid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<SurveyGrid> grids) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurveyGrid.insert(grids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertTransaction(final String sId, final List<SurveyGrid> grids,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> {
          return SurveyGridDAO.DefaultImpls.insertTransaction(SurveyGridDAO_Impl.this, sId, grids, continuation);
        }, $completion);
  }

  @Override
  public void update(SurveyGrid grid) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSurveyGrid.handle(grid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ArrayList<SurveyGrid> grids) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSurveyGrid.handleMultiple(grids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<SurveyGrid> grids) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSurveyGrid.handleMultiple(grids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGridBySurveyId(List<String> surveys, String enumId) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Placeholder 1 is the enumerator; placeholders 2 onward are the survey ids, in list order.
    _stringBuilder.append("DELETE from survey_grid WHERE enumeratorId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND s_id in (");
    // With three ids, appendPlaceholders writes ?,?,? and the SQL becomes enumeratorId = ? AND
    // s_id in (?,?,?) with four bindings. An empty list yields in (), which SQLite accepts and
    // which matches no row; a null list throws here before anything is compiled.
    final int _inputSize = surveys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null enumerator binds NULL, and enumeratorId = NULL is never true, so no row is deleted
    // whatever the survey list holds.
    if (enumId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, enumId);
    }
    // Index 2 follows the single enumerator slot, and the loop advances it once per id so each
    // binding lines up with the placeholder written above.
    _argIndex = 2;
    for (String _item : surveys) {
      // A null entry binds NULL, which IN never matches, so that entry removes nothing while the
      // other ids still apply.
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

  @Override
  public List<SurveyGrid> getAllProjects(String s_id) {
    final String _sql = "SELECT * from survey_grid WHERE s_id=?";
    // Takes a pooled query with one argument slot; the slot count must equal the number of
    // placeholders that are bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null s_id binds NULL, so s_id = NULL matches nothing and the method returns an empty list.
    if (s_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s_id);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false tells Room not to copy the cursor into memory, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name rather than position, so the SELECT * column order does not
      // matter, but a renamed or missing column throws before any row is read.
      final int _cursorIndexOfSgId = CursorUtil.getColumnIndexOrThrow(_cursor, "sg_id");
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDistanceFromCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceFromCurrent");
      final int _cursorIndexOfConductedSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "conducted_surveys");
      final int _cursorIndexOfApprovedSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_surveys");
      final int _cursorIndexOfGridLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "gridLabel");
      final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
      final int _cursorIndexOfIsProgressSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressSynced");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid__id");
      final int _cursorIndexOfBoxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_box_number");
      final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_polygon");
      final int _cursorIndexOfPopulationDensityGrids = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_population_density_grids");
      final int _cursorIndexOfTotalNumberOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_assigned");
      final int _cursorIndexOfTotalNumberOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_submitted");
      final int _cursorIndexOfTotalNumberOfApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_approved");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_label");
      final int _cursorIndexOfProgressStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_progress_status");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_comment");
      // getCount sizes the list to the row count, so it does not grow while filling; zero rows
      // give an empty list, never null.
      final List<SurveyGrid> _result = new ArrayList<SurveyGrid>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SurveyGrid _item;
        final int _tmpSg_id;
        // Primitive columns are read directly, while each text column is tested with isNull first
        // so that SQL NULL becomes Java null.
        _tmpSg_id = _cursor.getInt(_cursorIndexOfSgId);
        final String _tmpS_id;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpS_id = null;
        } else {
          _tmpS_id = _cursor.getString(_cursorIndexOfSId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final float _tmpDistanceFromCurrent;
        // The REAL column is narrowed to float here, matching the float the writer widened.
        _tmpDistanceFromCurrent = _cursor.getFloat(_cursorIndexOfDistanceFromCurrent);
        final int _tmpConducted_surveys;
        _tmpConducted_surveys = _cursor.getInt(_cursorIndexOfConductedSurveys);
        final int _tmpApproved_surveys;
        _tmpApproved_surveys = _cursor.getInt(_cursorIndexOfApprovedSurveys);
        final String _tmpGridLabel;
        if (_cursor.isNull(_cursorIndexOfGridLabel)) {
          _tmpGridLabel = null;
        } else {
          _tmpGridLabel = _cursor.getString(_cursorIndexOfGridLabel);
        }
        final String _tmpEnumeratorId;
        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
          _tmpEnumeratorId = null;
        } else {
          _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
        }
        final boolean _tmpIsProgressSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsProgressSynced);
        // Any non-zero stored value counts as synced.
        _tmpIsProgressSynced = _tmp != 0;
        final Grid _tmpGrid;
        // The Grid is rebuilt only if at least one of its ten columns is non-NULL. A row written
        // with a null Grid has all ten NULL, the negated AND is false and the SurveyGrid gets a
        // null Grid; a row written with a Grid always has a numeric box_number, so the test passes
        // and a Grid is built even when its id, polygon, label and comment are NULL.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfBoxNumber) && _cursor.isNull(_cursorIndexOfPolygon) && _cursor.isNull(_cursorIndexOfPopulationDensityGrids) && _cursor.isNull(_cursorIndexOfTotalNumberOfAssigned) && _cursor.isNull(_cursorIndexOfTotalNumberOfSubmitted) && _cursor.isNull(_cursorIndexOfTotalNumberOfApproved) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfProgressStatus) && _cursor.isNull(_cursorIndexOfComment))) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final int _tmpBox_number;
          _tmpBox_number = _cursor.getInt(_cursorIndexOfBoxNumber);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPolygon)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfPolygon);
          }
          final PolyGon _tmpPolygon;
          // The polygon text, possibly null, goes to the converter unchanged; what comes back for
          // null depends on the converter.
          _tmpPolygon = __converters.stringToPolyGon(_tmp_1);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfPopulationDensityGrids)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfPopulationDensityGrids);
          }
          final ArrayList<PopulationDensityGrids> _tmpPopulation_density_grids;
          // The density column is turned back into a list by the inverse of the converter the
          // adapters used to write it.
          _tmpPopulation_density_grids = __converters.stringToDensityArray(_tmp_2);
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
          final GridSurveyProgress _tmpProgress_status;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfProgressStatus);
          // The stored integer goes back through the converter without a null check; in a row that
          // has a Grid this column was always written as a number.
          _tmpProgress_status = __converters.integerToGridProgress(_tmp_3);
          final String _tmpComment;
          if (_cursor.isNull(_cursorIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
          }
          // The arguments run id, box number, polygon, density list, the three totals, label,
          // progress and comment, in the same order the Grid columns are looked up above.
          _tmpGrid = new Grid(_tmpId,_tmpBox_number,_tmpPolygon,_tmpPopulation_density_grids,_tmpTotal_number_of_assigned,_tmpTotal_number_of_submitted,_tmpTotal_number_of_approved,_tmpLabel,_tmpProgress_status,_tmpComment);
        }  else  {
          _tmpGrid = null;
        }
        // SurveyGrid's constructor takes the Grid fourth, between name and distance, which differs
        // from the table's column order.
        _item = new SurveyGrid(_tmpSg_id,_tmpS_id,_tmpName,_tmpGrid,_tmpDistanceFromCurrent,_tmpConducted_surveys,_tmpApproved_surveys,_tmpGridLabel,_tmpEnumeratorId,_tmpIsProgressSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, whether mapping finished or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<SurveyGrid>> getAll(String s_id, String enum_id) {
    // Both filters must match; a null for either argument binds NULL, and the stream then emits
    // empty lists.
    final String _sql = "SELECT * from survey_grid WHERE s_id=? AND enumeratorId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (s_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s_id);
    }
    _argIndex = 2;
    if (enum_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enum_id);
    }
    // survey_grid is the only observed table, so writes through any of this class's insert, update
    // or delete methods trigger a rerun.
    return RxRoom.createFlowable(__db, false, new String[]{"survey_grid"}, new Callable<List<SurveyGrid>>() {
      @Override
      public List<SurveyGrid> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSgId = CursorUtil.getColumnIndexOrThrow(_cursor, "sg_id");
          final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDistanceFromCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceFromCurrent");
          final int _cursorIndexOfConductedSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "conducted_surveys");
          final int _cursorIndexOfApprovedSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_surveys");
          final int _cursorIndexOfGridLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "gridLabel");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfIsProgressSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressSynced");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid__id");
          final int _cursorIndexOfBoxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_box_number");
          final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_polygon");
          final int _cursorIndexOfPopulationDensityGrids = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_population_density_grids");
          final int _cursorIndexOfTotalNumberOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_assigned");
          final int _cursorIndexOfTotalNumberOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_submitted");
          final int _cursorIndexOfTotalNumberOfApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_approved");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_label");
          final int _cursorIndexOfProgressStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_progress_status");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_comment");
          // Every run builds a new list, so a list that was already emitted is not changed by
          // later emissions.
          final List<SurveyGrid> _result = new ArrayList<SurveyGrid>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SurveyGrid _item;
            final int _tmpSg_id;
            _tmpSg_id = _cursor.getInt(_cursorIndexOfSgId);
            final String _tmpS_id;
            if (_cursor.isNull(_cursorIndexOfSId)) {
              _tmpS_id = null;
            } else {
              _tmpS_id = _cursor.getString(_cursorIndexOfSId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final float _tmpDistanceFromCurrent;
            _tmpDistanceFromCurrent = _cursor.getFloat(_cursorIndexOfDistanceFromCurrent);
            final int _tmpConducted_surveys;
            _tmpConducted_surveys = _cursor.getInt(_cursorIndexOfConductedSurveys);
            final int _tmpApproved_surveys;
            _tmpApproved_surveys = _cursor.getInt(_cursorIndexOfApprovedSurveys);
            final String _tmpGridLabel;
            if (_cursor.isNull(_cursorIndexOfGridLabel)) {
              _tmpGridLabel = null;
            } else {
              _tmpGridLabel = _cursor.getString(_cursorIndexOfGridLabel);
            }
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final boolean _tmpIsProgressSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsProgressSynced);
            _tmpIsProgressSynced = _tmp != 0;
            final Grid _tmpGrid;
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfBoxNumber) && _cursor.isNull(_cursorIndexOfPolygon) && _cursor.isNull(_cursorIndexOfPopulationDensityGrids) && _cursor.isNull(_cursorIndexOfTotalNumberOfAssigned) && _cursor.isNull(_cursorIndexOfTotalNumberOfSubmitted) && _cursor.isNull(_cursorIndexOfTotalNumberOfApproved) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfProgressStatus) && _cursor.isNull(_cursorIndexOfComment))) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final int _tmpBox_number;
              _tmpBox_number = _cursor.getInt(_cursorIndexOfBoxNumber);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfPolygon)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfPolygon);
              }
              final PolyGon _tmpPolygon;
              _tmpPolygon = __converters.stringToPolyGon(_tmp_1);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfPopulationDensityGrids)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfPopulationDensityGrids);
              }
              final ArrayList<PopulationDensityGrids> _tmpPopulation_density_grids;
              _tmpPopulation_density_grids = __converters.stringToDensityArray(_tmp_2);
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
              final GridSurveyProgress _tmpProgress_status;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfProgressStatus);
              _tmpProgress_status = __converters.integerToGridProgress(_tmp_3);
              final String _tmpComment;
              if (_cursor.isNull(_cursorIndexOfComment)) {
                _tmpComment = null;
              } else {
                _tmpComment = _cursor.getString(_cursorIndexOfComment);
              }
              _tmpGrid = new Grid(_tmpId,_tmpBox_number,_tmpPolygon,_tmpPopulation_density_grids,_tmpTotal_number_of_assigned,_tmpTotal_number_of_submitted,_tmpTotal_number_of_approved,_tmpLabel,_tmpProgress_status,_tmpComment);
            }  else  {
              _tmpGrid = null;
            }
            _item = new SurveyGrid(_tmpSg_id,_tmpS_id,_tmpName,_tmpGrid,_tmpDistanceFromCurrent,_tmpConducted_surveys,_tmpApproved_surveys,_tmpGridLabel,_tmpEnumeratorId,_tmpIsProgressSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the bound query stays alive for later
          // reruns.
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
  public List<SurveyGrid> getUnSyncedStatusGrids(String enum_id) {
    // A row inserted with isProgressSynced false was bound 0 and matches; a row inserted with it
    // true was bound 1 and is left out.
    final String _sql = "SELECT * from survey_grid WHERE enumeratorId =? AND isProgressSynced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null enumerator binds NULL, which matches no row, so the result is an empty list.
    if (enum_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enum_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSgId = CursorUtil.getColumnIndexOrThrow(_cursor, "sg_id");
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDistanceFromCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceFromCurrent");
      final int _cursorIndexOfConductedSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "conducted_surveys");
      final int _cursorIndexOfApprovedSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_surveys");
      final int _cursorIndexOfGridLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "gridLabel");
      final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
      final int _cursorIndexOfIsProgressSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressSynced");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid__id");
      final int _cursorIndexOfBoxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_box_number");
      final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_polygon");
      final int _cursorIndexOfPopulationDensityGrids = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_population_density_grids");
      final int _cursorIndexOfTotalNumberOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_assigned");
      final int _cursorIndexOfTotalNumberOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_submitted");
      final int _cursorIndexOfTotalNumberOfApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_approved");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_label");
      final int _cursorIndexOfProgressStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_progress_status");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_comment");
      final List<SurveyGrid> _result = new ArrayList<SurveyGrid>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SurveyGrid _item;
        final int _tmpSg_id;
        _tmpSg_id = _cursor.getInt(_cursorIndexOfSgId);
        final String _tmpS_id;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpS_id = null;
        } else {
          _tmpS_id = _cursor.getString(_cursorIndexOfSId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final float _tmpDistanceFromCurrent;
        _tmpDistanceFromCurrent = _cursor.getFloat(_cursorIndexOfDistanceFromCurrent);
        final int _tmpConducted_surveys;
        _tmpConducted_surveys = _cursor.getInt(_cursorIndexOfConductedSurveys);
        final int _tmpApproved_surveys;
        _tmpApproved_surveys = _cursor.getInt(_cursorIndexOfApprovedSurveys);
        final String _tmpGridLabel;
        if (_cursor.isNull(_cursorIndexOfGridLabel)) {
          _tmpGridLabel = null;
        } else {
          _tmpGridLabel = _cursor.getString(_cursorIndexOfGridLabel);
        }
        final String _tmpEnumeratorId;
        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
          _tmpEnumeratorId = null;
        } else {
          _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
        }
        final boolean _tmpIsProgressSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsProgressSynced);
        _tmpIsProgressSynced = _tmp != 0;
        final Grid _tmpGrid;
        // Uses the same all-NULL test as the other readers; the ten checks must stay in step with
        // the ten columns bound by the adapters' Grid branch.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfBoxNumber) && _cursor.isNull(_cursorIndexOfPolygon) && _cursor.isNull(_cursorIndexOfPopulationDensityGrids) && _cursor.isNull(_cursorIndexOfTotalNumberOfAssigned) && _cursor.isNull(_cursorIndexOfTotalNumberOfSubmitted) && _cursor.isNull(_cursorIndexOfTotalNumberOfApproved) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfProgressStatus) && _cursor.isNull(_cursorIndexOfComment))) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final int _tmpBox_number;
          _tmpBox_number = _cursor.getInt(_cursorIndexOfBoxNumber);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPolygon)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfPolygon);
          }
          final PolyGon _tmpPolygon;
          _tmpPolygon = __converters.stringToPolyGon(_tmp_1);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfPopulationDensityGrids)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfPopulationDensityGrids);
          }
          final ArrayList<PopulationDensityGrids> _tmpPopulation_density_grids;
          _tmpPopulation_density_grids = __converters.stringToDensityArray(_tmp_2);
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
          final GridSurveyProgress _tmpProgress_status;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfProgressStatus);
          _tmpProgress_status = __converters.integerToGridProgress(_tmp_3);
          final String _tmpComment;
          if (_cursor.isNull(_cursorIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
          }
          _tmpGrid = new Grid(_tmpId,_tmpBox_number,_tmpPolygon,_tmpPopulation_density_grids,_tmpTotal_number_of_assigned,_tmpTotal_number_of_submitted,_tmpTotal_number_of_approved,_tmpLabel,_tmpProgress_status,_tmpComment);
        }  else  {
          _tmpGrid = null;
        }
        // The synced flag on each returned object is always false, since the WHERE clause keeps
        // only rows that store 0.
        _item = new SurveyGrid(_tmpSg_id,_tmpS_id,_tmpName,_tmpGrid,_tmpDistanceFromCurrent,_tmpConducted_surveys,_tmpApproved_surveys,_tmpGridLabel,_tmpEnumeratorId,_tmpIsProgressSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SurveyGrid> getUnSyncedStatusGrids(String s_id, String enum_id) {
    final String _sql = "SELECT * from survey_grid WHERE s_id=? AND enumeratorId =? AND isProgressSynced = 0";
    // Two argument slots, with s_id at 1 and the enumerator at 2, in the order of the WHERE
    // clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (s_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s_id);
    }
    _argIndex = 2;
    if (enum_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enum_id);
    }
    // Binding happens before this check, and the database is not touched until it passes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSgId = CursorUtil.getColumnIndexOrThrow(_cursor, "sg_id");
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDistanceFromCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceFromCurrent");
      final int _cursorIndexOfConductedSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "conducted_surveys");
      final int _cursorIndexOfApprovedSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_surveys");
      final int _cursorIndexOfGridLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "gridLabel");
      final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
      final int _cursorIndexOfIsProgressSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressSynced");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid__id");
      final int _cursorIndexOfBoxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_box_number");
      final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_polygon");
      final int _cursorIndexOfPopulationDensityGrids = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_population_density_grids");
      final int _cursorIndexOfTotalNumberOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_assigned");
      final int _cursorIndexOfTotalNumberOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_submitted");
      final int _cursorIndexOfTotalNumberOfApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_approved");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_label");
      final int _cursorIndexOfProgressStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_progress_status");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_comment");
      final List<SurveyGrid> _result = new ArrayList<SurveyGrid>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SurveyGrid _item;
        final int _tmpSg_id;
        _tmpSg_id = _cursor.getInt(_cursorIndexOfSgId);
        final String _tmpS_id;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpS_id = null;
        } else {
          _tmpS_id = _cursor.getString(_cursorIndexOfSId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final float _tmpDistanceFromCurrent;
        _tmpDistanceFromCurrent = _cursor.getFloat(_cursorIndexOfDistanceFromCurrent);
        final int _tmpConducted_surveys;
        _tmpConducted_surveys = _cursor.getInt(_cursorIndexOfConductedSurveys);
        final int _tmpApproved_surveys;
        _tmpApproved_surveys = _cursor.getInt(_cursorIndexOfApprovedSurveys);
        final String _tmpGridLabel;
        if (_cursor.isNull(_cursorIndexOfGridLabel)) {
          _tmpGridLabel = null;
        } else {
          _tmpGridLabel = _cursor.getString(_cursorIndexOfGridLabel);
        }
        final String _tmpEnumeratorId;
        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
          _tmpEnumeratorId = null;
        } else {
          _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
        }
        final boolean _tmpIsProgressSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsProgressSynced);
        _tmpIsProgressSynced = _tmp != 0;
        final Grid _tmpGrid;
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfBoxNumber) && _cursor.isNull(_cursorIndexOfPolygon) && _cursor.isNull(_cursorIndexOfPopulationDensityGrids) && _cursor.isNull(_cursorIndexOfTotalNumberOfAssigned) && _cursor.isNull(_cursorIndexOfTotalNumberOfSubmitted) && _cursor.isNull(_cursorIndexOfTotalNumberOfApproved) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfProgressStatus) && _cursor.isNull(_cursorIndexOfComment))) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final int _tmpBox_number;
          _tmpBox_number = _cursor.getInt(_cursorIndexOfBoxNumber);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPolygon)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfPolygon);
          }
          final PolyGon _tmpPolygon;
          _tmpPolygon = __converters.stringToPolyGon(_tmp_1);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfPopulationDensityGrids)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfPopulationDensityGrids);
          }
          final ArrayList<PopulationDensityGrids> _tmpPopulation_density_grids;
          _tmpPopulation_density_grids = __converters.stringToDensityArray(_tmp_2);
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
          final GridSurveyProgress _tmpProgress_status;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfProgressStatus);
          _tmpProgress_status = __converters.integerToGridProgress(_tmp_3);
          final String _tmpComment;
          if (_cursor.isNull(_cursorIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
          }
          _tmpGrid = new Grid(_tmpId,_tmpBox_number,_tmpPolygon,_tmpPopulation_density_grids,_tmpTotal_number_of_assigned,_tmpTotal_number_of_submitted,_tmpTotal_number_of_approved,_tmpLabel,_tmpProgress_status,_tmpComment);
        }  else  {
          _tmpGrid = null;
        }
        _item = new SurveyGrid(_tmpSg_id,_tmpS_id,_tmpName,_tmpGrid,_tmpDistanceFromCurrent,_tmpConducted_surveys,_tmpApproved_surveys,_tmpGridLabel,_tmpEnumeratorId,_tmpIsProgressSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData counterpart of getAll: the query runs when the LiveData becomes active and again
   * after each invalidation of survey_grid while it has active observers.
   */
  @Override
  public LiveData<List<SurveyGrid>> getAllLiveData(String s_id, String enum_id) {
    final String _sql = "SELECT * from survey_grid WHERE s_id=? AND enumeratorId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (s_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s_id);
    }
    _argIndex = 2;
    if (enum_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enum_id);
    }
    // The false argument means the refresh query does not run inside a transaction, and
    // survey_grid is the only table watched, the same as for getAll.
    return __db.getInvalidationTracker().createLiveData(new String[]{"survey_grid"}, false, new Callable<List<SurveyGrid>>() {
      @Override
      public List<SurveyGrid> call() throws Exception {
        // Runs on Room's query executor rather than the main thread each time the LiveData
        // refreshes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSgId = CursorUtil.getColumnIndexOrThrow(_cursor, "sg_id");
          final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDistanceFromCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceFromCurrent");
          final int _cursorIndexOfConductedSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "conducted_surveys");
          final int _cursorIndexOfApprovedSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_surveys");
          final int _cursorIndexOfGridLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "gridLabel");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfIsProgressSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressSynced");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid__id");
          final int _cursorIndexOfBoxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_box_number");
          final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_polygon");
          final int _cursorIndexOfPopulationDensityGrids = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_population_density_grids");
          final int _cursorIndexOfTotalNumberOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_assigned");
          final int _cursorIndexOfTotalNumberOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_submitted");
          final int _cursorIndexOfTotalNumberOfApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_approved");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_label");
          final int _cursorIndexOfProgressStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_progress_status");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_comment");
          final List<SurveyGrid> _result = new ArrayList<SurveyGrid>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SurveyGrid _item;
            final int _tmpSg_id;
            _tmpSg_id = _cursor.getInt(_cursorIndexOfSgId);
            final String _tmpS_id;
            if (_cursor.isNull(_cursorIndexOfSId)) {
              _tmpS_id = null;
            } else {
              _tmpS_id = _cursor.getString(_cursorIndexOfSId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final float _tmpDistanceFromCurrent;
            _tmpDistanceFromCurrent = _cursor.getFloat(_cursorIndexOfDistanceFromCurrent);
            final int _tmpConducted_surveys;
            _tmpConducted_surveys = _cursor.getInt(_cursorIndexOfConductedSurveys);
            final int _tmpApproved_surveys;
            _tmpApproved_surveys = _cursor.getInt(_cursorIndexOfApprovedSurveys);
            final String _tmpGridLabel;
            if (_cursor.isNull(_cursorIndexOfGridLabel)) {
              _tmpGridLabel = null;
            } else {
              _tmpGridLabel = _cursor.getString(_cursorIndexOfGridLabel);
            }
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final boolean _tmpIsProgressSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsProgressSynced);
            _tmpIsProgressSynced = _tmp != 0;
            final Grid _tmpGrid;
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfBoxNumber) && _cursor.isNull(_cursorIndexOfPolygon) && _cursor.isNull(_cursorIndexOfPopulationDensityGrids) && _cursor.isNull(_cursorIndexOfTotalNumberOfAssigned) && _cursor.isNull(_cursorIndexOfTotalNumberOfSubmitted) && _cursor.isNull(_cursorIndexOfTotalNumberOfApproved) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfProgressStatus) && _cursor.isNull(_cursorIndexOfComment))) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final int _tmpBox_number;
              _tmpBox_number = _cursor.getInt(_cursorIndexOfBoxNumber);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfPolygon)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfPolygon);
              }
              final PolyGon _tmpPolygon;
              _tmpPolygon = __converters.stringToPolyGon(_tmp_1);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfPopulationDensityGrids)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfPopulationDensityGrids);
              }
              final ArrayList<PopulationDensityGrids> _tmpPopulation_density_grids;
              _tmpPopulation_density_grids = __converters.stringToDensityArray(_tmp_2);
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
              final GridSurveyProgress _tmpProgress_status;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfProgressStatus);
              _tmpProgress_status = __converters.integerToGridProgress(_tmp_3);
              final String _tmpComment;
              if (_cursor.isNull(_cursorIndexOfComment)) {
                _tmpComment = null;
              } else {
                _tmpComment = _cursor.getString(_cursorIndexOfComment);
              }
              _tmpGrid = new Grid(_tmpId,_tmpBox_number,_tmpPolygon,_tmpPopulation_density_grids,_tmpTotal_number_of_assigned,_tmpTotal_number_of_submitted,_tmpTotal_number_of_approved,_tmpLabel,_tmpProgress_status,_tmpComment);
            }  else  {
              _tmpGrid = null;
            }
            _item = new SurveyGrid(_tmpSg_id,_tmpS_id,_tmpName,_tmpGrid,_tmpDistanceFromCurrent,_tmpConducted_surveys,_tmpApproved_surveys,_tmpGridLabel,_tmpEnumeratorId,_tmpIsProgressSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the bound query is kept for the next refresh.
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
  public Maybe<SurveyGrid> getSurveyGrid(String gridId, String sId) {
    // survey_grid.s_id is the same column as s_id. surveygrid__id holds the embedded Grid's id, so
    // rows written with a null Grid store NULL there and can never match.
    final String _sql = "SELECT * from survey_grid WHERE surveygrid__id=? AND survey_grid.s_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (gridId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gridId);
    }
    _argIndex = 2;
    if (sId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sId);
    }
    // Maybe.fromCallable treats a null return as no item and completes without emitting, which is
    // how a missing row reaches the subscriber.
    return Maybe.fromCallable(new Callable<SurveyGrid>() {
      @Override
      public SurveyGrid call() throws Exception {
        // Runs on whatever thread subscribes unless the caller adds subscribeOn; no transaction
        // check guards this call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSgId = CursorUtil.getColumnIndexOrThrow(_cursor, "sg_id");
          final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDistanceFromCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceFromCurrent");
          final int _cursorIndexOfConductedSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "conducted_surveys");
          final int _cursorIndexOfApprovedSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_surveys");
          final int _cursorIndexOfGridLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "gridLabel");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
          final int _cursorIndexOfIsProgressSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressSynced");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid__id");
          final int _cursorIndexOfBoxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_box_number");
          final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_polygon");
          final int _cursorIndexOfPopulationDensityGrids = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_population_density_grids");
          final int _cursorIndexOfTotalNumberOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_assigned");
          final int _cursorIndexOfTotalNumberOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_submitted");
          final int _cursorIndexOfTotalNumberOfApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_total_number_of_approved");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_label");
          final int _cursorIndexOfProgressStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_progress_status");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "surveygrid_comment");
          final SurveyGrid _result;
          // Only the first row is mapped; if several rows share this grid id and survey id, the
          // rest are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpSg_id;
            _tmpSg_id = _cursor.getInt(_cursorIndexOfSgId);
            final String _tmpS_id;
            if (_cursor.isNull(_cursorIndexOfSId)) {
              _tmpS_id = null;
            } else {
              _tmpS_id = _cursor.getString(_cursorIndexOfSId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final float _tmpDistanceFromCurrent;
            _tmpDistanceFromCurrent = _cursor.getFloat(_cursorIndexOfDistanceFromCurrent);
            final int _tmpConducted_surveys;
            _tmpConducted_surveys = _cursor.getInt(_cursorIndexOfConductedSurveys);
            final int _tmpApproved_surveys;
            _tmpApproved_surveys = _cursor.getInt(_cursorIndexOfApprovedSurveys);
            final String _tmpGridLabel;
            if (_cursor.isNull(_cursorIndexOfGridLabel)) {
              _tmpGridLabel = null;
            } else {
              _tmpGridLabel = _cursor.getString(_cursorIndexOfGridLabel);
            }
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            final boolean _tmpIsProgressSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsProgressSynced);
            _tmpIsProgressSynced = _tmp != 0;
            final Grid _tmpGrid;
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfBoxNumber) && _cursor.isNull(_cursorIndexOfPolygon) && _cursor.isNull(_cursorIndexOfPopulationDensityGrids) && _cursor.isNull(_cursorIndexOfTotalNumberOfAssigned) && _cursor.isNull(_cursorIndexOfTotalNumberOfSubmitted) && _cursor.isNull(_cursorIndexOfTotalNumberOfApproved) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfProgressStatus) && _cursor.isNull(_cursorIndexOfComment))) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final int _tmpBox_number;
              _tmpBox_number = _cursor.getInt(_cursorIndexOfBoxNumber);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfPolygon)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfPolygon);
              }
              final PolyGon _tmpPolygon;
              _tmpPolygon = __converters.stringToPolyGon(_tmp_1);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfPopulationDensityGrids)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfPopulationDensityGrids);
              }
              final ArrayList<PopulationDensityGrids> _tmpPopulation_density_grids;
              _tmpPopulation_density_grids = __converters.stringToDensityArray(_tmp_2);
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
              final GridSurveyProgress _tmpProgress_status;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfProgressStatus);
              _tmpProgress_status = __converters.integerToGridProgress(_tmp_3);
              final String _tmpComment;
              if (_cursor.isNull(_cursorIndexOfComment)) {
                _tmpComment = null;
              } else {
                _tmpComment = _cursor.getString(_cursorIndexOfComment);
              }
              _tmpGrid = new Grid(_tmpId,_tmpBox_number,_tmpPolygon,_tmpPopulation_density_grids,_tmpTotal_number_of_assigned,_tmpTotal_number_of_submitted,_tmpTotal_number_of_approved,_tmpLabel,_tmpProgress_status,_tmpComment);
            }  else  {
              _tmpGrid = null;
            }
            _result = new SurveyGrid(_tmpSg_id,_tmpS_id,_tmpName,_tmpGrid,_tmpDistanceFromCurrent,_tmpConducted_surveys,_tmpApproved_surveys,_tmpGridLabel,_tmpEnumeratorId,_tmpIsProgressSynced);
          } else {
            // When no row matches, this null becomes an empty completion of the Maybe, not an
            // error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released at collection time because every new subscription reuses the same bound query.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list, so no converters are expected from outside; this class builds its own
   * Converters in a field initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
