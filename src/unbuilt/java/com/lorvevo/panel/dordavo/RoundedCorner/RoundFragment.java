/*
 * Builds the rounded-corner settings screen and turns each user action into two effects: a value
 * written through DordaVoPrefs and an Intent sent to GalaxyLightingService via
 * PermissionHelper.sendIntent. Views are looked up and filled from stored preferences in
 * a(LayoutInflater, ViewGroup). That method also wires one click listener, one checked-change
 * listener and one seek-bar listener across several views. Every change that reaches the service
 * is first gated by PermissionHelper.checkPermission; the seek bars and color pickers also need
 * roundEnabled, and the screen color also needs PermissionHelper.isUnlocked. The fields
 * roundEnabled and userToggle tie the listeners together: a click sets userToggle so that the
 * switch change it causes is accepted instead of reverted.
 */
package com.lorvevo.panel.dordavo.RoundedCorner;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.lorvevo.panel.dordavo.Activity.SettingActivity;
import com.lorvevo.panel.dordavo.ColorPicker.ColorPickerDialog;
import com.lorvevo.panel.dordavo.R;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;
import com.lorvevo.panel.dordavo.dialog.UnlockDialog;
import com.lorvevo.panel.dordavo.prefs.DordaVoPrefs;
import com.lorvevo.panel.dordavo.ui.ViewHighlighter;
import com.lorvevo.panel.dordavo.util.PermissionHelper;

public class RoundFragment extends Fragment {
    /**
     * Public together with scrollLayoutParams; both are assigned near the end of view creation,
     * and the params are cast to MarginLayoutParams, so the scroll view's parent must supply that
     * type.
     */
    public ScrollView scrollView;
    /**
     * Context used by every preference, permission and intent call here; it is assigned from h()
     * in a(Bundle), before the super call.
     */
    public Context activity;
    public ViewGroup.MarginLayoutParams scrollLayoutParams;

    String className = RoundFragment.class.getName();
    ColorPickerDialog screenColorPicker;
    SwitchCompat enableSwitch;
    ColorPickerDialog roundColorPicker;
    UnlockDialog unlockDialog;
    int roundColor;
    int screenColor;
    /**
     * Copy of the stored enable flag, read at view creation and updated by the enable switch only
     * after the service intent is sent; it gates the seek bars and both color pickers.
     */
    boolean roundEnabled;
    /**
     * Set to true only by a click; it is cleared when the checked-change listener consumes it, at
     * view creation, and in r(). A click that toggles no switch leaves it true until one of those
     * happens.
     */
    boolean userToggle;
    int[] customColors;
    private View roundColorLayout;
    private View roundFilterColorLayout;

    private SeekBar radiusSeekBar;
    private SeekBar opacitySeekBar;
    private SeekBar screenOpacitySeekBar;
    private Button screenColorButton;
    private Button roundColorButton;
    private View enableRoundItem;
    private View drawPermissionItem;

    private View.OnClickListener clickListener;
    private CompoundButton.OnCheckedChangeListener checkListener;

    private GradientDrawable roundColorDrawable;
    private GradientDrawable screenColorDrawable;
    public LinearLayout permissionLayout;
    SwitchCompat overlayPermissionSwitch;

