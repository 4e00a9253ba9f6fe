/*
 * Mutable state shared through the renderer core: tracked points and parameters, current image,
 * animation, filter, effect and mouth settings, the active masks, and a queue of requested render
 * operations with string data. Adding through AddMaskImpl never creates a second mask of a type
 * already present, and getActualMaskNames lists the active masks in stored order. The operations
 * list only records requests in call order; nothing here calls native code.
 */
package com.cyberex.singpets.render.model;

import android.util.Pair;

import java.util.ArrayList;

public class PetsTrackState {
    public boolean mIsDefault;
    public double[] mPoints;
    public float[] mTrackedParams;
    public double[] mNewMaskParams = new double[5];
    public double[] mMaskTransformParams = new double[0];
    public boolean mIsEffectRequested = false;
    public String mAnimation = "";
    public Boolean mAnimationFromAssets = true;
    public Float[] mAnimationPoints = null;
    public String mImage = null;
    public int mFilterState = 0;
    public int mEffectState = 0;
    public int mTeethState = 0;
    public int mTongueState = 0;
    public ArrayList<MaskModel> mCurrentMasks = new ArrayList<>();
    /**
     * Render operations in the order they were requested.
     */
    public ArrayList<Pair<ERenderOperation, String>> orderOperations = new ArrayList<>();

    public enum ERenderOperation {
        EChangeImage,
        EChangeMask,
        EChangeMasks,
        EChangeFilter,
        EChangeAnimation,
        EChangeAnimationFromPoints,
        EPlayAnimation,
        EPauseAnimation,
        EResetProgressAnimation,
        EChangeEffect,
        EChangeTeethVisibility,
        EChangeTongueVisibility,
        EChangeMaskParams,
        ESetMaskParams
    }

    // Replaces current masks of the same type, otherwise appends the mask
    public final void AddMaskImpl(MaskModel mask) {
        boolean has = false;
        // The loop does not stop at the first match, so every entry of that type is replaced;
        // masks whose type is null also match each other.
        for (int i = 0; i < mCurrentMasks.size(); ++i) {
            if (mCurrentMasks.get(i).mMaskType == mask.mMaskType) {
                mCurrentMasks.set(i, mask);
                has = true;
            }
        }
        if (!has)
            mCurrentMasks.add(mask);
    }

    public final String[] getActualMaskNames() {
        String[] names = new String[mCurrentMasks.size()];
        for (int i = 0; i < mCurrentMasks.size(); ++i) {
            names[i] = mCurrentMasks.get(i).mName;
        }
        return names;
    }

    public final void AddRenderOperation(ERenderOperation operation, String data) {
        // Appended at the end, so the list keeps request order and may hold the same operation
        // many times.
        orderOperations.add(new Pair<>(operation, data));
    }

    public PetsTrackState() {
        // Starts as eighteen zeroed doubles for the tracked points.
        mPoints = new double[18];
    }
}
