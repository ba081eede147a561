/*
 * Robolectric tests that drive the globe activity the way a user reaches it. open taps a globe on
 * MainAct and starts EarthVrAct from the intent that tap sends, and start builds the activity and
 * runs a few frames so the scene exists. The tests then inspect the renderer's fields directly:
 * the sphere, the pointer, the border container, the detected nation and the overlays. waitFor
 * lets the background detection thread and the main looper take turns until a condition holds.
 * tearDown clears the renderer of the last activity started, so one test's scene does not carry
 * into the next.
 */
package com.rallevio.earthvr;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import com.google.vrtoolkit.cardboard.CardboardView;
import com.rallevio.earthvr.helper.ADHelper;
import com.rallevio.earthvr.helper.DatabaseHelper;
import com.rallevio.earthvr.helper.GridHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rajawali3d.Object3D;
import org.rajawali3d.materials.textures.Texture;
import org.rajawali3d.primitives.Line3D;
import org.rajawali3d.primitives.Sphere;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.FloatBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EarthVrActTest {

    private EarthVrAct act;

    @After
    public void tearDown() {
        // Only the renderer of the activity started last is cleared here, so a test that starts
        // two activities clears the first one itself.
        if (act != null) act.renderer.clear();
    }

    /** Taps a globe on MainAct and starts EarthVrAct from the intent it sends. */
    private EarthVrAct open(int globe) {
        MainAct main = MainActTest.launch();
        main.findViewById(globe).performClick();
        // getNextStartedActivity hands back the intent MainAct sent for the click, so the globe
        // opens with exactly the extras the real tap sets.
        return start(shadowOf(main).getNextStartedActivity());
    }

    private EarthVrAct start(Intent intent) {
        act = Robolectric.buildActivity(EarthVrAct.class, intent).setup().get();
        // Five frames give the renderer time to build its scene before any assertion reads it.
        frames(5);
        return act;
    }

    private static void frames(int count) {
        // Each step moves Robolectric's clock 16 ms, about one frame at 60 per second, and runs
        // whatever main-looper work falls due in that time.
        for (int i = 0; i < count; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Lets the detection thread poll while frames run, until done holds (at most 5 s). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // There are 100 rounds of 50 ms, which is the 5 s bound. The real sleep gives the
        // detection thread time to run, and the single frame lets its posted messages reach the
        // scene.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            frames(1);
        }
        // This assertion fails the test when the condition still does not hold after the last
        // round.
        assertTrue(done.getAsBoolean());
    }

    private String textureOfGlobe() {
        // The globe texture's name is "EarthVR" followed by the drawable id, which is what the
        // assertions build to compare.
        return act.renderer.earthSphere.getMaterial().getTextureList().get(0).getTextureName();
    }

    private boolean inScene(Object3D object) {
        // Only direct children of the current scene count, so an object nested inside a container
        // is not found here.
        return act.renderer.getCurrentScene().getChildrenCopy().contains(object);
    }

    @Test
    public void texturedGlobeWithPointerInFront() {
        open(R.id.iv_earth2);

        assertTrue(act.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(act.findViewById(R.id.cardboard_view) instanceof CardboardView);
        assertTrue(inScene(act.renderer.earthSphere));
        // The second globe (iv_earth2) must load vr_earth2.
        assertEquals("EarthVR" + R.drawable.vr_earth2, textureOfGlobe());
        Sphere pointer = act.renderer.pointer;
        assertTrue(inScene(pointer));
        assertEquals(Color.GREEN, pointer.getMaterial().getColor());
        // The pointer sits on the z axis at -4.3, in front of the viewer.
        assertEquals(-4.3, pointer.getPosition().z, 1e-6);
    }

    @Test
    public void missingOrUnknownTextureGivesEarth01() {
        // There is no TEXTURE extra here; the unknown "MOON" value below falls back to the same
        // first texture.
        start(new Intent(MainActTest.launch(), EarthVrAct.class));
        assertEquals("EarthVR" + R.drawable.vr_earth1, textureOfGlobe());
        act.renderer.clear();

        start(new Intent(MainActTest.launch(), EarthVrAct.class).putExtra("TEXTURE", "MOON"));
        assertEquals("EarthVR" + R.drawable.vr_earth1, textureOfGlobe());
    }

    @Test
    public void bordersGlobeDrawsEveryBorderAndTheGrid() {
        open(R.id.iv_earth4);

        // The borders globe has no textured sphere; only the border container is added to the
        // scene.
        assertNull(act.renderer.earthSphere);
        assertTrue(inScene(act.renderer.nationBorderAllObj));
        int borders = 0;
        List<Object3D> grid = new ArrayList<>();
        for (int i = 0; i < act.renderer.nationBorderAllObj.getNumChildren(); i++) {
            Object3D child = act.renderer.nationBorderAllObj.getChildAt(i);
            if ("GRID".equals(child.getName())) grid.add(child);
            else borders++;
        }
        // Ten border rows of the eight nations; nine meridian circles, the equator, eight parallels.
        assertEquals(10, borders);
        // The 18 grid lines are the nine meridian circles, the equator and eight parallels.
        assertEquals(18, grid.size());

        // GridHelper builds the same lines, turned the same way, on a sphere of 1.001 for 5.001.
        List<Line3D> lines = GridHelper.createGrid(1, 1);
        assertEquals(18, lines.size());
        for (int i = 0; i < lines.size(); i++) {
            assertEquals(grid.get(i).getRotY(), lines.get(i).getRotY(), 1e-6);
            FloatBuffer drawn = grid.get(i).getGeometry().getVertices();
            FloatBuffer own = lines.get(i).getGeometry().getVertices();
            assertEquals(drawn.limit(), own.limit());
            // Drawn vertices are scaled down to the unit sphere before comparing. For example, a
            // drawn coordinate of 5.001 becomes 5.001 × 1.001 / 5.001 = 1.001, the coordinate
            // GridHelper gives on its own sphere.
            for (int j = 0; j < own.limit(); j++) assertEquals(drawn.get(j) * 1.001f / 5.001f, own.get(j), 1e-5);
        }
    }

    @Test
    public void lookingAtANationShowsBorderFlagAndName() throws Exception {
        open(R.id.iv_earth1);
        final EarthVrRenderer renderer = act.renderer;
        CardboardView view = (CardboardView) act.findViewById(R.id.cardboard_view);

        // Turned 30 degrees to the right and 27 up, the pointer rests on Egypt (lon 30, lat 27).
        view.setHeadOrientation(-30, 27);
        // The scene takes added overlays in on its next frame, so the wait covers them too.
        waitFor(() -> renderer.detectNation != null && "Egypt".equals(renderer.detectNation.id)
                && renderer.nationBorderObj.getNumChildren() == 1
                && inScene(renderer.nationFlagOverlay) && inScene(renderer.nationNameOverlay));
        // The head angles come out as lon 30 and lat 27: a yaw of -30 gives lon +30.
        assertEquals(30, renderer.lon, 1e-3);
        assertEquals(27, renderer.lat, 1e-3);
        assertEquals("Egypt", renderer.nationBorderObj.getChildAt(0).getName());
        assertEquals("Egypt", renderer.detectNation.name);

        // Still on Egypt: the same overlays follow the head.
        final Object3D name = renderer.nationNameOverlay;
        // The overlay's current x is recorded so the next wait can tell when the overlay has
        // moved.
        final double x = name.getX();
        view.setHeadOrientation(-31, 26);
        waitFor(() -> name.getX() != x);
        // Moving within the same nation repositions the existing overlay rather than replacing it.
        assertSame(name, renderer.nationNameOverlay);

        // Italy has three border rows: the mainland, Sicily and Sardinia.
        view.setHeadOrientation(-12.5f, 42.5f);
        waitFor(() -> renderer.detectNation != null && "Italy".equals(renderer.detectNation.id)
                && renderer.nationBorderObj.getNumChildren() == 3);

        // Lesotho's box lies inside South Africa's and comes first; it has no flag: the name only.
        view.setHeadOrientation(-28.2f, -29.6f);
        waitFor(() -> renderer.detectNation != null && "Lesotho".equals(renderer.detectNation.id)
                && inScene(renderer.nationNameOverlay)
                && renderer.nationNameOverlay != name && renderer.nationBorderObj.getNumChildren() == 1);
        // Lesotho has no flag drawable, so only the name overlay is shown.
        assertFalse(inScene(renderer.nationFlagOverlay));

        // Open sea: border and overlays go.
        view.setHeadOrientation(30, 0);
        // A yaw of +30 at the equator means lon -30, which lies inside no nation's box, so the
        // border and the overlays are removed.
        waitFor(() -> renderer.detectNation == null && renderer.nationBorderObj.getNumChildren() == 0
                && !inScene(renderer.nationNameOverlay));
    }

    @Test
    public void backEndsGlobeShowsInterstitialOnceAndStopsDetection() throws Exception {
        // The interstitial flag is static and survives between tests, so it is reset through
        // reflection before this test relies on it changing.
        Field showed = ADHelper.class.getDeclaredField("showedInterstitialAd");
        showed.setAccessible(true);
        showed.set(null, false);
        open(R.id.iv_earth3);

        // Egypt's flag is shown, so its bitmap is cached.
        EarthVrRenderer renderer = act.renderer;
        renderer.detectNation = DatabaseHelper.selectNationOne("Egypt");
        // Message code 1 is treated as "new nation". dispatchMessage handles it at once on this
        // thread, so the flag bitmap is in place before Back is pressed.
        renderer.handler.dispatchMessage(renderer.handler.obtainMessage(1));

        act.onBackPressed();
        assertTrue(act.isFinishing());
        // Back also stops the detection loop.
        assertFalse(renderer.isRunDetectNation);
        assertTrue((Boolean) showed.get(null));

        // A "new nation" message still queued at Back gets a flag that is not recycled.
        renderer.detectNation = DatabaseHelper.selectNationOne("Egypt");
        renderer.handler.dispatchMessage(renderer.handler.obtainMessage(1));
        // A message handled after Back must still get a flag bitmap that has not been recycled,
        // even though Back released the cached one.
        assertFalse(((Texture) renderer.nationFlagOverlay.getMaterial().getTextureList().get(0)).getBitmap().isRecycled());
    }
}
