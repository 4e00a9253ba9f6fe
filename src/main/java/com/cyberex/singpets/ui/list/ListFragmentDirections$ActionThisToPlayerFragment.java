package com.cyberex.singpets.ui.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.cyberex.singpets.R;

import java.util.Arrays;
import java.util.HashMap;

/**
 * All four arguments are optional. getArguments writes a default for each one not put: 0, null, a
 * fixed path literal and false.
 */
public final class ListFragmentDirections$ActionThisToPlayerFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ListFragmentDirections$ActionThisToPlayerFragment() {
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("templateId")) {
                int templateId = (int) arguments.get("templateId");
                __result.putInt("templateId", templateId);
            } else {
                // A missing templateId is sent as 0, so the destination always reads an int.
                __result.putInt("templateId", 0);
            }
            if (arguments.containsKey("points")) {
                float[] points = (float[]) arguments.get("points");
                __result.putFloatArray("points", points);
            } else {
                // points defaults to null, so the destination has to accept a missing array.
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
            // Precondition: templateId must have been put. Unboxing a missing value throws
            // NullPointerException, and equals, hashCode and toString call this getter.
            return (int) arguments.get("templateId");
        }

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
            // Same precondition as getTemplateId: isUserTemplate must have been put before this is
            // called.
            return (boolean) arguments.get("isUserTemplate");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ListFragmentDirections$ActionThisToPlayerFragment setTemplateId(int templateId) {
            this.arguments.put("templateId", templateId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ListFragmentDirections$ActionThisToPlayerFragment setPoints(@Nullable float[] points) {
            this.arguments.put("points", points);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ListFragmentDirections$ActionThisToPlayerFragment setTexturePath(@NonNull String texturePath) {
            if (texturePath == null) {
                throw new IllegalArgumentException("Argument \"texturePath\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("texturePath", texturePath);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ListFragmentDirections$ActionThisToPlayerFragment setIsUserTemplate(boolean isUserTemplate) {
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
            ListFragmentDirections$ActionThisToPlayerFragment that = (ListFragmentDirections$ActionThisToPlayerFragment) object;
            // Each field compares key presence before value, so an unset argument differs from one
            // set to its default.
            if (arguments.containsKey("templateId") != that.arguments.containsKey("templateId")) {
                return false;
            }
            if (getTemplateId() != that.getTemplateId()) {
                return false;
            }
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
            result = 31 * result + getTemplateId();
            // Arrays.hashCode hashes the float contents and yields 0 for null points.
            result = 31 * result + Arrays.hashCode(getPoints());
            result = 31 * result + (getTexturePath() != null ? getTexturePath().hashCode() : 0);
            // true adds 1 and false adds 0 at this step, before the action id is mixed in.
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
