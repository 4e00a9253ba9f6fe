package com.cyberex.singpets.ui.imageSelect;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cyberex.singpets.R;

import java.util.HashMap;

/**
 * Navigation action to the crop screen. Its single imageUri argument is required at construction.
 */
public final class ImageSelectFragmentDirections$ActionThisToImageCropFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ImageSelectFragmentDirections$ActionThisToImageCropFragment(@NonNull String imageUri) {
            // Null is rejected here because getArguments copies imageUri with no fallback value.
            if (imageUri == null) {
                throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
            }
            arguments.put("imageUri", imageUri);
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // No default branch: the constructor always stores imageUri, so this key is always in
            // the Bundle.
            if (arguments.containsKey("imageUri")) {
                String imageUri = (String) arguments.get("imageUri");
                __result.putString("imageUri", imageUri);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.actionThisToImageCropFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getImageUri() {
            return (String) arguments.get("imageUri");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ImageSelectFragmentDirections$ActionThisToImageCropFragment that = (ImageSelectFragmentDirections$ActionThisToImageCropFragment) object;
            // A missing key and a key mapped to null are treated as different.
            if (arguments.containsKey("imageUri") != that.arguments.containsKey("imageUri")) {
                return false;
            }
            if (getImageUri() != null ? !getImageUri().equals(that.getImageUri()) : that.getImageUri() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With imageUri hash h, the result is 31*(31+h)+actionId. A null imageUri counts as
            // h=0.
            result = 31 * result + (getImageUri() != null ? getImageUri().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionThisToImageCropFragment(actionId=" + getActionId() + "){"
                + "imageUri=" + getImageUri()
                + "}";
        }
    }
