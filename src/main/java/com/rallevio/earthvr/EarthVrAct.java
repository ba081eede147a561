/*
 * Hosts the Cardboard VR globe view. onCreate sets up a full-screen window that keeps the screen
 * on, reads the texture choice from the launching intent and gives it to a new EarthVrRenderer
 * before attaching that renderer to the CardboardView. It then starts loading an interstitial ad,
 * which back shows before calling the renderer's clear.
 */
package com.rallevio.earthvr;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.vrtoolkit.cardboard.CardboardView;
import com.rallevio.earthvr.helper.ADHelper;
import com.rallevio.earthvr.helper.DatabaseHelper;

import org.rajawali3d.vr.VRActivity;

public class EarthVrAct extends VRActivity {
    EarthVrRenderer renderer;
    String textureType = "EARTH01";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earth_vr);
        DatabaseHelper.setLang(getString(R.string.lang));

        // Get TextureType
        textureType = getIntent().getStringExtra("TEXTURE");
        // A launch without the TEXTURE extra falls back to EARTH01.
        if (textureType == null) textureType = "EARTH01";

        CardboardView cardboardView = findViewById(R.id.cardboard_view);
        setCardboardView(cardboardView);
        renderer = new EarthVrRenderer(this);

        // Set TextureType
        renderer.setTextureType(textureType);
        // setRenderer follows setTextureType because initScene reads the type when the scene is
        // first built.
        cardboardView.setRenderer(renderer);

        ADHelper.loadAdmobInterstitialAd(this);
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();

    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        ADHelper.displayInterstitial();
        renderer.clear();
    }
}
