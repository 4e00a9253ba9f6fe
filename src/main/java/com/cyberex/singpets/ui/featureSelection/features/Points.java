/*
 * Holds the head landmarks of an image that is width by height pixels: the eyes with four outline
 * points each, the mouth corners and centre, the head sides, chin, top and ears. Points are read
 * from a JSON object of "{x,y}" strings; if any required key is missing, they are rebuilt as
 * default positions scaled by a density factor. getPointsForPlayer flattens them into a positional
 * float list. putPointToJson writes one point back in the form MyPoint parses.
 */
package com.cyberex.singpets.ui.featureSelection.features;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains and creates points of head features
 */
public final class Points implements Serializable {
    /**
     * Image size in pixels: borderCorrection clamps against it, and getPointsForPlayer emits it
     * first.
     */
    public int width;
    public int height;
    /**
     * The start and end points map to JSON keys ending LeftPoint and RightPoint, and the top and
     * bottom points to keys ending UpPoint and DownPoint.
     */
    public MyPoint leftEyePoint;
    public MyPoint leftEyeStartPoint;
    public MyPoint leftEyeEndPoint;
    public MyPoint leftEyeTopPoint;
    public MyPoint leftEyeBottomPoint;

    public MyPoint rightEyePoint;
    public MyPoint rightEyeStartPoint;
    public MyPoint rightEyeEndPoint;
    public MyPoint rightEyeTopPoint;
    public MyPoint rightEyeBottomPoint;

    public MyPoint leftMouthPoint;
    public MyPoint centreMouthPoint;
    public MyPoint rightMouthPoint;

    public MyPoint leftHeadPoint;
    public MyPoint rightHeadPoint;
    public MyPoint chinPoint;
    public MyPoint topHeadPoint;

    /**
     * True only when both ear keys were read from JSON. The ear points are always set, but they
     * are emitted by getPointsForPlayer only when this is true.
     */
    public boolean hasEar = false;
    public MyPoint leftEarPoint;
    public MyPoint rightEarPoint;

    /**
     * Clamps p in place to a 10-pixel margin, so with width 300 an x of 295 becomes 290 and an x
     * of 4 becomes 10. If width is under 20, the second test wins and x ends at width minus 10.
     */
    public final void borderCorrection(MyPoint p) {
        int offset = 10;
        if (p.x <= offset)
            p.x = offset;
        if (p.x >= width - offset)
            p.x = (float)(width - offset);
        if (p.y <= offset)
            p.y = offset;
        if (p.y >= height - offset)
            p.y = (float)(height - offset);
    }

