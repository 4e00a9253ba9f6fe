/*
 * Maps EffectEntity objects to rows of `effects_table` and back, running its reads and writes on
 * the shared RoomDatabase as suspending calls. The constructor prepares one insertion adapter and
 * two reusable statements; the write methods acquire these, run them in a transaction and then
 * release them. Reads come in two forms. `getAllEffectsFlow` returns a Flow that re-queries
 * whenever the invalidation tracker reports a change to `effects_table`, while `getAllEffects` and
 * `getEffectsCount` run once per call. The `alpha` list is stored as text through
 * RoomTypeConverter, and booleans are stored as 0 or 1 integers.
 */
package com.cyberex.singpets.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyberex.singpets.data.db.RoomTypeConverter;
import com.cyberex.singpets.data.db.entities.EffectEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

public final class EffectsDao_Impl implements EffectsDao {
    /**
     * Database shared with the owner that created this DAO. Every query and transaction here goes
     * through it, which is how its invalidation tracker learns of the writes made by this class.
     */
    public final RoomDatabase __db;
    /**
     * Built once and reused for every insert. Its INSERT OR REPLACE means an entity whose `name`
     * already exists overwrites that row instead of failing.
     */
    public final EntityInsertionAdapter<EffectEntity> __insertionAdapterOfEffectEntity;
    /**
     * Each shared statement compiles its SQL once and is reused between calls. Every `acquire`
     * must be paired with a `release`, as the finally blocks below do, or the cached statement is
     * not handed out again.
     */
    public final SharedSQLiteStatement __preparedStmtOfRemoveAllEffects;
    public final SharedSQLiteStatement __preparedStmtOfSetDownloadedUri;

    public EffectsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEffectEntity = new EntityInsertionAdapter<EffectEntity>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `effects_table` (`name`,`path`,`cachedUri`,`preview`,`alpha`,`eps`,`epsAndroid`,`isDownloading`,`isAssetsFileExist`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Binds in the order of the INSERT column list, indexes 1 to 9. A null text field
            // binds NULL, which the NOT NULL columns `name`, `path`, `preview` and `alpha` reject
            // with a constraint error; `cachedUri` accepts it.
            public void bind(SupportSQLiteStatement stmt, EffectEntity value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }

                if (value.getPath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPath());
                }

