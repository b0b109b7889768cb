/*
 * Shows and edits the edge-lighting notification settings: a column of switches backed by
 * DordaVoPrefs, two permission switches, and a list of apps. a(Bundle) must run before
 * a(LayoutInflater, ViewGroup), because it sets context, database and the cached boolean flags
 * that the view-building method reads. The view method wires the rows and the music button to one
 * click listener, which flips a switch with ignoreCheckChange set. It wires all nine switches to
 * one CheckListener, which saves accepted changes and undoes the rest. refreshOverlayPermission
 * and refreshNotificationPermission resync the two permission switches with the listener detached,
 * so the resync does not start a new permission request.
 */
package com.lorvevo.panel.dordavo.RoundedCorner;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.t;
import android.support.v7.widget.u;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorvevo.panel.dordavo.R;
import com.lorvevo.panel.dordavo.Activity.SettingActivity;
import com.lorvevo.panel.dordavo.DordaVoEffect.MusicEffectActivity;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;
import com.lorvevo.panel.dordavo.Service.GalaxyNotificationService;
import com.lorvevo.panel.dordavo.adapter.AppListAdapter;
import com.lorvevo.panel.dordavo.adapter.LauncherAppAdapter;
import com.lorvevo.panel.dordavo.data.DatabaseHelper;
import com.lorvevo.panel.dordavo.data.DordaVoPrefs;
import com.lorvevo.panel.dordavo.model.AppInfo;
import com.lorvevo.panel.dordavo.ui.HintHelper;
import com.lorvevo.panel.dordavo.util.PermissionHelper;

import java.util.Collections;
import java.util.List;

public class NotificationFragment extends Fragment {
    /**
     * Saved apps read from DatabaseHelper when the view is built; sorted in place and passed to
     * AppListAdapter unless the first-launch path is taken.
     */
    private List<AppInfo> apps;
    SwitchCompat overlayPermissionSwitch;
    SwitchCompat notificationPermissionSwitch;
    SwitchCompat notificationSwitch;
    SwitchCompat wakeUpSwitch;
    SwitchCompat soundSwitch;
    SwitchCompat blackScreenSwitch;
    SwitchCompat headUpSwitch;
    SwitchCompat edgeWithoutPopupSwitch;
    SwitchCompat hideContentSwitch;
    /**
     * Shown only while hasRequiredPermissions(context, true) is false when the view is built; the
     * two refresh methods act only while it is visible.
     */
    public LinearLayout permissionLayout;
    private RelativeLayout notificationItem;
    private RelativeLayout notificationPermissionItem;
    private RelativeLayout drawPermissionItem;
    private View wakeupItem;
    private View musicItem;
    private View dividerView;
    private View headUpItem;
    View soundItem;
    View blackScreenItem;
    View wakeUpDivider;
    View blackScreenDivider;
    private LauncherAppAdapter launcherAdapter;
    private AppListAdapter appAdapter;
    private View.OnClickListener clickListener;
    private String className = NotificationFragment.class.getName();
    private DatabaseHelper database;
    private RecyclerView recyclerView;
    /**
     * Cached copies of the preferences. CheckListener updates one on each accepted change, and a
     * row click sets its switch to the opposite of the cached value, so these flags must stay in
     * step with what the switches show.
     */
    boolean wakeUpEnabled, notificationEnabled, soundEnabled, blackScreenEnabled, headUpDisabled,
            edgeWithoutNotificationPopup, hideContent;
    public NestedScrollView scrollView;
    public ViewGroup.MarginLayoutParams scrollParams;
    public Context context;
    private RelativeLayout edgeWithoutNotificationPopupLayout;
    private Button musicEffectButton;
    private View hideContentItem;

