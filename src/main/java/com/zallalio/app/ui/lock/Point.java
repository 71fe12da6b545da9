package com.zallalio.app.ui.lock;

/**
 * A position on a gesture grid, in view pixels.
 */
public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
