/*
 * Forwards a click on a mask type row to the holder's callback with its bound item; without an
 * item the click does nothing.
 */
package com.cyberex.singpets.ui.list

import android.view.View
import com.cyberex.singpets.ui.player.masks.MaskTypeViewHolder

class MaskTypeItemClickListener internal constructor(private val holder: MaskTypeViewHolder) :
    View.OnClickListener {

    override fun onClick(v: View) {
        holder.item?.let {
            holder.onMaskTypeClickedListener.invoke(it)
        }
    }
}
