/*
 * Drives dragging of a mask over the pet preview from touch input. Every event first goes to the
 * scale gesture detector. The touch is then turned into coordinates with the origin at the
 * preview's bottom-left corner. The last touch point is kept in fragment.touchPos, which down
 * events set and up events clear. Each in-bounds move sends the previous point and the step since
 * it to mMaskRenderer, with scale fixed at 1.0f. Moves that land while fragment.isScaling is true
 * are skipped.
 */
package com.cyberex.singpets.ui.player

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.abs

class MaskDragTouchListener(val scaleGestureDetector: ScaleGestureDetector, val fragment: PlayerFragment) : View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // The detector is fed before the action switch, so it also sees events that this method
        // then reports as unhandled.
        scaleGestureDetector.onTouchEvent(motionEvent)
        // This reads the raw action rather than actionMasked. A second finger's pointer-down
        // therefore matches none of the branches and returns false.
        val action = motionEvent.action
        val x = motionEvent.x
        // Y is measured from the bottom edge of the preview
        val y = fragment.binding.flPreviewPets.height - motionEvent.y
        var handled = true
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                if (!fragment.isScaling) {
                    fragment.touchPos = Pair(x, y)
                }
            }
            MotionEvent.ACTION_UP -> {
                fragment.touchPos = null
            }
            MotionEvent.ACTION_MOVE -> {
                // A move outside the preview leaves touchPos unchanged. On re-entry the step is
                // measured from the last in-bounds point and is usually zeroed by the jump check.
                if (!fragment.isScaling && x > 0.0f && y > 0.0f &&
                    x < fragment.binding.flPreviewPets.width &&
                    y < fragment.binding.flPreviewPets.height
                ) {
                    if (fragment.touchPos == null) {
                        fragment.touchPos = Pair(x, y)
                    }
                    // Example with a 1000x800 preview and previous point (100,100). A move to
                    // (130,90) gives dx=30, dy=-10, both under the 100 and 80 limits, so it is
                    // kept. A move to (250,100) gives dx=150 and is zeroed.
                    var dx = x - fragment.touchPos!!.first
                    var dy = y - fragment.touchPos!!.second
                    // Ignore jumps larger than a tenth of the preview
                    if (abs(dx) > fragment.binding.flPreviewPets.width / 10 ||
                        abs(dy) > fragment.binding.flPreviewPets.height / 10
                    ) {
                        dx = 0.0f
                        dy = 0.0f
                    }
                    val maskRenderer = fragment.mMaskRenderer
                    if (maskRenderer != null) {
                        // The renderer gets the previous point as the anchor, not the current one.
                        // If mMaskRenderer is null nothing is applied, but touchPos still advances
                        // below.
                        maskRenderer.tryToSetMaskParams(fragment.touchPos!!.first, fragment.touchPos!!.second, dx, dy, 1.0f)
                    }
                    fragment.touchPos = Pair(x, y)
                }
            }
            else -> handled = false
        }
        // ACTION_CANCEL ends up here and returns false without clearing touchPos.
        return handled
    }
}
