/*
 * Supplies a shared update that writes cachedBinUri on rows whose songPath matches; callers bind
 * the URI as parameter 1 and the path as parameter 2.
 */
package com.cyberex.singpets.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetDownloadedBinUriStatement extends SharedSQLiteStatement {
    public SetDownloadedBinUriStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE songs_table SET cachedBinUri = ? WHERE songPath = ?";
    }
}
