/*
 * Builds a lambda returning the host activity's ViewModelStore, looked up lazily when invoked.
 */
package com.cyberex.singpets.ui.player

import androidx.fragment.app.Fragment

internal fun ActivityViewModelStoreProvider(
    fragment: Fragment,
) = { fragment.requireActivity().viewModelStore }