    /**
     * Worked example with width 300, height 400 and metrics 2: the left eye sits at (100,160). Its
     * start and end points are 40 pixels either side at x 60 and 140, and its top and bottom
     * points are 30 pixels away at y 130 and 190.
     */
    public final void createDefaultPoints(int width, int height, float metrics) {
        this.width = width;
        this.height = height;
        this.leftEyePoint = new MyPoint(this.width / 3, (int)((double)this.height / 2.5));
        this.leftEyeStartPoint = new MyPoint(this.leftEyePoint.x - (int)(20.0f * metrics), this.leftEyePoint.y);
        this.leftEyeEndPoint = new MyPoint(this.leftEyePoint.x + (int)(20.0f * metrics), this.leftEyePoint.y);
        this.leftEyeTopPoint = new MyPoint(this.leftEyePoint.x, this.leftEyePoint.y - (int)(15.0f * metrics));
        this.leftEyeBottomPoint = new MyPoint(this.leftEyePoint.x, this.leftEyePoint.y + (int)(15.0f * metrics));

        this.rightEyePoint = new MyPoint(this.width * 2 / 3, (int)((double)this.height / 2.5));
        this.rightEyeStartPoint = new MyPoint(this.rightEyePoint.x - (int)(20.0f * metrics), this.rightEyePoint.y);
        this.rightEyeEndPoint = new MyPoint(this.rightEyePoint.x + (int)(20.0f * metrics), this.rightEyePoint.y);
        this.rightEyeTopPoint = new MyPoint(this.rightEyePoint.x, this.rightEyePoint.y - (int)(15.0f * metrics));
        this.rightEyeBottomPoint = new MyPoint(this.rightEyePoint.x, this.rightEyePoint.y + (int)(15.0f * metrics));

        // The mouth centre sits at height/1.4. The corners are 20 scaled pixels either side and 15
        // lower, so in the example the centre is (150, 285.7) and the left corner is (110, 315).
        this.leftMouthPoint = new MyPoint(this.width / 2 - (int)(20.0f * metrics), (int)((double)this.height / 1.4 + (15.0f * metrics)));
        this.centreMouthPoint = new MyPoint((double)(this.width / 2), (double)this.height / 1.4);
        this.rightMouthPoint = new MyPoint(this.width / 2 + (int)(20.0f * metrics), (int)((double)this.height / 1.4 + (15.0f * metrics)));

        // The head sides are inset by a tenth of the height, the chin sits a tenth of the width
        // above the bottom, and the top is a fifth of the width down. That gives (40,200),
        // (260,200), (150,370) and (150,60) in the example.
        this.leftHeadPoint = new MyPoint((int)((double)this.height * 0.1), this.height / 2);
        this.rightHeadPoint = new MyPoint(this.width - (int)((double)this.height * 0.1), this.height / 2);
        this.chinPoint = new MyPoint(this.width / 2, this.height - (int)((double)this.width * 0.1));
        this.topHeadPoint = new MyPoint(this.width / 2, (int)((double)this.width * 0.2));

        // In the example both ears get y 30, above the head-side x positions.
        this.leftEarPoint = new MyPoint(this.leftHeadPoint.x, (int)((double)this.width * 0.2) / 2);
        this.rightEarPoint =  new MyPoint(this.rightHeadPoint.x, (int)((double)this.width * 0.2) / 2);
    }

    public Points(int width, int height, float metrics) {
        createDefaultPoints(width, height, metrics);
    }

    /**
     * Width and height are stored before parsing so they survive the fallback. Any JSONException
     * discards points already read, because createDefaultPoints overwrites every point.
     */
    public Points(int width, int height, float metrics, JSONObject jsonObject) {
        this.width = width;
        this.height = height;

        try {
            // An unparseable value does not throw; MyPoint turns it into 0,0, and only a missing
            // key triggers the defaults.
            this.leftEyePoint = new MyPoint(jsonObject.getString("leftEyePoint"));
            this.leftEyeStartPoint = new MyPoint(jsonObject.getString("leftEyeLeftPoint"));
            this.leftEyeEndPoint = new MyPoint(jsonObject.getString("leftEyeRightPoint"));
            this.leftEyeTopPoint = new MyPoint(jsonObject.getString("leftEyeUpPoint"));
            this.leftEyeBottomPoint = new MyPoint(jsonObject.getString("leftEyeDownPoint"));
            this.rightEyePoint = new MyPoint(jsonObject.getString("rightEyePoint"));
            this.rightEyeStartPoint = new MyPoint(jsonObject.getString("rightEyeLeftPoint"));
            this.rightEyeEndPoint = new MyPoint(jsonObject.getString("rightEyeRightPoint"));
            this.rightEyeTopPoint = new MyPoint(jsonObject.getString("rightEyeUpPoint"));
            this.rightEyeBottomPoint = new MyPoint(jsonObject.getString("rightEyeDownPoint"));

            this.leftMouthPoint = new MyPoint(jsonObject.getString("leftMouthPoint"));
            this.centreMouthPoint = new MyPoint(jsonObject.getString("centreMouthPoint"));
            this.rightMouthPoint = new MyPoint(jsonObject.getString("rightMouthPoint"));

            this.leftHeadPoint = new MyPoint(jsonObject.getString("leftHeadPoint"));
            this.rightHeadPoint = new MyPoint(jsonObject.getString("rightHeadPoint"));
            this.chinPoint = new MyPoint(jsonObject.getString("chinPoint"));
            this.topHeadPoint = new MyPoint(jsonObject.getString("topHeadPoint"));

            // The ears need both keys; otherwise they are placed from the head points just read.
            if (jsonObject.has("leftEarPoint") &&  jsonObject.has("rightEarPoint")) {
                this.leftEarPoint = new MyPoint(jsonObject.getString("leftEarPoint"));
                this.rightEarPoint = new MyPoint(jsonObject.getString("rightEarPoint"));
                hasEar = true;
            } else {
                // set default pos of ears
                this.leftEarPoint = new MyPoint(leftHeadPoint.x, (int)((double)this.width * 0.2) / 2);
                this.rightEarPoint =  new MyPoint(rightHeadPoint.x, (int)((double)this.width * 0.2) / 2);
                hasEar = false;
            }
        } catch (JSONException e) {
            createDefaultPoints(width, height, metrics);
        }
    }

