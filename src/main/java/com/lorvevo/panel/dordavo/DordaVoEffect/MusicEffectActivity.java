/*
 * Sets up the music edge effect controls. onCreate fills switches, two colour buttons, a style
 * radio group and four seek bars from DordaVoPrefs, then hands their changes to listener objects
 * built with this activity. Which colour rows show or are enabled depends on the stored style and
 * the mix-colour switch. attachBaseContext applies the stored language, slide transitions run on
 * opening and on back, and a billing connection and an ad banner are started.
 */
package com.lorvevo.panel.dordavo.DordaVoEffect;

import app.ui.ProVersionDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.ClickHandler;
import androidx.appcompat.widget.SwitchCompat;

import com.lorvevo.panel.dordavo.R;
import com.google.android.gms.ads.AdView;

import app.consent.AppActionHandler;
import app.consent.ImageLoadListener;

import callback.MusicStateListener;

import app.pager.DordaVoPrefs;

import app.colorpicker.AlertDialogWrapper;

import app.dordavo.listener.SettingToggleListener;
import app.dordavo.listener.SeekBarChangeListener;

import dordavo.ui.MusicTypeListener;

import app.billing.BillingManager;

import app.ads.interstitial.AdsManager;

import app.dordavo.util.LocaleContextWrapper;

import helpers.ToastHelper;

/**
 * Settings screen for the music edge effect. It reads the same preference keys and defaults that
 * DordaVoView.startLighting loads.
 */
public class MusicEffectActivity extends AppCompatActivity implements MusicStateListener {

    public static final int INITIAL_STATE = 0;

    public SwitchCompat enableSwitch;
    public SwitchCompat mixColorSwitch;
    public Button btnColor;
    public Button btnColor2;
    public View enableItem;
    public View mixColorLayout;
    public View colorLayout;
    public View colorLayout2;
    public View mixDivider;
    public SeekBar speedSeekBar;
    public SeekBar thicknessSeekBar;
    public SeekBar opacitySeekBar;
    public SeekBar radiusSeekBar;
    public ClickHandler clickHandler;
    /**
     * Loaded from key_enable_music_effect (default false) and shown on enableSwitch.
     */
    public boolean musicEnabled;
    public boolean mixColor;
    public boolean acceptNextToggle;
    public SettingToggleListener switchListener;
    public int selectedColor;
    public int selectedColorIndex;
    public int[] recentColors;
    public AlertDialogWrapper dialog;
    public GradientDrawable colorDrawable;
    public GradientDrawable colorDrawable2;
    public RadioGroup styleGroup;
    public ProVersionDialog proVersionDialog;
    public DordaVoPrefs settings;
    public final int maxOpacity = 255;
    /**
     * The opacity bar covers alpha 80 to 255: progress is the alpha minus minOpacity, so its
     * maximum is 175.
     */
    public final int minOpacity = 80;
    /**
     * One instance is shared by all four seek bars.
     */
    public final SeekBarChangeListener seekBarListener = new SeekBarChangeListener(this, 2);
    public final AppActionHandler firstColorListener = new AppActionHandler(this, 11);
    public final ImageLoadListener secondColorListener = new ImageLoadListener(this, 12);

    /**
     * Empty: this screen does not react to the Pro state.
     */
    @Override
    public final void onProStateChanged(boolean isPurchased) {
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Runs before onCreate, so every string and layout this activity loads resolves against
        // the stored language.
        super.attachBaseContext(LocaleContextWrapper.createLocalizedContext(context, DordaVoPrefs.getInstance(context).getLanguage()));
    }

