package com.cyberex.singpets.render;

/**
 * An interface for processing events from the renderer.
 */
public interface IRenderCallback {

    /**
     * Receives the changed mask parameters together with the mask file name.
     */
    void onMaskParamsChanged(double[] points, String fileName);

    void onLoadedRender();

    void onDestroyRender();
}
