/*
 * Shows the notification settings screen: a permission block, switches for notification access,
 * overlay drawing, the feature toggle and edge display without notification, plus rows that open
 * further options. onCreate reads the two stored flags. onCreateView inflates the layout, sets
 * each switch from current state and only then attaches the shared toggle listener, so this
 * initial setup never fires it. refreshNotificationSwitch and refreshOverlaySwitch later bring the
 * permission switches back in line with the system, and do nothing until onCreateView has set
 * permissionLayout and made it visible. onResume clears acceptNextToggle and asks the ad manager
 * to fill the host activity's native ad view.
 */
package app.dordavo.listener;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.ui.OptionClickListener;
import app.pager.DordaVoPrefs;
import app.ads.interstitial.AdsManager;
import app.dordavo.util.DordaVoUtils;

import com.lorvevo.panel.dordavo.Service.GalaxyNotificationService;
import com.google.android.ads.nativetemplates.NativeAdsView;

import com.lorvevo.panel.dordavo.R;

public class NotificationSettingsFragment extends Fragment {

    public final String TAG = NotificationSettingsFragment.class.getName();
    public NestedScrollView scrollView;
    public ViewGroup.MarginLayoutParams layoutParams;

    public final SettingClickListener notificationPermissionListener = new SettingClickListener(this, 0);
    public Context context;

    public SwitchCompat notificationPermissionSwitch;
    public RelativeLayout enableNotificationItem;
    public SwitchCompat enableNotificationSwitch;
    public RelativeLayout notificationPermissionLayout;
    public RelativeLayout drawPermissionLayout;
    public RelativeLayout edgeWithoutNotificationLayout;
    public SwitchCompat edgeWithoutNotificationSwitch;
    public View dividerView, musicLayout, notificationSetupLayout, applicationListLayout;
    public LinearLayout permissionLayout;
    public SwitchCompat overlayPermissionSwitch;
    public boolean edgeWithoutNotification = false, notificationEnabled = false, acceptNextToggle;
    public OptionClickListener permissionClickListener;
    public boolean notificationTurnedOff = false;
    public SettingToggleListener switchChangeListener;


    /**
     * Re-reads notification access and shows it on the switch. The listener is removed before
     * setChecked and restored after, so this change from code does not reach switchChangeListener;
     * without the detach, a sync would look like a user toggle. Nothing happens while the
     * permission block is hidden or before the view has been built.
     */
    public final void refreshNotificationSwitch() {
        if (permissionLayout != null && permissionLayout.getVisibility() == View.VISIBLE) {
            notificationPermissionSwitch.setOnCheckedChangeListener(null);
            if (GalaxyNotificationService.isNotificationAccessEnabled(context)) {
                notificationPermissionSwitch.setChecked(true);
            } else {
                notificationPermissionSwitch.setChecked(false);
            }
            notificationPermissionSwitch.setOnCheckedChangeListener(switchChangeListener);
        }
    }

