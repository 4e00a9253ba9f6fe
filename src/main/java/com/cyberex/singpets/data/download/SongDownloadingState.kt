/*
 * Two flags saying whether a song's mp3 and bin downloads are running.
 */
package com.cyberex.singpets.data.download

data class SongDownloadingState(
    val isMp3Downloading: Boolean = false,
    val isBinDownloading: Boolean = false
)
