/*
 * Defines mask categories with integer codes and a static table for finding a category from its
 * code.
 */
package com.cyberex.singpets.render;

import java.util.HashMap;

public enum MaskType{
    MOUSTACHE(3),
    HAT(4),
    GLASSES(5),
    NECK(6),
    HELMET(7);


    public int value;
    public static HashMap map = new HashMap();
    MaskType(int value) {
        this.value = value;
    }
    static {
        for (MaskType maskType : MaskType.values()) {
            map.put(maskType.value, maskType);
        }
    }
}
