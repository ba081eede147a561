/*
 * Reads and writes app settings in the default SharedPreferences: booleans and ints for globe
 * rotation, map type and wallpaper choices, plus two ';'-joined lists of nation keys, one starred
 * and one saved. Each getter supplies its own default when a key is missing, and each setter uses
 * commit so the value can be read back right after the call. The starred list is kept most recent
 * first: saveNationStarList moves a name to the front, removeNationStarList drops it, and both
 * rebuild the stored string from getNationStarList's result.
 */
package com.rallevio.earthvr.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.rallevio.earthvr.R;
import com.rallevio.earthvr.bean.Nation;

import java.util.ArrayList;
import java.util.Arrays;

public class ConfHelper {

    public static boolean isRotation(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getBoolean("IS_ROTATION", true);
    }

    public static float getRotationSpeed(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored int is scaled by a tenth, so the default 10 gives 1.0 and a stored 25 gives
        // 2.5.
        int value = mPrefs.getInt("ROTATION_SPEED", 10);
        return value/10f;
    }


    public static void setSatellite(Context context, boolean isSatellite) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putBoolean("SATELLITE_MAP", isSatellite);
        ed.commit();
    }

    public static boolean isSatellite(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getBoolean("SATELLITE_MAP", false);
    }

    public static void setWallpaperRotation(Context context, boolean isRotation) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putBoolean("WALL_ROTATION", isRotation);
        ed.commit();
    }

    public static boolean isWallpaperRotation(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getBoolean("WALL_ROTATION", true);
    }

    public static void setWallpaperGrid(Context context, boolean isGrid) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putBoolean("WALL_GRID", isGrid);
        ed.commit();
    }

    public static boolean isWallpaperGrid(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getBoolean("WALL_GRID", false);
    }

    public static void setWallpaperEarth(Context context, int resid) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt("WALL_EARTH", resid);
        ed.commit();
    }

    public static int getWallpaperEarth(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Stores a drawable resource id; earth1 is used until one is saved.
        return mPrefs.getInt("WALL_EARTH", R.drawable.earth1);
    }

    public static void setWallpaperLayer(Context context, int resid) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt("WALL_LAYER", resid);
        ed.commit();
    }

    public static int getWallpaperLayer(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 is returned when no layer has been saved, so callers must test for it before using it
        // as a resource id.
        return mPrefs.getInt("WALL_LAYER", -1);
    }

    public static void setWallpaperSpace(Context context, int resid) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt("WALL_SPACE", resid);
        ed.commit();
    }

    public static int getWallpaperSpace(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getInt("WALL_SPACE", R.drawable.space1);
    }

    public static ArrayList<String> getNationStarList(Context context) {
        ArrayList<String> list = new ArrayList<String>();
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        String nationstar = mPrefs.getString("NATION_STAR", null);
        if (nationstar == null) {
            return list;
        }

        // Splitting on ';' means a name that itself contains ';' comes back as two entries.
        for(String s : nationstar.split(";"))
            list.add(s);

        return list;
    }

    public static ArrayList<String> saveNationStarList(Context context, String name) {

        ArrayList<String> list = getNationStarList(context);
        // Removing an existing entry first keeps each name once; e.g. stored "FR;DE;IT" plus
        // saving "DE" gives "DE;FR;IT".
        if (list.contains(name))
            list.remove(list.indexOf(name));

        list.add(0, name);

        // j stays null for an empty list, and putString with null removes the key, so
        // getNationStarList then returns an empty list.
        String j = null;
        for(String s : list) {
            if (j == null)
                j = s;
            else
                j += (";" + s);
        }

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString("NATION_STAR", j);
        ed.commit();

        return list;
    }

    public static ArrayList<String> removeNationStarList(Context context, String name) {

        ArrayList<String> list = getNationStarList(context);
        // A name that is not present leaves the list as it was, but the list is still written
        // back.
        if (list.contains(name))
            list.remove(list.indexOf(name));

        String j = null;
        for(String s : list) {
            if (j == null)
                j = s;
            else
                j += (";" + s);
        }


        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString("NATION_STAR", j);
        ed.commit();

        return list;
    }

    /**
     * Nation keys saved by saveNationList, in their order. A missing key gives an empty list.
     */
    public static ArrayList<String> getNationList(Context context) {
        ArrayList<String> list = new ArrayList<String>();
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        String nationlist = mPrefs.getString("NATION_LIST", null);
        // Without the key the list stays empty, so callers never receive null.
        if (nationlist != null)
            list.addAll(Arrays.asList(nationlist.split(";")));

        return list;
    }

    /**
     * Keeps the nations' keys, ';'-joined like the starred list, and returns them. An empty list
     * removes the key.
     */
    public static ArrayList<String> saveNationList(Context context, ArrayList<Nation> nations) {

        // Only each Nation's id is kept, in the order the nations were passed.
        ArrayList<String> list = new ArrayList<String>();
        for (Nation nation : nations)
            list.add(nation.id);

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString("NATION_LIST", list.isEmpty() ? null : TextUtils.join(";", list));
        ed.commit();

        return list;
    }
}
