/*
 * Describes one image entry as a data class: the image string, its category names, a premium flag,
 * and named head, eye, ear and mouth points, each kept as a string.
 */
package com.cyberex.singpets.ui.list

/**
 * Only leftEarPoint and rightEarPoint are var, so they are the only points that can change after
 * construction.
 */
data class JsonImageModel(
    val categories: List<String>,
    val centreMouthPoint: String,
    val chinPoint: String,
    val image: String,
    var leftEarPoint: String,
    val leftEyeLeftPoint: String,
    val leftEyePoint: String,
    val leftEyeUpPoint: String,
    val leftHeadPoint: String,
    val leftMouthPoint: String,
    val premium: Boolean,
    var rightEarPoint: String,
    val rightEyeLeftPoint: String,
    val rightEyePoint: String,
    val rightEyeUpPoint: String,
    val rightHeadPoint: String,
    val rightMouthPoint: String,
    val topHeadPoint: String
)
