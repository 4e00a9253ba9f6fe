package com.cyberex.singpets.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/**
 * Adds the chosen system bar insets to the margins captured when this is called, e.g. top margin
 * 16 plus a 24 status bar gives 40, and stays 40 on every later dispatch.
 */
fun View.addSystemWindowInsetToMargin(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false) {
    doOnApplyWindowInsetsToMargin { view, systemWindowInsets, initialMargin ->

        val leftMargin = initialMargin.left + if (left) systemWindowInsets.left else 0
        val topMargin = initialMargin.top + if (top) systemWindowInsets.top else 0
        val rightMargin = initialMargin.right + if (right) systemWindowInsets.right else 0
        val bottomMargin = initialMargin.bottom + if (bottom) systemWindowInsets.bottom else 0

        // Views whose layout params lack margins are left unchanged.
        view.updateLayoutParams {
            (this as? ViewGroup.MarginLayoutParams)?.setMargins(
                leftMargin,
                topMargin,
                rightMargin,
                bottomMargin
            )
        }
    }
}

fun View.doOnApplyWindowInsetsToMargin(block: (View, Insets, Rect) -> Unit) {
    doOnApplyWindowInsetsToProperty(View::getMargin) { v, systemWindowInsets, initialMargin ->
        block(v, systemWindowInsets, initialMargin)
    }
}

fun <T> View.doOnApplyWindowInsetsToProperty(
    viewPropertyGetter: (View) -> T,
    imeSensitive: Boolean = false,
    block: (View, Insets, T) -> Unit
) {
    // The keyboard inset is never included here because imeSensitive stays false on this path.
    doOnApplyWindowInsets(viewPropertyGetter) { v, insets, initialProperty ->
        // System bars, plus the keyboard when requested
        val insetsTypeMask = if (imeSensitive) {
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
        } else {
            WindowInsetsCompat.Type.systemBars()
        }
        block(v, insets.getInsets(insetsTypeMask), initialProperty)
        // Always return the insets, so that children can also use them
        insets
    }
}

/**
 * The property is read once, before any insets are applied, so repeated dispatches never stack on
 * earlier results. This replaces any inset listener already set on the view.
 */
fun <T> View.doOnApplyWindowInsets(
    viewPropertyGetter: (View) -> T,
    block: (View, WindowInsetsCompat, T) -> WindowInsetsCompat
) {
    // Create a snapshot of the view's property state
    val initialProperty = viewPropertyGetter(this)
    // Set an actual OnApplyWindowInsetsListener which proxies to the given
    // lambda, also passing in the original property state
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        block(v, insets, initialProperty)
    }

    // request some insets
    requestApplyInsetsWhenAttached()
}

/**
 * Insets are only dispatched to attached views, so a request made while detached is deferred until
 * attach.
 */
fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        // We're already attached, just request as normal
        ViewCompat.requestApplyInsets(this)
    } else {
        // We're not attached to the hierarchy, add a listener to
        // request when we are
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removed first so the request runs on the first attach only.
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

// could be improved with variable
fun View.getMargin(): Rect = Rect(
    (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
)
