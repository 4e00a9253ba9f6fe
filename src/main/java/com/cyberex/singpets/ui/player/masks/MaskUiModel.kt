/*
 * Holds one mask row's data: name, icon path, category id and selection. It is Parcelable, with
 * the fields read back in the order they are written.
 */
package com.cyberex.singpets.ui.player.masks

import android.os.Parcel
import android.os.Parcelable

data class MaskUiModel(
    val name: String,
    val iconFileName: String,
    val typeId: Int,
    val isSelected: Boolean = false
) : Parcelable {
    /**
     * The two strings are read with !!, so a Parcel holding null there throws. writeToParcel
     * always writes non-null values, because the fields are non-null Strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(iconFileName)
        parcel.writeInt(typeId)
        // The selection is stored as 1 or 0. Reading treats any nonzero value as selected.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MaskUiModel> {
        override fun createFromParcel(parcel: Parcel): MaskUiModel {
            return MaskUiModel(parcel)
        }

        override fun newArray(size: Int): Array<MaskUiModel?> {
            return arrayOfNulls(size)
        }
    }


}
