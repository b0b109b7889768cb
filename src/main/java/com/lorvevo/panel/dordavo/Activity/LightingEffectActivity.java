/*
 * Lets the user edit the edge-lighting style and colors. onCreate reads the mix-color flag, the
 * enable flag, the style type and two stored colors from DordaVoPrefs. It sets the radio group,
 * the switch and the two color swatches from those values, then enables or disables the
 * second-color controls by style and mix flag. Clicks on the five color and mix views go to one
 * shared ClickHandler, the switch goes to a SettingToggleListener and radio changes go to a
 * RadioCheckListener, each built with this activity. Back shows an interstitial when one is ready,
 * and onResume reloads a native ad.
 */
package com.lorvevo.panel.dordavo.Activity;

import app.ui.DispatchCallback;
import app.ui.ProVersionDialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.ClickHandler;
import androidx.appcompat.widget.SwitchCompat;

import app.dordavo.listener.SettingToggleListener;
import app.dordavo.util.LocaleContextWrapper;
import app.ads.interstitial.AdsManager;
import app.consent.AppActionHandler;
import app.consent.ImageLoadListener;
import app.pager.DordaVoPrefs;
import app.ui2.RadioCheckListener;

import com.lorvevo.panel.dordavo.R;
import com.google.android.ads.nativetemplates.NativeAdsView;

public class LightingEffectActivity extends AppCompatActivity {
    public int counter;
    public View mixColorLayout;
    /**
     * Loaded from key_edge_mix_color in onCreate, defaulting to false; when the style isn't type 2
     * it decides whether the second color starts enabled.
     */
    public boolean mixColorEnabled;
    public Button edgeColorButton;
    public Button edgeColorButton2;
    public RadioGroup radioGroupStyle;
    public ClickHandler clickHandler;
    public SwitchCompat mixColorSwitch;
    public GradientDrawable color1Drawable;
    public GradientDrawable color2Drawable;
    public DordaVoPrefs prefsHelper;
    public View colorLayout;
    public View colorLayout2;
    public int[] recentColors;
    public boolean dordaVoEnabled;
    public int stateCode;
    public View mixDivider;
    /**
     * Set to false in onCreate and again at the start of every onResume.
     */
    public boolean acceptNextToggle;
    public LightingEffectActivity activityRef;
    /**
     * Built with this activity and the constant 3 when the instance is created, so it exists
     * before onCreate runs.
     */
    public final AppActionHandler firstColorListener = new AppActionHandler(this, 3);
    public final ImageLoadListener secondColorListener = new ImageLoadListener(this, 3);
    public ProVersionDialog proVersionDialog;

    @Override
    public final void attachBaseContext(Context base) {
        // Wraps the base context in the language saved in preferences before anything else uses
        // it, so every resource this screen resolves comes from that locale.
        super.attachBaseContext(LocaleContextWrapper.createLocalizedContext(base, DordaVoPrefs.getInstance(base).getLanguage()));
    }

    @Override
    public final void onBackPressed() {
        // With an ad ready, the interstitial is shown and the early return skips the normal
        // finish, so the slide-out transition below runs only when no ad is shown.
        if (AdsManager.getInstance().isAdReady()) {
            AdsManager.getInstance().showInterstitial(this, new DispatchCallback(this, 9), 1f);
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry slides in from the left, and onBackPressed uses the mirrored right-hand animations
        // on exit.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.activity_lighting_effect);

        prefsHelper = DordaVoPrefs.getInstance(this);
        mixColorEnabled = prefsHelper.sharedPreferences.getBoolean("key_edge_mix_color", false);
        dordaVoEnabled = prefsHelper.sharedPreferences.getBoolean("key_enable_edge_lighting", false);
        acceptNextToggle = false;
        this.activityRef = this;
        this.proVersionDialog = new ProVersionDialog(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.action_settings);
        }
        TextView colorText2 = findViewById(R.id.txt_color2);
        // Builds the label from the localized word for color, a space and the digit 2, giving
        // "Color 2" in an English locale.
        colorText2.setText(getString(R.string.color) + " " + 2);
        mixColorLayout = findViewById(R.id.lighting_mix_color_layout);
        this.colorLayout = findViewById(R.id.lighting_color_layout);
        this.colorLayout2 = findViewById(R.id.lighting_color_layout_2);
        radioGroupStyle = findViewById(R.id.radio_group_style);
        // Only a stored type of 1 checks radio_type1; every other value, not just 2, checks
        // radio_type2.
        radioGroupStyle.check((this.prefsHelper.getDordaVoType() == 1)
                ? R.id.radio_type1 : R.id.radio_type2);
        // The listener is attached after the initial check above, so restoring the saved style
        // doesn't fire it.
        radioGroupStyle.setOnCheckedChangeListener(new RadioCheckListener(this));
        edgeColorButton = findViewById(R.id.btn_edge_color);
        edgeColorButton2 = findViewById(R.id.btn_edge_color2);
        mixColorSwitch = findViewById(R.id.switch_mix_color);
        mixDivider = findViewById(R.id.divider_mix);
        mixColorSwitch.setChecked(mixColorEnabled);
        // Type 2 disables the second color, the mix switch and the mix row whatever the mix flag
        // holds. Any other type lets the second color follow mixColorEnabled, while the mix switch
        // and row stay usable.
        if (prefsHelper.getDordaVoType() == 2) {
            colorLayout2.setEnabled(false);
            edgeColorButton2.setClickable(false);
            edgeColorButton2.setEnabled(false);
            mixColorSwitch.setEnabled(false);
            mixColorLayout.setEnabled(false);
        } else {
            colorLayout2.setEnabled(mixColorEnabled);
            edgeColorButton2.setClickable(mixColorEnabled);
            edgeColorButton2.setEnabled(mixColorEnabled);
            mixColorSwitch.setEnabled(true);
            mixColorLayout.setEnabled(true);
        }

        // The casts require the button backgrounds to be GradientDrawable shapes, or they throw
        // ClassCastException.
        this.color1Drawable = (GradientDrawable) edgeColorButton.getBackground().mutate();
        // mutate() gives this button its own drawable state, so setColor here doesn't change other
        // views that share the same background resource. The literal is the fallback when no color
        // is saved.
        color1Drawable.setColor(prefsHelper.sharedPreferences.getInt("key_current_edge_color", -19910));
        this.color2Drawable = (GradientDrawable) edgeColorButton2.getBackground().mutate();
        // The second color falls back to Color.RED when key_current_edge_color_2 is unset.
        color2Drawable.setColor(prefsHelper.sharedPreferences.getInt("key_current_edge_color_2", Color.RED));
        // One handler instance, built with the constant 8, serves the mix row, both color buttons
        // and both color rows.
        this.clickHandler = new ClickHandler(this, 8);
        mixColorLayout.setOnClickListener(this.clickHandler);
        edgeColorButton.setOnClickListener(this.clickHandler);
        colorLayout.setOnClickListener(this.clickHandler);
        edgeColorButton2.setOnClickListener(this.clickHandler);
        colorLayout2.setOnClickListener(this.clickHandler);
        // The switch listener is set after setChecked above, so loading the saved mix flag doesn't
        // trigger it.
        this.mixColorSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 3));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow reuses onBackPressed to get the same ad and transition behavior, and the
        // super call still runs afterward.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        // Cleared on every return to the foreground, matching the value onCreate starts with.
        acceptNextToggle = false;
        NativeAdsView nativeAdsView = findViewById(R.id.native_view);
        AdsManager.getInstance().loadNativeAd(nativeAdsView);
        super.onResume();
    }
}
