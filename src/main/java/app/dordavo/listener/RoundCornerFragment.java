/*
 * Shows the rounded-corner settings screen: an overlay permission switch, an enable switch, three
 * seek bars for radius, corner opacity and screen-color opacity, and two color buttons.
 * onCreateView sets every control from stored preferences before attaching listeners, and keeps
 * roundEnabled as the cached enable state that SeekBarChangeListener.handleStop checks. When a bar
 * change cannot be applied, that listener calls showPermissionToast or showEnableFunctionToast
 * here and reads context, so onCreate and onCreateView must have run first. refreshOverlaySwitch
 * brings the overlay switch back in line with the system, and onResume reloads the host activity's
 * native ad.
 */
package app.dordavo.listener;

import app.adapter.DispatchAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.ads.nativetemplates.NativeAdsView;

import app.pager.DordaVoPrefs;
import app.ads.interstitial.AdsManager;
import app.core.SwitchHolder;
import app.ui.ProVersionDialog;
import app.dordavo.util.DordaVoUtils;
import helpers.ToastHelper;

import com.lorvevo.panel.dordavo.R;

public class RoundCornerFragment extends Fragment {

    public Context context;
    public View enableRoundItem;
    public View drawPermissionView;
    public SwitchCompat enableRoundSwitch;
    public View roundColorLayout;
    public Button roundColorButton, screenColorButton;
    public View roundFilterColorLayout;
    public GradientDrawable roundBackground, screenBackground;
    public int[] recentColors;
    public int roundRadius, roundOpacity;
    /**
     * roundEnabled is seeded from preferences in onCreateView. SeekBarChangeListener.handleStop reads it
     * before saving any bar change.
     */
    public boolean roundEnabled, acceptNextToggle;
    public SeekBar radiusSeekBar, opacitySeekBar, screenOpacitySeekBar;
    public NestedScrollView scrollView;
    public ViewGroup.MarginLayoutParams layoutParams;

    public ProVersionDialog proVersionDialog;

    public SwitchCompat overlayPermissionSwitch;
    public SettingToggleListener roundSwitchListener;
    public LinearLayout permissionLayout;
    public app.ui.ClickHandler clickListener;

    /**
     * Mode 0 makes this listener treat its target as a RoundCornerFragment and save released bar
     * values through handleStop.
     */
    public final SeekBarChangeListener seekListener = new SeekBarChangeListener(this, 0);
    public final DispatchAdapter roundColorListener = new DispatchAdapter(this, 8);
    public final SwitchHolder screenColorListener = new SwitchHolder(this, 10);


