package com.cyberex.singpets.ui.imageSelect;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cyberex.singpets.R;

/**
 * Actions leaving the image select screen.
 */
public class ImageSelectFragmentDirections {
    private ImageSelectFragmentDirections() {
    }

    @NonNull
    public static ImageSelectFragmentDirections$ActionThisToFeatureSelectionFragment actionThisToFeatureSelectionFragment(@NonNull String imageUri) {
        return new ImageSelectFragmentDirections$ActionThisToFeatureSelectionFragment(imageUri);
    }

    @NonNull
    public static ImageSelectFragmentDirections$ActionThisToImageCropFragment actionThisToImageCropFragment(@NonNull String imageUri) {
        return new ImageSelectFragmentDirections$ActionThisToImageCropFragment(imageUri);
    }

    @NonNull
    public static NavDirections actionThisToSettings() {
        return new ActionOnlyNavDirections(R.id.actionThisToSettings);
    }
}
