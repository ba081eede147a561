package com.rallevio.earthvr.contour;

/**
 * A 2D point; Contour keeps x as longitude + 360 and y as latitude.
 */
public class Point {

    public float x;
    public float y;

    public Point() {
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }
}
