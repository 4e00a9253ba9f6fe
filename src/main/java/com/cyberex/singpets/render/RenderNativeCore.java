/*
 * Java front end to the native singpets renderer: a lazily created singleton loads the native
 * library, and most public methods forward straight to private native methods of the same name. It
 * keeps an init flag that gates Render and DestroyRender, a cached list of mask models read from
 * native code in initRender, and one shared PetsTrackState handed out to callers. Changing masks
 * by name or model resolves through the cached list, so initRender must have filled it before
 * those ChangeMask overloads are used.
 */
package com.cyberex.singpets.render;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.cyberex.singpets.render.model.MaskModel;
import com.cyberex.singpets.render.model.PetsTrackState;

import java.util.ArrayList;
import java.util.List;

public class RenderNativeCore {
    private static final boolean VERBOSE = false;

    public static final String TAG = "RenderNativeCore";
    private static RenderNativeCore sInstance = null;

    /**
     * The library is loaded on the first successful call; if loading fails, the error is logged,
     * null is returned and the next call tries again.
     */
    public static RenderNativeCore getInstance() {
        if (sInstance == null) {
            try {
                System.loadLibrary("singpets");
                sInstance = new RenderNativeCore();
            } catch (UnsatisfiedLinkError e) {
                Log.e(TAG, "Failed to load singpets lib. Message= " + e.getMessage());
            }
        }
        return sInstance;
    }

    private boolean mIsInit = false;
    private ArrayList<MaskModel> mMaskModels = new ArrayList<>();
    private PetsTrackState mPetTrackState = new PetsTrackState();

    // Render
    public void CreateRender() {
        // Setting the flag lets Render and DestroyRender pass their guards; SetDefaultImage and
        // SetImage set it too.
        mIsInit = true;
        createRender();
    }

    private native void createRender();

    public void DestroyRender() {
        // Native destroy runs at most once per initialisation; a repeat call without a new
        // CreateRender, SetImage or SetDefaultImage returns here.
        if (!mIsInit)
            return;
        mIsInit = false;

        destroy();
    }
    private native void destroy();

    private native boolean hasEffect();
    public boolean HasEffect() {
        return hasEffect();
    }

    public void Render(int effectRequested) {
        // Skipped until CreateRender, SetDefaultImage or SetImage has run, and again after
        // DestroyRender.
        if (!mIsInit)
            return;

        render(effectRequested);
    }

    private native void render(int effectRequested);

    public void SetDefaultImage(int imageId, String imageData) {
        mIsInit = true;
        setDefaultImage(imageId, imageData);
    }

    private native void setDefaultImage(int imageId, String imageData);

    public void SetImage(int imageId, int imageOrientation, int faceExportType, double[] imageData) {
        mIsInit = true;
        setImage(imageId, imageOrientation, faceExportType, imageData);
    }

    private native void setImage(int imageId, int imageOrientation, int faceExportType, double[] imageData);

    private native void setTeethVisibility(boolean isVisible);

    public void SetTeethVisibility(boolean isVisible) {
        setTeethVisibility(isVisible);
    }

    private native void setTongueVisibility(boolean isVisible);

    public void SetTongueVisibility(boolean isVisible) {
        setTongueVisibility(isVisible);
    }

    // Filters
    private native void prevFilter();

    public void PrevFilter() {
        prevFilter();
    }

    private native void nextFilter();

    public void NextFilter() {
        nextFilter();
    }

    // Effects
    private native void prevEffect();

    public void PrevEffect() {
        prevEffect();
    }

    private native void nextEffect();

    public void NextEffect() {
        nextEffect();
    }

    // Animations
    private native void setAnimation(String animationPath, boolean fromAssets);

    public void SetAnimation(String animationPath, boolean fromAssets) {
        setAnimation(animationPath, fromAssets);
    }

    private native void setAnimationFromPoints(Float[] points);

    public void SetAnimationFromPoints(Float[] points) {
        setAnimationFromPoints(points);
    }

    private native void playAnimation();

    public void PlayAnimation() {
        playAnimation();
    }

    private native void pauseAnimation();

