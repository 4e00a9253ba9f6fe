/*
 * Unpacks the player screen's four navigation arguments from a Bundle into a public map keyed by
 * argument name: a template id, an optional float array of points, a texture path and a
 * user-template flag. fromBundle writes every key and puts in a default when the Bundle lacks one.
 * The typed getters cast the map values back. equals, hashCode and toString are all built on those
 * getters, so they compare and print the map's current contents.
 */
package com.cyberex.singpets.ui.player;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public final class PlayerFragmentArgs implements NavArgs {
	  public final HashMap arguments = new HashMap();

	  @SuppressWarnings("unchecked")
	  @NonNull
	  public static PlayerFragmentArgs fromBundle(@NonNull Bundle bundle) {
	    PlayerFragmentArgs __result = new PlayerFragmentArgs();
	    bundle.setClassLoader(PlayerFragmentArgs.class.getClassLoader());
	    if (bundle.containsKey("templateId")) {
	      int templateId;
	      // getInt gives 0 when the stored value is not an int, which is the same value used when
	      // the key is missing.
	      templateId = bundle.getInt("templateId");
	      __result.arguments.put("templateId", templateId);
	    } else {
	      __result.arguments.put("templateId", 0);
	    }
	    if (bundle.containsKey("points")) {
	      float[] points;
	      // getFloatArray returns null for a value of another type, so points can be null even
	      // when the key is present.
	      points = bundle.getFloatArray("points");
	      __result.arguments.put("points", points);
	    } else {
	      __result.arguments.put("points", null);
	    }
	    if (bundle.containsKey("texturePath")) {
	      String texturePath;
	      texturePath = bundle.getString("texturePath");
	      __result.arguments.put("texturePath", texturePath);
	    } else {
	      // Without the key, the path defaults to a two-character string made of double quotes.
	      __result.arguments.put("texturePath", "\"\"");
	    }
	    if (bundle.containsKey("isUserTemplate")) {
	      boolean isUserTemplate;
	      isUserTemplate = bundle.getBoolean("isUserTemplate");
	      __result.arguments.put("isUserTemplate", isUserTemplate);
	    } else {
	      __result.arguments.put("isUserTemplate", false);
	    }
	    return __result;
	  }

	  @SuppressWarnings("unchecked")
	  public int getTemplateId() {
	    // The cast unboxes an Integer. fromBundle always stores one, but a map with no templateId
	    // entry would throw NullPointerException here.
	    return (int) arguments.get("templateId");
	  }

	  @SuppressWarnings("unchecked")
	  @Nullable
	  public float[] getPoints() {
	    return (float[]) arguments.get("points");
	  }

	  @SuppressWarnings("unchecked")
	  @Nullable
	  public String getTexturePath() {
	    return (String) arguments.get("texturePath");
	  }

	  @SuppressWarnings("unchecked")
	  public boolean getIsUserTemplate() {
	    // This unboxes a Boolean the same way, and fromBundle always supplies one, false by
	    // default.
	    return (boolean) arguments.get("isUserTemplate");
	  }

	  @Override
	  public boolean equals(Object object) {
	    if (this == object) {
	        return true;
	    }
	    if (object == null || getClass() != object.getClass()) {
	        return false;
	    }
	    PlayerFragmentArgs that = (PlayerFragmentArgs) object;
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
	    // Arrays.hashCode hashes the array by its elements and yields 0 for a null array.
	    result = 31 * result + Arrays.hashCode(getPoints());
	    result = 31 * result + (getTexturePath() != null ? getTexturePath().hashCode() : 0);
	    // Example: templateId 2, points null, texturePath null and isUserTemplate true give 1 → 33
	    // → 1023 → 31713 → 983104.
	    result = 31 * result + (getIsUserTemplate() ? 1 : 0);
	    return result;
	  }

	  @Override
	  public String toString() {
	    return "PlayerFragmentArgs{"
	        + "templateId=" + getTemplateId()
	        + ", points=" + getPoints()
	        + ", texturePath=" + getTexturePath()
	        + ", isUserTemplate=" + getIsUserTemplate()
	        + "}";
	  }
	}
