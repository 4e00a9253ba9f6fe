/*
 * Inserts an empty JPEG entry into the shared images collection and returns its content Uri, or
 * null if the resolver rejects the insert.
 */
package com.cyberex.singpets.extensions

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

fun createPhotoUri(context: Context): Uri? {
    // From API 29 the primary external volume is addressed by name, and older versions use the
    // legacy external Uri.
    val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    } else {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }
    val contentValues = ContentValues().apply {
        // Epoch milliseconds keep names distinct between separate calls.
        val fileName = "pets_sing_${System.currentTimeMillis()}.jpg"
        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Images.Media.TITLE, fileName)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // RELATIVE_PATH and IS_PENDING exist only from API 29, and IS_PENDING 0 leaves the entry
        // visible at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            put(MediaStore.Images.Media.IS_PENDING, 0)
        }
    }
    return context.contentResolver.insert(collection, contentValues)
}
