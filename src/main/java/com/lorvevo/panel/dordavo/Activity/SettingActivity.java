/*
 * Runs the app's settings screen: a navigation drawer, a tab pager of setting fragments, and five
 * prebuilt dialogs for language, exit, protection steps, notification fixes and the free tier.
 * onCreate builds every view, fragment and dialog once and stores them in fields, and the later
 * callbacks (activity results, back press, language pick, resume) use those fields, so they depend
 * on onCreate having run first. Picking a language saves its code in preferences and restarts the
 * app through LoadingActivity, while attachBaseContext wraps every new instance's context with the
 * language the prefs helper reports. Purchase state decides whether the drawer's pro and free
 * entries are visible.
 */
package com.lorvevo.panel.dordavo.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import app.ui.ClickHandler;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ads.interstitial.AdsManager;
import app.billing.BillingManager;
import app.consent.AppActionHandler;
import callback.MusicStateListener;
import app.ui.ProVersionDialog;
import dordavo.ui.DordaVoFragment;
import pager.SettingPagerAdapter;
import app.pager.DordaVoPrefs;
import app.dordavo.listener.NotificationSettingsFragment;
import app.dordavo.listener.RoundCornerFragment;
import app.dordavo.listener.SettingClickListener;
import app.dordavo.listener.SettingToggleListener;
import app.ui2.BitmapSaveCallback;
import ui.TabSelectedListener;
import app.dordavo.util.DordaVoUtils;
import app.dordavo.util.LocaleContextWrapper;

import com.lorvevo.panel.dordavo.R;
import com.google.android.ads.nativetemplates.NativeAdsView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import app.permission.PermissionRequest;

import tabs.TabLayoutPageListener;

/**
 * Acts as its own drawer-item listener, language-list click listener and MusicStateListener, whose
 * onProStateChanged callback this class overrides.
 */
public class SettingActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemClickListener, MusicStateListener {

    public static final int DEFAULT_VALUE = 0;
    public final String TAG = SettingActivity.class.getName();
    public String[] countryNames;
    public String[] countryLanguageCodes;
    /**
     * Raw map from display name to language code. It is filled before countryNames is sorted, so
     * each name keeps its original code even after the display order changes.
     */
    public final HashMap languageCodeMap = new HashMap<>();

    public DordaVoFragment edgeFragment;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public RoundCornerFragment roundFragment;
    public SettingPagerAdapter adapterViewPager;
    public NotificationSettingsFragment notificationFragment;

    public Dialog languageDialog;
    public Dialog exitDialog;
    public Dialog protectDialog;
    public Dialog fixNotificationDialog;
    public Dialog freeDialog;

    public ProVersionDialog proVersionDialog;

    public TextView cancelButton, okFreeButton, upgradeButton, okButton, okProtectButton;
    public RatingBar ratingBar;
    public ListView languageListView;
    public CheckBox notShowAgainCheckBox;
    public Toolbar toolbar;
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ImageView imageView;
    public Menu menu;

    public BitmapSaveCallback iconTarget;
    public BillingManager permissionHelper;

    public DordaVoPrefs prefsHelper;

