/*
 * Stores, changes and reads survey answer rows in the my_survey_answer table through Room. Writes
 * go through one insertion adapter, which flattens a MySurveyAnswer into 27 bound columns and
 * turns its nested answer objects into strings with the shared Converters instance. Further writes
 * use reusable single-statement deletes and updates keyed by submission id or repeatable_id. Reads
 * rebuild the same 27 columns into MySurveyAnswer objects through the matching Converters methods,
 * either as a Flowable that re-queries whenever the table changes or as a one-shot Single. Every
 * write runs inside a Room transaction that commits only when its statement finishes without
 * throwing, and the three compound operations wrap the interface's default bodies in one outer
 * transaction so that all their steps commit or roll back together.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.talvonix.talvonix.repository.data.MySurveyAnswer;
import com.talvonix.talvonix.repository.data.ViolationFlag;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Implements MySurveyAnswerDAO against one RoomDatabase. The insertion adapter, every shared
 * statement and the Converters instance are created once per DAO object and reused by every call
 * on it.
 */
@SuppressWarnings("unchecked")
public final class MySurveyAnswerDAO_Impl implements MySurveyAnswerDAO {
  /**
   * The database that every statement and query runs against. Its beginTransaction,
   * setTransactionSuccessful and endTransaction calls frame each write below.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement for a whole MySurveyAnswer and the code that binds an
   * entity into it. Both insert overloads go through it.
   */
  public final EntityInsertionAdapter<MySurveyAnswer> __insertionAdapterOfMySurveyAnswer;

  /**
   * Each SharedSQLiteStatement field holds one fixed SQL text. acquire returns the cached compiled
   * statement when no other call is holding it, or compiles a new one otherwise. release must
   * follow each acquire so that the cached copy can be handed out again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllById;

  /**
   * Statement with no WHERE clause, used by deleteAll to empty the whole table.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Each update statement from here on changes a single answer column of the rows that match a
   * given repeatable_id.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateNumberValue;

  public final SharedSQLiteStatement __preparedStmtOfUpdateTextValue;

  public final SharedSQLiteStatement __preparedStmtOfUpdateDateValue;

  public final SharedSQLiteStatement __preparedStmtOfUpdateTimeValue;

  /**
   * The only update that sets two columns at once: checkbox_answers and additional_answers.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateCheckboxValue;

  public final SharedSQLiteStatement __preparedStmtOfUpdateRadioValue;

  public final SharedSQLiteStatement __preparedStmtOfUpdateComplexRadioValue;

  public final SharedSQLiteStatement __preparedStmtOfUpdateLocationValue;

  public final SharedSQLiteStatement __preparedStmtOfUpdateMultipleAnswer;

  public final SharedSQLiteStatement __preparedStmtOfUpdateLikertAnswer;

  public final SharedSQLiteStatement __preparedStmtOfUpdateQRValue;

  /**
   * A single Converters instance is shared by the insert binder, the update methods and both read
   * paths. The string written for a nested column is therefore read back by the paired method on
   * the same object.
   */
  public final Converters __converters = new Converters();

