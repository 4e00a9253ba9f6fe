/*
 * Builds the single navigation action out of the settings screen, which leads to onboarding and
 * carries an optional "fromAction" string. The caller takes it from the static factory, may chain
 * setFromAction, and hands it to a NavController. The NavController reads getActionId and
 * getArguments from it.
 */
package com.cyberex.singpets.ui.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.cyberex.singpets.R;

import java.util.HashMap;

/**
 * Actions leaving the settings screen.
 */
public class SettingsFragmentDirections {
    private SettingsFragmentDirections() {
    }

    @NonNull
    public static ActionThisToOnboarding actionThisToOnboarding() {
        return new ActionThisToOnboarding();
    }

    public static final class ActionThisToOnboarding implements NavDirections {
	    /**
	     * Holds only the arguments the caller set; setting null still adds the key.
	     */
	    public final HashMap arguments = new HashMap();

	    @Override
	    @SuppressWarnings("unchecked")
	    @NonNull
	    public Bundle getArguments() {
	      Bundle __result = new Bundle();
	      // An unset fromAction is written as a null entry, so the Bundle always contains the key.
	      if (arguments.containsKey("fromAction")) {
	        String fromAction;
	        fromAction = (String) arguments.get("fromAction");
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
	    @Nullable
	    public String getFromAction() {
	      return (String) arguments.get("fromAction");
	    }

	    @NonNull
	    @SuppressWarnings("unchecked")
	    public ActionThisToOnboarding setFromAction(String fromAction) {
	    	// Returns this so the factory call and the setter chain in one expression.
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
	      // Equality depends on the key being present as well as on its value, so an instance
	      // never set differs from one set to null.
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
	      // The hash covers the value and the action id only, so the unset and the null cases hash
	      // alike.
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
}
