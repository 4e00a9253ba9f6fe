/*
 * Offers three ways out of the feature selection screen. Two are builder-style directions that
 * collect arguments in a map and turn them into a Bundle in getArguments; the third is an action
 * with no arguments. Each setter returns the same object, so calls can be chained before
 * navigating.
 */
package com.cyberex.singpets.ui.featureSelection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cyberex.singpets.R;

import java.util.HashMap;

/**
 * Actions leaving the feature selection screen.
 */
public class FeatureSelectionFragmentDirections {
    private FeatureSelectionFragmentDirections() {
    }

    @NonNull
    public static ThisToPlayerFragment thisToPlayerFragment() {
        return new ThisToPlayerFragment();
    }

    @NonNull
    public static ActionThisToOnboarding actionThisToOnboarding() {
        return new ActionThisToOnboarding();
    }

    @NonNull
    public static NavDirections actionThisToSettings() {
        return new ActionOnlyNavDirections(R.id.actionThisToSettings);
    }

    /**
     * To the player with the user's own picture; each argument not put is sent with its default.
     */
    public static final class ThisToPlayerFragment implements NavDirections {
        /**
         * Keys are argument names, and only values put by the setters are held here; defaults are
         * added in getArguments.
         */
        public final HashMap arguments = new HashMap();

        private ThisToPlayerFragment() {
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ThisToPlayerFragment setTemplateId(int templateId) {
            this.arguments.put("templateId", templateId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ThisToPlayerFragment setPoints(@Nullable float[] points) {
            this.arguments.put("points", points);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ThisToPlayerFragment setTexturePath(@NonNull String texturePath) {
            // Java callers can still pass null despite @NonNull, so null is rejected here instead
            // of reaching the Bundle.
            if (texturePath == null) {
                throw new IllegalArgumentException("Argument \"texturePath\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("texturePath", texturePath);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ThisToPlayerFragment setIsUserTemplate(boolean isUserTemplate) {
            this.arguments.put("isUserTemplate", isUserTemplate);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("templateId")) {
                // Values are unboxed from the map: setTemplateId(7) stores Integer 7 and this
                // writes int 7, and without that call 0 is written.
                __result.putInt("templateId", (int) arguments.get("templateId"));
            } else {
                __result.putInt("templateId", 0);
            }
            if (arguments.containsKey("points")) {
                __result.putFloatArray("points", (float[]) arguments.get("points"));
            } else {
                __result.putFloatArray("points", null);
            }
            // A texturePath that was never set is replaced by a fixed default string.
            if (arguments.containsKey("texturePath")) {
                __result.putString("texturePath", (String) arguments.get("texturePath"));
            } else {
                __result.putString("texturePath", "\"\"");
            }
            if (arguments.containsKey("isUserTemplate")) {
                __result.putBoolean("isUserTemplate", (boolean) arguments.get("isUserTemplate"));
            } else {
                __result.putBoolean("isUserTemplate", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.thisToPlayerFragment;
        }
    }

    /**
     * To the onboarding paywall; fromAction tells it where it was opened from (null when not put).
     */
    public static final class ActionThisToOnboarding implements NavDirections {
        /**
         * Holds fromAction only once setFromAction has been called, even when it was called with
         * null.
         */
        public final HashMap arguments = new HashMap();

        private ActionThisToOnboarding() {
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionThisToOnboarding setFromAction(@Nullable String fromAction) {
            this.arguments.put("fromAction", fromAction);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // containsKey is true after setFromAction(null), so a null that was put and a value
            // never set both end as a null string.
            if (arguments.containsKey("fromAction")) {
                __result.putString("fromAction", (String) arguments.get("fromAction"));
            } else {
                __result.putString("fromAction", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.actionThisToOnboarding;
        }
    }
}
