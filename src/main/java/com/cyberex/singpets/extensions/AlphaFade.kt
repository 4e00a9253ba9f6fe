package com.cyberex.singpets.extensions

import android.view.View

/**
 * Fades the view in from its current alpha to fully opaque.
 */
fun View.alphaFade() {
    animate().alpha(1f).setDuration(500).start()
}
