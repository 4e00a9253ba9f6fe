/*
 * Provides the Room AppDatabase, opening it on the database file named singPets.db in the
 * application's context.
 */
package com.cyberex.singpets.di

import android.app.Application

import androidx.room.Room

import com.cyberex.singpets.data.db.AppDatabase

import javax.inject.Provider

class RoomModule_ProvideAppDatabaseFactory(
    val module: RoomModule,
    val applicationProvider: Provider<Application>
) : Provider<AppDatabase> {
    override fun get(): AppDatabase {
        val application = applicationProvider.get()
        // Each get() call builds a separate AppDatabase object over the same file, with no extra
        // builder options set.
        return Room.databaseBuilder(
            application,
            AppDatabase::class.java,
            "singPets.db"
        ).build()
    }
}
