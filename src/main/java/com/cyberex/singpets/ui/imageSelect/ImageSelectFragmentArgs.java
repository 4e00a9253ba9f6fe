/*
 * Turns a navigation Bundle into a typed argument holder: fromBundle copies or defaults imageUri
 * into the arguments map, and getImageUri reads it back.
 */
package com.cyberex.singpets.ui.imageSelect;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed view of the image select screen's arguments; an absent imageUri reads as "", meaning no
 * image yet.
 */
public final class ImageSelectFragmentArgs implements NavArgs {
	  public final HashMap arguments = new HashMap();

	  @SuppressWarnings("unchecked")
	  @NonNull
	  public static ImageSelectFragmentArgs fromBundle(@NonNull Bundle bundle) {
	    ImageSelectFragmentArgs __result = new ImageSelectFragmentArgs();
	    bundle.setClassLoader(ImageSelectFragmentArgs.class.getClassLoader());
	    if (bundle.containsKey("imageUri")) {
	      String imageUri;
	      imageUri = bundle.getString("imageUri");
	      // Only a key that is present with a null value is rejected; a missing key is defaulted
	      // instead.
	      if (imageUri == null) {
	        throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
	      }
	      __result.arguments.put("imageUri", imageUri);
	    } else {
	      // This is the same default that ActionThisToImageSelectFragment.getArguments writes, so
	      // an absent key and a defaulted one read alike.
	      __result.arguments.put("imageUri", "");
	    }
	    return __result;
	  }

	  @SuppressWarnings("unchecked")
	  @NonNull
	  public String getImageUri() {
	    return (String) arguments.get("imageUri");
	  }
	}
