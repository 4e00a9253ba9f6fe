/*
 * Shows the fragment's effect video view only when the model has a path, and loads that effect
 * into it either from a cached file URI or from the bundled assets folder. A non-null cached URI
 * always takes priority: the asset copy is tried only when it is null. Both routes build a key
 * color from the model's alpha triple and pass 1 - eps to the renderer. When the source is missing
 * or fails to load, the view is hidden again. An empty path just clears the player's data-source
 * flag.
 */
package com.cyberex.singpets.ui.player

import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.view.View
import com.cyberex.singpets.alphamovie.AlphaMovieView
import com.cyberex.singpets.ui.player.effects.EffectUiModel
import com.cyberex.singpets.utils.Logger
import com.cyberex.singpets.utils.Utils
import java.io.IOException

class EffectPlayerUpdater(private val fragment: PlayerFragment) {
    fun onEffectUiModel(model: EffectUiModel) {
        fragment.binding.effectPlayer.visibility =
            if (model.path.isNotEmpty()) View.VISIBLE else View.GONE
        if (model.path.isNotEmpty()){
            val alpha = model.alpha
            val path = model.path
            val cachedUri = model.cachedUri
            // epsAndroid wins whenever it is non-null; the renderer later receives 1 - eps, so an
            // eps of 0.3 becomes 0.7.
            val eps = model.epsAndroid ?: model.eps
            // The first three alpha entries are used as red, green and blue, which Color.rgb
            // expects in 0..255.
            val color = Color.rgb(alpha[0], alpha[1], alpha[2])
            // This is null when the asset listing returns null, and only a true result opens the
            // asset branch below.
            val isInAssets =
                fragment.resources.assets.list("assets/videoeffects/")
                    ?.contains(path)
            cachedUri?.let {
                val cachedFiles =
                    Utils.getFilesInfoFromDir(
                        fragment.requireContext(), "Effects"
                    )
                // The URI counts as cached only if it exactly matches one of the map values listed
                // for the "Effects" directory.
                if (cachedUri in cachedFiles.values) {
                    try {
                        fragment.binding.effectPlayer.setVideoFromUri(
                            fragment.requireContext(),
                            Uri.parse(cachedUri),
                            color,
                            1 - eps
                        )
                    } catch (e: Exception) {
                        // A failed load hides the view rather than leaving it visible without a
                        // video.
                        fragment.binding.effectPlayer.visibility = View.GONE
                        Log.e(fragment.TAG, "initEffectPlayer()\ne: ${e.stackTraceToString()}")
                    }
                } else {
                    fragment.binding.effectPlayer.visibility = View.GONE
                    Log.e(fragment.TAG, "initEffectPlayer()\nEffect file not found!")
                }
            } ?: run {
                if (isInAssets == true) {
                    val effectPlayer: AlphaMovieView = fragment.binding.effectPlayer
                    val assetPath = "assets/videoeffects/$path"
                    // The player is reset and its renderer options are set before the new source
                    // is attached.
                    effectPlayer.reset()
                    effectPlayer.obtainRendererOptions(color, 1 - eps)
                    // Feed the asset to both the player and a metadata retriever
                    try {
                        // An asset has to be read through an offset and a length inside the
                        // package, so the player and the retriever both get the same three values.
                        val descriptor = effectPlayer.context.assets.openFd(assetPath)
                        effectPlayer.mediaPlayer.setDataSource(
                            descriptor.fileDescriptor,
                            descriptor.startOffset,
                            descriptor.length
                        )
                        val retriever = MediaMetadataRetriever()
                        retriever.setDataSource(
                            descriptor.fileDescriptor,
                            descriptor.startOffset,
                            descriptor.length
                        )
                        effectPlayer.onDataSourceSet(retriever)
                        descriptor.close()
                    } catch (e: Exception) {
                        // Only IOException and IllegalStateException are logged and reported here;
                        // any other exception is rethrown to the caller.
                        if (e !is IOException && e !is IllegalStateException) throw e
                        Log.e("PlayerFragmentAlphaMovieView", e.message, e)
                        Logger.Instanse()
                            .crashReport("setVideoFromAssets: Asset=$assetPath Msg=${e.message}")
                    }
                } else {
                    fragment.binding.effectPlayer.visibility = View.GONE
                    // The view is paused as well as hidden when neither a cache file nor an asset
                    // exists.
                    fragment.binding.effectPlayer.onPause()
                    Log.e(fragment.TAG,"initEffectPlayer. " + "No assets and cache file exist. File=$path")
                }
            }
        } else {
            // Only the data-source flag is cleared here, and the view was already set to GONE
            // above.
            fragment.binding.effectPlayer.isDataSourceSet = false
        }
    }
}
