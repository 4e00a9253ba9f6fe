/*
 * Lets the user place face landmark points on a photo and drag them. setOutsideBitmap reads the
 * picture at uri, crops it to the view, lays an overlay over it and sets up the paints and the
 * draggable points. Each onDraw copies that base into imageBitmap, strokes the eye, mouth, face
 * and head outlines through the points in mask, draws the points and titles, then shows the
 * result. onTouchEvent grabs the nearest point within 40 dp, and performMove drags it, carrying
 * the eye contour or mouth corners along with their centre point. While a point is held, a
 * circular loupe cut from imageBitmap is passed with the point's position to
 * yoYoAnimationComposerPlayOn.
 */
package com.cyberex.singpets.ui.featureSelection.features;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

import com.cyberex.singpets.ui.featureSelection.shared.DialogManager;

public class FeatureSelectionView extends AppCompatImageView {
    /**
     * Read through the content resolver in setOutsideBitmap, so it must be set before that call.
     */
    public Uri uri;

    /**
     * Copied from height in setOutsideBitmap; performMove keeps dragged points at least 10 px
     * inside this and widthBitmap.
     */
    public int heightBitmap;

    /**
     * Each stays true until the first touch lands on any point of that eye; onTouchEvent then
     * clears it, and later touches move contour points on their own.
     */
    public boolean isFirstLeftEyePositionChange;
    public boolean isFirstRightEyePositionChange;

    public int widthBitmap;

    /**
     * The cropped picture plus overlay, drawn into imageBitmap at the start of every frame so that
     * each frame starts again from this image.
     */
    public Bitmap baseBitmap;
    public Canvas maskCanvas;
    /**
     * Receives the loupe bitmap and touch positions; while it is null the loupe is neither built
     * nor shown.
     */
    public IYoYoAnimationComposerPlayOn yoYoAnimationComposerPlayOn;

    public Bitmap imageBitmap;
    public Bitmap loupeBitmap;
    public Canvas loupeCanvas;
    public Paint loupePaint;
    public Rect loupeSrcRect;
    public Rect loupeDstRect;
    /**
     * Set to 60 dp in pixels; the loupe bitmap is twice this on each side, and loupeHalfSize sets
     * the source square, giving a 2x zoom.
     */
    public int loupeRadius;
    public int loupeHalfSize;

    /**
     * The point being dragged, or null when none is held; onDraw builds the loupe only while it is
     * non-null.
     */
    public MyPoint currentActivePoint;
    /**
     * Holds the same point objects as mask, so moving one through this array also moves it in
     * mask; null until setOutsideBitmap finishes, which makes onTouchEvent ignore touches.
     */
    public MyPoint[] myPoints;
    public int pointRadius;
    public Paint pointOuterPaint = null;
    public Paint pointInnerPaint = null;
    public Paint linePaint = null;
    public Paint titlePaint = null;
    /**
     * Scratch path rebuilt for each outline in onDraw.
     */
    public Path facePath = null;
    public Points mask;
    public int eyeOuterRadius;
    /**
     * These points are scratch control points, overwritten on every frame instead of being
     * allocated each time.
     */
    public MyPoint mouthVector = new MyPoint(0, 0);
    public MyPoint mouthAnchor = new MyPoint(0, 0);
    public MyPoint anchorPointA = new MyPoint(0, 0);
    public MyPoint reverseMouthVector = new MyPoint(0, 0);
    public MyPoint reverseMouthAnchor = new MyPoint(0, 0);
    public MyPoint anchorPointD = new MyPoint(0, 0);
    public MyPoint chinVector = new MyPoint(0, 0);
    public MyPoint headVector = new MyPoint(0, 0);
    public MyPoint anchorPointG = new MyPoint(0, 0);
    public MyPoint anchorPointH = new MyPoint(0, 0);
    public MyPoint anchorPointI = new MyPoint(0, 0);
    public MyPoint anchorPointJ = new MyPoint(0, 0);
    public MyPoint anchorPointK = new MyPoint(0, 0);
    public MyPoint anchorPointL = new MyPoint(0, 0);
    public MyPoint anchorPointM = new MyPoint(0, 0);
    public MyPoint anchorPointN = new MyPoint(0, 0);
    public MyPoint anchorPointO = new MyPoint(0, 0);
    public MyPoint anchorPointP = new MyPoint(0, 0);

    /**
     * Multiplier that turns every dp size in this class into pixels.
     */
    public float density;
    public String eyeTitle;
    public String mounthTitle;

    public String chinTitle;
    public String topHeadTitle;
    public int eyeTitleWidth;
    public int mouthTitleWidth;
    public int chinTitleWidth;
    public int topHeadTitleWidth;

