/*
 * Implements SongsDao over Room for songs_table: writes go through an insertion adapter or one of
 * four shared update and delete statements, and reads map each cursor row back into a SongEntity.
 * All suspending methods except removeAndInsertSongs wrap their work in CoroutinesRoom.execute and
 * return its result, so callers get the value through the Continuation. Each write runs inside a
 * transaction that commits only after the statement succeeds, and any acquired statement is
 * released in finally. getAllSongsFlow keeps one query alive across re-runs and re-reads the table
 * whenever songs_table changes.
 */
package com.cyberex.singpets.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyberex.singpets.data.db.RoomTypeConverter;
import com.cyberex.singpets.data.db.entities.SongEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SongsDao_Impl implements SongsDao {
  // Database shared by all statements below; it also supplies the query and transaction calls that
  // every method uses.
  public final RoomDatabase __db;

  // Used by insertSongs; it binds each entity in the column order of its INSERT OR REPLACE.
  public final SongEntityInsertionAdapter __insertionAdapterOfSongEntity;

  // Each shared statement below is built once and reused: acquire hands out its compiled
  // statement, or a new one if that statement is already in use, and release returns it, so every
  // acquire needs a matching release.
  public final SetDownloadedMp3UriStatement __preparedStmtOfSetDownloadedMp3Uri;

  public final SetDownloadedBinUriStatement __preparedStmtOfSetDownloadedBinUri;

  public final SetIsDownloadingStatement __preparedStmtOfSetIsDownloading;

  public final RemoveAllSongsStatement __preparedStmtOfRemoveAllSongs;

  // All helpers are bound to the same database passed in, so their statements and the transactions
  // opened on __db act on one database.
  public SongsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSongEntity = new SongEntityInsertionAdapter(__db);
    this.__preparedStmtOfSetDownloadedMp3Uri = new SetDownloadedMp3UriStatement(__db);
    this.__preparedStmtOfSetDownloadedBinUri = new SetDownloadedBinUriStatement(__db);
    this.__preparedStmtOfSetIsDownloading = new SetIsDownloadingStatement(__db);
    this.__preparedStmtOfRemoveAllSongs = new RemoveAllSongsStatement(__db);
  }

  @Override
  public Object insertSongs(final List<SongEntity> songsList,
      final Continuation<? super Unit> continuation) {
    // The true flag asks CoroutinesRoom to run the block as a transactional write off the caller's
    // thread; the coroutine suspends until the block returns Unit or throws.
    return CoroutinesRoom.execute(__db, true, () -> {
      // The whole list is inserted in one transaction: if any row fails, endTransaction runs
      // without setTransactionSuccessful and none of the rows are kept.
      __db.beginTransaction();
      try {
        // Rows that clash on a key or unique column replace the stored row because of OR REPLACE
        // in the adapter's query; an empty list commits an empty transaction.
        __insertionAdapterOfSongEntity.insert(songsList);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, continuation);
  }

  @Override
  public Object removeAndInsertSongs(final List<SongEntity> songsList,
      final Continuation<? super Unit> continuation) {
    // The default body from SongsDao runs with this DAO as its receiver, and withTransaction holds
    // one transaction across that whole suspending body, so whatever this DAO writes inside it
    // commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> SongsDao.DefaultImpls.removeAndInsertSongs(SongsDao_Impl.this, songsList, __cont),
        continuation);
  }

  @Override
  public Object setDownloadedMp3Uri(final String path, final String downloadedUri,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // Parameter 1 is the new URI and parameter 2 is the path, matching SET cachedMp3Uri = ?
      // WHERE songPath = ?. A null path binds NULL, and since a comparison with NULL is never true
      // in SQL, the update then changes no row.
      final SupportSQLiteStatement _stmt = __preparedStmtOfSetDownloadedMp3Uri.acquire();
      int _argIndex = 1;
      // A null URI is stored as SQL NULL, which clears any cached value on the matching row.
      if (downloadedUri == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, downloadedUri);
      }
      _argIndex = 2;
      if (path == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, path);
      }
      // The statement runs in its own transaction. executeUpdateDelete returns the number of
      // changed rows, which is ignored, so a path with no matching row still completes normally.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
        // The release runs after endTransaction even when the update throws, which returns the
        // statement to its shared holder so the next call can reuse it.
        __preparedStmtOfSetDownloadedMp3Uri.release(_stmt);
      }
    }, continuation);
  }

  // Same flow as setDownloadedMp3Uri but on cachedBinUri: the URI is bound first and the path
  // second, the update runs in one transaction, and the statement is released in finally.
  @Override
  public Object setDownloadedBinUri(final String path, final String downloadedUri,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfSetDownloadedBinUri.acquire();
      int _argIndex = 1;
      if (downloadedUri == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, downloadedUri);
      }
      _argIndex = 2;
      if (path == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, path);
      }
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
        __preparedStmtOfSetDownloadedBinUri.release(_stmt);
      }
    }, continuation);
  }

  // Same flow as the URI setters, except that parameter 1 is a boolean stored as an integer.
  @Override
  public Object setIsDownloading(final String path, final boolean isDownloading,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfSetIsDownloading.acquire();
      int _argIndex = 1;
      // SQLite has no boolean type, so true binds 1 and false binds 0; the readers below turn any
      // nonzero value back into true.
      final int _tmp = isDownloading ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (path == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, path);
      }
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
        __preparedStmtOfSetIsDownloading.release(_stmt);
      }
    }, continuation);
  }

  // Deletes every row in one transaction; with no WHERE clause nothing is bound before
  // executeUpdateDelete, and on an empty table the statement simply deletes nothing.
  public Object removeAllSongs(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllSongs.acquire();
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
        __preparedStmtOfRemoveAllSongs.release(_stmt);
      }
    }, continuation);
  }

  // Reads every row once and maps each to a SongEntity; without an ORDER BY, the list follows
  // whatever order SQLite returns the rows in.
  @Override
  public Object getAllSongs(final Continuation<? super List<SongEntity>> continuation) {
    final String _sql = "SELECT * FROM songs_table";
    // Takes a pooled query object with zero bind arguments; the finally block releases it after
    // this single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag means no transaction is opened for this read; the list the callable builds
    // becomes the coroutine's result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Columns are looked up by name, so SELECT * may return them in any order; a missing
        // column throws IllegalArgumentException before any row is read.
        final int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
        final int _cursorIndexOfSongAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "songAuthor");
        final int _cursorIndexOfSongPath = CursorUtil.getColumnIndexOrThrow(_cursor, "songPath");
        final int _cursorIndexOfEffects = CursorUtil.getColumnIndexOrThrow(_cursor, "effects");
        final int _cursorIndexOfAnimations = CursorUtil.getColumnIndexOrThrow(_cursor, "animations");
        final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
        final int _cursorIndexOfSongCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "songCategories");
        final int _cursorIndexOfCachedMp3Uri = CursorUtil.getColumnIndexOrThrow(_cursor, "cachedMp3Uri");
        final int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloading");
        final int _cursorIndexOfIsAssetsFilesExist = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssetsFilesExist");
        final int _cursorIndexOfCachedBinUri = CursorUtil.getColumnIndexOrThrow(_cursor, "cachedBinUri");
        // The list is presized to the row count; an empty table yields an empty list, not null.
        final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SongEntity _item;
          final String _tmpSongName;
          if (_cursor.isNull(_cursorIndexOfSongName)) {
            _tmpSongName = null;
          } else {
            _tmpSongName = _cursor.getString(_cursorIndexOfSongName);
          }
          final String _tmpSongAuthor;
          if (_cursor.isNull(_cursorIndexOfSongAuthor)) {
            _tmpSongAuthor = null;
          } else {
            _tmpSongAuthor = _cursor.getString(_cursorIndexOfSongAuthor);
          }
          final String _tmpSongPath;
          if (_cursor.isNull(_cursorIndexOfSongPath)) {
            _tmpSongPath = null;
          } else {
            _tmpSongPath = _cursor.getString(_cursorIndexOfSongPath);
          }
          final List<String> _tmpEffects;
          final String _tmp;
          // List columns hold converted text: a NULL column passes null to
          // RoomTypeConverter.toListOfStrings, and the entity receives whatever that call returns.
          if (_cursor.isNull(_cursorIndexOfEffects)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfEffects);
          }
          _tmpEffects = RoomTypeConverter.toListOfStrings(_tmp);
          final List<String> _tmpAnimations;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAnimations)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfAnimations);
          }
          _tmpAnimations = RoomTypeConverter.toListOfStrings(_tmp_1);
          final boolean _tmpIsChecked;
          final int _tmp_2;
          // Booleans come back as integers: 0 gives false, and any other value, such as 1 or 2,
          // gives true.
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked);
          _tmpIsChecked = _tmp_2 != 0;
          final List<String> _tmpSongCategories;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfSongCategories)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfSongCategories);
          }
          _tmpSongCategories = RoomTypeConverter.toListOfStrings(_tmp_3);
          final String _tmpCachedMp3Uri;
          if (_cursor.isNull(_cursorIndexOfCachedMp3Uri)) {
            _tmpCachedMp3Uri = null;
          } else {
            _tmpCachedMp3Uri = _cursor.getString(_cursorIndexOfCachedMp3Uri);
          }
          final boolean _tmpIsDownloading;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloading);
          _tmpIsDownloading = _tmp_4 != 0;
          final boolean _tmpIsAssetsFilesExist;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAssetsFilesExist);
          _tmpIsAssetsFilesExist = _tmp_5 != 0;
          final String _tmpCachedBinUri;
          if (_cursor.isNull(_cursorIndexOfCachedBinUri)) {
            _tmpCachedBinUri = null;
          } else {
            _tmpCachedBinUri = _cursor.getString(_cursorIndexOfCachedBinUri);
          }
          // Arguments must follow SongEntity's constructor order; because several of them are
          // Strings or Lists, swapping two would still compile but would put values in the wrong
          // fields.
          _item = new SongEntity(_tmpSongName,_tmpSongAuthor,_tmpSongPath,_tmpEffects,_tmpAnimations,_tmpIsChecked,_tmpSongCategories,_tmpCachedMp3Uri,_tmpIsDownloading,_tmpIsAssetsFilesExist,_tmpCachedBinUri);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing the cursor and releasing the query in finally also runs when mapping throws, so
        // the pooled query is returned once on every call.
        _cursor.close();
        _statement.release();
      }
    }, continuation);
  }

  @Override
  public Object getSongsCount(final Continuation<? super Integer> continuation) {
    // COUNT(*) always returns exactly one row holding a non-null number, so an empty table gives
    // 0; the null branches below only cover a cursor with no row or a NULL value.
    final String _sql = "SELECT COUNT(*) FROM songs_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = __db.query(_statement);
      try {
        final Integer _result;
        // moveToFirst is false only when the cursor has no rows, and in that case the method
        // returns null rather than 0.
        if (_cursor.moveToFirst()) {
          final Integer _tmp;
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(0);
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, continuation);
  }

  @Override
  public Flow<List<SongEntity>> getAllSongsFlow() {
    final String _sql = "SELECT * FROM songs_table";
    // Acquired once for the whole flow rather than once per emission, because every re-run of call
    // below uses the same query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs call when the flow is collected, and again whenever Room's invalidation
    // tracker sees songs_table change, emitting a fresh list each time; false means each read runs
    // outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"songs_table"}, new Callable<List<SongEntity>>() {
      @Override
      public List<SongEntity> call() throws Exception {
        // Unlike getAllSongs, the finally block only closes the cursor, because _statement must
        // stay unreleased for the next re-run.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfSongAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "songAuthor");
          final int _cursorIndexOfSongPath = CursorUtil.getColumnIndexOrThrow(_cursor, "songPath");
          final int _cursorIndexOfEffects = CursorUtil.getColumnIndexOrThrow(_cursor, "effects");
          final int _cursorIndexOfAnimations = CursorUtil.getColumnIndexOrThrow(_cursor, "animations");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final int _cursorIndexOfSongCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "songCategories");
          final int _cursorIndexOfCachedMp3Uri = CursorUtil.getColumnIndexOrThrow(_cursor, "cachedMp3Uri");
          final int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloading");
          final int _cursorIndexOfIsAssetsFilesExist = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssetsFilesExist");
          final int _cursorIndexOfCachedBinUri = CursorUtil.getColumnIndexOrThrow(_cursor, "cachedBinUri");
          // Row mapping matches getAllSongs step for step, so any change to SongEntity's columns
          // or constructor has to be made in both places.
          final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SongEntity _item;
            final String _tmpSongName;
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _tmpSongName = null;
            } else {
              _tmpSongName = _cursor.getString(_cursorIndexOfSongName);
            }
            final String _tmpSongAuthor;
            if (_cursor.isNull(_cursorIndexOfSongAuthor)) {
              _tmpSongAuthor = null;
            } else {
              _tmpSongAuthor = _cursor.getString(_cursorIndexOfSongAuthor);
            }
            final String _tmpSongPath;
            if (_cursor.isNull(_cursorIndexOfSongPath)) {
              _tmpSongPath = null;
            } else {
              _tmpSongPath = _cursor.getString(_cursorIndexOfSongPath);
            }
            final List<String> _tmpEffects;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfEffects)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfEffects);
            }
            _tmpEffects = RoomTypeConverter.toListOfStrings(_tmp);
            final List<String> _tmpAnimations;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAnimations)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAnimations);
            }
            _tmpAnimations = RoomTypeConverter.toListOfStrings(_tmp_1);
            final boolean _tmpIsChecked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked);
            _tmpIsChecked = _tmp_2 != 0;
            final List<String> _tmpSongCategories;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSongCategories)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSongCategories);
            }
            _tmpSongCategories = RoomTypeConverter.toListOfStrings(_tmp_3);
            final String _tmpCachedMp3Uri;
            if (_cursor.isNull(_cursorIndexOfCachedMp3Uri)) {
              _tmpCachedMp3Uri = null;
            } else {
              _tmpCachedMp3Uri = _cursor.getString(_cursorIndexOfCachedMp3Uri);
            }
            final boolean _tmpIsDownloading;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloading);
            _tmpIsDownloading = _tmp_4 != 0;
            final boolean _tmpIsAssetsFilesExist;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsAssetsFilesExist);
            _tmpIsAssetsFilesExist = _tmp_5 != 0;
            final String _tmpCachedBinUri;
            if (_cursor.isNull(_cursorIndexOfCachedBinUri)) {
              _tmpCachedBinUri = null;
            } else {
              _tmpCachedBinUri = _cursor.getString(_cursorIndexOfCachedBinUri);
            }
            _item = new SongEntity(_tmpSongName,_tmpSongAuthor,_tmpSongPath,_tmpEffects,_tmpAnimations,_tmpIsChecked,_tmpSongCategories,_tmpCachedMp3Uri,_tmpIsDownloading,_tmpIsAssetsFilesExist,_tmpCachedBinUri);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is kept for re-runs of the flow and released only when the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
