/*
 * Builds a lambda reading the host activity's default ViewModel creation extras each time it is
 * invoked.
 */
package com.cyberex.singpets.ui.player

import androidx.fragment.app.Fragment

internal fun ActivityCreationExtrasProvider(
    fragment: Fragment,
) = { fragment.requireActivity().defaultViewModelCreationExtras }
