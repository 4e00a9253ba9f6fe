/*
 * One review row: the reviewer's name and the text shown for them.
 */
package com.cyberex.singpets.ui.onboarding

data class RateUiModel(
    val name: String,
    val text: String
)
