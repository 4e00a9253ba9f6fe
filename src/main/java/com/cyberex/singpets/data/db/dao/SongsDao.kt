/*
 * Reads and writes the songs table, keyed by songName. Inserts replace rows that have the same
 * name, and the Flow query emits again on every change. The UPDATE methods change one flag or
 * cached URI for a single song.
 */
package com.cyberex.singpets.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.cyberex.singpets.data.db.entities.SongEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SongsDao {
    @Query("SELECT * FROM songs")
    fun getAllSongsFlow(): Flow<List<SongEntity>>

    @Query("SELECT * FROM songs")
    suspend fun getAllSongs(): List<SongEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSongs(items: List<SongEntity>)

    @Query("DELETE FROM songs")
    suspend fun removeAllSongs()

    @Query("SELECT COUNT(*) FROM songs")
    suspend fun getSongsCount(): Int

    /**
     * A name that matches no row updates nothing and raises no error.
     */
    @Query("UPDATE songs SET isDownloading=:isDownloading WHERE songName=:name")
    suspend fun setIsDownloading(name: String, isDownloading: Boolean)

    /**
     * Runs as one transaction, so the delete and the insert both take effect or both roll back,
     * and observers never see an empty table in between.
     */
    @Transaction
    suspend fun removeAndInsertSongs(items: List<SongEntity>) {
        removeAllSongs()
        insertSongs(items)
    }

    /**
     * The MP3 and binary cache URIs live in separate columns, so one can be set before the other.
     */
    @Query("UPDATE songs SET cachedMp3Uri=:uri WHERE songName=:name")
    suspend fun setDownloadedMp3Uri(name: String, uri: String)

    @Query("UPDATE songs SET cachedBinUri=:uri WHERE songName=:name")
    suspend fun setDownloadedBinUri(name: String, uri: String)
}
