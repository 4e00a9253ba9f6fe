/*
 * Holds one image entry: its text fields, a premium flag, and named face and head landmark points,
 * each kept as a string. As a data class it gets value equality and copy.
 */
package com.cyberex.singpets.ui.list

/**
 * Every property is non-null with no default, so each constructor call must supply all eighteen
 * values.
 */
data class JsonUserImageModel(
    val categories: String,
    val centreMouthPoint: String,
    val chinPoint: String,
    val image: String,
    val leftEarPoint: String,
    val leftEyeLeftPoint: String,
    val leftEyePoint: String,
    val leftEyeUpPoint: String,
    val leftHeadPoint: String,
    val leftMouthPoint: String,
    val premium: Boolean,
    val rightEarPoint: String,
    val rightEyeLeftPoint: String,
    val rightEyePoint: String,
    val rightEyeUpPoint: String,
    val rightHeadPoint: String,
    val rightMouthPoint: String,
    val topHeadPoint: String
)
