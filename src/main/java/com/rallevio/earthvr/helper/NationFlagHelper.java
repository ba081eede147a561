/*
 * Maps nation keys to flag drawable ids in a static table filled once when the class loads, and
 * looks a key up, giving -1 when no flag is stored for it.
 */
package com.rallevio.earthvr.helper;

import com.rallevio.earthvr.R;

import java.util.HashMap;

/**
 * Flag drawables by nation key (NATION_BORDER.NAME).
 */
public class NationFlagHelper {

    /**
     * Keys must match the nation key exactly, including case and the apostrophe in "Cote
     * d'Ivoire"; a key that differs by one character finds no flag.
     */
    private static final HashMap<String, Integer> nationFlags = new HashMap<String, Integer>();

    static {
        nationFlags.put("Brazil", R.drawable.flag_brazil);
        nationFlags.put("Cote d'Ivoire", R.drawable.flag_cote_divoire);
        nationFlags.put("Egypt", R.drawable.flag_egypt);
        nationFlags.put("France", R.drawable.flag_france);
        nationFlags.put("Italy", R.drawable.flag_italy);
        nationFlags.put("South Africa", R.drawable.flag_south_africa);
        nationFlags.put("Spain", R.drawable.flag_spain);
    }

    /**
     * Returns -1 for a nation that has no flag drawable.
     */
    public static int getNationFlagRes(String nationId) {
        Integer resId = nationFlags.get(nationId);
        // The null check must come before unboxing, because unboxing a null Integer throws a
        // NullPointerException.
        return resId == null ? -1 : resId;
    }
}
