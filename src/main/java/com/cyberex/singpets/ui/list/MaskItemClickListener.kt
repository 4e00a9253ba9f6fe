/*
 * Forwards a click on a mask row to the holder's callback with its bound item, then logs a
 * MaskSelect event.
 */
package com.cyberex.singpets.ui.list

import android.view.View
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.ui.player.masks.MaskViewHolder

class MaskItemClickListener internal constructor(private val holder: MaskViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.item?.let {
            holder.onMaskClickedListener.invoke(it)
        }
        // Logged even without an item, using an empty name.
        FirebaseAnalyst.logEvent("MaskSelect", "Mask", holder.item?.name ?: "")
    }
}
