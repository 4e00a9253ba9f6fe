/*
 * Builds a lambda returning the fragment's arguments bundle, throwing IllegalStateException when
 * none were set.
 */
package com.cyberex.singpets.ui.player

import androidx.fragment.app.Fragment

internal fun FragmentArgumentsProvider(
    fragment: Fragment,
) = { fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments") }
