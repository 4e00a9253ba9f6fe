/*
 * Holds the selected image Uri in a ViewModel, null until something sets it.
 */
package com.cyberex.singpets.ui.imageSelect

import android.net.Uri
import androidx.lifecycle.ViewModel

class ImageSelectVM : ViewModel() {
    @JvmField
    var imageUri: Uri? = null
}
