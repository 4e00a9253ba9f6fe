/*
 * Holds everything a song row shows, plus its effect, animation and category lists and its
 * download and cache state. It implements Parcelable by hand: writeToParcel and CREATOR must agree
 * on field order. equals and hashCode cover every field, so SongDiffCallback redraws a row when
 * any of them changes.
 */
package com.cyberex.singpets.ui.player.songs

import android.os.Parcel
import android.os.Parcelable

data class SongUiModel(
    val songName: String,
    val songAuthor: String,
    val songPath: String,
    var effects: List<String>,
    var animations: List<String>,
    val isChecked: Boolean,
    val songCategories: List<String>?,
    val isActive: Boolean,
    val cachedMp3Uri: String?,
    val isDownloading: Boolean,
    val isAssetsFilesExist: Boolean,
    val cachedBinUri: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the parcel layout that createFromParcel reads back in the same
     * sequence, so adding, removing or reordering a field means changing both. Booleans are
     * written as ints, 1 for true and 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(songName)
        parcel.writeString(songAuthor)
        parcel.writeString(songPath)
        parcel.writeStringList(effects)
        parcel.writeStringList(animations)
        parcel.writeInt(if (isChecked) 1 else 0)
        // songCategories may be null: writeStringList records a null list, and
        // createStringArrayList then returns null instead of an empty list.
        parcel.writeStringList(songCategories)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(cachedMp3Uri)
        parcel.writeInt(if (isDownloading) 1 else 0)
        parcel.writeInt(if (isAssetsFilesExist) 1 else 0)
        parcel.writeString(cachedBinUri)
    }

    /**
     * Compares all twelve fields. For example, two models that differ only in isDownloading are
     * unequal, so areContentsTheSame returns false and the row rebinds to show or hide its
     * spinner.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongUiModel) return false

        if (songName != other.songName) return false
        if (songAuthor != other.songAuthor) return false
        if (songPath != other.songPath) return false
        if (effects != other.effects) return false
        if (animations != other.animations) return false
        if (isChecked != other.isChecked) return false
        if (songCategories != other.songCategories) return false
        if (isActive != other.isActive) return false
        if (cachedMp3Uri != other.cachedMp3Uri) return false
        if (isDownloading != other.isDownloading) return false
        if (isAssetsFilesExist != other.isAssetsFilesExist) return false
        if (cachedBinUri != other.cachedBinUri) return false

        return true
    }

    /**
     * Folds the fields with the multiplier 31, in the same order as equals, so equal models always
     * get equal hashes. A boolean adds 1 or 0, and a null nullable field adds 0.
     */
    override fun hashCode(): Int {
        var result = songName.hashCode()
        result = 31 * result + songAuthor.hashCode()
        result = 31 * result + songPath.hashCode()
        result = 31 * result + effects.hashCode()
        result = 31 * result + animations.hashCode()
        result = 31 * result + (if (isChecked) 1 else 0)
        result = 31 * result + (songCategories?.hashCode() ?: 0)
        result = 31 * result + (if (isActive) 1 else 0)
        result = 31 * result + (cachedMp3Uri?.hashCode() ?: 0)
        result = 31 * result + (if (isDownloading) 1 else 0)
        result = 31 * result + (if (isAssetsFilesExist) 1 else 0)
        result = 31 * result + (cachedBinUri?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<SongUiModel> {
        /**
         * The five !! reads match fields that writeToParcel always writes non-null.
         * songCategories, cachedMp3Uri and cachedBinUri are read without !! because they can be
         * null.
         */
        override fun createFromParcel(parcel: Parcel): SongUiModel {
            return SongUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
            )
        }

        /**
         * Parcelable.Creator needs this to build typed arrays. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<SongUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
