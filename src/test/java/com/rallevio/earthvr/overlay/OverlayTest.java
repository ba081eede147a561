/*
 * Robolectric tests of the two overlay kinds. TextOverlay sizes a plate from its measured text
 * plus padding and keeps that aspect ratio when resized. It draws the plate with rounded,
 * translucent corners and redraws its texture after a colour change. ImageOverlay carries a bitmap
 * texture and is transparent. setUp first brings up a renderer surface, because both kinds create
 * textures. The last test pins how each kind maps its three rotation angles.
 */
package com.rallevio.earthvr.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rajawali3d.Object3D;
import org.rajawali3d.materials.textures.Texture;
import org.rajawali3d.renderer.Renderer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    /** Overlays take textures, which need a renderer whose surface exists, as in the globe. */
    @Before
    public void setUp() {
        // The renderer overrides are left empty; only the surface-created call matters, since it
        // makes the texture machinery ready.
        new Renderer(RuntimeEnvironment.getApplication()) {
            @Override
            protected void initScene() {
            }

            @Override
            public void onOffsetsChanged(float x, float y, float xStep, float yStep, int xPixels, int yPixels) {
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
            }
        }.onRenderSurfaceCreated(null, null, -1, -1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textPlateIsSizedFromTheTextAndDrawnRoundedAndTranslucent() {
        TextOverlay text = new TextOverlay("Egypt", 40f);
        assertEquals(10f, text.mPadding, 0f);
        // The plate width is the text width plus padding on both sides: text width + 2 × 10.
        assertEquals((int) (text.mTextPaint.measureText("Egypt") + 20), text.mPixelWidth);
        assertEquals((int) (-text.mTextPaint.ascent() + text.mTextPaint.descent() + 20), text.mPixelHeight);
        float ratio = text.mPixelWidth / (float) text.mPixelHeight;
        // The height is normalised to 1 and the width is the pixel aspect ratio, so longer text
        // gives a wider plate.
        assertEquals(1f, text.getHeight(), 1e-6f);
        assertEquals(ratio, text.getWidth(), 1e-6f);
        assertTrue(new TextOverlay("South Africa", 40f).getWidth() > ratio);

        // Setting either side recomputes the other from the same ratio: doubling the width gives
        // height 2, and halving the height gives width ratio / 2.
        text.setWidth(2 * ratio);
        assertEquals(2f, text.getHeight(), 1e-6f);
        text.setHeight(0.5f);
        assertEquals(ratio / 2, text.getWidth(), 1e-6f);

        Bitmap plate = Bitmap.createBitmap(text.mPixelWidth, text.mPixelHeight, Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(plate));
        // The corner pixel stays fully transparent because the plate's corners are rounded.
        assertEquals(0, plate.getPixel(0, 0));
        // The inside of the plate is black at alpha 0x66, about 40% opaque.
        assertEquals(0x66000000, plate.getPixel(1, text.mPixelHeight / 2));
    }

    @Test
    public void newTextColourRedrawsThePlate() {
        final int[] draws = {0};
        TextOverlay text = new TextOverlay("Egypt", 14f) {
            @Override
            protected boolean updateTexture() {
                draws[0]++;
                return true;
            }
        };
        text.preRender();
        text.setTextColor(Color.RED);
        text.preRender();
        // Two draws are counted over two preRender calls with a colour change between them.
        assertEquals(2, draws[0]);
    }

    @Test
    public void imageSitsOnAThinTransparentPrism() {
        Bitmap bitmap = Bitmap.createBitmap(15, 10, Bitmap.Config.ARGB_8888);
        ImageOverlay image = new ImageOverlay(0.3f, 0.2f, 0f);
        image.setBitmap(bitmap);
        // An image overlay counts as transparent, so its bitmap's alpha shows through.
        assertTrue(image.isTransparent());
        assertSame(bitmap, ((Texture) image.getMaterial().getTextureList().get(0)).getBitmap());
    }

    @Test
    public void overlaysMapHeadAnglesToTheirOwnRotation() {
        Object3D expected = new Object3D();
        ImageOverlay image = new ImageOverlay(0.3f, 0.2f, 0f);
        image.setRotation(10, 20, 30);
        // ImageOverlay swaps the first and third angles and adds 180 to the second, so (10, 20,
        // 30) becomes (30, 200, 10).
        expected.setRotation(30, 200, 10);
        assertEquals(expected.getOrientation().toString(), image.getOrientation().toString());

        TextOverlay text = new TextOverlay("Egypt", 14f);
        text.setRotation(10, 20, 30);
        // TextOverlay swaps the first and third angles only, without the 180 offset.
        expected.setRotation(30, 20, 10);
        assertEquals(expected.getOrientation().toString(), text.getOrientation().toString());
    }
}
