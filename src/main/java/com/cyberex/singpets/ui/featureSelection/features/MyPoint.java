/*
 * Mutable float point that is Serializable, so it can be stored inside Points. It can also be
 * parsed from text, scaled in place and rounded to whole pixels.
 */
package com.cyberex.singpets.ui.featureSelection.features;

import java.io.Serializable;

public class MyPoint implements Serializable {
    public float x;
    public float y;

    public MyPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public MyPoint(double x, double y) {
        this.x = (float)x;
        this.y = (float)y;
    }

    public MyPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Parses the "{x,y}" text written by Points.putPointToJson, so "{12.5,40.0}" gives 12.5, 40.0.
     * A null value, a missing comma or a bad number leaves the point at 0,0, even if x had already
     * parsed.
     */
    public MyPoint(String value) {
        this.x = 0f;
        this.y = 0f;
        try {
            String[] coords = value.split(",");
            String xText = coords[0].replace("{", "");
            String yText = coords[1].replace("}", "");
            this.x = Float.valueOf(xText);
            this.y = Float.valueOf(yText);
        } catch (Exception e) {
            this.x = 0f;
            this.y = 0f;
        }
    }

    public final void multiplicateByParameter(float xFactor, float yFactor) {
        x *= xFactor;
        y *= yFactor;
    }

    public final void setPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
    /**
     * Adds 0.5 and truncates, so 2.5 gives 3 but -2.7 gives -2.
     */
    public final int getRoundedX() {
        return (int) (x + 0.5f);
    }

    public final int getRoundedY() {
        return (int) (y + 0.5f);
    }
}
