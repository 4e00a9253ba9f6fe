/*
 * Supplies a shared update that writes cachedMp3Uri on rows whose songPath matches; callers bind
 * the URI as parameter 1 and the path as parameter 2.
 */
package com.cyberex.singpets.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetDownloadedMp3UriStatement extends SharedSQLiteStatement {
    public SetDownloadedMp3UriStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE songs_table SET cachedMp3Uri = ? WHERE songPath = ?";
    }
}
