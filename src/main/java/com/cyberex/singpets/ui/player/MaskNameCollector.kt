/*
 * Passes the view model's mask for a given name to the renderer; null or unknown names do nothing.
 */
package com.cyberex.singpets.ui.player

class MaskNameCollector(private val fragment: PlayerFragment) {
    fun onMaskName(name: String?) {
        if (name == null) return
        fragment.viewModel.getMaskByName(name)?.let { mask ->
            fragment.mMaskRenderer?.changeMask(mask)
        }
    }
}
