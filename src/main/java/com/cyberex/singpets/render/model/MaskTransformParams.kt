/*
 * Gson-bound pair of a name and its double parameters.
 */
package com.cyberex.singpets.render.model

import com.google.gson.annotations.SerializedName

class MaskTransformParams(@SerializedName("params") val params: DoubleArray, @SerializedName("name") val name: String)