                if (value.getCachedUri() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCachedUri());
                }

                if (value.getPreview() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPreview());
                }

                // `alpha` is turned into a single string before binding. Readers turn it back with
                // `toArrayListOfInts`, so the two converter methods must stay inverse to each
                // other.
                String _tmp = RoomTypeConverter.fromArrayListOfInts(value.getAlpha());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }

                // `eps` is a primitive and is bound directly. `epsAndroid` is boxed, so a null
                // stays NULL in the table instead of becoming 0.0.
                stmt.bindDouble(6, value.getEps());
                if (value.getEpsAndroid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getEpsAndroid());
                }

                // Stored as 1 for true and 0 for false. The readers treat any non-zero value as
                // true.
                stmt.bindLong(8, (long)(value.isDownloading() ? 1 : 0));
                stmt.bindLong(9, (long)(value.isAssetsFileExist() ? 1 : 0));
            }
        };
        this.__preparedStmtOfSetDownloadedUri = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Matches rows by `path`, not by the `name` key. Every effect that shares the path
                // gets the same `cachedUri`, and a path with no row changes nothing.
                return "UPDATE effects_table SET cachedUri = ? WHERE path = ?";
            }
        };
        this.__preparedStmtOfRemoveAllEffects = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM effects_table";
            }
        };
    }

    /**
     * `effects_table` tells the tracker which table's changes start a new query, and `false` runs
     * each query outside a transaction. The statement is acquired once for the Flow's whole life
     * and reused by every re-run of `call`. For that reason it is released only in `finalize`, not
     * after each query.
     */
    public Flow<List<EffectEntity>> getAllEffectsFlow() {
        String _sql = "SELECT * FROM effects_table";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"effects_table"}, new Callable<List<EffectEntity>>() {
            public List<EffectEntity> call() throws Exception {
                Cursor _cursor = EffectsDao_Impl.this.__db.query(_statement);

                ArrayList _effects;
                try {
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfCachedUri = CursorUtil.getColumnIndexOrThrow(_cursor, "cachedUri");
                    int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
                    int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
                    int _cursorIndexOfEps = CursorUtil.getColumnIndexOrThrow(_cursor, "eps");
                    int _cursorIndexOfEpsAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "epsAndroid");
                    int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloading");
                    int _cursorIndexOfIsAssetsFileExist = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssetsFileExist");
                    // Column indexes are looked up by name once per query, so the column order in
                    // the table does not matter. A missing column throws before any row is read.
                    // The list is sized to the row count to avoid regrowth.
                    ArrayList _result = new ArrayList(_cursor.getCount());

                    // The outer `while(true)` runs once. The inner loop consumes every row, then
                    // `break` leaves with the finished list. An empty table gives an empty list,
                    // not null.
                    while(true) {
                        while(_cursor.moveToNext()) {
                            String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }

                            String _tmpPath;
                            if (_cursor.isNull(_cursorIndexOfPath)) {
                                _tmpPath = null;
                            } else {
                                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                            }

                            String _tmpCachedUri;
                            if (_cursor.isNull(_cursorIndexOfCachedUri)) {
                                _tmpCachedUri = null;
                            } else {
                                _tmpCachedUri = _cursor.getString(_cursorIndexOfCachedUri);
                            }

                            String _tmpPreview;
                            if (_cursor.isNull(_cursorIndexOfPreview)) {
                                _tmpPreview = null;
                            } else {
                                _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
                            }

                            String _tmp;
                            if (_cursor.isNull(_cursorIndexOfAlpha)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfAlpha);
                            }

                            // A NULL `alpha` is passed to the converter as null, and the list
                            // built for that case comes from RoomTypeConverter.
                            List<Integer> _tmpAlpha = RoomTypeConverter.toArrayListOfInts(_tmp);
                            // `eps` needs no null check because its column is NOT NULL.
                            // `epsAndroid` below is nullable and keeps a null as null.
                            double _tmpEps = _cursor.getDouble(_cursorIndexOfEps);
                            Double _tmpEpsAndroid;
                            if (_cursor.isNull(_cursorIndexOfEpsAndroid)) {
                                _tmpEpsAndroid = null;
                            } else {
                                _tmpEpsAndroid = _cursor.getDouble(_cursorIndexOfEpsAndroid);
                            }

                            // Any non-zero integer reads as true: a stored 1 gives true and a
                            // stored 0 gives false.
                            boolean _tmpIsDownloading = _cursor.getInt(_cursorIndexOfIsDownloading) != 0;
                            boolean _tmpIsAssetsFileExist = _cursor.getInt(_cursorIndexOfIsAssetsFileExist) != 0;
                            EffectEntity _item = new EffectEntity(_tmpName, _tmpPath, _tmpCachedUri, _tmpPreview, _tmpAlpha, _tmpEps, _tmpEpsAndroid, _tmpIsDownloading, _tmpIsAssetsFileExist);
                            _result.add(_item);
                        }

                        _effects = _result;
                        break;
                    }
                } finally {
                    // The cursor is closed even when mapping a row throws. The statement stays
                    // held because the Flow will run it again on the next change.
                    _cursor.close();
                }

                return _effects;
            }

            // Returns the pooled query once the Callable is garbage-collected, which happens only
            // after the Flow no longer refers to it.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * One-shot read with the same row mapping as `getAllEffectsFlow`. The CancellationSignal lets
     * the running query be aborted when the calling coroutine is cancelled. Here the statement is
     * released in the finally block right after the single run, since nothing reuses it.
     */
    public Object getAllEffects(Continuation<? super List<EffectEntity>> $completion) {
        String _sql = "SELECT * FROM effects_table";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<EffectEntity>>() {
            public List<EffectEntity> call() throws Exception {
                Cursor _cursor = EffectsDao_Impl.this.__db.query(_statement);

                ArrayList _effects;
                try {
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfCachedUri = CursorUtil.getColumnIndexOrThrow(_cursor, "cachedUri");
                    int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
                    int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
                    int _cursorIndexOfEps = CursorUtil.getColumnIndexOrThrow(_cursor, "eps");
                    int _cursorIndexOfEpsAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "epsAndroid");
                    int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloading");
                    int _cursorIndexOfIsAssetsFileExist = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssetsFileExist");
                    ArrayList _result = new ArrayList(_cursor.getCount());

                    while(true) {
                        while(_cursor.moveToNext()) {
                            String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }

                            String _tmpPath;
                            if (_cursor.isNull(_cursorIndexOfPath)) {
                                _tmpPath = null;
                            } else {
                                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                            }

                            String _tmpCachedUri;
                            if (_cursor.isNull(_cursorIndexOfCachedUri)) {
                                _tmpCachedUri = null;
                            } else {
                                _tmpCachedUri = _cursor.getString(_cursorIndexOfCachedUri);
                            }

                            String _tmpPreview;
                            if (_cursor.isNull(_cursorIndexOfPreview)) {
                                _tmpPreview = null;
                            } else {
                                _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
                            }

                            String _tmp;
                            if (_cursor.isNull(_cursorIndexOfAlpha)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfAlpha);
                            }

                            List<Integer> _tmpAlpha = RoomTypeConverter.toArrayListOfInts(_tmp);
                            double _tmpEps = _cursor.getDouble(_cursorIndexOfEps);
                            Double _tmpEpsAndroid;
                            if (_cursor.isNull(_cursorIndexOfEpsAndroid)) {
                                _tmpEpsAndroid = null;
                            } else {
                                _tmpEpsAndroid = _cursor.getDouble(_cursorIndexOfEpsAndroid);
                            }

                            boolean _tmpIsDownloading = _cursor.getInt(_cursorIndexOfIsDownloading) != 0;
                            boolean _tmpIsAssetsFileExist = _cursor.getInt(_cursorIndexOfIsAssetsFileExist) != 0;
                            EffectEntity _item = new EffectEntity(_tmpName, _tmpPath, _tmpCachedUri, _tmpPreview, _tmpAlpha, _tmpEps, _tmpEpsAndroid, _tmpIsDownloading, _tmpIsAssetsFileExist);
                            _result.add(_item);
                        }

                        _effects = _result;
                        break;
                    }
                } finally {
                    _cursor.close();
                    // Released together with the cursor, whether the mapping succeeded or threw.
                    _statement.release();
                }

                return _effects;
            }
        }, $completion);
    }

    public Object getEffectsCount(Continuation<? super Integer> $completion) {
        String _sql = "SELECT COUNT(*) FROM effects_table";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<Integer>() {
            public Integer call() throws Exception {
                Cursor _cursor = EffectsDao_Impl.this.__db.query(_statement);

                Integer _count;
                try {
                    Integer _result;
                    // COUNT(*) yields one non-null row even for an empty table, so the result
                    // there is 0, not null; three stored effects give 3. The null branches only
                    // cover a cursor without rows or a NULL first column.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }

                    _count = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return _count;
            }
        }, $completion);
    }

    /**
     * `true` marks this as a write, so it runs on Room's transaction executor. The whole list goes
     * in inside one transaction: if any row fails, `setTransactionSuccessful` is skipped and none
     * of them are kept. Duplicate names replace earlier rows, including earlier entries of the
     * same list, so the later entry wins. An empty list commits an empty transaction.
     */
    public Object insertEffects(List<EffectEntity> effectsList, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                EffectsDao_Impl.this.__db.beginTransaction();

                Unit _result;
                try {
                    EffectsDao_Impl.this.__insertionAdapterOfEffectEntity.insert(effectsList);
                    EffectsDao_Impl.this.__db.setTransactionSuccessful();
                    _result = Unit.INSTANCE;
                } finally {
                    EffectsDao_Impl.this.__db.endTransaction();
                }

                return _result;
            }
        }, $completion);
    }

    /**
     * The lambda receives the transaction's continuation and passes it on, so the default logic
     * runs inside the transaction's scope. An exception from it ends the transaction without
     * committing.
     */
    public Object removeAndInsertEffects(final List<EffectEntity> effectsList, Continuation<? super Unit> $completion) {
        // Runs the interface's default remove-then-insert logic inside one transaction.
        return RoomDatabaseKt.withTransaction(this.__db, (Function1<Continuation<? super Unit>, Object>) __continuation -> EffectsDao.DefaultImpls.removeAndInsertEffects(EffectsDao_Impl.this, effectsList, __continuation), $completion);
    }

    public Object setDownloadedUri(final String path, final String downloadedUri, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // Parameters bind in SQL order: `downloadedUri` goes to the SET placeholder (1)
                // and `path` to the WHERE placeholder (2). A null `downloadedUri` clears
                // `cachedUri` on the matched rows.
                SupportSQLiteStatement _stmt = EffectsDao_Impl.this.__preparedStmtOfSetDownloadedUri.acquire();
                if (downloadedUri == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, downloadedUri);
                }

                // A null `path` binds NULL, and `path = NULL` matches no row in SQL, so the update
                // then changes nothing.
                if (path == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, path);
                }

                // The update runs in its own transaction. When the transaction ends, the tracker
                // is told that `effects_table` changed, and `getAllEffectsFlow` emits again with
                // the new `cachedUri`.
                EffectsDao_Impl.this.__db.beginTransaction();

                Unit _result;
                try {
                    _stmt.executeUpdateDelete();
                    EffectsDao_Impl.this.__db.setTransactionSuccessful();
                    _result = Unit.INSTANCE;
                } finally {
                    EffectsDao_Impl.this.__db.endTransaction();
                    EffectsDao_Impl.this.__preparedStmtOfSetDownloadedUri.release(_stmt);
                }

                return _result;
            }
        }, $completion);
    }

    /**
     * Deletes every row with one statement inside a transaction, after which flows over
     * `effects_table` emit an empty list. The statement is released in finally whether or not the
     * delete succeeds.
     */
    public Object removeAllEffects(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = EffectsDao_Impl.this.__preparedStmtOfRemoveAllEffects.acquire();

                EffectsDao_Impl.this.__db.beginTransaction();

                Unit _result;
                try {
                    _stmt.executeUpdateDelete();
                    EffectsDao_Impl.this.__db.setTransactionSuccessful();
                    _result = Unit.INSTANCE;
                } finally {
                    EffectsDao_Impl.this.__db.endTransaction();
                    EffectsDao_Impl.this.__preparedStmtOfRemoveAllEffects.release(_stmt);
                }

                return _result;
            }
        }, $completion);
    }
}
