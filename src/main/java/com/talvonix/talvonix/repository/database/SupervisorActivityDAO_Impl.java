/*
 * Stores and reads supervisor activity rows in the SQLite table supervisor_activities through
 * Room's RoomDatabase. Each write (insert, setting an end time, deleting by start time or by a
 * list of ids) binds its values and then runs inside its own transaction. The reads map every
 * column back into a SupervisorActivity. The shared Converters instance translates the activity
 * type enum, the question update times and the location in both directions. The insertion adapter
 * and the two shared statements are built once in the constructor and reused, so each shared
 * statement must be acquired before use and released afterwards.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.MyCurrentLocation;
import com.talvonix.talvonix.repository.data.QuestionUpdateTime;
import com.talvonix.talvonix.repository.data.SupervisorActivity;
import com.talvonix.talvonix.utils.SUPERVISOR_ACTIVITY;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EmptyResultSetException;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

public final class SupervisorActivityDAO_Impl implements SupervisorActivityDAO {

    /**
     * One Converters instance serves both the insert binding and both read paths, so each pair of
     * methods must round-trip: a value written through supervisorActivityToOrdinal,
     * questionUpdateTimeToString or locationToString has to come back unchanged through
     * integerToSupervisorActivity, stringToQuestionUpdateTime or stringToLocation.
     */
    public final Converters __converters = new Converters();

    public final RoomDatabase __db;

    /**
     * Compiles the insert statement once per database and binds a SupervisorActivity into it on
     * each insert call.
     */
    public final EntityInsertionAdapter<SupervisorActivity> __insertionAdapterOfSupervisorActivity;

    /**
     * Holds the endedAt update so it is compiled once and reused; callers take it with acquire and
     * must hand it back with release.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdate;

    /**
     * Reused delete-by-start-time statement, with the same acquire and release rule as the update
     * statement.
     */
    public final SharedSQLiteStatement __preparedStmtOfDelete;

    public SupervisorActivityDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSupervisorActivity = new EntityInsertionAdapter<SupervisorActivity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of an activityId of 0, and OR REPLACE makes a
                // key conflict overwrite the existing row instead of aborting the insert.
                return "INSERT OR REPLACE INTO `supervisor_activities` (`activityId`,`activityType`,`startedAt`,`endedAt`,`responseId`,`supervisorId`,`enumeratorId`,`poiName`,`surveyId`,`questionUpdateTime`,`isEditBySupervisor`,`location`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SupervisorActivity value) {
                // Bind positions 1 to 12 follow the column order in the query above, so adding or
                // moving a column means renumbering every bind below.
                stmt.bindLong(1, value.getActivityId());
                // The activity type is stored as the integer the converter returns and is bound
                // without a null check.
                stmt.bindLong(2, __converters.supervisorActivityToOrdinal(value.getActivityType()));
                // Each nullable string is checked first, so a null field is stored as SQL NULL
                // rather than passed to bindString.
                if (value.getStartedAt() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStartedAt());
                }
                if (value.getEndedAt() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEndedAt());
                }
                if (value.getResponseId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getResponseId());
                }
                if (value.getSupervisorId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSupervisorId());
                }
                if (value.getEnumeratorId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEnumeratorId());
                }
                if (value.getPoiName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPoiName());
                }
                if (value.getSurveyId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSurveyId());
                }
                // The whole question update time list is flattened into one string column, and a
                // null from the converter is stored as NULL.
                final String _tmp = __converters.questionUpdateTimeToString(value.getQuestionUpdateTime());
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp);
                }
                // Keeps three states for the Boolean: null becomes NULL, true becomes 1 and false
                // becomes 0.
                final Integer _tmp_1 = value.isEditBySupervisor() == null ? null : (value.isEditBySupervisor() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_1);
                }
                // The location object is serialised to text by the converter, and a null result is
                // stored as NULL.
                final String _tmp_2 = __converters.locationToString(value.getLocation());
                if (_tmp_2 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_2);
                }
            }
        };
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on startedAt only, so every row with that start time gets the new
                // endedAt whatever its supervisor; a null startedAt binds NULL, and "startedAt =
                // NULL" matches no row in SQL.
                final String _query = "UPDATE supervisor_activities SET endedAt = ? WHERE startedAt =?";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row whose startedAt equals the argument, across all supervisors;
                // as with the update, a null argument matches nothing.
                final String _query = "DELETE FROM supervisor_activities WHERE startedAt =?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final SupervisorActivity activity) {
        __db.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back; otherwise endTransaction commits it.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSupervisorActivity.insert(activity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final String endedAt, final String startedAt) {
        __db.assertNotSuspendingTransaction();
        // Acquiring hands out the shared compiled statement, and the release in the finally block
        // returns it even when execution throws, so the next call can use it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        // Both values are bound before the transaction opens: endedAt goes to parameter 1 and
        // startedAt to parameter 2, matching their order in the SQL.
        if (endedAt == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, endedAt);
        }
        if (startedAt == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, startedAt);
        }
        __db.beginTransaction();
        try {
            // The count of affected rows is discarded, so a start time that matches nothing
            // finishes without error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdate.release(_stmt);
        }
    }

    @Override
    public void delete(final String startedAt) {
        __db.assertNotSuspendingTransaction();
        // Same sequence as update: acquire, bind, run in a transaction, then release in the
        // finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        if (startedAt == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, startedAt);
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

    @Override
    public List<SupervisorActivity> getAllActivities(final String supervisorId) {
        // Runs synchronously on the calling thread; a null supervisorId binds NULL, which matches
        // no row and yields an empty list.
        final String _sql = "SELECT * from supervisor_activities WHERE supervisorId=?";
        // The query object comes from a pool sized for one argument and is released in the finally
        // block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (supervisorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, supervisorId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop; getColumnIndexOrThrow
            // throws if the table lacks any of these columns.
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
            final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endedAt");
            final int _cursorIndexOfResponseId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseId");
            final int _cursorIndexOfSupervisorId = CursorUtil.getColumnIndexOrThrow(_cursor, "supervisorId");
            final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
            final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
            final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
            final int _cursorIndexOfQuestionUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "questionUpdateTime");
            final int _cursorIndexOfIsEditBySupervisor = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditBySupervisor");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            // Presized to the cursor's row count so the list does not grow while rows are added.
            final List<SupervisorActivity> _result = new ArrayList<SupervisorActivity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SupervisorActivity _item;
                final long _tmpActivityId;
                _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
                final SUPERVISOR_ACTIVITY _tmpActivityType;
                final int _tmp;
                // The type column is read as an int without an isNull check, unlike the nullable
                // columns below, and the converter maps that int back to the enum.
                _tmp = _cursor.getInt(_cursorIndexOfActivityType);
                _tmpActivityType = __converters.integerToSupervisorActivity(_tmp);
                final String _tmpStartedAt;
                if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                    _tmpStartedAt = null;
                } else {
                    _tmpStartedAt = _cursor.getString(_cursorIndexOfStartedAt);
                }
                final String _tmpEndedAt;
                if (_cursor.isNull(_cursorIndexOfEndedAt)) {
                    _tmpEndedAt = null;
                } else {
                    _tmpEndedAt = _cursor.getString(_cursorIndexOfEndedAt);
                }
                final String _tmpResponseId;
                if (_cursor.isNull(_cursorIndexOfResponseId)) {
                    _tmpResponseId = null;
                } else {
                    _tmpResponseId = _cursor.getString(_cursorIndexOfResponseId);
                }
                final String _tmpSupervisorId;
                if (_cursor.isNull(_cursorIndexOfSupervisorId)) {
                    _tmpSupervisorId = null;
                } else {
                    _tmpSupervisorId = _cursor.getString(_cursorIndexOfSupervisorId);
                }
                final String _tmpEnumeratorId;
                if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
                    _tmpEnumeratorId = null;
                } else {
                    _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
                }
                final String _tmpPoiName;
                if (_cursor.isNull(_cursorIndexOfPoiName)) {
                    _tmpPoiName = null;
                } else {
                    _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
                }
                final String _tmpSurveyId;
                if (_cursor.isNull(_cursorIndexOfSurveyId)) {
                    _tmpSurveyId = null;
                } else {
                    _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
                }
                final ArrayList<QuestionUpdateTime> _tmpQuestionUpdateTime;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfQuestionUpdateTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfQuestionUpdateTime);
                }
                // When the column is NULL the converter receives null; what it returns then is up
                // to stringToQuestionUpdateTime.
                _tmpQuestionUpdateTime = __converters.stringToQuestionUpdateTime(_tmp_1);
                final Boolean _tmpIsEditBySupervisor;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfIsEditBySupervisor)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsEditBySupervisor);
                }
                // Any nonzero value reads as true, so 1 or 2 give true, 0 gives false, and NULL
                // stays null.
                _tmpIsEditBySupervisor = _tmp_2 == null ? null : _tmp_2 != 0;
                final MyCurrentLocation _tmpLocation;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
                }
                _tmpLocation = __converters.stringToLocation(_tmp_3);
                // The arguments must follow the SupervisorActivity constructor's parameter order,
                // which here matches the insert's column order.
                _item = new SupervisorActivity(_tmpActivityId, _tmpActivityType, _tmpStartedAt, _tmpEndedAt, _tmpResponseId, _tmpSupervisorId, _tmpEnumeratorId, _tmpPoiName, _tmpSurveyId, _tmpQuestionUpdateTime, _tmpIsEditBySupervisor, _tmpLocation);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally also covers a throw
            // from a converter or from a column lookup.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Single<SupervisorActivity> getAllActivitiesByStartTime(final String startedAt,
                                                                  final String supervisorId) {
        // Filters on both start time and supervisor, but only the first matching row is used
        // below.
        final String _sql = "SELECT * from supervisor_activities WHERE startedAt =? and supervisorId=?";
        // Arguments are bound now, but the query runs only when the Single is subscribed, on the
        // subscriber's thread, and each subscription runs it again with the same bound values.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (startedAt == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startedAt);
        }
        _argIndex = 2;
        if (supervisorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, supervisorId);
        }
        return RxRoom.createSingle(new Callable<SupervisorActivity>() {
            @Override
            public SupervisorActivity call() throws Exception {
                // Unlike getAllActivities, the cursor is opened inside the callable so that each
                // subscription gets a fresh result.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
                    final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
                    final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
                    final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endedAt");
                    final int _cursorIndexOfResponseId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseId");
                    final int _cursorIndexOfSupervisorId = CursorUtil.getColumnIndexOrThrow(_cursor, "supervisorId");
                    final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "enumeratorId");
                    final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
                    final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
                    final int _cursorIndexOfQuestionUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "questionUpdateTime");
                    final int _cursorIndexOfIsEditBySupervisor = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditBySupervisor");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final SupervisorActivity _result;
                    // moveToFirst reads at most one row; any further rows with the same start time
                    // and supervisor are ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpActivityId;
                        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
                        final SUPERVISOR_ACTIVITY _tmpActivityType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfActivityType);
                        _tmpActivityType = __converters.integerToSupervisorActivity(_tmp);
                        final String _tmpStartedAt;
                        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                            _tmpStartedAt = null;
                        } else {
                            _tmpStartedAt = _cursor.getString(_cursorIndexOfStartedAt);
                        }
                        final String _tmpEndedAt;
                        if (_cursor.isNull(_cursorIndexOfEndedAt)) {
                            _tmpEndedAt = null;
                        } else {
                            _tmpEndedAt = _cursor.getString(_cursorIndexOfEndedAt);
                        }
                        final String _tmpResponseId;
                        if (_cursor.isNull(_cursorIndexOfResponseId)) {
                            _tmpResponseId = null;
                        } else {
                            _tmpResponseId = _cursor.getString(_cursorIndexOfResponseId);
                        }
                        final String _tmpSupervisorId;
                        if (_cursor.isNull(_cursorIndexOfSupervisorId)) {
                            _tmpSupervisorId = null;
                        } else {
                            _tmpSupervisorId = _cursor.getString(_cursorIndexOfSupervisorId);
                        }
                        final String _tmpEnumeratorId;
                        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
                            _tmpEnumeratorId = null;
                        } else {
                            _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
                        }
                        final String _tmpPoiName;
                        if (_cursor.isNull(_cursorIndexOfPoiName)) {
                            _tmpPoiName = null;
                        } else {
                            _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
                        }
                        final String _tmpSurveyId;
                        if (_cursor.isNull(_cursorIndexOfSurveyId)) {
                            _tmpSurveyId = null;
                        } else {
                            _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
                        }
                        final ArrayList<QuestionUpdateTime> _tmpQuestionUpdateTime;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfQuestionUpdateTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfQuestionUpdateTime);
                        }
                        _tmpQuestionUpdateTime = __converters.stringToQuestionUpdateTime(_tmp_1);
                        final Boolean _tmpIsEditBySupervisor;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsEditBySupervisor)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEditBySupervisor);
                        }
                        _tmpIsEditBySupervisor = _tmp_2 == null ? null : _tmp_2 != 0;
                        final MyCurrentLocation _tmpLocation;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        _tmpLocation = __converters.stringToLocation(_tmp_3);
                        _result = new SupervisorActivity(_tmpActivityId, _tmpActivityType, _tmpStartedAt, _tmpEndedAt, _tmpResponseId, _tmpSupervisorId, _tmpEnumeratorId, _tmpPoiName, _tmpSurveyId, _tmpQuestionUpdateTime, _tmpIsEditBySupervisor, _tmpLocation);
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so no matching row is turned into an
                    // EmptyResultSetException that reaches subscribers as an error.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when this callable is finalized, not after each
            // query, because repeated subscriptions reuse the same bound statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void delete(final List<Long> activityIds) {
        __db.assertNotSuspendingTransaction();
        // Builds one placeholder per id, so three ids give "IN (?,?,?)"; this statement is
        // compiled for each call because its text depends on the list size.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM supervisor_activities WHERE activityId IN (");
        final int _inputSize = activityIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids bind from position 1 in list order; a null entry binds NULL, which matches no
        // activityId, and duplicate ids simply match the same row twice.
        for (Long _item : activityIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // All matching rows are deleted in one transaction, so a failure leaves every listed row
        // in place.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns an empty list, meaning no converter has to be supplied from outside; Converters is
     * created directly in the field above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
