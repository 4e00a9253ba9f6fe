/*
 * Holds a mask's name, asset icon URL and category, built from native mask list entries with
 * double slashes collapsed to one.
 */
package com.cyberex.singpets.render.model;

import com.cyberex.singpets.render.MaskType;

public final class MaskModel {
    public String mName;
    public String mIconFileName;
    public MaskType mMaskType;

    public MaskModel(String fileName, String iconFileName, int type) {
        mName = fileName.replace("//", "/");
        mIconFileName = "file:///android_asset/" + iconFileName.replace("//", "/");
        mMaskType = (MaskType) MaskType.map.get(type);
    }
}
