/*
 * Pairs an id with a list of float points and a URI string.
 */
package com.cyberex.singpets.ui.list

data class UserTemplateModel(
    val id: Int,
    val points: List<Float>,
    val uriString: String,
)
