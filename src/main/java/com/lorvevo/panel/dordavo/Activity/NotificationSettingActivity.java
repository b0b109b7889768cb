/*
 * Notification settings screen. onCreate loads five booleans from preferences: wake_up,
 * disable_heads_up, key_notification_hide_content, enable_sound and black_screen. It sets each
 * switch from them and shows or hides the rows that depend on them. Every row shares one
 * ClickHandler and every switch shares one SettingToggleListener, both built with this activity.
 * The sound row and the wake-up divider appear only while heads-up blocking is on. The always-on
 * row and its divider need Android 8.0 or later with wake-up on. Back shows an interstitial when
 * one is ready, and onResume reloads a native ad.
 */
package com.lorvevo.panel.dordavo.Activity;

import app.ui.DispatchCallback;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.ClickHandler;
import androidx.appcompat.widget.SwitchCompat;

import app.dordavo.listener.SettingToggleListener;
import app.dordavo.util.LocaleContextWrapper;
import app.ads.interstitial.AdsManager;
import app.pager.DordaVoPrefs;

import com.lorvevo.panel.dordavo.R;
import com.google.android.ads.nativetemplates.NativeAdsView;

public class NotificationSettingActivity extends AppCompatActivity {
    public View enableSoundItem;
    public View alwaysOnItem;
    public View hideContentItem;
    public SwitchCompat soundSwitch;
    public View blockHeadUpItem;
    public View wakeUpItem;
    public SwitchCompat blockHeadUpSwitch;
    public SwitchCompat alwaysOnSwitch;
    public SwitchCompat hideContentSwitch;
    public SwitchCompat wakeUpSwitch;
    public ClickHandler itemClickListener;
    /**
     * Loaded from disable_heads_up; it controls whether the sound row and the wake-up divider are
     * visible.
     */
    public boolean headUpBlocked;
    public boolean hideContent;
    public boolean soundEnabled;
    /**
     * Loaded from black_screen, the same key LockScreenActivity reads to paint its background
     * black.
     */
    public boolean blackScreenEnabled;
    public boolean wakeUpEnabled;
    public View blackScreenDivider;
    public View wakeUpDivider;
    public SettingToggleListener switchListener;
    public DordaVoPrefs prefsHelper;
    public boolean acceptNextToggle;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.createLocalizedContext(base, DordaVoPrefs.getInstance(base).getLanguage()));
    }

    @Override
    public final void onBackPressed() {
        if (AdsManager.getInstance().isAdReady()) {
            AdsManager.getInstance().showInterstitial(this, new DispatchCallback(this, 13), 1f);
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.activity_notification_setting);

        this.prefsHelper = DordaVoPrefs.getInstance(this);
        // Only wake_up defaults to true; the other four keys default to false when unset.
        this.wakeUpEnabled = this.prefsHelper.sharedPreferences.getBoolean("wake_up", true);
        this.headUpBlocked = this.prefsHelper.sharedPreferences.getBoolean("disable_heads_up", false);
        this.hideContent = this.prefsHelper.sharedPreferences.getBoolean("key_notification_hide_content", false);
        this.soundEnabled = this.prefsHelper.sharedPreferences.getBoolean("enable_sound", false);
        this.blackScreenEnabled = this.prefsHelper.sharedPreferences.getBoolean("black_screen", false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.action_settings);
        }
        this.wakeUpItem = findViewById(R.id.enable_wakup_item);
        this.wakeUpSwitch = findViewById(R.id.switch_enable_wakeup);
        this.wakeUpDivider = findViewById(R.id.wake_up_divider);
        // The divider follows the heads-up flag, not the wake-up flag next to it.
        this.wakeUpDivider.setVisibility(this.headUpBlocked ? View.VISIBLE : View.GONE);
        this.alwaysOnItem = findViewById(R.id.always_on_item);
        // Both conditions must hold, so on API 25 this row stays hidden even when wake_up is true.
        this.alwaysOnItem.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.wakeUpEnabled ? View.VISIBLE :
            View.GONE);
        this.blackScreenDivider = findViewById(R.id.divider_black_screen);
        this.blackScreenDivider.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.wakeUpEnabled ?
            View.VISIBLE : View.GONE);
        this.enableSoundItem = findViewById(R.id.enable_sound_item);
        // Shown only when heads-up blocking is on; otherwise it is removed from the layout.
        this.enableSoundItem.setVisibility(!this.headUpBlocked ? View.GONE : View.VISIBLE);
        this.soundSwitch = findViewById(R.id.switch_enable_sound);
        this.soundSwitch.setChecked(this.soundEnabled);
        this.alwaysOnSwitch = findViewById(R.id.switch_always_on);
        // The always-on switch reflects black_screen, not a key of its own.
        this.alwaysOnSwitch.setChecked(this.blackScreenEnabled);
        this.blockHeadUpItem = findViewById(R.id.block_head_up_item);
        this.blockHeadUpSwitch = findViewById(R.id.switch_block_head_up);
        this.blockHeadUpSwitch.setChecked(this.headUpBlocked);
        this.hideContentSwitch = findViewById(R.id.switch_hide_content);
        this.hideContentItem = findViewById(R.id.hide_content_item);
        this.hideContentSwitch.setChecked(this.hideContent);
        this.wakeUpSwitch.setChecked(this.wakeUpEnabled);
        this.acceptNextToggle = false;
        // One handler instance, built with the constant 10, serves all five setting rows.
        this.itemClickListener = new ClickHandler(this, 10);
        this.wakeUpItem.setOnClickListener(this.itemClickListener);
        this.alwaysOnItem.setOnClickListener(this.itemClickListener);
        this.enableSoundItem.setOnClickListener(this.itemClickListener);
        this.hideContentItem.setOnClickListener(this.itemClickListener);
        this.blockHeadUpItem.setOnClickListener(this.itemClickListener);
        // The switch listener is attached only after every setChecked above, so restoring the
        // saved states doesn't fire it.
        this.switchListener = new SettingToggleListener(this, 4);
        this.wakeUpSwitch.setOnCheckedChangeListener(this.switchListener);
        this.soundSwitch.setOnCheckedChangeListener(this.switchListener);
        this.blockHeadUpSwitch.setOnCheckedChangeListener(this.switchListener);
        this.alwaysOnSwitch.setOnCheckedChangeListener(this.switchListener);
        this.hideContentSwitch.setOnCheckedChangeListener(this.switchListener);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        // Cleared on every resume, matching the false value onCreate sets.
        acceptNextToggle = false;
        NativeAdsView nativeAdsView = findViewById(R.id.native_view);
        AdsManager.getInstance().loadNativeAd(nativeAdsView);
        super.onResume();
    }
}
