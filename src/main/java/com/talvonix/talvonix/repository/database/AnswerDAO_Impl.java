/*
 * Converts Answer objects to rows of the Answer table in a RoomDatabase and back again. Writes go
 * through one INSERT OR REPLACE adapter, three reusable DELETE statements, and two DELETE
 * statements built on each call for a variable-length q_id list; every write method opens its own
 * transaction. Five read methods share the same column-to-constructor mapping: one returns a
 * Flowable that re-queries when the table changes, two return Singles, and two return plain lists
 * on the calling thread. Fields holding options, radio ranges and date ranges are stored as text
 * through one shared Converters instance.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.Answer;
import com.talvonix.talvonix.repository.data.AnswerOptions;
import com.talvonix.talvonix.repository.data.DateRanges;
import com.talvonix.talvonix.repository.data.RadioRange;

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
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * DAO for {@link Answer}s related operations.
 */
public final class AnswerDAO_Impl implements AnswerDAO {
  /**
   * Database against which every statement here is compiled and whose transactions wrap each
   * write. getAllAnswers also registers an observer on it, which is how the Flowable learns that
   * the Answer table has changed.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement used by insert and insertAll. The adapter acquires one
   * compiled statement, calls bind for each Answer, executes it and releases it, so the SQL text
   * is compiled once and not once per row.
   */
  public final EntityInsertionAdapter<Answer> __insertionAdapterOfAnswer;

  /**
   * One Converters object serves both directions: the bind step turns options, radioRange and
   * dateRanges into strings, and every reader turns those strings back through the matching
   * stringTo methods. Stored text can only be read correctly if both halves of each converter pair
   * agree on the format.
   */
  public final Converters __converters = new Converters();

