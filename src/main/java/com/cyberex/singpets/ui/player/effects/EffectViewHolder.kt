/*
 * Holds the views of one effect row and sends taps on the row to the adapter's listener, using the
 * item the adapter last bound.
 */
package com.cyberex.singpets.ui.player.effects

import androidx.recyclerview.widget.RecyclerView
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.databinding.EffectRecyclerItemBinding

class EffectViewHolder(binding: EffectRecyclerItemBinding, val onEffectClickedListener: (EffectUiModel) -> Unit) : RecyclerView.ViewHolder(binding.rootView) {
    val root = binding.rootView
    val ivPreview = binding.ivPreview
    val tvEffectName = binding.tvEffectName
    val ibDownload = binding.ibDownload
    val pbLoading = binding.pbLoading
    /**
     * This is set in onBindViewHolder; while it is null, taps do nothing.
     */
    var item: EffectUiModel? = null
    init {
        root.setOnClickListener {
            item?.let {
                //click on none item, or on an item not downloading
                if (it.path.isEmpty() || !it.isDownloading) onEffectClickedListener.invoke(it)
                // The event is logged on every tap of a bound row, even when the listener is
                // skipped because the effect is downloading.
                FirebaseAnalyst.logEvent(
                    "EffectPlay",
                    "Effect",
                    it.name
                )
            }
        }
    }
}
