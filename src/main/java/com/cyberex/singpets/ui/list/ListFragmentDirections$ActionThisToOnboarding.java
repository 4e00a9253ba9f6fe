package com.cyberex.singpets.ui.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cyberex.singpets.R;

import java.util.HashMap;

/**
 * fromAction is optional. Whether or not it is put, the Bundle always gets a fromAction key.
 */
public final class ListFragmentDirections$ActionThisToOnboarding implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ListFragmentDirections$ActionThisToOnboarding() {
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("fromAction")) {
                String fromAction = (String) arguments.get("fromAction");
                __result.putString("fromAction", fromAction);
            } else {
                // This writes an explicit null entry, so the key is present in the Bundle with a
                // null value rather than missing.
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
            // Returns null both when fromAction was never put and when it was put as null.
            return (String) arguments.get("fromAction");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ListFragmentDirections$ActionThisToOnboarding setFromAction(String fromAction) {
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
            ListFragmentDirections$ActionThisToOnboarding that = (ListFragmentDirections$ActionThisToOnboarding) object;
            // The two null cases above still differ here: presence of the key is compared before
            // the value.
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
            int result = 1;
            // A null fromAction contributes 0, giving 31*31+actionId in that case.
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
