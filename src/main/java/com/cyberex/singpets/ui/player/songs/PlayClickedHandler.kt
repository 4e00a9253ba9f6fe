package com.cyberex.singpets.ui.player.songs

class PlayClickedHandler(private val fragment: SongsFragment) : (SongUiModel) -> Unit {
    override fun invoke(songUiModel: SongUiModel) {
        // Download first when the song has neither bundled assets nor both cached files
        if (!songUiModel.isAssetsFilesExist && (songUiModel.cachedMp3Uri == null || songUiModel.cachedBinUri == null)) {
            fragment.viewModel.downloadSong(songUiModel)
        } else {
            // Locally available songs become active and the sheet stays open; the row handler
            // differs only here.
            fragment.viewModel.setActiveSong(songUiModel, isDismiss = false)
        }
    }
}
