/*
 * Stores survey questions in a SQLite table through the Room library and reads them back, either
 * as plain Question objects or paired with the Answer rows whose q_id equals the question's _id.
 * Writes go through one insertion adapter that upserts all 36 columns, and through delete
 * statements filtered by s_id or by nothing; every write method opens its own transaction. Reads
 * come back as RxJava Maybe or Single sources: the SQL and its arguments are prepared when the
 * method is called, but the query runs only when a subscriber arrives, and each row is copied into
 * a new object one field at a time. The shared Converters field turns the few structured fields to
 * and from strings, so the write path and every read path depend on it agreeing with itself. The
 * question-with-answers read walks its cursor twice, loads answers in batches, and runs inside one
 * transaction so both tables are read from the same state.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.Answer;
import com.talvonix.talvonix.repository.data.AnswerOptions;
import com.talvonix.talvonix.repository.data.DateRanges;
import com.talvonix.talvonix.repository.data.Question;
import com.talvonix.talvonix.repository.data.QuestionAndAnswer;
import com.talvonix.talvonix.repository.data.RadioRange;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;

/**
 * Keeps no state between calls other than the database handle, the pooled write statements and the
 * converter object, all created once in the constructor and never reassigned.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDAO_Impl implements QuestionDAO {
  // Database that every statement and query in this class runs against; all transactions begin and
  // end on this object, so the readers and writers here take part in whatever transaction is
  // already open on it.
  public final RoomDatabase __db;

  // Upsert used by both insert and insertAll; its column list and the placeholder numbers used in
  // bind must stay in step, since a shift by one would store each value in its neighbour's column
  // without any error.
  public final EntityInsertionAdapter<Question> __insertionAdapterOfQuestion;

  // One converter instance serves the likert options and default answer of questions and the
  // options, radio ranges and date ranges of answers; whatever string form it writes in bind is
  // the form the readers hand back to it, so each pair of its methods must undo one another.
  public final Converters __converters = new Converters();

  // Pooled statement for deleting one survey's questions; acquire lends the compiled statement and
  // release hands it back, so every acquire must be matched by a release even when the delete
  // throws.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllQuestions;

  // Pooled statement that clears the table, lent and returned the same way as the survey-scoped
  // one.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the upsert adapter and both delete statements up front; their SQL is compiled only when
  // a statement is first acquired, not here, so a bad query would surface on first use rather than
  // at construction.
  public QuestionDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter's insert acquires its statement, calls bind with the entity, executes, and
    // releases the statement, once per entity when given a list.
    this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that would break a uniqueness rule removes the stored row and
        // takes its place instead of raising an error, so saving a question under a key already
        // present overwrites all 36 columns rather than merging with the old values.
        return "INSERT OR REPLACE INTO `Question` (`_id`,`number`,`text`,`helperText`,`dataType`,`isCompulsory`,`dependableOnQuestion`,`repeatableOnQuestion`,`positiveText`,`negativeText`,`s_id`,`image`,`video_link`,`displayType`,`likertOptions`,`unique_answers`,`minTime`,`maxTime`,`autofill`,`allowFromGallery`,`defaultAnswer`,`label`,`shouldDisplayDate`,`allowImageCoordinates`,`isDisable`,`skipOnQuestion`,`skipToQuestion`,`audio`,`allowAddingNewCheckboxes`,`checkboxesMaxLimit`,`previewImagePosition`,`maxImages`,`minImages`,`isRanking`,`dependableAction`,`dependableError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 36 placeholders for one Question; placeholders are 1-based and follow the column
      // list above, so _id binds to 1, s_id to 11 and dependableError to 36.
      @Override
      public void bind(SupportSQLiteStatement stmt, Question value) {
        // Each String column is tested for null first so that a null field is stored as SQL NULL,
        // not as the four-letter text null.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        // number has no null branch, unlike the text columns, so this column always receives a
        // value from this method, 0 included.
        stmt.bindLong(2, value.getNumber());
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getHelperText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHelperText());
        }
        if (value.getDataType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDataType());
        }
        // Booleans are stored as integers, true as 1 and false as 0; the readers turn any non-zero
        // value back into true.
        final int _tmp = value.isCompulsory() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // dependableOnQuestion and repeatableOnQuestion are stored as given;
        // getRepeatableDependableQuestion later compares them with LIKE, and a NULL stored here
        // never satisfies that test.
        if (value.getDependableOnQuestion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDependableOnQuestion());
        }
        if (value.getRepeatableOnQuestion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRepeatableOnQuestion());
        }
        if (value.getPositiveText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPositiveText());
        }
        if (value.getNegativeText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNegativeText());
        }
        // s_id is the column every survey-scoped read and delete filters on; a question saved with
        // a null s_id is stored with NULL there, which neither s_id = ? nor s_id IN (...) ever
        // matches, so only getAllQuestions and deleteAll reach it.
        if (value.getS_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getS_id());
        }
        if (value.getImage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImage());
        }
        if (value.getVideo_link() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVideo_link());
        }
        if (value.getDisplayType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDisplayType());
        }
        // The likert options are stored in the converter's string form, and a null from the
        // converter stores NULL; the readers pass this column back to stringTolikertOption, so the
        // two converter methods must be inverses for a round trip to keep the data.
        final String _tmp_1 = __converters.likertOptionToString(value.getLikertOptions());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        // unique_answers is a nullable Boolean, so three states survive the write: null stays
        // NULL, true becomes 1 and false becomes 0; the readers keep the null state by testing
        // isNull before calling getInt.
        final Integer _tmp_2;
        if (value.getUnique_answers() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getUnique_answers() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2);
        }
        // minTime and maxTime bind as whole numbers with no null branch; the readers bring them
        // back with getInt.
        stmt.bindLong(17, value.getMinTime());
        stmt.bindLong(18, value.getMaxTime());
        // autofill, allowFromGallery and the other flags bound the same way have no null branch,
        // unlike unique_answers, so they always store 0 or 1.
        final int _tmp_3 = value.getAutofill() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        final int _tmp_4 = value.getAllowFromGallery() ? 1 : 0;
        stmt.bindLong(20, _tmp_4);
        // The default answer is kept as the converter's string; stringToMySurveyAnswer on the read
        // side must accept every string this produces, including the case where it produced NULL.
        final String _tmp_5 = __converters.mySurveyAnswerToString(value.getDefaultAnswer());
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_5);
        }
        // label is stored as plain text or NULL, read back the same way with no conversion.
        if (value.getLabel() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLabel());
        }
        // shouldDisplayDate, allowImageCoordinates and isDisable all store 1 for true and 0 for
        // false.
        final int _tmp_6 = value.getShouldDisplayDate() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        final int _tmp_7 = value.getAllowImageCoordinates() ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        final int _tmp_8 = value.isDisable() ? 1 : 0;
        stmt.bindLong(25, _tmp_8);
        // The two skip columns are stored as given; nothing in this class reads them except to
        // copy them back into a Question.
        if (value.getSkipOnQuestion() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSkipOnQuestion());
        }
        if (value.getSkipToQuestion() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSkipToQuestion());
        }
        // audio and allowAddingNewCheckboxes follow the same 1 or 0 encoding as the other flags.
        final int _tmp_9 = value.getAudio() ? 1 : 0;
        stmt.bindLong(28, _tmp_9);
        final int _tmp_10 = value.getAllowAddingNewCheckboxes() ? 1 : 0;
        stmt.bindLong(29, _tmp_10);
        // checkboxesMaxLimit has no null branch, so a limit of zero is stored as 0 and read back
        // as 0.
        stmt.bindLong(30, value.getCheckboxesMaxLimit());
        // previewImagePosition is text, stored or NULL like the other string columns.
        if (value.getPreviewImagePosition() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPreviewImagePosition());
        }
        // maxImages and minImages bind as numbers in that order, matching placeholders 32 and 33
        // in the column list; swapping the two lines would swap the stored limits.
        stmt.bindLong(32, value.getMaxImages());
        stmt.bindLong(33, value.getMinImages());
        // isRanking closes the flag columns; after it only the two dependable text columns, at 35
        // and 36, remain.
        final int _tmp_11 = value.isRanking() ? 1 : 0;
        stmt.bindLong(34, _tmp_11);
        if (value.getDependableAction() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDependableAction());
        }
        if (value.getDependableError() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getDependableError());
        }
      }
    };
    // Pooled statement with one argument, the survey id, used only by deleteAllQuestions.
    this.__preparedStmtOfDeleteAllQuestions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM Question WHERE s_id = ?";
        return query;
      }
    };
    // Pooled statement with no arguments, used only by deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every Question row goes, whichever survey it belongs to.
        final String query = "DELETE FROM Question ";
        return query;
      }
    };
  }

  // Saves one question in its own transaction; if the insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the row back.
  @Override
  public void insert(final Question Question) {
    // Room's guard against calling this blocking method from a suspending transaction; it throws
    // instead of proceeding.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single entity goes through the adapter's one-item path: acquire, bind, execute, release.
      __insertionAdapterOfQuestion.insert(Question);
      // Success is marked only after the insert returned; without this line endTransaction would
      // roll the new row back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is closed on every path, committed when marked successful
      // and rolled back otherwise.
      __db.endTransaction();
    }
  }

  // Upserts the whole list in one transaction, so either every row is stored or, if any insert
  // throws, none is; an empty list writes nothing. Rows go in list order, so if two entries share
  // a unique key the later one is the one left stored.
  @Override
  public void insertAll(final List<Question> model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is treated as an Iterable, and the adapter binds and executes one row at a time
      // with the same statement.
      __insertionAdapterOfQuestion.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the questions of one survey in a transaction, using the pooled one-argument statement.
  @Override
  public void deleteAllQuestions(final String sid) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins, and handed back in the
    // finally block after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllQuestions.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and s_id = NULL is never true in SQL, so the call then deletes
    // nothing; it does not delete rows whose s_id is NULL.
    if (sid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sid);
    }
    // Begins only after binding, so the transaction covers just the delete itself.
    __db.beginTransaction();
    try {
      // The count returned by executeUpdateDelete is not passed on; the method returns nothing
      // whether zero or many rows were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction inside finally so the statement returns to the pool
      // even if the delete throws; without it the pooled statement would stay marked in use and
      // later calls would each compile a fresh one.
      __preparedStmtOfDeleteAllQuestions.release(_stmt);
    }
  }

  // Clears the whole table inside a transaction; on an empty table it affects zero rows and still
  // commits.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the try, so an exception here leaves nothing to release and no transaction
    // to end.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // One statement removes all rows; there is no per-survey loop and no argument to bind.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the pool on every path, including when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes the questions of several surveys in one statement. The SQL is rebuilt on each call
  // because the number of placeholders equals the list size: for three ids it becomes DELETE FROM
  // Question where s_id in (?,?,?), and the ids bind to placeholders 1, 2 and 3.
  @Override
  public void deleteSurveyId(final List<String> sid) {
    __db.assertNotSuspendingTransaction();
    // StringUtil.newStringBuilder returns a fresh builder, so each call assembles its own SQL
    // text.
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("DELETE FROM Question where s_id in (");
    // A null list throws NullPointerException here, before any statement is compiled or
    // transaction begun.
    final int _inputSize = sid.size();
    // Appends one question mark per id, separated by commas, e.g. two ids give ?,?.
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    // Compiled directly rather than taken from a pool, because each list size needs its own SQL
    // text.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : sid) {
      // A null element binds NULL, which IN never matches, so a null id deletes nothing while the
      // other ids still apply.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      // Keeps list positions and placeholders aligned: the n-th element of sid binds to
      // placeholder n.
      _argIndex ++;
    }
    // The transaction starts only after every id is bound, so a failure while binding leaves the
    // table untouched.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Closes the transaction on every path, committing only when the delete ran to the end.
      __db.endTransaction();
    }
  }

  // Reads every question of every survey. Nothing touches the database until a subscriber arrives,
  // and each subscription runs the query again and builds a new list. That list is empty, not
  // absent, when the table has no rows, because Maybe.fromCallable completes without a value only
  // when the callable returns null.
  @Override
  public Maybe<List<Question>> getAllQuestions() {
    // No WHERE or ORDER BY: the list covers all surveys and its order is whatever order SQLite
    // returns.
    final String _sql = "SELECT * FROM Question";
    // Borrows a query object from Room's pool sized for zero arguments; it is held for the life of
    // the returned Maybe, not just one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Question>>() {
      // The pooled query goes back only when this callable is finalized by the garbage collector;
      // until then every subscription reuses the same bound query.
      @Override
      public void finalize() {
        _statement.release();
      }

      // Runs on the subscribing thread; the caller picks that thread, since nothing here schedules
      // work elsewhere.
      @Override
      public List<Question> call() throws Exception {
        // false asks for the cursor as the database returns it, with no in-memory copy, and null
        // means the query cannot be cancelled once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once per run rather than once per row; a missing
          // column throws IllegalArgumentException, which the Maybe delivers to onError.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHelperText = CursorUtil.getColumnIndexOrThrow(_cursor, "helperText");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfIsCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompulsory");
          final int _cursorIndexOfDependableOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableOnQuestion");
          final int _cursorIndexOfRepeatableOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatableOnQuestion");
          final int _cursorIndexOfPositiveText = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveText");
          final int _cursorIndexOfNegativeText = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeText");
          final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "video_link");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfLikertOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "likertOptions");
          final int _cursorIndexOfUniqueAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_answers");
          final int _cursorIndexOfMinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "minTime");
          final int _cursorIndexOfMaxTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTime");
          final int _cursorIndexOfAutofill = CursorUtil.getColumnIndexOrThrow(_cursor, "autofill");
          final int _cursorIndexOfAllowFromGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "allowFromGallery");
          final int _cursorIndexOfDefaultAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAnswer");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfShouldDisplayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDisplayDate");
          final int _cursorIndexOfAllowImageCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "allowImageCoordinates");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisable");
          final int _cursorIndexOfSkipOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "skipOnQuestion");
          final int _cursorIndexOfSkipToQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "skipToQuestion");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfAllowAddingNewCheckboxes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddingNewCheckboxes");
          final int _cursorIndexOfCheckboxesMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxesMaxLimit");
          final int _cursorIndexOfPreviewImagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImagePosition");
          final int _cursorIndexOfMaxImages = CursorUtil.getColumnIndexOrThrow(_cursor, "maxImages");
          final int _cursorIndexOfMinImages = CursorUtil.getColumnIndexOrThrow(_cursor, "minImages");
          final int _cursorIndexOfIsRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "isRanking");
          final int _cursorIndexOfDependableAction = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableAction");
          final int _cursorIndexOfDependableError = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableError");
          // Sized from the row count so the list does not grow while filling; zero rows give an
          // empty list.
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and returns
          // false after the last.
          while (_cursor.moveToNext()) {
            final Question _item;
            // Each row becomes a new Question filled through its setters, one column at a time in
            // the column list's order.
            _item = new Question();
            final String _tmpId;
            // Text columns are tested with isNull first so that NULL reaches the object as null
            // instead of going through getString.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.set_id(_tmpId);
            final int _tmpNumber;
            // Integer columns are read without a null test; on an Android SQLite cursor getInt
            // returns 0 for NULL, so a NULL number becomes 0.
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item.setText(_tmpText);
            final String _tmpHelperText;
            if (_cursor.isNull(_cursorIndexOfHelperText)) {
              _tmpHelperText = null;
            } else {
              _tmpHelperText = _cursor.getString(_cursorIndexOfHelperText);
            }
            _item.setHelperText(_tmpHelperText);
            final String _tmpDataType;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpDataType = null;
            } else {
              _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
            }
            _item.setDataType(_tmpDataType);
            final boolean _tmpIsCompulsory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCompulsory);
            // Any non-zero stored value counts as true: 1, 2 and -1 all read as true, and only 0
            // reads as false.
            _tmpIsCompulsory = _tmp != 0;
            _item.setCompulsory(_tmpIsCompulsory);
            final String _tmpDependableOnQuestion;
            if (_cursor.isNull(_cursorIndexOfDependableOnQuestion)) {
              _tmpDependableOnQuestion = null;
            } else {
              _tmpDependableOnQuestion = _cursor.getString(_cursorIndexOfDependableOnQuestion);
            }
            _item.setDependableOnQuestion(_tmpDependableOnQuestion);
            final String _tmpRepeatableOnQuestion;
            if (_cursor.isNull(_cursorIndexOfRepeatableOnQuestion)) {
              _tmpRepeatableOnQuestion = null;
            } else {
              _tmpRepeatableOnQuestion = _cursor.getString(_cursorIndexOfRepeatableOnQuestion);
            }
            _item.setRepeatableOnQuestion(_tmpRepeatableOnQuestion);
            final String _tmpPositiveText;
            if (_cursor.isNull(_cursorIndexOfPositiveText)) {
              _tmpPositiveText = null;
            } else {
              _tmpPositiveText = _cursor.getString(_cursorIndexOfPositiveText);
            }
            _item.setPositiveText(_tmpPositiveText);
            final String _tmpNegativeText;
            if (_cursor.isNull(_cursorIndexOfNegativeText)) {
              _tmpNegativeText = null;
            } else {
              _tmpNegativeText = _cursor.getString(_cursorIndexOfNegativeText);
            }
            _item.setNegativeText(_tmpNegativeText);
            final String _tmpS_id;
            if (_cursor.isNull(_cursorIndexOfSId)) {
              _tmpS_id = null;
            } else {
              _tmpS_id = _cursor.getString(_cursorIndexOfSId);
            }
            // s_id is copied back so callers can tell which survey each question in this
            // all-surveys list belongs to.
            _item.setS_id(_tmpS_id);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final String _tmpVideo_link;
            if (_cursor.isNull(_cursorIndexOfVideoLink)) {
              _tmpVideo_link = null;
            } else {
              _tmpVideo_link = _cursor.getString(_cursorIndexOfVideoLink);
            }
            _item.setVideo_link(_tmpVideo_link);
            final String _tmpDisplayType;
            if (_cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpDisplayType = null;
            } else {
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            }
            _item.setDisplayType(_tmpDisplayType);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikertOptions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLikertOptions);
            }
            // The stored string, or null for NULL, is handed to the converter; what a null string
            // turns into is decided by stringTolikertOption.
            _item.setLikertOptions(__converters.stringTolikertOption(_tmp_1));
            final Boolean _tmpUnique_answers;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUniqueAnswers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfUniqueAnswers);
            }
            // Two steps keep the nullable flag intact: NULL gives null, 0 gives false, anything
            // else gives true; a plain getInt would turn NULL into false.
            if (_tmp_2 == null) {
              _tmpUnique_answers = null;
            } else {
              _tmpUnique_answers = _tmp_2 != 0;
            }
            _item.setUnique_answers(_tmpUnique_answers);
            final int _tmpMinTime;
            _tmpMinTime = _cursor.getInt(_cursorIndexOfMinTime);
            _item.setMinTime(_tmpMinTime);
            final int _tmpMaxTime;
            _tmpMaxTime = _cursor.getInt(_cursorIndexOfMaxTime);
            _item.setMaxTime(_tmpMaxTime);
            final boolean _tmpAutofill;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAutofill);
            _tmpAutofill = _tmp_3 != 0;
            _item.setAutofill(_tmpAutofill);
            final boolean _tmpAllowFromGallery;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAllowFromGallery);
            _tmpAllowFromGallery = _tmp_4 != 0;
            _item.setAllowFromGallery(_tmpAllowFromGallery);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDefaultAnswer)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDefaultAnswer);
            }
            // The default answer is rebuilt from its stored string by the converter, the reverse
            // of mySurveyAnswerToString in bind.
            _item.setDefaultAnswer(__converters.stringToMySurveyAnswer(_tmp_5));
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _item.setLabel(_tmpLabel);
            final boolean _tmpShouldDisplayDate;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShouldDisplayDate);
            _tmpShouldDisplayDate = _tmp_6 != 0;
            _item.setShouldDisplayDate(_tmpShouldDisplayDate);
            final boolean _tmpAllowImageCoordinates;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAllowImageCoordinates);
            _tmpAllowImageCoordinates = _tmp_7 != 0;
            _item.setAllowImageCoordinates(_tmpAllowImageCoordinates);
            final boolean _tmpIsDisable;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp_8 != 0;
            _item.setDisable(_tmpIsDisable);
            final String _tmpSkipOnQuestion;
            if (_cursor.isNull(_cursorIndexOfSkipOnQuestion)) {
              _tmpSkipOnQuestion = null;
            } else {
              _tmpSkipOnQuestion = _cursor.getString(_cursorIndexOfSkipOnQuestion);
            }
            _item.setSkipOnQuestion(_tmpSkipOnQuestion);
            final String _tmpSkipToQuestion;
            if (_cursor.isNull(_cursorIndexOfSkipToQuestion)) {
              _tmpSkipToQuestion = null;
            } else {
              _tmpSkipToQuestion = _cursor.getString(_cursorIndexOfSkipToQuestion);
            }
            _item.setSkipToQuestion(_tmpSkipToQuestion);
            final boolean _tmpAudio;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAudio);
            _tmpAudio = _tmp_9 != 0;
            _item.setAudio(_tmpAudio);
            final boolean _tmpAllowAddingNewCheckboxes;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAllowAddingNewCheckboxes);
            _tmpAllowAddingNewCheckboxes = _tmp_10 != 0;
            _item.setAllowAddingNewCheckboxes(_tmpAllowAddingNewCheckboxes);
            final int _tmpCheckboxesMaxLimit;
            _tmpCheckboxesMaxLimit = _cursor.getInt(_cursorIndexOfCheckboxesMaxLimit);
            _item.setCheckboxesMaxLimit(_tmpCheckboxesMaxLimit);
            final String _tmpPreviewImagePosition;
            if (_cursor.isNull(_cursorIndexOfPreviewImagePosition)) {
              _tmpPreviewImagePosition = null;
            } else {
              _tmpPreviewImagePosition = _cursor.getString(_cursorIndexOfPreviewImagePosition);
            }
            _item.setPreviewImagePosition(_tmpPreviewImagePosition);
            final int _tmpMaxImages;
            _tmpMaxImages = _cursor.getInt(_cursorIndexOfMaxImages);
            _item.setMaxImages(_tmpMaxImages);
            final int _tmpMinImages;
            _tmpMinImages = _cursor.getInt(_cursorIndexOfMinImages);
            _item.setMinImages(_tmpMinImages);
            final boolean _tmpIsRanking;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsRanking);
            _tmpIsRanking = _tmp_11 != 0;
            _item.setRanking(_tmpIsRanking);
            final String _tmpDependableAction;
            if (_cursor.isNull(_cursorIndexOfDependableAction)) {
              _tmpDependableAction = null;
            } else {
              _tmpDependableAction = _cursor.getString(_cursorIndexOfDependableAction);
            }
            _item.setDependableAction(_tmpDependableAction);
            final String _tmpDependableError;
            if (_cursor.isNull(_cursorIndexOfDependableError)) {
              _tmpDependableError = null;
            } else {
              _tmpDependableError = _cursor.getString(_cursorIndexOfDependableError);
            }
            _item.setDependableError(_tmpDependableError);
            // Items are added in cursor order; with no ORDER BY that is the order SQLite produced.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a converter or setter throws part way
          // through a row.
          _cursor.close();
        }
      }
    });
  }

  // Returns each question of one survey together with its answers, meaning Answer rows whose q_id
  // equals the question's _id. The work takes three passes: gather the question ids, load all
  // matching answers in batches, then walk the questions again and attach each one's list.
  @Override
  public Maybe<List<QuestionAndAnswer>> getQuestionAndAnswer(final String surveyId) {
    final String _sql = "SELECT * FROM Question WHERE s_id = ?";
    // One argument, bound right away; a null survey id binds NULL, matches no question, and the
    // subscriber gets an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyId);
    }
    return Maybe.fromCallable(new Callable<List<QuestionAndAnswer>>() {
      // As in the other readers, the pooled query is handed back only when this callable is
      // finalized.
      @Override
      public void finalize() {
        _statement.release();
      }

      // Unlike the single-table readers, the whole run happens inside a transaction that is
      // committed only after every row is built.
      @Override
      public List<QuestionAndAnswer> call() throws Exception {
        // Wrapping both queries in one transaction makes the answers read below come from the same
        // state as the questions read here, with no write landing between them.
        __db.beginTransaction();
        try {
          // The copy flag is true here, so DBUtil may hand back an in-memory copy of the rows
          // instead of the live cursor; this cursor is walked twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // The same 36 columns are located as in the plain readers; all lookups happen before
            // the first pass so both passes share them.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfHelperText = CursorUtil.getColumnIndexOrThrow(_cursor, "helperText");
            final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
            final int _cursorIndexOfIsCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompulsory");
            final int _cursorIndexOfDependableOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableOnQuestion");
            final int _cursorIndexOfRepeatableOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatableOnQuestion");
            final int _cursorIndexOfPositiveText = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveText");
            final int _cursorIndexOfNegativeText = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeText");
            final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "video_link");
            final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
            final int _cursorIndexOfLikertOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "likertOptions");
            final int _cursorIndexOfUniqueAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_answers");
            final int _cursorIndexOfMinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "minTime");
            final int _cursorIndexOfMaxTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTime");
            final int _cursorIndexOfAutofill = CursorUtil.getColumnIndexOrThrow(_cursor, "autofill");
            final int _cursorIndexOfAllowFromGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "allowFromGallery");
            final int _cursorIndexOfDefaultAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAnswer");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfShouldDisplayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDisplayDate");
            final int _cursorIndexOfAllowImageCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "allowImageCoordinates");
            final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisable");
            final int _cursorIndexOfSkipOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "skipOnQuestion");
            final int _cursorIndexOfSkipToQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "skipToQuestion");
            final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
            final int _cursorIndexOfAllowAddingNewCheckboxes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddingNewCheckboxes");
            final int _cursorIndexOfCheckboxesMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxesMaxLimit");
            final int _cursorIndexOfPreviewImagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImagePosition");
            final int _cursorIndexOfMaxImages = CursorUtil.getColumnIndexOrThrow(_cursor, "maxImages");
            final int _cursorIndexOfMinImages = CursorUtil.getColumnIndexOrThrow(_cursor, "minImages");
            final int _cursorIndexOfIsRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "isRanking");
            final int _cursorIndexOfDependableAction = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableAction");
            final int _cursorIndexOfDependableError = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableError");
            // Maps each question _id to the list that will collect its answers; a repeated id maps
            // to one shared list.
            final ArrayMap<String, ArrayList<Answer>> _collectionAnswers = new ArrayMap<String, ArrayList<Answer>>();
            // First pass: only collects keys, building no Question yet.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              // _id is read with getString and no null test, so a NULL id becomes a null key,
              // which the map accepts like any other.
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<Answer> _tmpOptionsCollection = _collectionAnswers.get(_tmpKey);
              // Only the first row with a given id creates a list; later rows with the same id
              // reuse it.
              if (_tmpOptionsCollection == null) {
                _tmpOptionsCollection = new ArrayList<Answer>();
                _collectionAnswers.put(_tmpKey, _tmpOptionsCollection);
              }
            }
            // Rewinds to before the first row so the second loop starts again at row one; without
            // this, moveToNext would return false at once and the result would be empty.
            _cursor.moveToPosition(-1);
            // Fills the lists in _collectionAnswers in place; the second pass reads those same
            // list objects, so nothing is copied.
            __fetchRelationshipAnswerAscomTalvonixTalvonixRepositoryDataAnswer(_collectionAnswers);
            // getCount still reports the full row count after the rewind, so the list is sized for
            // one item per question row.
            final List<QuestionAndAnswer> _result = new ArrayList<QuestionAndAnswer>(_cursor.getCount());
            // Second pass: builds one QuestionAndAnswer per row, in cursor order.
            while (_cursor.moveToNext()) {
              final QuestionAndAnswer _item;
              final Question _tmpQuestion;
              // A Question is built only when at least one of the 36 columns is non-NULL; a row
              // with every column NULL yields a QuestionAndAnswer whose question is null but which
              // still gets an answers list.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfHelperText) && _cursor.isNull(_cursorIndexOfDataType) && _cursor.isNull(_cursorIndexOfIsCompulsory) && _cursor.isNull(_cursorIndexOfDependableOnQuestion) && _cursor.isNull(_cursorIndexOfRepeatableOnQuestion) && _cursor.isNull(_cursorIndexOfPositiveText) && _cursor.isNull(_cursorIndexOfNegativeText) && _cursor.isNull(_cursorIndexOfSId) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfVideoLink) && _cursor.isNull(_cursorIndexOfDisplayType) && _cursor.isNull(_cursorIndexOfLikertOptions) && _cursor.isNull(_cursorIndexOfUniqueAnswers) && _cursor.isNull(_cursorIndexOfMinTime) && _cursor.isNull(_cursorIndexOfMaxTime) && _cursor.isNull(_cursorIndexOfAutofill) && _cursor.isNull(_cursorIndexOfAllowFromGallery) && _cursor.isNull(_cursorIndexOfDefaultAnswer) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfShouldDisplayDate) && _cursor.isNull(_cursorIndexOfAllowImageCoordinates) && _cursor.isNull(_cursorIndexOfIsDisable) && _cursor.isNull(_cursorIndexOfSkipOnQuestion) && _cursor.isNull(_cursorIndexOfSkipToQuestion) && _cursor.isNull(_cursorIndexOfAudio) && _cursor.isNull(_cursorIndexOfAllowAddingNewCheckboxes) && _cursor.isNull(_cursorIndexOfCheckboxesMaxLimit) && _cursor.isNull(_cursorIndexOfPreviewImagePosition) && _cursor.isNull(_cursorIndexOfMaxImages) && _cursor.isNull(_cursorIndexOfMinImages) && _cursor.isNull(_cursorIndexOfIsRanking) && _cursor.isNull(_cursorIndexOfDependableAction) && _cursor.isNull(_cursorIndexOfDependableError))) {
                // From here the row is copied field by field exactly as in the plain readers, so a
                // column added to one must be added to all five.
                _tmpQuestion = new Question();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _tmpQuestion.set_id(_tmpId);
                final int _tmpNumber;
                // number is read without a null test, so NULL gives 0 as elsewhere.
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                _tmpQuestion.setNumber(_tmpNumber);
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                _tmpQuestion.setText(_tmpText);
                final String _tmpHelperText;
                if (_cursor.isNull(_cursorIndexOfHelperText)) {
                  _tmpHelperText = null;
                } else {
                  _tmpHelperText = _cursor.getString(_cursorIndexOfHelperText);
                }
                _tmpQuestion.setHelperText(_tmpHelperText);
                final String _tmpDataType;
                if (_cursor.isNull(_cursorIndexOfDataType)) {
                  _tmpDataType = null;
                } else {
                  _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
                }
                _tmpQuestion.setDataType(_tmpDataType);
                final boolean _tmpIsCompulsory;
                final int _tmp;
                // Flags read back as true for any non-zero value, matching the 1 or 0 written by
                // bind.
                _tmp = _cursor.getInt(_cursorIndexOfIsCompulsory);
                _tmpIsCompulsory = _tmp != 0;
                _tmpQuestion.setCompulsory(_tmpIsCompulsory);
                final String _tmpDependableOnQuestion;
                if (_cursor.isNull(_cursorIndexOfDependableOnQuestion)) {
                  _tmpDependableOnQuestion = null;
                } else {
                  _tmpDependableOnQuestion = _cursor.getString(_cursorIndexOfDependableOnQuestion);
                }
                _tmpQuestion.setDependableOnQuestion(_tmpDependableOnQuestion);
                final String _tmpRepeatableOnQuestion;
                if (_cursor.isNull(_cursorIndexOfRepeatableOnQuestion)) {
                  _tmpRepeatableOnQuestion = null;
                } else {
                  _tmpRepeatableOnQuestion = _cursor.getString(_cursorIndexOfRepeatableOnQuestion);
                }
                _tmpQuestion.setRepeatableOnQuestion(_tmpRepeatableOnQuestion);
                final String _tmpPositiveText;
                if (_cursor.isNull(_cursorIndexOfPositiveText)) {
                  _tmpPositiveText = null;
                } else {
                  _tmpPositiveText = _cursor.getString(_cursorIndexOfPositiveText);
                }
                _tmpQuestion.setPositiveText(_tmpPositiveText);
                final String _tmpNegativeText;
                if (_cursor.isNull(_cursorIndexOfNegativeText)) {
                  _tmpNegativeText = null;
                } else {
                  _tmpNegativeText = _cursor.getString(_cursorIndexOfNegativeText);
                }
                _tmpQuestion.setNegativeText(_tmpNegativeText);
                final String _tmpS_id;
                if (_cursor.isNull(_cursorIndexOfSId)) {
                  _tmpS_id = null;
                } else {
                  _tmpS_id = _cursor.getString(_cursorIndexOfSId);
                }
                _tmpQuestion.setS_id(_tmpS_id);
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                  _tmpImage = null;
                } else {
                  _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                _tmpQuestion.setImage(_tmpImage);
                final String _tmpVideo_link;
                if (_cursor.isNull(_cursorIndexOfVideoLink)) {
                  _tmpVideo_link = null;
                } else {
                  _tmpVideo_link = _cursor.getString(_cursorIndexOfVideoLink);
                }
                _tmpQuestion.setVideo_link(_tmpVideo_link);
                final String _tmpDisplayType;
                if (_cursor.isNull(_cursorIndexOfDisplayType)) {
                  _tmpDisplayType = null;
                } else {
                  _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
                }
                _tmpQuestion.setDisplayType(_tmpDisplayType);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLikertOptions)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfLikertOptions);
                }
                // Likert options pass through the same converter as in the plain readers.
                _tmpQuestion.setLikertOptions(__converters.stringTolikertOption(_tmp_1));
                final Boolean _tmpUnique_answers;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUniqueAnswers)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getInt(_cursorIndexOfUniqueAnswers);
                }
                // The nullable unique_answers flag keeps its null state here too.
                if (_tmp_2 == null) {
                  _tmpUnique_answers = null;
                } else {
                  _tmpUnique_answers = _tmp_2 != 0;
                }
                _tmpQuestion.setUnique_answers(_tmpUnique_answers);
                final int _tmpMinTime;
                _tmpMinTime = _cursor.getInt(_cursorIndexOfMinTime);
                _tmpQuestion.setMinTime(_tmpMinTime);
                final int _tmpMaxTime;
                _tmpMaxTime = _cursor.getInt(_cursorIndexOfMaxTime);
                _tmpQuestion.setMaxTime(_tmpMaxTime);
                final boolean _tmpAutofill;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfAutofill);
                _tmpAutofill = _tmp_3 != 0;
                _tmpQuestion.setAutofill(_tmpAutofill);
                final boolean _tmpAllowFromGallery;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfAllowFromGallery);
                _tmpAllowFromGallery = _tmp_4 != 0;
                _tmpQuestion.setAllowFromGallery(_tmpAllowFromGallery);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDefaultAnswer)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfDefaultAnswer);
                }
                // Default answer decoded by the shared converter, as in the plain readers.
                _tmpQuestion.setDefaultAnswer(__converters.stringToMySurveyAnswer(_tmp_5));
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                  _tmpLabel = null;
                } else {
                  _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _tmpQuestion.setLabel(_tmpLabel);
                final boolean _tmpShouldDisplayDate;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfShouldDisplayDate);
                _tmpShouldDisplayDate = _tmp_6 != 0;
                _tmpQuestion.setShouldDisplayDate(_tmpShouldDisplayDate);
                final boolean _tmpAllowImageCoordinates;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfAllowImageCoordinates);
                _tmpAllowImageCoordinates = _tmp_7 != 0;
                _tmpQuestion.setAllowImageCoordinates(_tmpAllowImageCoordinates);
                final boolean _tmpIsDisable;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsDisable);
                _tmpIsDisable = _tmp_8 != 0;
                _tmpQuestion.setDisable(_tmpIsDisable);
                final String _tmpSkipOnQuestion;
                if (_cursor.isNull(_cursorIndexOfSkipOnQuestion)) {
                  _tmpSkipOnQuestion = null;
                } else {
                  _tmpSkipOnQuestion = _cursor.getString(_cursorIndexOfSkipOnQuestion);
                }
                _tmpQuestion.setSkipOnQuestion(_tmpSkipOnQuestion);
                final String _tmpSkipToQuestion;
                if (_cursor.isNull(_cursorIndexOfSkipToQuestion)) {
                  _tmpSkipToQuestion = null;
                } else {
                  _tmpSkipToQuestion = _cursor.getString(_cursorIndexOfSkipToQuestion);
                }
                _tmpQuestion.setSkipToQuestion(_tmpSkipToQuestion);
                final boolean _tmpAudio;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfAudio);
                _tmpAudio = _tmp_9 != 0;
                _tmpQuestion.setAudio(_tmpAudio);
                final boolean _tmpAllowAddingNewCheckboxes;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfAllowAddingNewCheckboxes);
                _tmpAllowAddingNewCheckboxes = _tmp_10 != 0;
                _tmpQuestion.setAllowAddingNewCheckboxes(_tmpAllowAddingNewCheckboxes);
                final int _tmpCheckboxesMaxLimit;
                _tmpCheckboxesMaxLimit = _cursor.getInt(_cursorIndexOfCheckboxesMaxLimit);
                _tmpQuestion.setCheckboxesMaxLimit(_tmpCheckboxesMaxLimit);
                final String _tmpPreviewImagePosition;
                if (_cursor.isNull(_cursorIndexOfPreviewImagePosition)) {
                  _tmpPreviewImagePosition = null;
                } else {
                  _tmpPreviewImagePosition = _cursor.getString(_cursorIndexOfPreviewImagePosition);
                }
                _tmpQuestion.setPreviewImagePosition(_tmpPreviewImagePosition);
                final int _tmpMaxImages;
                _tmpMaxImages = _cursor.getInt(_cursorIndexOfMaxImages);
                _tmpQuestion.setMaxImages(_tmpMaxImages);
                final int _tmpMinImages;
                _tmpMinImages = _cursor.getInt(_cursorIndexOfMinImages);
                _tmpQuestion.setMinImages(_tmpMinImages);
                final boolean _tmpIsRanking;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfIsRanking);
                _tmpIsRanking = _tmp_11 != 0;
                _tmpQuestion.setRanking(_tmpIsRanking);
                final String _tmpDependableAction;
                if (_cursor.isNull(_cursorIndexOfDependableAction)) {
                  _tmpDependableAction = null;
                } else {
                  _tmpDependableAction = _cursor.getString(_cursorIndexOfDependableAction);
                }
                _tmpQuestion.setDependableAction(_tmpDependableAction);
                final String _tmpDependableError;
                if (_cursor.isNull(_cursorIndexOfDependableError)) {
                  _tmpDependableError = null;
                } else {
                  _tmpDependableError = _cursor.getString(_cursorIndexOfDependableError);
                }
                _tmpQuestion.setDependableError(_tmpDependableError);
              } else  {
                // The all-NULL case; the item is still added, with a null question.
                _tmpQuestion = null;
              }
              ArrayList<Answer> _tmpAnswersCollection;
              final String _tmpKey_1;
              // Uses the same getString key as the first pass, so each row finds the list created
              // for its id.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpAnswersCollection = _collectionAnswers.get(_tmpKey_1);
              // Every id was entered during the first pass, so this branch only hands out an empty
              // list if the lookup somehow comes back empty.
              if (_tmpAnswersCollection == null) {
                _tmpAnswersCollection = new ArrayList<Answer>();
              }
              // Fields are assigned directly; answer is the very list the fetch filled, not a
              // copy, so two rows with the same _id share one list.
              _item = new QuestionAndAnswer();
              _item.question = _tmpQuestion;
              _item.answer = _tmpAnswersCollection;
              _result.add(_item);
            }
            // Marked only after every row is built; an exception in any pass skips it and the
            // transaction ends without committing, which undoes nothing since only reads ran.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, because this finally runs before
            // the outer one.
            _cursor.close();
          }
        } finally {
          // Ends the transaction on every path, after the cursor is already closed.
          __db.endTransaction();
        }
      }
    });
  }

  // Runs the interface's default autoFillTransaction body, reached through Kotlin's DefaultImpls
  // bridge with this DAO as receiver, inside one transaction. Any write methods of this DAO that
  // it calls begin nested transactions that join this outer one, so their changes are committed
  // only by this method's endTransaction and are all rolled back if the body throws.
  @Override
  public void autoFillTransaction(final String sId, final List<Question> questions) {
    // Begun before the body runs, so every statement the body issues on this database falls inside
    // it.
    __db.beginTransaction();
    try {
      // Passing this DAO makes the body's calls go through the Room-backed methods above.
      QuestionDAO.DefaultImpls.autoFillTransaction(QuestionDAO_Impl.this, sId, questions);
      // Reached only if the body returned normally.
      __db.setTransactionSuccessful();
    } finally {
      // Commits or rolls back the whole body as one unit.
      __db.endTransaction();
    }
  }

  // Reads the questions of one survey; a null or unknown id gives an empty list, delivered as a
  // value rather than as an empty Maybe.
  @Override
  public Maybe<List<Question>> getQuestionsOfSurvey(final String sId) {
    // Filters only by s_id, with no ORDER BY, so the order is whatever SQLite returns.
    final String _sql = "SELECT * FROM Question WHERE s_id = ?";
    // Pooled query sized for one argument, held until the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound eagerly, so the id is fixed when the method is called, not when the Maybe is
    // subscribed.
    if (sId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sId);
    }
    // Maybe.fromCallable defers the query until subscription and runs it again for each
    // subscriber.
    return Maybe.fromCallable(new Callable<List<Question>>() {
      // Hands the pooled query back when the garbage collector finalizes the callable.
      @Override
      public void finalize() {
        _statement.release();
      }

      // Same row mapping as getAllQuestions, limited to the rows of one survey.
      @Override
      public List<Question> call() throws Exception {
        // Room throws if this runs on the main thread unless the database allows main-thread
        // queries, so subscribers need a background scheduler.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHelperText = CursorUtil.getColumnIndexOrThrow(_cursor, "helperText");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfIsCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompulsory");
          final int _cursorIndexOfDependableOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableOnQuestion");
          final int _cursorIndexOfRepeatableOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatableOnQuestion");
          final int _cursorIndexOfPositiveText = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveText");
          final int _cursorIndexOfNegativeText = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeText");
          final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "video_link");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfLikertOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "likertOptions");
          final int _cursorIndexOfUniqueAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_answers");
          final int _cursorIndexOfMinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "minTime");
          final int _cursorIndexOfMaxTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTime");
          final int _cursorIndexOfAutofill = CursorUtil.getColumnIndexOrThrow(_cursor, "autofill");
          final int _cursorIndexOfAllowFromGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "allowFromGallery");
          final int _cursorIndexOfDefaultAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAnswer");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfShouldDisplayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDisplayDate");
          final int _cursorIndexOfAllowImageCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "allowImageCoordinates");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisable");
          final int _cursorIndexOfSkipOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "skipOnQuestion");
          final int _cursorIndexOfSkipToQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "skipToQuestion");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfAllowAddingNewCheckboxes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddingNewCheckboxes");
          final int _cursorIndexOfCheckboxesMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxesMaxLimit");
          final int _cursorIndexOfPreviewImagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImagePosition");
          final int _cursorIndexOfMaxImages = CursorUtil.getColumnIndexOrThrow(_cursor, "maxImages");
          final int _cursorIndexOfMinImages = CursorUtil.getColumnIndexOrThrow(_cursor, "minImages");
          final int _cursorIndexOfIsRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "isRanking");
          final int _cursorIndexOfDependableAction = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableAction");
          final int _cursorIndexOfDependableError = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableError");
          // An empty survey gives a list of capacity zero, returned as a normal value.
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          // Each matching row yields one new Question, added in cursor order.
          while (_cursor.moveToNext()) {
            final Question _item;
            _item = new Question();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.set_id(_tmpId);
            final int _tmpNumber;
            // Number comes back through getInt, so NULL reads as 0.
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item.setText(_tmpText);
            final String _tmpHelperText;
            if (_cursor.isNull(_cursorIndexOfHelperText)) {
              _tmpHelperText = null;
            } else {
              _tmpHelperText = _cursor.getString(_cursorIndexOfHelperText);
            }
            _item.setHelperText(_tmpHelperText);
            final String _tmpDataType;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpDataType = null;
            } else {
              _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
            }
            _item.setDataType(_tmpDataType);
            final boolean _tmpIsCompulsory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCompulsory);
            // Only 0 reads as false for the compulsory flag.
            _tmpIsCompulsory = _tmp != 0;
            _item.setCompulsory(_tmpIsCompulsory);
            final String _tmpDependableOnQuestion;
            if (_cursor.isNull(_cursorIndexOfDependableOnQuestion)) {
              _tmpDependableOnQuestion = null;
            } else {
              _tmpDependableOnQuestion = _cursor.getString(_cursorIndexOfDependableOnQuestion);
            }
            _item.setDependableOnQuestion(_tmpDependableOnQuestion);
            final String _tmpRepeatableOnQuestion;
            if (_cursor.isNull(_cursorIndexOfRepeatableOnQuestion)) {
              _tmpRepeatableOnQuestion = null;
            } else {
              _tmpRepeatableOnQuestion = _cursor.getString(_cursorIndexOfRepeatableOnQuestion);
            }
            _item.setRepeatableOnQuestion(_tmpRepeatableOnQuestion);
            final String _tmpPositiveText;
            if (_cursor.isNull(_cursorIndexOfPositiveText)) {
              _tmpPositiveText = null;
            } else {
              _tmpPositiveText = _cursor.getString(_cursorIndexOfPositiveText);
            }
            _item.setPositiveText(_tmpPositiveText);
            final String _tmpNegativeText;
            if (_cursor.isNull(_cursorIndexOfNegativeText)) {
              _tmpNegativeText = null;
            } else {
              _tmpNegativeText = _cursor.getString(_cursorIndexOfNegativeText);
            }
            _item.setNegativeText(_tmpNegativeText);
            final String _tmpS_id;
            if (_cursor.isNull(_cursorIndexOfSId)) {
              _tmpS_id = null;
            } else {
              _tmpS_id = _cursor.getString(_cursorIndexOfSId);
            }
            // Every item here carries the same s_id, the one bound above, unless that id was null,
            // in which case no rows were returned.
            _item.setS_id(_tmpS_id);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final String _tmpVideo_link;
            if (_cursor.isNull(_cursorIndexOfVideoLink)) {
              _tmpVideo_link = null;
            } else {
              _tmpVideo_link = _cursor.getString(_cursorIndexOfVideoLink);
            }
            _item.setVideo_link(_tmpVideo_link);
            final String _tmpDisplayType;
            if (_cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpDisplayType = null;
            } else {
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            }
            _item.setDisplayType(_tmpDisplayType);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikertOptions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLikertOptions);
            }
            // Likert options decoded by the same converter as in bind.
            _item.setLikertOptions(__converters.stringTolikertOption(_tmp_1));
            final Boolean _tmpUnique_answers;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUniqueAnswers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfUniqueAnswers);
            }
            if (_tmp_2 == null) {
              _tmpUnique_answers = null;
            } else {
              // unique_answers keeps null, false and true apart.
              _tmpUnique_answers = _tmp_2 != 0;
            }
            _item.setUnique_answers(_tmpUnique_answers);
            final int _tmpMinTime;
            _tmpMinTime = _cursor.getInt(_cursorIndexOfMinTime);
            _item.setMinTime(_tmpMinTime);
            final int _tmpMaxTime;
            _tmpMaxTime = _cursor.getInt(_cursorIndexOfMaxTime);
            _item.setMaxTime(_tmpMaxTime);
            final boolean _tmpAutofill;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAutofill);
            _tmpAutofill = _tmp_3 != 0;
            _item.setAutofill(_tmpAutofill);
            final boolean _tmpAllowFromGallery;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAllowFromGallery);
            _tmpAllowFromGallery = _tmp_4 != 0;
            _item.setAllowFromGallery(_tmpAllowFromGallery);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDefaultAnswer)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDefaultAnswer);
            }
            // Default answer decoded from its stored string.
            _item.setDefaultAnswer(__converters.stringToMySurveyAnswer(_tmp_5));
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _item.setLabel(_tmpLabel);
            final boolean _tmpShouldDisplayDate;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShouldDisplayDate);
            _tmpShouldDisplayDate = _tmp_6 != 0;
            _item.setShouldDisplayDate(_tmpShouldDisplayDate);
            final boolean _tmpAllowImageCoordinates;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAllowImageCoordinates);
            _tmpAllowImageCoordinates = _tmp_7 != 0;
            _item.setAllowImageCoordinates(_tmpAllowImageCoordinates);
            final boolean _tmpIsDisable;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp_8 != 0;
            _item.setDisable(_tmpIsDisable);
            final String _tmpSkipOnQuestion;
            if (_cursor.isNull(_cursorIndexOfSkipOnQuestion)) {
              _tmpSkipOnQuestion = null;
            } else {
              _tmpSkipOnQuestion = _cursor.getString(_cursorIndexOfSkipOnQuestion);
            }
            _item.setSkipOnQuestion(_tmpSkipOnQuestion);
            final String _tmpSkipToQuestion;
            if (_cursor.isNull(_cursorIndexOfSkipToQuestion)) {
              _tmpSkipToQuestion = null;
            } else {
              _tmpSkipToQuestion = _cursor.getString(_cursorIndexOfSkipToQuestion);
            }
            _item.setSkipToQuestion(_tmpSkipToQuestion);
            final boolean _tmpAudio;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAudio);
            _tmpAudio = _tmp_9 != 0;
            _item.setAudio(_tmpAudio);
            final boolean _tmpAllowAddingNewCheckboxes;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAllowAddingNewCheckboxes);
            _tmpAllowAddingNewCheckboxes = _tmp_10 != 0;
            _item.setAllowAddingNewCheckboxes(_tmpAllowAddingNewCheckboxes);
            final int _tmpCheckboxesMaxLimit;
            _tmpCheckboxesMaxLimit = _cursor.getInt(_cursorIndexOfCheckboxesMaxLimit);
            _item.setCheckboxesMaxLimit(_tmpCheckboxesMaxLimit);
            final String _tmpPreviewImagePosition;
            if (_cursor.isNull(_cursorIndexOfPreviewImagePosition)) {
              _tmpPreviewImagePosition = null;
            } else {
              _tmpPreviewImagePosition = _cursor.getString(_cursorIndexOfPreviewImagePosition);
            }
            _item.setPreviewImagePosition(_tmpPreviewImagePosition);
            final int _tmpMaxImages;
            _tmpMaxImages = _cursor.getInt(_cursorIndexOfMaxImages);
            _item.setMaxImages(_tmpMaxImages);
            final int _tmpMinImages;
            _tmpMinImages = _cursor.getInt(_cursorIndexOfMinImages);
            _item.setMinImages(_tmpMinImages);
            final boolean _tmpIsRanking;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsRanking);
            _tmpIsRanking = _tmp_11 != 0;
            _item.setRanking(_tmpIsRanking);
            final String _tmpDependableAction;
            if (_cursor.isNull(_cursorIndexOfDependableAction)) {
              _tmpDependableAction = null;
            } else {
              _tmpDependableAction = _cursor.getString(_cursorIndexOfDependableAction);
            }
            _item.setDependableAction(_tmpDependableAction);
            final String _tmpDependableError;
            if (_cursor.isNull(_cursorIndexOfDependableError)) {
              _tmpDependableError = null;
            } else {
              _tmpDependableError = _cursor.getString(_cursorIndexOfDependableError);
            }
            _item.setDependableError(_tmpDependableError);
            _result.add(_item);
          }
          // Never null, so the Maybe always emits a list on success.
          return _result;
        } finally {
          // Closed even if mapping throws; the error then reaches the subscriber through onError.
          _cursor.close();
        }
      }
    });
  }

  // Same query as getQuestionsOfSurvey but returned as a Single built by RxRoom.createSingle: each
  // subscription runs it once and emits one list, empty when no row matches. It does not emit
  // again when the table changes later.
  @Override
  public Single<List<Question>> getQuestionsOfSurveyFlow(final String s_id) {
    // Identical SQL to getQuestionsOfSurvey; only the reactive wrapper differs.
    final String _sql = "SELECT * FROM Question WHERE s_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL and yields an empty list, not an error.
    if (s_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s_id);
    }
    // createSingle reports an error instead of a value if the callable returns null; this callable
    // always returns a list, so subscribers get onSuccess unless the query or mapping throws.
    return RxRoom.createSingle(new Callable<List<Question>>() {
      // Hands the pooled query back on finalization, as in the Maybe-based readers.
      @Override
      public void finalize() {
        _statement.release();
      }

      // Runs each time the Single is subscribed.
      @Override
      public List<Question> call() throws Exception {
        // Same cursor options as the other single-table readers: no copy and no cancellation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHelperText = CursorUtil.getColumnIndexOrThrow(_cursor, "helperText");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfIsCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompulsory");
          final int _cursorIndexOfDependableOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableOnQuestion");
          final int _cursorIndexOfRepeatableOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatableOnQuestion");
          final int _cursorIndexOfPositiveText = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveText");
          final int _cursorIndexOfNegativeText = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeText");
          final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "video_link");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfLikertOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "likertOptions");
          final int _cursorIndexOfUniqueAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_answers");
          final int _cursorIndexOfMinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "minTime");
          final int _cursorIndexOfMaxTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTime");
          final int _cursorIndexOfAutofill = CursorUtil.getColumnIndexOrThrow(_cursor, "autofill");
          final int _cursorIndexOfAllowFromGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "allowFromGallery");
          final int _cursorIndexOfDefaultAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAnswer");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfShouldDisplayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDisplayDate");
          final int _cursorIndexOfAllowImageCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "allowImageCoordinates");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisable");
          final int _cursorIndexOfSkipOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "skipOnQuestion");
          final int _cursorIndexOfSkipToQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "skipToQuestion");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfAllowAddingNewCheckboxes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddingNewCheckboxes");
          final int _cursorIndexOfCheckboxesMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxesMaxLimit");
          final int _cursorIndexOfPreviewImagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImagePosition");
          final int _cursorIndexOfMaxImages = CursorUtil.getColumnIndexOrThrow(_cursor, "maxImages");
          final int _cursorIndexOfMinImages = CursorUtil.getColumnIndexOrThrow(_cursor, "minImages");
          final int _cursorIndexOfIsRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "isRanking");
          final int _cursorIndexOfDependableAction = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableAction");
          final int _cursorIndexOfDependableError = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableError");
          // Capacity from the row count; zero rows give an empty list and still count as success.
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Question _item;
            _item = new Question();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.set_id(_tmpId);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item.setText(_tmpText);
            final String _tmpHelperText;
            if (_cursor.isNull(_cursorIndexOfHelperText)) {
              _tmpHelperText = null;
            } else {
              _tmpHelperText = _cursor.getString(_cursorIndexOfHelperText);
            }
            _item.setHelperText(_tmpHelperText);
            final String _tmpDataType;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpDataType = null;
            } else {
              _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
            }
            _item.setDataType(_tmpDataType);
            final boolean _tmpIsCompulsory;
            final int _tmp;
            // Flags read back with the non-zero rule used in all readers.
            _tmp = _cursor.getInt(_cursorIndexOfIsCompulsory);
            _tmpIsCompulsory = _tmp != 0;
            _item.setCompulsory(_tmpIsCompulsory);
            final String _tmpDependableOnQuestion;
            if (_cursor.isNull(_cursorIndexOfDependableOnQuestion)) {
              _tmpDependableOnQuestion = null;
            } else {
              _tmpDependableOnQuestion = _cursor.getString(_cursorIndexOfDependableOnQuestion);
            }
            _item.setDependableOnQuestion(_tmpDependableOnQuestion);
            final String _tmpRepeatableOnQuestion;
            if (_cursor.isNull(_cursorIndexOfRepeatableOnQuestion)) {
              _tmpRepeatableOnQuestion = null;
            } else {
              _tmpRepeatableOnQuestion = _cursor.getString(_cursorIndexOfRepeatableOnQuestion);
            }
            _item.setRepeatableOnQuestion(_tmpRepeatableOnQuestion);
            final String _tmpPositiveText;
            if (_cursor.isNull(_cursorIndexOfPositiveText)) {
              _tmpPositiveText = null;
            } else {
              _tmpPositiveText = _cursor.getString(_cursorIndexOfPositiveText);
            }
            _item.setPositiveText(_tmpPositiveText);
            final String _tmpNegativeText;
            if (_cursor.isNull(_cursorIndexOfNegativeText)) {
              _tmpNegativeText = null;
            } else {
              _tmpNegativeText = _cursor.getString(_cursorIndexOfNegativeText);
            }
            _item.setNegativeText(_tmpNegativeText);
            final String _tmpS_id;
            if (_cursor.isNull(_cursorIndexOfSId)) {
              _tmpS_id = null;
            } else {
              // s_id is read back even though the query fixed it, so every item carries its survey
              // id.
              _tmpS_id = _cursor.getString(_cursorIndexOfSId);
            }
            _item.setS_id(_tmpS_id);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final String _tmpVideo_link;
            if (_cursor.isNull(_cursorIndexOfVideoLink)) {
              _tmpVideo_link = null;
            } else {
              _tmpVideo_link = _cursor.getString(_cursorIndexOfVideoLink);
            }
            _item.setVideo_link(_tmpVideo_link);
            final String _tmpDisplayType;
            if (_cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpDisplayType = null;
            } else {
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            }
            _item.setDisplayType(_tmpDisplayType);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikertOptions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLikertOptions);
            }
            // Likert options come from the shared converter.
            _item.setLikertOptions(__converters.stringTolikertOption(_tmp_1));
            final Boolean _tmpUnique_answers;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUniqueAnswers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfUniqueAnswers);
            }
            if (_tmp_2 == null) {
              _tmpUnique_answers = null;
            } else {
              // Null, false and true are kept apart for unique_answers.
              _tmpUnique_answers = _tmp_2 != 0;
            }
            _item.setUnique_answers(_tmpUnique_answers);
            final int _tmpMinTime;
            _tmpMinTime = _cursor.getInt(_cursorIndexOfMinTime);
            _item.setMinTime(_tmpMinTime);
            final int _tmpMaxTime;
            _tmpMaxTime = _cursor.getInt(_cursorIndexOfMaxTime);
            _item.setMaxTime(_tmpMaxTime);
            final boolean _tmpAutofill;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAutofill);
            _tmpAutofill = _tmp_3 != 0;
            _item.setAutofill(_tmpAutofill);
            final boolean _tmpAllowFromGallery;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAllowFromGallery);
            _tmpAllowFromGallery = _tmp_4 != 0;
            _item.setAllowFromGallery(_tmpAllowFromGallery);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDefaultAnswer)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDefaultAnswer);
            }
            // Default answer rebuilt by stringToMySurveyAnswer.
            _item.setDefaultAnswer(__converters.stringToMySurveyAnswer(_tmp_5));
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _item.setLabel(_tmpLabel);
            final boolean _tmpShouldDisplayDate;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShouldDisplayDate);
            _tmpShouldDisplayDate = _tmp_6 != 0;
            _item.setShouldDisplayDate(_tmpShouldDisplayDate);
            final boolean _tmpAllowImageCoordinates;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAllowImageCoordinates);
            _tmpAllowImageCoordinates = _tmp_7 != 0;
            _item.setAllowImageCoordinates(_tmpAllowImageCoordinates);
            final boolean _tmpIsDisable;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp_8 != 0;
            _item.setDisable(_tmpIsDisable);
            final String _tmpSkipOnQuestion;
            if (_cursor.isNull(_cursorIndexOfSkipOnQuestion)) {
              _tmpSkipOnQuestion = null;
            } else {
              _tmpSkipOnQuestion = _cursor.getString(_cursorIndexOfSkipOnQuestion);
            }
            _item.setSkipOnQuestion(_tmpSkipOnQuestion);
            final String _tmpSkipToQuestion;
            if (_cursor.isNull(_cursorIndexOfSkipToQuestion)) {
              _tmpSkipToQuestion = null;
            } else {
              _tmpSkipToQuestion = _cursor.getString(_cursorIndexOfSkipToQuestion);
            }
            _item.setSkipToQuestion(_tmpSkipToQuestion);
            final boolean _tmpAudio;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAudio);
            _tmpAudio = _tmp_9 != 0;
            _item.setAudio(_tmpAudio);
            final boolean _tmpAllowAddingNewCheckboxes;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAllowAddingNewCheckboxes);
            _tmpAllowAddingNewCheckboxes = _tmp_10 != 0;
            _item.setAllowAddingNewCheckboxes(_tmpAllowAddingNewCheckboxes);
            final int _tmpCheckboxesMaxLimit;
            // checkboxesMaxLimit reads as 0 when the column is NULL.
            _tmpCheckboxesMaxLimit = _cursor.getInt(_cursorIndexOfCheckboxesMaxLimit);
            _item.setCheckboxesMaxLimit(_tmpCheckboxesMaxLimit);
            final String _tmpPreviewImagePosition;
            if (_cursor.isNull(_cursorIndexOfPreviewImagePosition)) {
              _tmpPreviewImagePosition = null;
            } else {
              _tmpPreviewImagePosition = _cursor.getString(_cursorIndexOfPreviewImagePosition);
            }
            _item.setPreviewImagePosition(_tmpPreviewImagePosition);
            final int _tmpMaxImages;
            _tmpMaxImages = _cursor.getInt(_cursorIndexOfMaxImages);
            _item.setMaxImages(_tmpMaxImages);
            final int _tmpMinImages;
            _tmpMinImages = _cursor.getInt(_cursorIndexOfMinImages);
            _item.setMinImages(_tmpMinImages);
            final boolean _tmpIsRanking;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsRanking);
            _tmpIsRanking = _tmp_11 != 0;
            _item.setRanking(_tmpIsRanking);
            final String _tmpDependableAction;
            if (_cursor.isNull(_cursorIndexOfDependableAction)) {
              _tmpDependableAction = null;
            } else {
              _tmpDependableAction = _cursor.getString(_cursorIndexOfDependableAction);
            }
            _item.setDependableAction(_tmpDependableAction);
            final String _tmpDependableError;
            if (_cursor.isNull(_cursorIndexOfDependableError)) {
              _tmpDependableError = null;
            } else {
              _tmpDependableError = _cursor.getString(_cursorIndexOfDependableError);
            }
            _item.setDependableError(_tmpDependableError);
            _result.add(_item);
          }
          // Always a list, so createSingle emits it as the single value.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Finds questions of one survey whose repeatableOnQuestion or dependableOnQuestion matches qId
  // under LIKE; a question matching on both appears once, since each row is tested once.
  @Override
  public Maybe<List<Question>> getRepeatableDependableQuestion(final String s_id, final String qId) {
    // qId is the whole pattern, with no wildcards added: with qId q7, a column holding q7 or Q7
    // matches (SQLite LIKE ignores ASCII case by default) but q7,q8 does not, and a substring
    // search needs %q7% passed in. Any % or _ inside qId acts as a wildcard.
    final String _sql = "SELECT * FROM Question WHERE s_id = ? AND (repeatableOnQuestion LIKE ? OR dependableOnQuestion LIKE ?)";
    // Three placeholders: s_id, then qId once for each LIKE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (s_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s_id);
    }
    // qId is bound to both placeholder 2 and placeholder 3, because each LIKE has its own
    // placeholder and they are not shared.
    _argIndex = 2;
    // A null qId makes both LIKE tests NULL, so no row qualifies and the list is empty whatever
    // s_id holds.
    if (qId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qId);
    }
    // Third placeholder, for the dependableOnQuestion test.
    _argIndex = 3;
    if (qId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qId);
    }
    // Deferred like the other Maybe readers; the bound arguments are fixed already.
    return Maybe.fromCallable(new Callable<List<Question>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Question> call() throws Exception {
        // Runs the filtered query with the same cursor options as the other single-table readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHelperText = CursorUtil.getColumnIndexOrThrow(_cursor, "helperText");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfIsCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompulsory");
          final int _cursorIndexOfDependableOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableOnQuestion");
          final int _cursorIndexOfRepeatableOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatableOnQuestion");
          final int _cursorIndexOfPositiveText = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveText");
          final int _cursorIndexOfNegativeText = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeText");
          final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "video_link");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfLikertOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "likertOptions");
          final int _cursorIndexOfUniqueAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_answers");
          final int _cursorIndexOfMinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "minTime");
          final int _cursorIndexOfMaxTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTime");
          final int _cursorIndexOfAutofill = CursorUtil.getColumnIndexOrThrow(_cursor, "autofill");
          final int _cursorIndexOfAllowFromGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "allowFromGallery");
          final int _cursorIndexOfDefaultAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAnswer");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfShouldDisplayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDisplayDate");
          final int _cursorIndexOfAllowImageCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "allowImageCoordinates");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisable");
          final int _cursorIndexOfSkipOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "skipOnQuestion");
          final int _cursorIndexOfSkipToQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "skipToQuestion");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfAllowAddingNewCheckboxes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddingNewCheckboxes");
          final int _cursorIndexOfCheckboxesMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxesMaxLimit");
          final int _cursorIndexOfPreviewImagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImagePosition");
          final int _cursorIndexOfMaxImages = CursorUtil.getColumnIndexOrThrow(_cursor, "maxImages");
          final int _cursorIndexOfMinImages = CursorUtil.getColumnIndexOrThrow(_cursor, "minImages");
          final int _cursorIndexOfIsRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "isRanking");
          final int _cursorIndexOfDependableAction = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableAction");
          final int _cursorIndexOfDependableError = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableError");
          // Only rows passing both the survey filter and one of the LIKE tests are counted here.
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Question _item;
            _item = new Question();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.set_id(_tmpId);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item.setText(_tmpText);
            final String _tmpHelperText;
            if (_cursor.isNull(_cursorIndexOfHelperText)) {
              _tmpHelperText = null;
            } else {
              _tmpHelperText = _cursor.getString(_cursorIndexOfHelperText);
            }
            _item.setHelperText(_tmpHelperText);
            final String _tmpDataType;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpDataType = null;
            } else {
              _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
            }
            _item.setDataType(_tmpDataType);
            final boolean _tmpIsCompulsory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCompulsory);
            _tmpIsCompulsory = _tmp != 0;
            _item.setCompulsory(_tmpIsCompulsory);
            final String _tmpDependableOnQuestion;
            if (_cursor.isNull(_cursorIndexOfDependableOnQuestion)) {
              _tmpDependableOnQuestion = null;
            } else {
              // dependableOnQuestion is copied back as stored, so callers can see which of the two
              // columns matched.
              _tmpDependableOnQuestion = _cursor.getString(_cursorIndexOfDependableOnQuestion);
            }
            _item.setDependableOnQuestion(_tmpDependableOnQuestion);
            final String _tmpRepeatableOnQuestion;
            if (_cursor.isNull(_cursorIndexOfRepeatableOnQuestion)) {
              _tmpRepeatableOnQuestion = null;
            } else {
              // repeatableOnQuestion is copied back the same way.
              _tmpRepeatableOnQuestion = _cursor.getString(_cursorIndexOfRepeatableOnQuestion);
            }
            _item.setRepeatableOnQuestion(_tmpRepeatableOnQuestion);
            final String _tmpPositiveText;
            if (_cursor.isNull(_cursorIndexOfPositiveText)) {
              _tmpPositiveText = null;
            } else {
              _tmpPositiveText = _cursor.getString(_cursorIndexOfPositiveText);
            }
            _item.setPositiveText(_tmpPositiveText);
            final String _tmpNegativeText;
            if (_cursor.isNull(_cursorIndexOfNegativeText)) {
              _tmpNegativeText = null;
            } else {
              _tmpNegativeText = _cursor.getString(_cursorIndexOfNegativeText);
            }
            _item.setNegativeText(_tmpNegativeText);
            final String _tmpS_id;
            if (_cursor.isNull(_cursorIndexOfSId)) {
              _tmpS_id = null;
            } else {
              _tmpS_id = _cursor.getString(_cursorIndexOfSId);
            }
            _item.setS_id(_tmpS_id);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final String _tmpVideo_link;
            if (_cursor.isNull(_cursorIndexOfVideoLink)) {
              _tmpVideo_link = null;
            } else {
              _tmpVideo_link = _cursor.getString(_cursorIndexOfVideoLink);
            }
            _item.setVideo_link(_tmpVideo_link);
            final String _tmpDisplayType;
            if (_cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpDisplayType = null;
            } else {
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            }
            _item.setDisplayType(_tmpDisplayType);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikertOptions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLikertOptions);
            }
            _item.setLikertOptions(__converters.stringTolikertOption(_tmp_1));
            final Boolean _tmpUnique_answers;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUniqueAnswers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfUniqueAnswers);
            }
            if (_tmp_2 == null) {
              _tmpUnique_answers = null;
            } else {
              _tmpUnique_answers = _tmp_2 != 0;
            }
            _item.setUnique_answers(_tmpUnique_answers);
            final int _tmpMinTime;
            _tmpMinTime = _cursor.getInt(_cursorIndexOfMinTime);
            _item.setMinTime(_tmpMinTime);
            final int _tmpMaxTime;
            _tmpMaxTime = _cursor.getInt(_cursorIndexOfMaxTime);
            _item.setMaxTime(_tmpMaxTime);
            final boolean _tmpAutofill;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAutofill);
            _tmpAutofill = _tmp_3 != 0;
            _item.setAutofill(_tmpAutofill);
            final boolean _tmpAllowFromGallery;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAllowFromGallery);
            _tmpAllowFromGallery = _tmp_4 != 0;
            _item.setAllowFromGallery(_tmpAllowFromGallery);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDefaultAnswer)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDefaultAnswer);
            }
            // Default answer decoded by the shared converter.
            _item.setDefaultAnswer(__converters.stringToMySurveyAnswer(_tmp_5));
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _item.setLabel(_tmpLabel);
            final boolean _tmpShouldDisplayDate;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShouldDisplayDate);
            _tmpShouldDisplayDate = _tmp_6 != 0;
            _item.setShouldDisplayDate(_tmpShouldDisplayDate);
            final boolean _tmpAllowImageCoordinates;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAllowImageCoordinates);
            _tmpAllowImageCoordinates = _tmp_7 != 0;
            _item.setAllowImageCoordinates(_tmpAllowImageCoordinates);
            final boolean _tmpIsDisable;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp_8 != 0;
            _item.setDisable(_tmpIsDisable);
            final String _tmpSkipOnQuestion;
            if (_cursor.isNull(_cursorIndexOfSkipOnQuestion)) {
              _tmpSkipOnQuestion = null;
            } else {
              _tmpSkipOnQuestion = _cursor.getString(_cursorIndexOfSkipOnQuestion);
            }
            _item.setSkipOnQuestion(_tmpSkipOnQuestion);
            final String _tmpSkipToQuestion;
            if (_cursor.isNull(_cursorIndexOfSkipToQuestion)) {
              _tmpSkipToQuestion = null;
            } else {
              _tmpSkipToQuestion = _cursor.getString(_cursorIndexOfSkipToQuestion);
            }
            _item.setSkipToQuestion(_tmpSkipToQuestion);
            final boolean _tmpAudio;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAudio);
            _tmpAudio = _tmp_9 != 0;
            _item.setAudio(_tmpAudio);
            final boolean _tmpAllowAddingNewCheckboxes;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAllowAddingNewCheckboxes);
            _tmpAllowAddingNewCheckboxes = _tmp_10 != 0;
            _item.setAllowAddingNewCheckboxes(_tmpAllowAddingNewCheckboxes);
            final int _tmpCheckboxesMaxLimit;
            _tmpCheckboxesMaxLimit = _cursor.getInt(_cursorIndexOfCheckboxesMaxLimit);
            _item.setCheckboxesMaxLimit(_tmpCheckboxesMaxLimit);
            final String _tmpPreviewImagePosition;
            if (_cursor.isNull(_cursorIndexOfPreviewImagePosition)) {
              _tmpPreviewImagePosition = null;
            } else {
              _tmpPreviewImagePosition = _cursor.getString(_cursorIndexOfPreviewImagePosition);
            }
            _item.setPreviewImagePosition(_tmpPreviewImagePosition);
            final int _tmpMaxImages;
            _tmpMaxImages = _cursor.getInt(_cursorIndexOfMaxImages);
            _item.setMaxImages(_tmpMaxImages);
            final int _tmpMinImages;
            _tmpMinImages = _cursor.getInt(_cursorIndexOfMinImages);
            _item.setMinImages(_tmpMinImages);
            final boolean _tmpIsRanking;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsRanking);
            _tmpIsRanking = _tmp_11 != 0;
            _item.setRanking(_tmpIsRanking);
            final String _tmpDependableAction;
            if (_cursor.isNull(_cursorIndexOfDependableAction)) {
              _tmpDependableAction = null;
            } else {
              _tmpDependableAction = _cursor.getString(_cursorIndexOfDependableAction);
            }
            _item.setDependableAction(_tmpDependableAction);
            final String _tmpDependableError;
            if (_cursor.isNull(_cursorIndexOfDependableError)) {
              _tmpDependableError = null;
            } else {
              _tmpDependableError = _cursor.getString(_cursorIndexOfDependableError);
            }
            _item.setDependableError(_tmpDependableError);
            _result.add(_item);
          }
          // An empty list means no question in that survey refers to qId through either column.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Reads the questions of several surveys in one query whose IN list has one placeholder per id,
  // e.g. three ids give in (?,?,?). Rows come back in the database's order, not the order of
  // sidList, and an id repeated in the list adds no duplicate rows.
  @Override
  public Maybe<List<Question>> getQuestionListBySurveyId(final List<String> sidList) {
    // The SQL is assembled when the method is called, not when the Maybe is subscribed.
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM Question where s_id in (");
    // A null list throws NullPointerException here, at call time rather than at subscription.
    final int _inputSize = sidList.size();
    // One question mark per id, comma separated.
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    // The pooled query is sized to exactly the number of ids; the + 0 counts no further fixed
    // arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    // Binds the ids in list order to placeholders 1, 2, 3 and so on.
    for (String _item : sidList) {
      // A null id binds NULL, which IN never matches, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The bound query is reused by every subscription of this Maybe.
    return Maybe.fromCallable(new Callable<List<Question>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Question> call() throws Exception {
        // Same cursor options as the other single-table readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHelperText = CursorUtil.getColumnIndexOrThrow(_cursor, "helperText");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfIsCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompulsory");
          final int _cursorIndexOfDependableOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableOnQuestion");
          final int _cursorIndexOfRepeatableOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatableOnQuestion");
          final int _cursorIndexOfPositiveText = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveText");
          final int _cursorIndexOfNegativeText = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeText");
          final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "video_link");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfLikertOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "likertOptions");
          final int _cursorIndexOfUniqueAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_answers");
          final int _cursorIndexOfMinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "minTime");
          final int _cursorIndexOfMaxTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTime");
          final int _cursorIndexOfAutofill = CursorUtil.getColumnIndexOrThrow(_cursor, "autofill");
          final int _cursorIndexOfAllowFromGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "allowFromGallery");
          final int _cursorIndexOfDefaultAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAnswer");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfShouldDisplayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDisplayDate");
          final int _cursorIndexOfAllowImageCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "allowImageCoordinates");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisable");
          final int _cursorIndexOfSkipOnQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "skipOnQuestion");
          final int _cursorIndexOfSkipToQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "skipToQuestion");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfAllowAddingNewCheckboxes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddingNewCheckboxes");
          final int _cursorIndexOfCheckboxesMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxesMaxLimit");
          final int _cursorIndexOfPreviewImagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImagePosition");
          final int _cursorIndexOfMaxImages = CursorUtil.getColumnIndexOrThrow(_cursor, "maxImages");
          final int _cursorIndexOfMinImages = CursorUtil.getColumnIndexOrThrow(_cursor, "minImages");
          final int _cursorIndexOfIsRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "isRanking");
          final int _cursorIndexOfDependableAction = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableAction");
          final int _cursorIndexOfDependableError = CursorUtil.getColumnIndexOrThrow(_cursor, "dependableError");
          // Questions from different surveys may interleave in this list; callers group them by
          // s_id if they need per-survey lists.
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Question _item_1;
            _item_1 = new Question();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item_1.set_id(_tmpId);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            _item_1.setNumber(_tmpNumber);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item_1.setText(_tmpText);
            final String _tmpHelperText;
            if (_cursor.isNull(_cursorIndexOfHelperText)) {
              _tmpHelperText = null;
            } else {
              _tmpHelperText = _cursor.getString(_cursorIndexOfHelperText);
            }
            _item_1.setHelperText(_tmpHelperText);
            final String _tmpDataType;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpDataType = null;
            } else {
              _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
            }
            _item_1.setDataType(_tmpDataType);
            final boolean _tmpIsCompulsory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCompulsory);
            _tmpIsCompulsory = _tmp != 0;
            _item_1.setCompulsory(_tmpIsCompulsory);
            final String _tmpDependableOnQuestion;
            if (_cursor.isNull(_cursorIndexOfDependableOnQuestion)) {
              _tmpDependableOnQuestion = null;
            } else {
              _tmpDependableOnQuestion = _cursor.getString(_cursorIndexOfDependableOnQuestion);
            }
            _item_1.setDependableOnQuestion(_tmpDependableOnQuestion);
            final String _tmpRepeatableOnQuestion;
            if (_cursor.isNull(_cursorIndexOfRepeatableOnQuestion)) {
              _tmpRepeatableOnQuestion = null;
            } else {
              _tmpRepeatableOnQuestion = _cursor.getString(_cursorIndexOfRepeatableOnQuestion);
            }
            _item_1.setRepeatableOnQuestion(_tmpRepeatableOnQuestion);
            final String _tmpPositiveText;
            if (_cursor.isNull(_cursorIndexOfPositiveText)) {
              _tmpPositiveText = null;
            } else {
              _tmpPositiveText = _cursor.getString(_cursorIndexOfPositiveText);
            }
            _item_1.setPositiveText(_tmpPositiveText);
            final String _tmpNegativeText;
            if (_cursor.isNull(_cursorIndexOfNegativeText)) {
              _tmpNegativeText = null;
            } else {
              _tmpNegativeText = _cursor.getString(_cursorIndexOfNegativeText);
            }
            _item_1.setNegativeText(_tmpNegativeText);
            final String _tmpS_id;
            if (_cursor.isNull(_cursorIndexOfSId)) {
              _tmpS_id = null;
            } else {
              // s_id is the only field telling which of the requested surveys each question
              // belongs to.
              _tmpS_id = _cursor.getString(_cursorIndexOfSId);
            }
            _item_1.setS_id(_tmpS_id);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item_1.setImage(_tmpImage);
            final String _tmpVideo_link;
            if (_cursor.isNull(_cursorIndexOfVideoLink)) {
              _tmpVideo_link = null;
            } else {
              _tmpVideo_link = _cursor.getString(_cursorIndexOfVideoLink);
            }
            _item_1.setVideo_link(_tmpVideo_link);
            final String _tmpDisplayType;
            if (_cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpDisplayType = null;
            } else {
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            }
            _item_1.setDisplayType(_tmpDisplayType);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikertOptions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLikertOptions);
            }
            // Likert options decoded by the shared converter.
            _item_1.setLikertOptions(__converters.stringTolikertOption(_tmp_1));
            final Boolean _tmpUnique_answers;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUniqueAnswers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfUniqueAnswers);
            }
            if (_tmp_2 == null) {
              _tmpUnique_answers = null;
            } else {
              _tmpUnique_answers = _tmp_2 != 0;
            }
            _item_1.setUnique_answers(_tmpUnique_answers);
            final int _tmpMinTime;
            _tmpMinTime = _cursor.getInt(_cursorIndexOfMinTime);
            _item_1.setMinTime(_tmpMinTime);
            final int _tmpMaxTime;
            _tmpMaxTime = _cursor.getInt(_cursorIndexOfMaxTime);
            _item_1.setMaxTime(_tmpMaxTime);
            final boolean _tmpAutofill;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAutofill);
            _tmpAutofill = _tmp_3 != 0;
            _item_1.setAutofill(_tmpAutofill);
            final boolean _tmpAllowFromGallery;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAllowFromGallery);
            _tmpAllowFromGallery = _tmp_4 != 0;
            _item_1.setAllowFromGallery(_tmpAllowFromGallery);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDefaultAnswer)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDefaultAnswer);
            }
            _item_1.setDefaultAnswer(__converters.stringToMySurveyAnswer(_tmp_5));
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _item_1.setLabel(_tmpLabel);
            final boolean _tmpShouldDisplayDate;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShouldDisplayDate);
            _tmpShouldDisplayDate = _tmp_6 != 0;
            _item_1.setShouldDisplayDate(_tmpShouldDisplayDate);
            final boolean _tmpAllowImageCoordinates;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAllowImageCoordinates);
            _tmpAllowImageCoordinates = _tmp_7 != 0;
            _item_1.setAllowImageCoordinates(_tmpAllowImageCoordinates);
            final boolean _tmpIsDisable;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp_8 != 0;
            _item_1.setDisable(_tmpIsDisable);
            final String _tmpSkipOnQuestion;
            if (_cursor.isNull(_cursorIndexOfSkipOnQuestion)) {
              _tmpSkipOnQuestion = null;
            } else {
              _tmpSkipOnQuestion = _cursor.getString(_cursorIndexOfSkipOnQuestion);
            }
            _item_1.setSkipOnQuestion(_tmpSkipOnQuestion);
            final String _tmpSkipToQuestion;
            if (_cursor.isNull(_cursorIndexOfSkipToQuestion)) {
              _tmpSkipToQuestion = null;
            } else {
              _tmpSkipToQuestion = _cursor.getString(_cursorIndexOfSkipToQuestion);
            }
            _item_1.setSkipToQuestion(_tmpSkipToQuestion);
            final boolean _tmpAudio;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAudio);
            _tmpAudio = _tmp_9 != 0;
            _item_1.setAudio(_tmpAudio);
            final boolean _tmpAllowAddingNewCheckboxes;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAllowAddingNewCheckboxes);
            _tmpAllowAddingNewCheckboxes = _tmp_10 != 0;
            _item_1.setAllowAddingNewCheckboxes(_tmpAllowAddingNewCheckboxes);
            final int _tmpCheckboxesMaxLimit;
            _tmpCheckboxesMaxLimit = _cursor.getInt(_cursorIndexOfCheckboxesMaxLimit);
            _item_1.setCheckboxesMaxLimit(_tmpCheckboxesMaxLimit);
            final String _tmpPreviewImagePosition;
            if (_cursor.isNull(_cursorIndexOfPreviewImagePosition)) {
              _tmpPreviewImagePosition = null;
            } else {
              _tmpPreviewImagePosition = _cursor.getString(_cursorIndexOfPreviewImagePosition);
            }
            _item_1.setPreviewImagePosition(_tmpPreviewImagePosition);
            final int _tmpMaxImages;
            _tmpMaxImages = _cursor.getInt(_cursorIndexOfMaxImages);
            _item_1.setMaxImages(_tmpMaxImages);
            final int _tmpMinImages;
            _tmpMinImages = _cursor.getInt(_cursorIndexOfMinImages);
            _item_1.setMinImages(_tmpMinImages);
            final boolean _tmpIsRanking;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsRanking);
            _tmpIsRanking = _tmp_11 != 0;
            _item_1.setRanking(_tmpIsRanking);
            final String _tmpDependableAction;
            if (_cursor.isNull(_cursorIndexOfDependableAction)) {
              _tmpDependableAction = null;
            } else {
              _tmpDependableAction = _cursor.getString(_cursorIndexOfDependableAction);
            }
            _item_1.setDependableAction(_tmpDependableAction);
            final String _tmpDependableError;
            if (_cursor.isNull(_cursorIndexOfDependableError)) {
              _tmpDependableError = null;
            } else {
              _tmpDependableError = _cursor.getString(_cursorIndexOfDependableError);
            }
            _item_1.setDependableError(_tmpDependableError);
            _result.add(_item_1);
          }
          // A list is always returned, empty when none of the ids has questions.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Loads the Answer rows for a set of question ids and appends each to the list stored under its
  // q_id in _map. It returns nothing; its only effect is on those lists, which the caller reads
  // after it returns.
  private void __fetchRelationshipAnswerAscomTalvonixTalvonixRepositoryDataAnswer(
      final ArrayMap<String, ArrayList<Answer>> _map) {
    // The key set is the set of question ids to fetch; it is a view of _map, so its size equals
    // the map's.
    final Set<String> __mapKeySet = _map.keySet();
    // Returns at once when there are no ids, issuing no query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 keys.
    if (_map.size() > 999) {
      // Example: 2100 ids are sent as chunks of 999, 999 and 102. Each chunk map holds the same
      // ArrayList objects as _map, so answers added by the recursive call land in the caller's
      // lists, and each chunk is small enough to take the single-query path below.
      ArrayMap<String, ArrayList<Answer>> _tmpInnerMap = new ArrayMap<String, ArrayList<Answer>>(999);
      // _mapIndex walks the whole map while _tmpIndex counts the keys in the current chunk and
      // resets to 0 whenever a chunk is sent.
      int _tmpIndex = 0;
      int _mapIndex = 0;
      // The limit is taken once; _map is not changed during the loop, only its lists are filled.
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt and valueAt read by position, copying each key and its list reference into the
        // chunk.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched and a fresh map started; reusing the old map would send the same
        // ids again and add duplicate answers.
        if (_tmpIndex == 999) {
          // The recursive call sees at most 999 keys, so it never splits again.
          __fetchRelationshipAnswerAscomTalvonixTalvonixRepositoryDataAnswer(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Answer>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the remainder; when the size is an exact multiple of 999, _tmpIndex is 0 here and no
      // empty query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipAnswerAscomTalvonixTalvonixRepositoryDataAnswer(_tmpInnerMap);
      }
      // Stops here so the full map is not queried again as one oversized statement.
      return;
    }
    // Single-query path, reached only with 1 to 999 ids.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed explicitly in the order the fixed positions below assume; adding or
    // moving a column here means renumbering them.
    _stringBuilder.append("SELECT `_id`,`number`,`text`,`validation`,`isCompulsory`,`minValue`,`maxValue`,`limitedOn`,`helperText`,`softHelperText`,`softMinValue`,`softMaxValue`,`q_id`,`options`,`displayType`,`isDisable`,`summationOnQuestion`,`summationAction`,`summationValueOnQuestion`,`summationValueDefault`,`characterCountLowerLimit`,`characterCountUpperLimit`,`isExclusive`,`isInclusive`,`isDeleted`,`allowAddingNewCheckboxes`,`checkboxesMaxLimit`,`repeatableId`,`autofill`,`isOtherRadio`,`isOtherLikert`,`errorMessage`,`limitedAction`,`limitedError`,`radioRange`,`comparisonOn`,`label`,`dateRangeNumber`,`dateRanges`,`isCurrency` FROM `Answer` WHERE `q_id` IN (");
    // Between 1 and 999 here, given the two early returns above.
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the ids are arguments; the 0 counts no other parameters.
    final int _argCount = 0 + _inputSize;
    // Pooled query sized for exactly the ids of this batch.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Iterates the key set; placeholder n receives the n-th key in the set's order.
    for (String _item : __mapKeySet) {
      // A null key binds NULL, which IN never matches, so a question read with a NULL _id keeps an
      // empty list.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs inside whatever transaction the caller holds; getQuestionAndAnswer calls this within
    // its own, so the answers match the questions it read.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Only q_id is located by name; the rest use fixed positions. Its position is 12 in the
      // select list, the same as _cursorIndexOfQId.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "q_id");
      // Without a q_id column no answer could be matched to a list, so every list stays empty; the
      // early return still runs the finally that closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the select list: _id is column 0 and isCurrency column 39, forty columns
      // in all.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfNumber = 1;
      final int _cursorIndexOfText = 2;
      final int _cursorIndexOfValidation = 3;
      final int _cursorIndexOfIsCompulsory = 4;
      final int _cursorIndexOfMinValue = 5;
      final int _cursorIndexOfMaxValue = 6;
      final int _cursorIndexOfLimitedOn = 7;
      final int _cursorIndexOfHelperText = 8;
      final int _cursorIndexOfSoftHelperText = 9;
      final int _cursorIndexOfSoftMinValue = 10;
      final int _cursorIndexOfSoftMaxValue = 11;
      // q_id is read twice per row, once as the map key and once as a field of the Answer; both
      // come from column 12.
      final int _cursorIndexOfQId = 12;
      final int _cursorIndexOfOptions = 13;
      final int _cursorIndexOfDisplayType = 14;
      final int _cursorIndexOfIsDisable = 15;
      final int _cursorIndexOfSummationOnQuestion = 16;
      final int _cursorIndexOfSummationAction = 17;
      final int _cursorIndexOfSummationValueOnQuestion = 18;
      final int _cursorIndexOfSummationValueDefault = 19;
      final int _cursorIndexOfCharacterCountLowerLimit = 20;
      final int _cursorIndexOfCharacterCountUpperLimit = 21;
      final int _cursorIndexOfIsExclusive = 22;
      final int _cursorIndexOfIsInclusive = 23;
      final int _cursorIndexOfIsDeleted = 24;
      final int _cursorIndexOfAllowAddingNewCheckboxes = 25;
      final int _cursorIndexOfCheckboxesMaxLimit = 26;
      final int _cursorIndexOfRepeatableId = 27;
      final int _cursorIndexOfAutofill = 28;
      final int _cursorIndexOfIsOtherRadio = 29;
      final int _cursorIndexOfIsOtherLikert = 30;
      final int _cursorIndexOfErrorMessage = 31;
      final int _cursorIndexOfLimitedAction = 32;
      final int _cursorIndexOfLimitedError = 33;
      final int _cursorIndexOfRadioRange = 34;
      final int _cursorIndexOfComparisonOn = 35;
      final int _cursorIndexOfLabel = 36;
      final int _cursorIndexOfDateRangeNumber = 37;
      final int _cursorIndexOfDateRanges = 38;
      final int _cursorIndexOfIsCurrency = 39;
      // Rows arrive in the database's order, and each is matched to its list by key, not by
      // position.
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        // The key is read with getString; because of the IN filter each returned q_id is one of
        // the requested ids.
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Lookup is by exact key, so the string read here must equal the key stored in _map.
        final ArrayList<Answer> _tmpRelation = _map.get(_tmpKey);
        // An Answer is built only when its q_id has a list in _map; other rows are passed over
        // without reading their columns.
        if (_tmpRelation != null) {
          final Answer _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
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
          // Flags on Answer use the same rule as on Question: 0 reads false, any other value true.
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
          final String _tmpQ_id;
          if (_cursor.isNull(_cursorIndexOfQId)) {
            _tmpQ_id = null;
          } else {
            _tmpQ_id = _cursor.getString(_cursorIndexOfQId);
          }
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfOptions)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfOptions);
          }
          // options is decoded into a list of AnswerOptions by the shared converter; a NULL column
          // passes null to it.
          final List<AnswerOptions> _tmpOptions = __converters.stringToAnswerOptions(_tmp_1);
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
          // summationValueDefault is a flag with no null branch, so NULL reads as false.
          final boolean _tmpSummationValueDefault;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfSummationValueDefault);
          _tmpSummationValueDefault = _tmp_3 != 0;
          final int _tmpCharacterCountLowerLimit;
          // The two character-count limits are read with getInt, so NULL gives 0 for each.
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
          // checkboxesMaxLimit on answers reads NULL as 0, like its counterpart on questions.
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
          // radioRange is decoded into a list of RadioRange by the shared converter.
          final ArrayList<RadioRange> _tmpRadioRange = __converters.stringToRadioRange(_tmp_11);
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
          // dateRangeNumber is read with getInt, so NULL becomes 0.
          _tmpDateRangeNumber = _cursor.getInt(_cursorIndexOfDateRangeNumber);
          final String _tmp_12;
          if (_cursor.isNull(_cursorIndexOfDateRanges)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getString(_cursorIndexOfDateRanges);
          }
          // dateRanges is decoded into one DateRanges object by the shared converter.
          final DateRanges _tmpDateRanges = __converters.stringToDateRange(_tmp_12);
          final boolean _tmpIsCurrency;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsCurrency);
          _tmpIsCurrency = _tmp_13 != 0;
          // Answer is built through its constructor in one step rather than through setters; the
          // arguments follow the constructor's parameter order, so two swapped values of the same
          // type would still compile and land in the wrong fields.
          _item_1 = new Answer(_tmpId, _tmpNumber, _tmpText, _tmpValidation, _tmpIsCompulsory, _tmpMinValue,
              _tmpMaxValue, _tmpLimitedOn, _tmpHelperText, _tmpSoftHelperText, _tmpSoftMinValue, _tmpSoftMaxValue,
              _tmpQ_id, _tmpOptions, _tmpDisplayType, _tmpIsDisable, _tmpSummationOnQuestion, _tmpSummationAction,
              _tmpSummationValueOnQuestion, _tmpSummationValueDefault, _tmpCharacterCountLowerLimit,
              _tmpCharacterCountUpperLimit, _tmpIsExclusive, _tmpIsInclusive, _tmpIsDeleted,
              _tmpAllowAddingNewCheckboxes, _tmpCheckboxesMaxLimit, _tmpRepeatableId, _tmpAutofill,
              _tmpIsOtherRadio, _tmpIsOtherLikert, _tmpErrorMessage, _tmpLimitedAction, _tmpLimitedError,
              _tmpRadioRange, _tmpComparisonOn, _tmpLabel, _tmpDateRangeNumber, _tmpDateRanges, _tmpIsCurrency);
          // Appended in cursor order, so each question's answers keep the order the database
          // returned them, with no sorting here.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed in finally, which also runs on the early return when q_id is missing.
      _cursor.close();
    }
  }

  // Returns an empty list: this DAO builds its own Converters in a field, so it needs no converter
  // instance supplied by the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
