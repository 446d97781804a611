/*
 * Stores and loads DownloadInfo records in a SQL table named `requests`, one row per record with
 * twenty columns. The constructor builds three statement adapters, for insert, delete by `_id` and
 * update by `_id`. Each pairs a SQL string with a bind method that fills its positional
 * placeholders in column order, using the shared converters field to turn enum-like values,
 * headers and extras into ints or strings. The read methods acquire a QueryStatement, bind their
 * filter, run it through the Database and copy each cursor row column by column into a new
 * DownloadInfo, closing the cursor and releasing the statement in a finally block. The write
 * methods wrap a single adapter call in a begin, mark-successful and end transaction sequence, so
 * a call that throws ends the transaction without marking it successful.
 */
package unnamed;

import android.database.Cursor;

import com.tonyodev.fetch2.database.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RequestStore over one Database handle shared by every adapter and query, so all reads
 * and writes of this instance go to the same database.
 */
public class RequestDao implements RequestStore {

    /**
     * Held for the object's lifetime and used for every query, for beginTransaction,
     * setTransactionSuccessful and endTransaction, and as the constructor argument of each
     * adapter.
     */
    public final Database __database;
    /**
     * Writes a whole DownloadInfo as a new row; insertInfo is the only method that uses it, and it
     * returns the id the adapter reports.
     */
    public final InsertAdapter insertAdapter;
    /**
     * Binds only the entity's id, so any two DownloadInfo objects with the same getId() delete the
     * same row whatever their other fields hold.
     */
    public final EntityAdapter deleteAdapter;
    /**
     * Rewrites every column of the row whose `_id` equals the entity's id; used by both updateInfo
     * and the list form update.
     */
    public final EntityAdapter updateAdapter;

