package com.cyberex.singpets.ui.onboarding

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView

import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.google.android.material.textfield.PasswordToggleEndIconDelegate

private class OnboardingClickDispatcher(
    val clickTarget: Any,
    val clickTargetId: Int,
) : View.OnClickListener {

    // 0 restores purchases; any other id toggles password visibility
    override fun onClick(v: View?) {
        when (clickTargetId) {
            0 -> {
                // The id decides the cast, so pairing an id with the wrong target type throws
                // ClassCastException.
                clickTarget as OnboardingFragment
                FirebaseAnalyst.logEvent("${clickTarget.fromAction}_restore_click")
                clickTarget.viewModel.singPetsBilling.restore(clickTarget.requireActivity(), clickTarget.fromAction)
            }

            else -> {
                clickTarget as PasswordToggleEndIconDelegate
                if (clickTarget.editText != null) {
                    // The cursor end is saved because swapping the transformation method can reset
                    // it; -1 stands for no text field.
                    val selection: Int = clickTarget.editText?.getSelectionEnd() ?: -1
                    if (clickTarget.editText != null && (clickTarget.editText?.getTransformationMethod() is PasswordTransformationMethod)) {
                        clickTarget.editText?.setTransformationMethod(null)
                    } else {
                        clickTarget.editText?.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    // A negative value means there was nothing to restore.
                    if (selection >= 0) {
                        clickTarget.editText?.setSelection(selection)
                    }
                    // The icon is refreshed after the toggle so it matches the new visibility.
                    clickTarget.refreshIconState()
                }
            }
        }
    }
}
