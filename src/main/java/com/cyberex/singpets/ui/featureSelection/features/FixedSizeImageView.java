/*
 * An image view whose measured size is always taken from its public width and height fields,
 * whatever size the parent layout offers.
 */
package com.cyberex.singpets.ui.featureSelection.features;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Needed to update size of imageView
 */
public class FixedSizeImageView extends ShapeableImageView {

    public int width;
    public int height;

    public FixedSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are forced to EXACTLY, so callers set width and height before the next layout
        // pass; left at their default of 0, the view measures as empty.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY)
        );
    }
}
