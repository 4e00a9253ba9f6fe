/*
 * Serializable record for one sound; SongCategories defaults to null when absent from decoded
 * input.
 */
package com.cyberex.singpets.data

import kotlinx.serialization.Serializable

@Serializable
data class SoundModel(
    val Name: String,
    val Path: String,
    val Author: String,
    val Animations: List<String>,
    val Effects: List<String>,
    val SongCategories: List<String>? = null
)
