/*
 * Binds the edge-lighting settings screen: switches, seek bars, two colour buttons, a style radio
 * group and permission rows, each starting from values read from DordaVoPrefs. A user change is
 * written back to DordaVoPrefs, and most changes are also sent as an Intent to
 * GalaxyLightingService through PermissionHelper.sendIntent so the service can preview them. Most
 * actions first check PermissionHelper.isServiceEnabled and the cached edgeEnabled flag; if either
 * fails, they highlight the permission row or the enable row instead of acting. The cached flags
 * edgeEnabled, mixColorEnabled and phonePermissionGranted are first read in a(Bundle) and kept in
 * step with the switches. suppressCheckEvents lets switch changes made by code get past the switch
 * listener, which otherwise reverts any change that was not a touch.
 */
package com.lorvevo.panel.dordavo.DordaVoEffect;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvevo.panel.dordavo.Activity.ContactSettingActivity;
import com.lorvevo.panel.dordavo.ColorPicker.ColorPickerDialog;
import com.lorvevo.panel.dordavo.R;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;
import com.lorvevo.panel.dordavo.dialog.UnlockDialog;
import com.lorvevo.panel.dordavo.prefs.DordaVoPrefs;
import com.lorvevo.panel.dordavo.ui.ViewHighlighter;
import com.lorvevo.panel.dordavo.util.PermissionHelper;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

public class DordaVoFragment extends Fragment {
    public static final String TAG = DordaVoFragment.class.getName();

    /**
     * Cached copies of the two preference flags. The click, switch, seek and style handlers read
     * these fields rather than the preferences, so each must be reassigned whenever its preference
     * is written, as the switch listener does.
     */
    boolean edgeEnabled, mixColorEnabled;

    public Context context;