    public int chinTitleGap;
    /**
     * Together with width, the exact size onMeasure reports and the size of every full-view
     * bitmap.
     */
    public int height;
    public int width;
    public ProgressBar progressBar;

    /**
     * The paints and bitmaps stay null until setOutsideBitmap, and onDraw checks for them before
     * drawing anything of its own.
     */
    public FeatureSelectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.loupePaint = new Paint();
        this.loupeSrcRect = new Rect();
        this.loupeDstRect = new Rect();
        this.currentActivePoint = null;
        this.pointOuterPaint = null;
        this.pointInnerPaint = null;
        this.linePaint = null;
        this.titlePaint = null;
        this.facePath = null;
        this.isFirstLeftEyePositionChange = true;
        this.isFirstRightEyePositionChange = true;
    }

    /**
     * Captures references to the point objects held by mask at call time, 17 points or 19 when the
     * mask has ears. If mask or its point fields are replaced, this must run again. The order
     * matters: onTouchEvent keeps the earliest point on a distance tie.
     */
    public final void resetMyPoints() {
        if (this.mask.hasEar)
            this.myPoints = new MyPoint[]{
                    this.mask.leftEyePoint,
                    this.mask.leftEyeStartPoint,
                    this.mask.leftEyeEndPoint,
                    this.mask.leftEyeTopPoint,
                    this.mask.leftEyeBottomPoint,
                    this.mask.rightEyePoint,
                    this.mask.rightEyeStartPoint,
                    this.mask.rightEyeEndPoint,
                    this.mask.rightEyeTopPoint,
                    this.mask.rightEyeBottomPoint,
                    this.mask.leftMouthPoint,
                    this.mask.centreMouthPoint,
                    this.mask.rightMouthPoint,
                    this.mask.leftHeadPoint,
                    this.mask.rightHeadPoint,
                    this.mask.chinPoint,
                    this.mask.topHeadPoint,
                    this.mask.leftEarPoint,
                    this.mask.rightEarPoint
            };
        else
            this.myPoints = new MyPoint[]{
                    this.mask.leftEyePoint,
                    this.mask.leftEyeStartPoint,
                    this.mask.leftEyeEndPoint,
                    this.mask.leftEyeTopPoint,
                    this.mask.leftEyeBottomPoint,
                    this.mask.rightEyePoint,
                    this.mask.rightEyeStartPoint,
                    this.mask.rightEyeEndPoint,
                    this.mask.rightEyeTopPoint,
                    this.mask.rightEyeBottomPoint,
                    this.mask.leftMouthPoint,
                    this.mask.centreMouthPoint,
                    this.mask.rightMouthPoint,
                    this.mask.leftHeadPoint,
                    this.mask.rightHeadPoint,
                    this.mask.chinPoint,
                    this.mask.topHeadPoint
            };
    }

    /**
     * Prepares drawing; may run off the main thread. The picture at uri is scaled and centre-cropped
     * to width by height like the placeholder, and outsideBitmap is laid over it stretched to the
     * same size; that is baseBitmap. imageBitmap, wrapped by maskCanvas, gets the outlines each
     * frame, and the loupe shows it at twice its size. The paints and sizes follow the density,
     * and the points become draggable. If the picture cannot be read, the image-read-failed dialog
     * is shown and nothing is set up.
     */
    public final void setOutsideBitmap(Bitmap outsideBitmap) {
        // try-with-resources closes the stream. A failure to open or read is printed and leaves
        // picture null, as does data BitmapFactory cannot decode.
        Bitmap picture = null;
        try (InputStream input = getContext().getContentResolver().openInputStream(this.uri)) {
            picture = BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (picture == null) {
            // The dialog is posted to the UI thread because this method may run elsewhere;
            // returning early leaves every drawing field as it was.
            post(new ImageReadFailedDialogRunnable(this));
            return;
        }
        this.widthBitmap = this.width;
        this.heightBitmap = this.height;

        // The largest part of the picture with the view's aspect ratio, taken from its centre.
        float scale = Math.max((float) this.widthBitmap / picture.getWidth(),
                (float) this.heightBitmap / picture.getHeight());
        // Example: a 1080x1440 view and a 3000x3000 picture give scale = max(0.36, 0.48) = 0.48,
        // so the source is 2250x3000 starting at (375, 0), and its sides are trimmed evenly.
        int srcWidth = Math.round(this.widthBitmap / scale);
        int srcHeight = Math.round(this.heightBitmap / scale);
        int srcLeft = (picture.getWidth() - srcWidth) / 2;
        int srcTop = (picture.getHeight() - srcHeight) / 2;
        Rect dstRect = new Rect(0, 0, this.widthBitmap, this.heightBitmap);
        // Bitmap filtering smooths the picture as it is scaled into dstRect.
        Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Bitmap base = Bitmap.createBitmap(this.widthBitmap, this.heightBitmap, Bitmap.Config.ARGB_8888);
        Canvas baseCanvas = new Canvas(base);
        baseCanvas.drawBitmap(picture,
                new Rect(srcLeft, srcTop, srcLeft + srcWidth, srcTop + srcHeight), dstRect, bitmapPaint);
        if (outsideBitmap != null) {
            // A null source rect takes the whole overlay, stretched to the full view and blended
            // over the picture by its alpha.
            baseCanvas.drawBitmap(outsideBitmap, null, dstRect, bitmapPaint);
        }
        this.baseBitmap = base;
        // Kept apart from baseBitmap so outlines drawn on one frame can be painted over by the
        // clean base on the next.
        this.imageBitmap = Bitmap.createBitmap(this.widthBitmap, this.heightBitmap, Bitmap.Config.ARGB_8888);
        this.maskCanvas = new Canvas(this.imageBitmap);

        // Example: at density 3, loupeRadius is 180, loupeHalfSize is 90 and the loupe bitmap is
        // 360x360.
        this.loupeRadius = (int) (60.0F * this.density);
        this.loupeHalfSize = this.loupeRadius / 2;
        this.loupeBitmap = Bitmap.createBitmap(this.loupeRadius << 1, this.loupeRadius << 1, Bitmap.Config.ARGB_8888);
        this.loupeCanvas = new Canvas(this.loupeBitmap);

        this.pointRadius = (int) (5.0F * this.density);
        // The eye contour points sit 15 dp above and below the eye centre.
        this.eyeOuterRadius = (int) (15.0F * this.density);

        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(2.0F * this.density);
        line.setColor(Color.WHITE);
        this.linePaint = line;
        Paint inner = new Paint(Paint.ANTI_ALIAS_FLAG);
        inner.setStyle(Paint.Style.FILL);
        inner.setColor(Color.WHITE);
        this.pointInnerPaint = inner;
        Paint title = new Paint(Paint.ANTI_ALIAS_FLAG);
        title.setTextSize(14.0F * this.density);
        this.titlePaint = title;
        // Measured once here so onDraw can centre each title over its point by subtracting half
        // the width.
        this.eyeTitleWidth = (int) title.measureText(this.eyeTitle);
        this.mouthTitleWidth = (int) title.measureText(this.mounthTitle);
        this.chinTitleWidth = (int) title.measureText(this.chinTitle);
        this.topHeadTitleWidth = (int) title.measureText(this.topHeadTitle);
        // The chin title is drawn below its point, so its baseline is one text height lower.
        this.chinTitleGap = (int) title.getTextSize();

        resetMyPoints();
        // Set last: onDraw draws the points only once this paint exists.
        Paint outer = new Paint(Paint.ANTI_ALIAS_FLAG);
        outer.setStyle(Paint.Style.STROKE);
        outer.setStrokeWidth(2.0F * this.density);
        outer.setColor(Color.BLACK);
        this.pointOuterPaint = outer;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Until setOutsideBitmap has built the paints, bitmaps, mask and points, only the
        // ImageView's own content is drawn.
        if (this.pointOuterPaint != null
                && this.maskCanvas != null
                && this.mask != null && this.baseBitmap != null
                && this.myPoints != null) {

            // Drawn first so this frame's outlines are stroked over the base image and not over
            // last frame's drawing.
            this.maskCanvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, this.linePaint);

            // getEyePath takes top, right, bottom, left, so each eye's end point serves as its
            // right corner and its start point as its left corner.
            this.facePath = getEyePath(
                    this.mask.leftEyeTopPoint,
                    this.mask.leftEyeEndPoint,
                    this.mask.leftEyeBottomPoint,
                    this.mask.leftEyeStartPoint);
            this.maskCanvas.drawPath(this.facePath, this.linePaint);

            this.facePath = getEyePath(
                    this.mask.rightEyeTopPoint,
                    this.mask.rightEyeEndPoint,
                    this.mask.rightEyeBottomPoint,
                    this.mask.rightEyeStartPoint);
            this.maskCanvas.drawPath(this.facePath, this.linePaint);

            // The mouth is two cubic curves, left corner to centre and centre to right corner,
            // with handles a fifth of the corner-to-corner vector in from each corner and a
            // quarter of it on either side of the centre. Example: corners (100,200) and
            // (200,200), centre (150,220) give mouthAnchor (120,200), anchorPointA (125,220),
            // anchorPointD (175,220) and reverseMouthAnchor (180,200); the centre handles lie on
            // one line, so the curve passes through smoothly.
            this.facePath.reset();
            this.mouthVector.x = this.mask.rightMouthPoint.x - this.mask.leftMouthPoint.x;
            this.mouthVector.y = this.mask.rightMouthPoint.y - this.mask.leftMouthPoint.y;
            this.mouthAnchor.setPoint(
                    (int) (this.mouthVector.x / 5.0 + this.mask.leftMouthPoint.x),
                    (int) (this.mouthVector.y / 5.0 + this.mask.leftMouthPoint.y));
            this.anchorPointA.setPoint((int) (this.mask.centreMouthPoint.x - this.mouthVector.x / 4.0),
                    (int) (this.mask.centreMouthPoint.y - this.mouthVector.y / 4.0));
            this.reverseMouthVector.x = this.mask.leftMouthPoint.x - this.mask.rightMouthPoint.x;
            this.reverseMouthVector.y = this.mask.leftMouthPoint.y - this.mask.rightMouthPoint.y;
            this.reverseMouthAnchor.setPoint(
                    (int) (this.reverseMouthVector.x / 5.0 + this.mask.rightMouthPoint.x),
                    (int) (this.reverseMouthVector.y / 5.0 + this.mask.rightMouthPoint.y));
            this.anchorPointD.setPoint((int) (this.mask.centreMouthPoint.x - this.reverseMouthVector.x / 4.0),
                    (int) (this.mask.centreMouthPoint.y - this.reverseMouthVector.y / 4.0));
            this.facePath.moveTo(this.mask.leftMouthPoint.x,
                    this.mask.leftMouthPoint.y);

            this.facePath.cubicTo(this.mouthAnchor.x, this.mouthAnchor.y,
                    this.anchorPointA.x, this.anchorPointA.y,
                    this.mask.centreMouthPoint.x, this.mask.centreMouthPoint.y);

            this.facePath.cubicTo(this.anchorPointD.x, this.anchorPointD.y,
                    this.reverseMouthAnchor.x, this.reverseMouthAnchor.y,
                    this.mask.rightMouthPoint.x, this.mask.rightMouthPoint.y);

            this.maskCanvas.drawPath(this.facePath, this.linePaint);
            // chinVector runs from the head top to the chin and headVector from the left to the
            // right head point. Each control point sits about 29% of one of these vectors from an
            // on-curve point, with a matching handle on the other side of it, so the curves join
            // smoothly there.
            this.chinVector.x = this.mask.chinPoint.x - this.mask.topHeadPoint.x;
            this.chinVector.y = this.mask.chinPoint.y - this.mask.topHeadPoint.y;
            this.headVector.x = this.mask.rightHeadPoint.x - this.mask.leftHeadPoint.x;
            this.headVector.y = this.mask.rightHeadPoint.y - this.mask.leftHeadPoint.y;
            this.anchorPointG.setPoint((int) (this.headVector.x * 0.29 + this.mask.topHeadPoint.x),
                    (int) (this.headVector.y * 0.29 + this.mask.topHeadPoint.y));
            this.anchorPointH.setPoint((int) (this.mask.rightHeadPoint.x - this.chinVector.x * 0.29),
                    (int) (this.mask.rightHeadPoint.y - this.chinVector.y * 0.29));
            this.anchorPointI.setPoint((int) (this.chinVector.x * 0.29 + this.mask.rightHeadPoint.x),
                    (int) (this.chinVector.y * 0.29 + this.mask.rightHeadPoint.y));
            this.anchorPointJ.setPoint((int) (this.headVector.x * 0.29 + this.mask.chinPoint.x),
                    (int) (this.headVector.y * 0.29 + this.mask.chinPoint.y));
            this.anchorPointK.setPoint((int) (this.mask.chinPoint.x - this.headVector.x * 0.29),
                    (int) (this.mask.chinPoint.y - this.headVector.y * 0.29));
            this.anchorPointL.setPoint((int) (this.chinVector.x * 0.29 + this.mask.leftHeadPoint.x),
                    (int) (this.chinVector.y * 0.29 + this.mask.leftHeadPoint.y));
            this.anchorPointM.setPoint((int) (this.mask.leftHeadPoint.x - this.chinVector.x * 0.29),
                    (int) (this.mask.leftHeadPoint.y - this.chinVector.y * 0.29));
            this.anchorPointN.setPoint((int) (this.mask.topHeadPoint.x - this.headVector.x * 0.29),
                    (int) (this.mask.topHeadPoint.y - this.headVector.y * 0.29));

            // Lower face: right head point down round the chin to the left head point. Example:
            // head points (100,300) and (400,300), top (250,100), chin (250,500) put the chin
            // handles about 87 px left and right of the chin and the side handles about 116 px
            // below each head point.
            this.facePath.reset();
            this.facePath.moveTo(this.mask.rightHeadPoint.x, this.mask.rightHeadPoint.y);
            this.facePath.cubicTo(this.anchorPointI.x, this.anchorPointI.y,
                    this.anchorPointJ.x, this.anchorPointJ.y,
                    this.mask.chinPoint.x, this.mask.chinPoint.y);

            this.facePath.cubicTo(this.anchorPointK.x, this.anchorPointK.y,
                    this.anchorPointL.x, this.anchorPointL.y,
                    this.mask.leftHeadPoint.x, this.mask.leftHeadPoint.y);

            this.maskCanvas.drawPath(this.facePath, this.linePaint);

            // Each ear handle's x is 40% the ear's x and 60% the top's x; its y sits a tenth of
            // the ear-to-top height above the top. Example: left ear (100,150), top (250,100),
            // right ear y 150 give anchorPointO (190, 95).
            if (this.mask.hasEar) {
                this.anchorPointO.setPoint(
                        (int) (((this.mask.leftEarPoint.x) +
                                (this.mask.topHeadPoint.x) * 1.5) / 2.5),
                        (int) (this.mask.topHeadPoint.y -
                                (this.mask.rightEarPoint.y - this.mask.topHeadPoint.y) * 0.1)
                );
                this.anchorPointP.setPoint(
                        (int) ((this.mask.rightEarPoint.x + this.mask.topHeadPoint.x * 1.5) / 2.5),
                        (int) (this.mask.topHeadPoint.y -
                                (this.mask.leftEarPoint.y - this.mask.topHeadPoint.y) * 0.1)
                );

                // With ears the upper head is a polyline: left head, left ear, O, top, P, right
                // ear, right head.
                this.facePath.reset();
                this.facePath.moveTo(this.mask.leftHeadPoint.x, this.mask.leftHeadPoint.y);
                this.facePath.lineTo(this.mask.leftEarPoint.x, this.mask.leftEarPoint.y);
                this.facePath.lineTo(this.anchorPointO.x, this.anchorPointO.y);
                this.facePath.lineTo(this.mask.topHeadPoint.x, this.mask.topHeadPoint.y);
                this.facePath.lineTo(this.anchorPointP.x, this.anchorPointP.y);
                this.facePath.lineTo(this.mask.rightEarPoint.x, this.mask.rightEarPoint.y);
                this.facePath.lineTo(this.mask.rightHeadPoint.x, this.mask.rightHeadPoint.y);
                this.maskCanvas.drawPath(this.facePath, this.linePaint);
            } else {
                // Without ears it is two curves, top to right head and left head to top; the
                // second moveTo starts a new contour so no line joins them.
                this.facePath.reset();
                this.facePath.moveTo(this.mask.topHeadPoint.x, this.mask.topHeadPoint.y);
                this.facePath.cubicTo(this.anchorPointG.x, this.anchorPointG.y,
                        this.anchorPointH.x, this.anchorPointH.y,
                        this.mask.rightHeadPoint.x, this.mask.rightHeadPoint.y);
                this.facePath.moveTo(this.mask.leftHeadPoint.x, this.mask.leftHeadPoint.y);
                this.facePath.cubicTo(this.anchorPointM.x, this.anchorPointM.y,
                        this.anchorPointN.x, this.anchorPointN.y,
                        this.mask.topHeadPoint.x, this.mask.topHeadPoint.y);
                this.maskCanvas.drawPath(this.facePath, this.linePaint);
            }

            // Points are drawn after all outlines so they sit on top of them.
            for (MyPoint point : this.myPoints) {
                this.maskCanvas.drawCircle(
                        point.x,
                        point.y,
                        this.pointRadius,
                        this.pointOuterPaint);
                this.maskCanvas.drawCircle(
                        point.x,
                        point.y,
                        this.pointRadius,
                        this.pointInnerPaint);
            }

            // Eye titles sit above the eye contour: at density 2 the baseline is 30 px for the
            // contour plus 20 px, 50 px above the eye centre.
            DialogManager.drawOutlinedText(this.maskCanvas,
                    this.titlePaint,
                    this.eyeTitle,
                    this.mask.leftEyePoint.getRoundedX() - this.eyeTitleWidth / 2,
                    (int) (this.mask.leftEyePoint.y - this.eyeOuterRadius - this.density * 10));

            DialogManager.drawOutlinedText(this.maskCanvas,
                    this.titlePaint,
                    this.eyeTitle,
                    this.mask.rightEyePoint.getRoundedX() - this.eyeTitleWidth / 2,
                    (int) (this.mask.rightEyePoint.y - this.eyeOuterRadius - this.density * 10));

            DialogManager.drawOutlinedText(this.maskCanvas,
                    this.titlePaint,
                    this.mounthTitle,
                    this.mask.centreMouthPoint.getRoundedX() - this.mouthTitleWidth / 2,
                    (int) (this.mask.centreMouthPoint.y - this.pointRadius - this.density * 10));
            // The chin title goes below its point: at density 2 with 14 dp text, the baseline is
            // 10 + 28 + 20 = 58 px below the chin.
            DialogManager.drawOutlinedText(this.maskCanvas,
                    this.titlePaint,
                    this.chinTitle,
                    this.mask.chinPoint.getRoundedX() - this.chinTitleWidth / 2,
                    (int) (this.mask.chinPoint.y + this.pointRadius + this.chinTitleGap + this.density * 10));

            DialogManager.drawOutlinedText(this.maskCanvas,
                    this.titlePaint,
                    this.topHeadTitle,
                    this.mask.topHeadPoint.getRoundedX() - this.topHeadTitleWidth / 2,
                    (int) (this.mask.topHeadPoint.y - this.pointRadius - this.density * 10));

            // onMeasure forces the view to width by height, so this bitmap covers it one to one,
            // and touch coordinates match bitmap pixels.
            canvas.drawBitmap(this.imageBitmap, 0.0F, 0.0F, this.linePaint);

            if (this.currentActivePoint != null && this.yoYoAnimationComposerPlayOn != null) {
                // The source square is twice loupeHalfSize wide, centred on the held point, and is
                // scaled into a destination twice loupeRadius wide, so it shows at twice its size.
                this.loupeSrcRect.set(
                        this.currentActivePoint.getRoundedX() - this.loupeHalfSize,
                        this.currentActivePoint.getRoundedY() - this.loupeHalfSize,
                        this.currentActivePoint.getRoundedX() + this.loupeHalfSize,
                        this.currentActivePoint.getRoundedY() + this.loupeHalfSize
                );
                this.loupePaint.setAntiAlias(true);
                this.loupeCanvas.drawARGB(0, 0, 0, 0);
                this.loupePaint.setStyle(Paint.Style.FILL);
                // Only this circle's alpha matters, because SRC_IN then keeps the drawn image only
                // where the circle is, which gives a round crop.
                this.loupeCanvas.drawCircle(this.loupeRadius,
                        this.loupeRadius,
                        this.loupeRadius,
                        this.loupePaint
                );
                this.loupeDstRect.set(0,
                        0,
                        this.loupeRadius << 1,
                        this.loupeRadius << 1
                );
                this.loupePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                this.loupeCanvas.drawBitmap(this.imageBitmap, this.loupeSrcRect, this.loupeDstRect, this.loupePaint);
                // The transfer mode is cleared before the ring so the ring is drawn normally; the
                // colour and style set here also stay on loupePaint for the next frame.
                this.loupePaint.setXfermode(null);
                this.loupePaint.setColor(Color.WHITE);
                this.loupePaint.setStyle(Paint.Style.STROKE);
                int strokeWidth = (int) (2.0F * this.density);
                this.loupePaint.setStrokeWidth(strokeWidth);
                // The radius is cut by half the stroke width so the whole ring stays inside the
                // loupe bitmap.
                this.loupeCanvas.drawCircle(this.loupeRadius,
                        this.loupeRadius,
                        this.loupeRadius - strokeWidth / 2,
                        this.loupePaint
                );
                this.yoYoAnimationComposerPlayOn.invalidateImageViewLayoutParams(this.loupeBitmap,
                        this.currentActivePoint.getRoundedX(),
                        this.currentActivePoint.getRoundedY()
                );
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent)
    {
        // Returning false before setup lets the gesture go unhandled.
        if (this.myPoints == null)
            return false;
        int action = motionEvent.getAction();
        int x = (int)motionEvent.getX();
        int y = (int)motionEvent.getY();
        if (action == MotionEvent.ACTION_DOWN)
        {
            // Example: at density 2 the grab radius is 80 px; a point 79 px from the finger is
            // grabbed and one 80 px away is not.
            int touchRadius = (int)(this.density * 40.0F);
            int minDistance = Integer.MAX_VALUE;
            MyPoint nearestPoint = null;
            MyPoint[] points = this.myPoints;
            int count = points.length;
            for (int index = 0; index < count; index++){
                MyPoint candidate = points[index];
                double dxSquared = Math.pow(candidate.x - x, 2.0D);
                double dySquared = Math.pow(candidate.y - y, 2.0D);
                int distance = (int)Math.sqrt(dxSquared + dySquared);
                // Strict comparison keeps the earliest point in myPoints when two are equally
                // near; the distance is truncated to whole pixels.
                if (distance < minDistance)
                {
                    minDistance = distance;
                    nearestPoint = candidate;
                }
            }
            // When nothing is close enough, currentActivePoint keeps its value, which is null
            // after the previous release, so the gesture moves nothing.
            if (minDistance < touchRadius)
            {
                // The first touch on any point of an eye grabs the eye centre so the whole eye moves
                if (this.isFirstLeftEyePositionChange)
                {
                    if ((nearestPoint == this.mask.leftEyePoint) || (nearestPoint == this.mask.leftEyeTopPoint) || (nearestPoint == this.mask.leftEyeBottomPoint) || (nearestPoint == this.mask.leftEyeStartPoint) || (nearestPoint == this.mask.leftEyeEndPoint))
                    {
                        this.isFirstLeftEyePositionChange = false;
                        nearestPoint = this.mask.leftEyePoint;
                    }
                }
                if (this.isFirstRightEyePositionChange)
                    if ((nearestPoint == this.mask.rightEyePoint) || (nearestPoint == this.mask.rightEyeTopPoint) || (nearestPoint == this.mask.rightEyeBottomPoint) || (nearestPoint == this.mask.rightEyeStartPoint) || (nearestPoint == this.mask.rightEyeEndPoint))
                    {
                        this.isFirstRightEyePositionChange = false;
                        nearestPoint = this.mask.rightEyePoint;
                    }
                this.currentActivePoint = nearestPoint;
            }
            // Calling performMove on the down event snaps the grabbed point to the clamped finger
            // position at once.
            performMove(x, y);
            if (this.yoYoAnimationComposerPlayOn != null)
                this.yoYoAnimationComposerPlayOn.playOnBitmap(this.loupeBitmap, x, y);

        }else if (action == MotionEvent.ACTION_MOVE){
            performMove(x, y);

        }else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
            // Clearing the point before invalidate makes the next onDraw skip the loupe.
            this.currentActivePoint = null;

            invalidate();
            if (this.yoYoAnimationComposerPlayOn != null){
                this.yoYoAnimationComposerPlayOn.playOn();
            }
        }
        // Returning true once points exist keeps the following move and up events coming to this
        // view.
        return true;
    }

    /**
     * Clamps the finger to a 10 px margin and moves currentActivePoint there. Example: with
     * widthBitmap 1080, x = -5 becomes 10 and x = 1075 becomes 1070. Does nothing when no point is
     * held.
     */
    public final void performMove(int x, int y) {
        int maxX = this.widthBitmap - 10;
        int maxY = this.heightBitmap - 10;
        if (x <= 10) {
            x = 10;
        } else if (x >= maxX) {
            x = maxX;
        }

        if (y <= 10) {
            y = 10;
        } else if (y >= maxY) {
            y = maxY;
        }

        if (this.currentActivePoint != null) {
            // The delta is taken from the point's old position before setPoint moves it, so
            // companion points shift by exactly the distance the held point travels.
            int dx = x - this.currentActivePoint.getRoundedX();
            int dy = y - this.currentActivePoint.getRoundedY();
            // Dragging the mouth centre carries both corners; a corner dragged on its own moves
            // alone.
            if (this.currentActivePoint == this.mask.centreMouthPoint) {
                this.mask.leftMouthPoint.x += dx;
                this.mask.leftMouthPoint.y += dy;
                this.mask.rightMouthPoint.x += dx;
                this.mask.rightMouthPoint.y += dy;
            }

            // Dragging an eye centre carries its four contour points, keeping the eye shape while
            // it moves.
            if (this.currentActivePoint == this.mask.leftEyePoint
                    || this.currentActivePoint == this.mask.rightEyePoint) {
                if (this.currentActivePoint == this.mask.leftEyePoint) {
                    this.mask.leftEyeTopPoint.x += dx;
                    this.mask.leftEyeTopPoint.y += dy;
                    this.mask.leftEyeBottomPoint.x += dx;
                    this.mask.leftEyeBottomPoint.y += dy;
                    this.mask.leftEyeStartPoint.x += dx;
                    this.mask.leftEyeStartPoint.y += dy;
                    this.mask.leftEyeEndPoint.x += dx;
                    this.mask.leftEyeEndPoint.y += dy;
                }

                if (this.currentActivePoint == this.mask.rightEyePoint) {
                    this.mask.rightEyeTopPoint.x += dx;
                    this.mask.rightEyeTopPoint.y += dy;
                    this.mask.rightEyeBottomPoint.x += dx;
                    this.mask.rightEyeBottomPoint.y += dy;
                    this.mask.rightEyeStartPoint.x += dx;
                    this.mask.rightEyeStartPoint.y += dy;
                    this.mask.rightEyeEndPoint.x += dx;
                    this.mask.rightEyeEndPoint.y += dy;
                }
            }

            if (this.currentActivePoint == this.mask.leftMouthPoint
                    || this.currentActivePoint == this.mask.centreMouthPoint
                    || this.currentActivePoint == this.mask.rightMouthPoint) {
            }

            this.currentActivePoint.setPoint(x, y);
            // Redrawing rebuilds the outlines and, while a point is held, the loupe.
            invalidate();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored: the view always reports exactly width by height,
        // the size of every bitmap it draws.
        int exactWidthSpec = MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY);
        int exactHeightSpec = MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY);
        super.onMeasure(exactWidthSpec, exactHeightSpec);
    }

    /**
     * Builds a closed four-curve loop top, right, bottom, left and back to top. At the top and
     * bottom the handles run along the left-to-right diagonal, and at the sides along the
     * top-to-bottom one, each about 29% of that diagonal long and mirrored across the point, so
     * every joint is smooth. Example: top (100,70), right (130,100), bottom (100,130), left
     * (70,100) give handles about 17 px long. A new Path is returned on every call.
     */
    public final Path getEyePath(MyPoint topPoint, MyPoint rightPoint, MyPoint bottomPoint, MyPoint leftPoint) {
        Path path = new Path();
        final double c = 0.29;

        MyPoint edge1 = new MyPoint(bottomPoint.x - topPoint.x, bottomPoint.y - topPoint.y);// top to bottom direction
        MyPoint edge2 = new MyPoint(rightPoint.x - leftPoint.x, rightPoint.y - leftPoint.y);// left to right direction

        MyPoint startControlPoint1 = new MyPoint(
                (int) (topPoint.x + (c * edge2.x)),
                (int) (topPoint.y + (c * edge2.y))
                );

        MyPoint startControlPoint2 = new MyPoint(
                (int) (rightPoint.x - (c * edge1.x)),
                (int) (rightPoint.y - (c * edge1.y))
        );

        MyPoint endControlPoint1 = new MyPoint(
                (int) (rightPoint.x + (c * edge1.x)),
                (int) (rightPoint.y + (c * edge1.y))
        );

        MyPoint endControlPoint2 = new MyPoint(
                (int) (bottomPoint.x + (c * edge2.x)),
                (int) (bottomPoint.y + (c * edge2.y))
        );

        MyPoint endControlPoint3 = new MyPoint(
                (int) (bottomPoint.x - (c * edge2.x)),
                (int) (bottomPoint.y - (c * edge2.y))
        );

        MyPoint endControlPoint4 = new MyPoint(
                (int) (leftPoint.x + (c * edge1.x)),
                (int) (leftPoint.y + (c * edge1.y))
        );

        MyPoint endControlPoint5 = new MyPoint(
                (int) (leftPoint.x - (c * edge1.x)),
                (int) (leftPoint.y - (c * edge1.y))
        );
        MyPoint endControlPoint6 = new MyPoint(
                (int) (topPoint.x - (c * edge2.x)),
                (int) (topPoint.y - (c * edge2.y))
        );

        // The first curve leaves the top heading right and reaches the right point heading down;
        // the other three turn the same way round the loop.
        path.moveTo(topPoint.x, topPoint.y);
        path.cubicTo(startControlPoint1.x, startControlPoint1.y, startControlPoint2.x, startControlPoint2.y, rightPoint.x, rightPoint.y);
        path.cubicTo(endControlPoint1.x, endControlPoint1.y, endControlPoint2.x, endControlPoint2.y, bottomPoint.x, bottomPoint.y);
        path.cubicTo(endControlPoint3.x, endControlPoint3.y, endControlPoint4.x, endControlPoint4.y, leftPoint.x, leftPoint.y);
        path.cubicTo(endControlPoint5.x, endControlPoint5.y, endControlPoint6.x, endControlPoint6.y, topPoint.x, topPoint.y);

        return path;
    }
}
