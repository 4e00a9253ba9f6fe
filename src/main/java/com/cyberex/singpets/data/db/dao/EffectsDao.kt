/*
 * Reads and writes the effects table. The Flow query emits again whenever the table changes, and
 * inserts replace any row with the same name. setDownloadedUri records where one effect's file is
 * cached.
 */
package com.cyberex.singpets.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.cyberex.singpets.data.db.entities.EffectEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface EffectsDao {
    @Query("SELECT * FROM effects")
    fun getAllEffectsFlow(): Flow<List<EffectEntity>>

    @Query("SELECT * FROM effects")
    suspend fun getAllEffects(): List<EffectEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEffects(items: List<EffectEntity>)

    @Query("DELETE FROM effects")
    suspend fun removeAllEffects()

    @Query("SELECT COUNT(*) FROM effects")
    suspend fun getEffectsCount(): Int

    /**
     * Running the delete and insert as one transaction means no reader ever sees the table empty
     * between the two steps. If the insert fails, the old rows stay.
     */
    @Transaction
    suspend fun removeAndInsertEffects(items: List<EffectEntity>) {
        removeAllEffects()
        insertEffects(items)
    }

    @Query("UPDATE effects SET cachedUri=:uri WHERE name=:name")
    suspend fun setDownloadedUri(name: String, uri: String)
}