  /**
   * Creates the insertion adapter and every shared update and delete statement up front.
   * createQuery only supplies the SQL text, and it is called when a statement is compiled on
   * acquire.
   */
  public MySurveyAnswerDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMySurveyAnswer = new EntityInsertionAdapter<MySurveyAnswer>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 27 placeholders follow the column list order, so bind must fill index n with the
        // value for the nth listed column. For example, text_answer is the seventh column and is
        // bound at 7. With OR REPLACE, an incoming row that conflicts with an existing row on a
        // unique or primary key constraint replaces that row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `my_survey_answer` (`mySurveySubmissionId`,`question_id`,`repeatable_id`,`checkbox_answers`,`multiple_answers`,`multiple_radios_answer`,`text_answer`,`number_answer`,`radio_answer`,`time_answer`,`date_answer`,`complex_radio_answer`,`set_id`,`sequence_number`,`video_answer`,`audio_answer`,`image_answer`,`images_answer`,`sketch_answer`,`location_answer`,`section_info_answer`,`audio_file_name`,`likert_chart_answer`,`qr_answer`,`additional_answers`,`questionCompletionTime`,`flags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once for each entity being written. Every nullable field is checked before binding,
      // because Android's bindString rejects a null argument; an absent value is bound with
      // bindNull instead.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MySurveyAnswer entity) {
        // Slots 1 to 3 carry the plain identifying strings: submission id, question id and
        // repeatable_id, all nullable.
        if (entity.getMySurveySubmissionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMySurveySubmissionId());
        }
        if (entity.getQuestion_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getQuestion_id());
        }
        if (entity.getRepeatable_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRepeatable_id());
        }
        // Nested and list-valued answers are stored as single text columns. The converter produces
        // the string, and a null converter result is stored as SQL NULL rather than as text.
        final String _tmp = __converters.stringToarrString(entity.getCheckbox_answers());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // Slot 5 holds the multiple-answer list through multipleAnswerToString.
        // updateMultipleAnswer uses the same method, so rows written either way share one stored
        // form.
        final String _tmp_1 = __converters.multipleAnswerToString(entity.getMultiple_answers());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        // Slot 6 holds the multiple-radio list. No update method in this class writes this column,
        // so it changes only through a full insert.
        final String _tmp_2 = __converters.multipleRadioToString(entity.getMultiple_radios_answer());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        if (entity.getText_answer() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getText_answer());
        }
        // number_answer is bound with bindLong. The getter is unboxed only after the null check,
        // so a missing number becomes NULL instead of throwing.
        if (entity.getNumber_answer() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getNumber_answer());
        }
        if (entity.getRadio_answer() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRadio_answer());
        }
        if (entity.getTime_answer() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTime_answer());
        }
        if (entity.getDate_answer() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDate_answer());
        }
        // Slot 12 uses complexRadioToString, the same method updateComplexRadioValue uses.
        final String _tmp_3 = __converters.complexRadioToString(entity.getComplex_radio_answer());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        // set_id and sequence_number are stored in slots 13 and 14. sequence_number is bound as an
        // integer and read back with getInt.
        if (entity.getSet_id() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSet_id());
        }
        if (entity.getSequence_number() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getSequence_number());
        }
        // Slots 15 to 21 hold the media, sketch, location and section-info answers, each converted
        // to a string or stored as NULL.
        final String _tmp_4 = __converters.AnswerVideoToString(entity.getVideo_answer());
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_4);
        }
        final String _tmp_5 = __converters.AnswerAudioToString(entity.getAudio_answer());
        if (_tmp_5 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_5);
        }
        final String _tmp_6 = __converters.AnswerImageToString(entity.getImage_answer());
        if (_tmp_6 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_6);
        }
        final String _tmp_7 = __converters.imageAnswersToString(entity.getImages_answer());
        if (_tmp_7 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_7);
        }
        final String _tmp_8 = __converters.AnswerSketchToString(entity.getSketch_answer());
        if (_tmp_8 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_8);
        }
        final String _tmp_9 = __converters.AnswerImageToString(entity.getLocation_answer());
        if (_tmp_9 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_9);
        }
        final String _tmp_10 = __converters.AnswerInfoToString(entity.getSection_info_answer());
        if (_tmp_10 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_10);
        }
        // audio_file_name is stored as plain text in slot 22, separate from the serialised audio
        // answer in slot 16.
        if (entity.getAudio_file_name() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAudio_file_name());
        }
        // Slots 23 and 24 use the same converters as updateLikertAnswer and updateQRValue.
        final String _tmp_11 = __converters.AnswerLikertChartToString(entity.getLikert_chart_answer());
        if (_tmp_11 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_11);
        }
        final String _tmp_12 = __converters.qrObjToString(entity.getQr_answer());
        if (_tmp_12 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_12);
        }
        // Slot 25 uses additionalToString, which updateCheckboxValue also uses when it rewrites
        // this column.
        final String _tmp_13 = __converters.additionalToString(entity.getAdditional_answers());
        if (_tmp_13 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_13);
        }
        // questionCompletionTime is bound as an integer in slot 26.
        if (entity.getQuestionCompletionTime() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getQuestionCompletionTime());
        }
        // flags is the last column, slot 27. The ViolationFlag list is stored through
        // ViolationFlagToString and read back through stringToViolationFlag.
        final String _tmp_14 = __converters.ViolationFlagToString(entity.getFlags());
        if (_tmp_14 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_14);
        }
      }
    };
    // SQL for deleteAllById. The single placeholder takes the submission id.
    this.__preparedStmtOfDeleteAllById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from my_survey_answer WHERE mySurveySubmissionId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from my_survey_answer";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNumberValue = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are matched by repeatable_id, not by submission id, so every row with that
        // repeatable_id gets the same new value.
        final String _query = "UPDATE my_survey_answer SET number_answer  = ?  WHERE repeatable_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTextValue = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE my_survey_answer SET text_answer  = ?  WHERE repeatable_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDateValue = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE my_survey_answer SET date_answer  = ?  WHERE repeatable_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTimeValue = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE my_survey_answer SET time_answer  = ?  WHERE repeatable_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCheckboxValue = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order is checkbox value, additional value, then repeatable_id.
        // updateCheckboxValue binds indices 1, 2 and 3 in that order.
        final String _query = "UPDATE my_survey_answer SET checkbox_answers  = ?, additional_answers=? WHERE repeatable_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRadioValue = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE my_survey_answer SET radio_answer  = ?  WHERE repeatable_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateComplexRadioValue = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE my_survey_answer SET complex_radio_answer  = ?  WHERE repeatable_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocationValue = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE my_survey_answer SET location_answer  = ?  WHERE repeatable_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMultipleAnswer = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE my_survey_answer SET multiple_answers  = ?  WHERE repeatable_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLikertAnswer = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE my_survey_answer SET likert_chart_answer  = ?  WHERE repeatable_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQRValue = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE my_survey_answer SET qr_answer  = ?  WHERE repeatable_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one answer in its own transaction and returns the row id that SQLite
   * reports for the inserted row.
   */
  @Override
  public long insert(final MySurveyAnswer answer) {
    // Throws if called from inside one of Room's suspending transactions, where this blocking call
    // must not run. The same guard opens each blocking method below that has it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMySurveyAnswer.insertAndReturnId(answer);
      // Only a run that reaches setTransactionSuccessful commits. If insertAndReturnId throws,
      // endTransaction in finally rolls the insert back and the exception reaches the caller.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every answer in the list inside one transaction. Either all rows are written, or none
   * are if any bind or insert throws partway. An empty list commits an empty transaction.
   */
  @Override
  public void insert(final List<MySurveyAnswer> answer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMySurveyAnswer.insert(answer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default insertAfterDelete body inside one outer transaction, passing this
   * DAO so the body's calls come back into the methods of this class. Transactions those methods
   * open nest inside the outer one. An exception anywhere in the body skips
   * setTransactionSuccessful and rolls the whole sequence back.
   */
  @Override
  public void insertAfterDelete(final String mySurveySubmissionId,
      final List<MySurveyAnswer> answers) {
    __db.beginTransaction();
    try {
      MySurveyAnswerDAO.DefaultImpls.insertAfterDelete(MySurveyAnswerDAO_Impl.this, mySurveySubmissionId, answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same outer-transaction wrapping for the default deleteAllSubmittedAnswer body. Its work for
   * all of submissionIds commits only if the body returns normally.
   */
  @Override
  public void deleteAllSubmittedAnswer(final List<String> submissionIds) {
    __db.beginTransaction();
    try {
      MySurveyAnswerDAO.DefaultImpls.deleteAllSubmittedAnswer(MySurveyAnswerDAO_Impl.this, submissionIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping for the default deleteAndUpdateAnswers body. Readers never see a state where its
   * steps are only partly applied.
   */
  @Override
  public void deleteAndUpdateAnswers(final String mySurveySubmissionId,
      final List<MySurveyAnswer> answers) {
    __db.beginTransaction();
    try {
      MySurveyAnswerDAO.DefaultImpls.deleteAndUpdateAnswers(MySurveyAnswerDAO_Impl.this, mySurveySubmissionId, answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row whose mySurveySubmissionId equals the argument. A null argument is bound as
   * NULL, and because mySurveySubmissionId = NULL is never true in SQL, no row is removed.
   */
  @Override
  public void deleteAllById(final String mySurveySubmissionId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens. release in finally returns it to the
    // shared slot even when the delete throws, so later calls reuse it instead of compiling a new
    // copy.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllById.acquire();
    int _argIndex = 1;
    if (mySurveySubmissionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mySurveySubmissionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllById.release(_stmt);
    }
  }

  /**
   * Empties the whole table in one transaction. Nothing is bound because the SQL has no
   * placeholders.
   */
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

  /**
   * Writes value into number_answer for every row whose repeatable_id equals id. A null value
   * stores NULL, and a null id matches no row. The count returned by executeUpdateDelete is
   * discarded, so callers cannot tell whether any row matched.
   */
  @Override
  public void updateNumberValue(final String value, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNumberValue.acquire();
    int _argIndex = 1;
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
    // _argIndex follows placeholder order in every update here: first the SET value or values,
    // then the repeatable_id in the WHERE clause.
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
      __preparedStmtOfUpdateNumberValue.release(_stmt);
    }
  }

  /**
   * Same bind, execute and release sequence as updateNumberValue, writing text_answer for the
   * matching repeatable_id.
   */
  @Override
  public void updateTextValue(final String value, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTextValue.acquire();
    int _argIndex = 1;
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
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
      __preparedStmtOfUpdateTextValue.release(_stmt);
    }
  }

  /**
   * Stores the date string exactly as given in date_answer. No parsing or format check happens
   * here.
   */
  @Override
  public void updateDateValue(final String date, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDateValue.acquire();
    int _argIndex = 1;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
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
      __preparedStmtOfUpdateDateValue.release(_stmt);
    }
  }

  /**
   * Stores the time string exactly as given in time_answer, with the same null rules as the other
   * single-column updates.
   */
  @Override
  public void updateTimeValue(final String time, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeValue.acquire();
    int _argIndex = 1;
    if (time == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, time);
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
      __preparedStmtOfUpdateTimeValue.release(_stmt);
    }
  }

  /**
   * Converts both lists with the shared Converters before binding, then rewrites checkbox_answers
   * and additional_answers for the given repeatable_id in a single statement. The two columns
   * therefore change together or not at all.
   */
  @Override
  public void updateCheckboxValue(final ArrayList<String> checkBoxString,
      final ArrayList<MySurveyAnswer.AdditionalAnswers> optionalCheckboxAnswer, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCheckboxValue.acquire();
    int _argIndex = 1;
    // Uses stringToarrString, the converter the insert binder uses for slot 4, so checkbox values
    // written here read back through the same path.
    final String _tmp = __converters.stringToarrString(checkBoxString);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = __converters.additionalToString(optionalCheckboxAnswer);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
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
      __preparedStmtOfUpdateCheckboxValue.release(_stmt);
    }
  }

  /**
   * Stores the given radio id string in radio_answer for rows with the given repeatable_id. A null
   * radioId clears that column.
   */
  @Override
  public void updateRadioValue(final String radioId, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRadioValue.acquire();
    int _argIndex = 1;
    if (radioId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, radioId);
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
      __preparedStmtOfUpdateRadioValue.release(_stmt);
    }
  }

  /**
   * Serialises the ComplexRadioAnswer with complexRadioToString before binding. A null result from
   * the converter stores NULL in complex_radio_answer.
   */
  @Override
  public void updateComplexRadioValue(final MySurveyAnswer.ComplexRadioAnswer radioAnswer,
      final String repeatableId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateComplexRadioValue.acquire();
    int _argIndex = 1;
    final String _tmp = __converters.complexRadioToString(radioAnswer);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (repeatableId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, repeatableId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateComplexRadioValue.release(_stmt);
    }
  }

  /**
   * Converts the location answer with the same Converters method the insert binder uses for slot
   * 20, so rows written by insert or by this update share one stored form.
   */
  @Override
  public void updateLocationValue(final MySurveyAnswer.AnswerLocation locationAnswer,
      final String repeatableId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocationValue.acquire();
    int _argIndex = 1;
    final String _tmp = __converters.AnswerImageToString(locationAnswer);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (repeatableId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, repeatableId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLocationValue.release(_stmt);
    }
  }

  /**
   * Replaces the whole multiple_answers list for the repeatable_id. No merge with the stored list
   * happens; the converted argument overwrites it.
   */
  @Override
  public void updateMultipleAnswer(final ArrayList<MySurveyAnswer.AnswerMultiple> multipleAnswer,
      final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMultipleAnswer.acquire();
    int _argIndex = 1;
    final String _tmp = __converters.multipleAnswerToString(multipleAnswer);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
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
      __preparedStmtOfUpdateMultipleAnswer.release(_stmt);
    }
  }

  /**
   * Replaces the whole Likert answer list for the repeatable_id, converted with
   * AnswerLikertChartToString as in slot 23 of the insert.
   */
  @Override
  public void updateLikertAnswer(final ArrayList<MySurveyAnswer.AnswerLikertChart> likertAnswers,
      final String repeatableId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLikertAnswer.acquire();
    int _argIndex = 1;
    final String _tmp = __converters.AnswerLikertChartToString(likertAnswers);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (repeatableId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, repeatableId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLikertAnswer.release(_stmt);
    }
  }

  /**
   * Replaces qr_answer for the repeatable_id, converted with qrObjToString as in slot 24 of the
   * insert.
   */
  @Override
  public void updateQRValue(final MySurveyAnswer.QRAnswer qrAnswer, final String repeatableId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQRValue.acquire();
    int _argIndex = 1;
    final String _tmp = __converters.qrObjToString(qrAnswer);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (repeatableId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, repeatableId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateQRValue.release(_stmt);
    }
  }

  /**
   * Returns a Flowable that runs the query on subscription and again whenever Room reports a
   * change to my_survey_answer, emitting the full list for the submission each time. The false
   * argument means each run is not wrapped in a transaction. A null id binds NULL and yields empty
   * lists.
   */
  @Override
  public Flowable<List<MySurveyAnswer>> getMySurveyAnswers(final String surveySubmissionId) {
    final String _sql = "SELECT * from my_survey_answer WHERE mySurveySubmissionId =?";
    // The pooled query is acquired and bound once, here. Every re-run of call below reuses it, and
    // it goes back to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (surveySubmissionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveySubmissionId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"my_survey_answer"}, new Callable<List<MySurveyAnswer>>() {
      @Override
      @NonNull
      public List<MySurveyAnswer> call() throws Exception {
        // Runs the bound query without copying the cursor and with no cancellation signal. The
        // cursor is closed in finally even if a converter throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the row loop below only reads
          // by index.
          final int _cursorIndexOfMySurveySubmissionId = CursorUtil.getColumnIndex(_cursor, "mySurveySubmissionId");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndex(_cursor, "question_id");
          final int _cursorIndexOfRepeatableId = CursorUtil.getColumnIndex(_cursor, "repeatable_id");
          final int _cursorIndexOfCheckboxAnswers = CursorUtil.getColumnIndex(_cursor, "checkbox_answers");
          final int _cursorIndexOfMultipleAnswers = CursorUtil.getColumnIndex(_cursor, "multiple_answers");
          final int _cursorIndexOfMultipleRadiosAnswer = CursorUtil.getColumnIndex(_cursor, "multiple_radios_answer");
          final int _cursorIndexOfTextAnswer = CursorUtil.getColumnIndex(_cursor, "text_answer");
          final int _cursorIndexOfNumberAnswer = CursorUtil.getColumnIndex(_cursor, "number_answer");
          final int _cursorIndexOfRadioAnswer = CursorUtil.getColumnIndex(_cursor, "radio_answer");
          final int _cursorIndexOfTimeAnswer = CursorUtil.getColumnIndex(_cursor, "time_answer");
          final int _cursorIndexOfDateAnswer = CursorUtil.getColumnIndex(_cursor, "date_answer");
          final int _cursorIndexOfComplexRadioAnswer = CursorUtil.getColumnIndex(_cursor, "complex_radio_answer");
          final int _cursorIndexOfSetId = CursorUtil.getColumnIndex(_cursor, "set_id");
          final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndex(_cursor, "sequence_number");
          final int _cursorIndexOfVideoAnswer = CursorUtil.getColumnIndex(_cursor, "video_answer");
          final int _cursorIndexOfAudioAnswer = CursorUtil.getColumnIndex(_cursor, "audio_answer");
          final int _cursorIndexOfImageAnswer = CursorUtil.getColumnIndex(_cursor, "image_answer");
          final int _cursorIndexOfImagesAnswer = CursorUtil.getColumnIndex(_cursor, "images_answer");
          final int _cursorIndexOfSketchAnswer = CursorUtil.getColumnIndex(_cursor, "sketch_answer");
          final int _cursorIndexOfLocationAnswer = CursorUtil.getColumnIndex(_cursor, "location_answer");
          final int _cursorIndexOfSectionInfoAnswer = CursorUtil.getColumnIndex(_cursor, "section_info_answer");
          final int _cursorIndexOfAudioFileName = CursorUtil.getColumnIndex(_cursor, "audio_file_name");
          final int _cursorIndexOfLikertChartAnswer = CursorUtil.getColumnIndex(_cursor, "likert_chart_answer");
          final int _cursorIndexOfQrAnswer = CursorUtil.getColumnIndex(_cursor, "qr_answer");
          final int _cursorIndexOfAdditionalAnswers = CursorUtil.getColumnIndex(_cursor, "additional_answers");
          final int _cursorIndexOfQuestionCompletionTime = CursorUtil.getColumnIndex(_cursor, "questionCompletionTime");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndex(_cursor, "flags");
          // Pre-sized to the row count. An empty result gives an empty list, never null, which
          // matters because an Rx stream may not emit null.
          final List<MySurveyAnswer> _result = new ArrayList<MySurveyAnswer>(_cursor.getCount());
          // Each row is rebuilt column by column. SQL NULL becomes Java null for plain fields, and
          // each serialised column goes through the Converters read method paired with the one
          // used on write.
          while (_cursor.moveToNext()) {
            final MySurveyAnswer _item;
            final String _tmpMySurveySubmissionId;
            if (_cursor.isNull(_cursorIndexOfMySurveySubmissionId)) {
              _tmpMySurveySubmissionId = null;
            } else {
              _tmpMySurveySubmissionId = _cursor.getString(_cursorIndexOfMySurveySubmissionId);
            }
            final String _tmpQuestion_id;
            if (_cursor.isNull(_cursorIndexOfQuestionId)) {
              _tmpQuestion_id = null;
            } else {
              _tmpQuestion_id = _cursor.getString(_cursorIndexOfQuestionId);
            }
            final String _tmpRepeatable_id;
            if (_cursor.isNull(_cursorIndexOfRepeatableId)) {
              _tmpRepeatable_id = null;
            } else {
              _tmpRepeatable_id = _cursor.getString(_cursorIndexOfRepeatableId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCheckboxAnswers)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCheckboxAnswers);
            }
            // arrstringToString is the read-side partner of stringToarrString, used for slot 4 on
            // insert. It receives null when the column is NULL.
            final ArrayList<String> _tmpCheckbox_answers = __converters.arrstringToString(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMultipleAnswers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMultipleAnswers);
            }
            final ArrayList<MySurveyAnswer.AnswerMultiple> _tmpMultiple_answers = __converters.stringToMultipleAnswer(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMultipleRadiosAnswer)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMultipleRadiosAnswer);
            }
            final ArrayList<MySurveyAnswer.AnswerRadioButton> _tmpMultiple_radios_answer = __converters.stringToMultipleRadio(_tmp_2);
            final String _tmpText_answer;
            if (_cursor.isNull(_cursorIndexOfTextAnswer)) {
              _tmpText_answer = null;
            } else {
              _tmpText_answer = _cursor.getString(_cursorIndexOfTextAnswer);
            }
            // number_answer is read back as a Long with getLong, matching the bindLong used on
            // insert.
            final Long _tmpNumber_answer;
            if (_cursor.isNull(_cursorIndexOfNumberAnswer)) {
              _tmpNumber_answer = null;
            } else {
              _tmpNumber_answer = _cursor.getLong(_cursorIndexOfNumberAnswer);
            }
            final String _tmpRadio_answer;
            if (_cursor.isNull(_cursorIndexOfRadioAnswer)) {
              _tmpRadio_answer = null;
            } else {
              _tmpRadio_answer = _cursor.getString(_cursorIndexOfRadioAnswer);
            }
            final String _tmpTime_answer;
            if (_cursor.isNull(_cursorIndexOfTimeAnswer)) {
              _tmpTime_answer = null;
            } else {
              _tmpTime_answer = _cursor.getString(_cursorIndexOfTimeAnswer);
            }
            final String _tmpDate_answer;
            if (_cursor.isNull(_cursorIndexOfDateAnswer)) {
              _tmpDate_answer = null;
            } else {
              _tmpDate_answer = _cursor.getString(_cursorIndexOfDateAnswer);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfComplexRadioAnswer)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfComplexRadioAnswer);
            }
            final MySurveyAnswer.ComplexRadioAnswer _tmpComplex_radio_answer = __converters.stringToComplexRadio(_tmp_3);
            final String _tmpSet_id;
            if (_cursor.isNull(_cursorIndexOfSetId)) {
              _tmpSet_id = null;
            } else {
              _tmpSet_id = _cursor.getString(_cursorIndexOfSetId);
            }
            // sequence_number is read with getInt into an Integer, keeping NULL as null.
            final Integer _tmpSequence_number;
            if (_cursor.isNull(_cursorIndexOfSequenceNumber)) {
              _tmpSequence_number = null;
            } else {
              _tmpSequence_number = _cursor.getInt(_cursorIndexOfSequenceNumber);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfVideoAnswer)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVideoAnswer);
            }
            final MySurveyAnswer.AnswerVideo _tmpVideo_answer = __converters.stringToAnswerVideo(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAudioAnswer)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAudioAnswer);
            }
            final MySurveyAnswer.AnswerAudio _tmpAudio_answer = __converters.stringToAnswerAudio(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfImageAnswer)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfImageAnswer);
            }
            final MySurveyAnswer.AnswerImage _tmpImage_answer = __converters.stringToAnswerImage(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfImagesAnswer)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfImagesAnswer);
            }
            final ArrayList<MySurveyAnswer.AnswerImage> _tmpImages_answer = __converters.stringToImageAnswers(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSketchAnswer)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSketchAnswer);
            }
            final MySurveyAnswer.AnswerSketch _tmpSketch_answer = __converters.stringToAnswerSketch(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLocationAnswer)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLocationAnswer);
            }
            // location_answer is read back with stringToAnswerLocation into an AnswerLocation.
            final MySurveyAnswer.AnswerLocation _tmpLocation_answer = __converters.stringToAnswerLocation(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSectionInfoAnswer)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfSectionInfoAnswer);
            }
            final MySurveyAnswer.AnswerInfo _tmpSection_info_answer = __converters.stringToAnswerInfo(_tmp_10);
            final String _tmpAudio_file_name;
            if (_cursor.isNull(_cursorIndexOfAudioFileName)) {
              _tmpAudio_file_name = null;
            } else {
              _tmpAudio_file_name = _cursor.getString(_cursorIndexOfAudioFileName);
            }
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLikertChartAnswer)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLikertChartAnswer);
            }
            final ArrayList<MySurveyAnswer.AnswerLikertChart> _tmpLikert_chart_answer = __converters.stringToAnswerLikertChart(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfQrAnswer)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfQrAnswer);
            }
            final MySurveyAnswer.QRAnswer _tmpQr_answer = __converters.stringToqrobj(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfAdditionalAnswers)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfAdditionalAnswers);
            }
            final ArrayList<MySurveyAnswer.AdditionalAnswers> _tmpAdditional_answers = __converters.stringToAdditional(_tmp_13);
            // questionCompletionTime is read with getInt into an Integer, keeping NULL as null.
            final Integer _tmpQuestionCompletionTime;
            if (_cursor.isNull(_cursorIndexOfQuestionCompletionTime)) {
              _tmpQuestionCompletionTime = null;
            } else {
              _tmpQuestionCompletionTime = _cursor.getInt(_cursorIndexOfQuestionCompletionTime);
            }
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfFlags)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfFlags);
            }
            final List<ViolationFlag> _tmpFlags = __converters.stringToViolationFlag(_tmp_14);
            // Constructor arguments follow the table's column order exactly. Adding or moving a
            // column means changing this call, the column lookups above, the insert SQL and its
            // binder, and the matching code in the Single path.
            _item = new MySurveyAnswer(_tmpMySurveySubmissionId,_tmpQuestion_id,_tmpRepeatable_id,_tmpCheckbox_answers,_tmpMultiple_answers,_tmpMultiple_radios_answer,_tmpText_answer,_tmpNumber_answer,_tmpRadio_answer,_tmpTime_answer,_tmpDate_answer,_tmpComplex_radio_answer,_tmpSet_id,_tmpSequence_number,_tmpVideo_answer,_tmpAudio_answer,_tmpImage_answer,_tmpImages_answer,_tmpSketch_answer,_tmpLocation_answer,_tmpSection_info_answer,_tmpAudio_file_name,_tmpLikert_chart_answer,_tmpQr_answer,_tmpAdditional_answers,_tmpQuestionCompletionTime,_tmpFlags);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when this callable is garbage collected. That can only happen
      // once the Flowable no longer references it, so the bound statement stays valid for every
      // re-query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs a query built by the caller and returns the first column of the first row as an int, or 0
   * when there are no rows. For example, a COUNT(*) that matches three rows gives 3. Any further
   * rows or columns are ignored.
   */
  @Override
  public int simpleRawQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // moveToFirst returns false only for an empty result, which is the only path to the 0
      // default.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * One-shot form of getMySurveyAnswers: the callable runs once per subscription and the Single
   * emits that list. Later changes to the table are not tracked.
   */
  @Override
  public Single<List<MySurveyAnswer>> getMySurveyAnswersSingle(final String surveySubmissionId) {
    final String _sql = "SELECT * from my_survey_answer WHERE mySurveySubmissionId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (surveySubmissionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveySubmissionId);
    }
    // createSingle defers the read until subscription. Binding happens now, but the query runs on
    // whatever scheduler the subscriber uses.
    return RxRoom.createSingle(new Callable<List<MySurveyAnswer>>() {
      @Override
      @NonNull
      public List<MySurveyAnswer> call() throws Exception {
        // Same cursor handling as the Flowable path: no copy, no cancellation signal, and the
        // cursor is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMySurveySubmissionId = CursorUtil.getColumnIndex(_cursor, "mySurveySubmissionId");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndex(_cursor, "question_id");
          final int _cursorIndexOfRepeatableId = CursorUtil.getColumnIndex(_cursor, "repeatable_id");
          final int _cursorIndexOfCheckboxAnswers = CursorUtil.getColumnIndex(_cursor, "checkbox_answers");
          final int _cursorIndexOfMultipleAnswers = CursorUtil.getColumnIndex(_cursor, "multiple_answers");
          final int _cursorIndexOfMultipleRadiosAnswer = CursorUtil.getColumnIndex(_cursor, "multiple_radios_answer");
          final int _cursorIndexOfTextAnswer = CursorUtil.getColumnIndex(_cursor, "text_answer");
          final int _cursorIndexOfNumberAnswer = CursorUtil.getColumnIndex(_cursor, "number_answer");
          final int _cursorIndexOfRadioAnswer = CursorUtil.getColumnIndex(_cursor, "radio_answer");
          final int _cursorIndexOfTimeAnswer = CursorUtil.getColumnIndex(_cursor, "time_answer");
          final int _cursorIndexOfDateAnswer = CursorUtil.getColumnIndex(_cursor, "date_answer");
          final int _cursorIndexOfComplexRadioAnswer = CursorUtil.getColumnIndex(_cursor, "complex_radio_answer");
          final int _cursorIndexOfSetId = CursorUtil.getColumnIndex(_cursor, "set_id");
          final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndex(_cursor, "sequence_number");
          final int _cursorIndexOfVideoAnswer = CursorUtil.getColumnIndex(_cursor, "video_answer");
          final int _cursorIndexOfAudioAnswer = CursorUtil.getColumnIndex(_cursor, "audio_answer");
          final int _cursorIndexOfImageAnswer = CursorUtil.getColumnIndex(_cursor, "image_answer");
          final int _cursorIndexOfImagesAnswer = CursorUtil.getColumnIndex(_cursor, "images_answer");
          final int _cursorIndexOfSketchAnswer = CursorUtil.getColumnIndex(_cursor, "sketch_answer");
          final int _cursorIndexOfLocationAnswer = CursorUtil.getColumnIndex(_cursor, "location_answer");
          final int _cursorIndexOfSectionInfoAnswer = CursorUtil.getColumnIndex(_cursor, "section_info_answer");
          final int _cursorIndexOfAudioFileName = CursorUtil.getColumnIndex(_cursor, "audio_file_name");
          final int _cursorIndexOfLikertChartAnswer = CursorUtil.getColumnIndex(_cursor, "likert_chart_answer");
          final int _cursorIndexOfQrAnswer = CursorUtil.getColumnIndex(_cursor, "qr_answer");
          final int _cursorIndexOfAdditionalAnswers = CursorUtil.getColumnIndex(_cursor, "additional_answers");
          final int _cursorIndexOfQuestionCompletionTime = CursorUtil.getColumnIndex(_cursor, "questionCompletionTime");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndex(_cursor, "flags");
          // The row mapping below duplicates the Flowable path line for line. Both copies must
          // change together when the table's columns change.
          final List<MySurveyAnswer> _result = new ArrayList<MySurveyAnswer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MySurveyAnswer _item;
            final String _tmpMySurveySubmissionId;
            if (_cursor.isNull(_cursorIndexOfMySurveySubmissionId)) {
              _tmpMySurveySubmissionId = null;
            } else {
              _tmpMySurveySubmissionId = _cursor.getString(_cursorIndexOfMySurveySubmissionId);
            }
            final String _tmpQuestion_id;
            if (_cursor.isNull(_cursorIndexOfQuestionId)) {
              _tmpQuestion_id = null;
            } else {
              _tmpQuestion_id = _cursor.getString(_cursorIndexOfQuestionId);
            }
            final String _tmpRepeatable_id;
            if (_cursor.isNull(_cursorIndexOfRepeatableId)) {
              _tmpRepeatable_id = null;
            } else {
              _tmpRepeatable_id = _cursor.getString(_cursorIndexOfRepeatableId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCheckboxAnswers)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCheckboxAnswers);
            }
            // Each nested column again goes through the read-side converter paired with its
            // writer, receiving null for a NULL column.
            final ArrayList<String> _tmpCheckbox_answers = __converters.arrstringToString(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMultipleAnswers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMultipleAnswers);
            }
            final ArrayList<MySurveyAnswer.AnswerMultiple> _tmpMultiple_answers = __converters.stringToMultipleAnswer(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMultipleRadiosAnswer)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMultipleRadiosAnswer);
            }
            final ArrayList<MySurveyAnswer.AnswerRadioButton> _tmpMultiple_radios_answer = __converters.stringToMultipleRadio(_tmp_2);
            final String _tmpText_answer;
            if (_cursor.isNull(_cursorIndexOfTextAnswer)) {
              _tmpText_answer = null;
            } else {
              _tmpText_answer = _cursor.getString(_cursorIndexOfTextAnswer);
            }
            final Long _tmpNumber_answer;
            if (_cursor.isNull(_cursorIndexOfNumberAnswer)) {
              _tmpNumber_answer = null;
            } else {
              // number_answer is again read as a Long and sequence_number and
              // questionCompletionTime as Integers, matching the integer binds on insert.
              _tmpNumber_answer = _cursor.getLong(_cursorIndexOfNumberAnswer);
            }
            final String _tmpRadio_answer;
            if (_cursor.isNull(_cursorIndexOfRadioAnswer)) {
              _tmpRadio_answer = null;
            } else {
              _tmpRadio_answer = _cursor.getString(_cursorIndexOfRadioAnswer);
            }
            final String _tmpTime_answer;
            if (_cursor.isNull(_cursorIndexOfTimeAnswer)) {
              _tmpTime_answer = null;
            } else {
              _tmpTime_answer = _cursor.getString(_cursorIndexOfTimeAnswer);
            }
            final String _tmpDate_answer;
            if (_cursor.isNull(_cursorIndexOfDateAnswer)) {
              _tmpDate_answer = null;
            } else {
              _tmpDate_answer = _cursor.getString(_cursorIndexOfDateAnswer);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfComplexRadioAnswer)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfComplexRadioAnswer);
            }
            final MySurveyAnswer.ComplexRadioAnswer _tmpComplex_radio_answer = __converters.stringToComplexRadio(_tmp_3);
            final String _tmpSet_id;
            if (_cursor.isNull(_cursorIndexOfSetId)) {
              _tmpSet_id = null;
            } else {
              _tmpSet_id = _cursor.getString(_cursorIndexOfSetId);
            }
            final Integer _tmpSequence_number;
            if (_cursor.isNull(_cursorIndexOfSequenceNumber)) {
              _tmpSequence_number = null;
            } else {
              _tmpSequence_number = _cursor.getInt(_cursorIndexOfSequenceNumber);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfVideoAnswer)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVideoAnswer);
            }
            final MySurveyAnswer.AnswerVideo _tmpVideo_answer = __converters.stringToAnswerVideo(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAudioAnswer)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAudioAnswer);
            }
            final MySurveyAnswer.AnswerAudio _tmpAudio_answer = __converters.stringToAnswerAudio(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfImageAnswer)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfImageAnswer);
            }
            final MySurveyAnswer.AnswerImage _tmpImage_answer = __converters.stringToAnswerImage(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfImagesAnswer)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfImagesAnswer);
            }
            final ArrayList<MySurveyAnswer.AnswerImage> _tmpImages_answer = __converters.stringToImageAnswers(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSketchAnswer)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSketchAnswer);
            }
            final MySurveyAnswer.AnswerSketch _tmpSketch_answer = __converters.stringToAnswerSketch(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLocationAnswer)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLocationAnswer);
            }
            final MySurveyAnswer.AnswerLocation _tmpLocation_answer = __converters.stringToAnswerLocation(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSectionInfoAnswer)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfSectionInfoAnswer);
            }
            final MySurveyAnswer.AnswerInfo _tmpSection_info_answer = __converters.stringToAnswerInfo(_tmp_10);
            final String _tmpAudio_file_name;
            if (_cursor.isNull(_cursorIndexOfAudioFileName)) {
              _tmpAudio_file_name = null;
            } else {
              _tmpAudio_file_name = _cursor.getString(_cursorIndexOfAudioFileName);
            }
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLikertChartAnswer)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLikertChartAnswer);
            }
            final ArrayList<MySurveyAnswer.AnswerLikertChart> _tmpLikert_chart_answer = __converters.stringToAnswerLikertChart(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfQrAnswer)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfQrAnswer);
            }
            final MySurveyAnswer.QRAnswer _tmpQr_answer = __converters.stringToqrobj(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfAdditionalAnswers)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfAdditionalAnswers);
            }
            final ArrayList<MySurveyAnswer.AdditionalAnswers> _tmpAdditional_answers = __converters.stringToAdditional(_tmp_13);
            final Integer _tmpQuestionCompletionTime;
            if (_cursor.isNull(_cursorIndexOfQuestionCompletionTime)) {
              _tmpQuestionCompletionTime = null;
            } else {
              _tmpQuestionCompletionTime = _cursor.getInt(_cursorIndexOfQuestionCompletionTime);
            }
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfFlags)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfFlags);
            }
            final List<ViolationFlag> _tmpFlags = __converters.stringToViolationFlag(_tmp_14);
            // Arguments are passed in table column order, as in the Flowable path.
            _item = new MySurveyAnswer(_tmpMySurveySubmissionId,_tmpQuestion_id,_tmpRepeatable_id,_tmpCheckbox_answers,_tmpMultiple_answers,_tmpMultiple_radios_answer,_tmpText_answer,_tmpNumber_answer,_tmpRadio_answer,_tmpTime_answer,_tmpDate_answer,_tmpComplex_radio_answer,_tmpSet_id,_tmpSequence_number,_tmpVideo_answer,_tmpAudio_answer,_tmpImage_answer,_tmpImages_answer,_tmpSketch_answer,_tmpLocation_answer,_tmpSection_info_answer,_tmpAudio_file_name,_tmpLikert_chart_answer,_tmpQr_answer,_tmpAdditional_answers,_tmpQuestionCompletionTime,_tmpFlags);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once this callable is collected. Each subscription to the Single
      // reuses the same bound query until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports no converter classes for the database to supply. The Converters used here come from
   * this DAO's own field initialiser.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
