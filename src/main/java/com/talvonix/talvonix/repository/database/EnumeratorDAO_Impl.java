/*
 * Stores and reads enumerator records in a Room-backed SQLite table named enumerator, mapping each
 * Enumerator object to one row of 24 columns, where a nested Location fills four columns and a
 * nested Company fills two. Writes go through one insertion adapter whose INSERT OR REPLACE
 * statement lets a new row take the place of a conflicting one. Each write runs inside a database
 * transaction that is committed only when the statement finishes without throwing. Reads build at
 * most one Enumerator, from the first row of the table, either once on the calling thread or as
 * LiveData that re-runs the query when the table changes. A shared converter turns the languages
 * list into one text column and back, and the column order must stay the same in the insert query,
 * the bind positions and the read code.
 */
package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.talvonix.talvonix.repository.data.Company;
import com.talvonix.talvonix.repository.data.Enumerator;
import com.talvonix.talvonix.repository.data.Location;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import kotlin.Unit;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;

public final class EnumeratorDAO_Impl implements EnumeratorDAO {
  /**
   * The database that every query, transaction and statement in this class runs against; the
   * adapter and the shared statements are bound to this same instance in the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE query and binds each Enumerator into it; all three direct insert
   * methods share it, so a change to its column order affects every write.
   */
  public final EntityInsertionAdapter<Enumerator> __insertionAdapterOfEnumerator;

  /**
   * Converts between the languages list and its single text column; the same instance serves the
   * bind step and both read paths, so any change to its format must still read back what it wrote
   * earlier.
   */
  public final Converters __converters = new Converters();

