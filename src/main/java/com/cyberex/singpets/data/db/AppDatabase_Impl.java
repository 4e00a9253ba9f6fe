/*
 * Connects the app's SQLite database to Room. It builds the open helper that creates, checks and
 * wipes the two tables `effects_table` and `songs_table`, and it sets up the invalidation tracker
 * over those same two tables. It also hands out one lazily built DAO per table. `createOpenHelper`
 * wraps a RoomOpenHelper delegate whose `createAllTables` runs for a new file and whose
 * `onValidateSchema` compares the live file with the expected shape; `onOpen` then attaches the
 * connection to the tracker. Each DAO gets this database instance, so writes through either DAO
 * reach the tracker and re-run queries that watch these table names.
 */
package com.cyberex.singpets.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.cyberex.singpets.data.db.dao.EffectsDao;
import com.cyberex.singpets.data.db.dao.EffectsDao_Impl;
import com.cyberex.singpets.data.db.dao.SongsDao;
import com.cyberex.singpets.data.db.dao.SongsDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO instances, written once inside the lock in `effectsDao` and `songsDao`.
     * `volatile` lets the unlocked first check in those getters see a fully built object published
     * by another thread.
     */
    public volatile EffectsDao_Impl _effectsDao;
    public volatile SongsDao_Impl _songsDao;

    /**
     * Names the two tables whose changes re-run observed queries. There are no shadow tables or
     * views, so both maps stay empty. A table left out of the array would never cause queries over
     * it to refresh.
     */
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"effects_table", "songs_table"});
    }

    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 given to the delegate is the schema version. The hash string passed after the
        // delegate is the same one `createAllTables` writes into `room_master_table`, and
        // RoomOpenHelper compares the two when an existing file is opened.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Drops both data tables, so every stored effect and song is lost. `room_master_table`
            // is not dropped here.
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `effects_table`");
                _db.execSQL("DROP TABLE IF EXISTS `songs_table`");
            }

            public void onCreate(SupportSQLiteDatabase _db) {
            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // Room's invalidation tracker watches this connection, so the query flows re-run
                // after each write.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            // Runs on a fresh file. The column names, types and NOT NULL flags here must stay in
            // step with `onValidateSchema` and with the binds in the DAOs. `name` and `songName`
            // are the primary keys. The INSERT OR REPLACE on a fixed id keeps a single identity
            // row, however often it runs.
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `effects_table` (`name` TEXT NOT NULL, `path` TEXT NOT NULL, `cachedUri` TEXT, `preview` TEXT NOT NULL, `alpha` TEXT NOT NULL, `eps` REAL NOT NULL, `epsAndroid` REAL, `isDownloading` INTEGER NOT NULL, `isAssetsFileExist` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `songs_table` (`songName` TEXT NOT NULL, `songAuthor` TEXT NOT NULL, `songPath` TEXT NOT NULL, `effects` TEXT NOT NULL, `animations` TEXT NOT NULL, `isChecked` INTEGER NOT NULL, `songCategories` TEXT, `cachedMp3Uri` TEXT, `isDownloading` INTEGER NOT NULL, `isAssetsFilesExist` INTEGER NOT NULL, `cachedBinUri` TEXT, PRIMARY KEY(`songName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b464efaf9163047d51879fd92e2bdf2')");
            }

            // Builds the expected shape of each table and compares it with `TableInfo.read` of the
            // live file. The first mismatch returns false with an Expected/Found dump, so
            // `songs_table` is checked only once `effects_table` matches. In each Column, the
            // boolean is the NOT NULL flag and the int after the type is the primary-key position:
            // 1 for `name` and `songName`, 0 for every other column.
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, Column> _columnsEffectsTable = new HashMap(9);
                _columnsEffectsTable.put("name", new Column("name", "TEXT", true, 1, (String)null, 1));
                _columnsEffectsTable.put("path", new Column("path", "TEXT", true, 0, (String)null, 1));
                _columnsEffectsTable.put("cachedUri", new Column("cachedUri", "TEXT", false, 0, (String)null, 1));
                _columnsEffectsTable.put("preview", new Column("preview", "TEXT", true, 0, (String)null, 1));
                _columnsEffectsTable.put("alpha", new Column("alpha", "TEXT", true, 0, (String)null, 1));
                _columnsEffectsTable.put("eps", new Column("eps", "REAL", true, 0, (String)null, 1));
                _columnsEffectsTable.put("epsAndroid", new Column("epsAndroid", "REAL", false, 0, (String)null, 1));
                _columnsEffectsTable.put("isDownloading", new Column("isDownloading", "INTEGER", true, 0, (String)null, 1));
                _columnsEffectsTable.put("isAssetsFileExist", new Column("isAssetsFileExist", "INTEGER", true, 0, (String)null, 1));
                HashSet<ForeignKey> _foreignKeysEffectsTable = new HashSet(0);
                HashSet<Index> _indicesEffectsTable = new HashSet(0);
                TableInfo _infoEffectsTable = new TableInfo("effects_table", _columnsEffectsTable, _foreignKeysEffectsTable, _indicesEffectsTable);
                TableInfo _existingEffectsTable = TableInfo.read(_db, "effects_table");
                if (!_infoEffectsTable.equals(_existingEffectsTable)) {
                    return new ValidationResult(false, "effects_table(com.cyberex.singpets.data.db.entities.EffectEntity).\n Expected:\n" + _infoEffectsTable + "\n Found:\n" + _existingEffectsTable);
                } else {
                    HashMap<String, Column> _columnsSongsTable = new HashMap(11);
                    _columnsSongsTable.put("songName", new Column("songName", "TEXT", true, 1, (String)null, 1));
                    _columnsSongsTable.put("songAuthor", new Column("songAuthor", "TEXT", true, 0, (String)null, 1));
                    _columnsSongsTable.put("songPath", new Column("songPath", "TEXT", true, 0, (String)null, 1));
                    _columnsSongsTable.put("effects", new Column("effects", "TEXT", true, 0, (String)null, 1));
                    _columnsSongsTable.put("animations", new Column("animations", "TEXT", true, 0, (String)null, 1));
                    _columnsSongsTable.put("isChecked", new Column("isChecked", "INTEGER", true, 0, (String)null, 1));
                    _columnsSongsTable.put("songCategories", new Column("songCategories", "TEXT", false, 0, (String)null, 1));
                    _columnsSongsTable.put("cachedMp3Uri", new Column("cachedMp3Uri", "TEXT", false, 0, (String)null, 1));
                    _columnsSongsTable.put("isDownloading", new Column("isDownloading", "INTEGER", true, 0, (String)null, 1));
                    _columnsSongsTable.put("isAssetsFilesExist", new Column("isAssetsFilesExist", "INTEGER", true, 0, (String)null, 1));
                    _columnsSongsTable.put("cachedBinUri", new Column("cachedBinUri", "TEXT", false, 0, (String)null, 1));
                    HashSet<ForeignKey> _foreignKeysSongsTable = new HashSet(0);
                    HashSet<Index> _indicesSongsTable = new HashSet(0);
                    TableInfo _infoSongsTable = new TableInfo("songs_table", _columnsSongsTable, _foreignKeysSongsTable, _indicesSongsTable);
                    TableInfo _existingSongsTable = TableInfo.read(_db, "songs_table");
                    return !_infoSongsTable.equals(_existingSongsTable) ? new ValidationResult(false, "songs_table(com.cyberex.singpets.data.db.entities.SongEntity).\n Expected:\n" + _infoSongsTable + "\n Found:\n" + _existingSongsTable) : new ValidationResult(true, (String)null);
                }
            }
        }, "7b464efaf9163047d51879fd92e2bdf2");
        // A null context throws here, before any SQLite configuration is built, rather than later
        // when the file is first opened.
        Context _context = configuration.context;
        String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else {
            Configuration _sqliteConfig = new Configuration(_context, _name, _openCallback, false, false);
            // The factory carried by the configuration decides which concrete helper wraps the
            // callback, so this class does not depend on one SQLite implementation.
            return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        }
    }

    /**
     * Empties both tables in one transaction while keeping their definitions. If either DELETE
     * throws, `setTransactionSuccessful` is skipped and `endTransaction` rolls back both, so the
     * tables are never left half cleared.
     */
    public void clearAllTables() {
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            _db.execSQL("DELETE FROM `effects_table`");
            _db.execSQL("DELETE FROM `songs_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * No automatic migrations are defined, so the list is empty, and
     * `getRequiredAutoMigrationSpecs` has no specs to ask for.
     */
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Each DAO is registered with an empty list, so Room hands no converter instances to either of
     * them. `EffectsDao_Impl` calls RoomTypeConverter's static methods directly instead.
     */
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(EffectsDao.class, Collections.emptyList());
        _typeConvertersMap.put(SongsDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked lazy creation. The first caller builds the DAO while holding this object's
     * lock, and later calls return the cached one without locking. The re-check inside the lock
     * stops two threads that both saw null from each building an instance.
     */
    public EffectsDao effectsDao() {
        if (this._effectsDao != null) {
            return this._effectsDao;
        } else {
            synchronized(this) {
                if (this._effectsDao == null) {
                    this._effectsDao = new EffectsDao_Impl(this);
                }

                return this._effectsDao;
            }
        }
    }

    /**
     * Same pattern as `effectsDao` and guarded by the same monitor. The two getters therefore
     * never build their DAOs at the same time.
     */
    public SongsDao songsDao() {
        if (this._songsDao != null) {
            return this._songsDao;
        } else {
            synchronized(this) {
                if (this._songsDao == null) {
                    this._songsDao = new SongsDao_Impl(this);
                }

                return this._songsDao;
            }
        }
    }
}
