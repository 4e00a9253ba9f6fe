/*
 * Combines a finished screen recording with the active song's audio into a cropped video in the
 * public Movies folder. The song comes from a cached file, used only when the Songs directory
 * lists it, or else from the bundled assets copied into the cache directory. The crop rectangle
 * maps the on-screen frame layout back into recorder pixels. FFmpeg then runs asynchronously with
 * a MergeCompleteCallback that receives the video, the audio file, the asset flag and the output
 * path. When no usable audio file is found, the recording's cache files are deleted, an error
 * toast is shown and finishMerge is called.
 */
package com.cyberex.singpets.ui.player

import android.os.AsyncTask
import android.os.Environment
import android.content.res.Resources
import android.util.Log
import android.view.View
import android.widget.Toast
import com.cyberex.singpets.MainActivity
import com.cyberex.singpets.R
import com.cyberex.singpets.utils.Utils
import com.arthenica.mobileffmpeg.AsyncFFmpegExecuteTask
import com.arthenica.mobileffmpeg.FFmpeg
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

internal suspend fun PlayerFragment.mergeFile(
    videoFile: File,
) {
    // The toolbar image is hidden and the recording text animation stopped before the video is
    // checked, so this happens even when the video file is missing and nothing else runs.
    binding.ivToolbarPets.visibility = View.GONE
    viewModel.animateRecordingText(false)
    if (videoFile.exists()) {
        binding.pbMerge.visibility = View.VISIBLE
        val actSong = viewModel.getActiveSong()
        val assetsMusicList = resources.assets.list("assets/music/")
        // This is null when the asset listing returns null, which the when below treats like false
        // through its comparison with true.
        val isAsset = assetsMusicList?.contains(actSong.songPath)
        // A mutable box rather than a plain Boolean, so the completion callback is told whether
        // the audio file is a cache copy made from an asset.
        val isAssetMusic = Ref.BooleanRef()
        val audioFile: File? = when {
            // A cached MP3 path takes precedence over an asset song, but it is used only when the
            // Songs directory listing contains it.
            actSong.cachedMp3Uri != null -> {
                val musicFilesList =
                    Utils.getFilesInfoFromDir(requireContext(), "Songs")
                if (musicFilesList.values.contains(actSong.cachedMp3Uri)) {
                    File(actSong.cachedMp3Uri)
                } else {
                    Log.e(TAG,"""
                    mergeFile()
                    Song file ${actSong.cachedMp3Uri} not found!"""
                            .trimIndent()
                    )
                    null
                }
            }
            isAsset == true -> {
                isAssetMusic.element = true
                val assetPath = "assets/music/${actSong.songPath}"
                val context = requireContext()
                // copy the asset song into the cache dir unless it is already there
                // A cache file with the same name is reused without copying again.
                val cacheFile = File(context.cacheDir, assetPath.substringAfterLast('/'))
                try {
                    if (!cacheFile.exists()) {
                        FileOutputStream(cacheFile).use { outputStream ->
                            context.assets.open(assetPath).use { inputStream ->
                                inputStream.copyTo(outputStream)
                            }
                        }
                    }
                    cacheFile
                } catch (e: Exception) {
                    // A partial copy is removed so that a later merge copies the song again.
                    cacheFile.delete()
                    null
                }
            }
            else -> {
                Log.e(TAG, """
                    mergeFile()
                    Song file ${actSong.songPath} not found!""".trimIndent()
                )
                null
            }
        }

        // Covers every branch above that yields null, as well as a cached path whose file no
        // longer exists.
        if (audioFile != null && audioFile.exists()) {
            val recordsDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "PetsSingRecords",
            )
            // mkdirs also returns false when the directory already exists, so this log appears
            // whenever the folder is already there.
            if (!recordsDir.mkdirs()) {
                Log.e("Utils", "Directory not created")
            }
            // Joins the song's base name and the video name; for example, song.mp3 and rec.mp4
            // give PetsSingRecords/songrec.mp4.
            val destinationFilePath = StringBuilder()
                .append(recordsDir.path)
                .append('/')
                .append(audioFile.name.substringBeforeLast("."))
                .append(videoFile.name)
                .toString()

            val metrics = Resources.getSystem().displayMetrics
            val screenHeight = metrics.heightPixels
            val screenWidth = metrics.widthPixels
            val xOffset =
                (screenWidth - binding.fullscreenFrameLayout.measuredWidth) / 2
            val yOffset =
                (screenHeight - binding.fullscreenFrameLayout.measuredHeight) / 2
            val targetWidth = binding.fullscreenFrameLayout.measuredWidth
            val targetHeight = binding.fullscreenFrameLayout.measuredHeight
            // Throws when the host activity is not a MainActivity or the value is null.
            val originalWidth = (activity as? MainActivity)?.recorderWidth!!
            val originalHeight = (activity as? MainActivity)?.recorderHeight!!

            // For example, a 1080x2400 screen, a 1080x1920 frame and a 720x1600 recorder give a
            // scaled size of 720x1280.
            val scaledWidth = (targetWidth / screenWidth.toDouble() * originalWidth).toInt()
            val scaledHeight = (targetHeight / screenHeight.toDouble() * originalHeight).toInt()

            // Keeps the middle 90% of the frame, offset by 5% on each side plus the frame's scaled
            // offset; the example gives a 648x1152 crop at x=36 and y=64+160=224.
            val cropWidth = 0.9 * scaledWidth
            val cropHeight = 0.9 * scaledHeight
            val translateX = 0.05 * scaledWidth + (xOffset / screenWidth.toDouble() * originalWidth).toInt()
            val translateY = 0.05 * scaledHeight + (yOffset / screenHeight.toDouble() * originalHeight).toInt()

            val ffmpegCommandArray = arrayOf(
                // add the first input video file
                "-i", videoFile.absolutePath,
                // add second input from audio file
                "-i", audioFile.absolutePath,
                // crop the video
                "-vf", "crop=w=${cropWidth.toInt()}:h=${cropHeight.toInt()}:x=${translateX.toInt()}:y=${translateY.toInt()}",
                "-vb", "12M",
                // set the audio codec
                "-c:a", "aac",
                // take video from the first input
                "-map", "0:v:0",
                // take audio from the second input
                "-map", "1:a:0",
                // end the output with the shortest input
                "-shortest",
                // set output file
                destinationFilePath,
            )

            val processListener = MergeCompleteCallback(
                videoFile = videoFile,
                isAssetMusicCopy = isAssetMusic,
                cachedFile = audioFile,
                destinationFilePath = destinationFilePath,
                fragment = this
            )

            // Each run takes the next id from FFmpeg's shared execution counter.
            val executionId = FFmpeg.executionIdCounter.incrementAndGet()
            AsyncFFmpegExecuteTask(executionId, ffmpegCommandArray, processListener)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            Utils.deleteCacheFiles(videoFile)
            Toast.makeText(
                requireContext(),
                getString(R.string.error_occurred),
                Toast.LENGTH_LONG,
            ).show()
            finishMerge()
        }
    }
}
