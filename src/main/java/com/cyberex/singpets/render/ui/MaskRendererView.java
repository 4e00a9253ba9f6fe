/*
 * Wraps PetsRenderer in a GL view that draws continuously. Mask changes and moves are written into
 * the renderer's track state together with a queued render operation, and surface teardown is
 * queued to the GL thread.
 */
package com.cyberex.singpets.render.ui;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import com.cyberex.singpets.render.IRenderCallback;
import com.cyberex.singpets.render.model.MaskModel;
import com.cyberex.singpets.render.model.PetsTrackState;

/**
 * GL surface that draws the pet through PetsRenderer and takes mask changes and mask moves.
 */
public final class MaskRendererView extends GLSurfaceView {
    public final PetsRenderer mRenderer;

    public MaskRendererView(Context context, IRenderCallback renderCallback) {
        super(context);
        setEGLContextClientVersion(2);
        mRenderer = new PetsRenderer(context);
        // The callback is set before setRenderer starts the GL thread that calls the renderer.
        mRenderer.mRenderCallback = renderCallback;
        setRenderer(mRenderer);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    public void changeMask(MaskModel mask) {
        PetsTrackState trackState = mRenderer.render.getTrackState();
        // The mask is stored before the operation that uses it is queued.
        trackState.AddMaskImpl(mask);
        trackState.AddRenderOperation(PetsTrackState.ERenderOperation.EChangeMasks, "");
    }

    /**
     * x, y: touch point (y from the bottom), dx, dy: its move, scale: pinch factor.
     */
    public void tryToSetMaskParams(float x, float y, float dx, float dy, float scale) {
        PetsTrackState trackState = mRenderer.render.getTrackState();
        // Each call replaces the array, so only the latest values are held, widened to double.
        trackState.mNewMaskParams = new double[]{x, y, dx, dy, scale};
        trackState.AddRenderOperation(PetsTrackState.ERenderOperation.EChangeMaskParams, "");
    }

    @Override
    public void onPause() {
        // Runs on the renderer's thread rather than the caller's, and is queued before
        // super.onPause pauses that thread.
        queueEvent(mRenderer::onSurfaceDestroyed);
        super.onPause();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        queueEvent(mRenderer::onSurfaceDestroyed);
        super.surfaceDestroyed(holder);
    }
}
