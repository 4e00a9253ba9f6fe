/*
 * Room row for one song, keyed by songName. Its string lists are stored as pipe-joined text, and
 * both cached URI columns default to empty strings.
 */
package com.cyberex.singpets.data.db.entities

import androidx.room.Entity

@Entity(tableName = "songs", primaryKeys = ["songName"])
data class SongEntity(
    val songName: String,
    val songAuthor: String,
    val songPath: String,
    var effects: List<String>,
    var animations: List<String>,
    val isChecked: Boolean,
    val songCategories: List<String>?,

    val cachedMp3Uri: String? = "",
    val isDownloading: Boolean,
    val isAssetsFilesExist: Boolean,
    val cachedBinUri: String? = ""
)
