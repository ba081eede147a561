/*
 * Copies a SQLite file bundled in assets into the app's data directory and runs read-only queries
 * on it to build nation, border and capital beans. createDatabase also resets dbFilePath, which
 * getDatabase then opens lazily and caches in one static connection that every query shares.
 * Nation and capital table names take the language suffix set by setLang, which defaults to EN.
 * When the database cannot be opened, the query methods return an empty list or null instead of
 * throwing.
 */
package com.rallevio.earthvr.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rallevio.earthvr.bean.Capital;
import com.rallevio.earthvr.bean.Nation;
import com.rallevio.earthvr.bean.NationBorder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper {

    private static SQLiteDatabase db;

    /**
     * createDatabase overwrites this with the app's dataDir plus "/database/".
     */
    public static String dbFilePath = "/data/data/com.rallevio.earthvr/database/";
    public static String dbFileName = "earth3d.sqlite";
    private static String LANG = "EN";

    public static SQLiteDatabase getDatabase() {
        // The connection is reopened when it is missing or was closed; a failed open is logged and
        // leaves db null, so each query checks for null.
        if (db == null || !db.isOpen()) {
            try {
                db = SQLiteDatabase.openDatabase(dbFilePath + dbFileName, null, SQLiteDatabase.OPEN_READONLY );
            } catch (Exception e) {
                e.printStackTrace();
                db = null;
            }
        }
        return db;
    }

    /**
     * The value becomes part of table names, e.g. "EN" gives NATION_EN and CAPITAL_EN, so it must
     * match a suffix present in the database file.
     */
    public static void setLang(String lang) {
        LANG  = lang;
    }

    // assets 의 데이터베이스 파일을 dbFilePath 로 복사합니다.
    public static void createDatabase(Context context) {
        AssetManager aManager = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        OutputStream os = null;

        try {
            dbFilePath = context.getApplicationInfo().dataDir + "/database/";
            File checkFilePath = new File(dbFilePath);
            File checkFileName = new File(dbFilePath + dbFileName);

            // Any earlier copy is deleted, so each call replaces the file with the asset's current
            // content.
            if (checkFileName.exists()) {
                checkFileName.delete();
            }

            if (!checkFilePath.exists())
                checkFilePath.mkdirs();
            checkFileName.createNewFile();

            aManager = context.getResources().getAssets();
            os = new FileOutputStream(checkFileName);

            is = aManager.open(dbFileName);
            bis = new BufferedInputStream(is);

            byte[] buffer = new byte[1024];
            int len = 0;
            // read returns -1 at the end of the asset, which ends the loop.
            while((len = bis.read(buffer)) > 0) {
                os.write(buffer, 0, len);
                os.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partly written file is removed, so a later getDatabase finds no
            // file rather than a truncated one.
            new File(dbFilePath + dbFileName).delete();
        }
        finally {
            // Closing the buffered stream also closes the asset stream it wraps.
            if (bis != null) try{bis.close();} catch (Exception e) {}
            if (os != null) try{os.close();} catch (Exception e) {}
        }

    }

    public static ArrayList<Nation> selectNation(Context context, String name) {
        ArrayList<Nation> list = new ArrayList<Nation>();

        // Read once, so each Nation's starred flag comes from membership of its NAME in this list.
        ArrayList<String> starlist = ConfHelper.getNationStarList(context);

        // Matching is a case-insensitive substring on the localised name, and an empty name
        // matches every row. Quotes are doubled, so "d'Ivoire" becomes 'd''Ivoire' in the literal.
        // The LEFT JOIN keeps nations without a location, with -1 for LON and LAT, and GROUP BY
        // folds rows that share a localised name.
        String sql =
            "SELECT A.NAME, A.NAME_LOC, A.WIKI_URL, IFNULL(B.LON, -1) LON, IFNULL(B.LAT, -1) LAT " +
            "  FROM NATION_"+LANG+" A " +
            " LEFT OUTER JOIN NATION_LOCATION B ON A.NAME = B.NAME  " +
            " WHERE UPPER(A.NAME_LOC) LIKE UPPER('%"+name.replace("'", "''")+"%')  " +
            " GROUP BY A.NAME_LOC" ;

        SQLiteDatabase db = getDatabase();
        if ( db != null  ) {
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                list.add(new Nation(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getDouble(3),
                        cursor.getDouble(4),-1d,
                        starlist.contains(cursor.getString(0))));
            }

            cursor.close();
        }

        return list;
    }

    public static Nation selectNationOne(String key) {
        ArrayList<Nation> list = new ArrayList<Nation>();

        String sql =
                "SELECT A.NAME, A.NAME_LOC, A.WIKI_URL, IFNULL(B.LON, -1) LON, IFNULL(B.LAT, -1) LAT " +
                        "  FROM NATION_"+LANG+" A " +
                        " LEFT OUTER JOIN NATION_LOCATION B ON A.NAME = B.NAME  " +
                        " WHERE A.NAME = '"+key.replace("'", "''")+"' ";

        SQLiteDatabase db = getDatabase();
        Nation nation = null;
        if ( db != null  ) {
            Cursor cursor = db.rawQuery(sql, null);

            // If several rows match, the last one wins; with no match the result is null.
            while (cursor.moveToNext()) {
                nation = new Nation(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getDouble(3),
                        cursor.getDouble(4),-1d,
                        false);
            }

            cursor.close();
        }

        return nation;
    }

    public static ArrayList<String> selectBorder(String key) {
        ArrayList<String> border = new ArrayList<String>();

        String sql =
                "SELECT BORDER FROM NATION_BORDER " +
                        " WHERE NAME= '"+key.replace("'", "''")+"' ";

        SQLiteDatabase db = getDatabase();
        if ( db != null  ) {
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                border.add(cursor.getString(0));
            }

            cursor.close();
        }

        return border;
    }

    public static ArrayList<NationBorder> selectNationBorder(float x, float y) {
        ArrayList<NationBorder> list = new ArrayList<NationBorder>();

        // Keeps borders whose bounding box strictly contains (x, y), smallest box area first; a
        // point inside both a small nation's box and a large neighbour's box returns the small
        // nation first. A point lying exactly on a box edge does not match that box.
        String sql =
            "SELECT NAME, BORDER FROM NATION_BORDER " +
            " WHERE MIN_X < " + x +
            "   AND MIN_Y < " + y +
            "   AND MAX_X > " + x +
            "   AND MAX_Y > " + y +
            " ORDER BY ABS(MAX_X - MIN_X) * ABS(MAX_Y - MIN_Y) ";

        SQLiteDatabase db = getDatabase();
        if ( db != null  ) {
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                list.add(new NationBorder(
                        cursor.getString(0),
                        cursor.getString(1)));
            }

            cursor.close();
        }

        return list;
    }


    public static Capital selectCapital(String key) {
        Capital capital = null;
        try {
        // Any exception during the query is logged and results in null.
        String sql =
                "SELECT A.ID, A.NAME, A.URL, IFNULL(B.CLON, -1) LON, IFNULL(B.CLAT, -1) LAT " +
                        "  FROM CAPITAL_"+LANG+"  A INNER JOIN NATION_LOCATION B " +
                        " WHERE B.NAME = '"+key.replace("'", "''")+"'    AND A.ID = B.NAME";

        SQLiteDatabase db = getDatabase();
        if ( db != null  ) {
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                capital = new Capital(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getDouble(3),
                            cursor.getDouble(4));
            }

            cursor.close();
        }
        } catch (Exception e) {
            e.printStackTrace();
            capital = null;
        }
        return capital;
    }

    public static Capital selectCapital(double cLon, double cLat) {
        Capital capital = null;
        try {
            String sql =
                    "SELECT A.ID, A.NAME, A.URL, IFNULL(B.CLON, -1) LON, IFNULL(B.CLAT, -1) LAT " +
                            "  FROM CAPITAL_"+LANG+"  A INNER JOIN NATION_LOCATION B " +
                            " WHERE A.ID = B.NAME " +
                            "   AND B.CLON BETWEEN " + cLon + " - 0.01 AND " + cLon + " + 0.01 "+
                            "   AND B.CLAT BETWEEN " + cLat + " - 0.01 AND " + cLat + " + 0.01 " ;

            SQLiteDatabase db = getDatabase();
            if ( db != null  ) {
                Cursor cursor = db.rawQuery(sql, null);

                // When several capitals fall inside the window, the last row read is returned.
                while (cursor.moveToNext()) {
                    capital = new Capital(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getDouble(3),
                            cursor.getDouble(4));
                }

                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            capital = null;
        }
        return capital;
    }
}
