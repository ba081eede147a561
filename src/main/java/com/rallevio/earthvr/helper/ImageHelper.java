package com.rallevio.earthvr.helper;

import android.graphics.Bitmap;

public class ImageHelper {

    /**
     * Returns a filtered copy scaled by scale on both sides, e.g. 60x40 by 0.25 gives 15x10.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, float scale) {
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
