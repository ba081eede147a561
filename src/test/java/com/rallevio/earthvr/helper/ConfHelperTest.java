/*
 * Robolectric tests of ConfHelper's preference access and of NationSort. The tests check each
 * setting's default on fresh preferences and that each setter round-trips. They also check the
 * starred list, which adds a key only once and deletes its preference when emptied, the saved
 * nation list, which keeps keys rather than display names, and the sort order.
 */
package com.rallevio.earthvr.helper;

import android.content.Context;
import android.preference.PreferenceManager;

import com.rallevio.earthvr.R;
import com.rallevio.earthvr.bean.Nation;
import com.rallevio.earthvr.util.NationSort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Nation nation(String id, String name, boolean isStar) {
        // The nation helper fills only id, name and the starred flag; the other constructor
        // arguments are fixed.
        return new Nation(id, name, null, 0, 0, -1, isStar);
    }

    @Test
    public void defaultsAndRoundTrips() {
        // These are the values read before anything has been stored.
        assertTrue(ConfHelper.isRotation(context));
        assertEquals(1.0f, ConfHelper.getRotationSpeed(context), 0f);
        assertFalse(ConfHelper.isSatellite(context));
        assertTrue(ConfHelper.isWallpaperRotation(context));
        assertFalse(ConfHelper.isWallpaperGrid(context));
        assertEquals(R.drawable.earth1, ConfHelper.getWallpaperEarth(context));
        assertEquals(-1, ConfHelper.getWallpaperLayer(context));
        assertEquals(R.drawable.space1, ConfHelper.getWallpaperSpace(context));

        // The speed is stored as an int and read back as a tenth of it: 25 gives 2.5.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("ROTATION_SPEED", 25).commit();
        assertEquals(2.5f, ConfHelper.getRotationSpeed(context), 0f);
        ConfHelper.setSatellite(context, true);
        ConfHelper.setWallpaperRotation(context, false);
        ConfHelper.setWallpaperGrid(context, true);
        ConfHelper.setWallpaperEarth(context, R.drawable.earth3);
        ConfHelper.setWallpaperLayer(context, R.drawable.vr_earth2);
        ConfHelper.setWallpaperSpace(context, R.drawable.space4);
        assertTrue(ConfHelper.isSatellite(context));
        assertFalse(ConfHelper.isWallpaperRotation(context));
        assertTrue(ConfHelper.isWallpaperGrid(context));
        assertEquals(R.drawable.earth3, ConfHelper.getWallpaperEarth(context));
        assertEquals(R.drawable.vr_earth2, ConfHelper.getWallpaperLayer(context));
        assertEquals(R.drawable.space4, ConfHelper.getWallpaperSpace(context));
    }

    @Test
    public void starredListMovesToFrontOnceAndRemoves() {
        assertTrue(ConfHelper.getNationStarList(context).isEmpty());
        ConfHelper.saveNationStarList(context, "Italy");
        ConfHelper.saveNationStarList(context, "Egypt");
        // Saving a key that is already present adds no duplicate, and the list keeps its order.
        assertEquals(Arrays.asList("Italy", "Egypt"), ConfHelper.saveNationStarList(context, "Italy"));
        assertEquals(Arrays.asList("Italy", "Egypt"), ConfHelper.getNationStarList(context));

        assertEquals(Arrays.asList("Egypt"), ConfHelper.removeNationStarList(context, "Italy"));
        ConfHelper.removeNationStarList(context, "Egypt");
        // Removing the last starred key deletes the preference entirely instead of leaving an
        // empty string.
        assertNull(PreferenceManager.getDefaultSharedPreferences(context).getString("NATION_STAR", null));
        assertTrue(ConfHelper.getNationStarList(context).isEmpty());
    }

    @Test
    public void nationListKeepsTheKeys() {
        assertTrue(ConfHelper.getNationList(context).isEmpty());
        ArrayList<Nation> nations = new ArrayList<Nation>(Arrays.asList(
                nation("Cote d'Ivoire", "C\u00f4te d'Ivoire", false), nation("Brazil", "Brazil", true)));
        // The keys are stored, not the localized names, so "Cote d'Ivoire" comes back without the
        // accent.
        assertEquals(Arrays.asList("Cote d'Ivoire", "Brazil"), ConfHelper.saveNationList(context, nations));
        assertEquals(Arrays.asList("Cote d'Ivoire", "Brazil"), ConfHelper.getNationList(context));

        ConfHelper.saveNationList(context, new ArrayList<Nation>());
        // Saving an empty list makes the next read empty as well.
        assertTrue(ConfHelper.getNationList(context).isEmpty());
    }

    @Test
    public void nationSortPutsStarredFirstThenNamesThenNulls() {
        Nation brazil = nation("Brazil", "Brazil", false);
        Nation egypt = nation("Egypt", "Egypt", true);
        Nation unnamed = nation("X", null, false);
        Nation spain = nation("Spain", "Spain", false);
        List<Nation> list = new ArrayList<Nation>(Arrays.asList(unnamed, spain, null, brazil, egypt));
        Collections.sort(list, new NationSort());

        // The starred Egypt comes first, then the named nations alphabetically.
        assertEquals(Arrays.asList(egypt, brazil, spain), list.subList(0, 3));
        // Both the null entry and the nation without a name sort to the end; their order between
        // themselves is not checked.
        assertTrue(list.subList(3, 5).contains(null));
        assertTrue(list.subList(3, 5).contains(unnamed));
    }
}
