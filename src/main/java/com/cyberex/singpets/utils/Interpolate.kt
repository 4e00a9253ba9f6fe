package com.cyberex.singpets.utils

/**
 * Maps this value linearly from [leftEndpoints] onto [rightEndpoints] (no clamping), e.g. 0.9f over
 * (0.8f, 1f) onto (0f, 1f) gives 0.5f.
 */
fun Float.interpolate(
    leftEndpoints: Pair<Float, Float>,
    rightEndpoints: Pair<Float, Float> = Pair(0f, 1f)
): Float {
    val fraction = (this - leftEndpoints.first) / (leftEndpoints.second - leftEndpoints.first)
    return rightEndpoints.first + fraction * (rightEndpoints.second - rightEndpoints.first)
}
