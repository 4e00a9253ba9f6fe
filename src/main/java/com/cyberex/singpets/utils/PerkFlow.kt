/*
 * Subclasses ConstraintLayout's Flow helper with no added behavior; only the
 * context-plus-attributes constructor exists, hence the suppressed lint check.
 */
package com.cyberex.singpets.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.helper.widget.Flow

@SuppressLint("ViewConstructor")
class PerkFlow(context: Context, attributeSet: AttributeSet?): Flow(context, attributeSet)
