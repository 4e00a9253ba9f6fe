/*
 * Holds a mask category for the UI and can travel through a Parcel. The constructor must read the
 * fields in the same order writeToParcel writes them: id, resId, then isChecked.
 */
package com.cyberex.singpets.ui.player.masks

import android.os.Parcel
import android.os.Parcelable

data class MaskTypeUiModel(
    val id: Int,
    val resId: Int,
    val isChecked: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(resId)
        // Parcel has no plain boolean write here, so isChecked is stored as 1 or 0. The reading
        // constructor treats any nonzero value as true.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MaskTypeUiModel> {
        override fun createFromParcel(parcel: Parcel): MaskTypeUiModel {
            return MaskTypeUiModel(parcel)
        }

        override fun newArray(size: Int): Array<MaskTypeUiModel?> {
            return arrayOfNulls(size)
        }
    }


}
