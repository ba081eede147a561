/*
 * Robolectric tests of the launcher activity. launch starts MainAct from the package's launch
 * intent, so the manifest entry itself is exercised, and EarthVrActTest reuses it as its starting
 * point. The tests check the four globe images, the database copy and language fallback, the
 * banner, the TEXTURE extra each globe sends, and the exit dialog with its ad and buttons.
 */
package com.rallevio.earthvr;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.rallevio.earthvr.helper.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

    /** Starts MainAct the way the launcher does, from the manifest's MAIN/LAUNCHER entry. */
    static MainAct launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.rallevio.earthvr");
        // setup() runs the activity through create, start and resume, so views, the database copy
        // and the banner are ready on return.
        return Robolectric.buildActivity(MainAct.class, intent).setup().get();
    }

    @Test
    public void launcherShowsGlobesCopiesDatabaseAndShowsBanner() {
        // "XX" has no tables, so a correct result below shows that startup replaced it with the
        // language from R.string.lang.
        DatabaseHelper.setLang("XX");
        MainAct main = launch();

        for (int id : new int[]{R.id.iv_earth1, R.id.iv_earth2, R.id.iv_earth3, R.id.iv_earth4}) {
            assertNotNull(((ImageView) main.findViewById(id)).getDrawable());
        }
        // The copy lies in the app's own data directory, whichever user runs it.
        File copy = new File(DatabaseHelper.dbFilePath + DatabaseHelper.dbFileName);
        assertTrue(copy.length() > 0);
        // The copy must lie under the app's data directory; comparing with a trailing "/" keeps a
        // sibling directory that shares the prefix from matching.
        assertTrue(copy.getPath().startsWith(main.getApplicationInfo().dataDir + "/"));
        // The language of R.string.lang (EN) replaced XX, whose tables don't exist.
        assertEquals("C\u00f4te d'Ivoire", DatabaseHelper.selectNationOne("Cote d'Ivoire").name);
        // The banner view must be visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.adview_admob).getVisibility());
    }

    @Test
    public void eachGlobeOpensItsTexture() {
        MainAct main = launch();
        int[] ids = {R.id.iv_earth1, R.id.iv_earth2, R.id.iv_earth3, R.id.iv_earth4};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(EarthVrAct.class.getName(), started.getComponent().getClassName());
            // Globe i sends "EARTH0" followed by i + 1, so the fourth globe (i = 3) sends
            // "EARTH04".
            assertEquals("EARTH0" + (i + 1), started.getStringExtra("TEXTURE"));
        }
    }

    @Test
    public void backAsksWithTheRectangleAdAndNoStays() {
        MainAct main = launch();
        main.onBackPressed();
        // Idling the main looper lets the dialog that Back requested actually show.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.exit),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog's custom panel must hold the rectangle ad as its first child.
        ViewGroup custom = (ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom);
        assertTrue(custom.getChildAt(0) instanceof AdView);
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // getGlobalVisibleRect returns true only when some part of the button is on screen, so
        // both buttons must be visible.
        assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getGlobalVisibleRect(new Rect()));
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).getGlobalVisibleRect(new Rect()));

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Choosing No closes the dialog and leaves the activity running.
        assertFalse(main.isFinishing());
    }
}
