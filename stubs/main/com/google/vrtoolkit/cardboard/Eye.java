package com.google.vrtoolkit.cardboard;

/**
 * Stand-in for the Cardboard SDK's eye (no headset here): its type (1 left, 2 right) and its view
 * matrix, column-major as android.opengl.Matrix keeps it.
 */
public class Eye {

    private final int type;
    private final float[] eyeView;

    public Eye(int type, float[] eyeView) {
        this.type = type;
        this.eyeView = eyeView;
    }

    public int getType() {
        return type;
    }

    public float[] getEyeView() {
        return eyeView;
    }
}
