/*
 * Finds or creates a named cache folder on external storage, falling back to internal storage, and
 * lists or deletes the files in it.
 */
package com.cyberex.singpets.utils

import android.content.Context
import java.io.File

fun Context.getAppCacheDir(nameDir: String): File {
    val applicationContext = applicationContext
    val externalCacheDirs = externalCacheDirs
    // Only the first entry, the primary external cache, is used.
    val externalCacheDir = if (externalCacheDirs.isNullOrEmpty()) null else externalCacheDirs[0]
    val cacheDir: File? = if (externalCacheDir != null) {
        File(externalCacheDir, nameDir).also {
            it.mkdirs()
        }
    } else {
        null
    }

    // The fallback is filesDir itself, not a subfolder named nameDir, so with the fallback every
    // file in filesDir is listed.
    return if (cacheDir == null || !cacheDir.exists()) {
        applicationContext.filesDir
    } else {
        cacheDir
    }
}

/**
 * Retrieves information about files in a specified directory within the app's cache or files directory.
 *
 * @param dirName The name of the directory to search for files.
 * @return Map<String, String> A map where keys are file names and values are absolute file paths.
 */
fun Context.getFilesInfoFromDir(dirName: String): Map<String, String> {
    // listFiles returns null on error, which becomes an empty map; subfolders are skipped.
    val dirFiles = getAppCacheDir(dirName)
        .listFiles()
        ?.mapNotNull { file ->
            if (file.isFile) {
                file
            } else {
                null
            }
        }
        ?: emptyList()

    return dirFiles.associate { it.name to it.absolutePath }
}

fun deleteCacheFiles(vararg files: File) {
    files.forEach { file ->
        if (file.exists()) {
            // A failed delete is not reported.
            file.delete()
        }
    }
}
