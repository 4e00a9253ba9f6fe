/*
 * Tracks, by song id, which songs have an mp3 or bin download running. Both setters store the
 * entry with one flag changed and then call updateMap, which drops the entry once both flags are
 * false. As a result an id is present only while a download runs, and isSongDownloading just
 * checks for the key.
 */
package com.cyberex.singpets.data.download

class SongsDownloadingState {

    /**
     * Insertion order is kept, and replacing a value keeps its place. Writing here directly skips
     * the removal done in updateMap.
     */
    val downloadingSongsMap: LinkedHashMap<String, SongDownloadingState> =
        LinkedHashMap()

    fun setBinIsDownloading(
        id: String,
        isDownloading: Boolean
    ) {
        if (downloadingSongsMap.containsKey(id)) {
            val songDownloadingState = downloadingSongsMap[id]
            songDownloadingState?.let {
                downloadingSongsMap[id] =
                    it.copy(isBinDownloading = isDownloading)
            }
        } else {
            downloadingSongsMap[id] = SongDownloadingState(
                isMp3Downloading = false,
                isBinDownloading = isDownloading,
            )
        }
        updateMap(id)
    }

    fun setMp3IsDownloading(
        id: String,
        isDownloading: Boolean
    ) {
        if (downloadingSongsMap.containsKey(id)) {
            val songDownloadingState = downloadingSongsMap[id]
            songDownloadingState?.let {
                downloadingSongsMap[id] =
                    it.copy(isMp3Downloading = isDownloading)
            }
        } else {
            downloadingSongsMap[id] = SongDownloadingState(
                isMp3Downloading = isDownloading,
                isBinDownloading = false
            )
        }
        updateMap(id)
    }

    /**
     * For example, setMp3IsDownloading("a", true) stores (true, false) and
     * setBinIsDownloading("a", true) makes it (true, true). Clearing both removes the entry, and
     * setting false for an absent id adds (false, false), which is removed at once.
     */
    private fun updateMap(id: String) {
        val songDownloadingState = downloadingSongsMap[id]
        songDownloadingState?.also {
            if (!it.isMp3Downloading
                && !it.isBinDownloading
            ) {
                downloadingSongsMap.remove(id)
            }
        }
    }

    fun isSongDownloading(id: String): Boolean {
        return downloadingSongsMap.containsKey(id)
    }
}
