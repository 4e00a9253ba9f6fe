/*
 * Supplies SongsDao from the provided AppDatabase, asking the database provider again on every
 * call.
 */
package com.cyberex.singpets.di

import com.cyberex.singpets.data.db.AppDatabase
import com.cyberex.singpets.data.db.dao.SongsDao

import java.util.Objects

import javax.inject.Provider

class RoomModule_ProvideSongsDaoFactory(
    val module: RoomModule,
    val databaseProvider: Provider<AppDatabase>
) : Provider<SongsDao> {
    override fun get(): SongsDao {
        val database = databaseProvider.get()
        // A null songsDao() result throws NullPointerException carrying this message instead of
        // being returned.
        return Objects.requireNonNull(database.songsDao(), "Cannot return null from a non-@Nullable @Provides method")
    }
}
