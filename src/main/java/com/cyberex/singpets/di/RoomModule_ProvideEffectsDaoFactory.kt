/*
 * Supplies EffectsDao by asking the provided AppDatabase for it, rejecting a null result.
 */
package com.cyberex.singpets.di

import com.cyberex.singpets.data.db.AppDatabase
import com.cyberex.singpets.data.db.dao.EffectsDao

import java.util.Objects

import javax.inject.Provider

class RoomModule_ProvideEffectsDaoFactory(
    val module: RoomModule,
    val databaseProvider: Provider<AppDatabase>
) : Provider<EffectsDao> {
    override fun get(): EffectsDao {
        val database = databaseProvider.get()
        // If effectsDao() returns null, requireNonNull throws NullPointerException with this
        // message, so callers never receive null.
        return Objects.requireNonNull(database.effectsDao(), "Cannot return null from a non-@Nullable @Provides method")
    }
}
