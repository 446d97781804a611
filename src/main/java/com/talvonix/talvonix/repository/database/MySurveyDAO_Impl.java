/*
 * Persists survey submission records in the my_survey table and reads them back, flattening each
 * MySurvey's nested survey, location, stats and enumerator objects into prefixed columns and
 * rebuilding them on read. The constructor prepares one insert adapter and eleven reusable UPDATE
 * or DELETE statements on the RoomDatabase it receives; each write method binds arguments to one
 * of them, runs it in a transaction and hands the statement back. Five filtered list queries emit
 * Flowables that re-query whenever my_survey changes, two single-row lookups return Singles, and
 * the other reads block the calling thread. Six batch methods run interface default bodies inside
 * one transaction.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.EnumeratorInfo;
import com.talvonix.talvonix.repository.data.ExactPoint;
import com.talvonix.talvonix.repository.data.MySurvey;
import com.talvonix.talvonix.repository.data.MySurveyStatus;
import com.talvonix.talvonix.repository.data.Stats;
import com.talvonix.talvonix.repository.data.SurveyBasic;
import com.talvonix.talvonix.repository.data.SurveyGrid;
import com.talvonix.talvonix.repository.data.SurveyLocationBasic;
import com.talvonix.talvonix.repository.data.SurveyPOIBasic;
import com.talvonix.talvonix.utils.SurveyStatus;
import com.talvonix.talvonix.view.model.UnPublishedSurvey;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Every field is final and assigned once in the constructor, so one instance holds a fixed set of
 * statement objects for one database. Each shared statement is acquired per call and released in a
 * finally block; acquire hands back the cached compiled statement only when no other caller holds
 * it and otherwise compiles a fresh one, so concurrent writes never see each other's bound
 * arguments. Reads never use those shared statements: each read call acquires its own
 * RoomSQLiteQuery and binds it from scratch.
 */
public final class MySurveyDAO_Impl implements MySurveyDAO {
  /**
   * Every statement, query, transaction and change notification goes through this one database.
   * The Flowable queries register the table name my_survey with its invalidation tracker, so a
   * write to that table made through this database makes every live Flowable query run again and
   * emit a fresh list.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole MySurvey rows using the INSERT OR REPLACE text and the bind method defined in the
   * constructor; both insert overloads go through it, so the column order it binds is the only
   * place the row layout is written out for inserts.
   */
  public final EntityInsertionAdapter<MySurvey> __insertionAdapterOfMySurvey;

  /**
   * Turns enum and object fields into column values on write and back on read: status and
   * surveyStatus become numbers bound with bindLong, while flags, supervisor feedback and
   * ready-status reasons become strings. It is created here with new rather than supplied from
   * outside, which is why getRequiredConverters lists nothing.
   */
  public final Converters __converters = new Converters();