    @Override
    public final void a(Bundle savedInstanceState) {
        // Every listener below reads this field, so it must be set before the view is built and
        // the listeners are created.
        context = h();
        edgeEnabled = DordaVoPrefs.get(context).isDordaVoEnabled();
        mixColorEnabled = DordaVoPrefs.get(context).isMixColorEnabled();
        // The result drives the visibility of the phone row and the edge divider: when true, both
        // are hidden.
        phonePermissionGranted = com.gun0912.tedpermission.e.a(context, new String[]{Manifest.permission.READ_PHONE_STATE});

        super.a(savedInstanceState);
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {

        View root = inflater.inflate(R.layout.fragment_edge, container, false);

        TextView txtEdgeRadius = root.findViewById(R.id.edge_round_radius_text);
        // The label is the two string resources joined by a single space.
        txtEdgeRadius.setText(a(R.string.round) + " " + a(R.string.radius));

        TextView color2Title = root.findViewById(R.id.txt_color2);
        color2Title.setText(a(R.string.color) + " 2");

        edgeSwitch = root.findViewById(R.id.switch_enable_edge);
        phoneSwitch = root.findViewById(R.id.switch_enable_edge_phone);
        mixColorSwitch = root.findViewById(R.id.switch_mix_color);
        mixDivider = root.findViewById(R.id.divider_mix);
        edgeDivider = root.findViewById(R.id.divider_edge);
        // The divider shows only while phonePermissionGranted is false, the same rule phoneItem
        // follows further down.
        edgeDivider.setVisibility(phonePermissionGranted ? View.GONE : View.VISIBLE);
        contactListButton = root.findViewById(R.id.btn_contact_list);
        this.installButton = root.findViewById(R.id.btn_install);
        overlaySwitch = root.findViewById(R.id.switch_overlay_per);
        permissionLayout = root.findViewById(R.id.permission_layout);
        // The permission layout is hidden once the service is enabled. syncOverlaySwitch does
        // nothing while this layout is hidden.
        permissionLayout.setVisibility(PermissionHelper.isServiceEnabled(context, false) ? View.GONE : View.VISIBLE);
        // The overlay switch appears only from API 23 (M), the level where
        // Settings.canDrawOverlays is available.
        overlaySwitch.setVisibility(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? View.VISIBLE : View.GONE);
        this.durationSeek = root.findViewById(R.id.seek_duration);
        this.thicknessSeek = root.findViewById(R.id.seek_thickness);
        this.speedSeek = root.findViewById(R.id.seek_speed);
        this.opacitySeek = root.findViewById(R.id.seek_edge_opacity);
        this.roundRadiusSeek = root.findViewById(R.id.seek_edge_round_radius);
        this.colorButton = root.findViewById(R.id.btn_edge_color);

        colorButton2 = root.findViewById(R.id.btn_edge_color2);

        // No switch listener is attached yet, so the setChecked call on the next line fires
        // nothing and only sets the starting position.
        this.suppressCheckEvents = false;
        mixColorSwitch.setChecked(mixColorEnabled);
        enableEdgeItem = root.findViewById(R.id.enable_edge_lighting_item);
        phoneItem = root.findViewById(R.id.enable_edge_lighting_phone);
        phoneItem.setVisibility(phonePermissionGranted ? View.GONE : View.VISIBLE);

        mixColorItem = root.findViewById(R.id.lighting_mix_color_layout);
        colorItem = root.findViewById(R.id.lighting_color_layout);
        colorItem2 = root.findViewById(R.id.lighting_color_layout_2);
        contactListItem = root.findViewById(R.id.contact_list_layout);
        // The contact list row appears only below API 28 (P).
        contactListItem.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? View.VISIBLE : View.GONE);

        installImage = root.findViewById(R.id.img_install);
        ContextWrapper cw = new ContextWrapper(context);
        // getDir returns, and creates if needed, an app-private directory. A local image there
        // takes priority over the remote one.
        File directory = cw.getDir("img", Context.MODE_PRIVATE);
        File mypath = new File(directory, "edge_lighting.png");
        if (mypath.exists()) {
            Picasso.get().load(mypath).a().a(installImage, null);
        } else {
            // With no local copy, the first load uses NetworkPolicy.OFFLINE, so only an already
            // cached copy is used. If that fails, the callback retries with the default policy,
            // which may use the network.
            Picasso.get()
                    .load("https://docs.google.com/uc?id=FILE_ID_PLACEHOLDER")
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .a().a(installImage, new com.squareup.picasso.e() {
                @Override
                public void a(Exception e) {
                    // Cached copy failed, load it again without the offline policy
                    Picasso.get().load("https://docs.google.com/uc?id=FILE_ID_PLACEHOLDER").a().a(installImage, null);
                }
            });
        }

        drawPermissionItem = root.findViewById(R.id.enable_draw_permission);
        // 23 is API M, the same level gate used for the overlay switch.
        drawPermissionItem.setVisibility(Build.VERSION.SDK_INT >= 23 ? View.VISIBLE : View.GONE);

        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every click sets this flag so that the setChecked calls below get past the gate
                // in the switch listener, which otherwise reverts changes not made by touch. The
                // listener clears the flag on its first run. A case that calls no setChecked
                // leaves it true until the next switch event or r().
                suppressCheckEvents = true;

                switch (view.getId()) {

                    case R.id.enable_draw_permission:

                        if (Build.VERSION.SDK_INT >= 23) {
                            boolean isOverlay = Settings.canDrawOverlays(context);
                            // This asks for the opposite of the current permission state. For
                            // example, if overlays are allowed, the switch was set true at bind
                            // time; setChecked(false) changes it, the listener runs and opens the
                            // overlay settings. Control then falls into the install case, so this
                            // tap also opens the install page.
                            overlaySwitch.setChecked(isOverlay ? false : true);
                        }
                        // falls through

                    case R.id.img_install:
                    case R.id.btn_install:
                        PermissionHelper.openInstallPage(context);
                        break;

                    case R.id.lighting_mix_color_layout:

                        // This flips the mix switch relative to the cached flag. The switch
                        // listener then validates the change and may set the switch back.
                        mixColorSwitch.setChecked(mixColorEnabled ? false : true);
                        break;

                    case R.id.enable_edge_lighting_phone:
                        // The switch is set to the inverse of the cached permission. For example,
                        // with no permission, setChecked(true) makes the listener start a
                        // permission request. Control then falls into the edge toggle below.
                        phoneSwitch.setChecked(!phonePermissionGranted);
                        // falls through
                    case R.id.enable_edge_lighting_item:

                        edgeSwitch.setChecked(edgeEnabled ? false : true);
                        break;

                    case R.id.btn_edge_color2:
                    case R.id.lighting_color_layout_2:

                        // The second colour is gated by the unlock check, then the service check,
                        // then edgeEnabled. The first colour below skips the unlock check.
                        if (!PermissionHelper.isUnlocked(context)) {
                            Toast.makeText(context, context.getString(R.string.unlock_app), Toast.LENGTH_SHORT).show();
                            if (unlockDialog != null)
                                unlockDialog.show();

                        } else {


                            if (!PermissionHelper.isServiceEnabled(context, false)) {
                                showDrawPermissionPrompt();
                            } else {

                                if (edgeEnabled) {
                                    // The picker is seeded on every tap with the stored second
                                    // colour and the stored custom palette. colorListener2 saves
                                    // whatever the user picks.
                                    color2 = DordaVoPrefs.get(context).getEdgeColor2();
                                    customColors = DordaVoPrefs.get(context).getCustomColors();
                                    colorPicker = new ColorPickerDialog(context, colorListener2, color2, customColors);
                                    colorPicker.show();

                                } else {
                                    showEnableFunctionToast();
                                }
                            }
                        }

                        break;

                    case R.id.btn_edge_color:
                    case R.id.lighting_color_layout:

                        if (!PermissionHelper.isServiceEnabled(context, false)) {
                            showDrawPermissionPrompt();
                        } else {

                            // With mix colour on and type 2, a tap here does nothing, matching the
                            // first colour button that is disabled in that state.
                            if (mixColorEnabled && DordaVoPrefs.get(context).getLightingType() == 2) {
                                // do nothing
                            } else if (edgeEnabled) {
                                color1 = DordaVoPrefs.get(context).getEdgeColor();
                                customColors = DordaVoPrefs.get(context).getCustomColors();
                                colorPicker = new ColorPickerDialog(context, colorListener1, color1, customColors);
                                colorPicker.show();

                            } else {
                                showEnableFunctionToast();
                            }
                        }
                        break;

                    case R.id.contact_list_layout:
                    case R.id.btn_contact_list:

                        if (edgeEnabled) {

                            // If READ_CONTACTS is missing, the request is built with
                            // contactPermissionListener, whose a() opens the contact settings.
                            // Otherwise the contact settings open at once.
                            if (!com.gun0912.tedpermission.e.a(context, new String[]{Manifest.permission.READ_CONTACTS})) {
                                com.gun0912.tedpermission.a_2 permissionBuilder = com.gun0912.tedpermission.d.a(context);
                                permissionBuilder.a = contactPermissionListener;
                                permissionBuilder = (com.gun0912.tedpermission.d.a_2) ((com.gun0912.tedpermission.d.a_2) permissionBuilder)
                                        .a(R.string.enable_contact_permission_toast);
                                permissionBuilder.b = new String[]{Manifest.permission.READ_CONTACTS};
                                ((com.gun0912.tedpermission.d.a_2) permissionBuilder).a();
                            } else {
                                openContactSettings(context);
                            }

                        } else {
                            showEnableFunctionToast();
                        }

                        break;
                }


            }
        };

        // One listener serves every clickable item and dispatches on the view id, so a new item
        // needs both an id case in the switch and a setOnClickListener call here.
        installButton.setOnClickListener(itemClickListener);
        installImage.setOnClickListener(itemClickListener);
        enableEdgeItem.setOnClickListener(itemClickListener);
        drawPermissionItem.setOnClickListener(itemClickListener);
        mixColorItem.setOnClickListener(itemClickListener);
        colorButton.setOnClickListener(itemClickListener);

        colorItem.setOnClickListener(itemClickListener);
        colorButton2.setOnClickListener(itemClickListener);
        colorItem2.setOnClickListener(itemClickListener);
        phoneItem.setOnClickListener(itemClickListener);

        contactListButton.setOnClickListener(itemClickListener);
        contactListItem.setOnClickListener(itemClickListener);

        // Layout rules by style: type 2 with mix disables the first colour button and hides the
        // second colour row; type 2 without mix keeps the button enabled, row hidden; type 1
        // always enables the button and shows the row and divider only when mix is on. The same
        // rules are applied again in the switch listener.
        if (DordaVoPrefs.get(context).getLightingType() == 2) {
            this.colorButton.setEnabled(!mixColorEnabled);
            this.mixDivider.setVisibility(View.GONE);
            colorItem2.setVisibility(View.GONE);

        } else {
            this.mixDivider.setVisibility(mixColorEnabled ? View.VISIBLE : View.GONE);
            colorItem2.setVisibility(mixColorEnabled ? View.VISIBLE : View.GONE);
            this.colorButton.setEnabled(true);
        }

        // The opacity bar covers only the range above minAlpha: its max is 255 - 80 = 175, so
        // progress 0 means alpha 80 and progress 175 means alpha 255.
        int a = maxAlpha - minAlpha;

        // The speed range is 0–2000 for type 1 and 0–1000 otherwise. The style listener resets it
        // when the type changes.
        this.speedSeek.setMax(DordaVoPrefs.get(context).getLightingType() == 1 ? 2000 : 1000);
        this.durationSeek.setMax(10000);
        this.thicknessSeek.setMax(60);
        this.opacitySeek.setMax(a);
        this.roundRadiusSeek.setMax(20);

        // The listeners are attached before the setProgress calls below, so onProgressChanged runs
        // for the starting values and overwrites the shared progress. Nothing is saved here,
        // because only onStopTrackingTouch writes preferences.
        speedSeek.setOnSeekBarChangeListener(seekListener);
        thicknessSeek.setOnSeekBarChangeListener(seekListener);
        durationSeek.setOnSeekBarChangeListener(seekListener);
        opacitySeek.setOnSeekBarChangeListener(seekListener);
        roundRadiusSeek.setOnSeekBarChangeListener(seekListener);

        speedSeek.setProgress(DordaVoPrefs.get(context).getEdgeSpeed());
        durationSeek.setProgress(DordaVoPrefs.get(context).getEdgeDuration());
        thicknessSeek.setProgress(DordaVoPrefs.get(context).getEdgeThick());
        // The stored alpha is shifted back into bar range: a stored alpha of 200 becomes progress
        // 120.
        opacitySeek.setProgress(DordaVoPrefs.get(context).getEdgeAlpha() - minAlpha);
        roundRadiusSeek.setProgress(DordaVoPrefs.get(context).getRadiusRound());

        // The switch listener is not attached yet, so the setChecked calls below only set the
        // starting positions and send nothing.
        suppressCheckEvents = false;

        if (android.os.Build.VERSION.SDK_INT >= 23) {
            boolean isOverlay = Settings.canDrawOverlays(context);
            overlaySwitch.setChecked(isOverlay);
        }
        edgeSwitch.setChecked(edgeEnabled);
        phoneSwitch.setChecked(phonePermissionGranted);

        // The listener acts only on a touch or on a change flagged by suppressCheckEvents, and
        // clears the flag at once. Any other change is undone by setting the switch back, so
        // outside code cannot move a switch unless it raises the flag first.
        switchListener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (buttonView.isPressed() || suppressCheckEvents) {
                    suppressCheckEvents = false;
                    Intent intent;
                    boolean enable;
                    DordaVoPrefs prefs;

                    switch (buttonView.getId()) {

                        case R.id.switch_notification_per:

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                PermissionHelper.openNotificationSettings(i());
                            }
                            break;

                        case R.id.switch_overlay_per:

                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                PermissionHelper.openOverlaySettings(i());
                            }
                            break;

                        case R.id.switch_mix_color:

                            // Both early exits put the switch back to the cached value and return
                            // before anything is written, so the preference, the service and
                            // mixColorEnabled stay unchanged.
                            if (!PermissionHelper.isServiceEnabled(context, false)) {
                                showDrawPermissionPrompt();
                                mixColorSwitch.setChecked(mixColorEnabled);
                                return;

                            } else if (!edgeEnabled) {
                                showEnableFunctionToast();
                                mixColorSwitch.setChecked(mixColorEnabled);
                                return;
                            }

                            enable = isChecked;
                            // The preference is written and the preview intent sent with the new
                            // value. The cached flag is updated afterwards so later checks see it.
                            intent = new Intent(DordaVoFragment.this.context, GalaxyLightingService.class);
                            intent.setAction("action_test_mix_edge_color");
                            intent.putExtra("key_edge_mix_color", enable);

                            prefs = DordaVoPrefs.get(DordaVoFragment.this.context);
                            prefs.editor.putBoolean("key_edge_mix_color", enable);
                            prefs.editor.apply();
                            PermissionHelper.sendIntent(DordaVoFragment.this.context, intent);

                            mixColorEnabled = enable;

                            // These are the same layout rules used at bind time, now driven by the
                            // new switch state.
                            if (DordaVoPrefs.get(context).getLightingType() == 2) {
                                colorButton.setEnabled(isChecked ? false : true);
                                mixDivider.setVisibility(View.GONE);
                                colorItem2.setVisibility(View.GONE);

                            } else {
                                mixDivider.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                                colorItem2.setVisibility(mixColorEnabled ? View.VISIBLE : View.GONE);
                                colorButton.setEnabled(true);
                            }

                            break;

                        case R.id.switch_enable_edge:

                            if (!PermissionHelper.isServiceEnabled(context, false)) {
                                showDrawPermissionPrompt();
                                // When the service is not enabled, the switch is flipped back to
                                // its previous state and nothing is saved or sent.
                                edgeSwitch.setChecked(isChecked ? false : true);
                                return;
                            }

                            enable = isChecked;
                            intent = new Intent(DordaVoFragment.this.i(), GalaxyLightingService.class);
                            intent.setAction("action_enable_edge_lighting");
                            intent.putExtra("action_enable_edge_lighting", enable);

                            PermissionHelper.sendIntent(DordaVoFragment.this.context, intent);
                            prefs = DordaVoPrefs.get(DordaVoFragment.this.context);
                            prefs.editor.putBoolean("key_enable_edge_lighting", enable);
                            prefs.editor.apply();

                            // The cached flag is updated only after the preference write, and it
                            // gates the colour, mix, contact, seek and style handlers.
                            edgeEnabled = enable;

                            if (DordaVoPrefs.get(context).getLightingType() == 2) {
                                colorButton.setEnabled(mixColorEnabled ? false : true);
                                mixDivider.setVisibility(View.GONE);
                                colorItem2.setVisibility(View.GONE);

                            } else {
                                mixDivider.setVisibility(mixColorEnabled ? View.VISIBLE : View.GONE);
                                colorItem2.setVisibility(mixColorEnabled ? View.VISIBLE : View.GONE);
                                colorButton.setEnabled(true);
                            }

                            break;

                        case R.id.switch_enable_edge_phone:

                            // A request is made only when the switch is turned on. Below API P it
                            // asks for READ_PHONE_STATE and READ_CONTACTS; from P on, only
                            // READ_PHONE_STATE. Turning the switch off requests nothing.
                            if (isChecked) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                    com.gun0912.tedpermission.a_2 permissionBuilder = com.gun0912.tedpermission.d.a(context);
                                    permissionBuilder.a = phonePermissionListener;
                                    permissionBuilder = (com.gun0912.tedpermission.d.a_2) ((com.gun0912.tedpermission.d.a_2) permissionBuilder)
                                            .a(R.string.enable_phone_permission_toast);
                                    permissionBuilder.b = new String[]{Manifest.permission.READ_PHONE_STATE,
                                            Manifest.permission.READ_CONTACTS};
                                    ((com.gun0912.tedpermission.d.a_2) permissionBuilder).a();

                                } else {
                                    com.gun0912.tedpermission.a_2 permissionBuilder = com.gun0912.tedpermission.d.a(context);
                                    permissionBuilder.a = phonePermissionListener;
                                    permissionBuilder = (com.gun0912.tedpermission.d.a_2) ((com.gun0912.tedpermission.d.a_2) permissionBuilder)
                                            .a(R.string.enable_phone_permission_toast);
                                    permissionBuilder.b = new String[]{Manifest.permission.READ_PHONE_STATE};
                                    ((com.gun0912.tedpermission.d.a_2) permissionBuilder).a();
                                }
                            }

                            // The flag follows the switch at once, before any request answers.
                            // phonePermissionListener.b() later unchecks the switch, and that run
                            // of this listener sets the flag back to false.
                            phonePermissionGranted = isChecked;
                            break;
                    }

                } else {
                    buttonView.setChecked(!isChecked);
                }
            }
        };

        // The listener is attached only after the starting setChecked calls above, so those calls
        // never reach it.
        overlaySwitch.setOnCheckedChangeListener(switchListener);
        edgeSwitch.setOnCheckedChangeListener(switchListener);
        mixColorSwitch.setOnCheckedChangeListener(switchListener);
        phoneSwitch.setOnCheckedChangeListener(switchListener);

        // The button backgrounds are cast to GradientDrawable, so the layout must give both
        // buttons a shape background. The colour listeners later retint these same drawables.
        colorDrawable1 = (GradientDrawable) colorButton.getBackground();
        colorDrawable1.setColor(DordaVoPrefs.get(context).getEdgeColor());

        colorDrawable2 = (GradientDrawable) colorButton2.getBackground();
        colorDrawable2.setColor(DordaVoPrefs.get(context).getEdgeColor2());

        scrollView = root.findViewById(R.id.fragment_edg_scroll);
        scrollParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();

        styleGroup = root.findViewById(R.id.radio_group_style);
        // Any stored type other than 1 checks the type 2 button.
        styleGroup.check(DordaVoPrefs.get(context).getLightingType() == 1 ? R.id.radio_type1 : R.id.radio_type2);

        styleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                View temp = styleGroup.findViewById(checkedId);

                // Only a touched radio button is handled. The type is saved before the permission
                // checks, so it is stored even when those checks return early and skip the speed
                // range change and the preview.
                if (temp.isPressed()) {
                    int type = checkedId == R.id.radio_type1 ? 1 : 2;

                    DordaVoPrefs prefs = DordaVoPrefs.get(context);
                    prefs.editor.putInt("key_current_edge_lighting_type", type);
                    prefs.editor.apply();

                    if (!PermissionHelper.isServiceEnabled(context, false)) {
                        showDrawPermissionPrompt();
                        return;

                    } else if (!edgeEnabled) {
                        showEnableFunctionToast();
                        return;
                    }

                    // This reads back the type just written, so the speed range matches the new
                    // style.
                    speedSeek.setMax(DordaVoPrefs.get(context).getLightingType() == 1 ? 2000 : 1000);

                    Intent intent = new Intent(DordaVoFragment.this.context, GalaxyLightingService.class);
                    intent.setAction("action_test_change_type_edge");
                    PermissionHelper.sendIntent(DordaVoFragment.this.context, intent);

                    // Mix colour is read from preferences here rather than from mixColorEnabled.
                    // The second-colour row shows only for type 1, and type 2 mixes without the
                    // first colour, as at first bind.
                    if (DordaVoPrefs.get(context).isMixColorEnabled()) {
                        colorButton.setEnabled(checkedId == R.id.radio_type1);
                        mixDivider.setVisibility(checkedId == R.id.radio_type1 ? View.VISIBLE : View.GONE);
                        colorItem2.setVisibility(checkedId == R.id.radio_type1 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });

        unlockDialog = new UnlockDialog(i());
        return root;
    }

    /**
     * The enable-lighting row is highlighted along with the toast, pointing the user at the switch
     * that gates the action they tried.
     */
    public final void showEnableFunctionToast() {

        ViewHighlighter.highlight(context, enableEdgeItem);
        Toast.makeText(context, R.string.enable_function_toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * The switch listener is detached while the switch is set from the real overlay permission, so
     * this update does not open the overlay settings. It is reattached afterwards. The method acts
     * only from API M, and only while the permission layout is showing.
     */
    public final void syncOverlaySwitch() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            if (permissionLayout != null && permissionLayout.getVisibility() == View.VISIBLE) {

                overlaySwitch.setOnCheckedChangeListener(null);
                boolean isOverlay = Settings.canDrawOverlays(context);

                if (isOverlay) {
                    overlaySwitch.setChecked(true);

                } else {
                    overlaySwitch.setChecked(false);
                }

                overlaySwitch.setOnCheckedChangeListener(switchListener);

            }
        }
    }


    /**
     * The draw-permission row is highlighted and a tip is shown. Every action that needs the
     * service enabled uses this prompt.
     */
    public final void showDrawPermissionPrompt() {
        ViewHighlighter.highlight(context, drawPermissionItem);
        ViewHighlighter.showTip(context, j().getString(R.string.enable_permission_toast));
    }

    /**
     * a() opens the contact settings only when both k() and i() pass; b() does nothing.
     */
    com.gun0912.tedpermission.b_2 contactPermissionListener = new com.gun0912.tedpermission.b_2() {
        @Override
        public void a() {

            if (k()) {

                if (i() != null) {

                    openContactSettings(context);

                }
            }
        }

        @Override
        public void b() {

        }
    };

    /**
     * The context parameter is used only to build the intent; the activity is started through the
     * fragment, and only when k() is true.
     */
    public final void openContactSettings(Context context) {

        if (k()) {
            Intent intent = new Intent(context, ContactSettingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * a() hides the phone row and its divider. b() raises suppressCheckEvents before unchecking
     * the switch, so the switch listener accepts the change, skips the request because isChecked
     * is false, and sets phonePermissionGranted to false.
     */
    com.gun0912.tedpermission.b_2 phonePermissionListener = new com.gun0912.tedpermission.b_2() {
        @Override
        public void a() {

            phoneItem.setVisibility(View.GONE);
            edgeDivider.setVisibility(View.GONE);
        }

        @Override
        public void b() {
            if (phoneSwitch != null) {
                suppressCheckEvents = true;
                phoneSwitch.setChecked(false);
            }
        }
    };

    @Override
    public final void r() {

        // Clearing the flag here drops any leftover suppression from a click that did not trigger
        // a switch event.
        this.suppressCheckEvents = false;

        // The phone permission is read again so the row and divider reflect any grant made outside
        // this screen. The null checks cover the case where the views have not been bound.
        phonePermissionGranted = com.gun0912.tedpermission.e.a(context, new String[]{Manifest.permission.READ_PHONE_STATE});

        if (edgeDivider != null) {
            edgeDivider.setVisibility(phonePermissionGranted ? View.GONE : View.VISIBLE);
        }

        if (phoneItem != null) {
            phoneItem.setVisibility(phonePermissionGranted ? View.GONE : View.VISIBLE);
        }
        super.r();
    }

    /**
     * Each pick sends the preview intent, stores the colour under the first colour key, passes it
     * to setColor, and tints the button's drawable. colorListener2 does the same with the second
     * key and drawable.
     */
    ColorPickerDialog.ColorChangeListener colorListener1 = new ColorPickerDialog.ColorChangeListener() {
        @Override
        public void onColorChanged(int color) {

            Intent intent = new Intent(DordaVoFragment.this.context, GalaxyLightingService.class);
            intent.setAction("action_test_change_edge_color");
            PermissionHelper.sendIntent(DordaVoFragment.this.context, intent);
            DordaVoPrefs prefs = DordaVoPrefs.get(DordaVoFragment.this.context);
            prefs.editor.putInt("key_current_edge_color", color);
            prefs.editor.apply();
            DordaVoPrefs.get(context).setColor(color);
            colorDrawable1.setColor(color);
        }
    };

    ColorPickerDialog.ColorChangeListener colorListener2 = new ColorPickerDialog.ColorChangeListener() {
        @Override
        public void onColorChanged(int color) {

            Intent intent = new Intent(DordaVoFragment.this.context, GalaxyLightingService.class);
            intent.setAction("action_test_change_edge_color");
            PermissionHelper.sendIntent(DordaVoFragment.this.context, intent);
            DordaVoPrefs prefs = DordaVoPrefs.get(DordaVoFragment.this.context);
            // This is the only difference from colorListener1: the key for the second colour. The
            // preview action is the same.
            prefs.editor.putInt("key_current_edge_color_2", color);
            prefs.editor.apply();
            DordaVoPrefs.get(context).setColor(color);
            colorDrawable2.setColor(color);

        }
    };


    boolean suppressCheckEvents, phonePermissionGranted;
    private CompoundButton.OnCheckedChangeListener switchListener;
    private View.OnClickListener itemClickListener;
    private View enableEdgeItem, drawPermissionItem, mixColorItem, colorItem, contactListItem;
    public View phoneItem;
    View colorItem2;
    private Button contactListButton;
    Button colorButton;
    View mixDivider;
    SwitchCompat edgeSwitch, overlaySwitch, mixColorSwitch, phoneSwitch;
    private SeekBar durationSeek, speedSeek, thicknessSeek, opacitySeek, roundRadiusSeek;
    private RadioGroup styleGroup;

    int[] customColors;
    int color1, color2;
    private GradientDrawable colorDrawable1, colorDrawable2;
    ImageButton installImage;
    public View edgeDivider;
    public LinearLayout permissionLayout;
    public ScrollView scrollView;
    public ViewGroup.MarginLayoutParams scrollParams;
    private Button installButton, colorButton2;
    UnlockDialog unlockDialog;
    ColorPickerDialog colorPicker;

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        // This one value is shared by all five bars. It is taken from the released bar and
        // written when the touch is released.
        int progress = 0;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {

            progress = progressValue;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // Progress is read again from the released bar, because the shared field may still
            // hold another bar's value. The early returns below save nothing, but the bar keeps
            // the position the user dragged it to.
            progress = seekBar.getProgress();
            if (!PermissionHelper.isServiceEnabled(context, false)) {
                showDrawPermissionPrompt();
                return;
            }

            if (!edgeEnabled) {
                showEnableFunctionToast();
                return;
            }

            seekBar.setProgress(progress);

            Intent intent = new Intent(DordaVoFragment.this.context, GalaxyLightingService.class);
            // Every bar sends this same action. Which setting changed is known only from the
            // preference written below.
            intent.setAction("action_test_change_edge_color");

            switch (seekBar.getId()) {

                case R.id.seek_edge_round_radius: {

                    DordaVoPrefs prefs = DordaVoPrefs.get(DordaVoFragment.this.context);
                    prefs.editor.putInt("key_edge_radius_round", progress);
                    prefs.editor.apply();
                    break;
                }

                case R.id.seek_edge_opacity: {

                    DordaVoPrefs prefs = DordaVoPrefs.get(DordaVoFragment.this.context);
                    // The bar offset is added back before saving: progress 120 is stored as alpha
                    // 200, matching the shift made at bind time.
                    prefs.editor.putInt("key_current_edge_alpha_color", minAlpha + progress);
                    prefs.editor.apply();
                    break;
                }

                case R.id.seek_thickness: {

                    DordaVoPrefs prefs = DordaVoPrefs.get(DordaVoFragment.this.context);
                    prefs.editor.putInt("key_current_edge_thick", progress);
                    prefs.editor.apply();
                    break;
                }

                case R.id.seek_speed: {

                    DordaVoPrefs prefs = DordaVoPrefs.get(DordaVoFragment.this.context);
                    prefs.editor.putInt("key_current_edge_speed", progress);
                    prefs.editor.apply();
                    break;
                }

                case R.id.seek_duration: {

                    DordaVoPrefs prefs = DordaVoPrefs.get(DordaVoFragment.this.context);
                    prefs.editor.putInt("key_current_edge_duration", progress);
                    prefs.editor.apply();
                    break;
                }
            }

            PermissionHelper.sendIntent(DordaVoFragment.this.context, intent);
        }
    };

    /**
     * These bounds are used for the opacity bar's range, its starting position and the value it
     * saves. 255 is the top of the 8-bit alpha range.
     */
    private int maxAlpha = 255;
    private int minAlpha = 80;
}
