/*
 * Builds the three navigation actions that leave the image select screen. Two carry the chosen
 * image URI, which is required at construction, and the settings action carries no arguments. Each
 * argument-carrying action stores its values in a string-keyed map. getArguments copies the
 * present values into the Bundle and writes a default for each missing optional one. The getters,
 * equals, hashCode and toString all read that same map.
 */
package com.cyberex.singpets.ui.imageSelect;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cyberex.singpets.R;

import java.util.HashMap;

/**
 * Actions leaving the image select screen.
 */
public class ImageSelectFragmentDirections {
    private ImageSelectFragmentDirections() {
    }

    @NonNull
    public static ActionThisToFeatureSelectionFragment actionThisToFeatureSelectionFragment(@NonNull String imageUri) {
        return new ActionThisToFeatureSelectionFragment(imageUri);
    }

    @NonNull
    public static ActionThisToImageCropFragment actionThisToImageCropFragment(@NonNull String imageUri) {
        return new ActionThisToImageCropFragment(imageUri);
    }

    /**
     * ActionOnlyNavDirections pairs the action id with an empty argument Bundle, so no wrapper
     * class is needed.
     */
    @NonNull
    public static NavDirections actionThisToSettings() {
        return new ActionOnlyNavDirections(R.id.actionThisToSettings);
    }

    public static final class ActionThisToFeatureSelectionFragment implements NavDirections {
        /**
         * Keys are the argument names the destination reads. Width and height are stored boxed as
         * Integer.
         */
        public final HashMap arguments = new HashMap();

        /**
         * imageUri is the only required argument, so it goes into the map before the object can be
         * used. A null fails at once with IllegalArgumentException.
         */
        public ActionThisToFeatureSelectionFragment(@NonNull String imageUri) {
            if (imageUri == null) {
                throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
            }
            arguments.put("imageUri", imageUri);
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // imageUri needs no default branch, because the constructor always stores it.
            if (arguments.containsKey("imageUri")) {
                String imageUri = (String) arguments.get("imageUri");
                __result.putString("imageUri", imageUri);
            }
            // Unset sizes are sent as 0 and an unset template as an empty string, so the Bundle
            // always has all four keys. For example, setPictureWidth(640) alone yields
            // pictureWidth 640, pictureHeight 0 and an empty templateJSON.
            if (arguments.containsKey("pictureWidth")) {
                int pictureWidth = (int) arguments.get("pictureWidth");
                __result.putInt("pictureWidth", pictureWidth);
            } else {
                __result.putInt("pictureWidth", 0);
            }
            if (arguments.containsKey("pictureHeight")) {
                int pictureHeight = (int) arguments.get("pictureHeight");
                __result.putInt("pictureHeight", pictureHeight);
            } else {
                __result.putInt("pictureHeight", 0);
            }
            if (arguments.containsKey("templateJSON")) {
                String templateJSON = (String) arguments.get("templateJSON");
                __result.putString("templateJSON", templateJSON);
            } else {
                __result.putString("templateJSON", "");
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.actionThisToFeatureSelectionFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getImageUri() {
            return (String) arguments.get("imageUri");
        }

        public int getPictureWidth() {
            // A size that was never set reads as 0, the value getArguments writes for it.
            return arguments.containsKey("pictureWidth") ? (int) arguments.get("pictureWidth") : 0;
        }

        /**
         * Follows the same rule as the width: it reads 0 when never set, matching what
         * getArguments sends.
         */
        public int getPictureHeight() {
            return arguments.containsKey("pictureHeight") ? (int) arguments.get("pictureHeight") : 0;
        }

        /**
         * Reads the map directly, so it returns null when no template was stored, while
         * getArguments sends an empty string in that case.
         */
        @SuppressWarnings("unchecked")
        public String getTemplateJSON() {
            return (String) arguments.get("templateJSON");
        }

        /**
         * Returns this so calls can chain, as in
         * actionThisToFeatureSelectionFragment(uri).setPictureWidth(w).setPictureHeight(h).
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public ActionThisToFeatureSelectionFragment setPictureWidth(int pictureWidth) {
            this.arguments.put("pictureWidth", pictureWidth);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionThisToFeatureSelectionFragment setPictureHeight(int pictureHeight) {
            this.arguments.put("pictureHeight", pictureHeight);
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
            ActionThisToFeatureSelectionFragment that = (ActionThisToFeatureSelectionFragment) object;
            // Each argument is checked for presence and then for value, in declaration order, and
            // the first difference returns false.
            if (arguments.containsKey("imageUri") != that.arguments.containsKey("imageUri")) {
                return false;
            }
            if (getImageUri() != null ? !getImageUri().equals(that.getImageUri()) : that.getImageUri() != null) {
                return false;
            }
            // A width set to 0 and a width never set read the same through the getter, but this
            // presence check still makes the two actions unequal.
            if (arguments.containsKey("pictureWidth") != that.arguments.containsKey("pictureWidth")) {
                return false;
            }
            if (getPictureWidth() != that.getPictureWidth()) {
                return false;
            }
            if (arguments.containsKey("pictureHeight") != that.arguments.containsKey("pictureHeight")) {
                return false;
            }
            if (getPictureHeight() != that.getPictureHeight()) {
                return false;
            }
            if (arguments.containsKey("templateJSON") != that.arguments.containsKey("templateJSON")) {
                return false;
            }
            if (getTemplateJSON() != null ? !getTemplateJSON().equals(that.getTemplateJSON()) : that.getTemplateJSON() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getImageUri() != null ? getImageUri().hashCode() : 0);
            // Sizes enter the hash as their int values. An unset size adds 0, the same as one set
            // to 0, which keeps hashCode consistent with equals.
            result = 31 * result + getPictureWidth();
            result = 31 * result + getPictureHeight();
            result = 31 * result + (getTemplateJSON() != null ? getTemplateJSON().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Builds the text from the getters, so unset sizes print as 0 and an unset template
            // prints as null.
            return "ActionThisToFeatureSelectionFragment(actionId=" + getActionId() + "){"
                + "imageUri=" + getImageUri()
                + ", pictureWidth=" + getPictureWidth()
                + ", pictureHeight=" + getPictureHeight()
                + ", templateJSON=" + getTemplateJSON()
                + "}";
        }
    }

    public static final class ActionThisToImageCropFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * This action carries only imageUri, so the constructor is its only way to set an
         * argument.
         */
        public ActionThisToImageCropFragment(@NonNull String imageUri) {
            if (imageUri == null) {
                throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
            }
            arguments.put("imageUri", imageUri);
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // No default branch is needed, since the constructor guarantees imageUri is present.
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
            ActionThisToImageCropFragment that = (ActionThisToImageCropFragment) object;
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
}
