package com.cyberex.singpets.ui.imageCrop;

import androidx.annotation.NonNull;

/**
 * Actions leaving the crop screen.
 */
public class ImageCropFragmentDirections {
    private ImageCropFragmentDirections() {
    }

    @NonNull
    public static ImageCropFragmentDirections$ActionThisToImageSelectFragment actionThisToImageSelectFragment() {
        return new ImageCropFragmentDirections$ActionThisToImageSelectFragment();
    }
}
