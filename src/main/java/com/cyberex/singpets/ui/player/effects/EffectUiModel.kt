/*
 * Holds the display state of one effect row and writes it into a Parcel field by field. The
 * secondary constructor reads the fields back in the order writeToParcel writes them, so the two
 * must change together.
 */
package com.cyberex.singpets.ui.player.effects

import android.os.Parcel
import android.os.Parcelable

data class EffectUiModel(
    val name: String,
    val path: String,
    val cachedUri: String?,
    val preview: String,
    val alpha: List<Int>,
    val eps: Double,
    val epsAndroid: Double?,
    val isDownloading: Boolean,
    val isAssetsFileExist: Boolean,
    val isActive: Boolean
) : Parcelable {
    /**
     * The non-null strings are asserted with !!, so a Parcel holding null there throws. A missing
     * int array becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.createIntArray()?.toList() ?: emptyList(),
        parcel.readDouble(),
        // a flag int tells whether a nullable double follows
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeString(cachedUri)
        parcel.writeString(preview)
        parcel.writeIntArray(alpha.toIntArray())
        parcel.writeDouble(eps)
        // For example, epsAndroid 1.5 writes 1 and then 1.5, while null writes only 0; the reader
        // checks that int before it reads a double.
        if (epsAndroid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(epsAndroid)
        }
        // Booleans are written as ints, 1 for true, and any nonzero value reads back as true.
        parcel.writeInt(if (isDownloading) 1 else 0)
        parcel.writeInt(if (isAssetsFileExist) 1 else 0)
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EffectUiModel> {
        override fun createFromParcel(parcel: Parcel): EffectUiModel {
            return EffectUiModel(parcel)
        }

        override fun newArray(size: Int): Array<EffectUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