    /**
     * Each adapter's bind reads the converters field when it runs, and Java runs that field's
     * initializer before this constructor body even though it is declared further down, so
     * converters is set before any adapter can bind.
     */
    public RequestDao(final Database database) {
        this.__database = database;
        this.insertAdapter = new InsertAdapter<DownloadInfo>(__database) {
            @Override
            public String createQuery() {
                // Twenty column names and twenty placeholders, matched by position: placeholder n
                // fills the nth listed column, so bind below must use index 2 for `_namespace`,
                // index 7 for `_headers`, and so on. Under SQLite's ABORT conflict rule, an insert
                // that breaks a table constraint fails this statement and undoes only its own
                // changes.
                return "INSERT OR ABORT INTO `requests`(`_id`,`_namespace`,`_url`,`_file`,`_group`,`_priority`,`_headers`,`_written_bytes`,`_total_bytes`,`_status`,`_error`,`_network_type`,`_created`,`_tag`,`_enqueue_action`,`_identifier`,`_download_on_enqueue`,`_extras`,`_auto_retry_max_attempts`,`_auto_retry_attempts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SqlStatement statement, DownloadInfo entity) {
                // Statement indexes start at 1, not 0, so index 1 is the first column, `_id`.
                statement.bindLong(1, entity.getId());
                // Each nullable string is checked first and bound as SQL NULL when absent, so the
                // column stores NULL rather than a placeholder text; the same pattern repeats for
                // url, file and tag.
                if (entity.getNamespace() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getNamespace());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUrl());
                }
                if (entity.getFile() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getFile());
                }
                statement.bindLong(5, entity.getGroup());
                // Priority is stored as the int from priorityToInt, and the readers rebuild it
                // with intToPriority. Both directions must keep the same mapping, or stored rows
                // will decode to different values.
                statement.bindLong(6, converters.priorityToInt(entity.getPriority()));
                // Headers are turned into a single string for one TEXT column; if the converter
                // returns null, the column gets NULL, and readers hand that NULL back to
                // stringToHeaders.
                final String _tmp = converters.headersToString(entity.getHeaders());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                // The `_written_bytes` column holds getDownloaded(), and `_total_bytes` holds
                // getTotal(); the readers use the same pairing when filling the entity back in.
                statement.bindLong(8, entity.getDownloaded());
                statement.bindLong(9, entity.getTotal());
                // Status, error, network type and enqueue action are each stored as ints through
                // their converters. Status is the value the two status queries filter on, so
                // statusToInt must give the same int here and when binding the query parameter.
                statement.bindLong(10, converters.statusToInt(entity.getStatus()));
                statement.bindLong(11, converters.errorToInt(entity.getError()));
                statement.bindLong(12, converters.networkTypeToInt(entity.getNetworkType()));
                // The creation value is stored as a long, and the status queries use it as the
                // tie-breaker after priority.
                statement.bindLong(13, entity.getCreated());
                if (entity.getTag() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getTag());
                }
                statement.bindLong(15, converters.enqueueActionToInt(entity.getEnqueueAction()));
                statement.bindLong(16, entity.getIdentifier());
                // The boolean is stored as 1 or 0, and readers turn it back with `!= 0`, so any
                // non-zero value read from the column counts as true.
                statement.bindLong(17, entity.getDownloadOnEnqueue() ? 1 : 0);
                // Extras are serialized to one string the same way as headers, with a null result
                // stored as NULL.
                final String _tmp_1 = converters.extrasToString(entity.getExtras());
                if (_tmp_1 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_1);
                }
                // The two retry counters are plain numbers, stored without conversion.
                statement.bindLong(19, entity.getAutoRetryMaxAttempts());
                statement.bindLong(20, entity.getAutoRetryAttempts());
            }
        };
        this.deleteAdapter = new EntityAdapter<DownloadInfo>(__database) {
            @Override
            public String createQuery() {
                // One placeholder, the row id; deleting an id that has no row matches nothing in
                // SQL.
                return "DELETE FROM `requests` WHERE `_id` = ?";
            }

            @Override
            public void bind(SqlStatement statement, DownloadInfo entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // Update binds the same twenty values in the same order as insert, then one more for the
        // WHERE clause, twenty-one placeholders in all.
        this.updateAdapter = new EntityAdapter<DownloadInfo>(__database) {
            @Override
            public String createQuery() {
                // `_id` is both set and matched. For an entity with id 7, placeholder 1 and
                // placeholder 21 both receive 7, so the row keeps its id. Under the REPLACE
                // conflict rule, an update that would break a uniqueness constraint removes the
                // clashing row in its place rather than failing.
                return "UPDATE OR REPLACE `requests` SET `_id` = ?,`_namespace` = ?,`_url` = ?,`_file` = ?,`_group` = ?,`_priority` = ?,`_headers` = ?,`_written_bytes` = ?,`_total_bytes` = ?,`_status` = ?,`_error` = ?,`_network_type` = ?,`_created` = ?,`_tag` = ?,`_enqueue_action` = ?,`_identifier` = ?,`_download_on_enqueue` = ?,`_extras` = ?,`_auto_retry_max_attempts` = ?,`_auto_retry_attempts` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SqlStatement statement, DownloadInfo entity) {
                // Indexes 1 to 20 here must stay in step with the insert adapter's bind; a column
                // added to one must be added to the other and to every reader.
                statement.bindLong(1, entity.getId());
                if (entity.getNamespace() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getNamespace());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUrl());
                }
                if (entity.getFile() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getFile());
                }
                statement.bindLong(5, entity.getGroup());
                statement.bindLong(6, converters.priorityToInt(entity.getPriority()));
                final String _tmp = converters.headersToString(entity.getHeaders());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                statement.bindLong(8, entity.getDownloaded());
                statement.bindLong(9, entity.getTotal());
                statement.bindLong(10, converters.statusToInt(entity.getStatus()));
                statement.bindLong(11, converters.errorToInt(entity.getError()));
                statement.bindLong(12, converters.networkTypeToInt(entity.getNetworkType()));
                statement.bindLong(13, entity.getCreated());
                if (entity.getTag() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getTag());
                }
                statement.bindLong(15, converters.enqueueActionToInt(entity.getEnqueueAction()));
                statement.bindLong(16, entity.getIdentifier());
                statement.bindLong(17, entity.getDownloadOnEnqueue() ? 1 : 0);
                final String _tmp_1 = converters.extrasToString(entity.getExtras());
                if (_tmp_1 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_1);
                }
                statement.bindLong(19, entity.getAutoRetryMaxAttempts());
                statement.bindLong(20, entity.getAutoRetryAttempts());
                // The WHERE placeholder is bound last and reuses getId(), so the row chosen is the
                // one whose stored `_id` equals the entity's current id.
                statement.bindLong(21, entity.getId());
            }
        };
        new SharedSqlQuery(__database) {
            @Override
            public String createQuery() {
                return "DELETE FROM requests";
            }
        };
    }

    /**
     * Shared by all three adapters and all readers, so every conversion between field values and
     * stored ints or strings goes through this one instance.
     */
    public final DownloadConverters converters = new DownloadConverters();


    /**
     * Returns rows with the given status, highest `_priority` first and, among equal priorities,
     * smallest `_created` first. For rows (priority 1, created 100), (2, 300) and (2, 200), the
     * order is (2, 200), (2, 300), (1, 100). Priority order follows the stored ints, so it depends
     * on priorityToInt.
     */
    @Override
    public List<DownloadInfo> getRequestsByStatusAscending(DownloadStatus status) {
        // The second argument is the number of placeholders in the SQL, here one for `_status`.
        final QueryStatement _stmt = QueryStatement.acquire("SELECT * FROM requests WHERE _status = ? ORDER BY _priority DESC, _created ASC", 1);
        // The status is compared as the same int the adapters store, so a status the converter
        // maps differently from stored rows matches nothing.
        _stmt.bindLong(1, converters.statusToInt(status));
        // The query runs before the try block, so the finally that releases the statement is
        // reached only once a cursor exists.
        final Cursor _cursor = this.__database.query(_stmt);
        try {
            // Column positions are looked up once by name, before the loop, and reused for every
            // row. getColumnIndexOrThrow throws IllegalArgumentException if the result has no
            // column with that name.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfNamespace = _cursor.getColumnIndexOrThrow("_namespace");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("_url");
            final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("_file");
            final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("_group");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("_priority");
            final int _cursorIndexOfHeaders = _cursor.getColumnIndexOrThrow("_headers");
            final int _cursorIndexOfWrittenBytes = _cursor.getColumnIndexOrThrow("_written_bytes");
            final int _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("_total_bytes");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("_status");
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("_error");
            final int _cursorIndexOfNetworkType = _cursor.getColumnIndexOrThrow("_network_type");
            final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("_created");
            final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("_tag");
            final int _cursorIndexOfEnqueueAction = _cursor.getColumnIndexOrThrow("_enqueue_action");
            final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = _cursor.getColumnIndexOrThrow("_download_on_enqueue");
            final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_attempts");
            // The list is sized to the cursor's row count so it does not grow while rows are
            // added; an empty result gives an empty list, never null.
            final List<DownloadInfo> _result = new ArrayList<>(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext both advances to the next
            // row and stops the loop once no rows are left.
            while (_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                // `_id` is read with getInt, while the adapters bind it with bindLong.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setNamespace(_cursor.getString(_cursorIndexOfNamespace));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setFile(_cursor.getString(_cursorIndexOfFile));
                _item.setGroup(_cursor.getInt(_cursorIndexOfGroup));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPriority);
                // Each stored int goes back through the matching converter, the reverse of the
                // conversion done when binding.
                _item.setPriority(converters.intToPriority(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaders);
                // The header text, NULL included, goes to stringToHeaders, so what an absent
                // column becomes is up to that converter.
                _item.setHeaders(converters.stringToHeaders(_tmp_1));
                _item.setDownloaded(_cursor.getLong(_cursorIndexOfWrittenBytes));
                _item.setTotal(_cursor.getLong(_cursorIndexOfTotalBytes));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(converters.intToStatus(_tmp_2));
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfError);
                _item.setError(converters.intToError(_tmp_3));
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNetworkType);
                _item.setNetworkType(converters.intToNetworkType(_tmp_4));
                _item.setCreated(_cursor.getLong(_cursorIndexOfCreated));
                _item.setTag(_cursor.getString(_cursorIndexOfTag));
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item.setEnqueueAction(converters.intToEnqueueAction(_tmp_5));
                _item.setIdentifier(_cursor.getLong(_cursorIndexOfIdentifier));
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                // Turns the stored 1 or 0 back into a boolean; any non-zero value gives true.
                _item.setDownloadOnEnqueue(_tmp_6 != 0);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfExtras);
                _item.setExtras(converters.stringToExtras(_tmp_7));
                _item.setAutoRetryMaxAttempts(_cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts));
                _item.setAutoRetryAttempts(_cursor.getInt(_cursorIndexOfAutoRetryAttempts));
                // Each row becomes its own new DownloadInfo, so changing a returned item does not
                // touch the database until it is passed to an update method.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The finally closes the cursor and releases the statement even when a column lookup
            // or a converter throws partway through the rows.
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Same filter as the ascending variant, but ties on priority are broken newest first. For
     * (priority 2, created 200), (2, 300) and (1, 100), the order is (2, 300), (2, 200), (1, 100).
     */
    @Override
    public List<DownloadInfo> getRequestsByStatusDescending(DownloadStatus status) {
        final QueryStatement _stmt = QueryStatement.acquire("SELECT * FROM requests WHERE _status = ? ORDER BY _priority DESC, _created DESC", 1);
        // Bound with the same statusToInt conversion the adapters use, so the int compared here is
        // the one they store.
        _stmt.bindLong(1, converters.statusToInt(status));
        final Cursor _cursor = this.__database.query(_stmt);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfNamespace = _cursor.getColumnIndexOrThrow("_namespace");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("_url");
            final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("_file");
            final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("_group");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("_priority");
            final int _cursorIndexOfHeaders = _cursor.getColumnIndexOrThrow("_headers");
            final int _cursorIndexOfWrittenBytes = _cursor.getColumnIndexOrThrow("_written_bytes");
            final int _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("_total_bytes");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("_status");
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("_error");
            final int _cursorIndexOfNetworkType = _cursor.getColumnIndexOrThrow("_network_type");
            final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("_created");
            final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("_tag");
            final int _cursorIndexOfEnqueueAction = _cursor.getColumnIndexOrThrow("_enqueue_action");
            final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = _cursor.getColumnIndexOrThrow("_download_on_enqueue");
            final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_attempts");
            // As in the other list readers, no matching rows gives an empty list, never null.
            final List<DownloadInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setNamespace(_cursor.getString(_cursorIndexOfNamespace));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setFile(_cursor.getString(_cursorIndexOfFile));
                _item.setGroup(_cursor.getInt(_cursorIndexOfGroup));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPriority);
                _item.setPriority(converters.intToPriority(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaders);
                _item.setHeaders(converters.stringToHeaders(_tmp_1));
                _item.setDownloaded(_cursor.getLong(_cursorIndexOfWrittenBytes));
                _item.setTotal(_cursor.getLong(_cursorIndexOfTotalBytes));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(converters.intToStatus(_tmp_2));
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfError);
                _item.setError(converters.intToError(_tmp_3));
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNetworkType);
                _item.setNetworkType(converters.intToNetworkType(_tmp_4));
                _item.setCreated(_cursor.getLong(_cursorIndexOfCreated));
                _item.setTag(_cursor.getString(_cursorIndexOfTag));
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item.setEnqueueAction(converters.intToEnqueueAction(_tmp_5));
                _item.setIdentifier(_cursor.getLong(_cursorIndexOfIdentifier));
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _item.setDownloadOnEnqueue(_tmp_6 != 0);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfExtras);
                _item.setExtras(converters.stringToExtras(_tmp_7));
                _item.setAutoRetryMaxAttempts(_cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts));
                _item.setAutoRetryAttempts(_cursor.getInt(_cursorIndexOfAutoRetryAttempts));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released, the same order every reader
            // uses.
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Returns every row whose `_group` equals groupId; the SQL has no ORDER BY, so the order of
     * the list is left to the database.
     */
    @Override
    public List<DownloadInfo> getRequestsByGroup(int groupId) {
        final QueryStatement _stmt = QueryStatement.acquire("SELECT * FROM requests WHERE _group = ?", 1);
        // The int group id is widened to long for binding; the readers copy `_group` back with
        // getInt.
        _stmt.bindLong(1, groupId);
        final Cursor _cursor = this.__database.query(_stmt);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfNamespace = _cursor.getColumnIndexOrThrow("_namespace");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("_url");
            final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("_file");
            final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("_group");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("_priority");
            final int _cursorIndexOfHeaders = _cursor.getColumnIndexOrThrow("_headers");
            final int _cursorIndexOfWrittenBytes = _cursor.getColumnIndexOrThrow("_written_bytes");
            final int _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("_total_bytes");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("_status");
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("_error");
            final int _cursorIndexOfNetworkType = _cursor.getColumnIndexOrThrow("_network_type");
            final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("_created");
            final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("_tag");
            final int _cursorIndexOfEnqueueAction = _cursor.getColumnIndexOrThrow("_enqueue_action");
            final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = _cursor.getColumnIndexOrThrow("_download_on_enqueue");
            final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_attempts");
            final List<DownloadInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setNamespace(_cursor.getString(_cursorIndexOfNamespace));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setFile(_cursor.getString(_cursorIndexOfFile));
                _item.setGroup(_cursor.getInt(_cursorIndexOfGroup));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPriority);
                _item.setPriority(converters.intToPriority(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaders);
                _item.setHeaders(converters.stringToHeaders(_tmp_1));
                _item.setDownloaded(_cursor.getLong(_cursorIndexOfWrittenBytes));
                _item.setTotal(_cursor.getLong(_cursorIndexOfTotalBytes));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(converters.intToStatus(_tmp_2));
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfError);
                _item.setError(converters.intToError(_tmp_3));
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNetworkType);
                _item.setNetworkType(converters.intToNetworkType(_tmp_4));
                _item.setCreated(_cursor.getLong(_cursorIndexOfCreated));
                _item.setTag(_cursor.getString(_cursorIndexOfTag));
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item.setEnqueueAction(converters.intToEnqueueAction(_tmp_5));
                _item.setIdentifier(_cursor.getLong(_cursorIndexOfIdentifier));
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _item.setDownloadOnEnqueue(_tmp_6 != 0);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfExtras);
                _item.setExtras(converters.stringToExtras(_tmp_7));
                _item.setAutoRetryMaxAttempts(_cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts));
                _item.setAutoRetryAttempts(_cursor.getInt(_cursorIndexOfAutoRetryAttempts));
                _result.add(_item);
            }
            // The returned list is filled from a cursor that is closed by the time the caller
            // receives it, so it holds copies, not live rows.
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Looks up the row for a file path and returns a single DownloadInfo, or null when nothing
     * matches.
     */
    @Override
    public DownloadInfo getRequestByFile(String file) {
        final QueryStatement _stmt = QueryStatement.acquire("SELECT * FROM requests WHERE _file = ?", 1);
        // A null path is bound as SQL NULL. In SQL, `_file = NULL` is never true, so a null
        // argument matches no row and the method returns null.
        if (file == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, file);
        }
        final Cursor _cursor = this.__database.query(_stmt);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfNamespace = _cursor.getColumnIndexOrThrow("_namespace");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("_url");
            final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("_file");
            final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("_group");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("_priority");
            final int _cursorIndexOfHeaders = _cursor.getColumnIndexOrThrow("_headers");
            final int _cursorIndexOfWrittenBytes = _cursor.getColumnIndexOrThrow("_written_bytes");
            final int _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("_total_bytes");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("_status");
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("_error");
            final int _cursorIndexOfNetworkType = _cursor.getColumnIndexOrThrow("_network_type");
            final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("_created");
            final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("_tag");
            final int _cursorIndexOfEnqueueAction = _cursor.getColumnIndexOrThrow("_enqueue_action");
            final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = _cursor.getColumnIndexOrThrow("_download_on_enqueue");
            final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_attempts");
            final DownloadInfo _result;
            // Only the first matching row is read; if several rows share the same `_file`, the
            // rest are ignored, and the SQL gives no ORDER BY to say which row comes first.
            if (_cursor.moveToFirst()) {
                _result = new DownloadInfo();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setNamespace(_cursor.getString(_cursorIndexOfNamespace));
                _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _result.setFile(_cursor.getString(_cursorIndexOfFile));
                _result.setGroup(_cursor.getInt(_cursorIndexOfGroup));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPriority);
                _result.setPriority(converters.intToPriority(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaders);
                _result.setHeaders(converters.stringToHeaders(_tmp_1));
                _result.setDownloaded(_cursor.getLong(_cursorIndexOfWrittenBytes));
                _result.setTotal(_cursor.getLong(_cursorIndexOfTotalBytes));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(converters.intToStatus(_tmp_2));
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfError);
                _result.setError(converters.intToError(_tmp_3));
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNetworkType);
                _result.setNetworkType(converters.intToNetworkType(_tmp_4));
                _result.setCreated(_cursor.getLong(_cursorIndexOfCreated));
                _result.setTag(_cursor.getString(_cursorIndexOfTag));
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _result.setEnqueueAction(converters.intToEnqueueAction(_tmp_5));
                _result.setIdentifier(_cursor.getLong(_cursorIndexOfIdentifier));
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _result.setDownloadOnEnqueue(_tmp_6 != 0);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfExtras);
                _result.setExtras(converters.stringToExtras(_tmp_7));
                _result.setAutoRetryMaxAttempts(_cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts));
                _result.setAutoRetryAttempts(_cursor.getInt(_cursorIndexOfAutoRetryAttempts));
            } else {
                // No matching row gives null rather than an empty object, so callers must check
                // for null before using the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Reads the whole table into a list with no filter and no ORDER BY, so the size of the list
     * grows with the row count and the order is up to the database.
     */
    @Override
    public List<DownloadInfo> get() {
        // Zero placeholders are declared because the SQL has no parameters to bind.
        final QueryStatement _stmt = QueryStatement.acquire("SELECT * FROM requests", 0);
        final Cursor _cursor = this.__database.query(_stmt);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfNamespace = _cursor.getColumnIndexOrThrow("_namespace");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("_url");
            final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("_file");
            final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("_group");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("_priority");
            final int _cursorIndexOfHeaders = _cursor.getColumnIndexOrThrow("_headers");
            final int _cursorIndexOfWrittenBytes = _cursor.getColumnIndexOrThrow("_written_bytes");
            final int _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("_total_bytes");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("_status");
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("_error");
            final int _cursorIndexOfNetworkType = _cursor.getColumnIndexOrThrow("_network_type");
            final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("_created");
            final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("_tag");
            final int _cursorIndexOfEnqueueAction = _cursor.getColumnIndexOrThrow("_enqueue_action");
            final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = _cursor.getColumnIndexOrThrow("_download_on_enqueue");
            final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_attempts");
            // The table is read in one pass; an empty table gives an empty list, never null.
            final List<DownloadInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setNamespace(_cursor.getString(_cursorIndexOfNamespace));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setFile(_cursor.getString(_cursorIndexOfFile));
                _item.setGroup(_cursor.getInt(_cursorIndexOfGroup));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPriority);
                _item.setPriority(converters.intToPriority(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaders);
                _item.setHeaders(converters.stringToHeaders(_tmp_1));
                _item.setDownloaded(_cursor.getLong(_cursorIndexOfWrittenBytes));
                _item.setTotal(_cursor.getLong(_cursorIndexOfTotalBytes));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(converters.intToStatus(_tmp_2));
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfError);
                _item.setError(converters.intToError(_tmp_3));
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNetworkType);
                _item.setNetworkType(converters.intToNetworkType(_tmp_4));
                _item.setCreated(_cursor.getLong(_cursorIndexOfCreated));
                _item.setTag(_cursor.getString(_cursorIndexOfTag));
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item.setEnqueueAction(converters.intToEnqueueAction(_tmp_5));
                _item.setIdentifier(_cursor.getLong(_cursorIndexOfIdentifier));
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _item.setDownloadOnEnqueue(_tmp_6 != 0);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfExtras);
                _item.setExtras(converters.stringToExtras(_tmp_7));
                _item.setAutoRetryMaxAttempts(_cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts));
                _item.setAutoRetryAttempts(_cursor.getInt(_cursorIndexOfAutoRetryAttempts));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Inserts one record inside its own transaction and returns the id from insertAndReturnId. If
     * the insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
     * closes the transaction without marking it successful.
     */
    @Override
    public long insertInfo(DownloadInfo request) {
        this.__database.beginTransaction();
        try {
            long _result = insertAdapter.insertAndReturnId(request);
            // Marked successful only after the adapter call returns, and before endTransaction,
            // which the finally always runs.
            this.__database.setTransactionSuccessful();
            return _result;
        } finally {
            this.__database.endTransaction();
        }
    }

    /**
     * Rewrites the row whose `_id` equals request.getId(); a request whose id has no row updates
     * nothing.
     */
    @Override
    public void updateInfo(DownloadInfo request) {
        this.__database.beginTransaction();
        try {
            // Any value handle returns is discarded, so the caller cannot tell from this method
            // whether a row was changed.
            updateAdapter.handle(request);
            this.__database.setTransactionSuccessful();
        } finally {
            this.__database.endTransaction();
        }
    }

    /**
     * Deletes by id alone through deleteAdapter; the other fields of the request play no part in
     * choosing the row.
     */
    @Override
    public void deleteInfo(DownloadInfo request) {
        this.__database.beginTransaction();
        try {
            deleteAdapter.handle(request);
            this.__database.setTransactionSuccessful();
        } finally {
            this.__database.endTransaction();
        }
    }

    /**
     * Updates every request in the list inside one transaction, so if handleMultiple throws
     * partway through, the transaction ends without being marked successful for any of them.
     */
    @Override
    public void update(List<? extends DownloadInfo> requests) {
        this.__database.beginTransaction();
        try {
            // Each element is bound with the same twenty-one values as a single update, one `_id`
            // match per element.
            updateAdapter.handleMultiple(requests);
            this.__database.setTransactionSuccessful();
        } finally {
            this.__database.endTransaction();
        }
    }

    /**
     * Deletes every listed request in one transaction, matching each by its id; duplicate ids in
     * the list point at the same row.
     */
    @Override
    public void delete(List<? extends DownloadInfo> requests) {
        this.__database.beginTransaction();
        try {
            // A request whose id has no row is simply not matched; the transaction is marked
            // successful only after all elements have been handled.
            deleteAdapter.handleMultiple(requests);
            this.__database.setTransactionSuccessful();
        } finally {
            this.__database.endTransaction();
        }
    }
}
