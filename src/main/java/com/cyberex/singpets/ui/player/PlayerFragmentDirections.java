/*
 * Builds the navigation directions for leaving the player screen. Four of the actions carry no
 * arguments, so they are plain ActionOnlyNavDirections holding only their action id. The payment
 * action carries an optional "fromAction" string in a map, and getArguments writes it into the
 * Bundle that the navigation library reads. A caller takes an instance from a static factory, may
 * chain setFromAction, and passes it to a NavController.
 */
package com.cyberex.singpets.ui.player;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cyberex.singpets.R;

import java.util.HashMap;

/**
 * Actions leaving the player screen.
 */
public class PlayerFragmentDirections {
    private PlayerFragmentDirections() {
    }

    @NonNull
    public static ActionThisToPaymentFragment actionThisToPaymentFragment() {
        return new ActionThisToPaymentFragment();
    }

    @NonNull
    public static NavDirections actionThisToSongsDialogFragment() {
        return new ActionOnlyNavDirections(R.id.actionThisToSongsDialogFragment);
    }

    @NonNull
    public static NavDirections actionThisToMasksDialogFragment() {
        return new ActionOnlyNavDirections(R.id.actionThisToMasksDialogFragment);
    }

    @NonNull
    public static NavDirections actionThisToEffectsDialogFragment() {
        return new ActionOnlyNavDirections(R.id.actionThisToEffectsDialogFragment);
    }

    @NonNull
    public static NavDirections actionThisToListFragment2() {
        return new ActionOnlyNavDirections(R.id.actionThisToListFragment2);
    }

    public static final class ActionThisToPaymentFragment implements NavDirections {
	    /**
	     * A key is present only after setFromAction is called, even if it is called with null, and
	     * equals checks that presence.
	     */
	    public final HashMap arguments = new HashMap();

	    @Override
	    @SuppressWarnings("unchecked")
	    @NonNull
	    public Bundle getArguments() {
	      Bundle __result = new Bundle();
	      // When fromAction was never set, the Bundle still gets the key with a null value, so the
	      // destination reads null in both cases.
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
	      return R.id.actionThisToPaymentFragment;
	    }

	    @SuppressWarnings("unchecked")
	    @Nullable
	    public String getFromAction() {
	      return (String) arguments.get("fromAction");
	    }

	    @NonNull
	    @SuppressWarnings("unchecked")
	    public ActionThisToPaymentFragment setFromAction(String fromAction) {
	    	// Returns this so calls chain, e.g. actionThisToPaymentFragment().setFromAction("x").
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
	      ActionThisToPaymentFragment that = (ActionThisToPaymentFragment) object;
	      // An instance whose value was set to null is not equal to one where it was never set,
	      // though both read null.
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
	      // The hash mixes the value and the action id, using 31 as the multiplier and 0 for null.
	      result = 31 * result + (getFromAction() != null ? getFromAction().hashCode() : 0);
	      result = 31 * result + getActionId();
	      return result;
	    }

	    @Override
	    public String toString() {
	      return "ActionThisToPaymentFragment(actionId=" + getActionId() + "){"
	          + "fromAction=" + getFromAction()
	          + "}";
	    }
    }
}
