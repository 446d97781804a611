/*
 * Writes Team rows and streams a supervisor's teams back. Both insert overloads share one OR
 * REPLACE adapter, so a Team whose key columns match a stored row replaces it. survey_status is
 * stored through the Converters integer mapping and supervisor_feedback_enabled as 1 or 0;
 * getTeams reverses both on read. getTeams returns a Flowable that re-runs its query whenever Room
 * reports a write to the Team table.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.Team;
import com.talvonix.talvonix.utils.SurveyStatus;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data-access object for the Team table, keyed by team_id, survey_id and supervisor_id together.
 */
public final class TeamDAO_Impl implements TeamDAO {
  /**
   * Used on write and read alike, so the status encoding stays the same in both directions.
   */
  public final Converters __converters = new Converters();

  public final RoomDatabase __db;

  /**
   * The one adapter behind both insert overloads.
   */
  public final EntityInsertionAdapter<Team> __insertionAdapterOfTeam;

  /**
   * Compiled once and reused through acquire and release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TeamDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeam = new EntityInsertionAdapter<Team>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders, filled by bind in this column order.
        return "INSERT OR REPLACE INTO `Team` (`team_id`,`team_name`,`survey_id`,`supervisor_id`,`survey_name`,`total_members`,`survey_status`,`supervisor_feedback_enabled`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Team value) {
        if (value.getTeam_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTeam_id());
        }
        if (value.getTeam_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTeam_name());
        }
        if (value.getSurvey_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSurvey_id());
        }
        if (value.getSupervisor_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSupervisor_id());
        }
        if (value.getSurvey_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSurvey_name());
        }
        // total_members is a primitive int and always binds a number.
        stmt.bindLong(6, value.getTotal_members());
        // survey_status is nullable; a null status is stored as NULL, any other as its ordinal.
        if (value.getSurvey_status() == null) {
          stmt.bindNull(7);
        } else {
          // Whatever integer the converter gives here is what integerToSurveyStatus in getTeams
          // must turn back into the same status.
          stmt.bindLong(7, __converters.surveyStatusToOrdinal(value.getSurvey_status()));
        }
        final int _tmp;
        // true is stored as 1 and false as 0.
        _tmp = value.getSupervisor_feedback_enabled() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Team";
        return _query;
      }
    };
  }

  /**
   * Reports no extra converters; the Converters instance is created directly as a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(List<Team> teams) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list commits in one transaction; an exception on any row rolls all of them back.
      __insertionAdapterOfTeam.insert(teams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Team teams) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One team written in its own transaction, with the same replace-on-key behaviour as the
      // list insert.
      __insertionAdapterOfTeam.insert(teams);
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
      // Removes every team for every supervisor; open getTeams streams then re-query.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Team>> getTeams(String supervisor_id) {
    final String _sql = "SELECT * FROM Team where supervisor_id = ?";
    // Bound once for every re-run. A null supervisor_id binds NULL, which supervisor_id = ? never
    // matches, so the stream emits empty lists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (supervisor_id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, supervisor_id);
    }
    // The Team table name is what makes Room re-run this callable after writes to it.
    return RxRoom.createFlowable(__db, false, new String[]{"Team"}, new Callable<List<Team>>() {
      @Override
      public List<Team> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "team_name");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
          final int _cursorIndexOfSupervisorId = CursorUtil.getColumnIndexOrThrow(_cursor, "supervisor_id");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_name");
          final int _cursorIndexOfTotalMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "total_members");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_status");
          final int _cursorIndexOfSupervisorFeedbackEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "supervisor_feedback_enabled");
          // Sized to the row count up front.
          final List<Team> _result = new ArrayList<Team>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Team _item;
            final String _tmpTeam_id;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmpTeam_id = null;
            } else {
              _tmpTeam_id = _cursor.getString(_cursorIndexOfTeamId);
            }
            final String _tmpTeam_name;
            if (_cursor.isNull(_cursorIndexOfTeamName)) {
              _tmpTeam_name = null;
            } else {
              _tmpTeam_name = _cursor.getString(_cursorIndexOfTeamName);
            }
            final String _tmpSurvey_id;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmpSurvey_id = null;
            } else {
              _tmpSurvey_id = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final String _tmpSupervisor_id;
            if (_cursor.isNull(_cursorIndexOfSupervisorId)) {
              _tmpSupervisor_id = null;
            } else {
              _tmpSupervisor_id = _cursor.getString(_cursorIndexOfSupervisorId);
            }
            final String _tmpSurvey_name;
            if (_cursor.isNull(_cursorIndexOfSurveyName)) {
              _tmpSurvey_name = null;
            } else {
              _tmpSurvey_name = _cursor.getString(_cursorIndexOfSurveyName);
            }
            final int _tmpTotal_members;
            _tmpTotal_members = _cursor.getInt(_cursorIndexOfTotalMembers);
            final SurveyStatus _tmpSurvey_status;
            // A NULL cell keeps the status null instead of passing it to the converter.
            if (_cursor.isNull(_cursorIndexOfSurveyStatus)) {
              _tmpSurvey_status = null;
            } else {
              _tmpSurvey_status = __converters.integerToSurveyStatus(_cursor.getInt(_cursorIndexOfSurveyStatus));
            }
            final boolean _tmpSupervisor_feedback_enabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSupervisorFeedbackEnabled);
            // Any nonzero value reads as true, so a stored 2 would also give true; bind only ever
            // writes 1 or 0.
            _tmpSupervisor_feedback_enabled = _tmp != 0;
            // Values are passed by position, so their order must match the Team constructor.
            _item = new Team(_tmpTeam_id,_tmpTeam_name,_tmpSurvey_id,_tmpSupervisor_id,_tmpSurvey_name,_tmpTotal_members,_tmpSurvey_status,_tmpSupervisor_feedback_enabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, because every Flowable re-run reuses this
        // bound query.
        _statement.release();
      }
    });
  }
}
