/*
 * Serializable record of one effect's name, paths, preview, alpha list and Eps values.
 */
package com.cyberex.singpets.data

import kotlinx.serialization.Serializable

/**
 * Keys use the property names as written, capitals included; cachedUri and EpsAndroid may be
 * absent, defaulting to null.
 */
@Serializable
data class EffectModel(val Name: String,
                       val Path: String,
                       val cachedUri: String? = null,
                       val Preview: String,
                       val Alpha: List<Int>,
                       val Eps: Double,
                       val EpsAndroid: Float? = null)