  /**
   * DELETE with no arguments that empties the Answer table. As a SharedSQLiteStatement it is
   * acquired before each use and released afterwards, so the compiled statement can be reused by
   * the next call instead of being rebuilt.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllAnswers;

  /**
   * DELETE keyed on _id with a single placeholder, bound freshly on every call to
   * deleteAnswersByID.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAnswersByID;

  /**
   * DELETE keyed on q_id with a single placeholder. It removes every row whose q_id equals the
   * bound value, so one call can remove more than one answer.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAnswerByQuestionId;

  /**
   * Only stores the database and creates the statement wrappers. The SQL returned by each
   * createQuery is compiled when a statement is first acquired, not here, so building this object
   * does not touch the database.
   */
  public AnswerDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose two overrides supply the SQL text and the per-object binding. The
    // parent class runs the loop, the execution and the statement reuse.
    this.__insertionAdapterOfAnswer = new EntityInsertionAdapter<Answer>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholders form a positional contract with bind: placeholder n
        // receives the value for the n-th column listed here. For example, position 13 is q_id and
        // position 40 is isCurrency. A new column must be added here and in bind at the same
        // position, or values land in the wrong columns. OR REPLACE means that an insert which
        // conflicts with a uniqueness constraint deletes the existing row and stores the new one,
        // so re-inserting a changed Answer overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `Answer` (`_id`,`number`,`text`,`validation`,`isCompulsory`,`minValue`,`maxValue`,`limitedOn`,`helperText`,`softHelperText`,`softMinValue`,`softMaxValue`,`q_id`,`options`,`displayType`,`isDisable`,`summationOnQuestion`,`summationAction`,`summationValueOnQuestion`,`summationValueDefault`,`characterCountLowerLimit`,`characterCountUpperLimit`,`isExclusive`,`isInclusive`,`isDeleted`,`allowAddingNewCheckboxes`,`checkboxesMaxLimit`,`repeatableId`,`autofill`,`isOtherRadio`,`isOtherLikert`,`errorMessage`,`limitedAction`,`limitedError`,`radioRange`,`comparisonOn`,`label`,`dateRangeNumber`,`dateRanges`,`isCurrency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 40 placeholders from one Answer in column order. Nullable strings bind as TEXT
      // or NULL. Primitive ints bind as INTEGER and are always present. Booleans bind as 1 or 0
      // because SQLite has no boolean type. Object fields are first turned into a string by the
      // converters and bound as NULL when the converter yields null.
      @Override
      public void bind(SupportSQLiteStatement stmt, Answer value) {
        // The null test comes before bindString because SQLite's Android binding rejects a null
        // string argument in that call. Every nullable text column below repeats the same two-way
        // choice.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        // number is a primitive int, so it is always bound and can never be stored as NULL from
        // this path.
        stmt.bindLong(2, value.getNumber());
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getValidation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValidation());
        }
        final int _tmp;
        // true becomes 1 and false becomes 0. The readers invert this with "!= 0", so a stored 1
        // reads back as true and a stored 0 as false.
        _tmp = value.isCompulsory() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getMinValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMinValue());
        }
        if (value.getMaxValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMaxValue());
        }
        if (value.getLimitedOn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLimitedOn());
        }
        if (value.getHelperText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHelperText());
        }
        if (value.getSoftHelperText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSoftHelperText());
        }
        if (value.getSoftMinValue() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSoftMinValue());
        }
        if (value.getSoftMaxValue() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSoftMaxValue());
        }
        // q_id is the column that the per-question reads and deletes filter on. An Answer saved
        // with a null q_id is stored with NULL there and so matches none of those q_id = ? or
        // IN(...) filters.
        if (value.getQ_id() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQ_id());
        }
        final String _tmp_1;
        // The whole options list collapses into one string held in a single column. Nothing here
        // inspects the list, so its size or contents have no effect on the SQL.
        _tmp_1 = __converters.answerOptionsToString(value.getOptions());
        // The converter's result decides between NULL and TEXT. The list field itself is not
        // tested, so a null list becomes NULL only if the converter returns null for it.
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        if (value.getDisplayType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDisplayType());
        }
        final int _tmp_2;
        // isDisable uses the same 1/0 mapping as isCompulsory, at position 16.
        _tmp_2 = value.isDisable() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        if (value.getSummationOnQuestion() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSummationOnQuestion());
        }
        if (value.getSummationAction() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSummationAction());
        }
        if (value.getSummationValueOnQuestion() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSummationValueOnQuestion());
        }
        final int _tmp_3;
        // summationValueDefault comes from a getter returning a boolean and is stored as 1 or 0 at
        // position 20.
        _tmp_3 = value.getSummationValueDefault() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        // Both character-count limits bind as given. Nothing here checks that the lower limit is
        // at most the upper one, so any pair of ints is stored unchanged.
        stmt.bindLong(21, value.getCharacterCountLowerLimit());
        stmt.bindLong(22, value.getCharacterCountUpperLimit());
        final int _tmp_4;
        _tmp_4 = value.isExclusive() ? 1 : 0;
        stmt.bindLong(23, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isInclusive() ? 1 : 0;
        stmt.bindLong(24, _tmp_5);
        final int _tmp_6;
        // isDeleted is stored like any other flag. The delete methods in this class remove rows
        // outright and do not set or read this column.
        _tmp_6 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(25, _tmp_6);
        final int _tmp_7;
        // allowAddingNewCheckboxes at position 26 and checkboxesMaxLimit at position 27 sit next
        // to each other. Each is bound on its own with no check between them.
        _tmp_7 = value.getAllowAddingNewCheckboxes() ? 1 : 0;
        stmt.bindLong(26, _tmp_7);
        stmt.bindLong(27, value.getCheckboxesMaxLimit());
        // repeatableId is nullable text, bound like the other optional strings.
        if (value.getRepeatableId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRepeatableId());
        }
        final int _tmp_8;
        // autofill, isOtherRadio and isOtherLikert follow as three consecutive 1/0 flags at
        // positions 29, 30 and 31.
        _tmp_8 = value.getAutofill() ? 1 : 0;
        stmt.bindLong(29, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isOtherRadio() ? 1 : 0;
        stmt.bindLong(30, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isOtherLikert() ? 1 : 0;
        stmt.bindLong(31, _tmp_10);
        if (value.getErrorMessage() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getErrorMessage());
        }
        if (value.getLimitedAction() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getLimitedAction());
        }
        if (value.getLimitedError() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getLimitedError());
        }
        final String _tmp_11;
        // radioRange goes through its own converter. A null result is stored as NULL, and on read
        // stringToRadioRange receives that null back.
        _tmp_11 = __converters.radioRangeToString(value.getRadioRange());
        if (_tmp_11 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_11);
        }
        if (value.getComparisonOn() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getComparisonOn());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getLabel());
        }
        // dateRangeNumber is a primitive int bound directly, while the dateRanges object that
        // follows it needs a converter.
        stmt.bindLong(38, value.getDateRangeNumber());
        final String _tmp_12;
        // dateRanges is turned into a single string. A null from the converter becomes SQL NULL at
        // position 39.
        _tmp_12 = __converters.dateRangeToString(value.getDateRanges());
        if (_tmp_12 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_12);
        }
        final int _tmp_13;
        // isCurrency fills the 40th and final placeholder, which matches the last column in the
        // INSERT list.
        _tmp_13 = value.isCurrency() ? 1 : 0;
        stmt.bindLong(40, _tmp_13);
      }
    };
    // Statement behind deleteAllAnswers. It takes no arguments, so it is executed as it stands
    // after being acquired.
    this.__preparedStmtOfDeleteAllAnswers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Answer ";
        return _query;
      }
    };
    // Statement behind deleteAnswersByID. Its single placeholder is bound with the id before each
    // execution.
    this.__preparedStmtOfDeleteAnswersByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Answer where _id = ?";
        return _query;
      }
    };
    // Statement behind deleteAnswerByQuestionId. Its single placeholder is bound with the question
    // id before each execution.
    this.__preparedStmtOfDeleteAnswerByQuestionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Answer where q_id = ?";
        return _query;
      }
    };
  }

  /**
   * Stores one answer inside its own transaction. If the adapter throws, setTransactionSuccessful
   * is never reached, so endTransaction rolls back. When called inside an already open
   * transaction, for example from updateAnswers, it nests inside that transaction and commits only
   * with it.
   */
  @Override
  public void insert(final Answer answer) {
    // Guards against running this blocking write from inside a transaction opened by a suspending
    // call, where it would not join that transaction correctly.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds this answer, executes the insert and
      // releases the statement. The returned row id is not used.
      __insertionAdapterOfAnswer.insert(answer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores every answer in the list under one transaction, so a failure on any element rolls back
   * the ones already inserted in this call. An empty list opens and commits a transaction that
   * writes nothing. Two answers that conflict on a uniqueness constraint leave the later one in
   * the table because of OR REPLACE.
   */
  @Override
  public void insertAll(final List<Answer> answers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter rebinds and re-executes the same compiled statement for each element in list
      // order.
      __insertionAdapterOfAnswer.insert(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row from the Answer table in one statement and one transaction. An empty table
   * is not an error; the delete simply affects zero rows.
   */
  @Override
  public void deleteAllAnswers() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released in the finally after it ends, so the
    // statement is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAnswers.acquire();
    __db.beginTransaction();
    try {
      // The number of rows deleted is returned by this call but ignored, so callers cannot tell
      // whether anything was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAnswers.release(_stmt);
    }
  }

  /**
   * Deletes the row whose _id equals the argument. A null argument binds NULL, and because _id =
   * NULL is never true in SQL, nothing is deleted in that case.
   */
  @Override
  public void deleteAnswersByID(final String _idd) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnswersByID.acquire();
    // Bind positions in SQLite start at 1, matching the single placeholder in the shared
    // statement.
    int _argIndex = 1;
    if (_idd == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _idd);
    }
    // Binding happens before the transaction starts. Only the execution sits inside it, and that
    // is the only step that changes data.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAnswersByID.release(_stmt);
    }
  }

  /**
   * Deletes every answer whose q_id equals the argument, which may be several rows. A null
   * argument matches no row, for the same reason as in deleteAnswersByID.
   */
  @Override
  public void deleteAnswerByQuestionId(final String question_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnswerByQuestionId.acquire();
    int _argIndex = 1;
    if (question_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, question_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAnswerByQuestionId.release(_stmt);
    }
  }

  /**
   * The number of placeholders depends on the list size, so the SQL text can differ between calls
   * and is compiled for each call instead of using a shared statement. For ["a","b","c"] the text
   * becomes DELETE FROM Answer WHERE q_id IN(?,?,?) and the three values bind at positions 1, 2
   * and 3. An empty list produces IN(), which SQLite evaluates as false, so nothing is deleted. A
   * null list fails on size().
   */
  @Override
  public void deleteAnswersByQuestionIds(final List<String> question_ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Answer WHERE q_id IN(");
    final int _inputSize = question_ids.size();
    // appendPlaceholders writes as many comma-separated question marks as there are items, so the
    // bind loop below must visit the list in the same order and the same number of times.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiling happens before the transaction opens. A SQL error from an over-long placeholder
    // list would therefore surface here, with no transaction open.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null element binds NULL at its position. That position can never match, because q_id
    // IN(NULL) is not true for any row.
    for (String _item : question_ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The single DELETE covering every listed question runs in one transaction, so all the
    // matching rows go at once or none do.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Builds and runs exactly the same IN-list DELETE as deleteAnswersByQuestionIds, so the two
   * methods have the same effect on the table for the same input, including the empty-list and
   * null-element cases.
   */
  @Override
  public void deleteAllAnswersByQuestionIds(final List<String> question_ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Answer WHERE q_id IN(");
    final int _inputSize = question_ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : question_ids) {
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

  /**
   * Nothing touches the database at call time. The query runs when the Flowable is subscribed, and
   * again each time Room reports a write to the Answer table. So every insert or delete made
   * through the methods above leads to a fresh full list being emitted to current subscribers.
   */
  @Override
  public Flowable<List<Answer>> getAllAnswers() {
    final String _sql = "SELECT * FROM Answer ";
    // Takes a query object from Room's pool with zero bound arguments. It is kept alive with the
    // callable below rather than released after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable holds the whole read. Each time it runs, it opens a new cursor over the same
    // bound query and returns a newly built list.
    final Callable<List<Answer>> _callable = new Callable<List<Answer>>() {
      @Override
      public List<Answer> call() throws Exception {
        // The false argument means the cursor is used directly rather than first copied, and no
        // cancellation signal is passed, so a running query cannot be cancelled from here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, before the row loop, so each row only
          // does indexed reads. If any named column is missing from the result, the lookup throws,
          // and the read fails instead of building Answers with shifted fields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "validation");
          final int _cursorIndexOfIsCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompulsory");
          final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfLimitedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedOn");
          final int _cursorIndexOfHelperText = CursorUtil.getColumnIndexOrThrow(_cursor, "helperText");
          final int _cursorIndexOfSoftHelperText = CursorUtil.getColumnIndexOrThrow(_cursor, "softHelperText");
          final int _cursorIndexOfSoftMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "softMinValue");
          final int _cursorIndexOfSoftMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "softMaxValue");
          final int _cursorIndexOfQId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_id");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisable");
          final int _cursorIndexOfSummationOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "summationOnQuestion");
          final int _cursorIndexOfSummationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "summationAction");
          final int _cursorIndexOfSummationValueOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "summationValueOnQuestion");
          final int _cursorIndexOfSummationValueDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "summationValueDefault");
          final int _cursorIndexOfCharacterCountLowerLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "characterCountLowerLimit");
          final int _cursorIndexOfCharacterCountUpperLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "characterCountUpperLimit");
          final int _cursorIndexOfIsExclusive = CursorUtil.getColumnIndexOrThrow(_cursor, "isExclusive");
          final int _cursorIndexOfIsInclusive = CursorUtil.getColumnIndexOrThrow(_cursor, "isInclusive");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfAllowAddingNewCheckboxes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddingNewCheckboxes");
          final int _cursorIndexOfCheckboxesMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxesMaxLimit");
          final int _cursorIndexOfRepeatableId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatableId");
          final int _cursorIndexOfAutofill = CursorUtil.getColumnIndexOrThrow(_cursor, "autofill");
          final int _cursorIndexOfIsOtherRadio = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtherRadio");
          final int _cursorIndexOfIsOtherLikert = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtherLikert");
          final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
          final int _cursorIndexOfLimitedAction = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedAction");
          final int _cursorIndexOfLimitedError = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedError");
          final int _cursorIndexOfRadioRange = CursorUtil.getColumnIndexOrThrow(_cursor, "radioRange");
          final int _cursorIndexOfComparisonOn = CursorUtil.getColumnIndexOrThrow(_cursor, "comparisonOn");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfDateRangeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRangeNumber");
          final int _cursorIndexOfDateRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRanges");
          final int _cursorIndexOfIsCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrency");
          // The list is presized to the cursor's row count. For zero rows the result is an empty
          // list, never null.
          final List<Answer> _result = new ArrayList<Answer>(_cursor.getCount());
          // moveToNext starts before the first row and returns false after the last, so each row
          // is visited exactly once in the order the query returns them.
          while(_cursor.moveToNext()) {
            final Answer _item;
            final String _tmp_id;
            // A SQL NULL becomes a Java null rather than an empty string. The same
            // isNull-then-getString pattern repeats for every nullable text column.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNumber;
            // number is read with getInt and has no null check, because the Answer constructor
            // takes a primitive int here.
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpValidation;
            if (_cursor.isNull(_cursorIndexOfValidation)) {
              _tmpValidation = null;
            } else {
              _tmpValidation = _cursor.getString(_cursorIndexOfValidation);
            }
            final boolean _tmpIsCompulsory;
            final int _tmp;
            // Any non-zero integer reads as true. A stored 1 gives true, 0 gives false, and a
            // value such as 2 written by other code would also give true.
            _tmp = _cursor.getInt(_cursorIndexOfIsCompulsory);
            _tmpIsCompulsory = _tmp != 0;
            final String _tmpMinValue;
            if (_cursor.isNull(_cursorIndexOfMinValue)) {
              _tmpMinValue = null;
            } else {
              _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
            }
            final String _tmpMaxValue;
            if (_cursor.isNull(_cursorIndexOfMaxValue)) {
              _tmpMaxValue = null;
            } else {
              _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
            }
            final String _tmpLimitedOn;
            if (_cursor.isNull(_cursorIndexOfLimitedOn)) {
              _tmpLimitedOn = null;
            } else {
              _tmpLimitedOn = _cursor.getString(_cursorIndexOfLimitedOn);
            }
            final String _tmpHelperText;
            if (_cursor.isNull(_cursorIndexOfHelperText)) {
              _tmpHelperText = null;
            } else {
              _tmpHelperText = _cursor.getString(_cursorIndexOfHelperText);
            }
            final String _tmpSoftHelperText;
            if (_cursor.isNull(_cursorIndexOfSoftHelperText)) {
              _tmpSoftHelperText = null;
            } else {
              _tmpSoftHelperText = _cursor.getString(_cursorIndexOfSoftHelperText);
            }
            final String _tmpSoftMinValue;
            if (_cursor.isNull(_cursorIndexOfSoftMinValue)) {
              _tmpSoftMinValue = null;
            } else {
              _tmpSoftMinValue = _cursor.getString(_cursorIndexOfSoftMinValue);
            }
            final String _tmpSoftMaxValue;
            if (_cursor.isNull(_cursorIndexOfSoftMaxValue)) {
              _tmpSoftMaxValue = null;
            } else {
              _tmpSoftMaxValue = _cursor.getString(_cursorIndexOfSoftMaxValue);
            }
            final String _tmp_q_id;
            if (_cursor.isNull(_cursorIndexOfQId)) {
              _tmp_q_id = null;
            } else {
              _tmp_q_id = _cursor.getString(_cursorIndexOfQId);
            }
            // The raw options text is read first, with NULL kept as null, and only then handed to
            // the converter. The converter therefore decides what a NULL column becomes in the
            // Answer.
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOptions);
            }
            final List<AnswerOptions> _tmpOptions;
            // Parsing the options string happens once per row. If the converter throws on
            // malformed text, the exception leaves call() and the cursor is still closed in the
            // finally.
            _tmpOptions = __converters.stringToAnswerOptions(_tmp_1);
            final String _tmpDisplayType;
            if (_cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpDisplayType = null;
            } else {
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            }
            final boolean _tmpIsDisable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp_2 != 0;
            final String _tmpSummationOnQuestion;
            if (_cursor.isNull(_cursorIndexOfSummationOnQuestion)) {
              _tmpSummationOnQuestion = null;
            } else {
              _tmpSummationOnQuestion = _cursor.getString(_cursorIndexOfSummationOnQuestion);
            }
            final String _tmpSummationAction;
            if (_cursor.isNull(_cursorIndexOfSummationAction)) {
              _tmpSummationAction = null;
            } else {
              _tmpSummationAction = _cursor.getString(_cursorIndexOfSummationAction);
            }
            final String _tmpSummationValueOnQuestion;
            if (_cursor.isNull(_cursorIndexOfSummationValueOnQuestion)) {
              _tmpSummationValueOnQuestion = null;
            } else {
              _tmpSummationValueOnQuestion = _cursor.getString(_cursorIndexOfSummationValueOnQuestion);
            }
            final boolean _tmpSummationValueDefault;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSummationValueDefault);
            // summationValueDefault reads back with the same non-zero-means-true rule that bind
            // used to write 1 or 0.
            _tmpSummationValueDefault = _tmp_3 != 0;
            final int _tmpCharacterCountLowerLimit;
            // Both character-count limits are read as plain ints with no null check, mirroring the
            // primitive ints bound on write.
            _tmpCharacterCountLowerLimit = _cursor.getInt(_cursorIndexOfCharacterCountLowerLimit);
            final int _tmpCharacterCountUpperLimit;
            _tmpCharacterCountUpperLimit = _cursor.getInt(_cursorIndexOfCharacterCountUpperLimit);
            final boolean _tmpIsExclusive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsExclusive);
            _tmpIsExclusive = _tmp_4 != 0;
            final boolean _tmpIsInclusive;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsInclusive);
            _tmpIsInclusive = _tmp_5 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_6 != 0;
            final boolean _tmpAllowAddingNewCheckboxes;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAllowAddingNewCheckboxes);
            _tmpAllowAddingNewCheckboxes = _tmp_7 != 0;
            final int _tmpCheckboxesMaxLimit;
            _tmpCheckboxesMaxLimit = _cursor.getInt(_cursorIndexOfCheckboxesMaxLimit);
            final String _tmpRepeatableId;
            if (_cursor.isNull(_cursorIndexOfRepeatableId)) {
              _tmpRepeatableId = null;
            } else {
              _tmpRepeatableId = _cursor.getString(_cursorIndexOfRepeatableId);
            }
            final boolean _tmpAutofill;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutofill);
            _tmpAutofill = _tmp_8 != 0;
            final boolean _tmpIsOtherRadio;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsOtherRadio);
            _tmpIsOtherRadio = _tmp_9 != 0;
            final boolean _tmpIsOtherLikert;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOtherLikert);
            _tmpIsOtherLikert = _tmp_10 != 0;
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            final String _tmpLimitedAction;
            if (_cursor.isNull(_cursorIndexOfLimitedAction)) {
              _tmpLimitedAction = null;
            } else {
              _tmpLimitedAction = _cursor.getString(_cursorIndexOfLimitedAction);
            }
            final String _tmpLimitedError;
            if (_cursor.isNull(_cursorIndexOfLimitedError)) {
              _tmpLimitedError = null;
            } else {
              _tmpLimitedError = _cursor.getString(_cursorIndexOfLimitedError);
            }
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfRadioRange)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfRadioRange);
            }
            final ArrayList<RadioRange> _tmpRadioRange;
            // radioRange is rebuilt from its stored text by the matching converter. NULL text is
            // passed in as null, and the converter's result is stored in the Answer unchanged.
            _tmpRadioRange = __converters.stringToRadioRange(_tmp_11);
            final String _tmpComparisonOn;
            if (_cursor.isNull(_cursorIndexOfComparisonOn)) {
              _tmpComparisonOn = null;
            } else {
              _tmpComparisonOn = _cursor.getString(_cursorIndexOfComparisonOn);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final int _tmpDateRangeNumber;
            _tmpDateRangeNumber = _cursor.getInt(_cursorIndexOfDateRangeNumber);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfDateRanges)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfDateRanges);
            }
            final DateRanges _tmpDateRanges;
            // dateRanges is rebuilt from the 39th column's text. The int read just above,
            // dateRangeNumber, is taken as stored and is not compared with the parsed ranges.
            _tmpDateRanges = __converters.stringToDateRange(_tmp_12);
            final boolean _tmpIsCurrency;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsCurrency);
            _tmpIsCurrency = _tmp_13 != 0;
            // The arguments are positional and follow the same field order as the INSERT column
            // list. Swapping two adjacent String arguments would still compile but would put
            // values in the wrong fields, so this order must track the Answer constructor exactly.
            _item = new Answer(_tmp_id,_tmpNumber,_tmpText,_tmpValidation,_tmpIsCompulsory,_tmpMinValue,_tmpMaxValue,_tmpLimitedOn,_tmpHelperText,_tmpSoftHelperText,_tmpSoftMinValue,_tmpSoftMaxValue,_tmp_q_id,_tmpOptions,_tmpDisplayType,_tmpIsDisable,_tmpSummationOnQuestion,_tmpSummationAction,_tmpSummationValueOnQuestion,_tmpSummationValueDefault,_tmpCharacterCountLowerLimit,_tmpCharacterCountUpperLimit,_tmpIsExclusive,_tmpIsInclusive,_tmpIsDeleted,_tmpAllowAddingNewCheckboxes,_tmpCheckboxesMaxLimit,_tmpRepeatableId,_tmpAutofill,_tmpIsOtherRadio,_tmpIsOtherLikert,_tmpErrorMessage,_tmpLimitedAction,_tmpLimitedError,_tmpRadioRange,_tmpComparisonOn,_tmpLabel,_tmpDateRangeNumber,_tmpDateRanges,_tmpIsCurrency);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in the finally frees the cursor even when a column lookup or a converter
          // throws part-way through the rows.
          _cursor.close();
        }
      }

      // The pooled query is returned only when the callable is garbage-collected. The Flowable may
      // call call() many times, each time needing the same bound statement, so it cannot be
      // released after a single run.
      @Override
      public void finalize() {
        _statement.release();
      }
    };
    // The false argument means the query does not run inside a transaction. The table name array
    // is what Room watches, so writes to other tables do not trigger a re-query here.
    return RxRoom.createFlowable(__db, false, new String[]{"Answer"}, _callable);
  }

  /**
   * Binding happens at call time, before subscription, so the question id is fixed when the Single
   * is created. A null id binds NULL and yields an empty list, since q_id = NULL matches no row.
   */
  @Override
  public Single<List<Answer>> getAnswersOfQuestion(final String question_id) {
    final String _sql = "SELECT * FROM Answer WHERE q_id = ?";
    // Takes a pooled query with one argument slot for the q_id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (question_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, question_id);
    }
    final Callable<List<Answer>> _callable = new Callable<List<Answer>>() {
      @Override
      public List<Answer> call() throws Exception {
        // The query runs when the Single is subscribed, not when this method returns. Each new
        // subscription runs it again with the same bound id.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "validation");
          final int _cursorIndexOfIsCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompulsory");
          final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfLimitedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedOn");
          final int _cursorIndexOfHelperText = CursorUtil.getColumnIndexOrThrow(_cursor, "helperText");
          final int _cursorIndexOfSoftHelperText = CursorUtil.getColumnIndexOrThrow(_cursor, "softHelperText");
          final int _cursorIndexOfSoftMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "softMinValue");
          final int _cursorIndexOfSoftMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "softMaxValue");
          final int _cursorIndexOfQId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_id");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisable");
          final int _cursorIndexOfSummationOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "summationOnQuestion");
          final int _cursorIndexOfSummationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "summationAction");
          final int _cursorIndexOfSummationValueOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "summationValueOnQuestion");
          final int _cursorIndexOfSummationValueDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "summationValueDefault");
          final int _cursorIndexOfCharacterCountLowerLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "characterCountLowerLimit");
          final int _cursorIndexOfCharacterCountUpperLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "characterCountUpperLimit");
          final int _cursorIndexOfIsExclusive = CursorUtil.getColumnIndexOrThrow(_cursor, "isExclusive");
          final int _cursorIndexOfIsInclusive = CursorUtil.getColumnIndexOrThrow(_cursor, "isInclusive");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfAllowAddingNewCheckboxes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddingNewCheckboxes");
          final int _cursorIndexOfCheckboxesMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxesMaxLimit");
          final int _cursorIndexOfRepeatableId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatableId");
          final int _cursorIndexOfAutofill = CursorUtil.getColumnIndexOrThrow(_cursor, "autofill");
          final int _cursorIndexOfIsOtherRadio = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtherRadio");
          final int _cursorIndexOfIsOtherLikert = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtherLikert");
          final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
          final int _cursorIndexOfLimitedAction = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedAction");
          final int _cursorIndexOfLimitedError = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedError");
          final int _cursorIndexOfRadioRange = CursorUtil.getColumnIndexOrThrow(_cursor, "radioRange");
          final int _cursorIndexOfComparisonOn = CursorUtil.getColumnIndexOrThrow(_cursor, "comparisonOn");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfDateRangeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRangeNumber");
          final int _cursorIndexOfDateRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRanges");
          final int _cursorIndexOfIsCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrency");
          // Presized from the row count. A question with no answers produces an empty list, which
          // the Single emits as a normal success.
          final List<Answer> _result = new ArrayList<Answer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Answer _item;
            final String _tmp_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpValidation;
            if (_cursor.isNull(_cursorIndexOfValidation)) {
              _tmpValidation = null;
            } else {
              _tmpValidation = _cursor.getString(_cursorIndexOfValidation);
            }
            final boolean _tmpIsCompulsory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCompulsory);
            _tmpIsCompulsory = _tmp != 0;
            final String _tmpMinValue;
            if (_cursor.isNull(_cursorIndexOfMinValue)) {
              _tmpMinValue = null;
            } else {
              _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
            }
            final String _tmpMaxValue;
            if (_cursor.isNull(_cursorIndexOfMaxValue)) {
              _tmpMaxValue = null;
            } else {
              _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
            }
            final String _tmpLimitedOn;
            if (_cursor.isNull(_cursorIndexOfLimitedOn)) {
              _tmpLimitedOn = null;
            } else {
              _tmpLimitedOn = _cursor.getString(_cursorIndexOfLimitedOn);
            }
            final String _tmpHelperText;
            if (_cursor.isNull(_cursorIndexOfHelperText)) {
              _tmpHelperText = null;
            } else {
              _tmpHelperText = _cursor.getString(_cursorIndexOfHelperText);
            }
            final String _tmpSoftHelperText;
            if (_cursor.isNull(_cursorIndexOfSoftHelperText)) {
              _tmpSoftHelperText = null;
            } else {
              _tmpSoftHelperText = _cursor.getString(_cursorIndexOfSoftHelperText);
            }
            final String _tmpSoftMinValue;
            if (_cursor.isNull(_cursorIndexOfSoftMinValue)) {
              _tmpSoftMinValue = null;
            } else {
              _tmpSoftMinValue = _cursor.getString(_cursorIndexOfSoftMinValue);
            }
            final String _tmpSoftMaxValue;
            if (_cursor.isNull(_cursorIndexOfSoftMaxValue)) {
              _tmpSoftMaxValue = null;
            } else {
              _tmpSoftMaxValue = _cursor.getString(_cursorIndexOfSoftMaxValue);
            }
            final String _tmp_q_id;
            if (_cursor.isNull(_cursorIndexOfQId)) {
              _tmp_q_id = null;
            } else {
              _tmp_q_id = _cursor.getString(_cursorIndexOfQId);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOptions);
            }
            final List<AnswerOptions> _tmpOptions;
            // Options for each row go through the same converter as in the other readers, so a
            // stored string parses the same way no matter which method reads it.
            _tmpOptions = __converters.stringToAnswerOptions(_tmp_1);
            final String _tmpDisplayType;
            if (_cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpDisplayType = null;
            } else {
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            }
            final boolean _tmpIsDisable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp_2 != 0;
            final String _tmpSummationOnQuestion;
            if (_cursor.isNull(_cursorIndexOfSummationOnQuestion)) {
              _tmpSummationOnQuestion = null;
            } else {
              _tmpSummationOnQuestion = _cursor.getString(_cursorIndexOfSummationOnQuestion);
            }
            final String _tmpSummationAction;
            if (_cursor.isNull(_cursorIndexOfSummationAction)) {
              _tmpSummationAction = null;
            } else {
              _tmpSummationAction = _cursor.getString(_cursorIndexOfSummationAction);
            }
            final String _tmpSummationValueOnQuestion;
            if (_cursor.isNull(_cursorIndexOfSummationValueOnQuestion)) {
              _tmpSummationValueOnQuestion = null;
            } else {
              _tmpSummationValueOnQuestion = _cursor.getString(_cursorIndexOfSummationValueOnQuestion);
            }
            final boolean _tmpSummationValueDefault;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSummationValueDefault);
            _tmpSummationValueDefault = _tmp_3 != 0;
            final int _tmpCharacterCountLowerLimit;
            _tmpCharacterCountLowerLimit = _cursor.getInt(_cursorIndexOfCharacterCountLowerLimit);
            final int _tmpCharacterCountUpperLimit;
            _tmpCharacterCountUpperLimit = _cursor.getInt(_cursorIndexOfCharacterCountUpperLimit);
            final boolean _tmpIsExclusive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsExclusive);
            _tmpIsExclusive = _tmp_4 != 0;
            final boolean _tmpIsInclusive;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsInclusive);
            _tmpIsInclusive = _tmp_5 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_6 != 0;
            final boolean _tmpAllowAddingNewCheckboxes;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAllowAddingNewCheckboxes);
            _tmpAllowAddingNewCheckboxes = _tmp_7 != 0;
            final int _tmpCheckboxesMaxLimit;
            _tmpCheckboxesMaxLimit = _cursor.getInt(_cursorIndexOfCheckboxesMaxLimit);
            final String _tmpRepeatableId;
            if (_cursor.isNull(_cursorIndexOfRepeatableId)) {
              _tmpRepeatableId = null;
            } else {
              _tmpRepeatableId = _cursor.getString(_cursorIndexOfRepeatableId);
            }
            final boolean _tmpAutofill;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutofill);
            _tmpAutofill = _tmp_8 != 0;
            final boolean _tmpIsOtherRadio;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsOtherRadio);
            _tmpIsOtherRadio = _tmp_9 != 0;
            final boolean _tmpIsOtherLikert;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOtherLikert);
            _tmpIsOtherLikert = _tmp_10 != 0;
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            final String _tmpLimitedAction;
            if (_cursor.isNull(_cursorIndexOfLimitedAction)) {
              _tmpLimitedAction = null;
            } else {
              _tmpLimitedAction = _cursor.getString(_cursorIndexOfLimitedAction);
            }
            final String _tmpLimitedError;
            if (_cursor.isNull(_cursorIndexOfLimitedError)) {
              _tmpLimitedError = null;
            } else {
              _tmpLimitedError = _cursor.getString(_cursorIndexOfLimitedError);
            }
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfRadioRange)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfRadioRange);
            }
            final ArrayList<RadioRange> _tmpRadioRange;
            _tmpRadioRange = __converters.stringToRadioRange(_tmp_11);
            final String _tmpComparisonOn;
            if (_cursor.isNull(_cursorIndexOfComparisonOn)) {
              _tmpComparisonOn = null;
            } else {
              _tmpComparisonOn = _cursor.getString(_cursorIndexOfComparisonOn);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final int _tmpDateRangeNumber;
            _tmpDateRangeNumber = _cursor.getInt(_cursorIndexOfDateRangeNumber);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfDateRanges)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfDateRanges);
            }
            final DateRanges _tmpDateRanges;
            _tmpDateRanges = __converters.stringToDateRange(_tmp_12);
            final boolean _tmpIsCurrency;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsCurrency);
            _tmpIsCurrency = _tmp_13 != 0;
            // Field order matches the other readers and the INSERT list. A change to the Answer
            // constructor must be reflected in all five readers.
            _item = new Answer(_tmp_id,_tmpNumber,_tmpText,_tmpValidation,_tmpIsCompulsory,_tmpMinValue,_tmpMaxValue,_tmpLimitedOn,_tmpHelperText,_tmpSoftHelperText,_tmpSoftMinValue,_tmpSoftMaxValue,_tmp_q_id,_tmpOptions,_tmpDisplayType,_tmpIsDisable,_tmpSummationOnQuestion,_tmpSummationAction,_tmpSummationValueOnQuestion,_tmpSummationValueDefault,_tmpCharacterCountLowerLimit,_tmpCharacterCountUpperLimit,_tmpIsExclusive,_tmpIsInclusive,_tmpIsDeleted,_tmpAllowAddingNewCheckboxes,_tmpCheckboxesMaxLimit,_tmpRepeatableId,_tmpAutofill,_tmpIsOtherRadio,_tmpIsOtherLikert,_tmpErrorMessage,_tmpLimitedAction,_tmpLimitedError,_tmpRadioRange,_tmpComparisonOn,_tmpLabel,_tmpDateRangeNumber,_tmpDateRanges,_tmpIsCurrency);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object goes back to Room's pool only when the callable is collected, because a
      // re-subscribed Single calls call() again with the same bound statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    };
    // The callable runs once per subscription, on whatever scheduler the subscriber uses. Unlike
    // getAllAnswers, it does not react to later table changes.
    return RxRoom.createSingle(_callable);
  }

  /**
   * Runs the query on the calling thread and returns the list directly. Room's usual check against
   * database work on the main thread applies when the query is issued.
   */
  @Override
  public List<Answer> getAnswersOfQuestionSync(final String question_id) {
    final String _sql = "SELECT * FROM Answer WHERE q_id = ?";
    // Binding goes into a pooled query that this method releases itself in the finally, because
    // nothing outlives the call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (question_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, question_id);
    }
    // Fails fast if called from inside a transaction opened by a suspending call, since this
    // blocking read would not join it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "validation");
      final int _cursorIndexOfIsCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompulsory");
      final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minValue");
      final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
      final int _cursorIndexOfLimitedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedOn");
      final int _cursorIndexOfHelperText = CursorUtil.getColumnIndexOrThrow(_cursor, "helperText");
      final int _cursorIndexOfSoftHelperText = CursorUtil.getColumnIndexOrThrow(_cursor, "softHelperText");
      final int _cursorIndexOfSoftMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "softMinValue");
      final int _cursorIndexOfSoftMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "softMaxValue");
      final int _cursorIndexOfQId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_id");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisable");
      final int _cursorIndexOfSummationOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "summationOnQuestion");
      final int _cursorIndexOfSummationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "summationAction");
      final int _cursorIndexOfSummationValueOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "summationValueOnQuestion");
      final int _cursorIndexOfSummationValueDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "summationValueDefault");
      final int _cursorIndexOfCharacterCountLowerLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "characterCountLowerLimit");
      final int _cursorIndexOfCharacterCountUpperLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "characterCountUpperLimit");
      final int _cursorIndexOfIsExclusive = CursorUtil.getColumnIndexOrThrow(_cursor, "isExclusive");
      final int _cursorIndexOfIsInclusive = CursorUtil.getColumnIndexOrThrow(_cursor, "isInclusive");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfAllowAddingNewCheckboxes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddingNewCheckboxes");
      final int _cursorIndexOfCheckboxesMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxesMaxLimit");
      final int _cursorIndexOfRepeatableId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatableId");
      final int _cursorIndexOfAutofill = CursorUtil.getColumnIndexOrThrow(_cursor, "autofill");
      final int _cursorIndexOfIsOtherRadio = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtherRadio");
      final int _cursorIndexOfIsOtherLikert = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtherLikert");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      final int _cursorIndexOfLimitedAction = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedAction");
      final int _cursorIndexOfLimitedError = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedError");
      final int _cursorIndexOfRadioRange = CursorUtil.getColumnIndexOrThrow(_cursor, "radioRange");
      final int _cursorIndexOfComparisonOn = CursorUtil.getColumnIndexOrThrow(_cursor, "comparisonOn");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDateRangeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRangeNumber");
      final int _cursorIndexOfDateRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRanges");
      final int _cursorIndexOfIsCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrency");
      // Zero matching rows give an empty list, and a null question id also ends here with an empty
      // list.
      final List<Answer> _result = new ArrayList<Answer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Answer _item;
        final String _tmp_id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpValidation;
        if (_cursor.isNull(_cursorIndexOfValidation)) {
          _tmpValidation = null;
        } else {
          _tmpValidation = _cursor.getString(_cursorIndexOfValidation);
        }
        final boolean _tmpIsCompulsory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCompulsory);
        _tmpIsCompulsory = _tmp != 0;
        final String _tmpMinValue;
        if (_cursor.isNull(_cursorIndexOfMinValue)) {
          _tmpMinValue = null;
        } else {
          _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
        }
        final String _tmpMaxValue;
        if (_cursor.isNull(_cursorIndexOfMaxValue)) {
          _tmpMaxValue = null;
        } else {
          _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
        }
        final String _tmpLimitedOn;
        if (_cursor.isNull(_cursorIndexOfLimitedOn)) {
          _tmpLimitedOn = null;
        } else {
          _tmpLimitedOn = _cursor.getString(_cursorIndexOfLimitedOn);
        }
        final String _tmpHelperText;
        if (_cursor.isNull(_cursorIndexOfHelperText)) {
          _tmpHelperText = null;
        } else {
          _tmpHelperText = _cursor.getString(_cursorIndexOfHelperText);
        }
        final String _tmpSoftHelperText;
        if (_cursor.isNull(_cursorIndexOfSoftHelperText)) {
          _tmpSoftHelperText = null;
        } else {
          _tmpSoftHelperText = _cursor.getString(_cursorIndexOfSoftHelperText);
        }
        final String _tmpSoftMinValue;
        if (_cursor.isNull(_cursorIndexOfSoftMinValue)) {
          _tmpSoftMinValue = null;
        } else {
          _tmpSoftMinValue = _cursor.getString(_cursorIndexOfSoftMinValue);
        }
        final String _tmpSoftMaxValue;
        if (_cursor.isNull(_cursorIndexOfSoftMaxValue)) {
          _tmpSoftMaxValue = null;
        } else {
          _tmpSoftMaxValue = _cursor.getString(_cursorIndexOfSoftMaxValue);
        }
        final String _tmp_q_id;
        if (_cursor.isNull(_cursorIndexOfQId)) {
          _tmp_q_id = null;
        } else {
          _tmp_q_id = _cursor.getString(_cursorIndexOfQId);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOptions)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfOptions);
        }
        final List<AnswerOptions> _tmpOptions;
        // Options are parsed row by row with the same converter the bind step used to serialise
        // them.
        _tmpOptions = __converters.stringToAnswerOptions(_tmp_1);
        final String _tmpDisplayType;
        if (_cursor.isNull(_cursorIndexOfDisplayType)) {
          _tmpDisplayType = null;
        } else {
          _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
        }
        final boolean _tmpIsDisable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDisable);
        _tmpIsDisable = _tmp_2 != 0;
        final String _tmpSummationOnQuestion;
        if (_cursor.isNull(_cursorIndexOfSummationOnQuestion)) {
          _tmpSummationOnQuestion = null;
        } else {
          _tmpSummationOnQuestion = _cursor.getString(_cursorIndexOfSummationOnQuestion);
        }
        final String _tmpSummationAction;
        if (_cursor.isNull(_cursorIndexOfSummationAction)) {
          _tmpSummationAction = null;
        } else {
          _tmpSummationAction = _cursor.getString(_cursorIndexOfSummationAction);
        }
        final String _tmpSummationValueOnQuestion;
        if (_cursor.isNull(_cursorIndexOfSummationValueOnQuestion)) {
          _tmpSummationValueOnQuestion = null;
        } else {
          _tmpSummationValueOnQuestion = _cursor.getString(_cursorIndexOfSummationValueOnQuestion);
        }
        final boolean _tmpSummationValueDefault;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSummationValueDefault);
        _tmpSummationValueDefault = _tmp_3 != 0;
        final int _tmpCharacterCountLowerLimit;
        _tmpCharacterCountLowerLimit = _cursor.getInt(_cursorIndexOfCharacterCountLowerLimit);
        final int _tmpCharacterCountUpperLimit;
        _tmpCharacterCountUpperLimit = _cursor.getInt(_cursorIndexOfCharacterCountUpperLimit);
        final boolean _tmpIsExclusive;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsExclusive);
        _tmpIsExclusive = _tmp_4 != 0;
        final boolean _tmpIsInclusive;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsInclusive);
        _tmpIsInclusive = _tmp_5 != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_6 != 0;
        final boolean _tmpAllowAddingNewCheckboxes;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAllowAddingNewCheckboxes);
        _tmpAllowAddingNewCheckboxes = _tmp_7 != 0;
        final int _tmpCheckboxesMaxLimit;
        _tmpCheckboxesMaxLimit = _cursor.getInt(_cursorIndexOfCheckboxesMaxLimit);
        final String _tmpRepeatableId;
        if (_cursor.isNull(_cursorIndexOfRepeatableId)) {
          _tmpRepeatableId = null;
        } else {
          _tmpRepeatableId = _cursor.getString(_cursorIndexOfRepeatableId);
        }
        final boolean _tmpAutofill;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfAutofill);
        _tmpAutofill = _tmp_8 != 0;
        final boolean _tmpIsOtherRadio;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsOtherRadio);
        _tmpIsOtherRadio = _tmp_9 != 0;
        final boolean _tmpIsOtherLikert;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsOtherLikert);
        _tmpIsOtherLikert = _tmp_10 != 0;
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        final String _tmpLimitedAction;
        if (_cursor.isNull(_cursorIndexOfLimitedAction)) {
          _tmpLimitedAction = null;
        } else {
          _tmpLimitedAction = _cursor.getString(_cursorIndexOfLimitedAction);
        }
        final String _tmpLimitedError;
        if (_cursor.isNull(_cursorIndexOfLimitedError)) {
          _tmpLimitedError = null;
        } else {
          _tmpLimitedError = _cursor.getString(_cursorIndexOfLimitedError);
        }
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfRadioRange)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfRadioRange);
        }
        final ArrayList<RadioRange> _tmpRadioRange;
        // The radio-range text, possibly null, is handed to the converter and its result is passed
        // straight to the constructor.
        _tmpRadioRange = __converters.stringToRadioRange(_tmp_11);
        final String _tmpComparisonOn;
        if (_cursor.isNull(_cursorIndexOfComparisonOn)) {
          _tmpComparisonOn = null;
        } else {
          _tmpComparisonOn = _cursor.getString(_cursorIndexOfComparisonOn);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final int _tmpDateRangeNumber;
        _tmpDateRangeNumber = _cursor.getInt(_cursorIndexOfDateRangeNumber);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfDateRanges)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfDateRanges);
        }
        final DateRanges _tmpDateRanges;
        _tmpDateRanges = __converters.stringToDateRange(_tmp_12);
        final boolean _tmpIsCurrency;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsCurrency);
        _tmpIsCurrency = _tmp_13 != 0;
        // Positional constructor call with the same field order as the other readers.
        _item = new Answer(_tmp_id,_tmpNumber,_tmpText,_tmpValidation,_tmpIsCompulsory,_tmpMinValue,_tmpMaxValue,_tmpLimitedOn,_tmpHelperText,_tmpSoftHelperText,_tmpSoftMinValue,_tmpSoftMaxValue,_tmp_q_id,_tmpOptions,_tmpDisplayType,_tmpIsDisable,_tmpSummationOnQuestion,_tmpSummationAction,_tmpSummationValueOnQuestion,_tmpSummationValueDefault,_tmpCharacterCountLowerLimit,_tmpCharacterCountUpperLimit,_tmpIsExclusive,_tmpIsInclusive,_tmpIsDeleted,_tmpAllowAddingNewCheckboxes,_tmpCheckboxesMaxLimit,_tmpRepeatableId,_tmpAutofill,_tmpIsOtherRadio,_tmpIsOtherLikert,_tmpErrorMessage,_tmpLimitedAction,_tmpLimitedError,_tmpRadioRange,_tmpComparisonOn,_tmpLabel,_tmpDateRangeNumber,_tmpDateRanges,_tmpIsCurrency);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement goes back to the pool. Both steps sit in the
      // finally, so they happen on success and on any exception raised while reading rows.
      _statement.release();
    }
  }

  /**
   * Reads every answer whose q_id is in the given list, with placeholders sized to the list as in
   * the IN-list deletes. Binding happens now and the query runs on subscription. For ["q1","q2"]
   * the SQL ends in IN(?,?) and rows for either id are returned. An empty list yields IN(), which
   * matches no row, so the Single emits an empty list. A null list fails immediately on size().
   */
  @Override
  public Single<List<Answer>> getAnswersByQuestionList(final List<String> questionids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Answer WHERE q_id IN(");
    final int _inputSize = questionids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no fixed arguments besides the list, so the total slot count is just the
    // number of ids. The pooled query is acquired with exactly that many slots for the loop to
    // fill.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each id binds at its list position. Repeated ids bind twice but cannot duplicate rows,
    // because IN tests membership.
    for (String _item : questionids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Callable<List<Answer>> _callable = new Callable<List<Answer>>() {
      @Override
      public List<Answer> call() throws Exception {
        // Runs when the Single is subscribed, against the statement bound above. Re-subscribing
        // repeats the same IN query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "validation");
          final int _cursorIndexOfIsCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompulsory");
          final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfLimitedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedOn");
          final int _cursorIndexOfHelperText = CursorUtil.getColumnIndexOrThrow(_cursor, "helperText");
          final int _cursorIndexOfSoftHelperText = CursorUtil.getColumnIndexOrThrow(_cursor, "softHelperText");
          final int _cursorIndexOfSoftMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "softMinValue");
          final int _cursorIndexOfSoftMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "softMaxValue");
          final int _cursorIndexOfQId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_id");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisable");
          final int _cursorIndexOfSummationOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "summationOnQuestion");
          final int _cursorIndexOfSummationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "summationAction");
          final int _cursorIndexOfSummationValueOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "summationValueOnQuestion");
          final int _cursorIndexOfSummationValueDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "summationValueDefault");
          final int _cursorIndexOfCharacterCountLowerLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "characterCountLowerLimit");
          final int _cursorIndexOfCharacterCountUpperLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "characterCountUpperLimit");
          final int _cursorIndexOfIsExclusive = CursorUtil.getColumnIndexOrThrow(_cursor, "isExclusive");
          final int _cursorIndexOfIsInclusive = CursorUtil.getColumnIndexOrThrow(_cursor, "isInclusive");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfAllowAddingNewCheckboxes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddingNewCheckboxes");
          final int _cursorIndexOfCheckboxesMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxesMaxLimit");
          final int _cursorIndexOfRepeatableId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatableId");
          final int _cursorIndexOfAutofill = CursorUtil.getColumnIndexOrThrow(_cursor, "autofill");
          final int _cursorIndexOfIsOtherRadio = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtherRadio");
          final int _cursorIndexOfIsOtherLikert = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtherLikert");
          final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
          final int _cursorIndexOfLimitedAction = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedAction");
          final int _cursorIndexOfLimitedError = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedError");
          final int _cursorIndexOfRadioRange = CursorUtil.getColumnIndexOrThrow(_cursor, "radioRange");
          final int _cursorIndexOfComparisonOn = CursorUtil.getColumnIndexOrThrow(_cursor, "comparisonOn");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfDateRangeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRangeNumber");
          final int _cursorIndexOfDateRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRanges");
          final int _cursorIndexOfIsCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrency");
          // Rows come back in whatever order SQLite returns them. No ORDER BY is used, so the
          // result is not grouped by question or by the order of the input list.
          final List<Answer> _result = new ArrayList<Answer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Answer _item_1;
            final String _tmp_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpValidation;
            if (_cursor.isNull(_cursorIndexOfValidation)) {
              _tmpValidation = null;
            } else {
              _tmpValidation = _cursor.getString(_cursorIndexOfValidation);
            }
            final boolean _tmpIsCompulsory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCompulsory);
            _tmpIsCompulsory = _tmp != 0;
            final String _tmpMinValue;
            if (_cursor.isNull(_cursorIndexOfMinValue)) {
              _tmpMinValue = null;
            } else {
              _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
            }
            final String _tmpMaxValue;
            if (_cursor.isNull(_cursorIndexOfMaxValue)) {
              _tmpMaxValue = null;
            } else {
              _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
            }
            final String _tmpLimitedOn;
            if (_cursor.isNull(_cursorIndexOfLimitedOn)) {
              _tmpLimitedOn = null;
            } else {
              _tmpLimitedOn = _cursor.getString(_cursorIndexOfLimitedOn);
            }
            final String _tmpHelperText;
            if (_cursor.isNull(_cursorIndexOfHelperText)) {
              _tmpHelperText = null;
            } else {
              _tmpHelperText = _cursor.getString(_cursorIndexOfHelperText);
            }
            final String _tmpSoftHelperText;
            if (_cursor.isNull(_cursorIndexOfSoftHelperText)) {
              _tmpSoftHelperText = null;
            } else {
              _tmpSoftHelperText = _cursor.getString(_cursorIndexOfSoftHelperText);
            }
            final String _tmpSoftMinValue;
            if (_cursor.isNull(_cursorIndexOfSoftMinValue)) {
              _tmpSoftMinValue = null;
            } else {
              _tmpSoftMinValue = _cursor.getString(_cursorIndexOfSoftMinValue);
            }
            final String _tmpSoftMaxValue;
            if (_cursor.isNull(_cursorIndexOfSoftMaxValue)) {
              _tmpSoftMaxValue = null;
            } else {
              _tmpSoftMaxValue = _cursor.getString(_cursorIndexOfSoftMaxValue);
            }
            final String _tmp_q_id;
            if (_cursor.isNull(_cursorIndexOfQId)) {
              _tmp_q_id = null;
            } else {
              _tmp_q_id = _cursor.getString(_cursorIndexOfQId);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOptions);
            }
            final List<AnswerOptions> _tmpOptions;
            // Each row's options text goes through the shared converter, as in the single-question
            // reader.
            _tmpOptions = __converters.stringToAnswerOptions(_tmp_1);
            final String _tmpDisplayType;
            if (_cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpDisplayType = null;
            } else {
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            }
            final boolean _tmpIsDisable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp_2 != 0;
            final String _tmpSummationOnQuestion;
            if (_cursor.isNull(_cursorIndexOfSummationOnQuestion)) {
              _tmpSummationOnQuestion = null;
            } else {
              _tmpSummationOnQuestion = _cursor.getString(_cursorIndexOfSummationOnQuestion);
            }
            final String _tmpSummationAction;
            if (_cursor.isNull(_cursorIndexOfSummationAction)) {
              _tmpSummationAction = null;
            } else {
              _tmpSummationAction = _cursor.getString(_cursorIndexOfSummationAction);
            }
            final String _tmpSummationValueOnQuestion;
            if (_cursor.isNull(_cursorIndexOfSummationValueOnQuestion)) {
              _tmpSummationValueOnQuestion = null;
            } else {
              _tmpSummationValueOnQuestion = _cursor.getString(_cursorIndexOfSummationValueOnQuestion);
            }
            final boolean _tmpSummationValueDefault;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSummationValueDefault);
            _tmpSummationValueDefault = _tmp_3 != 0;
            final int _tmpCharacterCountLowerLimit;
            _tmpCharacterCountLowerLimit = _cursor.getInt(_cursorIndexOfCharacterCountLowerLimit);
            final int _tmpCharacterCountUpperLimit;
            _tmpCharacterCountUpperLimit = _cursor.getInt(_cursorIndexOfCharacterCountUpperLimit);
            final boolean _tmpIsExclusive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsExclusive);
            _tmpIsExclusive = _tmp_4 != 0;
            final boolean _tmpIsInclusive;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsInclusive);
            _tmpIsInclusive = _tmp_5 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_6 != 0;
            final boolean _tmpAllowAddingNewCheckboxes;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAllowAddingNewCheckboxes);
            _tmpAllowAddingNewCheckboxes = _tmp_7 != 0;
            final int _tmpCheckboxesMaxLimit;
            _tmpCheckboxesMaxLimit = _cursor.getInt(_cursorIndexOfCheckboxesMaxLimit);
            final String _tmpRepeatableId;
            if (_cursor.isNull(_cursorIndexOfRepeatableId)) {
              _tmpRepeatableId = null;
            } else {
              _tmpRepeatableId = _cursor.getString(_cursorIndexOfRepeatableId);
            }
            final boolean _tmpAutofill;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAutofill);
            _tmpAutofill = _tmp_8 != 0;
            final boolean _tmpIsOtherRadio;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsOtherRadio);
            _tmpIsOtherRadio = _tmp_9 != 0;
            final boolean _tmpIsOtherLikert;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOtherLikert);
            _tmpIsOtherLikert = _tmp_10 != 0;
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            final String _tmpLimitedAction;
            if (_cursor.isNull(_cursorIndexOfLimitedAction)) {
              _tmpLimitedAction = null;
            } else {
              _tmpLimitedAction = _cursor.getString(_cursorIndexOfLimitedAction);
            }
            final String _tmpLimitedError;
            if (_cursor.isNull(_cursorIndexOfLimitedError)) {
              _tmpLimitedError = null;
            } else {
              _tmpLimitedError = _cursor.getString(_cursorIndexOfLimitedError);
            }
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfRadioRange)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfRadioRange);
            }
            final ArrayList<RadioRange> _tmpRadioRange;
            _tmpRadioRange = __converters.stringToRadioRange(_tmp_11);
            final String _tmpComparisonOn;
            if (_cursor.isNull(_cursorIndexOfComparisonOn)) {
              _tmpComparisonOn = null;
            } else {
              _tmpComparisonOn = _cursor.getString(_cursorIndexOfComparisonOn);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final int _tmpDateRangeNumber;
            _tmpDateRangeNumber = _cursor.getInt(_cursorIndexOfDateRangeNumber);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfDateRanges)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfDateRanges);
            }
            final DateRanges _tmpDateRanges;
            _tmpDateRanges = __converters.stringToDateRange(_tmp_12);
            final boolean _tmpIsCurrency;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsCurrency);
            _tmpIsCurrency = _tmp_13 != 0;
            // Positional constructor call matching the INSERT column order. The variable is named
            // _item_1 because _item is already the loop variable of the binding loop in the
            // enclosing method.
            _item_1 = new Answer(_tmp_id,_tmpNumber,_tmpText,_tmpValidation,_tmpIsCompulsory,_tmpMinValue,_tmpMaxValue,_tmpLimitedOn,_tmpHelperText,_tmpSoftHelperText,_tmpSoftMinValue,_tmpSoftMaxValue,_tmp_q_id,_tmpOptions,_tmpDisplayType,_tmpIsDisable,_tmpSummationOnQuestion,_tmpSummationAction,_tmpSummationValueOnQuestion,_tmpSummationValueDefault,_tmpCharacterCountLowerLimit,_tmpCharacterCountUpperLimit,_tmpIsExclusive,_tmpIsInclusive,_tmpIsDeleted,_tmpAllowAddingNewCheckboxes,_tmpCheckboxesMaxLimit,_tmpRepeatableId,_tmpAutofill,_tmpIsOtherRadio,_tmpIsOtherLikert,_tmpErrorMessage,_tmpLimitedAction,_tmpLimitedError,_tmpRadioRange,_tmpComparisonOn,_tmpLabel,_tmpDateRangeNumber,_tmpDateRanges,_tmpIsCurrency);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable is collected, since a re-subscribed
      // Single runs call() again with these bindings.
      @Override
      public void finalize() {
        _statement.release();
      }
    };
    // One-shot read per subscription; later writes to the table do not cause a new emission.
    return RxRoom.createSingle(_callable);
  }

  /**
   * The argument is bound unchanged as the LIKE pattern. No wildcards are added, so a value with
   * no % or _ matches only rows whose limitedOn equals it, ignoring ASCII letter case. A % inside
   * the value matches any run of characters, and _ matches any single character. A null argument
   * or a NULL limitedOn never matches. Runs and returns on the calling thread.
   */
  @Override
  public List<Answer> getLimitedAnswers(final String q_id) {
    final String _sql = "SELECT * FROM Answer WHERE limitedOn LIKE ?";
    // Pooled query with a single slot for the LIKE pattern, released in this method's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (q_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q_id);
    }
    // Same blocking-call guard as in the other synchronous methods, checked after binding and
    // before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "validation");
      final int _cursorIndexOfIsCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompulsory");
      final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minValue");
      final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
      final int _cursorIndexOfLimitedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedOn");
      final int _cursorIndexOfHelperText = CursorUtil.getColumnIndexOrThrow(_cursor, "helperText");
      final int _cursorIndexOfSoftHelperText = CursorUtil.getColumnIndexOrThrow(_cursor, "softHelperText");
      final int _cursorIndexOfSoftMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "softMinValue");
      final int _cursorIndexOfSoftMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "softMaxValue");
      final int _cursorIndexOfQId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_id");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisable");
      final int _cursorIndexOfSummationOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "summationOnQuestion");
      final int _cursorIndexOfSummationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "summationAction");
      final int _cursorIndexOfSummationValueOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "summationValueOnQuestion");
      final int _cursorIndexOfSummationValueDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "summationValueDefault");
      final int _cursorIndexOfCharacterCountLowerLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "characterCountLowerLimit");
      final int _cursorIndexOfCharacterCountUpperLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "characterCountUpperLimit");
      final int _cursorIndexOfIsExclusive = CursorUtil.getColumnIndexOrThrow(_cursor, "isExclusive");
      final int _cursorIndexOfIsInclusive = CursorUtil.getColumnIndexOrThrow(_cursor, "isInclusive");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfAllowAddingNewCheckboxes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddingNewCheckboxes");
      final int _cursorIndexOfCheckboxesMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxesMaxLimit");
      final int _cursorIndexOfRepeatableId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatableId");
      final int _cursorIndexOfAutofill = CursorUtil.getColumnIndexOrThrow(_cursor, "autofill");
      final int _cursorIndexOfIsOtherRadio = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtherRadio");
      final int _cursorIndexOfIsOtherLikert = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtherLikert");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      final int _cursorIndexOfLimitedAction = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedAction");
      final int _cursorIndexOfLimitedError = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedError");
      final int _cursorIndexOfRadioRange = CursorUtil.getColumnIndexOrThrow(_cursor, "radioRange");
      final int _cursorIndexOfComparisonOn = CursorUtil.getColumnIndexOrThrow(_cursor, "comparisonOn");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDateRangeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRangeNumber");
      final int _cursorIndexOfDateRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRanges");
      final int _cursorIndexOfIsCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrency");
      // No rows matching the pattern give an empty list.
      final List<Answer> _result = new ArrayList<Answer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Answer _item;
        final String _tmp_id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpValidation;
        if (_cursor.isNull(_cursorIndexOfValidation)) {
          _tmpValidation = null;
        } else {
          _tmpValidation = _cursor.getString(_cursorIndexOfValidation);
        }
        final boolean _tmpIsCompulsory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCompulsory);
        _tmpIsCompulsory = _tmp != 0;
        final String _tmpMinValue;
        if (_cursor.isNull(_cursorIndexOfMinValue)) {
          _tmpMinValue = null;
        } else {
          _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
        }
        final String _tmpMaxValue;
        if (_cursor.isNull(_cursorIndexOfMaxValue)) {
          _tmpMaxValue = null;
        } else {
          _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
        }
        final String _tmpLimitedOn;
        if (_cursor.isNull(_cursorIndexOfLimitedOn)) {
          _tmpLimitedOn = null;
        } else {
          _tmpLimitedOn = _cursor.getString(_cursorIndexOfLimitedOn);
        }
        final String _tmpHelperText;
        if (_cursor.isNull(_cursorIndexOfHelperText)) {
          _tmpHelperText = null;
        } else {
          _tmpHelperText = _cursor.getString(_cursorIndexOfHelperText);
        }
        final String _tmpSoftHelperText;
        if (_cursor.isNull(_cursorIndexOfSoftHelperText)) {
          _tmpSoftHelperText = null;
        } else {
          _tmpSoftHelperText = _cursor.getString(_cursorIndexOfSoftHelperText);
        }
        final String _tmpSoftMinValue;
        if (_cursor.isNull(_cursorIndexOfSoftMinValue)) {
          _tmpSoftMinValue = null;
        } else {
          _tmpSoftMinValue = _cursor.getString(_cursorIndexOfSoftMinValue);
        }
        final String _tmpSoftMaxValue;
        if (_cursor.isNull(_cursorIndexOfSoftMaxValue)) {
          _tmpSoftMaxValue = null;
        } else {
          _tmpSoftMaxValue = _cursor.getString(_cursorIndexOfSoftMaxValue);
        }
        final String _tmp_q_id;
        if (_cursor.isNull(_cursorIndexOfQId)) {
          _tmp_q_id = null;
        } else {
          _tmp_q_id = _cursor.getString(_cursorIndexOfQId);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOptions)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfOptions);
        }
        final List<AnswerOptions> _tmpOptions;
        // The options text for each matched row is parsed with the same converter as in the other
        // readers.
        _tmpOptions = __converters.stringToAnswerOptions(_tmp_1);
        final String _tmpDisplayType;
        if (_cursor.isNull(_cursorIndexOfDisplayType)) {
          _tmpDisplayType = null;
        } else {
          _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
        }
        final boolean _tmpIsDisable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDisable);
        _tmpIsDisable = _tmp_2 != 0;
        final String _tmpSummationOnQuestion;
        if (_cursor.isNull(_cursorIndexOfSummationOnQuestion)) {
          _tmpSummationOnQuestion = null;
        } else {
          _tmpSummationOnQuestion = _cursor.getString(_cursorIndexOfSummationOnQuestion);
        }
        final String _tmpSummationAction;
        if (_cursor.isNull(_cursorIndexOfSummationAction)) {
          _tmpSummationAction = null;
        } else {
          _tmpSummationAction = _cursor.getString(_cursorIndexOfSummationAction);
        }
        final String _tmpSummationValueOnQuestion;
        if (_cursor.isNull(_cursorIndexOfSummationValueOnQuestion)) {
          _tmpSummationValueOnQuestion = null;
        } else {
          _tmpSummationValueOnQuestion = _cursor.getString(_cursorIndexOfSummationValueOnQuestion);
        }
        final boolean _tmpSummationValueDefault;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSummationValueDefault);
        _tmpSummationValueDefault = _tmp_3 != 0;
        final int _tmpCharacterCountLowerLimit;
        _tmpCharacterCountLowerLimit = _cursor.getInt(_cursorIndexOfCharacterCountLowerLimit);
        final int _tmpCharacterCountUpperLimit;
        _tmpCharacterCountUpperLimit = _cursor.getInt(_cursorIndexOfCharacterCountUpperLimit);
        final boolean _tmpIsExclusive;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsExclusive);
        _tmpIsExclusive = _tmp_4 != 0;
        final boolean _tmpIsInclusive;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsInclusive);
        _tmpIsInclusive = _tmp_5 != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_6 != 0;
        final boolean _tmpAllowAddingNewCheckboxes;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAllowAddingNewCheckboxes);
        _tmpAllowAddingNewCheckboxes = _tmp_7 != 0;
        final int _tmpCheckboxesMaxLimit;
        _tmpCheckboxesMaxLimit = _cursor.getInt(_cursorIndexOfCheckboxesMaxLimit);
        final String _tmpRepeatableId;
        if (_cursor.isNull(_cursorIndexOfRepeatableId)) {
          _tmpRepeatableId = null;
        } else {
          _tmpRepeatableId = _cursor.getString(_cursorIndexOfRepeatableId);
        }
        final boolean _tmpAutofill;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfAutofill);
        _tmpAutofill = _tmp_8 != 0;
        final boolean _tmpIsOtherRadio;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsOtherRadio);
        _tmpIsOtherRadio = _tmp_9 != 0;
        final boolean _tmpIsOtherLikert;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsOtherLikert);
        _tmpIsOtherLikert = _tmp_10 != 0;
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        final String _tmpLimitedAction;
        if (_cursor.isNull(_cursorIndexOfLimitedAction)) {
          _tmpLimitedAction = null;
        } else {
          _tmpLimitedAction = _cursor.getString(_cursorIndexOfLimitedAction);
        }
        final String _tmpLimitedError;
        if (_cursor.isNull(_cursorIndexOfLimitedError)) {
          _tmpLimitedError = null;
        } else {
          _tmpLimitedError = _cursor.getString(_cursorIndexOfLimitedError);
        }
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfRadioRange)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfRadioRange);
        }
        final ArrayList<RadioRange> _tmpRadioRange;
        _tmpRadioRange = __converters.stringToRadioRange(_tmp_11);
        final String _tmpComparisonOn;
        if (_cursor.isNull(_cursorIndexOfComparisonOn)) {
          _tmpComparisonOn = null;
        } else {
          _tmpComparisonOn = _cursor.getString(_cursorIndexOfComparisonOn);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final int _tmpDateRangeNumber;
        _tmpDateRangeNumber = _cursor.getInt(_cursorIndexOfDateRangeNumber);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfDateRanges)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfDateRanges);
        }
        final DateRanges _tmpDateRanges;
        _tmpDateRanges = __converters.stringToDateRange(_tmp_12);
        final boolean _tmpIsCurrency;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsCurrency);
        _tmpIsCurrency = _tmp_13 != 0;
        // Positional constructor call in the shared column order.
        _item = new Answer(_tmp_id,_tmpNumber,_tmpText,_tmpValidation,_tmpIsCompulsory,_tmpMinValue,_tmpMaxValue,_tmpLimitedOn,_tmpHelperText,_tmpSoftHelperText,_tmpSoftMinValue,_tmpSoftMaxValue,_tmp_q_id,_tmpOptions,_tmpDisplayType,_tmpIsDisable,_tmpSummationOnQuestion,_tmpSummationAction,_tmpSummationValueOnQuestion,_tmpSummationValueDefault,_tmpCharacterCountLowerLimit,_tmpCharacterCountUpperLimit,_tmpIsExclusive,_tmpIsInclusive,_tmpIsDeleted,_tmpAllowAddingNewCheckboxes,_tmpCheckboxesMaxLimit,_tmpRepeatableId,_tmpAutofill,_tmpIsOtherRadio,_tmpIsOtherLikert,_tmpErrorMessage,_tmpLimitedAction,_tmpLimitedError,_tmpRadioRange,_tmpComparisonOn,_tmpLabel,_tmpDateRangeNumber,_tmpDateRanges,_tmpIsCurrency);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Close and release both happen in the finally, so the pooled query is returned even if
      // mapping a row throws.
      _statement.release();
    }
  }

  /**
   * Wraps the interface's default update logic in one transaction. Any writes that body makes
   * through this DAO's own methods nest inside it and are committed together, or all rolled back
   * if the body throws.
   */
  @Override
  public void updateAnswers(final List<String> question_ids, final ArrayList<Answer> answers) {
    // Opens the outer transaction before the default body runs. Transactions begun by insert,
    // insertAll or the deletes during that body then become nested ones that commit only with this
    // outer transaction.
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside one transaction
      AnswerDAO.DefaultImpls.updateAnswers(this, question_ids, answers);
      // Reached only when the default body returns normally. If it throws, this step is skipped
      // and endTransaction rolls back every change made in the call.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the body succeeded. Commit or rollback depends only on
      // whether the success flag above was set.
      __db.endTransaction();
    }
  }

  /**
   * Empty because the Converters used here is created directly in a field. No converter instance
   * has to be supplied to the database from outside for this class to work.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
