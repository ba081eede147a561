/*
 * Robolectric tests of DatabaseHelper's queries against the bundled database, created fresh and
 * set to EN before each test. The tests cover nation search by localized name with starred
 * marking, lookup by key, border rows, border boxes that hold a point (sorted smallest first), and
 * capitals found by nation or by nearby position.
 */
package com.rallevio.earthvr.helper;

import android.content.Context;

import com.rallevio.earthvr.bean.Capital;
import com.rallevio.earthvr.bean.Nation;
import com.rallevio.earthvr.bean.NationBorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Creating the database and fixing the language before each test keeps results the same
        // whatever order the tests run in.
        DatabaseHelper.createDatabase(context);
        DatabaseHelper.setLang("EN");
    }

    private static String ids(ArrayList<Nation> nations) {
        StringBuilder ids = new StringBuilder();
        // Builds one entry per nation as its key, a star when starred, then ";". For example, a
        // starred Egypt gives "Egypt*;".
        for (Nation nation : nations) ids.append(nation.id).append(nation.isStar ? "*" : "").append(';');
        return ids.toString();
    }

    @Test
    public void selectNationSearchesLocalizedNamesAndMarksStarred() {
        ConfHelper.saveNationStarList(context, "Egypt");

        // An empty search string matches all eight nations.
        assertEquals(8, DatabaseHelper.selectNation(context, "").size());
        // The search is case-insensitive and matches within names: "aFr" finds "South Africa".
        assertEquals("South Africa;", ids(DatabaseHelper.selectNation(context, "aFr")));
        // "d'IV" matches the localized "Côte d'Ivoire" while the key returned is "Cote d'Ivoire".
        assertEquals("Cote d'Ivoire;", ids(DatabaseHelper.selectNation(context, "d'IV")));
        ArrayList<Nation> egypt = DatabaseHelper.selectNation(context, "egy");
        assertEquals("Egypt*;", ids(egypt));
        assertEquals(30.8, egypt.get(0).lon, 1e-9);
        assertEquals(26.8, egypt.get(0).lat, 1e-9);
    }

    @Test
    public void selectNationOneFindsByKey() {
        Nation nation = DatabaseHelper.selectNationOne("Cote d'Ivoire");
        assertEquals("C\u00f4te d'Ivoire", nation.name);
        assertFalse(nation.isStar);
        // An unknown key gives null.
        assertNull(DatabaseHelper.selectNationOne("Atlantis"));
    }

    @Test
    public void selectBorderGivesEveryRowOfANation() {
        ArrayList<String> italy = DatabaseHelper.selectBorder("Italy");
        assertEquals(3, italy.size());
        assertTrue(italy.get(0).startsWith("7.5;43.8;0 8.9;44.4"));
    }

    @Test
    public void selectNationBorderKeepsBoxesHoldingThePointSmallestFirst() {
        // Lesotho's box lies inside South Africa's, so the smaller one comes first.
        ArrayList<NationBorder> found = DatabaseHelper.selectNationBorder(28.2f, -29.6f);
        assertEquals(2, found.size());
        assertEquals("Lesotho", found.get(0).id);
        assertEquals("South Africa", found.get(1).id);
        // Egypt's box starts at lon 25: a point on its edge is not inside.
        assertTrue(DatabaseHelper.selectNationBorder(25f, 27f).isEmpty());
        assertTrue(DatabaseHelper.selectNationBorder(-30f, 0f).isEmpty());
    }

    @Test
    public void selectCapitalByNationAndByPosition() {
        Capital cairo = DatabaseHelper.selectCapital("Egypt");
        assertEquals("Cairo", cairo.name);
        assertEquals(31.24, cairo.lon, 1e-9);
        assertEquals(30.04, cairo.lat, 1e-9);
        assertEquals("Egypt", DatabaseHelper.selectCapital(31.25, 30.03).id);
        // A position 0.01 off in each axis finds Cairo, but one 0.02 off in lon finds nothing.
        assertNull(DatabaseHelper.selectCapital(31.26, 30.04));
        assertNull(DatabaseHelper.selectCapital("Atlantis"));
    }
}
