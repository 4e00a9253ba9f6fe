package com.cyberex.singpets.ui.player

import android.media.MediaScannerConnection
import android.widget.Toast
import com.arthenica.mobileffmpeg.ExecuteCallback
import com.cyberex.singpets.R
import com.cyberex.singpets.utils.Utils
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Ends a merge: a saved video is handed to the media scanner; the raw recording and a copied
 * asset song are deleted either way.
 */
class MergeCompleteCallback(
    private val videoFile: File,
    private val isAssetMusicCopy: Ref.BooleanRef,
    private val cachedFile: File,
    private val destinationFilePath: String,
    private val fragment: PlayerFragment
) : ExecuteCallback {
    override fun apply(executionId: Long, returnCode: Int) {
        val context = fragment.context
        if (returnCode == 0 && context != null) {
            MediaScannerConnection.scanFile(context, arrayOf(destinationFilePath), null, ScanCompletedListener)
        } else if (context != null) {
            Toast.makeText(context, context.getString(R.string.error_occurred), Toast.LENGTH_LONG).show()
        }
        Utils.deleteCacheFiles(videoFile)
        if (isAssetMusicCopy.element) Utils.deleteCacheFiles(cachedFile)
        if (fragment.view != null) fragment.finishMerge()
    }
}
