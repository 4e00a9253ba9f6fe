/*
 * Builds the four navigation actions that leave the list screen. Each one's action id picks the
 * destination and its getArguments supplies the Bundle. None needs a constructor argument: the
 * settings action carries nothing, and the other three keep arguments in a string-keyed map, with
 * getArguments writing a default for every key absent from it. The player action carries the most
 * state, a template id, point array, texture path and user-template flag, all set through
 * chainable setters before navigating.
 */
package com.cyberex.singpets.ui.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cyberex.singpets.R;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Actions leaving the list screen.
 */
public class ListFragmentDirections {
    private ListFragmentDirections() {
    }

    /**
     * Each factory method returns a fresh action, so setters called on one never affect another.
     */
    @NonNull
    public static ActionThisToPlayerFragment actionThisToPlayerFragment() {
        return new ActionThisToPlayerFragment();
    }

    @NonNull
    public static ActionThisToImageCropFragment actionThisToImageCropFragment() {
        return new ActionThisToImageCropFragment();
    }

    @NonNull
    public static ActionThisToOnboarding actionThisToOnboarding() {
        return new ActionThisToOnboarding();
    }

    /**
     * Settings takes no arguments, so ActionOnlyNavDirections with an empty Bundle is enough.
     */
    @NonNull
    public static NavDirections actionThisToSettings() {
        return new ActionOnlyNavDirections(R.id.actionThisToSettings);
    }

    public static final class ActionThisToImageCropFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionThisToImageCropFragment() {
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // imageUri is sent as an empty string whenever the map has no entry for it.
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
            // Presence is compared before value, so an entry equal to the default still differs
            // from no entry.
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

