/*
 * Holds one reusable statement that deletes every row of songs_table; callers acquire it, execute
 * it, then release it.
 */
package com.cyberex.singpets.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RemoveAllSongsStatement extends SharedSQLiteStatement {
    public RemoveAllSongsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM songs_table";
    }
}
