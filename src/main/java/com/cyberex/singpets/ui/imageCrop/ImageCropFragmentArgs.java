/*
 * Turns a navigation Bundle into a typed argument holder: fromBundle checks imageUri and copies it
 * into the arguments map, and getImageUri casts it back out.
 */
package com.cyberex.singpets.ui.imageCrop;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed view of the crop screen's arguments; imageUri, the picture to crop, is required.
 */
public final class ImageCropFragmentArgs implements NavArgs {
	  public final HashMap arguments = new HashMap();

	  @SuppressWarnings("unchecked")
	  @NonNull
	  public static ImageCropFragmentArgs fromBundle(@NonNull Bundle bundle) {
	    ImageCropFragmentArgs __result = new ImageCropFragmentArgs();
	    bundle.setClassLoader(ImageCropFragmentArgs.class.getClassLoader());
	    if (bundle.containsKey("imageUri")) {
	      String imageUri;
	      imageUri = bundle.getString("imageUri");
	      // A key that is present but null fails here, and a missing key fails below, so both end
	      // in IllegalArgumentException.
	      if (imageUri == null) {
	        throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
	      }
	      __result.arguments.put("imageUri", imageUri);
	    } else {
	      throw new IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue");
	    }
	    return __result;
	  }

	  @SuppressWarnings("unchecked")
	  @NonNull
	  public String getImageUri() {
	    // For an instance built by fromBundle this is never null, because both failure cases throw
	    // first.
	    return (String) arguments.get("imageUri");
	  }
	}
