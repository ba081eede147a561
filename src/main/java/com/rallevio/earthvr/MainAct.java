/*
 * Entry screen with four earth images: tapping one opens EarthVrAct with a matching TEXTURE extra,
 * and pressing back asks for confirmation in a dialog that embeds a rectangle ad before ending the
 * process. onCreate does the setup the other handlers rely on: it binds the four image views to
 * this activity as their click listener and calls the database, language and ad helpers, with
 * initRectangleAd running ahead of any back press that calls getRectangleAd.
 */
package com.rallevio.earthvr;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.rallevio.earthvr.helper.ADHelper;
import com.rallevio.earthvr.helper.DatabaseHelper;

public class MainAct extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in onCreate; onClick compares the clicked view against these four to pick a texture,
     * so they must be set before any click arrives.
     */
    ImageView ivEarth1;
    ImageView ivEarth2;
    ImageView ivEarth3;
    ImageView ivEarth4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        DatabaseHelper.createDatabase(this);
        DatabaseHelper.setLang(this.getString(R.string.lang));
        ivEarth1 = findViewById(R.id.iv_earth1);
        ivEarth2 = findViewById(R.id.iv_earth2);
        ivEarth3 = findViewById(R.id.iv_earth3);
        ivEarth4 = findViewById(R.id.iv_earth4);
        ivEarth1.setOnClickListener(this);
        ivEarth2.setOnClickListener(this);
        ivEarth3.setOnClickListener(this);
        ivEarth4.setOnClickListener(this);
        ADHelper.settingAdmob(this);
        ADHelper.initRectangleAd(this);
    }

    @Override
    public void onClick(View v) {
        // Branches differ only in the TEXTURE extra, EARTH01 to EARTH04; a view not among the four
        // starts nothing.
        if(v.equals(ivEarth1)) {
            Intent intent = new Intent(this, EarthVrAct.class);
            intent.putExtra("TEXTURE", "EARTH01");
            startActivity(intent);
        } else if(v.equals(ivEarth2)) {
            Intent intent = new Intent(this, EarthVrAct.class);
            intent.putExtra("TEXTURE", "EARTH02");
            startActivity(intent);
        } else if(v.equals(ivEarth3)) {
            Intent intent = new Intent(this, EarthVrAct.class);
            intent.putExtra("TEXTURE", "EARTH03");
            startActivity(intent);
        } else if(v.equals(ivEarth4)) {
            Intent intent = new Intent(this, EarthVrAct.class);
            intent.putExtra("TEXTURE", "EARTH04");
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(this.getString(R.string.exit));
        dialog.setView(ADHelper.getRectangleAd(this));
        dialog.setNegativeButton(this.getString(R.string.no),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int arg1) {
                d.cancel();
            }
        });
        dialog.setPositiveButton(this.getString(R.string.yes),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                // Yes ends the whole process with System.exit(0) rather than finishing this
                // activity; No only cancels the dialog.
                System.exit(0);
            }
        });
        dialog.show();
    }
}