    public final void promptEnableFunction() {
        // Highlights the enable row and uses a toast to ask the user to turn the function on
        // first.
        ToastHelper.highlightView(this, this.enableItem);
        Toast.makeText(this, R.string.enable_function_toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed, so the exit uses the right-slide animations.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The entrance slides in from the left, mirroring the exit in onBackPressed.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.activity_music_effect);
        BillingManager billingManager = new BillingManager(this, this);
        billingManager.startConnection();
        settings = DordaVoPrefs.getInstance(this);
        // Null when the theme has no action bar. The up arrow is routed to onBackPressed in
        // onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.music_effect);
        }
        ((TextView) findViewById(R.id.music_round_radius_text)).setText(getString(R.string.round) + " " + getString(R.string.radius));
        ((TextView) findViewById(R.id.txt_music_color2)).setText(getString(R.string.color) + " 2");
        enableSwitch = findViewById(R.id.switch_enable_music_effect);
        mixColorSwitch = findViewById(R.id.switch_music_mix_color);
        btnColor = findViewById(R.id.btn_music_color);
        btnColor2 = findViewById(R.id.btn_music_color2);
        mixDivider = findViewById(R.id.divider_mix2);
        speedSeekBar = findViewById(R.id.seek_music_speed);
        thicknessSeekBar = findViewById(R.id.seek_music_thickness);
        opacitySeekBar = findViewById(R.id.seek_music_opacity);
        radiusSeekBar = findViewById(R.id.seek_music_round_radius);
        // Button backgrounds must be GradientDrawable shapes, or these casts throw. The defaults
        // match DordaVoView.startLighting and must stay in step with it.
        colorDrawable = (GradientDrawable) btnColor.getBackground().mutate();
        colorDrawable2 = (GradientDrawable) btnColor2.getBackground().mutate();
        // The mutate calls above give each button its own drawable state, so setting these colours
        // leaves other users of the same background resource unchanged.
        colorDrawable.setColor(settings.sharedPreferences.getInt("key_current_music_color", -19910));
        colorDrawable2.setColor(settings.sharedPreferences.getInt("key_current_music_color_2", -45129));
        proVersionDialog = new ProVersionDialog(this);
        styleGroup = findViewById(R.id.radio_group_style_music);
        // Any stored type other than 1 checks the second radio button.
        styleGroup.check(settings.getMusicType() == 1 ? R.id.radio_music_type1 : R.id.radio_music_type2);
        // Attached after check, so restoring the saved style does not fire it.
        styleGroup.setOnCheckedChangeListener(new MusicTypeListener(this));
        enableItem = findViewById(R.id.enable_music_effect_item);
        mixColorLayout = findViewById(R.id.music_mix_color_layout);
        colorLayout = findViewById(R.id.music_color_layout);
        colorLayout2 = findViewById(R.id.music_color_layout_2);
        // One click handler serves both colour buttons and all three rows.
        clickHandler = new ClickHandler(this, 13);
        enableItem.setOnClickListener(clickHandler);
        mixColorLayout.setOnClickListener(clickHandler);
        btnColor.setOnClickListener(clickHandler);
        colorLayout.setOnClickListener(clickHandler);
        btnColor2.setOnClickListener(clickHandler);
        colorLayout2.setOnClickListener(clickHandler);
        // In DordaVoView, speed 1000 gives a 1000 ms cycle for style 1. For the other style
        // it gives a zero interval, which leaves the animator unchanged.
        speedSeekBar.setMax(1000);
        thicknessSeekBar.setMax(40);
        opacitySeekBar.setMax(maxOpacity - minOpacity);
        // Radius progress 20 becomes 120 pixels once DordaVoView multiplies it by 6.
        radiusSeekBar.setMax(20);
        // Listeners are attached before setProgress, so restoring the saved values below also
        // reaches them, with fromUser false.
        speedSeekBar.setOnSeekBarChangeListener(seekBarListener);
        thicknessSeekBar.setOnSeekBarChangeListener(seekBarListener);
        opacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        radiusSeekBar.setOnSeekBarChangeListener(seekBarListener);
        speedSeekBar.setProgress(settings.sharedPreferences.getInt("key_current_music_speed", 300));
        thicknessSeekBar.setProgress(settings.sharedPreferences.getInt("key_current_music_thick", 20));
        // Stored opacity 200 shows as progress 120. A stored value under 80 gives a negative
        // progress, which the SeekBar clamps to 0.
        opacitySeekBar.setProgress(settings.sharedPreferences.getInt("key_current_music_opacity", 255) - minOpacity);
        radiusSeekBar.setProgress(settings.sharedPreferences.getInt("key_current_music_round_radius", 10));
        this.musicEnabled = settings.sharedPreferences.getBoolean("key_enable_music_effect", false);
        // Same key and default true as the music branch of DordaVoView. The edge mix colour is
        // a separate key with default false.
        this.mixColor = settings.sharedPreferences.getBoolean("key_music_mix_color", true);
        mixColorSwitch.setChecked(this.mixColor);
        // The second color only applies to the first music style
        if (settings.getMusicType() == 2) {
            // In the second style, a mixed colour cycles the hue in DordaVoView and ignores the
            // lighting colour, so the colour button is disabled while mixing is on.
            btnColor.setEnabled(!this.mixColor);
            mixDivider.setVisibility(View.GONE);
            colorLayout2.setVisibility(View.GONE);
        } else {
            // The first style mixes the second colour into its gradient, so that row and its
            // divider show only while mixing is on.
            mixDivider.setVisibility(this.mixColor ? View.VISIBLE : View.GONE);
            colorLayout2.setVisibility(this.mixColor ? View.VISIBLE : View.GONE);
            btnColor.setEnabled(true);
        }
        // Switch states are set before the shared listener is attached, so restoring them triggers
        // no toggle handling.
        enableSwitch.setChecked(this.musicEnabled);
        switchListener = new SettingToggleListener(this, 6);
        enableSwitch.setOnCheckedChangeListener(switchListener);
        mixColorSwitch.setOnCheckedChangeListener(switchListener);
    }

    /**
     * Nothing changes unless both the negative and the positive button exist.
     */
    public static void setDialogButtonColors(MusicEffectActivity activity, AlertDialogWrapper alertDialogWrapper) {
        if (alertDialogWrapper.getButton(DialogInterface.BUTTON_NEGATIVE) != null && alertDialogWrapper.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            alertDialogWrapper.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            alertDialogWrapper.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        }
    }

    @Override
    public final void onResume() {
        // The banner is requested on every resume, before the superclass call.
        AdsManager.getInstance().showBanner((AdView) findViewById(R.id.adView));
        super.onResume();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow acts like back, including the right-slide exit. The item still goes
        // to the superclass, whose result is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
