package com.talvonix.talvonix.repository.database;

import android.database.Cursor;

import com.talvonix.talvonix.repository.data.CustomerCodes;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class CustomerCodeDAO_Impl implements CustomerCodeDAO {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CustomerCodes> __insertionAdapterOfCustomerCodes;

  public CustomerCodeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerCodes = new EntityInsertionAdapter<CustomerCodes>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a key overwrite the stored row instead of failing
        // the batch.
        return "INSERT OR REPLACE INTO `customer_codes` (`customerCode`,`latitude`,`longitude`,`cosLat`,`conLng`,`sinLat`,`sinLng`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerCodes value) {
        if (value.getCustomerCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustomerCode());
        }
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        stmt.bindDouble(4, value.getCosLat());
        stmt.bindDouble(5, value.getConLng());
        stmt.bindDouble(6, value.getSinLat());
        stmt.bindDouble(7, value.getSinLng());
      }
    };
  }

  @Override
  public void insert(List<CustomerCodes> customerCodes) {
    __db.assertNotSuspendingTransaction();
    // All rows commit together. If any insert throws, the success mark is skipped, and
    // endTransaction in the finally block still runs.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomerCodes.insert(customerCodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<CustomerCodes>> getAllCustomerCodes(final double cosRad,
      final double sinRad, final double cosLatRad, final double sinLatRad,
      final double distance) {
    // The bind positions carry the meaning. The first value multiplies sinLat, the second cosLat,
    // the third conLng and the fourth sinLng, and a row is kept only when that sum is greater than
    // the fifth. Suppose the columns hold the sine and cosine of each row's latitude and
    // longitude. Suppose also that the first four values are the sine and cosine of a centre's
    // latitude, then the cosine and sine of its longitude. The sum is then the cosine of the angle
    // between the row and the centre. The fifth is the cosine of the angle that the distance (in
    // km, on an earth radius of 6371) spans, so rows nearer than the distance are kept.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM customer_codes  WHERE ? * sinLat + ? * cosLat * (conLng* ? + sinLng * ?) > ?", 5);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, cosRad);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, sinRad);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, cosLatRad);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, sinLatRad);
    _argIndex = 5;
    _statement.bindDouble(_argIndex, Math.cos(distance / 6371));
    // The flowable re-runs the query and emits a fresh list whenever customer_codes changes,
    // reusing the same bound statement each time.
    return RxRoom.createFlowable(__db, false, new String[]{"customer_codes"}, new Callable<List<CustomerCodes>>() {
      @Override
      public List<CustomerCodes> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndex(_cursor, "customerCode");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          final int _cursorIndexOfCosLat = CursorUtil.getColumnIndex(_cursor, "cosLat");
          final int _cursorIndexOfConLng = CursorUtil.getColumnIndex(_cursor, "conLng");
          final int _cursorIndexOfSinLat = CursorUtil.getColumnIndex(_cursor, "sinLat");
          final int _cursorIndexOfSinLng = CursorUtil.getColumnIndex(_cursor, "sinLng");
          // The list is sized from the row count, and an empty table gives an empty list, not
          // null.
          final List<CustomerCodes> _result = new ArrayList<CustomerCodes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomerCodes _item;
            final String _tmpCustomerCode;
            if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
              _tmpCustomerCode = null;
            } else {
              _tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpCosLat;
            _tmpCosLat = _cursor.getDouble(_cursorIndexOfCosLat);
            final double _tmpConLng;
            _tmpConLng = _cursor.getDouble(_cursorIndexOfConLng);
            final double _tmpSinLat;
            _tmpSinLat = _cursor.getDouble(_cursorIndexOfSinLat);
            final double _tmpSinLng;
            _tmpSinLng = _cursor.getDouble(_cursorIndexOfSinLng);
            _item = new CustomerCodes(_tmpCustomerCode,_tmpLatitude,_tmpLongitude,_tmpCosLat,_tmpConLng,_tmpSinLat,_tmpSinLng);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is collected, because every re-run still
      // needs it bound.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
