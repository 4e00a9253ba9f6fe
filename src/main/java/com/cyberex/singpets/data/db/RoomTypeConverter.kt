/*
 * Converts list columns to and from one pipe-joined string, so Room can store each list in a
 * single text column. Int lists are never null; string lists pass null through unchanged.
 */
package com.cyberex.singpets.data.db

import androidx.room.TypeConverter

object RoomTypeConverter {
    @TypeConverter
    @JvmStatic
    fun fromArrayListOfInts(list: List<Int>): String {
        return list.joinToString(separator = "|", transform = { "$it" })
    }

    // Entries that are not valid integers are skipped.
    @TypeConverter
    @JvmStatic
    fun toArrayListOfInts(string: String): List<Int> {
        val list = ArrayList<Int>()
        // An empty string splits into one empty piece, which toIntOrNull rejects, so "" reads back
        // as an empty list; for example, "3|x|5" gives [3, 5].
        for (x in string.split("|")) {
            x.toIntOrNull()?.let { list.add(it) }
        }
        return list
    }

    @TypeConverter
    @JvmStatic
    fun fromListOfString(list: List<String>?): String? {
        return list?.joinToString(separator = "|")
    }

    @TypeConverter
    @JvmStatic
    fun toListOfStrings(string: String?): List<String>? {
        // "" is an empty list, as fromListOfString stores it.
        return string?.let { if (it.isEmpty()) listOf() else it.split("|") }
    }
}