    public void PauseAnimation() {
        pauseAnimation();
    }

    private native void resetProgressAnimation();

    public void ResetProgressAnimation() {
        resetProgressAnimation();
    }

    private native void setElapsedTime(double elapsedTime);

    public void SetElapsedTime(double elapsedTime) {
        setElapsedTime(elapsedTime);
    }

    private native void setRecordVideo(boolean isRecordRequested);

    public void SetRecordVideo(boolean isRecordRequested) {
        setRecordVideo(isRecordRequested);
    }

    // Masks
    private native void changeMask(String maskFileName);

    public void ChangeMask(String maskFileName) {
        // An unknown name resolves to the first cached mask, so a misspelled name switches to that
        // mask instead of failing.
        ChangeMask(getMaskModelByName(maskFileName));
    }

    public void ChangeMask(MaskModel maskModel) {
        changeMask(maskModel.mName);
    }

    /**
     * Each mask goes to native code by a separate call, in list order; ChangeMasks instead passes
     * a whole array in one call.
     */
    public void ChangeMask(ArrayList<MaskModel> maskModels) {
        for (int i = 0; i < maskModels.size(); ++i) {
            ChangeMask(maskModels.get(i));
        }
    }

    public void ChangeMaskByNames(ArrayList<String> names) {
        for (int i = 0; i < names.size(); ++i) {
            ChangeMask(names.get(i));
        }
    }

    private native void changeMasks(String[] maskFiles);

    public void ChangeMasks(String[] maskFiles) {
        changeMasks(maskFiles);
    }

    private native Object[] getMaskList();

    private native void setMaskParams(double[] params);

    public void SetMaskParams(double[] params) {
        setMaskParams(params);
    }

    private native double[] getMaskParams();

    public double[] GetMaskParams() {
        return getMaskParams();
    }

    private native boolean trySetMaskParams(double[] params);

    public boolean TrySetMaskParams(double[] params) {
        return trySetMaskParams(params);
    }

    // Falls back to the first mask when no mask has the given name
    public MaskModel getMaskModelByName(String name) {
        for (int i = 0; i < mMaskModels.size(); ++i) {
            // Exact, case-sensitive match against the name stored by MaskModel, where double
            // slashes have been collapsed.
            if (mMaskModels.get(i).mName.equals(name)) {
                return mMaskModels.get(i);
            }
        }
        // Throws IndexOutOfBoundsException when the list is empty, i.e. before initRender has
        // filled it.
        return mMaskModels.get(0);
    }

    private native void init(String filter, AssetManager assetManager);

    public void initRender(Context context) {
        // Native init runs on every call, with an empty filter string, while the mask list below
        // is read only the first time.
        init("", context.getAssets());

        if (!mMaskModels.isEmpty())
            return;

        // The native list holds three entries per mask: file name, flag, type
        Object[] maskList = getMaskList();
        // Integer division drops a trailing incomplete group: seven entries yield two masks.
        for (int i = 0; i < maskList.length / 3; ++i) {
            String fileName = maskList[3 * i].toString();
            boolean Play_stop = maskList[3 * i + 1].toString().equals("1");
            // Throws NumberFormatException if the third entry is not a decimal integer; a code
            // absent from MaskType leaves the model with a null type.
            int type = Integer.parseInt(maskList[3 * i + 2].toString());
            // The icon path is the mask file name plus /icon.png, e.g. masks/hat gives
            // masks/hat/icon.png before MaskModel adds the asset prefix.
            MaskModel maskModel = new MaskModel(fileName, fileName + "/icon.png", type);
            mMaskModels.add(maskModel);
        }
    }

    public List<MaskModel> getMasks() {
        // Returns the internal list itself, so changes made by callers affect later lookups.
        return mMaskModels;
    }

    public boolean isLoaded() {
        // Reports the init flag: true after CreateRender, SetImage or SetDefaultImage, false after
        // DestroyRender; it does not report whether native work succeeded.
        return mIsInit;
    }

    /**
     * Always the instance created with this object, so every caller shares and mutates one state.
     */
    public PetsTrackState getTrackState() {
        return mPetTrackState;
    }
}
