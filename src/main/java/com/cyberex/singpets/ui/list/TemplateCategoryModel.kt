/*
 * One adapter row: a category title and the templates shown under it.
 */
package com.cyberex.singpets.ui.list

data class TemplateCategoryModel(
    val category: String,
    val templates: List<TemplateModel>
)