    /**
     * Carries only the optional fromAction, which may be null throughout.
     */
    public static final class ActionThisToOnboarding implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionThisToOnboarding() {
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // An unset fromAction is written as a null string. The key exists in the Bundle but
            // reads as null, the same as after setFromAction(null).
            if (arguments.containsKey("fromAction")) {
                String fromAction = (String) arguments.get("fromAction");
                __result.putString("fromAction", fromAction);
            } else {
                __result.putString("fromAction", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.actionThisToOnboarding;
        }

        @SuppressWarnings("unchecked")
        public String getFromAction() {
            return (String) arguments.get("fromAction");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionThisToOnboarding setFromAction(String fromAction) {
            this.arguments.put("fromAction", fromAction);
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
            ActionThisToOnboarding that = (ActionThisToOnboarding) object;
            // For example, setFromAction(null) and a fresh action send the same Bundle but compare
            // unequal, because only the first has the key.
            if (arguments.containsKey("fromAction") != that.arguments.containsKey("fromAction")) {
                return false;
            }
            if (getFromAction() != null ? !getFromAction().equals(that.getFromAction()) : that.getFromAction() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same 31-based scheme as the other actions. A null fromAction adds 0, so
            // set-to-null and unset hash alike while still comparing unequal, which the hashCode
            // contract allows.
            int result = 1;
            result = 31 * result + (getFromAction() != null ? getFromAction().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionThisToOnboarding(actionId=" + getActionId() + "){"
                + "fromAction=" + getFromAction()
                + "}";
        }
    }

    public static final class ActionThisToPlayerFragment implements NavDirections {
        /**
         * Holds templateId and isUserTemplate boxed, points as the caller's array reference, and
         * texturePath as given.
         */
        public final HashMap arguments = new HashMap();

        public ActionThisToPlayerFragment() {
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // All four keys are always written. The defaults are 0 for templateId, null for
            // points, a fixed string for texturePath and false for isUserTemplate.
            if (arguments.containsKey("templateId")) {
                int templateId = (int) arguments.get("templateId");
                __result.putInt("templateId", templateId);
            } else {
                __result.putInt("templateId", 0);
            }
            if (arguments.containsKey("points")) {
                // The array goes into the Bundle as the same reference held in the map, so later
                // changes to that array by the caller show up in both.
                float[] points = (float[]) arguments.get("points");
                __result.putFloatArray("points", points);
            } else {
                __result.putFloatArray("points", null);
            }
            if (arguments.containsKey("texturePath")) {
                String texturePath = (String) arguments.get("texturePath");
                __result.putString("texturePath", texturePath);
            } else {
                __result.putString("texturePath", "\"\"");
            }
            if (arguments.containsKey("isUserTemplate")) {
                boolean isUserTemplate = (boolean) arguments.get("isUserTemplate");
                __result.putBoolean("isUserTemplate", isUserTemplate);
            } else {
                __result.putBoolean("isUserTemplate", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.actionThisToPlayerFragment;
        }

        @SuppressWarnings("unchecked")
        public int getTemplateId() {
            return (int) arguments.get("templateId");
        }

        /**
         * Returns the stored reference itself, not a copy, or null when points was unset or set to
         * null.
         */
        @SuppressWarnings("unchecked")
        public float[] getPoints() {
            return (float[]) arguments.get("points");
        }

        @SuppressWarnings("unchecked")
        public String getTexturePath() {
            return (String) arguments.get("texturePath");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsUserTemplate() {
            return (boolean) arguments.get("isUserTemplate");
        }

        /**
         * Stores the id boxed, and getArguments then sends it in place of the default 0.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public ActionThisToPlayerFragment setTemplateId(int templateId) {
            this.arguments.put("templateId", templateId);
            return this;
        }

        /**
         * Takes null as well as an array, and a null is still stored as a present entry.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public ActionThisToPlayerFragment setPoints(@Nullable float[] points) {
            this.arguments.put("points", points);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionThisToPlayerFragment setTexturePath(@NonNull String texturePath) {
            // texturePath must not be null. The check throws IllegalArgumentException because the
            // annotation is not enforced for Java callers.
            if (texturePath == null) {
                throw new IllegalArgumentException("Argument \"texturePath\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("texturePath", texturePath);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionThisToPlayerFragment setIsUserTemplate(boolean isUserTemplate) {
            this.arguments.put("isUserTemplate", isUserTemplate);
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
            ActionThisToPlayerFragment that = (ActionThisToPlayerFragment) object;
            if (arguments.containsKey("templateId") != that.arguments.containsKey("templateId")) {
                return false;
            }
            if (getTemplateId() != that.getTemplateId()) {
                return false;
            }
            // Presence checks run before each value check, in the order templateId, points,
            // texturePath, isUserTemplate, and the first mismatch returns false.
            if (arguments.containsKey("points") != that.arguments.containsKey("points")) {
                return false;
            }
            if (getPoints() != null ? !getPoints().equals(that.getPoints()) : that.getPoints() != null) {
                return false;
            }
            if (arguments.containsKey("texturePath") != that.arguments.containsKey("texturePath")) {
                return false;
            }
            if (getTexturePath() != null ? !getTexturePath().equals(that.getTexturePath()) : that.getTexturePath() != null) {
                return false;
            }
            if (arguments.containsKey("isUserTemplate") != that.arguments.containsKey("isUserTemplate")) {
                return false;
            }
            if (getIsUserTemplate() != that.getIsUserTemplate()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Starting at 1, templateId 3 gives 31 * 1 + 3 = 34, which each later line multiplies
            // by 31 before adding its own term.
            result = 31 * result + getTemplateId();
            // Arrays.hashCode hashes the array contents and gives 0 for null, so an unset or null
            // points array adds nothing beyond the multiply.
            result = 31 * result + Arrays.hashCode(getPoints());
            result = 31 * result + (getTexturePath() != null ? getTexturePath().hashCode() : 0);
            // The flag adds 1 when true and 0 when false.
            result = 31 * result + (getIsUserTemplate() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionThisToPlayerFragment(actionId=" + getActionId() + "){"
                + "templateId=" + getTemplateId()
                + ", points=" + getPoints()
                + ", texturePath=" + getTexturePath()
                + ", isUserTemplate=" + getIsUserTemplate()
                + "}";
        }
    }
}