  /**
   * Reused by updateStats, which rewrites the three uploaded counters of one row matched on both
   * _id and enumeratorId.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateStats;

  /**
   * Reused by updateStatsInEditing: sets media and video totals and uploaded counts plus the
   * pending flag, keyed by _id alone; the audio counters are left untouched.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateStatsInEditing;

  /**
   * Reused by deleteById, which removes rows whose _id equals the submission id passed in.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Reused by updateStatus, which writes the converted MySurveyStatus value into the status column
   * of one row.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Reused by the two-argument updateSurveyStatus, which changes surveyStatus for every row of one
   * survey whose _id contains no letter.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateSurveyStatus;

  /**
   * Reused by updateSurveyStatusAsGridCompleted, with the same letter-free _id and basic__id
   * filter as the surveyStatus statement above.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateSurveyStatusAsGridCompleted;

  /**
   * Reused by the single-row updateSurveyReadyStatus, which writes ready_status_flag only and
   * leaves ready_status and its message alone.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateSurveyReadyStatus;

  /**
   * Reused by updateFeedBack, which replaces response_feedback on one row.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateFeedBack;

  /**
   * Reused by setReadyForQcLocal, which writes ready_status_message and ready_status together in
   * one statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfSetReadyForQcLocal;

  /**
   * Reused by updateUploaded, which writes the uploaded column on one row.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateUploaded;

  /**
   * Reused by updatePending, which writes isUpdatePending and the raw flags text on one row in one
   * statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdatePending;

  /**
   * Builds every statement object up front but compiles none of them: each createQuery is only
   * called when its statement is first acquired, so a mistake in one of the SQL strings surfaces
   * on the first call of the matching method, not when this DAO is constructed.
   */
  public MySurveyDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs a fixed column list with a bind method; the column order in the
    // SQL and the index used for each bind call must stay in step, or values are silently written
    // into the wrong columns.
    this.__insertionAdapterOfMySurvey = new EntityInsertionAdapter<MySurvey>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that collides on a uniqueness or primary key constraint is
        // deleted and the new one written in its place, so inserting a MySurvey whose key already
        // exists overwrites every column instead of failing. Thirty-six columns match thirty-six
        // placeholders, and column n receives bind index n, which the bind method below follows
        // exactly.
        return "INSERT OR REPLACE INTO `my_survey` (`_id`,`created_at`,`conducted_at`,`cancellation_reason`,`enumeratorId`,`ended_at`,`status`,`uploaded`,`response_feedback`,`grid_label`,`grid_box_id`,`surveyStatus`,`flags`,`consent_file`,`supervisor_feedback`,`ready_status`,`ready_status_message`,`ready_status_reasons`,`ready_status_flag`,`isGridProgressMarkAsCompleted`,`isUpdatePending`,`basic__id`,`basic_name`,`location_title`,`location_lat`,`location_lng`,`location_exact_lat`,`location_exact_lng`,`mediaAllCount`,`audiosAllCount`,`videosAllCount`,`mediaUploadedCount`,`audiosUploadedCount`,`videosUploadedCount`,`user__id`,`user_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MySurvey entity) {
        // A null _id is written as NULL; the update and delete statements in this class all match
        // on _id = ?, and comparing with NULL is never true, so such a row cannot be reached by
        // them.
        if (entity.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.get_id());
        }
        if (entity.getCreated_at() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getCreated_at());
        }
        if (entity.getConducted_at() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getConducted_at());
        }
        if (entity.getCancellation_reason() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getCancellation_reason());
        }
        if (entity.getEnumeratorId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getEnumeratorId());
        }
        if (entity.getEnded_at() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getEnded_at());
        }
        // status has no null branch: whatever statusToOrdinal returns is bound as a long in column
        // 7. The list queries later compare this column with 0, and the status-typed queries
        // compare it with the same converter's value for a requested status, so reading and
        // filtering both depend on this converter's numbering.
        stmt.bindLong(7, __converters.statusToOrdinal(entity.getStatus()));
        // uploaded is a nullable Boolean stored three ways: null becomes NULL, true becomes 1 and
        // false becomes 0. Readers map NULL back to null and any non-zero value to true, so a
        // value of 2 written by updateUploaded would read back as true.
        final Integer _tmp;
        _tmp = entity.getUploaded() == null ? null : (entity.getUploaded() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (entity.getResponse_feedback() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getResponse_feedback());
        }
        if (entity.getGrid_label() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getGrid_label());
        }
        if (entity.getGrid_box_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getGrid_box_id());
        }
        // surveyStatus, like status, goes through the converter and is bound as a long with no
        // null check; the two-argument updateSurveyStatus later rewrites this column through the
        // same converter, so both writers store the same numbering.
        stmt.bindLong(12, __converters.surveyStatusToOrdinal(entity.getSurveyStatus()));
        final String _tmp_1;
        // flags are turned into text by the converter, and a null result from it is stored as
        // NULL. updatePending writes this column directly with a caller-supplied string, skipping
        // the converter, and that string is then read back through stringToViolationFlag exactly
        // like a converted value.
        _tmp_1 = __converters.ViolationFlagToString(entity.getFlags());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        if (entity.getConsent_file() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getConsent_file());
        }
        final String _tmp_2;
        // supervisor_feedback is stored as the converter's string form and read back with
        // stringToSupervisorFeedBack; a null result is kept as NULL rather than an empty string.
        _tmp_2 = __converters.supervisorFeedBackToString(entity.getSupervisor_feedback());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        if (entity.getReady_status() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getReady_status());
        }
        if (entity.getReady_status_message() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getReady_status_message());
        }
        final String _tmp_3;
        // ready_status_reasons go out through stringToarrString and come back through
        // arrstringToString; the column holds only that one string, so the two converter methods
        // have to agree on its text form for the reasons to survive a round trip.
        _tmp_3 = __converters.stringToarrString(entity.getReady_status_reasons());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        if (entity.getReady_status_flag() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getReady_status_flag());
        }
        final int _tmp_4;
        // isGridProgressMarkAsCompleted and isUpdatePending are primitive booleans, so the insert
        // always writes 0 or 1 and never NULL; getAllUnSyncedSubmissions relies on isUpdatePending
        // == 1 to find rows with an edit waiting.
        _tmp_4 = entity.isGridProgressMarkAsCompleted() ? 1 : 0;
        stmt.bindLong(20, _tmp_4);
        final int _tmp_5;
        _tmp_5 = entity.isUpdatePending() ? 1 : 0;
        stmt.bindLong(21, _tmp_5);
        final SurveyBasic _tmp_6;
        // The embedded SurveyBasic fills basic__id and basic_name. When the whole object is null
        // both columns are NULL, and the readers then rebuild survey as null because they treat an
        // embedded object whose columns are all NULL as absent.
        _tmp_6 = entity.getSurvey();
        if (_tmp_6 != null) {
          if (_tmp_6.get_id() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_6.get_id());
          }
          if (_tmp_6.getName() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_6.getName());
          }
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        final SurveyLocationBasic _tmp_7;
        _tmp_7 = entity.getLocation();
        // Location is nested two levels deep: a point of interest fills columns 24 to 26 and an
        // exact point fills 27 and 28. Each level writes NULLs for its own columns when it is
        // missing, so a location holding only an exact point stores title, lat and lng as NULL and
        // reads back with a null point of interest.
        if (_tmp_7 != null) {
          final SurveyPOIBasic _tmp_8;
          _tmp_8 = _tmp_7.getPoint_of_interest();
          if (_tmp_8 != null) {
            if (_tmp_8.getTitle() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmp_8.getTitle());
            }
            // Latitude and longitude are primitive doubles, so once a point of interest exists
            // both coordinates are always stored as numbers, even when its title is null.
            stmt.bindDouble(25, _tmp_8.getLat());
            stmt.bindDouble(26, _tmp_8.getLng());
          } else {
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
          }
          final ExactPoint _tmp_9;
          _tmp_9 = _tmp_7.getExact_point();
          // The exact point has only the two coordinates; with it missing, location_exact_lat and
          // location_exact_lng are NULL, and the readers rebuild it as null.
          if (_tmp_9 != null) {
            stmt.bindDouble(27, _tmp_9.getLat());
            stmt.bindDouble(28, _tmp_9.getLng());
          } else {
            stmt.bindNull(27);
            stmt.bindNull(28);
          }
        } else {
          // With no location at all, all five location columns are NULL, which is the only case in
          // which the readers return location itself as null.
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        final Stats _tmp_10;
        _tmp_10 = entity.getStats();
        // Six counters come from Stats. When stats is null all six become NULL, and then each
        // count comparison in the queries, such as mediaAllCount != mediaUploadedCount, evaluates
        // to NULL, so such a row fails both the something-left-to-upload test and the
        // everything-uploaded test.
        if (_tmp_10 != null) {
          stmt.bindLong(29, _tmp_10.getMediaAllCount());
          stmt.bindLong(30, _tmp_10.getAudiosAllCount());
          stmt.bindLong(31, _tmp_10.getVideosAllCount());
          stmt.bindLong(32, _tmp_10.getMediaUploadedCount());
          stmt.bindLong(33, _tmp_10.getAudiosUploadedCount());
          stmt.bindLong(34, _tmp_10.getVideosUploadedCount());
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
        final EnumeratorInfo _tmp_11;
        _tmp_11 = entity.getEnumerator();
        // getEnumerator fills the user__id and user_name columns, not enumeratorId; enumeratorId
        // at index 5 is a separate plain string. The queries filter ownership on enumeratorId,
        // while the interviewer text search in the list queries looks at user_name.
        if (_tmp_11 != null) {
          if (_tmp_11.get_id() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmp_11.get_id());
          }
          if (_tmp_11.getName() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmp_11.getName());
          }
        } else {
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
      }
    };
    // Each SharedSQLiteStatement below compiles its SQL the first time it is acquired and keeps
    // the compiled form for reuse across calls; only the text returned by createQuery defines what
    // it does.
    this.__preparedStmtOfUpdateStats = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matching on both _id and enumeratorId means a row owned by another enumerator, or a call
        // with either key null, updates nothing. Only the three uploaded counters change; the
        // totals keep whatever the last insert or edit stored, so the all-versus-uploaded
        // comparisons in the queries move toward equality as this is called.
        final String _query = "UPDATE my_survey SET mediaUploadedCount =?, audiosUploadedCount=?, videosUploadedCount =?  where _id = ? and enumeratorId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatsInEditing = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed on _id alone. Five values are set; audiosAllCount and audiosUploadedCount keep
        // what they held, so audio progress is not reset by an edit, and an audio mismatch stays a
        // reason for the row to count as unsynced.
        final String _query = "UPDATE my_survey SET mediaUploadedCount =?, mediaAllCount=?, videosUploadedCount =?,videosAllCount =?, isUpdatePending =? where _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null id deletes nothing, because _id = NULL is never true; otherwise every row with
        // exactly that _id text is removed.
        final String _query = "DELETE FROM my_survey WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes one row's status; the value comes from the same converter the insert uses, so
        // readers decode it with integerToStatus consistently.
        final String _query = "UPDATE my_survey SET status = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSurveyStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // NOT _id GLOB '*[A-Za-z]*' keeps only rows whose _id contains no ASCII letter. For
        // example '12345' is updated, 'a1b2' is skipped, and a NULL _id is skipped because GLOB on
        // NULL yields NULL and NOT NULL stays NULL. Every such row of the survey named by
        // basic__id changes at once.
        final String _query = "UPDATE my_survey SET surveyStatus = ? WHERE NOT _id GLOB '*[A-Za-z]*' AND basic__id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSurveyStatusAsGridCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same letter-free _id and basic__id filter as the surveyStatus statement, so
        // both statements reach exactly the same set of rows for a given survey.
        final String _query = "UPDATE my_survey SET isGridProgressMarkAsCompleted =? WHERE NOT _id GLOB '*[A-Za-z]*' AND basic__id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSurveyReadyStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches ready_status_flag only; ready_status and ready_status_message are written by the
        // setReadyForQcLocal statement instead.
        final String _query = "UPDATE my_survey SET ready_status_flag = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFeedBack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binding a null feedback stores NULL, clearing the column rather than leaving the
        // previous text in place.
        final String _query = "UPDATE my_survey SET response_feedback = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetReadyForQcLocal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The message placeholder comes first and the status second, while setReadyForQcLocal
        // receives the status before the message; the method binds them in this SQL order, so
        // anyone reordering either the SQL or the binds has to change both.
        final String _query = "UPDATE my_survey SET ready_status_message = ?, ready_status =? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets uploaded on one row; getUploadingNew treats uploaded == 0 as still pending, and a
        // NULL uploaded does not satisfy that test.
        final String _query = "UPDATE my_survey SET uploaded =?  where _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePending = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the pending flag and the flags text together, so a caller changing the pending
        // state also rewrites flags in the same statement and has to pass the flags it wants kept.
        final String _query = "UPDATE my_survey SET isUpdatePending =?,flags =?  where _id =?";
        return _query;
      }
    };
  }

  /**
   * Lists converter classes that must be handed in from outside the database; __converters is
   * constructed inside this class, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Runs the adapter inside its own transaction and returns the row id SQLite reports for the
   * written row. On REPLACE the old row is deleted and the new one inserted, so the id returned is
   * that of the newly written row.
   */
  @Override
  public long insert(final MySurvey mySurvey) {
    // Fails fast if the current thread is inside a suspending transaction context, because this
    // blocking call would then run its work outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMySurvey.insertAndReturnId(mySurvey);
      // Only reached when the insert did not throw; if it is skipped, endTransaction in the
      // finally rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts each item through the same compiled statement inside one transaction, so either every
   * row is written or, if any bind or insert throws, none is. An empty list just begins and
   * commits an empty transaction.
   */
  @Override
  public void insert(final List<MySurvey> surveyList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMySurvey.insert(surveyList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the three counts to placeholders 1 to 3 and the two keys to 4 and 5, then executes
   * inside a transaction. The number of changed rows is not returned, so a call for a row that
   * does not exist finishes without any sign of it.
   */
  @Override
  public void updateStats(final int mediaUploadedCount, final int audiosUploadedCount,
      final int videosUploadedCount, final String _id, final String enumeratorId) {
    __db.assertNotSuspendingTransaction();
    // acquire must be paired with release; the finally below does that, so the shared statement is
    // handed back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStats.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, mediaUploadedCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, audiosUploadedCount);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, videosUploadedCount);
    _argIndex = 4;
    // A null _id is bound as NULL; since _id = NULL is never true, the update then matches no row
    // at all.
    if (_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _id);
    }
    _argIndex = 5;
    if (enumeratorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, enumeratorId);
    }
    // The transaction makes the statement commit on its own, and when it ends the invalidation
    // tracker learns that my_survey changed, so active Flowable queries re-run and emit the new
    // counts.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in the same finally as endTransaction, so an exception from the update still
      // returns the statement for reuse by the next call.
      __preparedStmtOfUpdateStats.release(_stmt);
    }
  }

  /**
   * Binds the four counters in SQL order, the pending flag as 1 or 0, and the _id last. Example:
   * (2, 5, 1, 1, true, "42") sets mediaUploaded 2, mediaAll 5, videosUploaded 1, videosAll 1 and
   * isUpdatePending 1 on row 42; if that row's status is not 0, getAllUnSyncedSubmissions then
   * returns it because 2 != 5.
   */
  @Override
  public void updateStatsInEditing(final int mediaUploadedCount, final int mediaAllCount,
      final int videosUploadedCount, final int videosAllCount, final boolean isUpdatePending,
      final String _id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatsInEditing.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, mediaUploadedCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, mediaAllCount);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, videosUploadedCount);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, videosAllCount);
    _argIndex = 5;
    final int _tmp;
    // The primitive boolean is stored as 1 or 0, the same encoding the insert uses for this
    // column, so readers decode it with the same != 0 test.
    _tmp = isUpdatePending ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 6;
    if (_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatsInEditing.release(_stmt);
    }
  }

  /**
   * Deletes by _id in its own transaction; a null or unknown id deletes nothing, and the caller is
   * not told how many rows went.
   */
  @Override
  public void deleteById(final String submissionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (submissionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, submissionId);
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

  /**
   * Converts the status before binding the id, so the converter runs, and any exception it raises
   * is thrown, before any transaction is opened.
   */
  @Override
  public void updateStatus(final MySurveyStatus status, final String _id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, __converters.statusToOrdinal(status));
    _argIndex = 2;
    if (_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * Updates surveyStatus on every letter-free _id row of one survey. A null basicId binds NULL,
   * and basic__id = NULL matches no row, so nothing changes.
   */
  @Override
  public void updateSurveyStatus(final SurveyStatus status, final String basicId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSurveyStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, __converters.surveyStatusToOrdinal(status));
    _argIndex = 2;
    if (basicId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, basicId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSurveyStatus.release(_stmt);
    }
  }

  /**
   * isMarkAsCompleted is written exactly as given, not reduced to 0 or 1; readers treat any
   * non-zero value as true, so passing 2 reads back as completed just like 1.
   */
  @Override
  public void updateSurveyStatusAsGridCompleted(final int isMarkAsCompleted, final String basicId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSurveyStatusAsGridCompleted.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isMarkAsCompleted);
    _argIndex = 2;
    if (basicId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, basicId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSurveyStatusAsGridCompleted.release(_stmt);
    }
  }

  /**
   * Writes ready_status_flag for one row. A null flag stores NULL, and such a row then passes a
   * list query's ready_status_flag filter only when that filter is switched off by a null
   * argument.
   */
  @Override
  public void updateSurveyReadyStatus(final String readyStatusFlag, final String _id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSurveyReadyStatus.acquire();
    int _argIndex = 1;
    if (readyStatusFlag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readyStatusFlag);
    }
    _argIndex = 2;
    if (_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSurveyReadyStatus.release(_stmt);
    }
  }

  /**
   * A null feedBack clears response_feedback to NULL; a null id matches no row and leaves
   * everything as it was.
   */
  @Override
  public void updateFeedBack(final String feedBack, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeedBack.acquire();
    int _argIndex = 1;
    if (feedBack == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, feedBack);
    }
    _argIndex = 2;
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
      __preparedStmtOfUpdateFeedBack.release(_stmt);
    }
  }

  /**
   * Binds message to placeholder 1 and readyStatus to 2 to follow the SQL, although the parameters
   * arrive status first; swapping the binds would store the message in ready_status. Example:
   * ("A", "done", "7") sets ready_status to A and ready_status_message to done on row 7.
   */
  @Override
  public void setReadyForQcLocal(final String readyStatus, final String message,
      final String surveyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetReadyForQcLocal.acquire();
    int _argIndex = 1;
    if (message == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, message);
    }
    _argIndex = 2;
    if (readyStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readyStatus);
    }
    _argIndex = 3;
    if (surveyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, surveyId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetReadyForQcLocal.release(_stmt);
    }
  }

  /**
   * Runs a query built by the caller and returns the first column of the first row as an int, or 0
   * when no row comes back. A real value of 0 looks the same as an empty result. No table is
   * observed, so this is a one-shot read on the calling thread.
   */
  @Override
  public int simpleRawQuery(final SupportSQLiteQuery supportQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportQuery, false, null);
    try {
      final int _result;
      // Only column 0 of the first row is read and further rows and columns are ignored; a SELECT
      // COUNT(*) that yields 3 returns 3.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even if reading the value throws.
      _cursor.close();
    }
  }

  /**
   * Runs the interface's default body for this overload inside one transaction, passing this
   * instance as the receiver. If the body throws, setTransactionSuccessful is skipped and
   * endTransaction rolls back whatever it wrote through this database, so the list is applied as a
   * whole or not at all.
   */
  @Override
  public void updateSurveyStatus(final List<UnPublishedSurvey> surveysIds) {
    __db.beginTransaction();
    try {
      MySurveyDAO.DefaultImpls.updateSurveyStatus(MySurveyDAO_Impl.this, surveysIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping for the list form of updateSurveyReadyStatus: the default body gets the flag and
   * the ids, and a failure part way through leaves none of its writes committed.
   */
  @Override
  public void updateSurveyReadyStatus(final String readyStatusFlag, final List<String> ids) {
    __db.beginTransaction();
    try {
      MySurveyDAO.DefaultImpls.updateSurveyReadyStatus(MySurveyDAO_Impl.this, readyStatusFlag, ids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Hands the grids to the interface default inside one transaction; unlike the single-statement
   * methods, there is no assertNotSuspendingTransaction call before the transaction begins.
   */
  @Override
  public void updateSurveyStatusAsInCompleted(final List<SurveyGrid> grids) {
    __db.beginTransaction();
    try {
      MySurveyDAO.DefaultImpls.updateSurveyStatusAsInCompleted(MySurveyDAO_Impl.this, grids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The int is bound as is. With 0 the row counts as not uploaded in getUploadingNew, while any
   * non-zero value reads back as true in the mapped MySurvey.
   */
  @Override
  public void updateUploaded(final String _id, final int uploaded) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploaded.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uploaded);
    _argIndex = 2;
    if (_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUploaded.release(_stmt);
    }
  }

  /**
   * Binds the boolean as 1 or 0 first, then the flags text, then the id, following the SQL. A null
   * flag stores NULL, which readers then hand to stringToViolationFlag as a null string.
   */
  @Override
  public void updatePending(final String id, final String flag, final boolean isUpdatePending) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePending.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isUpdatePending ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (flag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, flag);
    }
    _argIndex = 3;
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
      __preparedStmtOfUpdatePending.release(_stmt);
    }
  }

  /**
   * Delegates to the interface default with the ids and enumeratorId; whatever it deletes through
   * this database commits together or not at all.
   */
  @Override
  public void deleteAllSubmittedSurvey(final List<String> ids, final String enumeratorId) {
    __db.beginTransaction();
    try {
      MySurveyDAO.DefaultImpls.deleteAllSubmittedSurvey(MySurveyDAO_Impl.this, ids, enumeratorId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Delegates with id, status and feedBack; whatever the default body writes through this database
   * commits as one unit, so readers on other connections see all of it or none of it.
   */
  @Override
  public void updateStatusAndFeedBack(final String id, final MySurveyStatus status,
      final String feedBack) {
    __db.beginTransaction();
    try {
      MySurveyDAO.DefaultImpls.updateStatusAndFeedBack(MySurveyDAO_Impl.this, id, status, feedBack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes an ArrayList rather than a List, matching the interface signature; the default body's
   * writes share the one transaction opened here.
   */
  @Override
  public void updateUploadedStats(final int uploaded, final ArrayList<String> ids) {
    __db.beginTransaction();
    try {
      MySurveyDAO.DefaultImpls.updateUploadedStats(MySurveyDAO_Impl.this, uploaded, ids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a Flowable list of rows narrowed by up to eleven optional criteria plus an
   * upload-state condition. The arguments are bound once, here; each later emission re-runs the
   * same bound query when my_survey changes, so different filter values need a new call and a new
   * subscription.
   */
  @Override
  public Flowable<List<MySurvey>> getUploaded(final String enumeratorId,
      final String createdFromDateTime, final String createdToDateTime, final String basicId,
      final String interviewerText, final String locationText, final String gridLabel,
      final String surveyText, final String submissionText, final String readyStatusFlag,
      final String readyStatus, final String uploadedReadyStatus) {
    // Each optional filter has the form (? IS NULL) OR test, with both placeholders bound to the
    // same argument: a null argument makes the first half true and switches the filter off, a
    // non-null one applies the test. submissionText is matched exactly against _id; survey, grid,
    // location and interviewer texts are substring LIKE matches, case-insensitive for ASCII, so
    // surveyText heal keeps a basic_name of Health Survey.
    final String _sql = "SELECT * from my_survey WHERE ((? IS NULL) OR _id = ?) AND ((? IS NULL) OR basic_name LIKE '%' || ? || '%') AND ((? IS NULL) OR grid_label LIKE '%' || ? || '%') AND ((? IS NULL) OR location_title LIKE '%' || ? || '%') AND ((? IS NULL) OR (user_name is NOT NULL AND user_name LIKE '%' || ? || '%')) AND ((ready_status =? AND (mediaAllCount!=mediaUploadedCount or videosAllCount!=videosUploadedCount)) OR (status != 0 AND audiosAllCount==audiosUploadedCount and mediaAllCount==mediaUploadedCount and videosAllCount==videosUploadedCount AND enumeratorId =?)) AND (basic__id = ? OR (? IS NULL)) AND cancellation_reason is null AND ((? is NULL) OR datetime(strftime('%Y-%m-%dT%H:%M:%f',SUBSTR(created_at,1,23))) >= datetime(?)) AND ((? is NULL) OR datetime(strftime('%Y-%m-%dT%H:%M:%f',SUBSTR(created_at,1,23))) <= datetime(?)) AND ((? is NULL) OR ready_status_flag = ?) AND ((? is NULL) OR ready_status = ?)";
    // Twenty-two placeholders, in order: submission 1-2, survey 3-4, grid 5-6, location 7-8,
    // interviewer 9-10, uploadedReadyStatus 11, enumeratorId 12, basicId 13-14, from 15-16, to
    // 17-18, flag 19-20, readyStatus 21-22. The count passed to acquire has to equal the highest
    // index bound below.
    final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.acquire(_sql, 22);
    int _argCount = 1;
    if (submissionText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, submissionText);
    }
    _argCount = 2;
    if (submissionText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, submissionText);
    }
    _argCount = 3;
    if (surveyText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, surveyText);
    }
    _argCount = 4;
    if (surveyText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, surveyText);
    }
    _argCount = 5;
    if (gridLabel == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, gridLabel);
    }
    _argCount = 6;
    if (gridLabel == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, gridLabel);
    }
    _argCount = 7;
    if (locationText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, locationText);
    }
    _argCount = 8;
    if (locationText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, locationText);
    }
    _argCount = 9;
    if (interviewerText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, interviewerText);
    }
    _argCount = 10;
    // The interviewer filter also requires user_name to be non-NULL, so rows with no stored
    // enumerator name drop out whenever interviewerText is given.
    if (interviewerText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, interviewerText);
    }
    _argCount = 11;
    // uploadedReadyStatus feeds the first branch of the upload-state test: rows with that
    // ready_status that still have media or video left to upload. The second branch takes rows
    // whose status is not 0, whose three counter pairs are all equal and whose enumeratorId
    // matches. If this argument is null, ready_status = NULL is never true and only the second
    // branch can match.
    if (uploadedReadyStatus == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, uploadedReadyStatus);
    }
    _argCount = 12;
    // enumeratorId appears only in the second branch. Example: a row with the matching
    // ready_status and mediaAll 4 against mediaUploaded 2 passes through branch one whatever its
    // enumerator, while a row with status 1, counts 3/3, 0/0 and 1/1 passes through branch two
    // only for this enumerator.
    if (enumeratorId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, enumeratorId);
    }
    _argCount = 13;
    // The survey filter is written basic__id = ? OR (? IS NULL), the reverse of the others, so
    // placeholder 13 carries the compared value and 14 the null test; both receive basicId, so the
    // order makes no difference to the result.
    if (basicId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, basicId);
    }
    _argCount = 14;
    if (basicId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, basicId);
    }
    _argCount = 15;
    // The date bounds take the first 23 characters of created_at, read them as a timestamp with
    // strftime and reduce them to whole seconds with datetime, then compare with datetime of the
    // argument. A trailing zone letter after the milliseconds is cut off before parsing. Both ends
    // are inclusive at second resolution, so a row stamped a fraction after the to bound's second
    // is still kept.
    if (createdFromDateTime == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, createdFromDateTime);
    }
    _argCount = 16;
    if (createdFromDateTime == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, createdFromDateTime);
    }
    _argCount = 17;
    // A created_at, or a bound, that does not parse gives NULL from datetime, and the comparison
    // with NULL drops the row whenever that bound is set; with both bounds null, unparseable dates
    // are irrelevant.
    if (createdToDateTime == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, createdToDateTime);
    }
    _argCount = 18;
    if (createdToDateTime == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, createdToDateTime);
    }
    _argCount = 19;
    // ready_status_flag and ready_status are exact-match filters, each switched off by a null
    // argument. When readyStatus is set and differs from uploadedReadyStatus, branch one can no
    // longer match and only fully uploaded rows of this enumerator remain.
    if (readyStatusFlag == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, readyStatusFlag);
    }
    _argCount = 20;
    if (readyStatusFlag == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, readyStatusFlag);
    }
    _argCount = 21;
    if (readyStatus == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, readyStatus);
    }
    _argCount = 22;
    if (readyStatus == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, readyStatus);
    }
    // createFlowable watches my_survey and runs call() on subscription and again after each write
    // that touches that table; false means the read is not wrapped in a transaction. Each run
    // builds a fresh list, so subscribers never share mutable MySurvey objects between emissions.
    return RxRoom.createFlowable(__db, false, new String[]{"my_survey"}, new Callable<List<MySurvey>>() {
      @Override
      public List<MySurvey> call() throws Exception {
        // The false passed to DBUtil.query means the cursor is read live rather than copied first,
        // which is why it is closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // Column positions are looked up by name rather than assumed, so the mapping keeps
          // working regardless of the order the table's columns are stored in; the lookups sit
          // outside the loop so each row reads by index only.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
          final int _cursorIndexOfConductedAt = CursorUtil.getColumnIndex(_cursor, "conducted_at");
          final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndex(_cursor, "cancellation_reason");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndex(_cursor, "enumeratorId");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndex(_cursor, "ended_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndex(_cursor, "uploaded");
          final int _cursorIndexOfResponseFeedback = CursorUtil.getColumnIndex(_cursor, "response_feedback");
          final int _cursorIndexOfGridLabel = CursorUtil.getColumnIndex(_cursor, "grid_label");
          final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndex(_cursor, "grid_box_id");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndex(_cursor, "surveyStatus");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndex(_cursor, "flags");
          final int _cursorIndexOfConsentFile = CursorUtil.getColumnIndex(_cursor, "consent_file");
          final int _cursorIndexOfSupervisorFeedback = CursorUtil.getColumnIndex(_cursor, "supervisor_feedback");
          final int _cursorIndexOfReadyStatus = CursorUtil.getColumnIndex(_cursor, "ready_status");
          final int _cursorIndexOfReadyStatusMessage = CursorUtil.getColumnIndex(_cursor, "ready_status_message");
          final int _cursorIndexOfReadyStatusReasons = CursorUtil.getColumnIndex(_cursor, "ready_status_reasons");
          final int _cursorIndexOfReadyStatusFlag = CursorUtil.getColumnIndex(_cursor, "ready_status_flag");
          final int _cursorIndexOfIsGridProgressMarkAsCompleted = CursorUtil.getColumnIndex(_cursor, "isGridProgressMarkAsCompleted");
          final int _cursorIndexOfIsUpdatePending = CursorUtil.getColumnIndex(_cursor, "isUpdatePending");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "basic__id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "basic_name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "location_title");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "location_lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndex(_cursor, "location_lng");
          final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lat");
          final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lng");
          final int _cursorIndexOfMediaAllCount = CursorUtil.getColumnIndex(_cursor, "mediaAllCount");
          final int _cursorIndexOfAudiosAllCount = CursorUtil.getColumnIndex(_cursor, "audiosAllCount");
          final int _cursorIndexOfVideosAllCount = CursorUtil.getColumnIndex(_cursor, "videosAllCount");
          final int _cursorIndexOfMediaUploadedCount = CursorUtil.getColumnIndex(_cursor, "mediaUploadedCount");
          final int _cursorIndexOfAudiosUploadedCount = CursorUtil.getColumnIndex(_cursor, "audiosUploadedCount");
          final int _cursorIndexOfVideosUploadedCount = CursorUtil.getColumnIndex(_cursor, "videosUploadedCount");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndex(_cursor, "user__id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndex(_cursor, "user_name");
          // Sizing the list from getCount means it does not grow while rows are added.
          final List<MySurvey> _result = new ArrayList<MySurvey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveyBasic _tmpSurvey;
            // An embedded object is rebuilt only if at least one of its columns is non-NULL. With
            // basic__id and basic_name both NULL the survey stays null, while a row holding only a
            // name gives a SurveyBasic with a null id.
            if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName))) {
              _tmpSurvey = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpSurvey = new SurveyBasic(_tmpId,_tmpName);
            }
            final SurveyLocationBasic _tmpLocation;
            // Location is null only when all five of its columns are NULL. Inside it, the point of
            // interest needs one of title, lat or lng to be non-NULL, and the exact point one of
            // its two coordinates, so a returned location can carry either part as null.
            if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
              _tmpLocation = null;
            } else {
              final SurveyPOIBasic _tmpPoint_of_interest;
              if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
                _tmpPoint_of_interest = null;
              } else {
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final double _tmpLat;
                // The coordinates are read with getDouble once any column of the point is
                // non-NULL, so a NULL coordinate next to a set title comes back as whatever the
                // cursor returns for NULL, not as null.
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _tmpPoint_of_interest = new SurveyPOIBasic(_tmpTitle,_tmpLat,_tmpLng);
              }
              final ExactPoint _tmpExact_point;
              if ((_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
                _tmpExact_point = null;
              } else {
                final double _tmpLat_1;
                _tmpLat_1 = _cursor.getDouble(_cursorIndexOfLat_1);
                final double _tmpLng_1;
                _tmpLng_1 = _cursor.getDouble(_cursorIndexOfLng_1);
                _tmpExact_point = new ExactPoint(_tmpLat_1,_tmpLng_1);
              }
              _tmpLocation = new SurveyLocationBasic(_tmpPoint_of_interest,_tmpExact_point);
            }
            final Stats _tmpStats;
            // Stats is rebuilt if any of the six counters is non-NULL; counters that are NULL then
            // come through getInt rather than staying NULL, because Stats takes primitive ints.
            if ((_cursor.isNull(_cursorIndexOfMediaAllCount) && _cursor.isNull(_cursorIndexOfAudiosAllCount) && _cursor.isNull(_cursorIndexOfVideosAllCount) && _cursor.isNull(_cursorIndexOfMediaUploadedCount) && _cursor.isNull(_cursorIndexOfAudiosUploadedCount) && _cursor.isNull(_cursorIndexOfVideosUploadedCount))) {
              _tmpStats = null;
            } else {
              final int _tmpMediaAllCount;
              _tmpMediaAllCount = _cursor.getInt(_cursorIndexOfMediaAllCount);
              final int _tmpAudiosAllCount;
              _tmpAudiosAllCount = _cursor.getInt(_cursorIndexOfAudiosAllCount);
              final int _tmpVideosAllCount;
              _tmpVideosAllCount = _cursor.getInt(_cursorIndexOfVideosAllCount);
              final int _tmpMediaUploadedCount;
              _tmpMediaUploadedCount = _cursor.getInt(_cursorIndexOfMediaUploadedCount);
              final int _tmpAudiosUploadedCount;
              _tmpAudiosUploadedCount = _cursor.getInt(_cursorIndexOfAudiosUploadedCount);
              final int _tmpVideosUploadedCount;
              _tmpVideosUploadedCount = _cursor.getInt(_cursorIndexOfVideosUploadedCount);
              _tmpStats = new Stats(_tmpMediaAllCount,_tmpAudiosAllCount,_tmpVideosAllCount,_tmpMediaUploadedCount,_tmpAudiosUploadedCount,_tmpVideosUploadedCount);
            }
            final EnumeratorInfo _tmpEnumerator;
            // The enumerator object is rebuilt from user__id and user_name, not from enumeratorId,
            // which is set separately on the MySurvey further down.
            if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1))) {
              _tmpEnumerator = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_2);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              _tmpEnumerator = new EnumeratorInfo(_tmpId_1,_tmpName_1);
            }
            final MySurvey _item;
            // The MySurvey is created with its no-argument constructor and filled through setters;
            // the embedded objects prepared above are attached last.
            _item = new MySurvey();
            final String _tmp__id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp__id = null;
            } else {
              _tmp__id = _cursor.getString(_cursorIndexOfId);
            }
            _item.set_id(_tmp__id);
            final String _tmpCreated_at;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreated_at = null;
            } else {
              _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreated_at(_tmpCreated_at);
            final String _tmpConducted_at;
            if (_cursor.isNull(_cursorIndexOfConductedAt)) {
              _tmpConducted_at = null;
            } else {
              _tmpConducted_at = _cursor.getString(_cursorIndexOfConductedAt);
            }
            _item.setConducted_at(_tmpConducted_at);
            final String _tmpCancellation_reason;
            if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
              _tmpCancellation_reason = null;
            } else {
              _tmpCancellation_reason = _cursor.getString(_cursorIndexOfCancellationReason);
            }
            _item.setCancellation_reason(_tmpCancellation_reason);
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            _item.setEnumeratorId(_tmpEnumeratorId);
            final String _tmpEnded_at;
            if (_cursor.isNull(_cursorIndexOfEndedAt)) {
              _tmpEnded_at = null;
            } else {
              _tmpEnded_at = _cursor.getString(_cursorIndexOfEndedAt);
            }
            _item.setEnded_at(_tmpEnded_at);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            // status is read with getInt and decoded by integerToStatus without a NULL check; the
            // insert always writes a value here.
            _item.setStatus(__converters.integerToStatus(_tmpStatus));
            final Integer _tmpUploaded;
            if (_cursor.isNull(_cursorIndexOfUploaded)) {
              _tmpUploaded = null;
            } else {
              _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded);
            }
            // A NULL uploaded becomes a null Boolean; any other stored value becomes true unless
            // it is 0.
            _item.setUploaded(_tmpUploaded == null ? null : _tmpUploaded != 0);
            final String _tmpResponse_feedback;
            if (_cursor.isNull(_cursorIndexOfResponseFeedback)) {
              _tmpResponse_feedback = null;
            } else {
              _tmpResponse_feedback = _cursor.getString(_cursorIndexOfResponseFeedback);
            }
            _item.setResponse_feedback(_tmpResponse_feedback);
            final String _tmpGrid_label;
            if (_cursor.isNull(_cursorIndexOfGridLabel)) {
              _tmpGrid_label = null;
            } else {
              _tmpGrid_label = _cursor.getString(_cursorIndexOfGridLabel);
            }
            _item.setGrid_label(_tmpGrid_label);
            final String _tmpGrid_box_id;
            if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
              _tmpGrid_box_id = null;
            } else {
              _tmpGrid_box_id = _cursor.getString(_cursorIndexOfGridBoxId);
            }
            _item.setGrid_box_id(_tmpGrid_box_id);
            final int _tmpSurveyStatus;
            _tmpSurveyStatus = _cursor.getInt(_cursorIndexOfSurveyStatus);
            _item.setSurveyStatus(__converters.integerToSurveyStatus(_tmpSurveyStatus));
            final String _tmpFlags;
            if (_cursor.isNull(_cursorIndexOfFlags)) {
              _tmpFlags = null;
            } else {
              _tmpFlags = _cursor.getString(_cursorIndexOfFlags);
            }
            // The flags text, with NULL passed on as null, is handed to stringToViolationFlag; how
            // a null is turned into flags is left to that converter.
            _item.setFlags(__converters.stringToViolationFlag(_tmpFlags));
            final String _tmpConsent_file;
            if (_cursor.isNull(_cursorIndexOfConsentFile)) {
              _tmpConsent_file = null;
            } else {
              _tmpConsent_file = _cursor.getString(_cursorIndexOfConsentFile);
            }
            _item.setConsent_file(_tmpConsent_file);
            final String _tmpSupervisor_feedback;
            if (_cursor.isNull(_cursorIndexOfSupervisorFeedback)) {
              _tmpSupervisor_feedback = null;
            } else {
              _tmpSupervisor_feedback = _cursor.getString(_cursorIndexOfSupervisorFeedback);
            }
            _item.setSupervisor_feedback(__converters.stringToSupervisorFeedBack(_tmpSupervisor_feedback));
            final String _tmpReady_status;
            if (_cursor.isNull(_cursorIndexOfReadyStatus)) {
              _tmpReady_status = null;
            } else {
              _tmpReady_status = _cursor.getString(_cursorIndexOfReadyStatus);
            }
            _item.setReady_status(_tmpReady_status);
            final String _tmpReady_status_message;
            if (_cursor.isNull(_cursorIndexOfReadyStatusMessage)) {
              _tmpReady_status_message = null;
            } else {
              _tmpReady_status_message = _cursor.getString(_cursorIndexOfReadyStatusMessage);
            }
            _item.setReady_status_message(_tmpReady_status_message);
            final String _tmpReady_status_reasons;
            if (_cursor.isNull(_cursorIndexOfReadyStatusReasons)) {
              _tmpReady_status_reasons = null;
            } else {
              _tmpReady_status_reasons = _cursor.getString(_cursorIndexOfReadyStatusReasons);
            }
            // Reasons text is decoded by arrstringToString, the counterpart of the
            // stringToarrString call the insert makes.
            _item.setReady_status_reasons(__converters.arrstringToString(_tmpReady_status_reasons));
            final String _tmpReady_status_flag;
            if (_cursor.isNull(_cursorIndexOfReadyStatusFlag)) {
              _tmpReady_status_flag = null;
            } else {
              _tmpReady_status_flag = _cursor.getString(_cursorIndexOfReadyStatusFlag);
            }
            _item.setReady_status_flag(_tmpReady_status_flag);
            final boolean _tmpIsGridProgressMarkedAsCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGridProgressMarkAsCompleted);
            _tmpIsGridProgressMarkedAsCompleted = _tmp != 0;
            // Non-zero becomes true; updateSurveyStatusAsGridCompleted can store values other than
            // 1, and those still read back as true.
            _item.setGridProgressMarkAsCompleted(_tmpIsGridProgressMarkedAsCompleted);
            final boolean _tmpIsUpdatePending;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdatePending);
            _tmpIsUpdatePending = _tmp_1 != 0;
            _item.setUpdatePending(_tmpIsUpdatePending);
            _item.setSurvey(_tmpSurvey);
            _item.setLocation(_tmpLocation);
            _item.setStats(_tmpStats);
            _item.setEnumerator(_tmpEnumerator);
            _result.add(_item);
          }
          // An empty match yields an empty list rather than an error, so the Flowable still emits
          // and keeps watching the table.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize releases the pooled query when the callable is collected, not when a run ends,
      // because every re-run of the Flowable needs the same bound query.
      @Override
      public void finalize() {
        _internalQuery.release();
      }
    });
  }

  /**
   * Works like getUploaded, but readyStatus is required rather than optional and the second branch
   * does not test status != 0. Eleven arguments fill twenty-one placeholders.
   */
  @Override
  public Flowable<List<MySurvey>> getRevisitSubmissions(final String enumeratorId,
      final String createdFromDateTime, final String createdToDateTime, final String basicId,
      final String interviewerText, final String locationText, final String gridLabel,
      final String surveyText, final String submissionText, final String readyStatus,
      final String readyStatusFlag) {
    // The clause ready_status = ? near the end has no null escape, so a null readyStatus returns
    // an empty list. Branch one tests ready_status against the same value, so every row returned
    // carries that ready_status; the two branches then separate rows with media or video left to
    // send from rows fully sent for this enumerator.
    final String _sql = "SELECT * from my_survey WHERE  ((? IS NULL) OR _id = ?) AND ((? IS NULL) OR basic_name LIKE '%' || ? || '%') AND ((? IS NULL) OR grid_label LIKE '%' || ? || '%') AND ((? IS NULL) OR location_title LIKE '%' || ? || '%') AND ((? IS NULL) OR (user_name is NOT NULL AND user_name LIKE '%' || ? || '%')) AND ( (ready_status =? AND (mediaAllCount!=mediaUploadedCount or videosAllCount!=videosUploadedCount)) OR (audiosAllCount==audiosUploadedCount and mediaAllCount==mediaUploadedCount and videosAllCount==videosUploadedCount AND enumeratorId =?) ) AND (basic__id = ? OR (? IS NULL)) AND cancellation_reason is null AND ((? is NULL) OR datetime(strftime('%Y-%m-%dT%H:%M:%f',SUBSTR(created_at,1,23))) >= datetime(?)) AND ((? is NULL) OR datetime(strftime('%Y-%m-%dT%H:%M:%f',SUBSTR(created_at,1,23))) <= datetime(?)) AND ready_status = ? AND (? is null OR ready_status_flag = ?)";
    final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.acquire(_sql, 21);
    int _argCount = 1;
    if (submissionText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, submissionText);
    }
    _argCount = 2;
    if (submissionText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, submissionText);
    }
    _argCount = 3;
    if (surveyText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, surveyText);
    }
    _argCount = 4;
    if (surveyText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, surveyText);
    }
    _argCount = 5;
    if (gridLabel == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, gridLabel);
    }
    _argCount = 6;
    if (gridLabel == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, gridLabel);
    }
    _argCount = 7;
    if (locationText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, locationText);
    }
    _argCount = 8;
    if (locationText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, locationText);
    }
    _argCount = 9;
    if (interviewerText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, interviewerText);
    }
    _argCount = 10;
    if (interviewerText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, interviewerText);
    }
    _argCount = 11;
    // readyStatus is bound here at 11 and again at 19, feeding both the first branch and the
    // required match near the end of the SQL.
    if (readyStatus == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, readyStatus);
    }
    _argCount = 12;
    // enumeratorId only limits the fully-sent branch; rows with media still pending are returned
    // for any enumerator.
    if (enumeratorId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, enumeratorId);
    }
    _argCount = 13;
    if (basicId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, basicId);
    }
    _argCount = 14;
    if (basicId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, basicId);
    }
    _argCount = 15;
    if (createdFromDateTime == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, createdFromDateTime);
    }
    _argCount = 16;
    if (createdFromDateTime == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, createdFromDateTime);
    }
    _argCount = 17;
    if (createdToDateTime == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, createdToDateTime);
    }
    _argCount = 18;
    if (createdToDateTime == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, createdToDateTime);
    }
    _argCount = 19;
    if (readyStatus == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, readyStatus);
    }
    _argCount = 20;
    // The flag filter is written (? is null OR ready_status_flag = ?), the same null-disables
    // rule, at indices 20 and 21.
    if (readyStatusFlag == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, readyStatusFlag);
    }
    _argCount = 21;
    if (readyStatusFlag == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, readyStatusFlag);
    }
    // Emits a new list each time my_survey is written through this database, the same way
    // getUploaded does.
    return RxRoom.createFlowable(__db, false, new String[]{"my_survey"}, new Callable<List<MySurvey>>() {
      @Override
      public List<MySurvey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
          final int _cursorIndexOfConductedAt = CursorUtil.getColumnIndex(_cursor, "conducted_at");
          final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndex(_cursor, "cancellation_reason");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndex(_cursor, "enumeratorId");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndex(_cursor, "ended_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndex(_cursor, "uploaded");
          final int _cursorIndexOfResponseFeedback = CursorUtil.getColumnIndex(_cursor, "response_feedback");
          final int _cursorIndexOfGridLabel = CursorUtil.getColumnIndex(_cursor, "grid_label");
          final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndex(_cursor, "grid_box_id");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndex(_cursor, "surveyStatus");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndex(_cursor, "flags");
          final int _cursorIndexOfConsentFile = CursorUtil.getColumnIndex(_cursor, "consent_file");
          final int _cursorIndexOfSupervisorFeedback = CursorUtil.getColumnIndex(_cursor, "supervisor_feedback");
          final int _cursorIndexOfReadyStatus = CursorUtil.getColumnIndex(_cursor, "ready_status");
          final int _cursorIndexOfReadyStatusMessage = CursorUtil.getColumnIndex(_cursor, "ready_status_message");
          final int _cursorIndexOfReadyStatusReasons = CursorUtil.getColumnIndex(_cursor, "ready_status_reasons");
          final int _cursorIndexOfReadyStatusFlag = CursorUtil.getColumnIndex(_cursor, "ready_status_flag");
          final int _cursorIndexOfIsGridProgressMarkAsCompleted = CursorUtil.getColumnIndex(_cursor, "isGridProgressMarkAsCompleted");
          final int _cursorIndexOfIsUpdatePending = CursorUtil.getColumnIndex(_cursor, "isUpdatePending");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "basic__id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "basic_name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "location_title");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "location_lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndex(_cursor, "location_lng");
          final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lat");
          final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lng");
          final int _cursorIndexOfMediaAllCount = CursorUtil.getColumnIndex(_cursor, "mediaAllCount");
          final int _cursorIndexOfAudiosAllCount = CursorUtil.getColumnIndex(_cursor, "audiosAllCount");
          final int _cursorIndexOfVideosAllCount = CursorUtil.getColumnIndex(_cursor, "videosAllCount");
          final int _cursorIndexOfMediaUploadedCount = CursorUtil.getColumnIndex(_cursor, "mediaUploadedCount");
          final int _cursorIndexOfAudiosUploadedCount = CursorUtil.getColumnIndex(_cursor, "audiosUploadedCount");
          final int _cursorIndexOfVideosUploadedCount = CursorUtil.getColumnIndex(_cursor, "videosUploadedCount");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndex(_cursor, "user__id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndex(_cursor, "user_name");
          // The same null-driven rebuilding as in getUploaded follows; each nested object is
          // created anew per row, so no two rows share an instance.
          final List<MySurvey> _result = new ArrayList<MySurvey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveyBasic _tmpSurvey;
            if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName))) {
              _tmpSurvey = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpSurvey = new SurveyBasic(_tmpId,_tmpName);
            }
            final SurveyLocationBasic _tmpLocation;
            // Title, coordinates and exact coordinates are all checked before any location object
            // is made, so rows saved with no location return a null location rather than an empty
            // one.
            if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
              _tmpLocation = null;
            } else {
              final SurveyPOIBasic _tmpPoint_of_interest;
              if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
                _tmpPoint_of_interest = null;
              } else {
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _tmpPoint_of_interest = new SurveyPOIBasic(_tmpTitle,_tmpLat,_tmpLng);
              }
              final ExactPoint _tmpExact_point;
              if ((_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
                _tmpExact_point = null;
              } else {
                final double _tmpLat_1;
                _tmpLat_1 = _cursor.getDouble(_cursorIndexOfLat_1);
                final double _tmpLng_1;
                _tmpLng_1 = _cursor.getDouble(_cursorIndexOfLng_1);
                _tmpExact_point = new ExactPoint(_tmpLat_1,_tmpLng_1);
              }
              _tmpLocation = new SurveyLocationBasic(_tmpPoint_of_interest,_tmpExact_point);
            }
            final Stats _tmpStats;
            if ((_cursor.isNull(_cursorIndexOfMediaAllCount) && _cursor.isNull(_cursorIndexOfAudiosAllCount) && _cursor.isNull(_cursorIndexOfVideosAllCount) && _cursor.isNull(_cursorIndexOfMediaUploadedCount) && _cursor.isNull(_cursorIndexOfAudiosUploadedCount) && _cursor.isNull(_cursorIndexOfVideosUploadedCount))) {
              _tmpStats = null;
            } else {
              final int _tmpMediaAllCount;
              _tmpMediaAllCount = _cursor.getInt(_cursorIndexOfMediaAllCount);
              final int _tmpAudiosAllCount;
              _tmpAudiosAllCount = _cursor.getInt(_cursorIndexOfAudiosAllCount);
              final int _tmpVideosAllCount;
              _tmpVideosAllCount = _cursor.getInt(_cursorIndexOfVideosAllCount);
              final int _tmpMediaUploadedCount;
              _tmpMediaUploadedCount = _cursor.getInt(_cursorIndexOfMediaUploadedCount);
              final int _tmpAudiosUploadedCount;
              _tmpAudiosUploadedCount = _cursor.getInt(_cursorIndexOfAudiosUploadedCount);
              final int _tmpVideosUploadedCount;
              _tmpVideosUploadedCount = _cursor.getInt(_cursorIndexOfVideosUploadedCount);
              _tmpStats = new Stats(_tmpMediaAllCount,_tmpAudiosAllCount,_tmpVideosAllCount,_tmpMediaUploadedCount,_tmpAudiosUploadedCount,_tmpVideosUploadedCount);
            }
            final EnumeratorInfo _tmpEnumerator;
            if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1))) {
              _tmpEnumerator = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_2);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              _tmpEnumerator = new EnumeratorInfo(_tmpId_1,_tmpName_1);
            }
            final MySurvey _item;
            _item = new MySurvey();
            final String _tmp__id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp__id = null;
            } else {
              _tmp__id = _cursor.getString(_cursorIndexOfId);
            }
            // _id is passed to set_id even when NULL, as a null string.
            _item.set_id(_tmp__id);
            final String _tmpCreated_at;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreated_at = null;
            } else {
              _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreated_at(_tmpCreated_at);
            final String _tmpConducted_at;
            if (_cursor.isNull(_cursorIndexOfConductedAt)) {
              _tmpConducted_at = null;
            } else {
              _tmpConducted_at = _cursor.getString(_cursorIndexOfConductedAt);
            }
            _item.setConducted_at(_tmpConducted_at);
            final String _tmpCancellation_reason;
            if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
              _tmpCancellation_reason = null;
            } else {
              _tmpCancellation_reason = _cursor.getString(_cursorIndexOfCancellationReason);
            }
            _item.setCancellation_reason(_tmpCancellation_reason);
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            _item.setEnumeratorId(_tmpEnumeratorId);
            final String _tmpEnded_at;
            if (_cursor.isNull(_cursorIndexOfEndedAt)) {
              _tmpEnded_at = null;
            } else {
              _tmpEnded_at = _cursor.getString(_cursorIndexOfEndedAt);
            }
            _item.setEnded_at(_tmpEnded_at);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(__converters.integerToStatus(_tmpStatus));
            final Integer _tmpUploaded;
            if (_cursor.isNull(_cursorIndexOfUploaded)) {
              _tmpUploaded = null;
            } else {
              _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded);
            }
            // The Boolean uploaded keeps its three states here as well: NULL, 0 and any other
            // value.
            _item.setUploaded(_tmpUploaded == null ? null : _tmpUploaded != 0);
            final String _tmpResponse_feedback;
            if (_cursor.isNull(_cursorIndexOfResponseFeedback)) {
              _tmpResponse_feedback = null;
            } else {
              _tmpResponse_feedback = _cursor.getString(_cursorIndexOfResponseFeedback);
            }
            _item.setResponse_feedback(_tmpResponse_feedback);
            final String _tmpGrid_label;
            if (_cursor.isNull(_cursorIndexOfGridLabel)) {
              _tmpGrid_label = null;
            } else {
              _tmpGrid_label = _cursor.getString(_cursorIndexOfGridLabel);
            }
            _item.setGrid_label(_tmpGrid_label);
            final String _tmpGrid_box_id;
            if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
              _tmpGrid_box_id = null;
            } else {
              _tmpGrid_box_id = _cursor.getString(_cursorIndexOfGridBoxId);
            }
            _item.setGrid_box_id(_tmpGrid_box_id);
            final int _tmpSurveyStatus;
            _tmpSurveyStatus = _cursor.getInt(_cursorIndexOfSurveyStatus);
            _item.setSurveyStatus(__converters.integerToSurveyStatus(_tmpSurveyStatus));
            final String _tmpFlags;
            if (_cursor.isNull(_cursorIndexOfFlags)) {
              _tmpFlags = null;
            } else {
              _tmpFlags = _cursor.getString(_cursorIndexOfFlags);
            }
            _item.setFlags(__converters.stringToViolationFlag(_tmpFlags));
            final String _tmpConsent_file;
            if (_cursor.isNull(_cursorIndexOfConsentFile)) {
              _tmpConsent_file = null;
            } else {
              _tmpConsent_file = _cursor.getString(_cursorIndexOfConsentFile);
            }
            _item.setConsent_file(_tmpConsent_file);
            final String _tmpSupervisor_feedback;
            if (_cursor.isNull(_cursorIndexOfSupervisorFeedback)) {
              _tmpSupervisor_feedback = null;
            } else {
              _tmpSupervisor_feedback = _cursor.getString(_cursorIndexOfSupervisorFeedback);
            }
            _item.setSupervisor_feedback(__converters.stringToSupervisorFeedBack(_tmpSupervisor_feedback));
            final String _tmpReady_status;
            if (_cursor.isNull(_cursorIndexOfReadyStatus)) {
              _tmpReady_status = null;
            } else {
              _tmpReady_status = _cursor.getString(_cursorIndexOfReadyStatus);
            }
            _item.setReady_status(_tmpReady_status);
            final String _tmpReady_status_message;
            if (_cursor.isNull(_cursorIndexOfReadyStatusMessage)) {
              _tmpReady_status_message = null;
            } else {
              _tmpReady_status_message = _cursor.getString(_cursorIndexOfReadyStatusMessage);
            }
            _item.setReady_status_message(_tmpReady_status_message);
            final String _tmpReady_status_reasons;
            if (_cursor.isNull(_cursorIndexOfReadyStatusReasons)) {
              _tmpReady_status_reasons = null;
            } else {
              _tmpReady_status_reasons = _cursor.getString(_cursorIndexOfReadyStatusReasons);
            }
            // Reasons are decoded with the same converter method as in every other read.
            _item.setReady_status_reasons(__converters.arrstringToString(_tmpReady_status_reasons));
            final String _tmpReady_status_flag;
            if (_cursor.isNull(_cursorIndexOfReadyStatusFlag)) {
              _tmpReady_status_flag = null;
            } else {
              _tmpReady_status_flag = _cursor.getString(_cursorIndexOfReadyStatusFlag);
            }
            _item.setReady_status_flag(_tmpReady_status_flag);
            final boolean _tmpIsGridProgressMarkedAsCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGridProgressMarkAsCompleted);
            _tmpIsGridProgressMarkedAsCompleted = _tmp != 0;
            _item.setGridProgressMarkAsCompleted(_tmpIsGridProgressMarkedAsCompleted);
            final boolean _tmpIsUpdatePending;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdatePending);
            _tmpIsUpdatePending = _tmp_1 != 0;
            _item.setUpdatePending(_tmpIsUpdatePending);
            _item.setSurvey(_tmpSurvey);
            _item.setLocation(_tmpLocation);
            _item.setStats(_tmpStats);
            _item.setEnumerator(_tmpEnumerator);
            // Each mapped row is added in cursor order; the SQL has no ORDER BY, so the list order
            // is whatever SQLite returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released here for the same reason as in getUploaded: the query has to stay bound for
        // every re-run until the callable is collected.
        _internalQuery.release();
      }
    });
  }

  /**
   * Combines getUploaded's filters with a status match. Twelve of its thirteen arguments are
   * strings that disable their filter when null; statusType is bound as a number and cannot switch
   * its filter off.
   */
  @Override
  public Flowable<List<MySurvey>> getUploadedWithStatusTypeAndRevisit(final String enumeratorId,
      final String createdFromDateTime, final String createdToDateTime,
      final MySurveyStatus statusType, final String basicId, final String interviewerText,
      final String locationText, final String gridLabel, final String surveyText,
      final String submissionText, final String readyStatusFlag, final String readyStatus,
      final String uploadedReadyStatus) {
    // Differs from getUploaded in the second branch, which drops status != 0, and in the added ((?
    // is NULL) OR status = ?) test at 19 and 20. Both are bound with bindLong, so ? is NULL is
    // never true and rows must hold exactly the converted status; if the converter yields 2, only
    // rows with status 2 pass.
    final String _sql = "SELECT * from my_survey WHERE ((? IS NULL) OR _id = ?) AND ((? IS NULL) OR basic_name LIKE '%' || ? || '%') AND ((? IS NULL) OR grid_label LIKE '%' || ? || '%') AND ((? IS NULL) OR location_title LIKE '%' || ? || '%') AND ((? IS NULL) OR (user_name is NOT NULL AND user_name LIKE '%' || ? || '%'))  AND ((ready_status =? AND (mediaAllCount!=mediaUploadedCount or videosAllCount!=videosUploadedCount)) OR (audiosAllCount==audiosUploadedCount and mediaAllCount==mediaUploadedCount and videosAllCount==videosUploadedCount AND enumeratorId =?)) AND (basic__id = ? OR (? IS NULL)) AND cancellation_reason is null AND ((? is NULL) OR datetime(strftime('%Y-%m-%dT%H:%M:%f',SUBSTR(created_at,1,23))) >= datetime(?)) AND ((? is NULL) OR datetime(strftime('%Y-%m-%dT%H:%M:%f',SUBSTR(created_at,1,23))) <= datetime(?)) AND ((? is NULL) OR status = ?) AND ((? is NULL) OR ready_status_flag = ?) AND ((? is NULL) OR ready_status = ?)";
    // Twenty-four placeholders: 1-10 the text filters in pairs, 11 uploadedReadyStatus, 12
    // enumeratorId, 13-14 basicId, 15-18 the date bounds, 19-20 status, 21-22 flag, 23-24
    // readyStatus.
    final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.acquire(_sql, 24);
    int _argCount = 1;
    if (submissionText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, submissionText);
    }
    _argCount = 2;
    if (submissionText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, submissionText);
    }
    _argCount = 3;
    if (surveyText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, surveyText);
    }
    _argCount = 4;
    if (surveyText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, surveyText);
    }
    _argCount = 5;
    if (gridLabel == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, gridLabel);
    }
    _argCount = 6;
    if (gridLabel == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, gridLabel);
    }
    _argCount = 7;
    if (locationText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, locationText);
    }
    _argCount = 8;
    if (locationText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, locationText);
    }
    _argCount = 9;
    if (interviewerText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, interviewerText);
    }
    _argCount = 10;
    if (interviewerText == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, interviewerText);
    }
    _argCount = 11;
    if (uploadedReadyStatus == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, uploadedReadyStatus);
    }
    _argCount = 12;
    if (enumeratorId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, enumeratorId);
    }
    _argCount = 13;
    if (basicId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, basicId);
    }
    _argCount = 14;
    if (basicId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, basicId);
    }
    _argCount = 15;
    if (createdFromDateTime == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, createdFromDateTime);
    }
    _argCount = 16;
    if (createdFromDateTime == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, createdFromDateTime);
    }
    _argCount = 17;
    if (createdToDateTime == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, createdToDateTime);
    }
    _argCount = 18;
    if (createdToDateTime == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, createdToDateTime);
    }
    _argCount = 19;
    // statusToOrdinal is called once for each of the two status placeholders, giving the same
    // value at 19 and 20.
    _internalQuery.bindLong(_argCount, __converters.statusToOrdinal(statusType));
    _argCount = 20;
    _internalQuery.bindLong(_argCount, __converters.statusToOrdinal(statusType));
    _argCount = 21;
    if (readyStatusFlag == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, readyStatusFlag);
    }
    _argCount = 22;
    if (readyStatusFlag == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, readyStatusFlag);
    }
    _argCount = 23;
    if (readyStatus == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, readyStatus);
    }
    _argCount = 24;
    if (readyStatus == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, readyStatus);
    }
    // Observes my_survey like the other list queries; the bound status stays fixed for every
    // emission of this Flowable.
    return RxRoom.createFlowable(__db, false, new String[]{"my_survey"}, new Callable<List<MySurvey>>() {
      @Override
      public List<MySurvey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
          final int _cursorIndexOfConductedAt = CursorUtil.getColumnIndex(_cursor, "conducted_at");
          final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndex(_cursor, "cancellation_reason");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndex(_cursor, "enumeratorId");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndex(_cursor, "ended_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndex(_cursor, "uploaded");
          final int _cursorIndexOfResponseFeedback = CursorUtil.getColumnIndex(_cursor, "response_feedback");
          final int _cursorIndexOfGridLabel = CursorUtil.getColumnIndex(_cursor, "grid_label");
          final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndex(_cursor, "grid_box_id");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndex(_cursor, "surveyStatus");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndex(_cursor, "flags");
          final int _cursorIndexOfConsentFile = CursorUtil.getColumnIndex(_cursor, "consent_file");
          final int _cursorIndexOfSupervisorFeedback = CursorUtil.getColumnIndex(_cursor, "supervisor_feedback");
          final int _cursorIndexOfReadyStatus = CursorUtil.getColumnIndex(_cursor, "ready_status");
          final int _cursorIndexOfReadyStatusMessage = CursorUtil.getColumnIndex(_cursor, "ready_status_message");
          final int _cursorIndexOfReadyStatusReasons = CursorUtil.getColumnIndex(_cursor, "ready_status_reasons");
          final int _cursorIndexOfReadyStatusFlag = CursorUtil.getColumnIndex(_cursor, "ready_status_flag");
          final int _cursorIndexOfIsGridProgressMarkAsCompleted = CursorUtil.getColumnIndex(_cursor, "isGridProgressMarkAsCompleted");
          final int _cursorIndexOfIsUpdatePending = CursorUtil.getColumnIndex(_cursor, "isUpdatePending");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "basic__id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "basic_name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "location_title");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "location_lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndex(_cursor, "location_lng");
          final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lat");
          final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lng");
          final int _cursorIndexOfMediaAllCount = CursorUtil.getColumnIndex(_cursor, "mediaAllCount");
          final int _cursorIndexOfAudiosAllCount = CursorUtil.getColumnIndex(_cursor, "audiosAllCount");
          final int _cursorIndexOfVideosAllCount = CursorUtil.getColumnIndex(_cursor, "videosAllCount");
          final int _cursorIndexOfMediaUploadedCount = CursorUtil.getColumnIndex(_cursor, "mediaUploadedCount");
          final int _cursorIndexOfAudiosUploadedCount = CursorUtil.getColumnIndex(_cursor, "audiosUploadedCount");
          final int _cursorIndexOfVideosUploadedCount = CursorUtil.getColumnIndex(_cursor, "videosUploadedCount");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndex(_cursor, "user__id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndex(_cursor, "user_name");
          // Rows are mapped exactly as in the other list queries, so a change to the table's
          // columns has to be made in each of these copies.
          final List<MySurvey> _result = new ArrayList<MySurvey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveyBasic _tmpSurvey;
            if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName))) {
              _tmpSurvey = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpSurvey = new SurveyBasic(_tmpId,_tmpName);
            }
            final SurveyLocationBasic _tmpLocation;
            if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
              _tmpLocation = null;
            } else {
              final SurveyPOIBasic _tmpPoint_of_interest;
              if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
                _tmpPoint_of_interest = null;
              } else {
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _tmpPoint_of_interest = new SurveyPOIBasic(_tmpTitle,_tmpLat,_tmpLng);
              }
              final ExactPoint _tmpExact_point;
              if ((_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
                _tmpExact_point = null;
              } else {
                final double _tmpLat_1;
                _tmpLat_1 = _cursor.getDouble(_cursorIndexOfLat_1);
                final double _tmpLng_1;
                _tmpLng_1 = _cursor.getDouble(_cursorIndexOfLng_1);
                _tmpExact_point = new ExactPoint(_tmpLat_1,_tmpLng_1);
              }
              _tmpLocation = new SurveyLocationBasic(_tmpPoint_of_interest,_tmpExact_point);
            }
            final Stats _tmpStats;
            // A row written with null stats has all six counters NULL and comes back with null
            // stats; any non-NULL counter brings back a full Stats object.
            if ((_cursor.isNull(_cursorIndexOfMediaAllCount) && _cursor.isNull(_cursorIndexOfAudiosAllCount) && _cursor.isNull(_cursorIndexOfVideosAllCount) && _cursor.isNull(_cursorIndexOfMediaUploadedCount) && _cursor.isNull(_cursorIndexOfAudiosUploadedCount) && _cursor.isNull(_cursorIndexOfVideosUploadedCount))) {
              _tmpStats = null;
            } else {
              final int _tmpMediaAllCount;
              _tmpMediaAllCount = _cursor.getInt(_cursorIndexOfMediaAllCount);
              final int _tmpAudiosAllCount;
              _tmpAudiosAllCount = _cursor.getInt(_cursorIndexOfAudiosAllCount);
              final int _tmpVideosAllCount;
              _tmpVideosAllCount = _cursor.getInt(_cursorIndexOfVideosAllCount);
              final int _tmpMediaUploadedCount;
              _tmpMediaUploadedCount = _cursor.getInt(_cursorIndexOfMediaUploadedCount);
              final int _tmpAudiosUploadedCount;
              _tmpAudiosUploadedCount = _cursor.getInt(_cursorIndexOfAudiosUploadedCount);
              final int _tmpVideosUploadedCount;
              _tmpVideosUploadedCount = _cursor.getInt(_cursorIndexOfVideosUploadedCount);
              _tmpStats = new Stats(_tmpMediaAllCount,_tmpAudiosAllCount,_tmpVideosAllCount,_tmpMediaUploadedCount,_tmpAudiosUploadedCount,_tmpVideosUploadedCount);
            }
            final EnumeratorInfo _tmpEnumerator;
            if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1))) {
              _tmpEnumerator = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_2);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              _tmpEnumerator = new EnumeratorInfo(_tmpId_1,_tmpName_1);
            }
            final MySurvey _item;
            _item = new MySurvey();
            final String _tmp__id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp__id = null;
            } else {
              _tmp__id = _cursor.getString(_cursorIndexOfId);
            }
            _item.set_id(_tmp__id);
            final String _tmpCreated_at;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreated_at = null;
            } else {
              _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreated_at(_tmpCreated_at);
            final String _tmpConducted_at;
            if (_cursor.isNull(_cursorIndexOfConductedAt)) {
              _tmpConducted_at = null;
            } else {
              _tmpConducted_at = _cursor.getString(_cursorIndexOfConductedAt);
            }
            _item.setConducted_at(_tmpConducted_at);
            final String _tmpCancellation_reason;
            if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
              _tmpCancellation_reason = null;
            } else {
              _tmpCancellation_reason = _cursor.getString(_cursorIndexOfCancellationReason);
            }
            _item.setCancellation_reason(_tmpCancellation_reason);
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            _item.setEnumeratorId(_tmpEnumeratorId);
            final String _tmpEnded_at;
            if (_cursor.isNull(_cursorIndexOfEndedAt)) {
              _tmpEnded_at = null;
            } else {
              _tmpEnded_at = _cursor.getString(_cursorIndexOfEndedAt);
            }
            _item.setEnded_at(_tmpEnded_at);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(__converters.integerToStatus(_tmpStatus));
            final Integer _tmpUploaded;
            if (_cursor.isNull(_cursorIndexOfUploaded)) {
              _tmpUploaded = null;
            } else {
              _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded);
            }
            // NULL uploaded stays null instead of false, so callers that unbox it need to handle
            // the null case.
            _item.setUploaded(_tmpUploaded == null ? null : _tmpUploaded != 0);
            final String _tmpResponse_feedback;
            if (_cursor.isNull(_cursorIndexOfResponseFeedback)) {
              _tmpResponse_feedback = null;
            } else {
              _tmpResponse_feedback = _cursor.getString(_cursorIndexOfResponseFeedback);
            }
            _item.setResponse_feedback(_tmpResponse_feedback);
            final String _tmpGrid_label;
            if (_cursor.isNull(_cursorIndexOfGridLabel)) {
              _tmpGrid_label = null;
            } else {
              _tmpGrid_label = _cursor.getString(_cursorIndexOfGridLabel);
            }
            _item.setGrid_label(_tmpGrid_label);
            final String _tmpGrid_box_id;
            if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
              _tmpGrid_box_id = null;
            } else {
              _tmpGrid_box_id = _cursor.getString(_cursorIndexOfGridBoxId);
            }
            _item.setGrid_box_id(_tmpGrid_box_id);
            final int _tmpSurveyStatus;
            _tmpSurveyStatus = _cursor.getInt(_cursorIndexOfSurveyStatus);
            // surveyStatus is decoded without a NULL check, matching the insert, which always
            // writes a number there.
            _item.setSurveyStatus(__converters.integerToSurveyStatus(_tmpSurveyStatus));
            final String _tmpFlags;
            if (_cursor.isNull(_cursorIndexOfFlags)) {
              _tmpFlags = null;
            } else {
              _tmpFlags = _cursor.getString(_cursorIndexOfFlags);
            }
            _item.setFlags(__converters.stringToViolationFlag(_tmpFlags));
            final String _tmpConsent_file;
            if (_cursor.isNull(_cursorIndexOfConsentFile)) {
              _tmpConsent_file = null;
            } else {
              _tmpConsent_file = _cursor.getString(_cursorIndexOfConsentFile);
            }
            _item.setConsent_file(_tmpConsent_file);
            final String _tmpSupervisor_feedback;
            if (_cursor.isNull(_cursorIndexOfSupervisorFeedback)) {
              _tmpSupervisor_feedback = null;
            } else {
              _tmpSupervisor_feedback = _cursor.getString(_cursorIndexOfSupervisorFeedback);
            }
            _item.setSupervisor_feedback(__converters.stringToSupervisorFeedBack(_tmpSupervisor_feedback));
            final String _tmpReady_status;
            if (_cursor.isNull(_cursorIndexOfReadyStatus)) {
              _tmpReady_status = null;
            } else {
              _tmpReady_status = _cursor.getString(_cursorIndexOfReadyStatus);
            }
            _item.setReady_status(_tmpReady_status);
            final String _tmpReady_status_message;
            if (_cursor.isNull(_cursorIndexOfReadyStatusMessage)) {
              _tmpReady_status_message = null;
            } else {
              _tmpReady_status_message = _cursor.getString(_cursorIndexOfReadyStatusMessage);
            }
            _item.setReady_status_message(_tmpReady_status_message);
            final String _tmpReady_status_reasons;
            if (_cursor.isNull(_cursorIndexOfReadyStatusReasons)) {
              _tmpReady_status_reasons = null;
            } else {
              _tmpReady_status_reasons = _cursor.getString(_cursorIndexOfReadyStatusReasons);
            }
            _item.setReady_status_reasons(__converters.arrstringToString(_tmpReady_status_reasons));
            final String _tmpReady_status_flag;
            if (_cursor.isNull(_cursorIndexOfReadyStatusFlag)) {
              _tmpReady_status_flag = null;
            } else {
              _tmpReady_status_flag = _cursor.getString(_cursorIndexOfReadyStatusFlag);
            }
            _item.setReady_status_flag(_tmpReady_status_flag);
            final boolean _tmpIsGridProgressMarkedAsCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGridProgressMarkAsCompleted);
            _tmpIsGridProgressMarkedAsCompleted = _tmp != 0;
            _item.setGridProgressMarkAsCompleted(_tmpIsGridProgressMarkedAsCompleted);
            final boolean _tmpIsUpdatePending;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdatePending);
            _tmpIsUpdatePending = _tmp_1 != 0;
            _item.setUpdatePending(_tmpIsUpdatePending);
            _item.setSurvey(_tmpSurvey);
            _item.setLocation(_tmpLocation);
            _item.setStats(_tmpStats);
            _item.setEnumerator(_tmpEnumerator);
            _result.add(_item);
          }
          // The emitted list may be empty; the Flowable still emits it rather than skipping the
          // emission.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releasing returns the query object to Room's pool once nothing can re-run it.
        _internalQuery.release();
      }
    });
  }

  /**
   * Lists this enumerator's rows that are not yet fully sent and are in neither of two excluded
   * ready states; only basicId is optional, and there is no text or date filter.
   */
  @Override
  public Flowable<List<MySurvey>> getUploadingNew(final String enumeratorId, final String basicId,
      final String readyForQc, final String InPendingReview) {
    // A row passes when its ready_status is NULL or differs from both readyForQc and
    // InPendingReview, it still has something to send (uploaded 0, status 0, or an unequal counter
    // pair), it belongs to enumeratorId, it matches basicId unless that is null, and it is not
    // cancelled. Example: uploaded 1, status 3, mediaAll 2 with mediaUploaded 1 passes through the
    // counter test.
    final String _sql = "SELECT * from my_survey WHERE ((ready_status is NULL OR (ready_status != ? AND ready_status != ?)) AND (uploaded == 0 or status == 0 or audiosAllCount!=audiosUploadedCount or mediaAllCount!=mediaUploadedCount or videosAllCount!=videosUploadedCount) AND enumeratorId =? AND (basic__id = ? OR (? IS NULL)) AND cancellation_reason is null )";
    final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.acquire(_sql, 5);
    int _argCount = 1;
    // If readyForQc or InPendingReview is null, ready_status != NULL gives NULL, so any row with a
    // non-NULL ready_status drops out and only rows whose ready_status is NULL can remain.
    if (readyForQc == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, readyForQc);
    }
    _argCount = 2;
    if (InPendingReview == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, InPendingReview);
    }
    _argCount = 3;
    // enumeratorId has no null escape here; a null argument matches no row and the list stays
    // empty.
    if (enumeratorId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, enumeratorId);
    }
    // basicId fills placeholders 4 and 5, the value compared and the null test.
    _argCount = 4;
    if (basicId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, basicId);
    }
    _argCount = 5;
    if (basicId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, basicId);
    }
    // Re-runs on every write to my_survey, so rows leave this list as soon as their counters,
    // status or ready_status stop satisfying the filter.
    return RxRoom.createFlowable(__db, false, new String[]{"my_survey"}, new Callable<List<MySurvey>>() {
      @Override
      public List<MySurvey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
          final int _cursorIndexOfConductedAt = CursorUtil.getColumnIndex(_cursor, "conducted_at");
          final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndex(_cursor, "cancellation_reason");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndex(_cursor, "enumeratorId");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndex(_cursor, "ended_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndex(_cursor, "uploaded");
          final int _cursorIndexOfResponseFeedback = CursorUtil.getColumnIndex(_cursor, "response_feedback");
          final int _cursorIndexOfGridLabel = CursorUtil.getColumnIndex(_cursor, "grid_label");
          final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndex(_cursor, "grid_box_id");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndex(_cursor, "surveyStatus");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndex(_cursor, "flags");
          final int _cursorIndexOfConsentFile = CursorUtil.getColumnIndex(_cursor, "consent_file");
          final int _cursorIndexOfSupervisorFeedback = CursorUtil.getColumnIndex(_cursor, "supervisor_feedback");
          final int _cursorIndexOfReadyStatus = CursorUtil.getColumnIndex(_cursor, "ready_status");
          final int _cursorIndexOfReadyStatusMessage = CursorUtil.getColumnIndex(_cursor, "ready_status_message");
          final int _cursorIndexOfReadyStatusReasons = CursorUtil.getColumnIndex(_cursor, "ready_status_reasons");
          final int _cursorIndexOfReadyStatusFlag = CursorUtil.getColumnIndex(_cursor, "ready_status_flag");
          final int _cursorIndexOfIsGridProgressMarkAsCompleted = CursorUtil.getColumnIndex(_cursor, "isGridProgressMarkAsCompleted");
          final int _cursorIndexOfIsUpdatePending = CursorUtil.getColumnIndex(_cursor, "isUpdatePending");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "basic__id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "basic_name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "location_title");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "location_lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndex(_cursor, "location_lng");
          final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lat");
          final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lng");
          final int _cursorIndexOfMediaAllCount = CursorUtil.getColumnIndex(_cursor, "mediaAllCount");
          final int _cursorIndexOfAudiosAllCount = CursorUtil.getColumnIndex(_cursor, "audiosAllCount");
          final int _cursorIndexOfVideosAllCount = CursorUtil.getColumnIndex(_cursor, "videosAllCount");
          final int _cursorIndexOfMediaUploadedCount = CursorUtil.getColumnIndex(_cursor, "mediaUploadedCount");
          final int _cursorIndexOfAudiosUploadedCount = CursorUtil.getColumnIndex(_cursor, "audiosUploadedCount");
          final int _cursorIndexOfVideosUploadedCount = CursorUtil.getColumnIndex(_cursor, "videosUploadedCount");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndex(_cursor, "user__id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndex(_cursor, "user_name");
          // Capacity is taken from the cursor's row count before the loop runs.
          final List<MySurvey> _result = new ArrayList<MySurvey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveyBasic _tmpSurvey;
            if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName))) {
              _tmpSurvey = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpSurvey = new SurveyBasic(_tmpId,_tmpName);
            }
            final SurveyLocationBasic _tmpLocation;
            // Location rebuilding follows the same rule as the other reads: null only when all
            // five columns are NULL.
            if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
              _tmpLocation = null;
            } else {
              final SurveyPOIBasic _tmpPoint_of_interest;
              if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
                _tmpPoint_of_interest = null;
              } else {
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _tmpPoint_of_interest = new SurveyPOIBasic(_tmpTitle,_tmpLat,_tmpLng);
              }
              final ExactPoint _tmpExact_point;
              if ((_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
                _tmpExact_point = null;
              } else {
                final double _tmpLat_1;
                _tmpLat_1 = _cursor.getDouble(_cursorIndexOfLat_1);
                final double _tmpLng_1;
                _tmpLng_1 = _cursor.getDouble(_cursorIndexOfLng_1);
                _tmpExact_point = new ExactPoint(_tmpLat_1,_tmpLng_1);
              }
              _tmpLocation = new SurveyLocationBasic(_tmpPoint_of_interest,_tmpExact_point);
            }
            final Stats _tmpStats;
            if ((_cursor.isNull(_cursorIndexOfMediaAllCount) && _cursor.isNull(_cursorIndexOfAudiosAllCount) && _cursor.isNull(_cursorIndexOfVideosAllCount) && _cursor.isNull(_cursorIndexOfMediaUploadedCount) && _cursor.isNull(_cursorIndexOfAudiosUploadedCount) && _cursor.isNull(_cursorIndexOfVideosUploadedCount))) {
              _tmpStats = null;
            } else {
              final int _tmpMediaAllCount;
              _tmpMediaAllCount = _cursor.getInt(_cursorIndexOfMediaAllCount);
              final int _tmpAudiosAllCount;
              _tmpAudiosAllCount = _cursor.getInt(_cursorIndexOfAudiosAllCount);
              final int _tmpVideosAllCount;
              _tmpVideosAllCount = _cursor.getInt(_cursorIndexOfVideosAllCount);
              final int _tmpMediaUploadedCount;
              _tmpMediaUploadedCount = _cursor.getInt(_cursorIndexOfMediaUploadedCount);
              final int _tmpAudiosUploadedCount;
              _tmpAudiosUploadedCount = _cursor.getInt(_cursorIndexOfAudiosUploadedCount);
              final int _tmpVideosUploadedCount;
              _tmpVideosUploadedCount = _cursor.getInt(_cursorIndexOfVideosUploadedCount);
              _tmpStats = new Stats(_tmpMediaAllCount,_tmpAudiosAllCount,_tmpVideosAllCount,_tmpMediaUploadedCount,_tmpAudiosUploadedCount,_tmpVideosUploadedCount);
            }
            final EnumeratorInfo _tmpEnumerator;
            if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1))) {
              _tmpEnumerator = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_2);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              _tmpEnumerator = new EnumeratorInfo(_tmpId_1,_tmpName_1);
            }
            final MySurvey _item;
            _item = new MySurvey();
            final String _tmp__id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp__id = null;
            } else {
              _tmp__id = _cursor.getString(_cursorIndexOfId);
            }
            _item.set_id(_tmp__id);
            final String _tmpCreated_at;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreated_at = null;
            } else {
              _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreated_at(_tmpCreated_at);
            final String _tmpConducted_at;
            if (_cursor.isNull(_cursorIndexOfConductedAt)) {
              _tmpConducted_at = null;
            } else {
              _tmpConducted_at = _cursor.getString(_cursorIndexOfConductedAt);
            }
            _item.setConducted_at(_tmpConducted_at);
            final String _tmpCancellation_reason;
            if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
              _tmpCancellation_reason = null;
            } else {
              _tmpCancellation_reason = _cursor.getString(_cursorIndexOfCancellationReason);
            }
            _item.setCancellation_reason(_tmpCancellation_reason);
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            _item.setEnumeratorId(_tmpEnumeratorId);
            final String _tmpEnded_at;
            if (_cursor.isNull(_cursorIndexOfEndedAt)) {
              _tmpEnded_at = null;
            } else {
              _tmpEnded_at = _cursor.getString(_cursorIndexOfEndedAt);
            }
            _item.setEnded_at(_tmpEnded_at);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(__converters.integerToStatus(_tmpStatus));
            final Integer _tmpUploaded;
            if (_cursor.isNull(_cursorIndexOfUploaded)) {
              _tmpUploaded = null;
            } else {
              _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded);
            }
            // Uploaded stored as 0 reads as false here, which is one of the ways a row got into
            // this list.
            _item.setUploaded(_tmpUploaded == null ? null : _tmpUploaded != 0);
            final String _tmpResponse_feedback;
            if (_cursor.isNull(_cursorIndexOfResponseFeedback)) {
              _tmpResponse_feedback = null;
            } else {
              _tmpResponse_feedback = _cursor.getString(_cursorIndexOfResponseFeedback);
            }
            _item.setResponse_feedback(_tmpResponse_feedback);
            final String _tmpGrid_label;
            if (_cursor.isNull(_cursorIndexOfGridLabel)) {
              _tmpGrid_label = null;
            } else {
              _tmpGrid_label = _cursor.getString(_cursorIndexOfGridLabel);
            }
            _item.setGrid_label(_tmpGrid_label);
            final String _tmpGrid_box_id;
            if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
              _tmpGrid_box_id = null;
            } else {
              _tmpGrid_box_id = _cursor.getString(_cursorIndexOfGridBoxId);
            }
            _item.setGrid_box_id(_tmpGrid_box_id);
            final int _tmpSurveyStatus;
            _tmpSurveyStatus = _cursor.getInt(_cursorIndexOfSurveyStatus);
            _item.setSurveyStatus(__converters.integerToSurveyStatus(_tmpSurveyStatus));
            final String _tmpFlags;
            if (_cursor.isNull(_cursorIndexOfFlags)) {
              _tmpFlags = null;
            } else {
              _tmpFlags = _cursor.getString(_cursorIndexOfFlags);
            }
            _item.setFlags(__converters.stringToViolationFlag(_tmpFlags));
            final String _tmpConsent_file;
            if (_cursor.isNull(_cursorIndexOfConsentFile)) {
              _tmpConsent_file = null;
            } else {
              _tmpConsent_file = _cursor.getString(_cursorIndexOfConsentFile);
            }
            _item.setConsent_file(_tmpConsent_file);
            final String _tmpSupervisor_feedback;
            if (_cursor.isNull(_cursorIndexOfSupervisorFeedback)) {
              _tmpSupervisor_feedback = null;
            } else {
              _tmpSupervisor_feedback = _cursor.getString(_cursorIndexOfSupervisorFeedback);
            }
            _item.setSupervisor_feedback(__converters.stringToSupervisorFeedBack(_tmpSupervisor_feedback));
            final String _tmpReady_status;
            if (_cursor.isNull(_cursorIndexOfReadyStatus)) {
              _tmpReady_status = null;
            } else {
              _tmpReady_status = _cursor.getString(_cursorIndexOfReadyStatus);
            }
            _item.setReady_status(_tmpReady_status);
            final String _tmpReady_status_message;
            if (_cursor.isNull(_cursorIndexOfReadyStatusMessage)) {
              _tmpReady_status_message = null;
            } else {
              _tmpReady_status_message = _cursor.getString(_cursorIndexOfReadyStatusMessage);
            }
            _item.setReady_status_message(_tmpReady_status_message);
            final String _tmpReady_status_reasons;
            if (_cursor.isNull(_cursorIndexOfReadyStatusReasons)) {
              _tmpReady_status_reasons = null;
            } else {
              _tmpReady_status_reasons = _cursor.getString(_cursorIndexOfReadyStatusReasons);
            }
            _item.setReady_status_reasons(__converters.arrstringToString(_tmpReady_status_reasons));
            final String _tmpReady_status_flag;
            if (_cursor.isNull(_cursorIndexOfReadyStatusFlag)) {
              _tmpReady_status_flag = null;
            } else {
              _tmpReady_status_flag = _cursor.getString(_cursorIndexOfReadyStatusFlag);
            }
            _item.setReady_status_flag(_tmpReady_status_flag);
            final boolean _tmpIsGridProgressMarkedAsCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGridProgressMarkAsCompleted);
            _tmpIsGridProgressMarkedAsCompleted = _tmp != 0;
            // Grid completion reads true for any non-zero value stored.
            _item.setGridProgressMarkAsCompleted(_tmpIsGridProgressMarkedAsCompleted);
            final boolean _tmpIsUpdatePending;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdatePending);
            _tmpIsUpdatePending = _tmp_1 != 0;
            _item.setUpdatePending(_tmpIsUpdatePending);
            _item.setSurvey(_tmpSurvey);
            _item.setLocation(_tmpLocation);
            _item.setStats(_tmpStats);
            _item.setEnumerator(_tmpEnumerator);
            _result.add(_item);
          }
          // Returned in cursor order with no sort applied.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released when the callable is collected, after the last possible re-run.
        _internalQuery.release();
      }
    });
  }

  /**
   * Lists one enumerator's rows with status 0 or unsent media, narrowed by basicId, a created_at
   * window and an exact status that cannot be switched off.
   */
  @Override
  public Flowable<List<MySurvey>> getUploadingWithStatusType(final String enumeratorId,
      final String createdFromDateTime, final String createdToDateTime,
      final MySurveyStatus statusType, final String basicId) {
    // The pending test here is status == 0 or any unequal counter pair, without the uploaded
    // column. The last filter, bound at 8 and 9 to the converted statusType, never gets NULL and
    // always applies; so if statusType converts to something other than 0, only rows of that
    // status with an unequal counter pair remain.
    final String _sql = "SELECT * from my_survey WHERE (status == 0 or audiosAllCount!=audiosUploadedCount or mediaAllCount!=mediaUploadedCount or videosAllCount!=videosUploadedCount) AND enumeratorId =? AND (basic__id = ? OR (? IS NULL)) AND cancellation_reason is null AND ((? is NULL) OR datetime(strftime('%Y-%m-%dT%H:%M:%f',SUBSTR(created_at,1,23))) >= datetime(?)) AND ((? is NULL) OR datetime(strftime('%Y-%m-%dT%H:%M:%f',SUBSTR(created_at,1,23))) <= datetime(?)) AND ((? is NULL) OR status = ?)";
    // Nine placeholders: 1 enumeratorId, 2-3 basicId, 4-5 the from bound, 6-7 the to bound, 8-9
    // status.
    final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.acquire(_sql, 9);
    int _argCount = 1;
    if (enumeratorId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, enumeratorId);
    }
    _argCount = 2;
    if (basicId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, basicId);
    }
    _argCount = 3;
    if (basicId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, basicId);
    }
    _argCount = 4;
    // The date bounds use the same first-23-characters parse of created_at as in getUploaded,
    // inclusive at second resolution.
    if (createdFromDateTime == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, createdFromDateTime);
    }
    _argCount = 5;
    if (createdFromDateTime == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, createdFromDateTime);
    }
    _argCount = 6;
    if (createdToDateTime == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, createdToDateTime);
    }
    _argCount = 7;
    if (createdToDateTime == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, createdToDateTime);
    }
    _argCount = 8;
    // The converter is applied to statusType separately for placeholders 8 and 9, giving the same
    // number for both.
    _internalQuery.bindLong(_argCount, __converters.statusToOrdinal(statusType));
    _argCount = 9;
    _internalQuery.bindLong(_argCount, __converters.statusToOrdinal(statusType));
    // Watches my_survey and emits on subscription and after each later write.
    return RxRoom.createFlowable(__db, false, new String[]{"my_survey"}, new Callable<List<MySurvey>>() {
      @Override
      public List<MySurvey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
          final int _cursorIndexOfConductedAt = CursorUtil.getColumnIndex(_cursor, "conducted_at");
          final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndex(_cursor, "cancellation_reason");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndex(_cursor, "enumeratorId");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndex(_cursor, "ended_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndex(_cursor, "uploaded");
          final int _cursorIndexOfResponseFeedback = CursorUtil.getColumnIndex(_cursor, "response_feedback");
          final int _cursorIndexOfGridLabel = CursorUtil.getColumnIndex(_cursor, "grid_label");
          final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndex(_cursor, "grid_box_id");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndex(_cursor, "surveyStatus");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndex(_cursor, "flags");
          final int _cursorIndexOfConsentFile = CursorUtil.getColumnIndex(_cursor, "consent_file");
          final int _cursorIndexOfSupervisorFeedback = CursorUtil.getColumnIndex(_cursor, "supervisor_feedback");
          final int _cursorIndexOfReadyStatus = CursorUtil.getColumnIndex(_cursor, "ready_status");
          final int _cursorIndexOfReadyStatusMessage = CursorUtil.getColumnIndex(_cursor, "ready_status_message");
          final int _cursorIndexOfReadyStatusReasons = CursorUtil.getColumnIndex(_cursor, "ready_status_reasons");
          final int _cursorIndexOfReadyStatusFlag = CursorUtil.getColumnIndex(_cursor, "ready_status_flag");
          final int _cursorIndexOfIsGridProgressMarkAsCompleted = CursorUtil.getColumnIndex(_cursor, "isGridProgressMarkAsCompleted");
          final int _cursorIndexOfIsUpdatePending = CursorUtil.getColumnIndex(_cursor, "isUpdatePending");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "basic__id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "basic_name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "location_title");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "location_lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndex(_cursor, "location_lng");
          final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lat");
          final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lng");
          final int _cursorIndexOfMediaAllCount = CursorUtil.getColumnIndex(_cursor, "mediaAllCount");
          final int _cursorIndexOfAudiosAllCount = CursorUtil.getColumnIndex(_cursor, "audiosAllCount");
          final int _cursorIndexOfVideosAllCount = CursorUtil.getColumnIndex(_cursor, "videosAllCount");
          final int _cursorIndexOfMediaUploadedCount = CursorUtil.getColumnIndex(_cursor, "mediaUploadedCount");
          final int _cursorIndexOfAudiosUploadedCount = CursorUtil.getColumnIndex(_cursor, "audiosUploadedCount");
          final int _cursorIndexOfVideosUploadedCount = CursorUtil.getColumnIndex(_cursor, "videosUploadedCount");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndex(_cursor, "user__id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndex(_cursor, "user_name");
          // The same full mapping follows; the row set, not the mapping, is what makes this query
          // different.
          final List<MySurvey> _result = new ArrayList<MySurvey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveyBasic _tmpSurvey;
            if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName))) {
              _tmpSurvey = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpSurvey = new SurveyBasic(_tmpId,_tmpName);
            }
            final SurveyLocationBasic _tmpLocation;
            if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
              _tmpLocation = null;
            } else {
              final SurveyPOIBasic _tmpPoint_of_interest;
              if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
                _tmpPoint_of_interest = null;
              } else {
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _tmpPoint_of_interest = new SurveyPOIBasic(_tmpTitle,_tmpLat,_tmpLng);
              }
              final ExactPoint _tmpExact_point;
              if ((_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
                _tmpExact_point = null;
              } else {
                final double _tmpLat_1;
                _tmpLat_1 = _cursor.getDouble(_cursorIndexOfLat_1);
                final double _tmpLng_1;
                _tmpLng_1 = _cursor.getDouble(_cursorIndexOfLng_1);
                _tmpExact_point = new ExactPoint(_tmpLat_1,_tmpLng_1);
              }
              _tmpLocation = new SurveyLocationBasic(_tmpPoint_of_interest,_tmpExact_point);
            }
            final Stats _tmpStats;
            // Rows with NULL counters cannot reach here through the counter test, since NULL
            // comparisons are not true, but can still arrive through status == 0 and then come
            // back with null stats.
            if ((_cursor.isNull(_cursorIndexOfMediaAllCount) && _cursor.isNull(_cursorIndexOfAudiosAllCount) && _cursor.isNull(_cursorIndexOfVideosAllCount) && _cursor.isNull(_cursorIndexOfMediaUploadedCount) && _cursor.isNull(_cursorIndexOfAudiosUploadedCount) && _cursor.isNull(_cursorIndexOfVideosUploadedCount))) {
              _tmpStats = null;
            } else {
              final int _tmpMediaAllCount;
              _tmpMediaAllCount = _cursor.getInt(_cursorIndexOfMediaAllCount);
              final int _tmpAudiosAllCount;
              _tmpAudiosAllCount = _cursor.getInt(_cursorIndexOfAudiosAllCount);
              final int _tmpVideosAllCount;
              _tmpVideosAllCount = _cursor.getInt(_cursorIndexOfVideosAllCount);
              final int _tmpMediaUploadedCount;
              _tmpMediaUploadedCount = _cursor.getInt(_cursorIndexOfMediaUploadedCount);
              final int _tmpAudiosUploadedCount;
              _tmpAudiosUploadedCount = _cursor.getInt(_cursorIndexOfAudiosUploadedCount);
              final int _tmpVideosUploadedCount;
              _tmpVideosUploadedCount = _cursor.getInt(_cursorIndexOfVideosUploadedCount);
              _tmpStats = new Stats(_tmpMediaAllCount,_tmpAudiosAllCount,_tmpVideosAllCount,_tmpMediaUploadedCount,_tmpAudiosUploadedCount,_tmpVideosUploadedCount);
            }
            final EnumeratorInfo _tmpEnumerator;
            if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1))) {
              _tmpEnumerator = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_2);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              _tmpEnumerator = new EnumeratorInfo(_tmpId_1,_tmpName_1);
            }
            final MySurvey _item;
            _item = new MySurvey();
            final String _tmp__id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp__id = null;
            } else {
              _tmp__id = _cursor.getString(_cursorIndexOfId);
            }
            _item.set_id(_tmp__id);
            final String _tmpCreated_at;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreated_at = null;
            } else {
              _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreated_at(_tmpCreated_at);
            final String _tmpConducted_at;
            if (_cursor.isNull(_cursorIndexOfConductedAt)) {
              _tmpConducted_at = null;
            } else {
              _tmpConducted_at = _cursor.getString(_cursorIndexOfConductedAt);
            }
            _item.setConducted_at(_tmpConducted_at);
            final String _tmpCancellation_reason;
            if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
              _tmpCancellation_reason = null;
            } else {
              _tmpCancellation_reason = _cursor.getString(_cursorIndexOfCancellationReason);
            }
            _item.setCancellation_reason(_tmpCancellation_reason);
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            _item.setEnumeratorId(_tmpEnumeratorId);
            final String _tmpEnded_at;
            if (_cursor.isNull(_cursorIndexOfEndedAt)) {
              _tmpEnded_at = null;
            } else {
              _tmpEnded_at = _cursor.getString(_cursorIndexOfEndedAt);
            }
            _item.setEnded_at(_tmpEnded_at);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(__converters.integerToStatus(_tmpStatus));
            final Integer _tmpUploaded;
            if (_cursor.isNull(_cursorIndexOfUploaded)) {
              _tmpUploaded = null;
            } else {
              _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded);
            }
            _item.setUploaded(_tmpUploaded == null ? null : _tmpUploaded != 0);
            final String _tmpResponse_feedback;
            if (_cursor.isNull(_cursorIndexOfResponseFeedback)) {
              _tmpResponse_feedback = null;
            } else {
              _tmpResponse_feedback = _cursor.getString(_cursorIndexOfResponseFeedback);
            }
            _item.setResponse_feedback(_tmpResponse_feedback);
            final String _tmpGrid_label;
            if (_cursor.isNull(_cursorIndexOfGridLabel)) {
              _tmpGrid_label = null;
            } else {
              _tmpGrid_label = _cursor.getString(_cursorIndexOfGridLabel);
            }
            _item.setGrid_label(_tmpGrid_label);
            final String _tmpGrid_box_id;
            if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
              _tmpGrid_box_id = null;
            } else {
              _tmpGrid_box_id = _cursor.getString(_cursorIndexOfGridBoxId);
            }
            _item.setGrid_box_id(_tmpGrid_box_id);
            final int _tmpSurveyStatus;
            _tmpSurveyStatus = _cursor.getInt(_cursorIndexOfSurveyStatus);
            _item.setSurveyStatus(__converters.integerToSurveyStatus(_tmpSurveyStatus));
            final String _tmpFlags;
            if (_cursor.isNull(_cursorIndexOfFlags)) {
              _tmpFlags = null;
            } else {
              _tmpFlags = _cursor.getString(_cursorIndexOfFlags);
            }
            _item.setFlags(__converters.stringToViolationFlag(_tmpFlags));
            final String _tmpConsent_file;
            if (_cursor.isNull(_cursorIndexOfConsentFile)) {
              _tmpConsent_file = null;
            } else {
              _tmpConsent_file = _cursor.getString(_cursorIndexOfConsentFile);
            }
            _item.setConsent_file(_tmpConsent_file);
            final String _tmpSupervisor_feedback;
            if (_cursor.isNull(_cursorIndexOfSupervisorFeedback)) {
              _tmpSupervisor_feedback = null;
            } else {
              _tmpSupervisor_feedback = _cursor.getString(_cursorIndexOfSupervisorFeedback);
            }
            _item.setSupervisor_feedback(__converters.stringToSupervisorFeedBack(_tmpSupervisor_feedback));
            final String _tmpReady_status;
            if (_cursor.isNull(_cursorIndexOfReadyStatus)) {
              _tmpReady_status = null;
            } else {
              _tmpReady_status = _cursor.getString(_cursorIndexOfReadyStatus);
            }
            _item.setReady_status(_tmpReady_status);
            final String _tmpReady_status_message;
            if (_cursor.isNull(_cursorIndexOfReadyStatusMessage)) {
              _tmpReady_status_message = null;
            } else {
              _tmpReady_status_message = _cursor.getString(_cursorIndexOfReadyStatusMessage);
            }
            _item.setReady_status_message(_tmpReady_status_message);
            final String _tmpReady_status_reasons;
            if (_cursor.isNull(_cursorIndexOfReadyStatusReasons)) {
              _tmpReady_status_reasons = null;
            } else {
              _tmpReady_status_reasons = _cursor.getString(_cursorIndexOfReadyStatusReasons);
            }
            _item.setReady_status_reasons(__converters.arrstringToString(_tmpReady_status_reasons));
            final String _tmpReady_status_flag;
            if (_cursor.isNull(_cursorIndexOfReadyStatusFlag)) {
              _tmpReady_status_flag = null;
            } else {
              _tmpReady_status_flag = _cursor.getString(_cursorIndexOfReadyStatusFlag);
            }
            _item.setReady_status_flag(_tmpReady_status_flag);
            final boolean _tmpIsGridProgressMarkedAsCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGridProgressMarkAsCompleted);
            _tmpIsGridProgressMarkedAsCompleted = _tmp != 0;
            _item.setGridProgressMarkAsCompleted(_tmpIsGridProgressMarkedAsCompleted);
            final boolean _tmpIsUpdatePending;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdatePending);
            _tmpIsUpdatePending = _tmp_1 != 0;
            _item.setUpdatePending(_tmpIsUpdatePending);
            _item.setSurvey(_tmpSurvey);
            _item.setLocation(_tmpLocation);
            _item.setStats(_tmpStats);
            _item.setEnumerator(_tmpEnumerator);
            _result.add(_item);
          }
          // The list keeps SQLite's order; there is no ORDER BY.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released when the callable is collected.
        _internalQuery.release();
      }
    });
  }

  /**
   * Blocking read of every row, across all enumerators, whose status is not 0 and that still has
   * an unequal counter pair or an edit waiting. Example: status 1 with all counts equal but
   * isUpdatePending 1 is returned; any row with status 0 is never returned.
   */
  @Override
  public List<MySurvey> getAllUnSyncedSubmissions() {
    // Rows whose counters are all NULL fail the count comparisons, so for them the isUpdatePending
    // value, always 0 or 1 from the insert, decides alone.
    final String _sql = "SELECT * from my_survey WHERE (audiosAllCount!=audiosUploadedCount or mediaAllCount!=mediaUploadedCount or videosAllCount!=videosUploadedCount or isUpdatePending == 1) AND status!=0";
    // With no arguments the query is acquired with zero placeholders.
    final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
      final int _cursorIndexOfConductedAt = CursorUtil.getColumnIndex(_cursor, "conducted_at");
      final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndex(_cursor, "cancellation_reason");
      final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndex(_cursor, "enumeratorId");
      final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndex(_cursor, "ended_at");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndex(_cursor, "uploaded");
      final int _cursorIndexOfResponseFeedback = CursorUtil.getColumnIndex(_cursor, "response_feedback");
      final int _cursorIndexOfGridLabel = CursorUtil.getColumnIndex(_cursor, "grid_label");
      final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndex(_cursor, "grid_box_id");
      final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndex(_cursor, "surveyStatus");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndex(_cursor, "flags");
      final int _cursorIndexOfConsentFile = CursorUtil.getColumnIndex(_cursor, "consent_file");
      final int _cursorIndexOfSupervisorFeedback = CursorUtil.getColumnIndex(_cursor, "supervisor_feedback");
      final int _cursorIndexOfReadyStatus = CursorUtil.getColumnIndex(_cursor, "ready_status");
      final int _cursorIndexOfReadyStatusMessage = CursorUtil.getColumnIndex(_cursor, "ready_status_message");
      final int _cursorIndexOfReadyStatusReasons = CursorUtil.getColumnIndex(_cursor, "ready_status_reasons");
      final int _cursorIndexOfReadyStatusFlag = CursorUtil.getColumnIndex(_cursor, "ready_status_flag");
      final int _cursorIndexOfIsGridProgressMarkAsCompleted = CursorUtil.getColumnIndex(_cursor, "isGridProgressMarkAsCompleted");
      final int _cursorIndexOfIsUpdatePending = CursorUtil.getColumnIndex(_cursor, "isUpdatePending");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "basic__id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "basic_name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "location_title");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "location_lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndex(_cursor, "location_lng");
      final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lat");
      final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lng");
      final int _cursorIndexOfMediaAllCount = CursorUtil.getColumnIndex(_cursor, "mediaAllCount");
      final int _cursorIndexOfAudiosAllCount = CursorUtil.getColumnIndex(_cursor, "audiosAllCount");
      final int _cursorIndexOfVideosAllCount = CursorUtil.getColumnIndex(_cursor, "videosAllCount");
      final int _cursorIndexOfMediaUploadedCount = CursorUtil.getColumnIndex(_cursor, "mediaUploadedCount");
      final int _cursorIndexOfAudiosUploadedCount = CursorUtil.getColumnIndex(_cursor, "audiosUploadedCount");
      final int _cursorIndexOfVideosUploadedCount = CursorUtil.getColumnIndex(_cursor, "videosUploadedCount");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndex(_cursor, "user__id");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndex(_cursor, "user_name");
      // The mapping below repeats the Flowable queries' mapping but runs directly on the calling
      // thread.
      final List<MySurvey> _result = new ArrayList<MySurvey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SurveyBasic _tmpSurvey;
        if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName))) {
          _tmpSurvey = null;
        } else {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId_1);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpSurvey = new SurveyBasic(_tmpId,_tmpName);
        }
        final SurveyLocationBasic _tmpLocation;
        if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
          _tmpLocation = null;
        } else {
          final SurveyPOIBasic _tmpPoint_of_interest;
          if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
            _tmpPoint_of_interest = null;
          } else {
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _tmpPoint_of_interest = new SurveyPOIBasic(_tmpTitle,_tmpLat,_tmpLng);
          }
          final ExactPoint _tmpExact_point;
          if ((_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
            _tmpExact_point = null;
          } else {
            final double _tmpLat_1;
            _tmpLat_1 = _cursor.getDouble(_cursorIndexOfLat_1);
            final double _tmpLng_1;
            _tmpLng_1 = _cursor.getDouble(_cursorIndexOfLng_1);
            _tmpExact_point = new ExactPoint(_tmpLat_1,_tmpLng_1);
          }
          _tmpLocation = new SurveyLocationBasic(_tmpPoint_of_interest,_tmpExact_point);
        }
        final Stats _tmpStats;
        if ((_cursor.isNull(_cursorIndexOfMediaAllCount) && _cursor.isNull(_cursorIndexOfAudiosAllCount) && _cursor.isNull(_cursorIndexOfVideosAllCount) && _cursor.isNull(_cursorIndexOfMediaUploadedCount) && _cursor.isNull(_cursorIndexOfAudiosUploadedCount) && _cursor.isNull(_cursorIndexOfVideosUploadedCount))) {
          _tmpStats = null;
        } else {
          final int _tmpMediaAllCount;
          _tmpMediaAllCount = _cursor.getInt(_cursorIndexOfMediaAllCount);
          final int _tmpAudiosAllCount;
          _tmpAudiosAllCount = _cursor.getInt(_cursorIndexOfAudiosAllCount);
          final int _tmpVideosAllCount;
          _tmpVideosAllCount = _cursor.getInt(_cursorIndexOfVideosAllCount);
          final int _tmpMediaUploadedCount;
          _tmpMediaUploadedCount = _cursor.getInt(_cursorIndexOfMediaUploadedCount);
          final int _tmpAudiosUploadedCount;
          _tmpAudiosUploadedCount = _cursor.getInt(_cursorIndexOfAudiosUploadedCount);
          final int _tmpVideosUploadedCount;
          _tmpVideosUploadedCount = _cursor.getInt(_cursorIndexOfVideosUploadedCount);
          _tmpStats = new Stats(_tmpMediaAllCount,_tmpAudiosAllCount,_tmpVideosAllCount,_tmpMediaUploadedCount,_tmpAudiosUploadedCount,_tmpVideosUploadedCount);
        }
        final EnumeratorInfo _tmpEnumerator;
        if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1))) {
          _tmpEnumerator = null;
        } else {
          final String _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfId_2)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getString(_cursorIndexOfId_2);
          }
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          }
          _tmpEnumerator = new EnumeratorInfo(_tmpId_1,_tmpName_1);
        }
        final MySurvey _item;
        _item = new MySurvey();
        final String _tmp__id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp__id = null;
        } else {
          _tmp__id = _cursor.getString(_cursorIndexOfId);
        }
        _item.set_id(_tmp__id);
        final String _tmpCreated_at;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreated_at = null;
        } else {
          _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreated_at(_tmpCreated_at);
        final String _tmpConducted_at;
        if (_cursor.isNull(_cursorIndexOfConductedAt)) {
          _tmpConducted_at = null;
        } else {
          _tmpConducted_at = _cursor.getString(_cursorIndexOfConductedAt);
        }
        _item.setConducted_at(_tmpConducted_at);
        final String _tmpCancellation_reason;
        if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
          _tmpCancellation_reason = null;
        } else {
          _tmpCancellation_reason = _cursor.getString(_cursorIndexOfCancellationReason);
        }
        _item.setCancellation_reason(_tmpCancellation_reason);
        final String _tmpEnumeratorId;
        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
          _tmpEnumeratorId = null;
        } else {
          _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
        }
        _item.setEnumeratorId(_tmpEnumeratorId);
        final String _tmpEnded_at;
        if (_cursor.isNull(_cursorIndexOfEndedAt)) {
          _tmpEnded_at = null;
        } else {
          _tmpEnded_at = _cursor.getString(_cursorIndexOfEndedAt);
        }
        _item.setEnded_at(_tmpEnded_at);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(__converters.integerToStatus(_tmpStatus));
        final Integer _tmpUploaded;
        if (_cursor.isNull(_cursorIndexOfUploaded)) {
          _tmpUploaded = null;
        } else {
          _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded);
        }
        _item.setUploaded(_tmpUploaded == null ? null : _tmpUploaded != 0);
        final String _tmpResponse_feedback;
        if (_cursor.isNull(_cursorIndexOfResponseFeedback)) {
          _tmpResponse_feedback = null;
        } else {
          _tmpResponse_feedback = _cursor.getString(_cursorIndexOfResponseFeedback);
        }
        _item.setResponse_feedback(_tmpResponse_feedback);
        final String _tmpGrid_label;
        if (_cursor.isNull(_cursorIndexOfGridLabel)) {
          _tmpGrid_label = null;
        } else {
          _tmpGrid_label = _cursor.getString(_cursorIndexOfGridLabel);
        }
        _item.setGrid_label(_tmpGrid_label);
        final String _tmpGrid_box_id;
        if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
          _tmpGrid_box_id = null;
        } else {
          _tmpGrid_box_id = _cursor.getString(_cursorIndexOfGridBoxId);
        }
        _item.setGrid_box_id(_tmpGrid_box_id);
        final int _tmpSurveyStatus;
        _tmpSurveyStatus = _cursor.getInt(_cursorIndexOfSurveyStatus);
        _item.setSurveyStatus(__converters.integerToSurveyStatus(_tmpSurveyStatus));
        final String _tmpFlags;
        if (_cursor.isNull(_cursorIndexOfFlags)) {
          _tmpFlags = null;
        } else {
          _tmpFlags = _cursor.getString(_cursorIndexOfFlags);
        }
        _item.setFlags(__converters.stringToViolationFlag(_tmpFlags));
        final String _tmpConsent_file;
        if (_cursor.isNull(_cursorIndexOfConsentFile)) {
          _tmpConsent_file = null;
        } else {
          _tmpConsent_file = _cursor.getString(_cursorIndexOfConsentFile);
        }
        _item.setConsent_file(_tmpConsent_file);
        final String _tmpSupervisor_feedback;
        if (_cursor.isNull(_cursorIndexOfSupervisorFeedback)) {
          _tmpSupervisor_feedback = null;
        } else {
          _tmpSupervisor_feedback = _cursor.getString(_cursorIndexOfSupervisorFeedback);
        }
        _item.setSupervisor_feedback(__converters.stringToSupervisorFeedBack(_tmpSupervisor_feedback));
        final String _tmpReady_status;
        if (_cursor.isNull(_cursorIndexOfReadyStatus)) {
          _tmpReady_status = null;
        } else {
          _tmpReady_status = _cursor.getString(_cursorIndexOfReadyStatus);
        }
        _item.setReady_status(_tmpReady_status);
        final String _tmpReady_status_message;
        if (_cursor.isNull(_cursorIndexOfReadyStatusMessage)) {
          _tmpReady_status_message = null;
        } else {
          _tmpReady_status_message = _cursor.getString(_cursorIndexOfReadyStatusMessage);
        }
        _item.setReady_status_message(_tmpReady_status_message);
        final String _tmpReady_status_reasons;
        if (_cursor.isNull(_cursorIndexOfReadyStatusReasons)) {
          _tmpReady_status_reasons = null;
        } else {
          _tmpReady_status_reasons = _cursor.getString(_cursorIndexOfReadyStatusReasons);
        }
        _item.setReady_status_reasons(__converters.arrstringToString(_tmpReady_status_reasons));
        final String _tmpReady_status_flag;
        if (_cursor.isNull(_cursorIndexOfReadyStatusFlag)) {
          _tmpReady_status_flag = null;
        } else {
          _tmpReady_status_flag = _cursor.getString(_cursorIndexOfReadyStatusFlag);
        }
        _item.setReady_status_flag(_tmpReady_status_flag);
        final boolean _tmpIsGridProgressMarkedAsCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGridProgressMarkAsCompleted);
        _tmpIsGridProgressMarkedAsCompleted = _tmp != 0;
        _item.setGridProgressMarkAsCompleted(_tmpIsGridProgressMarkedAsCompleted);
        final boolean _tmpIsUpdatePending;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdatePending);
        _tmpIsUpdatePending = _tmp_1 != 0;
        _item.setUpdatePending(_tmpIsUpdatePending);
        _item.setSurvey(_tmpSurvey);
        _item.setLocation(_tmpLocation);
        _item.setStats(_tmpStats);
        _item.setEnumerator(_tmpEnumerator);
        _result.add(_item);
      }
      // Returns an empty list when nothing is unsynced; null is never returned.
      return _result;
    } finally {
      _cursor.close();
      // Released in the same finally as the cursor because no Flowable keeps this query; it goes
      // back to Room's pool for reuse.
      _internalQuery.release();
    }
  }

  /**
   * Returns every row with no filter, blocking the caller until the whole table has been mapped
   * into memory.
   */
  @Override
  public List<MySurvey> getAllMySurveyList() {
    final String _sql = "SELECT * from my_survey";
    final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
      final int _cursorIndexOfConductedAt = CursorUtil.getColumnIndex(_cursor, "conducted_at");
      final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndex(_cursor, "cancellation_reason");
      final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndex(_cursor, "enumeratorId");
      final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndex(_cursor, "ended_at");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndex(_cursor, "uploaded");
      final int _cursorIndexOfResponseFeedback = CursorUtil.getColumnIndex(_cursor, "response_feedback");
      final int _cursorIndexOfGridLabel = CursorUtil.getColumnIndex(_cursor, "grid_label");
      final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndex(_cursor, "grid_box_id");
      final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndex(_cursor, "surveyStatus");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndex(_cursor, "flags");
      final int _cursorIndexOfConsentFile = CursorUtil.getColumnIndex(_cursor, "consent_file");
      final int _cursorIndexOfSupervisorFeedback = CursorUtil.getColumnIndex(_cursor, "supervisor_feedback");
      final int _cursorIndexOfReadyStatus = CursorUtil.getColumnIndex(_cursor, "ready_status");
      final int _cursorIndexOfReadyStatusMessage = CursorUtil.getColumnIndex(_cursor, "ready_status_message");
      final int _cursorIndexOfReadyStatusReasons = CursorUtil.getColumnIndex(_cursor, "ready_status_reasons");
      final int _cursorIndexOfReadyStatusFlag = CursorUtil.getColumnIndex(_cursor, "ready_status_flag");
      final int _cursorIndexOfIsGridProgressMarkAsCompleted = CursorUtil.getColumnIndex(_cursor, "isGridProgressMarkAsCompleted");
      final int _cursorIndexOfIsUpdatePending = CursorUtil.getColumnIndex(_cursor, "isUpdatePending");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "basic__id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "basic_name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "location_title");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "location_lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndex(_cursor, "location_lng");
      final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lat");
      final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lng");
      final int _cursorIndexOfMediaAllCount = CursorUtil.getColumnIndex(_cursor, "mediaAllCount");
      final int _cursorIndexOfAudiosAllCount = CursorUtil.getColumnIndex(_cursor, "audiosAllCount");
      final int _cursorIndexOfVideosAllCount = CursorUtil.getColumnIndex(_cursor, "videosAllCount");
      final int _cursorIndexOfMediaUploadedCount = CursorUtil.getColumnIndex(_cursor, "mediaUploadedCount");
      final int _cursorIndexOfAudiosUploadedCount = CursorUtil.getColumnIndex(_cursor, "audiosUploadedCount");
      final int _cursorIndexOfVideosUploadedCount = CursorUtil.getColumnIndex(_cursor, "videosUploadedCount");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndex(_cursor, "user__id");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndex(_cursor, "user_name");
      // Sized to the total row count, which here is the whole table.
      final List<MySurvey> _result = new ArrayList<MySurvey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SurveyBasic _tmpSurvey;
        if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName))) {
          _tmpSurvey = null;
        } else {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId_1);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpSurvey = new SurveyBasic(_tmpId,_tmpName);
        }
        final SurveyLocationBasic _tmpLocation;
        if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
          _tmpLocation = null;
        } else {
          final SurveyPOIBasic _tmpPoint_of_interest;
          if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
            _tmpPoint_of_interest = null;
          } else {
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _tmpPoint_of_interest = new SurveyPOIBasic(_tmpTitle,_tmpLat,_tmpLng);
          }
          final ExactPoint _tmpExact_point;
          if ((_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
            _tmpExact_point = null;
          } else {
            final double _tmpLat_1;
            _tmpLat_1 = _cursor.getDouble(_cursorIndexOfLat_1);
            final double _tmpLng_1;
            _tmpLng_1 = _cursor.getDouble(_cursorIndexOfLng_1);
            _tmpExact_point = new ExactPoint(_tmpLat_1,_tmpLng_1);
          }
          _tmpLocation = new SurveyLocationBasic(_tmpPoint_of_interest,_tmpExact_point);
        }
        final Stats _tmpStats;
        if ((_cursor.isNull(_cursorIndexOfMediaAllCount) && _cursor.isNull(_cursorIndexOfAudiosAllCount) && _cursor.isNull(_cursorIndexOfVideosAllCount) && _cursor.isNull(_cursorIndexOfMediaUploadedCount) && _cursor.isNull(_cursorIndexOfAudiosUploadedCount) && _cursor.isNull(_cursorIndexOfVideosUploadedCount))) {
          _tmpStats = null;
        } else {
          final int _tmpMediaAllCount;
          _tmpMediaAllCount = _cursor.getInt(_cursorIndexOfMediaAllCount);
          final int _tmpAudiosAllCount;
          _tmpAudiosAllCount = _cursor.getInt(_cursorIndexOfAudiosAllCount);
          final int _tmpVideosAllCount;
          _tmpVideosAllCount = _cursor.getInt(_cursorIndexOfVideosAllCount);
          final int _tmpMediaUploadedCount;
          _tmpMediaUploadedCount = _cursor.getInt(_cursorIndexOfMediaUploadedCount);
          final int _tmpAudiosUploadedCount;
          _tmpAudiosUploadedCount = _cursor.getInt(_cursorIndexOfAudiosUploadedCount);
          final int _tmpVideosUploadedCount;
          _tmpVideosUploadedCount = _cursor.getInt(_cursorIndexOfVideosUploadedCount);
          _tmpStats = new Stats(_tmpMediaAllCount,_tmpAudiosAllCount,_tmpVideosAllCount,_tmpMediaUploadedCount,_tmpAudiosUploadedCount,_tmpVideosUploadedCount);
        }
        final EnumeratorInfo _tmpEnumerator;
        if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1))) {
          _tmpEnumerator = null;
        } else {
          final String _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfId_2)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getString(_cursorIndexOfId_2);
          }
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          }
          _tmpEnumerator = new EnumeratorInfo(_tmpId_1,_tmpName_1);
        }
        final MySurvey _item;
        _item = new MySurvey();
        final String _tmp__id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp__id = null;
        } else {
          _tmp__id = _cursor.getString(_cursorIndexOfId);
        }
        _item.set_id(_tmp__id);
        final String _tmpCreated_at;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreated_at = null;
        } else {
          _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreated_at(_tmpCreated_at);
        final String _tmpConducted_at;
        if (_cursor.isNull(_cursorIndexOfConductedAt)) {
          _tmpConducted_at = null;
        } else {
          _tmpConducted_at = _cursor.getString(_cursorIndexOfConductedAt);
        }
        _item.setConducted_at(_tmpConducted_at);
        final String _tmpCancellation_reason;
        if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
          _tmpCancellation_reason = null;
        } else {
          _tmpCancellation_reason = _cursor.getString(_cursorIndexOfCancellationReason);
        }
        _item.setCancellation_reason(_tmpCancellation_reason);
        final String _tmpEnumeratorId;
        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
          _tmpEnumeratorId = null;
        } else {
          _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
        }
        _item.setEnumeratorId(_tmpEnumeratorId);
        final String _tmpEnded_at;
        if (_cursor.isNull(_cursorIndexOfEndedAt)) {
          _tmpEnded_at = null;
        } else {
          _tmpEnded_at = _cursor.getString(_cursorIndexOfEndedAt);
        }
        _item.setEnded_at(_tmpEnded_at);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(__converters.integerToStatus(_tmpStatus));
        final Integer _tmpUploaded;
        if (_cursor.isNull(_cursorIndexOfUploaded)) {
          _tmpUploaded = null;
        } else {
          _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded);
        }
        _item.setUploaded(_tmpUploaded == null ? null : _tmpUploaded != 0);
        final String _tmpResponse_feedback;
        if (_cursor.isNull(_cursorIndexOfResponseFeedback)) {
          _tmpResponse_feedback = null;
        } else {
          _tmpResponse_feedback = _cursor.getString(_cursorIndexOfResponseFeedback);
        }
        _item.setResponse_feedback(_tmpResponse_feedback);
        final String _tmpGrid_label;
        if (_cursor.isNull(_cursorIndexOfGridLabel)) {
          _tmpGrid_label = null;
        } else {
          _tmpGrid_label = _cursor.getString(_cursorIndexOfGridLabel);
        }
        _item.setGrid_label(_tmpGrid_label);
        final String _tmpGrid_box_id;
        if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
          _tmpGrid_box_id = null;
        } else {
          _tmpGrid_box_id = _cursor.getString(_cursorIndexOfGridBoxId);
        }
        _item.setGrid_box_id(_tmpGrid_box_id);
        final int _tmpSurveyStatus;
        _tmpSurveyStatus = _cursor.getInt(_cursorIndexOfSurveyStatus);
        _item.setSurveyStatus(__converters.integerToSurveyStatus(_tmpSurveyStatus));
        final String _tmpFlags;
        if (_cursor.isNull(_cursorIndexOfFlags)) {
          _tmpFlags = null;
        } else {
          _tmpFlags = _cursor.getString(_cursorIndexOfFlags);
        }
        _item.setFlags(__converters.stringToViolationFlag(_tmpFlags));
        final String _tmpConsent_file;
        if (_cursor.isNull(_cursorIndexOfConsentFile)) {
          _tmpConsent_file = null;
        } else {
          _tmpConsent_file = _cursor.getString(_cursorIndexOfConsentFile);
        }
        _item.setConsent_file(_tmpConsent_file);
        final String _tmpSupervisor_feedback;
        if (_cursor.isNull(_cursorIndexOfSupervisorFeedback)) {
          _tmpSupervisor_feedback = null;
        } else {
          _tmpSupervisor_feedback = _cursor.getString(_cursorIndexOfSupervisorFeedback);
        }
        _item.setSupervisor_feedback(__converters.stringToSupervisorFeedBack(_tmpSupervisor_feedback));
        final String _tmpReady_status;
        if (_cursor.isNull(_cursorIndexOfReadyStatus)) {
          _tmpReady_status = null;
        } else {
          _tmpReady_status = _cursor.getString(_cursorIndexOfReadyStatus);
        }
        _item.setReady_status(_tmpReady_status);
        final String _tmpReady_status_message;
        if (_cursor.isNull(_cursorIndexOfReadyStatusMessage)) {
          _tmpReady_status_message = null;
        } else {
          _tmpReady_status_message = _cursor.getString(_cursorIndexOfReadyStatusMessage);
        }
        _item.setReady_status_message(_tmpReady_status_message);
        final String _tmpReady_status_reasons;
        if (_cursor.isNull(_cursorIndexOfReadyStatusReasons)) {
          _tmpReady_status_reasons = null;
        } else {
          _tmpReady_status_reasons = _cursor.getString(_cursorIndexOfReadyStatusReasons);
        }
        _item.setReady_status_reasons(__converters.arrstringToString(_tmpReady_status_reasons));
        final String _tmpReady_status_flag;
        if (_cursor.isNull(_cursorIndexOfReadyStatusFlag)) {
          _tmpReady_status_flag = null;
        } else {
          _tmpReady_status_flag = _cursor.getString(_cursorIndexOfReadyStatusFlag);
        }
        _item.setReady_status_flag(_tmpReady_status_flag);
        final boolean _tmpIsGridProgressMarkedAsCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGridProgressMarkAsCompleted);
        _tmpIsGridProgressMarkedAsCompleted = _tmp != 0;
        _item.setGridProgressMarkAsCompleted(_tmpIsGridProgressMarkedAsCompleted);
        final boolean _tmpIsUpdatePending;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdatePending);
        _tmpIsUpdatePending = _tmp_1 != 0;
        _item.setUpdatePending(_tmpIsUpdatePending);
        _item.setSurvey(_tmpSurvey);
        _item.setLocation(_tmpLocation);
        _item.setStats(_tmpStats);
        _item.setEnumerator(_tmpEnumerator);
        _result.add(_item);
      }
      // Returns the rows in SQLite's order; an empty table gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _internalQuery.release();
    }
  }

  /**
   * Rows for one enumerator, matched exactly on enumeratorId; a null argument matches nothing and
   * returns an empty list.
   */
  @Override
  public List<MySurvey> getAllMySurveyList(final String enumeratorId) {
    final String _sql = "SELECT * from my_survey WHERE enumeratorId =?";
    final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.acquire(_sql, 1);
    int _argCount = 1;
    if (enumeratorId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, enumeratorId);
    }
    // Arguments are bound before this check, but the cursor is not opened until after it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
      final int _cursorIndexOfConductedAt = CursorUtil.getColumnIndex(_cursor, "conducted_at");
      final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndex(_cursor, "cancellation_reason");
      final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndex(_cursor, "enumeratorId");
      final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndex(_cursor, "ended_at");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndex(_cursor, "uploaded");
      final int _cursorIndexOfResponseFeedback = CursorUtil.getColumnIndex(_cursor, "response_feedback");
      final int _cursorIndexOfGridLabel = CursorUtil.getColumnIndex(_cursor, "grid_label");
      final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndex(_cursor, "grid_box_id");
      final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndex(_cursor, "surveyStatus");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndex(_cursor, "flags");
      final int _cursorIndexOfConsentFile = CursorUtil.getColumnIndex(_cursor, "consent_file");
      final int _cursorIndexOfSupervisorFeedback = CursorUtil.getColumnIndex(_cursor, "supervisor_feedback");
      final int _cursorIndexOfReadyStatus = CursorUtil.getColumnIndex(_cursor, "ready_status");
      final int _cursorIndexOfReadyStatusMessage = CursorUtil.getColumnIndex(_cursor, "ready_status_message");
      final int _cursorIndexOfReadyStatusReasons = CursorUtil.getColumnIndex(_cursor, "ready_status_reasons");
      final int _cursorIndexOfReadyStatusFlag = CursorUtil.getColumnIndex(_cursor, "ready_status_flag");
      final int _cursorIndexOfIsGridProgressMarkAsCompleted = CursorUtil.getColumnIndex(_cursor, "isGridProgressMarkAsCompleted");
      final int _cursorIndexOfIsUpdatePending = CursorUtil.getColumnIndex(_cursor, "isUpdatePending");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "basic__id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "basic_name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "location_title");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "location_lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndex(_cursor, "location_lng");
      final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lat");
      final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lng");
      final int _cursorIndexOfMediaAllCount = CursorUtil.getColumnIndex(_cursor, "mediaAllCount");
      final int _cursorIndexOfAudiosAllCount = CursorUtil.getColumnIndex(_cursor, "audiosAllCount");
      final int _cursorIndexOfVideosAllCount = CursorUtil.getColumnIndex(_cursor, "videosAllCount");
      final int _cursorIndexOfMediaUploadedCount = CursorUtil.getColumnIndex(_cursor, "mediaUploadedCount");
      final int _cursorIndexOfAudiosUploadedCount = CursorUtil.getColumnIndex(_cursor, "audiosUploadedCount");
      final int _cursorIndexOfVideosUploadedCount = CursorUtil.getColumnIndex(_cursor, "videosUploadedCount");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndex(_cursor, "user__id");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndex(_cursor, "user_name");
      // The mapping is identical to the unfiltered overload above.
      final List<MySurvey> _result = new ArrayList<MySurvey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SurveyBasic _tmpSurvey;
        if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName))) {
          _tmpSurvey = null;
        } else {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId_1);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpSurvey = new SurveyBasic(_tmpId,_tmpName);
        }
        final SurveyLocationBasic _tmpLocation;
        if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
          _tmpLocation = null;
        } else {
          final SurveyPOIBasic _tmpPoint_of_interest;
          if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
            _tmpPoint_of_interest = null;
          } else {
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _tmpPoint_of_interest = new SurveyPOIBasic(_tmpTitle,_tmpLat,_tmpLng);
          }
          final ExactPoint _tmpExact_point;
          if ((_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
            _tmpExact_point = null;
          } else {
            final double _tmpLat_1;
            _tmpLat_1 = _cursor.getDouble(_cursorIndexOfLat_1);
            final double _tmpLng_1;
            _tmpLng_1 = _cursor.getDouble(_cursorIndexOfLng_1);
            _tmpExact_point = new ExactPoint(_tmpLat_1,_tmpLng_1);
          }
          _tmpLocation = new SurveyLocationBasic(_tmpPoint_of_interest,_tmpExact_point);
        }
        final Stats _tmpStats;
        if ((_cursor.isNull(_cursorIndexOfMediaAllCount) && _cursor.isNull(_cursorIndexOfAudiosAllCount) && _cursor.isNull(_cursorIndexOfVideosAllCount) && _cursor.isNull(_cursorIndexOfMediaUploadedCount) && _cursor.isNull(_cursorIndexOfAudiosUploadedCount) && _cursor.isNull(_cursorIndexOfVideosUploadedCount))) {
          _tmpStats = null;
        } else {
          final int _tmpMediaAllCount;
          _tmpMediaAllCount = _cursor.getInt(_cursorIndexOfMediaAllCount);
          final int _tmpAudiosAllCount;
          _tmpAudiosAllCount = _cursor.getInt(_cursorIndexOfAudiosAllCount);
          final int _tmpVideosAllCount;
          _tmpVideosAllCount = _cursor.getInt(_cursorIndexOfVideosAllCount);
          final int _tmpMediaUploadedCount;
          _tmpMediaUploadedCount = _cursor.getInt(_cursorIndexOfMediaUploadedCount);
          final int _tmpAudiosUploadedCount;
          _tmpAudiosUploadedCount = _cursor.getInt(_cursorIndexOfAudiosUploadedCount);
          final int _tmpVideosUploadedCount;
          _tmpVideosUploadedCount = _cursor.getInt(_cursorIndexOfVideosUploadedCount);
          _tmpStats = new Stats(_tmpMediaAllCount,_tmpAudiosAllCount,_tmpVideosAllCount,_tmpMediaUploadedCount,_tmpAudiosUploadedCount,_tmpVideosUploadedCount);
        }
        final EnumeratorInfo _tmpEnumerator;
        if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1))) {
          _tmpEnumerator = null;
        } else {
          final String _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfId_2)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getString(_cursorIndexOfId_2);
          }
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          }
          _tmpEnumerator = new EnumeratorInfo(_tmpId_1,_tmpName_1);
        }
        final MySurvey _item;
        _item = new MySurvey();
        final String _tmp__id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp__id = null;
        } else {
          _tmp__id = _cursor.getString(_cursorIndexOfId);
        }
        _item.set_id(_tmp__id);
        final String _tmpCreated_at;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreated_at = null;
        } else {
          _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreated_at(_tmpCreated_at);
        final String _tmpConducted_at;
        if (_cursor.isNull(_cursorIndexOfConductedAt)) {
          _tmpConducted_at = null;
        } else {
          _tmpConducted_at = _cursor.getString(_cursorIndexOfConductedAt);
        }
        _item.setConducted_at(_tmpConducted_at);
        final String _tmpCancellation_reason;
        if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
          _tmpCancellation_reason = null;
        } else {
          _tmpCancellation_reason = _cursor.getString(_cursorIndexOfCancellationReason);
        }
        _item.setCancellation_reason(_tmpCancellation_reason);
        final String _tmpEnumeratorId;
        if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
          _tmpEnumeratorId = null;
        } else {
          _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
        }
        _item.setEnumeratorId(_tmpEnumeratorId);
        final String _tmpEnded_at;
        if (_cursor.isNull(_cursorIndexOfEndedAt)) {
          _tmpEnded_at = null;
        } else {
          _tmpEnded_at = _cursor.getString(_cursorIndexOfEndedAt);
        }
        _item.setEnded_at(_tmpEnded_at);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(__converters.integerToStatus(_tmpStatus));
        final Integer _tmpUploaded;
        if (_cursor.isNull(_cursorIndexOfUploaded)) {
          _tmpUploaded = null;
        } else {
          _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded);
        }
        _item.setUploaded(_tmpUploaded == null ? null : _tmpUploaded != 0);
        final String _tmpResponse_feedback;
        if (_cursor.isNull(_cursorIndexOfResponseFeedback)) {
          _tmpResponse_feedback = null;
        } else {
          _tmpResponse_feedback = _cursor.getString(_cursorIndexOfResponseFeedback);
        }
        _item.setResponse_feedback(_tmpResponse_feedback);
        final String _tmpGrid_label;
        if (_cursor.isNull(_cursorIndexOfGridLabel)) {
          _tmpGrid_label = null;
        } else {
          _tmpGrid_label = _cursor.getString(_cursorIndexOfGridLabel);
        }
        _item.setGrid_label(_tmpGrid_label);
        final String _tmpGrid_box_id;
        if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
          _tmpGrid_box_id = null;
        } else {
          _tmpGrid_box_id = _cursor.getString(_cursorIndexOfGridBoxId);
        }
        _item.setGrid_box_id(_tmpGrid_box_id);
        final int _tmpSurveyStatus;
        _tmpSurveyStatus = _cursor.getInt(_cursorIndexOfSurveyStatus);
        _item.setSurveyStatus(__converters.integerToSurveyStatus(_tmpSurveyStatus));
        final String _tmpFlags;
        if (_cursor.isNull(_cursorIndexOfFlags)) {
          _tmpFlags = null;
        } else {
          _tmpFlags = _cursor.getString(_cursorIndexOfFlags);
        }
        _item.setFlags(__converters.stringToViolationFlag(_tmpFlags));
        final String _tmpConsent_file;
        if (_cursor.isNull(_cursorIndexOfConsentFile)) {
          _tmpConsent_file = null;
        } else {
          _tmpConsent_file = _cursor.getString(_cursorIndexOfConsentFile);
        }
        _item.setConsent_file(_tmpConsent_file);
        final String _tmpSupervisor_feedback;
        if (_cursor.isNull(_cursorIndexOfSupervisorFeedback)) {
          _tmpSupervisor_feedback = null;
        } else {
          _tmpSupervisor_feedback = _cursor.getString(_cursorIndexOfSupervisorFeedback);
        }
        _item.setSupervisor_feedback(__converters.stringToSupervisorFeedBack(_tmpSupervisor_feedback));
        final String _tmpReady_status;
        if (_cursor.isNull(_cursorIndexOfReadyStatus)) {
          _tmpReady_status = null;
        } else {
          _tmpReady_status = _cursor.getString(_cursorIndexOfReadyStatus);
        }
        _item.setReady_status(_tmpReady_status);
        final String _tmpReady_status_message;
        if (_cursor.isNull(_cursorIndexOfReadyStatusMessage)) {
          _tmpReady_status_message = null;
        } else {
          _tmpReady_status_message = _cursor.getString(_cursorIndexOfReadyStatusMessage);
        }
        _item.setReady_status_message(_tmpReady_status_message);
        final String _tmpReady_status_reasons;
        if (_cursor.isNull(_cursorIndexOfReadyStatusReasons)) {
          _tmpReady_status_reasons = null;
        } else {
          _tmpReady_status_reasons = _cursor.getString(_cursorIndexOfReadyStatusReasons);
        }
        _item.setReady_status_reasons(__converters.arrstringToString(_tmpReady_status_reasons));
        final String _tmpReady_status_flag;
        if (_cursor.isNull(_cursorIndexOfReadyStatusFlag)) {
          _tmpReady_status_flag = null;
        } else {
          _tmpReady_status_flag = _cursor.getString(_cursorIndexOfReadyStatusFlag);
        }
        _item.setReady_status_flag(_tmpReady_status_flag);
        final boolean _tmpIsGridProgressMarkedAsCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGridProgressMarkAsCompleted);
        _tmpIsGridProgressMarkedAsCompleted = _tmp != 0;
        _item.setGridProgressMarkAsCompleted(_tmpIsGridProgressMarkedAsCompleted);
        final boolean _tmpIsUpdatePending;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdatePending);
        _tmpIsUpdatePending = _tmp_1 != 0;
        _item.setUpdatePending(_tmpIsUpdatePending);
        _item.setSurvey(_tmpSurvey);
        _item.setLocation(_tmpLocation);
        _item.setStats(_tmpStats);
        _item.setEnumerator(_tmpEnumerator);
        _result.add(_item);
      }
      // An unknown enumerator gives an empty list, not an error.
      return _result;
    } finally {
      _cursor.close();
      _internalQuery.release();
    }
  }

  /**
   * Emits the one row for this enumerator and survey with the latest ended_at, or an error when
   * none exists.
   */
  @Override
  public Single<MySurvey> getMostRecentSubmission(final String enumeratorId, final String basicId) {
    // Ordering parses the first 23 characters of ended_at the same way the date filters parse
    // created_at. A NULL or unparseable ended_at gives NULL, which SQLite sorts last in descending
    // order, so such a row is picked only when no dated row qualifies. Rows ending within the same
    // second tie, and which comes first is not defined.
    final String _sql = "SELECT * from my_survey where enumeratorId = ? AND basic__id = ? ORDER BY datetime(strftime('%Y-%m-%dT%H:%M:%f',SUBSTR(ended_at,1,23))) DESC LIMIT 1";
    final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.acquire(_sql, 2);
    int _argCount = 1;
    if (enumeratorId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, enumeratorId);
    }
    _argCount = 2;
    if (basicId == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, basicId);
    }
    // createSingle runs the callable on each subscription; an exception thrown inside becomes the
    // Single's error rather than being thrown to the caller.
    return RxRoom.createSingle(new Callable<MySurvey>() {
      @Override
      public MySurvey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
          final int _cursorIndexOfConductedAt = CursorUtil.getColumnIndex(_cursor, "conducted_at");
          final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndex(_cursor, "cancellation_reason");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndex(_cursor, "enumeratorId");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndex(_cursor, "ended_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndex(_cursor, "uploaded");
          final int _cursorIndexOfResponseFeedback = CursorUtil.getColumnIndex(_cursor, "response_feedback");
          final int _cursorIndexOfGridLabel = CursorUtil.getColumnIndex(_cursor, "grid_label");
          final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndex(_cursor, "grid_box_id");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndex(_cursor, "surveyStatus");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndex(_cursor, "flags");
          final int _cursorIndexOfConsentFile = CursorUtil.getColumnIndex(_cursor, "consent_file");
          final int _cursorIndexOfSupervisorFeedback = CursorUtil.getColumnIndex(_cursor, "supervisor_feedback");
          final int _cursorIndexOfReadyStatus = CursorUtil.getColumnIndex(_cursor, "ready_status");
          final int _cursorIndexOfReadyStatusMessage = CursorUtil.getColumnIndex(_cursor, "ready_status_message");
          final int _cursorIndexOfReadyStatusReasons = CursorUtil.getColumnIndex(_cursor, "ready_status_reasons");
          final int _cursorIndexOfReadyStatusFlag = CursorUtil.getColumnIndex(_cursor, "ready_status_flag");
          final int _cursorIndexOfIsGridProgressMarkAsCompleted = CursorUtil.getColumnIndex(_cursor, "isGridProgressMarkAsCompleted");
          final int _cursorIndexOfIsUpdatePending = CursorUtil.getColumnIndex(_cursor, "isUpdatePending");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "basic__id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "basic_name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "location_title");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "location_lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndex(_cursor, "location_lng");
          final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lat");
          final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lng");
          final int _cursorIndexOfMediaAllCount = CursorUtil.getColumnIndex(_cursor, "mediaAllCount");
          final int _cursorIndexOfAudiosAllCount = CursorUtil.getColumnIndex(_cursor, "audiosAllCount");
          final int _cursorIndexOfVideosAllCount = CursorUtil.getColumnIndex(_cursor, "videosAllCount");
          final int _cursorIndexOfMediaUploadedCount = CursorUtil.getColumnIndex(_cursor, "mediaUploadedCount");
          final int _cursorIndexOfAudiosUploadedCount = CursorUtil.getColumnIndex(_cursor, "audiosUploadedCount");
          final int _cursorIndexOfVideosUploadedCount = CursorUtil.getColumnIndex(_cursor, "videosUploadedCount");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndex(_cursor, "user__id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndex(_cursor, "user_name");
          final MySurvey _result;
          // LIMIT 1 leaves at most one row, so moveToFirst is the only read needed.
          if(_cursor.moveToFirst()) {
            final SurveyBasic _tmpSurvey;
            if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName))) {
              _tmpSurvey = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpSurvey = new SurveyBasic(_tmpId,_tmpName);
            }
            final SurveyLocationBasic _tmpLocation;
            if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
              _tmpLocation = null;
            } else {
              final SurveyPOIBasic _tmpPoint_of_interest;
              if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
                _tmpPoint_of_interest = null;
              } else {
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _tmpPoint_of_interest = new SurveyPOIBasic(_tmpTitle,_tmpLat,_tmpLng);
              }
              final ExactPoint _tmpExact_point;
              if ((_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
                _tmpExact_point = null;
              } else {
                final double _tmpLat_1;
                _tmpLat_1 = _cursor.getDouble(_cursorIndexOfLat_1);
                final double _tmpLng_1;
                _tmpLng_1 = _cursor.getDouble(_cursorIndexOfLng_1);
                _tmpExact_point = new ExactPoint(_tmpLat_1,_tmpLng_1);
              }
              _tmpLocation = new SurveyLocationBasic(_tmpPoint_of_interest,_tmpExact_point);
            }
            final Stats _tmpStats;
            if ((_cursor.isNull(_cursorIndexOfMediaAllCount) && _cursor.isNull(_cursorIndexOfAudiosAllCount) && _cursor.isNull(_cursorIndexOfVideosAllCount) && _cursor.isNull(_cursorIndexOfMediaUploadedCount) && _cursor.isNull(_cursorIndexOfAudiosUploadedCount) && _cursor.isNull(_cursorIndexOfVideosUploadedCount))) {
              _tmpStats = null;
            } else {
              final int _tmpMediaAllCount;
              _tmpMediaAllCount = _cursor.getInt(_cursorIndexOfMediaAllCount);
              final int _tmpAudiosAllCount;
              _tmpAudiosAllCount = _cursor.getInt(_cursorIndexOfAudiosAllCount);
              final int _tmpVideosAllCount;
              _tmpVideosAllCount = _cursor.getInt(_cursorIndexOfVideosAllCount);
              final int _tmpMediaUploadedCount;
              _tmpMediaUploadedCount = _cursor.getInt(_cursorIndexOfMediaUploadedCount);
              final int _tmpAudiosUploadedCount;
              _tmpAudiosUploadedCount = _cursor.getInt(_cursorIndexOfAudiosUploadedCount);
              final int _tmpVideosUploadedCount;
              _tmpVideosUploadedCount = _cursor.getInt(_cursorIndexOfVideosUploadedCount);
              _tmpStats = new Stats(_tmpMediaAllCount,_tmpAudiosAllCount,_tmpVideosAllCount,_tmpMediaUploadedCount,_tmpAudiosUploadedCount,_tmpVideosUploadedCount);
            }
            final EnumeratorInfo _tmpEnumerator;
            if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1))) {
              _tmpEnumerator = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_2);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              _tmpEnumerator = new EnumeratorInfo(_tmpId_1,_tmpName_1);
            }
            // The result object is created only when a row exists.
            _result = new MySurvey();
            final String _tmp__id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp__id = null;
            } else {
              _tmp__id = _cursor.getString(_cursorIndexOfId);
            }
            _result.set_id(_tmp__id);
            final String _tmpCreated_at;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreated_at = null;
            } else {
              _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _result.setCreated_at(_tmpCreated_at);
            final String _tmpConducted_at;
            if (_cursor.isNull(_cursorIndexOfConductedAt)) {
              _tmpConducted_at = null;
            } else {
              _tmpConducted_at = _cursor.getString(_cursorIndexOfConductedAt);
            }
            _result.setConducted_at(_tmpConducted_at);
            final String _tmpCancellation_reason;
            if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
              _tmpCancellation_reason = null;
            } else {
              _tmpCancellation_reason = _cursor.getString(_cursorIndexOfCancellationReason);
            }
            _result.setCancellation_reason(_tmpCancellation_reason);
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            _result.setEnumeratorId(_tmpEnumeratorId);
            final String _tmpEnded_at;
            if (_cursor.isNull(_cursorIndexOfEndedAt)) {
              _tmpEnded_at = null;
            } else {
              _tmpEnded_at = _cursor.getString(_cursorIndexOfEndedAt);
            }
            _result.setEnded_at(_tmpEnded_at);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(__converters.integerToStatus(_tmpStatus));
            final Integer _tmpUploaded;
            if (_cursor.isNull(_cursorIndexOfUploaded)) {
              _tmpUploaded = null;
            } else {
              _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded);
            }
            _result.setUploaded(_tmpUploaded == null ? null : _tmpUploaded != 0);
            final String _tmpResponse_feedback;
            if (_cursor.isNull(_cursorIndexOfResponseFeedback)) {
              _tmpResponse_feedback = null;
            } else {
              _tmpResponse_feedback = _cursor.getString(_cursorIndexOfResponseFeedback);
            }
            _result.setResponse_feedback(_tmpResponse_feedback);
            final String _tmpGrid_label;
            if (_cursor.isNull(_cursorIndexOfGridLabel)) {
              _tmpGrid_label = null;
            } else {
              _tmpGrid_label = _cursor.getString(_cursorIndexOfGridLabel);
            }
            _result.setGrid_label(_tmpGrid_label);
            final String _tmpGrid_box_id;
            if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
              _tmpGrid_box_id = null;
            } else {
              _tmpGrid_box_id = _cursor.getString(_cursorIndexOfGridBoxId);
            }
            _result.setGrid_box_id(_tmpGrid_box_id);
            final int _tmpSurveyStatus;
            _tmpSurveyStatus = _cursor.getInt(_cursorIndexOfSurveyStatus);
            _result.setSurveyStatus(__converters.integerToSurveyStatus(_tmpSurveyStatus));
            final String _tmpFlags;
            if (_cursor.isNull(_cursorIndexOfFlags)) {
              _tmpFlags = null;
            } else {
              _tmpFlags = _cursor.getString(_cursorIndexOfFlags);
            }
            _result.setFlags(__converters.stringToViolationFlag(_tmpFlags));
            final String _tmpConsent_file;
            if (_cursor.isNull(_cursorIndexOfConsentFile)) {
              _tmpConsent_file = null;
            } else {
              _tmpConsent_file = _cursor.getString(_cursorIndexOfConsentFile);
            }
            _result.setConsent_file(_tmpConsent_file);
            final String _tmpSupervisor_feedback;
            if (_cursor.isNull(_cursorIndexOfSupervisorFeedback)) {
              _tmpSupervisor_feedback = null;
            } else {
              _tmpSupervisor_feedback = _cursor.getString(_cursorIndexOfSupervisorFeedback);
            }
            _result.setSupervisor_feedback(__converters.stringToSupervisorFeedBack(_tmpSupervisor_feedback));
            final String _tmpReady_status;
            if (_cursor.isNull(_cursorIndexOfReadyStatus)) {
              _tmpReady_status = null;
            } else {
              _tmpReady_status = _cursor.getString(_cursorIndexOfReadyStatus);
            }
            _result.setReady_status(_tmpReady_status);
            final String _tmpReady_status_message;
            if (_cursor.isNull(_cursorIndexOfReadyStatusMessage)) {
              _tmpReady_status_message = null;
            } else {
              _tmpReady_status_message = _cursor.getString(_cursorIndexOfReadyStatusMessage);
            }
            _result.setReady_status_message(_tmpReady_status_message);
            final String _tmpReady_status_reasons;
            if (_cursor.isNull(_cursorIndexOfReadyStatusReasons)) {
              _tmpReady_status_reasons = null;
            } else {
              _tmpReady_status_reasons = _cursor.getString(_cursorIndexOfReadyStatusReasons);
            }
            _result.setReady_status_reasons(__converters.arrstringToString(_tmpReady_status_reasons));
            final String _tmpReady_status_flag;
            if (_cursor.isNull(_cursorIndexOfReadyStatusFlag)) {
              _tmpReady_status_flag = null;
            } else {
              _tmpReady_status_flag = _cursor.getString(_cursorIndexOfReadyStatusFlag);
            }
            _result.setReady_status_flag(_tmpReady_status_flag);
            final boolean _tmpIsGridProgressMarkedAsCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGridProgressMarkAsCompleted);
            _tmpIsGridProgressMarkedAsCompleted = _tmp != 0;
            _result.setGridProgressMarkAsCompleted(_tmpIsGridProgressMarkedAsCompleted);
            final boolean _tmpIsUpdatePending;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdatePending);
            _tmpIsUpdatePending = _tmp_1 != 0;
            _result.setUpdatePending(_tmpIsUpdatePending);
            _result.setSurvey(_tmpSurvey);
            _result.setLocation(_tmpLocation);
            _result.setStats(_tmpStats);
            _result.setEnumerator(_tmpEnumerator);
          } else {
            _result = null;
          }
          // Nothing matched, so the Single fails with EmptyResultSetException instead of emitting
          // null. This also happens when either argument is null. The message carries the SQL
          // text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _sql);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released when the callable is collected, since the Single may be subscribed to more than
        // once.
        _internalQuery.release();
      }
    });
  }

  /**
   * Looks one row up by exact conducted_at text and emits it, or fails when none matches.
   */
  @Override
  public Single<MySurvey> getMySurvey(final String conductedAt) {
    // Nothing in this class keeps conducted_at unique; if several rows share the value, the first
    // one the cursor returns is used and the rest are ignored.
    final String _sql = "SELECT * from my_survey WHERE conducted_at = ?";
    final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.acquire(_sql, 1);
    int _argCount = 1;
    if (conductedAt == null) {
      _internalQuery.bindNull(_argCount);
    } else {
      _internalQuery.bindString(_argCount, conductedAt);
    }
    // Each subscription runs the lookup again with the same bound value.
    return RxRoom.createSingle(new Callable<MySurvey>() {
      @Override
      public MySurvey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
          final int _cursorIndexOfConductedAt = CursorUtil.getColumnIndex(_cursor, "conducted_at");
          final int _cursorIndexOfCancellationReason = CursorUtil.getColumnIndex(_cursor, "cancellation_reason");
          final int _cursorIndexOfEnumeratorId = CursorUtil.getColumnIndex(_cursor, "enumeratorId");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndex(_cursor, "ended_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndex(_cursor, "uploaded");
          final int _cursorIndexOfResponseFeedback = CursorUtil.getColumnIndex(_cursor, "response_feedback");
          final int _cursorIndexOfGridLabel = CursorUtil.getColumnIndex(_cursor, "grid_label");
          final int _cursorIndexOfGridBoxId = CursorUtil.getColumnIndex(_cursor, "grid_box_id");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndex(_cursor, "surveyStatus");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndex(_cursor, "flags");
          final int _cursorIndexOfConsentFile = CursorUtil.getColumnIndex(_cursor, "consent_file");
          final int _cursorIndexOfSupervisorFeedback = CursorUtil.getColumnIndex(_cursor, "supervisor_feedback");
          final int _cursorIndexOfReadyStatus = CursorUtil.getColumnIndex(_cursor, "ready_status");
          final int _cursorIndexOfReadyStatusMessage = CursorUtil.getColumnIndex(_cursor, "ready_status_message");
          final int _cursorIndexOfReadyStatusReasons = CursorUtil.getColumnIndex(_cursor, "ready_status_reasons");
          final int _cursorIndexOfReadyStatusFlag = CursorUtil.getColumnIndex(_cursor, "ready_status_flag");
          final int _cursorIndexOfIsGridProgressMarkAsCompleted = CursorUtil.getColumnIndex(_cursor, "isGridProgressMarkAsCompleted");
          final int _cursorIndexOfIsUpdatePending = CursorUtil.getColumnIndex(_cursor, "isUpdatePending");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "basic__id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "basic_name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "location_title");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "location_lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndex(_cursor, "location_lng");
          final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lat");
          final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndex(_cursor, "location_exact_lng");
          final int _cursorIndexOfMediaAllCount = CursorUtil.getColumnIndex(_cursor, "mediaAllCount");
          final int _cursorIndexOfAudiosAllCount = CursorUtil.getColumnIndex(_cursor, "audiosAllCount");
          final int _cursorIndexOfVideosAllCount = CursorUtil.getColumnIndex(_cursor, "videosAllCount");
          final int _cursorIndexOfMediaUploadedCount = CursorUtil.getColumnIndex(_cursor, "mediaUploadedCount");
          final int _cursorIndexOfAudiosUploadedCount = CursorUtil.getColumnIndex(_cursor, "audiosUploadedCount");
          final int _cursorIndexOfVideosUploadedCount = CursorUtil.getColumnIndex(_cursor, "videosUploadedCount");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndex(_cursor, "user__id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndex(_cursor, "user_name");
          final MySurvey _result;
          // Only the first row is mapped, so a null conductedAt, which matches no row, lands in
          // the else branch.
          if(_cursor.moveToFirst()) {
            final SurveyBasic _tmpSurvey;
            if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName))) {
              _tmpSurvey = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpSurvey = new SurveyBasic(_tmpId,_tmpName);
            }
            final SurveyLocationBasic _tmpLocation;
            if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
              _tmpLocation = null;
            } else {
              final SurveyPOIBasic _tmpPoint_of_interest;
              if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
                _tmpPoint_of_interest = null;
              } else {
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _tmpPoint_of_interest = new SurveyPOIBasic(_tmpTitle,_tmpLat,_tmpLng);
              }
              final ExactPoint _tmpExact_point;
              if ((_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1))) {
                _tmpExact_point = null;
              } else {
                final double _tmpLat_1;
                _tmpLat_1 = _cursor.getDouble(_cursorIndexOfLat_1);
                final double _tmpLng_1;
                _tmpLng_1 = _cursor.getDouble(_cursorIndexOfLng_1);
                _tmpExact_point = new ExactPoint(_tmpLat_1,_tmpLng_1);
              }
              _tmpLocation = new SurveyLocationBasic(_tmpPoint_of_interest,_tmpExact_point);
            }
            final Stats _tmpStats;
            if ((_cursor.isNull(_cursorIndexOfMediaAllCount) && _cursor.isNull(_cursorIndexOfAudiosAllCount) && _cursor.isNull(_cursorIndexOfVideosAllCount) && _cursor.isNull(_cursorIndexOfMediaUploadedCount) && _cursor.isNull(_cursorIndexOfAudiosUploadedCount) && _cursor.isNull(_cursorIndexOfVideosUploadedCount))) {
              _tmpStats = null;
            } else {
              final int _tmpMediaAllCount;
              _tmpMediaAllCount = _cursor.getInt(_cursorIndexOfMediaAllCount);
              final int _tmpAudiosAllCount;
              _tmpAudiosAllCount = _cursor.getInt(_cursorIndexOfAudiosAllCount);
              final int _tmpVideosAllCount;
              _tmpVideosAllCount = _cursor.getInt(_cursorIndexOfVideosAllCount);
              final int _tmpMediaUploadedCount;
              _tmpMediaUploadedCount = _cursor.getInt(_cursorIndexOfMediaUploadedCount);
              final int _tmpAudiosUploadedCount;
              _tmpAudiosUploadedCount = _cursor.getInt(_cursorIndexOfAudiosUploadedCount);
              final int _tmpVideosUploadedCount;
              _tmpVideosUploadedCount = _cursor.getInt(_cursorIndexOfVideosUploadedCount);
              _tmpStats = new Stats(_tmpMediaAllCount,_tmpAudiosAllCount,_tmpVideosAllCount,_tmpMediaUploadedCount,_tmpAudiosUploadedCount,_tmpVideosUploadedCount);
            }
            final EnumeratorInfo _tmpEnumerator;
            if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1))) {
              _tmpEnumerator = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_2);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              _tmpEnumerator = new EnumeratorInfo(_tmpId_1,_tmpName_1);
            }
            _result = new MySurvey();
            final String _tmp__id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp__id = null;
            } else {
              _tmp__id = _cursor.getString(_cursorIndexOfId);
            }
            _result.set_id(_tmp__id);
            final String _tmpCreated_at;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreated_at = null;
            } else {
              _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _result.setCreated_at(_tmpCreated_at);
            final String _tmpConducted_at;
            if (_cursor.isNull(_cursorIndexOfConductedAt)) {
              _tmpConducted_at = null;
            } else {
              _tmpConducted_at = _cursor.getString(_cursorIndexOfConductedAt);
            }
            _result.setConducted_at(_tmpConducted_at);
            final String _tmpCancellation_reason;
            if (_cursor.isNull(_cursorIndexOfCancellationReason)) {
              _tmpCancellation_reason = null;
            } else {
              _tmpCancellation_reason = _cursor.getString(_cursorIndexOfCancellationReason);
            }
            _result.setCancellation_reason(_tmpCancellation_reason);
            final String _tmpEnumeratorId;
            if (_cursor.isNull(_cursorIndexOfEnumeratorId)) {
              _tmpEnumeratorId = null;
            } else {
              _tmpEnumeratorId = _cursor.getString(_cursorIndexOfEnumeratorId);
            }
            _result.setEnumeratorId(_tmpEnumeratorId);
            final String _tmpEnded_at;
            if (_cursor.isNull(_cursorIndexOfEndedAt)) {
              _tmpEnded_at = null;
            } else {
              _tmpEnded_at = _cursor.getString(_cursorIndexOfEndedAt);
            }
            _result.setEnded_at(_tmpEnded_at);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(__converters.integerToStatus(_tmpStatus));
            final Integer _tmpUploaded;
            if (_cursor.isNull(_cursorIndexOfUploaded)) {
              _tmpUploaded = null;
            } else {
              _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded);
            }
            _result.setUploaded(_tmpUploaded == null ? null : _tmpUploaded != 0);
            final String _tmpResponse_feedback;
            if (_cursor.isNull(_cursorIndexOfResponseFeedback)) {
              _tmpResponse_feedback = null;
            } else {
              _tmpResponse_feedback = _cursor.getString(_cursorIndexOfResponseFeedback);
            }
            _result.setResponse_feedback(_tmpResponse_feedback);
            final String _tmpGrid_label;
            if (_cursor.isNull(_cursorIndexOfGridLabel)) {
              _tmpGrid_label = null;
            } else {
              _tmpGrid_label = _cursor.getString(_cursorIndexOfGridLabel);
            }
            _result.setGrid_label(_tmpGrid_label);
            final String _tmpGrid_box_id;
            if (_cursor.isNull(_cursorIndexOfGridBoxId)) {
              _tmpGrid_box_id = null;
            } else {
              _tmpGrid_box_id = _cursor.getString(_cursorIndexOfGridBoxId);
            }
            _result.setGrid_box_id(_tmpGrid_box_id);
            final int _tmpSurveyStatus;
            _tmpSurveyStatus = _cursor.getInt(_cursorIndexOfSurveyStatus);
            _result.setSurveyStatus(__converters.integerToSurveyStatus(_tmpSurveyStatus));
            final String _tmpFlags;
            if (_cursor.isNull(_cursorIndexOfFlags)) {
              _tmpFlags = null;
            } else {
              _tmpFlags = _cursor.getString(_cursorIndexOfFlags);
            }
            _result.setFlags(__converters.stringToViolationFlag(_tmpFlags));
            final String _tmpConsent_file;
            if (_cursor.isNull(_cursorIndexOfConsentFile)) {
              _tmpConsent_file = null;
            } else {
              _tmpConsent_file = _cursor.getString(_cursorIndexOfConsentFile);
            }
            _result.setConsent_file(_tmpConsent_file);
            final String _tmpSupervisor_feedback;
            if (_cursor.isNull(_cursorIndexOfSupervisorFeedback)) {
              _tmpSupervisor_feedback = null;
            } else {
              _tmpSupervisor_feedback = _cursor.getString(_cursorIndexOfSupervisorFeedback);
            }
            _result.setSupervisor_feedback(__converters.stringToSupervisorFeedBack(_tmpSupervisor_feedback));
            final String _tmpReady_status;
            if (_cursor.isNull(_cursorIndexOfReadyStatus)) {
              _tmpReady_status = null;
            } else {
              _tmpReady_status = _cursor.getString(_cursorIndexOfReadyStatus);
            }
            _result.setReady_status(_tmpReady_status);
            final String _tmpReady_status_message;
            if (_cursor.isNull(_cursorIndexOfReadyStatusMessage)) {
              _tmpReady_status_message = null;
            } else {
              _tmpReady_status_message = _cursor.getString(_cursorIndexOfReadyStatusMessage);
            }
            _result.setReady_status_message(_tmpReady_status_message);
            final String _tmpReady_status_reasons;
            if (_cursor.isNull(_cursorIndexOfReadyStatusReasons)) {
              _tmpReady_status_reasons = null;
            } else {
              _tmpReady_status_reasons = _cursor.getString(_cursorIndexOfReadyStatusReasons);
            }
            _result.setReady_status_reasons(__converters.arrstringToString(_tmpReady_status_reasons));
            final String _tmpReady_status_flag;
            if (_cursor.isNull(_cursorIndexOfReadyStatusFlag)) {
              _tmpReady_status_flag = null;
            } else {
              _tmpReady_status_flag = _cursor.getString(_cursorIndexOfReadyStatusFlag);
            }
            _result.setReady_status_flag(_tmpReady_status_flag);
            final boolean _tmpIsGridProgressMarkedAsCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGridProgressMarkAsCompleted);
            _tmpIsGridProgressMarkedAsCompleted = _tmp != 0;
            _result.setGridProgressMarkAsCompleted(_tmpIsGridProgressMarkedAsCompleted);
            final boolean _tmpIsUpdatePending;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdatePending);
            _tmpIsUpdatePending = _tmp_1 != 0;
            _result.setUpdatePending(_tmpIsUpdatePending);
            _result.setSurvey(_tmpSurvey);
            _result.setLocation(_tmpLocation);
            _result.setStats(_tmpStats);
            _result.setEnumerator(_tmpEnumerator);
          } else {
            _result = null;
          }
          // With no row, the Single fails with EmptyResultSetException.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _sql);
          }
          // Reached only with a mapped row, so a successful Single never carries null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the bound query to Room's pool once the callable is collected.
        _internalQuery.release();
      }
    });
  }
}