    /**
     * Detaches roundSwitchListener before setChecked so that syncing with the system is not taken
     * as a user toggle, then reattaches it. Runs only on API 23 and later, and only once
     * onCreateView has built and shown the permission block.
     */
    public final void refreshOverlaySwitch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissionLayout != null && permissionLayout.getVisibility() == View.VISIBLE) {
                overlayPermissionSwitch.setOnCheckedChangeListener(null);
                if (Settings.canDrawOverlays(context)) {
                    overlayPermissionSwitch.setChecked(true);
                } else {
                    overlayPermissionSwitch.setChecked(false);
                }
                overlayPermissionSwitch.setOnCheckedChangeListener(roundSwitchListener);
            }
        }
    }

    /**
     * Called from SeekBarChangeListener.handleStop when a bar is released while roundEnabled is
     * false; it highlights the enable row and shows a short toast.
     */
    public final void showEnableFunctionToast() {
        ToastHelper.highlightView(context, enableRoundItem);
        Toast.makeText(context, R.string.enable_function_toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from handleStop when canShowDordaVo fails; the view it highlights is the
     * draw-permission row, which onCreateView must already have assigned.
     */
    public final void showPermissionToast() {
        ToastHelper.highlightView(context, drawPermissionView);
        ToastHelper.showToast(context, getResources().getString(R.string.enable_permission_toast));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // context is taken before super.onCreate and is then used by the later methods of this
        // fragment and by SeekBarChangeListener.
        context = getContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_rounded, container, false);
        enableRoundSwitch = rootView.findViewById(R.id.switch_enable_round);
        overlayPermissionSwitch = rootView.findViewById(R.id.switch_overlay_per);

        permissionLayout = rootView.findViewById(R.id.permission_layout);

        // canShowDordaVo is called here with false, the same call and argument that handleStop
        // uses to decide whether a bar change is saved, so at the time the view is built the block
        // is visible when changes would be refused.
        if (DordaVoUtils.canShowDordaVo(context, false)){
            permissionLayout.setVisibility(View.GONE);
        }else{
            permissionLayout.setVisibility(View.VISIBLE);
        }
        overlayPermissionSwitch.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.VISIBLE : View.GONE);
        acceptNextToggle = false;
        // Checked states are set before the listener is attached, so this initial setup does not
        // fire roundSwitchListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overlayPermissionSwitch.setChecked(Settings.canDrawOverlays(context));
        }
        roundEnabled = DordaVoPrefs.getInstance(context).sharedPreferences.getBoolean("key_enable_round_corner", false);
        enableRoundSwitch.setChecked(roundEnabled);
        roundSwitchListener = new SettingToggleListener(this, 1);
        overlayPermissionSwitch.setOnCheckedChangeListener(roundSwitchListener);
        enableRoundSwitch.setOnCheckedChangeListener(roundSwitchListener);
        radiusSeekBar = rootView.findViewById(R.id.seek_round_radius);
        opacitySeekBar = rootView.findViewById(R.id.seek_round_opacity);
        // Ranges are 0 to 255 for corner opacity and 0 to 30 for radius and screen opacity. setMax
        // comes before setProgress so that a stored value above the default max of 100, such as an
        // opacity of 255, is not clamped.
        opacitySeekBar.setMax(255);
        radiusSeekBar.setMax(30);
        screenOpacitySeekBar = rootView.findViewById(R.id.seek_screen_color_opacity);
        screenOpacitySeekBar.setMax(30);
        // Stored defaults are radius 10, opacity 255 and screen opacity 0. The seek listener is
        // attached afterwards, so its progress field stays 0 until a bar is moved.
        radiusSeekBar.setProgress(DordaVoPrefs.getInstance(context).sharedPreferences.getInt("key_radius_round", 10));
        opacitySeekBar.setProgress(DordaVoPrefs.getInstance(context).sharedPreferences.getInt("key_opacity_round", 255));
        screenOpacitySeekBar.setProgress(DordaVoPrefs.getInstance(context).sharedPreferences.getInt("key_opacity_screen_round", 0));
        radiusSeekBar.setOnSeekBarChangeListener(seekListener);
        opacitySeekBar.setOnSeekBarChangeListener(seekListener);
        screenOpacitySeekBar.setOnSeekBarChangeListener(seekListener);
        roundColorButton = rootView.findViewById(R.id.button_round_color);
        screenColorButton = rootView.findViewById(R.id.button_screen_color);
        // mutate() gives this button its own drawable state, so setColor does not recolor other
        // views that share the same background resource; the cast requires that background to be a
        // GradientDrawable.
        roundBackground = (GradientDrawable) roundColorButton.getBackground().mutate();

        roundBackground.setColor(DordaVoPrefs.getInstance(context).sharedPreferences.getInt("key_color_round", Color.BLACK));

        screenBackground = (GradientDrawable) screenColorButton.getBackground().mutate();
        // The screen color defaults to red when no value is stored, and the corner color above
        // defaults to black.
        screenBackground.setColor(DordaVoPrefs.getInstance(context).sharedPreferences.getInt("key_color_screen_round", Color.RED));

        drawPermissionView = rootView.findViewById(R.id.enable_draw_permission);
        // Matching the overlay switch's cut-off.
        drawPermissionView.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? View.GONE : View.VISIBLE);
        enableRoundItem = rootView.findViewById(R.id.enable_round_item);
        roundColorLayout = rootView.findViewById(R.id.round_color_layout);
        roundFilterColorLayout = rootView.findViewById(R.id.round_filter_color_layout);

        // One ClickHandler built with this fragment is shared by both color buttons and the four
        // rows below.
        clickListener = new app.ui.ClickHandler(this, 4);
        roundColorButton.setOnClickListener(clickListener);
        screenColorButton.setOnClickListener(clickListener);

        enableRoundItem.setOnClickListener(clickListener);
        drawPermissionView.setOnClickListener(clickListener);
        roundColorLayout.setOnClickListener(clickListener);
        roundFilterColorLayout.setOnClickListener(clickListener);
        scrollView = rootView.findViewById(R.id.fragment_round_scroll);
        layoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
        // A new dialog is built with the host activity each time the view is created.
        proVersionDialog = new ProVersionDialog(getActivity());
        return rootView;
    }

    @Override
    public final void onResume() {
        // acceptNextToggle is cleared on every resume as well as when the view is built.
        acceptNextToggle = false;

        AdsManager.getInstance().loadNativeAd((NativeAdsView) getActivity().findViewById(R.id.native_view));

        super.onResume();
    }
}
