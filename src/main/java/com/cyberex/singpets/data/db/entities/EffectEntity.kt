/*
 * Room row for one effect, keyed by name. The alpha list is stored as pipe-joined text through
 * RoomTypeConverter.
 */
package com.cyberex.singpets.data.db.entities

import androidx.room.Entity

@Entity(tableName = "effects", primaryKeys = ["name"])
data class EffectEntity(
    val name: String,
    val path: String,
    val cachedUri: String? = "",
    val preview: String,
    val alpha: List<Int>,
    val eps: Double,
    val epsAndroid: Double?,
    val isDownloading: Boolean,
    val isAssetsFileExist: Boolean
)