    /**
     * Uses the same detach, set and reattach pattern for the overlay switch.
     * Settings.canDrawOverlays exists only from API 23 (M), so on older releases this method does
     * nothing, which matches onCreateView hiding this switch there.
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
                overlayPermissionSwitch.setOnCheckedChangeListener(switchChangeListener);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are read only once, here. The switches built in onCreateView are seeded from these
        // fields rather than from a fresh read.
        context = getContext();
        final DordaVoPrefs settings = DordaVoPrefs.getInstance(context);
        notificationEnabled = settings.isNotificationEnabled();
        // The feature flag comes through the prefs helper, while the edge flag is read straight
        // from its SharedPreferences, with false as the default when the key is absent.
        edgeWithoutNotification = DordaVoPrefs.getInstance(context).sharedPreferences.getBoolean("key_enable_edge_without_notification", false);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        dividerView = rootView.findViewById(R.id.divider_view);
        dividerView.setVisibility(View.VISIBLE);
        overlayPermissionSwitch = rootView.findViewById(R.id.switch_overlay_per);
        notificationPermissionSwitch = rootView.findViewById(R.id.switch_notification_per);
        enableNotificationSwitch = rootView.findViewById(R.id.switch_enable_notification);
        edgeWithoutNotificationSwitch = rootView.findViewById(R.id.edge_without_notification_popup);
        permissionLayout = rootView.findViewById(R.id.permission_layout);

        // The permission block is shown only while canShowDordaVo reports false for this screen;
        // while it is hidden, both refresh methods skip their work.
        if (DordaVoUtils.canShowDordaVo(context, true)){
            permissionLayout.setVisibility(View.GONE);
        }else{
            permissionLayout.setVisibility(View.VISIBLE);
        }
        overlayPermissionSwitch.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.VISIBLE : View.GONE);
        notificationPermissionSwitch.setVisibility(View.VISIBLE);
        musicLayout = rootView.findViewById(R.id.music_layout);
        // The music row appears only below API 31 (S).
        musicLayout.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? View.VISIBLE : View.GONE);

        enableNotificationItem = rootView.findViewById(R.id.enable_notification_item);
        edgeWithoutNotificationLayout = rootView.findViewById(R.id.edge_without_notification_popup_layout);
        notificationSetupLayout = rootView.findViewById(R.id.notification_setup_layout);
        notificationPermissionLayout = rootView.findViewById(R.id.enable_notification_permission);
        notificationPermissionLayout.setVisibility(View.VISIBLE);
        applicationListLayout = rootView.findViewById(R.id.application_list_layout);
        drawPermissionLayout = rootView.findViewById(R.id.enable_draw_permission);
        // The same cut-off as the overlay switch above.
        drawPermissionLayout.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? View.GONE : View.VISIBLE);

        // All seven rows below share one OptionClickListener built with this fragment; a row added
        // to the layout responds only if it is also given this listener here.
        permissionClickListener = new OptionClickListener(this, 1);
        notificationSetupLayout.setOnClickListener(permissionClickListener);
        musicLayout.setOnClickListener(permissionClickListener);
        enableNotificationItem.setOnClickListener(permissionClickListener);
        notificationPermissionLayout.setOnClickListener(permissionClickListener);
        drawPermissionLayout.setOnClickListener(permissionClickListener);
        edgeWithoutNotificationLayout.setOnClickListener(permissionClickListener);
        applicationListLayout.setOnClickListener(permissionClickListener);
        acceptNextToggle = false;
        // Checked states are set while no listener is attached, so they do not trigger
        // switchChangeListener; these calls must stay before the setOnCheckedChangeListener lines.
        // The last two switches take the values cached in onCreate, not a fresh read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overlayPermissionSwitch.setChecked(Settings.canDrawOverlays(context));
        }
        notificationPermissionSwitch.setChecked(GalaxyNotificationService.isNotificationAccessEnabled(context));
        enableNotificationSwitch.setChecked(notificationEnabled);
        edgeWithoutNotificationSwitch.setChecked(edgeWithoutNotification);
        // switchChangeListener is created here rather than at construction, and both refresh
        // methods reattach this same instance, so they depend on onCreateView having run.
        switchChangeListener = new SettingToggleListener(this, 0);
        overlayPermissionSwitch.setOnCheckedChangeListener(switchChangeListener);
        notificationPermissionSwitch.setOnCheckedChangeListener(switchChangeListener);
        enableNotificationSwitch.setOnCheckedChangeListener(switchChangeListener);
        edgeWithoutNotificationSwitch.setOnCheckedChangeListener(switchChangeListener);

        scrollView = rootView.findViewById(R.id.fragment_notification_scroll);
        // The cast assumes the scroll view's parent supplies margin layout params; with any other
        // kind it throws ClassCastException.
        layoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
        return rootView;
    }

    @Override
    public final void onResume() {
        // acceptNextToggle is cleared on every resume as well as when the view is built.
        acceptNextToggle = false;

        // getActivity() must be non-null here, and the activity's native_view must be a
        // NativeAdsView or the cast fails; the ad view is looked up in the host activity, not in
        // this fragment's layout.
        AdsManager.getInstance().loadNativeAd((NativeAdsView) getActivity().findViewById(R.id.native_view));

        super.onResume();
    }
}