  /**
   * Reusable statement that empties the table; each acquire must be paired with a release so the
   * statement can be handed out again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable UPDATE statement with two parameters, the pages value first and the row id second.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateTutorial;

  /**
   * Only wires the adapter and the shared statements to the database; no SQL runs until one of the
   * methods below is called.
   */
  public EnumeratorDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEnumerator = new insertionAdapterOfEnumerator(__db);
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A DELETE with no WHERE clause removes every row, not just one enumerator.
        final String _query = "DELETE FROM enumerator";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTutorial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // updateTutorial must bind the pages text at placeholder 1 and the id at placeholder 2, in
        // this order.
        final String _query = "UPDATE enumerator SET tutorial_watched_pages = ? WHERE _id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes one enumerator in its own transaction; if binding or the insert throws, endTransaction
   * runs without setTransactionSuccessful and the write is rolled back. The assert makes the call
   * fail when made inside a transaction opened by the coroutine withTransaction path, where this
   * blocking form must not run.
   */
  @Override
  public void insert(Enumerator enumerator) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEnumerator.insert(enumerator);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the single insert, but the whole list goes in under one transaction, so either every
   * row is written or, on any failure, none is. An empty list commits an empty transaction and
   * changes nothing.
   */
  @Override
  public void insert(List<Enumerator> enumerator) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEnumerator.insert(enumerator);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default body for this method against this DAO inside one transaction, so
   * whatever queries that body makes commit together or are all rolled back if it throws.
   */
  @Override
  public void insertAfterDelete(final Enumerator enumerator) {
    __db.beginTransaction();
    try {
      EnumeratorDAO.DefaultImpls.insertAfterDelete(EnumeratorDAO_Impl.this, enumerator);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending form of the same idea: withTransaction runs the interface's default body with the
   * inner continuation, so the body's own DAO calls join one transaction. The returned Object is
   * the coroutine result or the suspended marker, as with any suspend function seen from Java.
   */
  @Override
  public Object insertAndDelete(final Enumerator enumerator, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (innerContinuation) -> EnumeratorDAO.DefaultImpls.insertAndDelete(EnumeratorDAO_Impl.this, enumerator, innerContinuation), continuation);
  }

  /**
   * Suspending insert of one enumerator. CoroutinesRoom.execute with true runs the callable in
   * Room's context for transactional work, and the explicit begin and end around the adapter leave
   * the table unchanged if the insert throws.
   */
  @Override
  public Object insertEnumerator(final Enumerator enumerator, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEnumerator.insert(enumerator);
          __db.setTransactionSuccessful();
          // Unit is returned only after the transaction has been marked successful, so the
          // coroutine resumes normally only when the row will be committed.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every row of the table. The shared statement is released in finally after
   * endTransaction, so it is returned for reuse even when the delete throws.
   */
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Returns LiveData that runs the query when observed and again each time the invalidation
   * tracker sees a write to the enumerator table, so inserts, deletes and updates through this DAO
   * push a fresh value to observers. The false argument means the query is not wrapped in a
   * transaction.
   */
  @Override
  public LiveData<Enumerator> getCurrentEnumerator() {
    // This statement lives as long as the LiveData because each refresh reuses it; it is released
    // in the callable's finalize below rather than after one read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from enumerator", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"enumerator"}, false, new Callable<Enumerator>() {
      @Override
      public Enumerator call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up by name once, before any row is read, so the reading code does
          // not depend on the table's column order; the names must match those in the insert
          // query.
          final int _cursorIndexOf_id = CursorUtil.getColumnIndex(_cursor, "_id");
          final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndex(_cursor, "contact_number");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "last_name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndex(_cursor, "gender");
          final int _cursorIndexOfEducationLevel = CursorUtil.getColumnIndex(_cursor, "education_level");
          final int _cursorIndexOfLanguages = CursorUtil.getColumnIndex(_cursor, "languages");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndex(_cursor, "token");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndex(_cursor, "teamId");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "avatar_url");
          final int _cursorIndexOfAvatarThumbnailUrl = CursorUtil.getColumnIndex(_cursor, "avatar_thumbnail_url");
          final int _cursorIndexOfTutorialWatched = CursorUtil.getColumnIndex(_cursor, "tutorial_watched");
          final int _cursorIndexOfIsProfileSynced = CursorUtil.getColumnIndex(_cursor, "isProfileSynced");
          final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndex(_cursor, "averageRating");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndex(_cursor, "reviewCount");
          final int _cursorIndexOfTutorialWatchedPages = CursorUtil.getColumnIndex(_cursor, "tutorial_watched_pages");
          final int _cursorIndexOfImageUpdatedAt = CursorUtil.getColumnIndex(_cursor, "image_updated_at");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndex(_cursor, "city");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndex(_cursor, "country");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          final int _cursorIndexOfCompany_id = CursorUtil.getColumnIndex(_cursor, "company__id");
          final int _cursorIndexOfCompanyCompanyName = CursorUtil.getColumnIndex(_cursor, "company_company_name");
          final Enumerator _result;
          // Only the first row becomes an object and any further rows are ignored; an empty table
          // yields null, which the LiveData hands to observers as a null value.
          if(_cursor.moveToFirst()) {
            final String _tmp_id;
            if (_cursor.isNull(_cursorIndexOf_id)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getString(_cursorIndexOf_id);
            }
            final String _tmpContact_number;
            if (_cursor.isNull(_cursorIndexOfContactNumber)) {
              _tmpContact_number = null;
            } else {
              _tmpContact_number = _cursor.getString(_cursorIndexOfContactNumber);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpFirst_name;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirst_name = null;
            } else {
              _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLast_name;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLast_name = null;
            } else {
              _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpEducation_level;
            if (_cursor.isNull(_cursorIndexOfEducationLevel)) {
              _tmpEducation_level = null;
            } else {
              _tmpEducation_level = _cursor.getString(_cursorIndexOfEducationLevel);
            }
            // The languages column is read as plain text, possibly null, and the converter alone
            // decides which list, if any, that text turns into.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLanguages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLanguages);
            }
            final List<String> _tmpLanguages;
            _tmpLanguages = __converters.stringToString(_tmp);
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpTeamId;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmpTeamId = null;
            } else {
              _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
            }
            final String _tmpAvatar_url;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatar_url = null;
            } else {
              _tmpAvatar_url = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpAvatar_thumbnail_url;
            if (_cursor.isNull(_cursorIndexOfAvatarThumbnailUrl)) {
              _tmpAvatar_thumbnail_url = null;
            } else {
              _tmpAvatar_thumbnail_url = _cursor.getString(_cursorIndexOfAvatarThumbnailUrl);
            }
            // SQLite has no boolean type, so this flag is kept as an integer: 0 reads as false and
            // any other value, such as 1 or 2, reads as true.
            final boolean _tmpTutorial_watched;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTutorialWatched);
            _tmpTutorial_watched = _tmp_1 != 0;
            // Unlike the flag above, this one keeps three states: a NULL column gives a null
            // Boolean, 0 gives false and any other number gives true.
            final Boolean _tmpIsProfileSynced;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsProfileSynced)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsProfileSynced);
            }
            if (_tmp_2 == null) {
              _tmpIsProfileSynced = null;
            } else {
              _tmpIsProfileSynced = _tmp_2 != 0;
            }
            // Rating and review count are read with no null check and come out as primitive
            // numbers.
            final double _tmpAverageRating;
            _tmpAverageRating = _cursor.getDouble(_cursorIndexOfAverageRating);
            final int _tmpReviewCount;
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final String _tmpTutorial_watched_pages;
            if (_cursor.isNull(_cursorIndexOfTutorialWatchedPages)) {
              _tmpTutorial_watched_pages = null;
            } else {
              _tmpTutorial_watched_pages = _cursor.getString(_cursorIndexOfTutorialWatchedPages);
            }
            final String _tmpImage_updated_at;
            if (_cursor.isNull(_cursorIndexOfImageUpdatedAt)) {
              _tmpImage_updated_at = null;
            } else {
              _tmpImage_updated_at = _cursor.getString(_cursorIndexOfImageUpdatedAt);
            }
            // The four location columns form one embedded Location, which is null only when all
            // four are NULL. A row holding just a city therefore still yields a Location whose
            // country, latitude and longitude are null.
            final Location _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLocation = null;
            } else {
              final String _tmpCity;
              if (_cursor.isNull(_cursorIndexOfCity)) {
                _tmpCity = null;
              } else {
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
              }
              final String _tmpCountry;
              if (_cursor.isNull(_cursorIndexOfCountry)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              }
              // Latitude and longitude are held as text in this object, unlike the numeric rating
              // column.
              final String _tmpLatitude;
              if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
              } else {
                _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
              }
              final String _tmpLongitude;
              if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
              }
              _tmpLocation = new Location(_tmpCity,_tmpCountry,_tmpLatitude,_tmpLongitude);
            }
            // Company follows the same rule over two columns: null when both are NULL, otherwise
            // built from whichever values are present.
            final Company _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCompany_id) && _cursor.isNull(_cursorIndexOfCompanyCompanyName)) {
              _tmpCompany = null;
            } else {
              final String _tmpCompany_id;
              if (_cursor.isNull(_cursorIndexOfCompany_id)) {
                _tmpCompany_id = null;
              } else {
                _tmpCompany_id = _cursor.getString(_cursorIndexOfCompany_id);
              }
              final String _tmpCompany_name;
              if (_cursor.isNull(_cursorIndexOfCompanyCompanyName)) {
                _tmpCompany_name = null;
              } else {
                _tmpCompany_name = _cursor.getString(_cursorIndexOfCompanyCompanyName);
              }
              _tmpCompany = new Company(_tmpCompany_id,_tmpCompany_name);
            }
            // The constructor's argument order differs from the column order, with location,
            // languages and company placed after education level, so any change to Enumerator's
            // constructor must be matched here and in the synchronous read path.
            _result = new Enumerator(_tmp_id,_tmpContact_number,_tmpEmail,_tmpFirst_name,_tmpLast_name,_tmpGender,_tmpEducation_level,_tmpLocation,_tmpLanguages,_tmpCompany,_tmpToken,_tmpTeamId,_tmpAvatar_url,_tmpAvatar_thumbnail_url,_tmpTutorial_watched,_tmpIsProfileSynced,_tmpAverageRating,_tmpReviewCount,_tmpTutorial_watched_pages,_tmpImage_updated_at);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the callable is garbage collected, which returns the query to Room's pool once
      // nothing holds the LiveData any more.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking form of the read above: runs the query once on the calling thread and returns the
   * first row, or null when the table is empty. The finally block closes the cursor and then
   * releases the statement, even if mapping a column throws.
   */
  @Override
  public Enumerator getEnumeratorSynchronous() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from enumerator", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndex(_cursor, "contact_number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "last_name");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndex(_cursor, "gender");
      final int _cursorIndexOfEducationLevel = CursorUtil.getColumnIndex(_cursor, "education_level");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndex(_cursor, "languages");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndex(_cursor, "token");
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndex(_cursor, "teamId");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "avatar_url");
      final int _cursorIndexOfAvatarThumbnailUrl = CursorUtil.getColumnIndex(_cursor, "avatar_thumbnail_url");
      final int _cursorIndexOfTutorialWatched = CursorUtil.getColumnIndex(_cursor, "tutorial_watched");
      final int _cursorIndexOfIsProfileSynced = CursorUtil.getColumnIndex(_cursor, "isProfileSynced");
      final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndex(_cursor, "averageRating");
      final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndex(_cursor, "reviewCount");
      final int _cursorIndexOfTutorialWatchedPages = CursorUtil.getColumnIndex(_cursor, "tutorial_watched_pages");
      final int _cursorIndexOfImageUpdatedAt = CursorUtil.getColumnIndex(_cursor, "image_updated_at");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndex(_cursor, "city");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndex(_cursor, "country");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfCompany_id = CursorUtil.getColumnIndex(_cursor, "company__id");
      final int _cursorIndexOfCompanyCompanyName = CursorUtil.getColumnIndex(_cursor, "company_company_name");
      final Enumerator _result;
      if(_cursor.moveToFirst()) {
        final String _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getString(_cursorIndexOf_id);
        }
        final String _tmpContact_number;
        if (_cursor.isNull(_cursorIndexOfContactNumber)) {
          _tmpContact_number = null;
        } else {
          _tmpContact_number = _cursor.getString(_cursorIndexOfContactNumber);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpFirst_name;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirst_name = null;
        } else {
          _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLast_name;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLast_name = null;
        } else {
          _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpEducation_level;
        if (_cursor.isNull(_cursorIndexOfEducationLevel)) {
          _tmpEducation_level = null;
        } else {
          _tmpEducation_level = _cursor.getString(_cursorIndexOfEducationLevel);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLanguages)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLanguages);
        }
        final List<String> _tmpLanguages;
        // Same conversion as in the LiveData path; both read paths must stay in step with the bind
        // step for a written list to read back the same.
        _tmpLanguages = __converters.stringToString(_tmp);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpTeamId;
        if (_cursor.isNull(_cursorIndexOfTeamId)) {
          _tmpTeamId = null;
        } else {
          _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
        }
        final String _tmpAvatar_url;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatar_url = null;
        } else {
          _tmpAvatar_url = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpAvatar_thumbnail_url;
        if (_cursor.isNull(_cursorIndexOfAvatarThumbnailUrl)) {
          _tmpAvatar_thumbnail_url = null;
        } else {
          _tmpAvatar_thumbnail_url = _cursor.getString(_cursorIndexOfAvatarThumbnailUrl);
        }
        final boolean _tmpTutorial_watched;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTutorialWatched);
        _tmpTutorial_watched = _tmp_1 != 0;
        final Boolean _tmpIsProfileSynced;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsProfileSynced)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsProfileSynced);
        }
        if (_tmp_2 == null) {
          _tmpIsProfileSynced = null;
        } else {
          _tmpIsProfileSynced = _tmp_2 != 0;
        }
        final double _tmpAverageRating;
        _tmpAverageRating = _cursor.getDouble(_cursorIndexOfAverageRating);
        final int _tmpReviewCount;
        _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
        final String _tmpTutorial_watched_pages;
        if (_cursor.isNull(_cursorIndexOfTutorialWatchedPages)) {
          _tmpTutorial_watched_pages = null;
        } else {
          _tmpTutorial_watched_pages = _cursor.getString(_cursorIndexOfTutorialWatchedPages);
        }
        final String _tmpImage_updated_at;
        if (_cursor.isNull(_cursorIndexOfImageUpdatedAt)) {
          _tmpImage_updated_at = null;
        } else {
          _tmpImage_updated_at = _cursor.getString(_cursorIndexOfImageUpdatedAt);
        }
        // Uses the same all-NULL rule as the LiveData path, so both read methods return the same
        // object for the same row.
        final Location _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLocation = null;
        } else {
          final String _tmpCity;
          if (_cursor.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
          }
          final String _tmpCountry;
          if (_cursor.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          }
          final String _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
          }
          final String _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
          }
          _tmpLocation = new Location(_tmpCity,_tmpCountry,_tmpLatitude,_tmpLongitude);
        }
        final Company _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany_id) && _cursor.isNull(_cursorIndexOfCompanyCompanyName)) {
          _tmpCompany = null;
        } else {
          final String _tmpCompany_id;
          if (_cursor.isNull(_cursorIndexOfCompany_id)) {
            _tmpCompany_id = null;
          } else {
            _tmpCompany_id = _cursor.getString(_cursorIndexOfCompany_id);
          }
          final String _tmpCompany_name;
          if (_cursor.isNull(_cursorIndexOfCompanyCompanyName)) {
            _tmpCompany_name = null;
          } else {
            _tmpCompany_name = _cursor.getString(_cursorIndexOfCompanyCompanyName);
          }
          _tmpCompany = new Company(_tmpCompany_id,_tmpCompany_name);
        }
        _result = new Enumerator(_tmp_id,_tmpContact_number,_tmpEmail,_tmpFirst_name,_tmpLast_name,_tmpGender,_tmpEducation_level,_tmpLocation,_tmpLanguages,_tmpCompany,_tmpToken,_tmpTeamId,_tmpAvatar_url,_tmpAvatar_thumbnail_url,_tmpTutorial_watched,_tmpIsProfileSynced,_tmpAverageRating,_tmpReviewCount,_tmpTutorial_watched_pages,_tmpImage_updated_at);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets the tutorial pages text on the row whose _id equals the given id. Both values are bound
   * before the transaction begins. A null id binds NULL, and since NULL = NULL is not true in SQL,
   * no row changes; a null pages value writes NULL into the column.
   */
  @Override
  public void updateTutorial(final String pages, final String enumeratorID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTutorial.acquire();
    int _argIndex = 1;
    if (pages == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pages);
    }
    _argIndex = 2;
    if (enumeratorID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, enumeratorID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is released after the transaction ends, in finally, so a failed
      // update still leaves it available to the next caller.
      __preparedStmtOfUpdateTutorial.release(_stmt);
    }
  }

  /**
   * Reports no converter classes for Room to supply; the one converter used here is created by
   * this class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps one Enumerator onto the 24 placeholders of the insert statement: positions 1 to 18 take
   * the plain fields, 19 to 22 the embedded Location and 23 to 24 the embedded Company.
   */
  private class insertionAdapterOfEnumerator extends EntityInsertionAdapter<Enumerator> {
    public insertionAdapterOfEnumerator(RoomDatabase db) {
      super(db);
    }

    @Override
    public String createQuery() {
      // With OR REPLACE, an insert that breaks a unique or primary key constraint deletes the
      // conflicting row and writes the new one instead of failing, so writing a record that
      // clashes with a stored one on such a key overwrites it.
      return "INSERT OR REPLACE INTO `enumerator` (`_id`,`contact_number`,`email`,`first_name`,`last_name`,`gender`,`education_level`,`languages`,`token`,`teamId`,`avatar_url`,`avatar_thumbnail_url`,`tutorial_watched`,`isProfileSynced`,`averageRating`,`reviewCount`,`tutorial_watched_pages`,`image_updated_at`,`city`,`country`,`latitude`,`longitude`,`company__id`,`company_company_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Every nullable string gets an explicit null branch, because SupportSQLiteStatement takes SQL
     * NULL through bindNull rather than through bindString.
     */
    @Override
    public void bind(SupportSQLiteStatement stmt, Enumerator value) {
      if (value.get_id() == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, value.get_id());
      }
      if (value.getContact_number() == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, value.getContact_number());
      }
      if (value.getEmail() == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, value.getEmail());
      }
      if (value.getFirst_name() == null) {
        stmt.bindNull(4);
      } else {
        stmt.bindString(4, value.getFirst_name());
      }
      if (value.getLast_name() == null) {
        stmt.bindNull(5);
      } else {
        stmt.bindString(5, value.getLast_name());
      }
      if (value.getGender() == null) {
        stmt.bindNull(6);
      } else {
        stmt.bindString(6, value.getGender());
      }
      if (value.getEducation_level() == null) {
        stmt.bindNull(7);
      } else {
        stmt.bindString(7, value.getEducation_level());
      }
      // The list becomes one text value through the same converter the read paths use; a null
      // result from the converter stores NULL.
      final String _tmp;
      _tmp = __converters.stringToString(value.getLanguages());
      if (_tmp == null) {
        stmt.bindNull(8);
      } else {
        stmt.bindString(8, _tmp);
      }
      if (value.getToken() == null) {
        stmt.bindNull(9);
      } else {
        stmt.bindString(9, value.getToken());
      }
      if (value.getTeamId() == null) {
        stmt.bindNull(10);
      } else {
        stmt.bindString(10, value.getTeamId());
      }
      if (value.getAvatar_url() == null) {
        stmt.bindNull(11);
      } else {
        stmt.bindString(11, value.getAvatar_url());
      }
      if (value.getAvatar_thumbnail_url() == null) {
        stmt.bindNull(12);
      } else {
        stmt.bindString(12, value.getAvatar_thumbnail_url());
      }
      // Stored as 1 for true and 0 for false, which the non-zero test on read turns back into the
      // same value.
      final int _tmp_1;
      _tmp_1 = value.getTutorial_watched() ? 1 : 0;
      stmt.bindLong(13, _tmp_1);
      // Keeps the third state: a null Boolean stores NULL, so a later read gives null back rather
      // than false.
      final Integer _tmp_2;
      if (value.isProfileSynced() == null) {
        _tmp_2 = null;
      } else {
        _tmp_2 = value.isProfileSynced() ? 1 : 0;
      }
      if (_tmp_2 == null) {
        stmt.bindNull(14);
      } else {
        stmt.bindLong(14, _tmp_2);
      }
      // Rating and review count have no null branch because their getters return primitives here.
      stmt.bindDouble(15, value.getAverageRating());
      stmt.bindLong(16, value.getReviewCount());
      if (value.getTutorial_watched_pages() == null) {
        stmt.bindNull(17);
      } else {
        stmt.bindString(17, value.getTutorial_watched_pages());
      }
      if (value.getImage_updated_at() == null) {
        stmt.bindNull(18);
      } else {
        stmt.bindString(18, value.getImage_updated_at());
      }
      // A null Location fills all four columns with NULL, and reading then gives a null Location
      // back. A Location whose four fields are all null is stored the same way, so it too reads
      // back as null rather than as an empty Location.
      final Location _tmpLocation = value.getLocation();
      if (_tmpLocation != null) {
        if (_tmpLocation.getCity() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmpLocation.getCity());
        }
        if (_tmpLocation.getCountry() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmpLocation.getCountry());
        }
        if (_tmpLocation.getLatitude() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmpLocation.getLatitude());
        }
        if (_tmpLocation.getLongitude() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmpLocation.getLongitude());
        }
      } else {
        stmt.bindNull(19);
        stmt.bindNull(20);
        stmt.bindNull(21);
        stmt.bindNull(22);
      }
      // Company follows the same pattern on positions 23 and 24: a null Company and a Company with
      // both fields null are stored alike and both read back as null.
      final Company _tmpCompany = value.getCompany();
      if (_tmpCompany != null) {
        if (_tmpCompany.get_id() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmpCompany.get_id());
        }
        if (_tmpCompany.getCompany_name() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmpCompany.getCompany_name());
        }
      } else {
        stmt.bindNull(23);
        stmt.bindNull(24);
      }
    }
  }
}
