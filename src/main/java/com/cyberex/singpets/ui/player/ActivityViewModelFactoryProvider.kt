/*
 * Builds a lambda returning the host activity's default ViewModel factory at call time.
 */
package com.cyberex.singpets.ui.player

import androidx.fragment.app.Fragment

internal fun ActivityViewModelFactoryProvider(
    fragment: Fragment,
) = { fragment.requireActivity().defaultViewModelProviderFactory }
