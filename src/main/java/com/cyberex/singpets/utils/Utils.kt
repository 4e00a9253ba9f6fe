/*
 * Resolves a named folder under the first external cache directory, falling back to internal files
 * storage, and lists or deletes files there.
 */
package com.cyberex.singpets.utils

import android.content.Context
import java.io.File

object Utils {

    fun getAppCacheDir(context: Context, path: String): File {
        val appContext = context.applicationContext
        var fileDir: File? = null
        val externalCacheDirs: Array<File?> = context.externalCacheDirs
        val baseExtCacheDir = if (externalCacheDirs.isNullOrEmpty()) null else externalCacheDirs[0]
        if (baseExtCacheDir != null) {
            fileDir = File(baseExtCacheDir, path)
            fileDir.mkdirs()
        }
        // With no external cache, or with the folder still absent after mkdirs, this returns
        // filesDir itself rather than a subfolder of it.
        return fileDir?.takeIf { it.exists() } ?: appContext.filesDir
    }

    /**
     * Maps each plain file's name to its absolute path; a folder that cannot be listed gives an
     * empty map.
     */
    fun getFilesInfoFromDir(context: Context, dirName: String) =
        File(getAppCacheDir(context, dirName).path)
            .listFiles()
            ?.filterTo(mutableListOf()) { file -> file.isFile }
            ?.associateBy({ it.name }, { it.absolutePath })
            ?: emptyMap()

    fun deleteCacheFiles(vararg files: File) {
        files.forEach { file ->
            if (file.exists()) file.delete()
        }
    }
}
