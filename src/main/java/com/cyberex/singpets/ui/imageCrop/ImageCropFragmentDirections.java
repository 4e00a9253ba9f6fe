/*
 * Describes the one navigation action from the crop screen back to image selection. Its action id
 * picks the destination, and getArguments turns the optional imageUri in its string-keyed map into
 * the destination's Bundle.
 */
package com.cyberex.singpets.ui.imageCrop;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cyberex.singpets.R;

import java.util.HashMap;

/**
 * Actions leaving the crop screen.
 */
public class ImageCropFragmentDirections {
    private ImageCropFragmentDirections() {
    }

    @NonNull
    public static ActionThisToImageSelectFragment actionThisToImageSelectFragment() {
        return new ActionThisToImageSelectFragment();
    }

    public static final class ActionThisToImageSelectFragment implements NavDirections {
        /**
         * Holds only the arguments that were set. getArguments supplies defaults for missing ones
         * instead of storing them here.
         */
        public final HashMap arguments = new HashMap();

        public ActionThisToImageSelectFragment() {
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // An unset imageUri is sent as an empty string, so the destination always finds the
            // key in the Bundle.
            if (arguments.containsKey("imageUri")) {
                String imageUri = (String) arguments.get("imageUri");
                __result.putString("imageUri", imageUri);
            } else {
                __result.putString("imageUri", "");
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.actionThisToImageSelectFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getImageUri() {
            return (String) arguments.get("imageUri");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionThisToImageSelectFragment setImageUri(@NonNull String imageUri) {
            // The @NonNull annotation does not stop Java callers, so this check enforces it at
            // runtime with IllegalArgumentException.
            if (imageUri == null) {
                throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("imageUri", imageUri);
            return this;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionThisToImageSelectFragment that = (ActionThisToImageSelectFragment) object;
            // Presence is compared before value. An action whose imageUri was never set does not
            // equal one set to the empty string, even though both send the same Bundle.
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
            // The hash starts from 1 and multiplies by 31 at each step. For an imageUri with hash
            // h and action id a, the result is 31 * (31 + h) + a, with h taken as 0 when imageUri
            // is unset.
            result = 31 * result + (getImageUri() != null ? getImageUri().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionThisToImageSelectFragment(actionId=" + getActionId() + "){"
                + "imageUri=" + getImageUri()
                + "}";
        }
    }
}