    /**
     * Emits width and height, then x,y pairs for the head sides, top and chin, the eye centres,
     * the mouth, the ears if hasEar is true, and then each eye's start, top, end and bottom
     * points. That makes 36 values without ears and 40 with them. The list has no keys, so any
     * change to this order shifts every later value.
     */
    public final List<Float> getPointsForPlayer() {
        List<Float> pointsCoords = new ArrayList<>();

        pointsCoords.add((float)this.width);
        pointsCoords.add((float)this.height);
        pointsCoords.add(this.leftHeadPoint.x);
        pointsCoords.add(this.leftHeadPoint.y);
        pointsCoords.add(this.topHeadPoint.x);
        pointsCoords.add(this.topHeadPoint.y);
        pointsCoords.add(this.rightHeadPoint.x);
        pointsCoords.add(this.rightHeadPoint.y);
        pointsCoords.add(this.chinPoint.x);
        pointsCoords.add(this.chinPoint.y);
        pointsCoords.add(this.leftEyePoint.x);
        pointsCoords.add(this.leftEyePoint.y);
        pointsCoords.add(this.rightEyePoint.x);
        pointsCoords.add(this.rightEyePoint.y);
        pointsCoords.add(this.leftMouthPoint.x);
        pointsCoords.add(this.leftMouthPoint.y);
        pointsCoords.add(this.centreMouthPoint.x);
        pointsCoords.add(this.centreMouthPoint.y);
        pointsCoords.add(this.rightMouthPoint.x);
        pointsCoords.add(this.rightMouthPoint.y);
        if (hasEar) {
            pointsCoords.add(this.leftEarPoint.x);
            pointsCoords.add(this.leftEarPoint.y);
            pointsCoords.add(this.rightEarPoint.x);
            pointsCoords.add(this.rightEarPoint.y);
        }
        pointsCoords.add(this.leftEyeStartPoint.x);
        pointsCoords.add(this.leftEyeStartPoint.y);
        pointsCoords.add(this.leftEyeTopPoint.x);
        pointsCoords.add(this.leftEyeTopPoint.y);
        pointsCoords.add(this.leftEyeEndPoint.x);
        pointsCoords.add(this.leftEyeEndPoint.y);
        pointsCoords.add(this.leftEyeBottomPoint.x);
        pointsCoords.add(this.leftEyeBottomPoint.y);
        pointsCoords.add(this.rightEyeStartPoint.x);
        pointsCoords.add(this.rightEyeStartPoint.y);
        pointsCoords.add(this.rightEyeTopPoint.x);
        pointsCoords.add(this.rightEyeTopPoint.y);
        pointsCoords.add(this.rightEyeEndPoint.x);
        pointsCoords.add(this.rightEyeEndPoint.y);
        pointsCoords.add(this.rightEyeBottomPoint.x);
        pointsCoords.add(this.rightEyeBottomPoint.y);

        return pointsCoords;
    }

    /**
     * Writes "{x,y}" using Float.toString, so (150, 285.71428) becomes "{150.0,285.71428}", which
     * the MyPoint String constructor reads back. A JSONException is printed, not rethrown.
     */
    public final void putPointToJson(JSONObject jsonObject, String key, MyPoint myPoint) {
        MyPoint p = new MyPoint(myPoint.x, myPoint.y);
        try {
            jsonObject.put(key, "{" + Float.toString(p.x) + "," + Float.toString(p.y) + "}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
