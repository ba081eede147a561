/*
 * Tests of BitmapHelper decoding a drawable, and of blending two drawables into one bitmap, plus
 * ImageHelper's scaling of the decoded flag.
 */
package com.rallevio.earthvr.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.rallevio.earthvr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BitmapHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void decodesAResourceAndGivesNullForNone() {
        Bitmap flag = BitmapHelper.getResToBitmap(context, R.drawable.flag_france);
        assertEquals(60, flag.getWidth());
        assertEquals(40, flag.getHeight());
        // Resource id 0 yields null rather than an exception.
        assertNull(BitmapHelper.getResToBitmap(context, 0));

        Bitmap small = ImageHelper.resizeBitmap(flag, 0.25f);
        assertEquals(15, small.getWidth());
        assertEquals(10, small.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blendKeepsTheLighterOfEachChannel() {
        // Blue (0, 85, 164) and yellow (255, 196, 0) give (255, 196, 164).
        Bitmap blend = BitmapHelper.getResToBitmap(context, R.drawable.flag_france, R.drawable.flag_spain);
        assertEquals(60, blend.getWidth());
        // The pixel at (30, 20) is the centre of the 60×40 result.
        assertEquals(Color.rgb(255, 196, 164), blend.getPixel(30, 20));
    }
}
