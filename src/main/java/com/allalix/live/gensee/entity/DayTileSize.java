/*
 * Holds tile dimensions and has no setters. The constructor takes the width, height and touch
 * radius and works out the half width and half height once, so callers read the stored halves
 * instead of dividing each time.
 */
package com.allalix.live.gensee.entity;

public class DayTileSize {

    public float getHalfWidth() {
        return halfWidth;
    }

    public float getHalfHeight() {
        return halfHeight;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getTouchRadius() {
        return touchRadius;
    }

    private float halfWidth;
    private float halfHeight;
    private float width;
    private float height;
    private float touchRadius;

    public DayTileSize(float width, float height, float touchRadius)
    {
        this.width = width;
        this.height = height;
        this.touchRadius = touchRadius;
        // Float division keeps fractions, so a width of 45 gives a half width of 22.5 and a height
        // of 30 gives 15.
        this.halfWidth = this.width / 2;
        this.halfHeight = this.height / 2;
    }

    @Override
    public String toString() {
        return "DayTileSize{" +
                "halfWidth=" + halfWidth +
                ", halfHeight=" + halfHeight +
                ", width=" + width +
                ", height=" + height +
                ", touchRadius=" + touchRadius +
                '}';
    }

}
