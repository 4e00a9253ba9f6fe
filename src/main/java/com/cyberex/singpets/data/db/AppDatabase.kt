/*
 * Declares the Room database that holds the songs and effects tables at schema version 1. It
 * exposes one DAO per table and converts list columns through RoomTypeConverter.
 */
package com.cyberex.singpets.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cyberex.singpets.data.db.dao.EffectsDao
import com.cyberex.singpets.data.db.dao.SongsDao
import com.cyberex.singpets.data.db.entities.EffectEntity
import com.cyberex.singpets.data.db.entities.SongEntity

@Database(
    entities = [SongEntity::class, EffectEntity::class],
    version = 1
)
@TypeConverters(RoomTypeConverter::class)

abstract class AppDatabase : RoomDatabase() {
    abstract fun songsDao(): SongsDao
    abstract fun effectsDao(): EffectsDao

    companion object
}
