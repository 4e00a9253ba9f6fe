/*
 * Supplies a shared update that sets the isDownloading flag on rows matching songPath; parameter 1
 * is the flag as an integer and parameter 2 is the path.
 */
package com.cyberex.singpets.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetIsDownloadingStatement extends SharedSQLiteStatement {
    public SetIsDownloadingStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE songs_table SET isDownloading = ? WHERE songPath = ?";
    }
}
