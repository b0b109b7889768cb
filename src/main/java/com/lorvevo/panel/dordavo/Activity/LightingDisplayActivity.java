/*
 * Shows five seek bars loaded from the stored edge settings and attaches one shared listener only
 * after their values are set. Back first offers an interstitial ad when one is ready. A native ad
 * is requested on every resume.
 */
package com.lorvevo.panel.dordavo.Activity;

import app.ui.DispatchCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.interstitial.AdsManager;
import app.dordavo.listener.SeekBarChangeListener;
import app.dordavo.util.LocaleContextWrapper;
import app.pager.DordaVoPrefs;

import com.lorvevo.panel.dordavo.R;
import com.google.android.ads.nativetemplates.NativeAdsView;

/**
 * Screen for how the edge is drawn: speed, duration, thickness, opacity and corner radius. The
 * bars share one SeekBarChangeListener, which saves and previews a bar when it is released.
 */
public class LightingDisplayActivity extends AppCompatActivity {
    public DordaVoPrefs settings;
    /** The opacity bar covers maxAlpha - minAlpha; the stored alpha is minAlpha + progress. */
    public final int maxAlpha = 255;
    public final int minAlpha = 80;
    /**
     * One instance shared by all five bars, created with this activity.
     */
    public final SeekBarChangeListener seekBarListener = new SeekBarChangeListener(this, 1);

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.createLocalizedContext(base, DordaVoPrefs.getInstance(base).getLanguage()));
    }

    @Override
    public final void onBackPressed() {
        // With an ad ready, the DispatchCallback of kind 8 is handed to the ad and back returns
        // early, skipping super.onBackPressed and the slide-out transition here.
        if (AdsManager.getInstance().isAdReady()) {
            AdsManager.getInstance().showInterstitial(this, new DispatchCallback(this, 8), 1f);
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.activity_lighting_display);
        // settings must be set here, before anything below reads preferences from it.
        settings = DordaVoPrefs.getInstance(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.action_settings);
        }
        SharedPreferences preferences = settings.sharedPreferences;
        SeekBar speedSeekBar = findViewById(R.id.seek_speed);
        SeekBar durationSeekBar = findViewById(R.id.seek_duration);
        SeekBar thicknessSeekBar = findViewById(R.id.seek_thickness);
        SeekBar opacitySeekBar = findViewById(R.id.seek_edge_opacity);
        SeekBar radiusSeekBar = findViewById(R.id.seek_edge_round_radius);
        // Style 1 runs at speeds up to 2000, the other style up to 1000. setMax comes before
        // setProgress, or stored values are clamped to the default max of 100.
        speedSeekBar.setMax(settings.getDordaVoType() == 1 ? 2000 : 1000);
        durationSeekBar.setMax(10000);
        thicknessSeekBar.setMax(60);
        opacitySeekBar.setMax(maxAlpha - minAlpha);
        radiusSeekBar.setMax(20);
        // The defaults are the ones DordaVoView draws with.
        speedSeekBar.setProgress(preferences.getInt("key_current_edge_speed", 500));
        durationSeekBar.setProgress(preferences.getInt("key_current_edge_duration", 5000));
        thicknessSeekBar.setProgress(preferences.getInt("key_current_edge_thick", 20));
        // A stored alpha of 200 gives progress 120 on a bar of 175; progress 0 is alpha 80 and 175
        // is alpha 255.
        opacitySeekBar.setProgress(preferences.getInt("key_current_edge_alpha_color", 200) - minAlpha);
        radiusSeekBar.setProgress(preferences.getInt("key_edge_radius_round", 10));
        // Attached only after every setProgress, so the initial values never reach the listener.
        speedSeekBar.setOnSeekBarChangeListener(seekBarListener);
        durationSeekBar.setOnSeekBarChangeListener(seekBarListener);
        thicknessSeekBar.setOnSeekBarChangeListener(seekBarListener);
        opacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        radiusSeekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow goes through onBackPressed, so it also shows a ready ad.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        // Requested before super.onResume, and again each time the screen resumes.
        AdsManager.getInstance().loadNativeAd((NativeAdsView) findViewById(R.id.native_view));
        super.onResume();
    }
}
