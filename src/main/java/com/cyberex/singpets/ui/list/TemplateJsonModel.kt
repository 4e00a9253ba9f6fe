/*
 * Pairs a list of category names with a list of image entries.
 */
package com.cyberex.singpets.ui.list

data class TemplateJsonModel(
    val categories: List<String>,
    val images: ArrayList<JsonImageModel>
)
