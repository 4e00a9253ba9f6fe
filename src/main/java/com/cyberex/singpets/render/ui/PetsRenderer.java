/*
 * Bridges an Android GL surface to a native render core. Setup and teardown of the native render
 * follow the surface's lifetime. On each frame the renderer drains a queue of operations kept in
 * the render singleton's track state and applies each one, which can mean decoding a bitmap into a
 * GL texture, switching masks or effects, or driving an animation, and then asks the core to draw.
 * On teardown it saves the mask parameters, frees the texture, destroys the native render and
 * queues restore operations, so the next surface rebuilds the same scene.
 */
package com.cyberex.singpets.render.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.Pair;

import com.cyberex.singpets.render.IRenderCallback;
import com.cyberex.singpets.render.RenderNativeCore;
import com.cyberex.singpets.render.model.PetsTrackState;
import com.cyberex.singpets.render.utils.GlTextures;
import com.cyberex.singpets.render.utils.GlUtil;
import com.cyberex.singpets.utils.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class PetsRenderer implements GLSurfaceView.Renderer {
    /**
     * Process-wide singleton. Its track state holds both the operation queue and the values each
     * operation reads when it is applied.
     */
    public RenderNativeCore render = RenderNativeCore.getInstance();

    public final Context mContext;
    public GlTextures mImageTexture = null;
    public IRenderCallback mRenderCallback;
    /**
     * Gates drawing and teardown: set in onSurfaceCreated and cleared at the end of
     * onSurfaceDestroyed, so the native render is created once per surface lifetime.
     */
    public boolean isLoaded = false;
    /**
     * If no callback is set on the first frame, the flag stays true and onLoadedRender fires on
     * the first frame after a callback is assigned.
     */
    public boolean isFirstDrawAfterInit = false;
    // The image last handed to the native render
    private String mLoadedImage = null;

    /**
     * initRender runs here, before any surface callback can reach CreateRender.
     */
    public PetsRenderer(final Context context) {
        mContext = context;
        render.initRender(mContext);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (!isLoaded) {
            // Destroying before creating discards any native render left over from an earlier
            // surface.
            render.DestroyRender();
            render.CreateRender();
            isFirstDrawAfterInit = true;
            isLoaded = true;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Until the native render exists, queued operations stay queued for a later frame.
        if (!isLoaded) {
            return;
        }
        GlUtil.checkNoGLES2Error("onDrawFrame begin");
        GLES20.glClearColor(0.0f, 1.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Removes the head before applying it, so operations run in the order they were queued.
        // Apart from EChangeMask, each case reads its parameters from the track state at apply
        // time, so repeated entries of one kind all use the latest values.
        while (!render.getTrackState().orderOperations.isEmpty()) {
            Pair<PetsTrackState.ERenderOperation, String> currentOperation = render.getTrackState().orderOperations.get(0);
            render.getTrackState().orderOperations.remove(0);

            if (currentOperation == null) {
                continue;
            }

            String commandParam = currentOperation.second;

            switch (currentOperation.first) {

                case EChangeImage:
                    Bitmap bitmap = null;
                    boolean loadSuccess = true;

                    try {
                        if (render.getTrackState().mIsDefault) {
                            // Default images come from the images folder under assets. Glide is
                            // asked for 1080x1920, and get() blocks the GL thread until decoding
                            // finishes.
                            String url = "file:///android_asset/assets/images/" + render.getTrackState().mImage;

                            //Load the default image from assets.
                            FutureTarget<Bitmap> futureTarget =
                                    Glide.with(mContext)
                                            .asBitmap()
                                            .load(Uri.parse(url))
                                            .submit(1080, 1920);

                            bitmap = futureTarget.get();

                            Matrix m = new Matrix();
                            // A vertical flip makes the bitmap's top-down rows match OpenGL's
                            // bottom-left texture origin.
                            m.postScale(1f, -1f);

                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                            Glide.with(mContext).clear(futureTarget);

                        } else {
                            Uri uri = Uri.parse(render.getTrackState().mImage);
                            Matrix m = new Matrix();
                            m.preScale(1f, -1f);

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Decoding only the bounds reads the file's size through its path, so
                            // Glide is asked for the image at its own dimensions.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(uri.getPath(), options);

                            FutureTarget<Bitmap> futureTarget =
                                    Glide.with(mContext)
                                            .asBitmap()
                                            .load(uri)
                                            .submit(options.outWidth, options.outHeight);
                            bitmap = futureTarget.get();
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                            Glide.with(mContext).clear(futureTarget);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure nothing is uploaded and mLoadedImage keeps the previous name,
                        // yet masks are still reapplied below.
                        loadSuccess = false;

                        Logger.Instanse().crashReport("exception:=" + e.getMessage() + " uri=" + render.getTrackState().mImage + " isDefault" + render.getTrackState().mIsDefault);
                    }

                    // One texture is generated lazily with linear filtering and then reused, so
                    // every later image overwrites the same texture id.
                    if (mImageTexture == null) {
                        mImageTexture = new GlTextures();
                        GlUtil.checkNoGLES2Error("check errors pre generateTexture");

                        int[] textures = new int[1];
                        GLES20.glGenTextures(1, textures, 0);
                        int textureId = textures[0];
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                        GlUtil.checkNoGLES2Error("check errors generateTexture");

                        mImageTexture.mTextureId = textureId;
                    }

                    if (loadSuccess) {

                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mImageTexture.mTextureId);
                        android.opengl.GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                        // The pixels have been copied into GL by texImage2D, so the bitmap can be
                        // recycled right away.
                        bitmap.recycle();
                        // onSurfaceDestroyed compares this name with the current image to decide
                        // whether mask parameters still apply.
                        mLoadedImage = render.getTrackState().mImage;

                        if (render.getTrackState().mIsDefault) {
                            render.SetDefaultImage(mImageTexture.mTextureId, render.getTrackState().mImage);
                        } else {
                            // mPoints packs the type at index 0 and the asset flag at index 1,
                            // followed by the points. For example, {2, 0, a, b, c, d} gives type
                            // 2, isAsset 0 and points {a, b, c, d}.
                            int type = (int) render.getTrackState().mPoints[0];
                            int isAsset = (int) render.getTrackState().mPoints[1];

                            double[] points = new double[render.getTrackState().mPoints.length - 2];

                            System.arraycopy(render.getTrackState().mPoints, 2, points, 0, render.getTrackState().mPoints.length - 2);
                            render.SetImage(mImageTexture.mTextureId, type, isAsset, points);
                        }
                    }
                    // Masks are reapplied after every image change, whether or not the load
                    // succeeded.
                    render.ChangeMasks(render.getTrackState().getActualMaskNames());
                    continue;
                case EChangeMasks:
                    render.ChangeMasks(render.getTrackState().getActualMaskNames());
                    continue;
                case EChangeMask:
                    render.ChangeMask(commandParam);
                    continue;
                case EChangeEffect:
                    switch (render.getTrackState().mEffectState) {
                        // Only -1 steps back; any other value, including 0, steps forward. The
                        // state is then reset to 0.
                        case -1:
                            render.PrevEffect();
                            break;
                        default:
                            render.NextEffect();
                            break;
                    }
                    render.getTrackState().mEffectState = 0;
                    continue;
                case EChangeFilter:
                    switch (render.getTrackState().mFilterState) {
                        case -1:
                            render.PrevFilter();
                            break;
                        default:
                            render.NextFilter();
                            break;
                    }
                    render.getTrackState().mFilterState = 0;
                    continue;
                case EChangeAnimationFromPoints:
                    render.SetAnimationFromPoints(render.getTrackState().mAnimationPoints);
                    continue;
                case EChangeAnimation:
                    render.SetAnimation(render.getTrackState().mAnimation, render.getTrackState().mAnimationFromAssets);
                    continue;
                case EPauseAnimation:
                    render.PauseAnimation();
                    continue;
                case EPlayAnimation:
                    render.PlayAnimation();
                    continue;
                case EResetProgressAnimation:
                    render.ResetProgressAnimation();
                    continue;
                case EChangeMaskParams:
                    render.TrySetMaskParams(render.getTrackState().mNewMaskParams);
                    continue;
                case ESetMaskParams:
                    render.SetMaskParams(render.getTrackState().mMaskTransformParams);
                    continue;
                case EChangeTeethVisibility:
                    // Tri-state: 0 means no pending change and skips the call, 1 shows, and any
                    // other value hides. The reset to 0 makes a second queued entry a no-op.
                    if (render.getTrackState().mTeethState == 0)
                        continue;

                    render.SetTeethVisibility(render.getTrackState().mTeethState == 1);
                    render.getTrackState().mTeethState = 0;
                    continue;
                case EChangeTongueVisibility:
                    if (render.getTrackState().mTongueState == 0)
                        continue;

                    render.SetTongueVisibility(render.getTrackState().mTongueState == 1);
                    render.getTrackState().mTongueState = 0;
                    continue;
            }
        }

        // The core draws only after the whole queue has been applied, with the effect flag passed
        // as 1 or 0.
        render.Render(render.getTrackState().mIsEffectRequested ? 1 : 0);

        if (isFirstDrawAfterInit && mRenderCallback != null) {
            // Cleared before the callback runs, so onLoadedRender fires once per CreateRender.
            isFirstDrawAfterInit = false;
            mRenderCallback.onLoadedRender();
        }
        GlUtil.checkNoGLES2Error("onDrawFrame end");
    }

    /**
     * Deletes a GL texture and destroys the native render, so it must run on the GL thread while
     * the context is still current. It does nothing unless a render was created.
     */
    public void onSurfaceDestroyed() {
        if (!isLoaded)
            return;

        if (mImageTexture != null) {
            int[] textures = new int[1];
            textures[0] = mImageTexture.mTextureId;
            GLES20.glDeleteTextures(1, textures, 0);
            mImageTexture = null;
        }

        PetsTrackState currentState = render.getTrackState();
        double[] currentMaskParams = render.GetMaskParams();

        // Example: if "a" was last loaded but the state already names "b" because its change was
        // still queued, the saved parameters are replaced by an empty array.
        if (java.util.Objects.equals(mLoadedImage, currentState.mImage)) {
            currentState.mMaskTransformParams = currentMaskParams;
        } else {
            currentState.mMaskTransformParams = new double[0];
        }

        if (mRenderCallback != null) {
            // GetMaskParams is queried a second time here, independently of the value saved above.
            mRenderCallback.onMaskParamsChanged(render.GetMaskParams(), render.getTrackState().mImage);
        }

        render.DestroyRender();

        /*All operations are added to the queue so that they are executed after the next CreateRender*/
        render.getTrackState().AddRenderOperation(PetsTrackState.ERenderOperation.EChangeAnimation, "");
        render.getTrackState().AddRenderOperation(PetsTrackState.ERenderOperation.EChangeMasks, "");
        render.getTrackState().AddRenderOperation(PetsTrackState.ERenderOperation.EChangeImage, "");
        render.getTrackState().AddRenderOperation(PetsTrackState.ERenderOperation.ESetMaskParams, "");
        render.getTrackState().AddRenderOperation(PetsTrackState.ERenderOperation.EChangeTeethVisibility, "");
        render.getTrackState().AddRenderOperation(PetsTrackState.ERenderOperation.EChangeTongueVisibility, "");

        if (mRenderCallback != null)
            mRenderCallback.onDestroyRender();

        // Clearing the flag lets the next onSurfaceCreated rebuild the native render.
        isLoaded = false;
    }
}
