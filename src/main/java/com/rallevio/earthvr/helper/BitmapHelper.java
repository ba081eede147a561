/*
 * Decodes raw resources into bitmaps and can compose two of them by drawing the second over the
 * first with the LIGHTEN blend, so each pixel keeps the lighter value of the two images. The
 * two-resource overload calls the single-resource decoder for both inputs and frees them after
 * drawing.
 */
package com.rallevio.earthvr.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.io.InputStream;

public class BitmapHelper {

    /**
     * Returns null if opening throws; decodeStream itself gives null for data it cannot decode.
     * The stream is closed either way.
     */
    public static Bitmap getResToBitmap(Context context, int resId) {
        InputStream oInput= null;
        try {
            oInput= context.getResources().openRawResource(resId);
            return BitmapFactory.decodeStream(oInput);
        } catch(Exception e) {
            return null;
        } finally {
            if(oInput != null) {try {oInput.close();} catch(Exception e) {}}
        }
    }

    /**
     * Both resources must decode to non-null bitmaps. The result takes the base bitmap's size and
     * config, and the light bitmap is drawn at the top-left and clipped to that size.
     */
    public static Bitmap getResToBitmap(Context context, int baseResId, int lightResId) {
        Bitmap baseBitmap = getResToBitmap(context, baseResId);
        Bitmap lightBitmap = getResToBitmap(context, lightResId);

        Bitmap result;
        Canvas mCanvas;

        // the bitmap to be returned
        result = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(),
                baseBitmap.getConfig());

        // Initialize a new Canvas to manipulate the bitmap
        mCanvas = new Canvas(result);

        // Draw the base bitmap
        mCanvas.drawBitmap(baseBitmap, 0,0, null);

        // Set up the paint
        Paint p = new Paint();
        p.setXfermode( new PorterDuffXfermode
                (PorterDuff.Mode.LIGHTEN));

        // Draw the light bitmap
        mCanvas.drawBitmap(lightBitmap, 0, 0,p);

        // The inputs are recycled once drawn, since the result holds its own pixels; callers
        // receive only the result.
        baseBitmap.recycle();
        lightBitmap.recycle();
        System.gc();

        // Return the result bitmap
        return result;
    }
}