    /**
     * A single listener is shared by three bars; progress is taken from the released bar when the
     * touch ends.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        // Overwritten from the released bar at the end of each drag, so the value used there never
        // comes from an earlier bar.
        int progress = 0;

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            this.progress = progress;
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {

        }

        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            progress = seekBar.getProgress();
            // Permission is checked before the enable flag, so a missing permission always wins
            // the hint, and nothing is stored or sent in either failing case.
            if (!PermissionHelper.checkPermission(activity, false)) {
                showPermissionHint();
            } else if (!roundEnabled) {
                showEnableFunctionHint();
            } else {
                switch (seekBar.getId()) {
                    // The radius bar's max is 30. Releasing it at 12 stores 12 under
                    // key_radius_round and sends action_change_round_radius with the same 12 as an
                    // extra.
                    case R.id.seek_round_radius:
                        DordaVoPrefs prefs = DordaVoPrefs.getInstance(activity);
                        prefs.editor.putInt("key_radius_round", progress);
                        prefs.editor.apply();
                        Intent intent = new Intent(activity, GalaxyLightingService.class);
                        intent.setAction("action_change_round_radius");
                        intent.putExtra("key_radius_round", progress);
                        PermissionHelper.sendIntent(activity, intent);
                        break;

                    // The opacity bar runs 0 to 255, so the stored and sent value fits directly
                    // into an alpha channel.
                    case R.id.seek_round_opacity:
                        prefs = DordaVoPrefs.getInstance(activity);
                        prefs.editor.putInt("key_opacity_round", progress);
                        prefs.editor.apply();
                        intent = new Intent(activity, GalaxyLightingService.class);
                        intent.setAction("action_change_round_opacity");
                        intent.putExtra("key_opacity_round", progress);
                        PermissionHelper.sendIntent(activity, intent);
                        break;

                    // The screen opacity value is only written to preferences here; the intent
                    // carries no extra, just the action name.
                    case R.id.seek_screen_color_opacity:
                        prefs = DordaVoPrefs.getInstance(activity);
                        prefs.editor.putInt("key_opacity_screen_round", progress);
                        prefs.editor.apply();
                        intent = new Intent(activity, GalaxyLightingService.class);
                        intent.setAction("action_change_screen_round");
                        PermissionHelper.sendIntent(activity, intent);
                        break;
                }
                seekBar.setProgress(progress);
            }
        }
    };
    /**
     * Runs when the round-corner picker reports a color. The color is always stored and the button
     * swatch is always repainted, while the service intent and the custom-color entry need the
     * overlay permission.
     */
    ColorPickerDialog.ColorChangeListener roundColorListener = new ColorPickerDialog.ColorChangeListener() {
        @Override
        public final void onColorChanged(int newColor) {
            DordaVoPrefs prefs = DordaVoPrefs.getInstance(activity);
            prefs.editor.putInt("key_color_round", newColor);
            prefs.editor.apply();
            if (PermissionHelper.checkPermission(activity, false)) {
                final Intent intent = new Intent(activity, GalaxyLightingService.class);
                intent.setAction("action_change_round_color");
                intent.putExtra("key_color_round", newColor);
                DordaVoPrefs.getInstance(activity).addCustomColor(newColor);
                PermissionHelper.sendIntent(activity, intent);
            }
            // The drawable is the button's own background, taken in view creation, so the swatch
            // shows the new color at once.
            roundColorDrawable.setColor(newColor);
        }
    };
    /**
     * Same flow as the round-corner color but under key_color_screen_round; the intent sends only
     * the action, so the stored value is the only place the new color is written.
     */
    ColorPickerDialog.ColorChangeListener screenColorListener = new ColorPickerDialog.ColorChangeListener() {
        @Override
        public final void onColorChanged(int newColor) {
            DordaVoPrefs prefs = DordaVoPrefs.getInstance(activity);
            prefs.editor.putInt("key_color_screen_round", newColor);
            prefs.editor.apply();
            if (PermissionHelper.checkPermission(activity, false)) {
                Intent intent = new Intent(activity, GalaxyLightingService.class);
                intent.setAction("action_change_screen_round");
                DordaVoPrefs.getInstance(activity).addCustomColor(newColor);
                PermissionHelper.sendIntent(activity, intent);
            }
            screenColorDrawable.setColor(newColor);
        }
    };

    /**
     * Highlights the overlay-permission row and shows the enable-permission text from the string
     * resources.
     */
    public final void showPermissionHint() {
        ViewHighlighter.highlight(activity, drawPermissionItem);
        ViewHighlighter.showHint(activity, j().getString(R.string.enable_permission_toast));
    }