    // Gives helper classes access to the default back behaviour.
    public static void callSuperBackPressed(SettingActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Runs before onCreate, so the prefsHelper field is still unset here and the prefs singleton
     * is fetched from the base context directly.
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.createLocalizedContext(base, DordaVoPrefs.getInstance(base).getLanguage()));
    }

    @Override
    public final void onProStateChanged(boolean isPurchased) {
        // Only hides the entries; a false value leaves them as they are. menu holds the drawer
        // menu captured in onCreateOptionsMenu, not the toolbar's options menu.
        if (isPurchased) {
            menu.findItem(R.id.nav_pro).setVisible(false);
            menu.findItem(R.id.nav_free).setVisible(false);
        }
    }

    // The drawer's items act through AppActionHandler.
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return new AppActionHandler(this, 0).onNavigationItemSelected(item);
    }

    public final ClickHandler clickListener = new ClickHandler(this, 11);

    public final SettingClickListener permissionCallback = new SettingClickListener(this, 1);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 10000 re-reads overlay permission in all three fragments, but only from API 23,
        // where that permission is granted at runtime. Code 20000 only refreshes the notification
        // switch.
        if (requestCode == 10000) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                edgeFragment.refreshOverlayPermission();
                notificationFragment.refreshOverlaySwitch();
                roundFragment.refreshOverlaySwitch();
            }
        } else if (requestCode == 20000) {
            notificationFragment.refreshNotificationSwitch();
        }
        // Called after the refreshes so the framework still dispatches the result to fragments and
        // the default handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // Shows the exit dialog unless the user ticked not_show_again, or the dialog is already
        // up. So a first back press opens the dialog and a second press while it is visible calls
        // finish. The ask row and cancel button are forced visible before each show.
        if (!prefsHelper.sharedPreferences.getBoolean("not_show_again", false) && !exitDialog.isShowing()) {
            exitDialog.findViewById(R.id.ask_item).setVisibility(View.VISIBLE);
            exitDialog.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
            exitDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        permissionHelper = new BillingManager(this, this);
        permissionHelper.startConnection();
        prefsHelper = DordaVoPrefs.getInstance(this);
        // Asks once at startup unless the preference flag is set; the key string must match
        // exactly wherever it is written. By API level: below 28 it requests the contact set, 28
        // to 32 READ_PHONE_STATE, exactly 33 the notification set, and above 33 the call set. The
        // rationale text switches at 33. Results go to permissionCallback.
        if (!prefsHelper.sharedPreferences.getBoolean("key_nerver_request_phone_permission", false)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                PermissionRequest request = new PermissionRequest();
                request.listener = permissionCallback;
                request.setRationale(R.string.enable_phone_permission_toast);
                request.permissions = DordaVoUtils.contactPermissions;
                request.request();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                PermissionRequest request = new PermissionRequest();
                request.listener = permissionCallback;
                request.setRationale(R.string.enable_phone_permission_toast);
                request.permissions = new String[]{"android.permission.READ_PHONE_STATE"};
                request.request();
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                PermissionRequest request = new PermissionRequest();
                request.listener = permissionCallback;
                request.setRationale(R.string.enable_post_permission_toast);
                request.permissions = DordaVoUtils.notificationPermissions;
                request.request();
            } else {
                PermissionRequest request = new PermissionRequest();
                request.listener = permissionCallback;
                request.setRationale(R.string.enable_post_permission_toast);
                request.permissions = DordaVoUtils.callPermissions;
                request.request();
            }
        }
        // Get the toolbar view
        toolbar = findViewById(R.id.toolbar);
        // Sets the Toolbar
        setSupportActionBar(toolbar);
        // The toggle ties the drawer to the toolbar's home button, and syncState draws its
        // indicator to match the drawer's current open state.
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the drawer icons in their own colours instead of the default
        // tint.
        navigationView.setItemIconTintList(null);
        View header = navigationView.getHeaderView(0);
        imageView = header.findViewById(R.id.imageView);
        imageView.setTag(iconTarget);
        ContextWrapper contextWrapper = new ContextWrapper(this);
        // The header image lives in the app-private "img" directory. If the file exists it is
        // loaded straight into the header view. Otherwise the launcher icon is loaded into
        // iconTarget, which was constructed with that same file.
        File directory = contextWrapper.getDir("img", MODE_PRIVATE);
        File file = new File(directory, "edge_lighting" + ".png");
        iconTarget = new BitmapSaveCallback(this, file);
        if (file.exists()) {
            Picasso.get().load(Uri.fromFile(file)).placeholder(R.drawable.ads).into(imageView, null);
        } else {
            Picasso.get().load(R.mipmap.ic_launcher).placeholder(R.drawable.ads).into(iconTarget);
        }
        // The fragments are created fresh on each onCreate and handed to the pager adapter along
        // with this manager.
        final FragmentManager manager = getSupportFragmentManager();
        roundFragment = new RoundCornerFragment();
        notificationFragment = new NotificationSettingsFragment();
        edgeFragment = new DordaVoFragment();

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);
        adapterViewPager = new SettingPagerAdapter(manager);
        adapterViewPager.fragments.add(edgeFragment);
        adapterViewPager.titles.add(getResources().getString(R.string.edge_label));
        adapterViewPager.fragments.add(notificationFragment);
        adapterViewPager.titles.add(getResources().getString(R.string.notification));
        // The round-corner tab is added only up to API 30, so the pager has three tabs there and
        // two on newer devices. roundFragment is still constructed in both cases, and
        // onActivityResult refreshes it either way.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            adapterViewPager.fragments.add(roundFragment);
            adapterViewPager.titles.add(getResources().getString(R.string.round));
        }
        viewPager.setAdapter(adapterViewPager);

        // The page listener keeps the selected tab in step with swipes, and setupWithViewPager
        // builds the tabs from the adapter's titles, so the titles must be added before this
        // point.
        viewPager.addOnPageChangeListener(new TabLayoutPageListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this, 0));

        countryNames = getResources().getStringArray(R.array.country_arrays);
        countryLanguageCodes = getResources().getStringArray(R.array.country_language_code);
        // The loop uses the codes array's length and pairs by index, so both resource arrays must
        // list the same entries in the same order. Example: names [B, A] and codes [b, a] give B→b
        // and A→a. After the sort the list shows A then B, and position 0 still resolves A to a.
        for (int i = 0; i < countryLanguageCodes.length; i++) {
            languageCodeMap.put(countryNames[i], countryLanguageCodes[i]);
        }
        Arrays.sort(countryNames);
        languageDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_change_language, null, false);
        setDialogView(languageDialog, dialogView);
        languageListView = languageDialog.findViewById(R.id.listview);
        languageListView.setOnItemClickListener(this);
        // The adapter is built on the sorted array, so a click position indexes countryNames
        // exactly as onItemClick reads it.
        ListAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, countryNames);
        languageListView.setAdapter(adapter);

        exitDialog = new Dialog(this);
        View exitView = inflater.inflate(R.layout.dialog_exit, null, false);
        setDialogView(exitDialog, exitView);
        cancelButton = exitDialog.findViewById(R.id.btn_cancel);
        okButton = exitDialog.findViewById(R.id.btn_ok);
        ratingBar = exitDialog.findViewById(R.id.rating_bar);
        notShowAgainCheckBox = exitDialog.findViewById(R.id.check_notshow);
        LinearLayout askItem = exitDialog.findViewById(R.id.ask_item);
        // One ClickHandler instance serves the ask row and every button in the exit, protect,
        // fix-notification and free dialogs.
        askItem.setOnClickListener(clickListener);
        notShowAgainCheckBox.setOnCheckedChangeListener(new SettingToggleListener(this, 5));
        cancelButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);

        protectDialog = new Dialog(this);
        View protectView = inflater.inflate(R.layout.dialog_protect, null, false);
        setDialogView(protectDialog, protectView);
        okProtectButton = protectDialog.findViewById(R.id.btn_ok_protect);
        TextView txtProtectStep = protectDialog.findViewById(R.id.txt_protect_step);

        // Stays empty for any device maker not listed, which leaves the step text blank. Only one
        // check can match a given maker string. The first uses a format argument and the others
        // append the app name after a space.
        String stepText = "";
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            stepText = getString(R.string.protect_step_xiaomi, getString(R.string.app_name));
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            stepText = getString(R.string.protect_step_ss) + " " + getString(R.string.app_name);
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
            stepText = getString(R.string.protect_step_oppo) + " " + getString(R.string.app_name);
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            stepText = getString(R.string.protect_step_vivo) + " " + getString(R.string.app_name);
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            stepText = getString(R.string.protect_step_huawei) + " " + getString(R.string.app_name);
        }
        txtProtectStep.setText(stepText);
        okProtectButton.setOnClickListener(clickListener);

        fixNotificationDialog = new Dialog(this);
        View fixNotifyView = inflater.inflate(R.layout.dialog_fix_notification, null, false);
        setDialogView(fixNotificationDialog, fixNotifyView);
        TextView fixOkButton = fixNotificationDialog.findViewById(R.id.btn_ok_fix);
        fixOkButton.setOnClickListener(clickListener);

        // The pro dialog is built by its own class, unlike the four dialogs built here with
        // setDialogView.
        proVersionDialog = new ProVersionDialog(this);
        freeDialog = new Dialog(this);
        View freeView = inflater.inflate(R.layout.dialog_free, null, false);
        setDialogView(freeDialog, freeView);
        okFreeButton = freeDialog.findViewById(R.id.btn_ok_free);
        upgradeButton = freeDialog.findViewById(R.id.btn_upgrade);
        okFreeButton.setOnClickListener(clickListener);
        upgradeButton.setOnClickListener(clickListener);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Ignores the menu passed in and configures the drawer's menu instead, keeping it in the
        // field that onProStateChanged later uses. The fix-notification entry is always shown, and
        // pro and free are shown only before a purchase.
        this.menu = navigationView.getMenu();
        this.menu.findItem(R.id.nav_fix_notification).setVisible(true);
        this.menu.findItem(R.id.nav_pro).setVisible(!prefsHelper.isPurchased());
        this.menu.findItem(R.id.nav_free).setVisible(!prefsHelper.isPurchased());
        return true;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the sorted names, and the map gives back that name's code.
        String languageCode = (String) languageCodeMap.get(countryNames[position]);
        languageDialog.dismiss();
        Locale locale = new Locale(languageCode);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
        // apply writes asynchronously, but the new value is already visible to in-process reads of
        // the same preferences once apply returns.
        SharedPreferences.Editor editor = prefsHelper.editor;
        editor.putString("current_language", languageCode);
        editor.apply();
        // CLEAR_TOP with NEW_TASK sends the app back through LoadingActivity, and finish removes
        // this screen, so the screens that follow are created again under the newly saved
        // language.
        Intent intent = new Intent(this, LoadingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings action is consumed here with no effect, and every other item goes to the
        // default handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * requestWindowFeature must run before setContentView, or the window throws. setLayout comes
     * after it so the dialog fills the screen width and wraps its height.
     */
    public static void setDialogView(Dialog dialog, View view) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onResume() {
        // Each of these dialog layouts holds a native_view, and an ad is requested for each one on
        // every resume, even while the dialog is hidden. The dialogs exist only because onCreate
        // has already run.
        AdsManager.getInstance().loadNativeAd((NativeAdsView) protectDialog.findViewById(R.id.native_view));
        AdsManager.getInstance().loadNativeAd((NativeAdsView) languageDialog.findViewById(R.id.native_view));
        AdsManager.getInstance().loadNativeAd((NativeAdsView) fixNotificationDialog.findViewById(R.id.native_view));
        AdsManager.getInstance().loadNativeAd((NativeAdsView) freeDialog.findViewById(R.id.native_view));
        AdsManager.getInstance().loadNativeAd((NativeAdsView) exitDialog.findViewById(R.id.native_view));
        super.onResume();
    }

    /**
     * Lets the static callSuperBackPressed reach the framework's back handling, bypassing the
     * exit-dialog logic in onBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
