/*
 * fromBundle checks the Bundle and copies it into a map keyed by argument name, throwing
 * IllegalArgumentException for a missing or null imageUri. The getters cast the values back out of
 * that map.
 */
package com.cyberex.singpets.ui.featureSelection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed view of the feature selection screen's arguments: the picture's URI (required) and the
 * size, in pixels, of the preview it was shown in (0 when absent).
 */
public final class FeatureSelectionFragmentArgs implements NavArgs {
	  public final HashMap arguments = new HashMap();

	  @SuppressWarnings("unchecked")
	  @NonNull
	  public static FeatureSelectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
	    FeatureSelectionFragmentArgs __result = new FeatureSelectionFragmentArgs();
	    // Lets the Bundle resolve classes through this app's class loader when it is unpacked.
	    bundle.setClassLoader(FeatureSelectionFragmentArgs.class.getClassLoader());
	    if (bundle.containsKey("imageUri")) {
	      String imageUri;
	      imageUri = bundle.getString("imageUri");
	      if (imageUri == null) {
	        throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
	      }
	      __result.arguments.put("imageUri", imageUri);
	    } else {
	      throw new IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue");
	    }
	    // getInt alone would also give 0 for a missing key; the explicit branches keep both size
	    // keys present in the map.
	    if (bundle.containsKey("pictureWidth")) {
	      int pictureWidth;
	      pictureWidth = bundle.getInt("pictureWidth");
	      __result.arguments.put("pictureWidth", pictureWidth);
	    } else {
	      __result.arguments.put("pictureWidth", 0);
	    }
	    if (bundle.containsKey("pictureHeight")) {
	      int pictureHeight;
	      pictureHeight = bundle.getInt("pictureHeight");
	      __result.arguments.put("pictureHeight", pictureHeight);
	    } else {
	      __result.arguments.put("pictureHeight", 0);
	    }
	    return __result;
	  }

	  @SuppressWarnings("unchecked")
	  @NonNull
	  public String getImageUri() {
	    return (String) arguments.get("imageUri");
	  }

	  @SuppressWarnings("unchecked")
	  public int getPictureWidth() {
	    // The int getters unbox the stored Integer, so they need an instance from fromBundle,
	    // whose map holds both sizes; a map without the key would throw NullPointerException.
	    return (int) arguments.get("pictureWidth");
	  }

	  @SuppressWarnings("unchecked")
	  public int getPictureHeight() {
	    return (int) arguments.get("pictureHeight");
	  }
	}
