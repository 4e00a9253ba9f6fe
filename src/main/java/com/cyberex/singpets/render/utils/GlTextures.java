package com.cyberex.singpets.render.utils;

/**
 * Holds the id of a GL texture the renderer allocated.
 */
public final class GlTextures {
    public int mTextureId;
}
