package com.cyberex.singpets.ui.player.songs

class ItemClickedHandler(private val fragment: SongsFragment) : (SongUiModel) -> Unit {
    override fun invoke(songUiModel: SongUiModel) {
        // Download first when the song has neither bundled assets nor both cached files
        if (!songUiModel.isAssetsFilesExist && (songUiModel.cachedMp3Uri == null || songUiModel.cachedBinUri == null)) {
            fragment.viewModel.downloadSong(songUiModel)
        } else {
            // Tapping the row activates the song and closes the sheet.
            fragment.viewModel.setActiveSong(songUiModel, isDismiss = true)
        }
    }
}
