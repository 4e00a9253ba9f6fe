/*
 * Serializable bundle pairing a mutable version number with song and effect lists.
 */
package com.cyberex.singpets.data

import kotlinx.serialization.Serializable

@Serializable
data class ContentModel(
    var version: Int,
    val songs: List<SoundModel>,
    val effects: List<EffectModel>
)
