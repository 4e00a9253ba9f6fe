/*
 * Groups two files, a file name, a shared mutable cancel flag and a PlayerFragment.
 */
package com.cyberex.singpets.ui.player

import java.io.File
import kotlin.jvm.internal.Ref

class MergeCallbackValues(
    val sourceFile: File,
    val cancelled: Ref.BooleanRef,
    val targetFile: File,
    val fileName: String,
    val fragment: PlayerFragment
){
}