    /**
     * Highlights the enable row and shows a short toast asking the user to turn the feature on.
     */
    public final void showEnableFunctionHint() {
        ViewHighlighter.highlight(activity, enableRoundItem);
        Toast.makeText(activity, R.string.enable_function_toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Inflates the layout without attaching it, fills every control from DordaVoPrefs and the
     * current overlay permission, then wires the shared listeners. Listeners are attached only
     * after the initial setChecked and setProgress calls, so filling the controls does not write
     * preferences or send intents. The unlock dialog is created last, so it exists before any
     * click can reach the screen-color branch.
     */
    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_rounded, container, false);
        enableSwitch = rootView.findViewById(R.id.switch_enable_round);
        overlayPermissionSwitch = rootView.findViewById(R.id.switch_overlay_per);
        permissionLayout = rootView.findViewById(R.id.permission_layout);
        // The whole permission block is hidden once PermissionHelper reports the permission as
        // granted.
        permissionLayout.setVisibility(PermissionHelper.checkPermission(activity, false)
                ? View.GONE : View.VISIBLE);
        overlayPermissionSwitch.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? View.VISIBLE : View.GONE);
        // Starts cleared so that no leftover flag can let a programmatic switch change through
        // once the listener is attached.
        userToggle = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overlayPermissionSwitch.setChecked(Settings.canDrawOverlays(activity));
        }
        roundEnabled = DordaVoPrefs.getInstance(activity).isRoundEnabled();
        enableSwitch.setChecked(roundEnabled);
        checkListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Changes not made by the user are reverted
                if (compoundButton.isPressed() || userToggle) {
                    userToggle = false;
                } else {
                    compoundButton.setChecked(!checked);
                    return;
                }
                switch (compoundButton.getId()) {
                    case R.id.switch_enable_round:
                        // Without permission the switch is put back, and roundEnabled and the
                        // stored flag stay unchanged.
                        if (!PermissionHelper.checkPermission(activity, false)) {
                            showPermissionHint();
                            enableSwitch.setChecked(!checked);
                            return;
                        }
                        // The service is told first; only then are roundEnabled and
                        // key_enable_round_corner updated to the new state.
                        Intent intent = new Intent(activity, GalaxyLightingService.class);
                        intent.setAction("action_enable_round");
                        intent.putExtra("action_enable_round", checked);
                        PermissionHelper.sendIntent(activity, intent);
                        roundEnabled = checked;
                        DordaVoPrefs prefs = DordaVoPrefs.getInstance(activity);
                        prefs.editor.putBoolean("key_enable_round_corner", checked);
                        prefs.editor.apply();
                        break;

                    case R.id.switch_notification_per:
                        // Notification access is requested only from KitKat on, and the overlay
                        // request only from M on; on older systems the switch change simply
                        // stands.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            PermissionHelper.requestNotificationAccess(i());
                        }
                        break;

                    case R.id.switch_overlay_per:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionHelper.requestOverlayPermission(i());
                        }
                        break;
                }
            }
        };
        overlayPermissionSwitch.setOnCheckedChangeListener(checkListener);
        enableSwitch.setOnCheckedChangeListener(checkListener);
        radiusSeekBar = rootView.findViewById(R.id.seek_round_radius);
        opacitySeekBar = rootView.findViewById(R.id.seek_round_opacity);
        // Ranges: opacity 0 to 255, radius 0 to 30, screen opacity 0 to 30. Stored values are set
        // as progress right after, so a stored value above these maxima is clamped by SeekBar.
        opacitySeekBar.setMax(255);
        radiusSeekBar.setMax(30);
        screenOpacitySeekBar = rootView.findViewById(R.id.seek_screen_color_opacity);
        screenOpacitySeekBar.setMax(30);
        radiusSeekBar.setProgress(DordaVoPrefs.getInstance(activity).getRadius());
        opacitySeekBar.setProgress(DordaVoPrefs.getInstance(activity).getOpacity());
        screenOpacitySeekBar.setProgress(DordaVoPrefs.getInstance(activity).getScreenOpacity());
        radiusSeekBar.setOnSeekBarChangeListener(seekListener);
        opacitySeekBar.setOnSeekBarChangeListener(seekListener);
        screenOpacitySeekBar.setOnSeekBarChangeListener(seekListener);
        roundColorButton = rootView.findViewById(R.id.button_round_color);
        screenColorButton = rootView.findViewById(R.id.button_screen_color);

        // The cast requires both color buttons to have a GradientDrawable background; the pickers
        // later recolor these same drawables.
        roundColorDrawable = (GradientDrawable) roundColorButton.getBackground();
        roundColorDrawable.setColor(DordaVoPrefs.getInstance(activity).getRoundColor());

        screenColorDrawable = (GradientDrawable) screenColorButton.getBackground();
        screenColorDrawable.setColor(DordaVoPrefs.getInstance(activity).getScreenColor());

        drawPermissionItem = rootView.findViewById(R.id.enable_draw_permission);
        // The overlay-permission row exists only from M on, matching the runtime overlay
        // permission that Settings.canDrawOverlays reports.
        drawPermissionItem.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? View.GONE : View.VISIBLE);
        enableRoundItem = rootView.findViewById(R.id.enable_round_item);
        roundColorLayout = rootView.findViewById(R.id.round_color_layout);
        roundFilterColorLayout = rootView.findViewById(R.id.round_filter_color_layout);
        clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Set for every click, before the switch below, so that a switch change caused by
                // a row tap passes the listener's user check.
                userToggle = true;
                switch (view.getId()) {
                    case R.id.button_round_color:
                    case R.id.round_color_layout:
                        // The host is cast to SettingActivity and notified before the permission
                        // and enable checks, so that notice happens even when the picker is then
                        // blocked.
                        if (k() && i() != null) {
                            ((SettingActivity) i()).onColorSettingClicked();
                        }
                        if (!PermissionHelper.checkPermission(activity, false)) {
                            showPermissionHint();
                            return;
                        } else if (!roundEnabled) {
                            showEnableFunctionHint();
                            return;
                        }
                        // The current color and the custom palette are read fresh on each open, so
                        // colors added by earlier picks appear in the new dialog.
                        roundColor = DordaVoPrefs.getInstance(activity).getRoundColor();
                        customColors = DordaVoPrefs.getInstance(activity).getCustomColors();
                        roundColorPicker = new ColorPickerDialog(activity, roundColorListener,
                                roundColor, customColors);
                        roundColorPicker.show();
                        break;

                    case R.id.button_screen_color:
                    case R.id.round_filter_color_layout:
                        // The unlock check comes before the permission and enable checks, so a
                        // locked app shows only the unlock prompt.
                        if (!PermissionHelper.isUnlocked(activity)) {
                            Toast.makeText(activity, activity.getString(R.string.unlock_app),
                                    Toast.LENGTH_SHORT).show();
                            if (unlockDialog != null) {
                                unlockDialog.show();
                            }
                            return;
                        }
                        if (!PermissionHelper.checkPermission(activity, false)) {
                            showPermissionHint();
                        } else if (!roundEnabled) {
                            showEnableFunctionHint();
                        } else {
                            screenColor = DordaVoPrefs.getInstance(activity).getScreenColor();
                            customColors = DordaVoPrefs.getInstance(activity).getCustomColors();
                            screenColorPicker = new ColorPickerDialog(activity, screenColorListener,
                                    screenColor, customColors);
                            screenColorPicker.show();
                        }
                        break;

                    case R.id.enable_round_item:
                        // Example: with roundEnabled false, a tap sets userToggle and checks the
                        // switch. The listener accepts it, then either reverts it for lack of
                        // permission or sends action_enable_round with true.
                        enableSwitch.setChecked(!roundEnabled);
                        break;

                    case R.id.enable_draw_permission:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The switch is moved to the opposite of the current permission state;
                            // with userToggle set, the listener then opens the overlay permission
                            // request.
                            overlayPermissionSwitch.setChecked(!Settings.canDrawOverlays(activity));
                        }
                        break;
                }
            }
        };
        roundColorButton.setOnClickListener(clickListener);
        screenColorButton.setOnClickListener(clickListener);
        enableRoundItem.setOnClickListener(clickListener);
        drawPermissionItem.setOnClickListener(clickListener);
        roundColorLayout.setOnClickListener(clickListener);
        roundFilterColorLayout.setOnClickListener(clickListener);

        scrollView = rootView.findViewById(R.id.fragment_round_scroll);
        scrollLayoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();

        unlockDialog = new UnlockDialog(i());

        return rootView;
    }

    @Override
    public final void a(Bundle savedInstanceState){
        activity=h();
        super.a(savedInstanceState);
    }

    @Override
    public final void r() {
        // Clears the flag so a click that changed no switch cannot let a later programmatic change
        // through.
        userToggle = false;
        super.r();
    }

    public final void updatePermissionSwitch() {
        // Runs only on M and above and only while the permission block is shown; if
        // permissionLayout is null because the view was never built, nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissionLayout != null &&
                permissionLayout.getVisibility() == View.VISIBLE) {
            // The listener is detached while the switch is set to match the permission, so this
            // sync neither triggers a revert nor opens the permission screen again.
            overlayPermissionSwitch.setOnCheckedChangeListener(null);
            if (Settings.canDrawOverlays(activity)) {
                overlayPermissionSwitch.setChecked(true);
            } else {
                overlayPermissionSwitch.setChecked(false);
            }
            overlayPermissionSwitch.setOnCheckedChangeListener(checkListener);
        }
    }
}
