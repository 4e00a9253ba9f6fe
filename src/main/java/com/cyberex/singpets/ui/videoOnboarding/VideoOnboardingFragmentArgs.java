/*
 * Holds the optional "fromAction" string passed to the video onboarding screen, kept in a public
 * map under its argument name. fromBundle builds an instance from a Bundle. The getter casts the
 * stored value back to String, and equals, hashCode and toString take their results from that
 * getter.
 */
package com.cyberex.singpets.ui.videoOnboarding;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class VideoOnboardingFragmentArgs implements NavArgs {
	  public final HashMap arguments = new HashMap();

	  @SuppressWarnings("unchecked")
	  @NonNull
	  public static VideoOnboardingFragmentArgs fromBundle(@NonNull Bundle bundle) {
	    VideoOnboardingFragmentArgs __result = new VideoOnboardingFragmentArgs();
	    // Assigning this class's loader before reading makes parcelled values in the Bundle
	    // resolve against the app's classes.
	    bundle.setClassLoader(VideoOnboardingFragmentArgs.class.getClassLoader());
	    if (bundle.containsKey("fromAction")) {
	      String fromAction;
	      fromAction = bundle.getString("fromAction");
	      __result.arguments.put("fromAction", fromAction);
	    } else {
	      // Storing null for a missing key keeps the same map entry whether or not the caller
	      // supplied the argument.
	      __result.arguments.put("fromAction", null);
	    }
	    return __result;
	  }

	  @SuppressWarnings("unchecked")
	  @Nullable
	  public String getFromAction() {
	    return (String) arguments.get("fromAction");
	  }

	  @Override
	  public boolean equals(Object object) {
	    if (this == object) {
	        return true;
	    }
	    if (object == null || getClass() != object.getClass()) {
	        return false;
	    }
	    VideoOnboardingFragmentArgs that = (VideoOnboardingFragmentArgs) object;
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
	    // With a null fromAction the hash is 31*1+0 = 31. Otherwise it is 31 plus the string's
	    // hash, and int overflow simply wraps.
	    result = 31 * result + (getFromAction() != null ? getFromAction().hashCode() : 0);
	    return result;
	  }

	  @Override
	  public String toString() {
	    return "VideoOnboardingFragmentArgs{"
	        + "fromAction=" + getFromAction()
	        + "}";
	  }
	}