    @Override
    public final void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        context = h();
        database = new DatabaseHelper(context);
        this.wakeUpEnabled = DordaVoPrefs.getInstance(this.context).isWakeUpEnabled();
        this.notificationEnabled = DordaVoPrefs.getInstance(this.context).isEdgeNotificationEnabled();
        this.soundEnabled = DordaVoPrefs.getInstance(this.context).isSoundEnabled();
        this.blackScreenEnabled = DordaVoPrefs.getInstance(this.context).isBlackScreenEnabled();
        this.headUpDisabled = DordaVoPrefs.getInstance(this.context).isHeadsUpDisabled();
        this.edgeWithoutNotificationPopup = DordaVoPrefs.getInstance(this.context).isEdgeWithoutNotificationEnabled();
        this.hideContent = DordaVoPrefs.getInstance(this.context).isHideContentEnabled();
    }

    // ignoreCheckChange: set when a switch is toggled from code (row click), so the change is accepted.
    // popupRevertPending: set when the popup switch is turned off because edge notifications were disabled.
    boolean ignoreCheckChange, popupRevertPending;
    /**
     * Kept in a field so the refresh methods can put the same listener back after detaching it.
     */
    private CheckListener checkListener;

    /**
     * Persists a switch change to DordaVoPrefs under that switch's key and updates the matching
     * cached flag, or shows the side effects for permission switches. Changes that fail the gate
     * are undone.
     */
    private class CheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        @TargetApi(Build.VERSION_CODES.O)
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A change is accepted only if the user pressed the switch itself or a row click set
            // the flag. The flag is cleared at once, so a single row click lets through only one
            // programmatic change.
            if ((buttonView.isPressed() || ignoreCheckChange)) {
                ignoreCheckChange = false;
                Intent i;
                DordaVoPrefs lightingPrefs;
                switch (buttonView.getId()) {
                    case R.id.edge_without_notification_popup:
                        // The popup option needs edge notifications on. The only exception is the
                        // forced uncheck issued when edge notifications are switched off, which
                        // must still be saved. Example: notifications off and the user taps this
                        // switch on: the toast shows and the switch is set back to off.
                        if (DordaVoPrefs.getInstance(context).isEdgeNotificationEnabled() || popupRevertPending) {
                            edgeWithoutNotificationPopup = isChecked;
                            lightingPrefs = DordaVoPrefs.getInstance(context);
                            lightingPrefs.editor.putBoolean("key_enable_edge_without_notification", isChecked);
                            lightingPrefs.editor.apply();
                            popupRevertPending = false;
                        } else {
                            showFunctionToast();
                            // Undoes the tap so the switch keeps matching the saved preference.
                            edgeWithoutPopupSwitch.setChecked(!isChecked);
                        }
                        break;
                    case R.id.switch_enable_sound:
                        soundEnabled = isChecked;
                        lightingPrefs = DordaVoPrefs.getInstance(context);
                        lightingPrefs.editor.putBoolean("enable_sound", isChecked);
                        lightingPrefs.editor.apply();
                        break;

                    case R.id.switch_black_screen:
                        // The host is cast to SettingActivity, so any other host activity would
                        // throw here; the preference is saved whether or not the host is told.
                        if (k()) {
                            FragmentActivity parentActivity = i();
                            if (parentActivity != null) {
                                ((SettingActivity) parentActivity).onSettingChanged();
                            }
                        }
                        blackScreenEnabled = isChecked;
                        lightingPrefs = DordaVoPrefs.getInstance(context);
                        lightingPrefs.editor.putBoolean("black_screen", isChecked);
                        lightingPrefs.editor.apply();
                        break;

                    // Permission switches save nothing: they only start the request, and their
                    // state is corrected later through the refresh methods.
                    case R.id.switch_overlay_per:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionHelper.requestOverlayPermission(i());
                        }
                        break;

                    case R.id.switch_notification_per:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            PermissionHelper.requestNotificationAccess(i());
                        }
                        break;

                    case R.id.switch_enable_wakeup:
                        wakeUpEnabled = isChecked;
                        lightingPrefs = DordaVoPrefs.getInstance(context);
                        lightingPrefs.editor.putBoolean("wake_up", isChecked);
                        lightingPrefs.editor.apply();
                        // The black-screen row and its divider appear only on API 26 or later and
                        // only while wake-up is on; the same rule is used when the view is built.
                        blackScreenDivider.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isChecked ? View.VISIBLE : View.GONE);
                        blackScreenItem.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isChecked ? View.VISIBLE : View.GONE);
                        break;
                    case R.id.switch_disable_head_up:
                        headUpDisabled = isChecked;
                        lightingPrefs = DordaVoPrefs.getInstance(context);
                        lightingPrefs.editor.putBoolean("disable_heads_up", isChecked);
                        lightingPrefs.editor.apply();
                        // The sound row and the wake-up divider follow the heads-up switch: shown
                        // when heads-up is disabled, hidden otherwise.
                        wakeUpDivider.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        soundItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        break;
                    case R.id.switch_enable_notification:
                        // Turning edge notifications on or off needs the required permissions;
                        // without them the permission rows are highlighted and the switch is
                        // flipped back.
                        if (PermissionHelper.hasRequiredPermissions(context, true)) {
                            notificationEnabled = isChecked;
                            lightingPrefs = DordaVoPrefs.getInstance(context);
                            lightingPrefs.editor.putBoolean("key_enable_notification", isChecked);
                            lightingPrefs.editor.apply();
                            // Tells GalaxyLightingService the new state; the action and the
                            // boolean extra share the key "action_enable_edge_notification".
                            i = new Intent(i(), GalaxyLightingService.class);
                            i.setAction("action_enable_edge_notification");
                            i.putExtra("action_enable_edge_notification", isChecked);
                            PermissionHelper.startService(context, i);
                            // Example: notifications turned off while the popup switch is on. Both
                            // flags are set, so the popup switch's change passes the gate and the
                            // popup branch's pending-revert exception, saves false, and clears
                            // popupRevertPending.
                            if (isChecked == false && edgeWithoutPopupSwitch.isChecked()) {
                                ignoreCheckChange = true;
                                popupRevertPending = true;
                                edgeWithoutPopupSwitch.setChecked(false);
                            }
                        } else {
                            showPermissionToast();
                            notificationSwitch.setChecked(!isChecked);
                        }
                        break;
                    case R.id.switch_hide_content:
                        if (k()) {
                            FragmentActivity parentActivity = i();
                            if (parentActivity != null) {
                                ((SettingActivity) parentActivity).onSettingChanged();
                            }
                        }
                        hideContent = isChecked;
                        lightingPrefs = DordaVoPrefs.getInstance(context);
                        lightingPrefs.editor.putBoolean("key_notification_hide_content", isChecked);
                        lightingPrefs.editor.apply();
                        break;

                }
            } else {
                // Not a user or row-click change: revert it
                buttonView.setChecked(!isChecked);
            }
        }


    }

    /**
     * Points the user at the edge-notification row, which must be enabled before the popup option
     * can change.
     */
    public final void showFunctionToast() {
        HintHelper.highlight(context, notificationItem);
        Toast.makeText(context, R.string.enable_function_toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Highlights both permission rows and shows the permission message; used wherever an action
     * needs hasRequiredPermissions(context, true).
     */
    public final void showPermissionToast() {
        HintHelper.highlight(context, notificationPermissionItem);
        HintHelper.highlight(context, drawPermissionItem);
        HintHelper.showMessage(context, j().getString(R.string.enable_permission_toast));
    }

    /**
     * Builds the settings screen. It finds the views, sets visibility by API level and the cached
     * flags, and sets the starting switch states. Only then does it attach listeners, and it fills
     * the list last.
     */
    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The list sits inside a NestedScrollView, so scrolling is left to the outer view.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new t());
        recyclerView.a(
                new u(context,
                        LinearLayout.VERTICAL));
        dividerView = view.findViewById(R.id.divider_view);
        dividerView.setVisibility(View.VISIBLE);
        wakeUpDivider = view.findViewById(R.id.wake_up_divider);
        blackScreenDivider = view.findViewById(R.id.divider_black_screen);
        overlayPermissionSwitch = (SwitchCompat) view.findViewById(R.id.switch_overlay_per);
        notificationPermissionSwitch = (SwitchCompat) view.findViewById(R.id.switch_notification_per);
        notificationSwitch = (SwitchCompat) view.findViewById(R.id.switch_enable_notification);
        wakeUpSwitch = (SwitchCompat) view.findViewById(R.id.switch_enable_wakeup);
        soundSwitch = (SwitchCompat) view.findViewById(R.id.switch_enable_sound);
        musicEffectButton = (Button) view.findViewById(R.id.btn_enable_music_effect);
        blackScreenSwitch = (SwitchCompat) view.findViewById(R.id.switch_black_screen);
        headUpSwitch = (SwitchCompat) view.findViewById(R.id.switch_disable_head_up);
        edgeWithoutPopupSwitch = (SwitchCompat) view.findViewById(R.id.edge_without_notification_popup);
        hideContentSwitch = (SwitchCompat) view.findViewById(R.id.switch_hide_content);
        permissionLayout = (LinearLayout) view.findViewById(R.id.permission_layout);
        // The whole permission block is hidden once both permissions are in place; the check runs
        // only here, when the view is built.
        permissionLayout.setVisibility(PermissionHelper.hasRequiredPermissions(context, true) ? View.GONE : View.VISIBLE);
        // The overlay switch exists only from API 23 and the notification-access switch only from
        // API 19; the request code in CheckListener uses the same bounds.
        overlayPermissionSwitch.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.VISIBLE : View.GONE);
        notificationPermissionSwitch.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        wakeupItem = view.findViewById(R.id.enable_wakup_item);
        musicItem = view.findViewById(R.id.enable_music_item);
        notificationItem = (RelativeLayout) view.findViewById(R.id.enable_notification_item);
        headUpItem = view.findViewById(R.id.head_up_item);
        soundItem = view.findViewById(R.id.enable_sound_item);
        edgeWithoutNotificationPopupLayout = (RelativeLayout) view.findViewById(R.id.edge_without_notification_popup_layout);
        hideContentItem = view.findViewById(R.id.hide_content_item);
        blackScreenItem = view.findViewById(R.id.black_screen_item);
        // Same rule as the wake-up branch of CheckListener: on API 26 or later and with wake-up
        // on.
        blackScreenItem.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && wakeUpEnabled == true ? View.VISIBLE : View.GONE);
        wakeUpDivider.setVisibility(headUpDisabled ? View.VISIBLE : View.GONE);
        soundItem.setVisibility(headUpDisabled ? View.VISIBLE : View.GONE);
        blackScreenDivider.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && wakeUpEnabled == true ? View.VISIBLE : View.GONE);
        notificationPermissionItem = (RelativeLayout) view.findViewById(R.id.enable_notification_permission);
        // Below API 19 this row is made INVISIBLE, so it keeps its space, while the
        // draw-permission row below API 23 is removed with GONE.
        notificationPermissionItem.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.INVISIBLE);
        drawPermissionItem = (RelativeLayout) view.findViewById(R.id.enable_draw_permission);
        drawPermissionItem.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.VISIBLE : View.GONE);
        // Row clicks set ignoreCheckChange first, so the resulting setChecked passes the gate in
        // CheckListener; the target state is the opposite of the cached flag, not of the switch's
        // current state.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ignoreCheckChange = true;
                switch (v.getId()) {
                    case R.id.enable_wakup_item:
                        wakeUpSwitch.setChecked(wakeUpEnabled ? false : true);
                        break;
                    case R.id.enable_sound_item:
                        soundSwitch.setChecked(soundEnabled ? false : true);
                        break;
                    case R.id.enable_music_item:
                    case R.id.btn_enable_music_effect:
                        // Opens MusicEffectActivity only when permissions are granted, k() is true
                        // and i() is non-null; without permissions, the permission hint is shown
                        // instead.
                        if (PermissionHelper.hasRequiredPermissions(context, true)) {
                            if (k() && i() != null) {
                                Intent intent = new Intent(context, MusicEffectActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                a(intent);
                            }
                        } else {
                            showPermissionToast();
                        }
                        break;
                    case R.id.black_screen_item:
                        blackScreenSwitch.setChecked(blackScreenEnabled ? false : true);
                        break;
                    case R.id.enable_notification_item:
                        notificationSwitch.setChecked(notificationEnabled ? false : true);
                        break;
                    case R.id.enable_notification_permission:
                        // Permission rows toggle against the live permission state, not a cached
                        // flag, because the user can change it outside the app.
                        notificationPermissionSwitch.setChecked(GalaxyNotificationService.isEnabled(context) ? false : true);
                        break;
                    case R.id.enable_draw_permission:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            overlayPermissionSwitch.setChecked(Settings.canDrawOverlays(context) ? false : true);
                        }
                        break;
                    case R.id.head_up_item:
                        headUpSwitch.setChecked(headUpDisabled ? false : true);
                        break;
                    case R.id.edge_without_notification_popup_layout:
                        edgeWithoutPopupSwitch.setChecked(edgeWithoutNotificationPopup ? false : true);
                        break;
                    case R.id.hide_content_item:
                        hideContentSwitch.setChecked(hideContent ? false : true);
                    default:
                }
            }
        };
        soundItem.setOnClickListener(clickListener);
        wakeupItem.setOnClickListener(clickListener);
        musicEffectButton.setOnClickListener(clickListener);
        musicItem.setOnClickListener(clickListener);
        notificationItem.setOnClickListener(clickListener);
        notificationPermissionItem.setOnClickListener(clickListener);
        drawPermissionItem.setOnClickListener(clickListener);
        headUpItem.setOnClickListener(clickListener);
        edgeWithoutNotificationPopupLayout.setOnClickListener(clickListener);
        hideContentItem.setOnClickListener(clickListener);
        blackScreenItem.setOnClickListener(clickListener);
        // Starting states are set before any CheckListener is attached, so these setChecked calls
        // neither save preferences nor start permission requests.
        ignoreCheckChange = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overlayPermissionSwitch.setChecked(Settings.canDrawOverlays(context));
        }
        wakeUpSwitch.setChecked(wakeUpEnabled);
        headUpSwitch.setChecked(headUpDisabled);
        soundSwitch.setChecked(soundEnabled);
        blackScreenSwitch.setChecked(blackScreenEnabled);
        notificationPermissionSwitch.setChecked(GalaxyNotificationService.isEnabled(context));
        notificationSwitch.setChecked(notificationEnabled);
        edgeWithoutPopupSwitch.setChecked(edgeWithoutNotificationPopup);
        hideContentSwitch.setChecked(hideContent);
        checkListener = new CheckListener();
        overlayPermissionSwitch.setOnCheckedChangeListener(checkListener);
        notificationPermissionSwitch.setOnCheckedChangeListener(checkListener);
        notificationSwitch.setOnCheckedChangeListener(checkListener);
        wakeUpSwitch.setOnCheckedChangeListener(checkListener);
        headUpSwitch.setOnCheckedChangeListener(checkListener);
        edgeWithoutPopupSwitch.setOnCheckedChangeListener(checkListener);
        soundSwitch.setOnCheckedChangeListener(checkListener);
        blackScreenSwitch.setOnCheckedChangeListener(checkListener);
        hideContentSwitch.setOnCheckedChangeListener(checkListener);
        // The list shows launcher apps only when this is the first launch and the database holds
        // no apps; otherwise it shows the saved apps.
        apps = database.getAllApps();
        if (DordaVoPrefs.getInstance(context).isFirstLaunch() && apps.size() == 0) {
            Intent i = new Intent(Intent.ACTION_MAIN, null);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> availableActivities = context.getPackageManager().queryIntentActivities(i, 0);
            // Launcher activities are sorted by their display names before being shown.
            Collections.sort(availableActivities, new ResolveInfo.DisplayNameComparator(context.getPackageManager()));
            launcherAdapter = new LauncherAppAdapter(i(), availableActivities, this);
            if (i() != null) {
                recyclerView.setAdapter(launcherAdapter);
                recyclerView.invalidate();
                launcherAdapter.d_3.a();
            }
            // The first-launch flag is cleared under "is_first_lauch" even when i() was null and
            // no adapter was attached.
            DordaVoPrefs prefs = DordaVoPrefs.getInstance(context);
            prefs.editor.putBoolean("is_first_lauch", false);
            prefs.editor.apply();
        } else {
            // Saved apps are sorted with AppInfoComparator, and the writable database is closed
            // once they are loaded.
            Collections.sort(apps, new AppInfo.AppInfoComparator());
            appAdapter = new AppListAdapter(i(), apps, this);
            if (i() != null) {
                recyclerView.setAdapter(appAdapter);
                recyclerView.invalidate();
                appAdapter.d_3.a();
            }
            database.getWritableDatabase().close();
        }
        scrollView = (NestedScrollView) view.findViewById(R.id.fragment_notification_scroll);
        // Exposed publicly; the cast requires the scroll view's parent to supply margin layout
        // params.
        scrollParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
        return view;
    }


    @Override
    public final void r() {
        // Clears a flag left set by a row click whose switch never changed, so a later
        // programmatic change cannot slip past the gate.
        ignoreCheckChange = false;
        super.r();
    }

    /**
     * Resyncs the overlay switch with Settings.canDrawOverlays on API 23 and later, only while the
     * permission block is visible.
     */
    public final void refreshOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissionLayout != null && permissionLayout.getVisibility() == View.VISIBLE) {
            // The listener is detached so this sync does not reach CheckListener, where it would
            // be reverted or open the permission screen again.
            overlayPermissionSwitch.setOnCheckedChangeListener(null);
            if (Settings.canDrawOverlays(context)) {
                overlayPermissionSwitch.setChecked(true);
            } else {
                overlayPermissionSwitch.setChecked(false);
            }
            overlayPermissionSwitch.setOnCheckedChangeListener(checkListener);
        }
    }

    /**
     * Resyncs the notification-access switch with GalaxyNotificationService.isEnabled, with the
     * listener detached for the same reason as the overlay refresh.
     */
    public final void refreshNotificationPermission() {
        if (permissionLayout != null && permissionLayout.getVisibility() == View.VISIBLE) {
            notificationPermissionSwitch.setOnCheckedChangeListener(null);
            if (GalaxyNotificationService.isEnabled(context)) {
                notificationPermissionSwitch.setChecked(true);
            } else {
                notificationPermissionSwitch.setChecked(false);
            }
            notificationPermissionSwitch.setOnCheckedChangeListener(checkListener);
        }
    }
}
