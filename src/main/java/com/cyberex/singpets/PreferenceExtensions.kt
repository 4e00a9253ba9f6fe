/*
 * Writes one string preference with apply; a null value removes the key.
 */
package com.cyberex.singpets

import android.content.SharedPreferences

fun putStringAndApply(preferences: SharedPreferences, key: String, value: String?) {
    preferences.edit().putString(key, value).apply()
}
