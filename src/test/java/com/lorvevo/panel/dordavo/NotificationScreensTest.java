/*
 * Tests the per-app notification list and the notification setup screen. On first launch the list
 * is built from launcher apps registered through the package manager shadow, saved with
 * LightingDbHelper and read back from the database on later launches; appListOfFive skips that
 * step by seeding the database and marking first launch done. Row tests reach RecyclerView holders
 * by adapter position and check the database row, the toggle, the colour swatches and the
 * test_notification intents sent to the service. The setup test checks each row's preference and
 * which rows show or hide with the others.
 */
package com.lorvevo.panel.dordavo;

import static com.lorvevo.panel.dordavo.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.View;

import com.lorvevo.panel.dordavo.Activity.NotificationAppListAcitivity;
import com.lorvevo.panel.dordavo.Activity.NotificationSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.lighting.LightingDbHelper;
import app.model.AppRecord;
import app.pager.DordaVoPrefs;
import app.panel.AppViewHolder;
import app.ui.ProVersionDialog;

/** The notification tab's app list and notification setup screens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreensTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = freshApp();
        prefs = DordaVoPrefs.getInstance(app).sharedPreferences;
    }

    /**
     * Maps records to their names so the list order can be compared as a whole; each element is
     * cast to AppRecord, so any other type fails with ClassCastException.
     */
    static List<String> names(List<?> records) {
        List<String> names = new ArrayList<>();
        for (Object record : records) {
            names.add(((AppRecord) record).appName);
        }
        return names;
    }

    /**
     * Registers both an installed package and a resolve entry for the MAIN/LAUNCHER query, with
     * the label set as nonLocalizedLabel so no resources are needed to read it.
     */
    void installLauncherApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.nonLocalizedLabel = label;
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    @Test
    public void appListIsBuiltFromTheLauncherAppsOnFirstLaunchAndReadBackAfter() throws Exception {
        installLauncherApp("com.example.zeta", "Zeta");
        installLauncherApp("com.example.alpha", "alpha");
        // The first-launch load runs as an AsyncTask; sending it to a real single-thread executor
        // lets the test wait for the background work to finish.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(worker);
        NotificationAppListAcitivity first = Robolectric.buildActivity(NotificationAppListAcitivity.class).setup().get();
        worker.shutdown(); // a second build would now be refused
        // Waits up to 20 s for the load; a timeout returns false and fails the test.
        assertTrue(worker.awaitTermination(20, TimeUnit.SECONDS));
        // Runs the main-thread steps the finished task posted, which fill appList and the adapter.
        idle();
        // This app has a launcher entry too; the order ignores case
        List<String> expected = Arrays.asList("alpha", app.getString(R.string.app_name), "Zeta");
        // Three entries: the two registered apps plus this app's own launcher entry, sorted so
        // that lower-case "alpha" comes before "Zeta".
        assertEquals(expected, names(first.appList));
        assertEquals(3, first.recyclerView.getAdapter().getItemCount());
        // The first-launch flag is read under the key as spelled here; a default of true means
        // only a stored false passes.
        assertFalse(prefs.getBoolean("is_first_lauch", true));
        AppRecord zeta = new LightingDbHelper(app).findByPackageName("com.example.zeta");
        // Newly found apps are saved switched off, with an icon.
        assertEquals(0, zeta.active);
        assertNotNull(zeta.icon);

        // The executor is shut down, so this second build passing shows that the list is read from
        // the database rather than loaded again.
        NotificationAppListAcitivity later = Robolectric.buildActivity(NotificationAppListAcitivity.class).setup().get();
        assertEquals(expected, names(later.appList));
        assertEquals(3, later.recyclerView.getAdapter().getItemCount());
        backThroughInterstitial(later);
    }

    /** Five stored apps, the first four switched on; permissions and notification lighting on. */
    NotificationAppListAcitivity appListOfFive() {
        LightingDbHelper db = new LightingDbHelper(app);
        for (int i = 1; i <= 5; i++) {
            // Apps 1 to 4 are stored switched on (i < 5) and app 5 switched off, all with red and
            // white colours.
            db.saveAppIfAbsent(new AppRecord(0, "App" + i, "com.example.app" + i, null, Color.RED, Color.WHITE, i < 5 ? 1 : 0));
        }
        // Marks first launch done so the stored five are used, and turns notification lighting on,
        // which the toggles require.
        prefs.edit().putBoolean("is_first_lauch", false).putBoolean("key_enable_notification", true).commit();
        grantOverlay(true);
        grantNotificationAccess(app);
        NotificationAppListAcitivity screen = Robolectric.buildActivity(NotificationAppListAcitivity.class).setup().get();
        // Lets posted work run so rows are bound before row() looks them up.
        idle();
        return screen;
    }

    AppViewHolder row(NotificationAppListAcitivity screen, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so a later
        // field access would throw.
        return (AppViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void anAppPastTheFreeLimitShowsTheProDialog() {
        NotificationAppListAcitivity screen = appListOfFive();
        LightingDbHelper db = new LightingDbHelper(app);
        // With notification lighting off, switching an app on is refused with the toast and the
        // toggle stays off.
        prefs.edit().putBoolean("key_enable_notification", false).commit();
        press(row(screen, 4).toggle);
        assertFalse(row(screen, 4).toggle.isChecked());
        assertEquals(app.getString(R.string.enable_function_toast), ShadowToast.getTextOfLatestToast());

        // With lighting on and four apps already active, a fifth is refused: the pro dialog shows,
        // app 5 stays at 0 in the database and nothing is sent.
        prefs.edit().putBoolean("key_enable_notification", true).commit();
        press(row(screen, 4).toggle);
        assertFalse(row(screen, 4).toggle.isChecked());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProVersionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, db.findByPackageName("com.example.app5").active);
        assertNull(nextService());

        // Dropping to three active apps leaves room, so app 5 is then stored as 1 and a test
        // intent names its package.
        press(row(screen, 0).toggle); // one off makes room
        assertEquals(0, db.findByPackageName("com.example.app1").active);
        press(row(screen, 4).toggle);
        assertEquals(1, db.findByPackageName("com.example.app5").active);
        Intent test = nextService();
        assertEquals("test_notification", test.getAction());
        assertEquals("com.example.app5", test.getStringExtra("key_notification_package"));
    }

    @Test
    public void anAppsColoursAreSavedAndTested() {
        NotificationAppListAcitivity screen = appListOfFive();
        LightingDbHelper db = new LightingDbHelper(app);
        // Row 1 holds app2; the first swatch sets bgColor and the second sets textColor.
        row(screen, 1).firstColorView.performClick();
        pickColor(Color.BLUE);
        row(screen, 1).secondColorView.performClick();
        pickColor(Color.YELLOW);
        AppRecord saved = db.findByPackageName("com.example.app2");
        assertEquals(Color.BLUE, saved.bgColor);
        assertEquals(Color.YELLOW, saved.textColor);
        assertEquals(Color.BLUE, row(screen, 1).firstColorDrawable.getColor().getDefaultColor());
        assertEquals(Color.YELLOW, row(screen, 1).secondColorDrawable.getColor().getDefaultColor());
        // Each pick sends its own test intent for the same package, so two are expected.
        for (int i = 0; i < 2; i++) {
            Intent test = nextService();
            assertEquals("test_notification", test.getAction());
            assertEquals("com.example.app2", test.getStringExtra("key_notification_package"));
        }
        // Recent colours are listed newest first: yellow was picked last.
        assertArrayEquals(new int[]{Color.YELLOW, Color.BLUE}, DordaVoPrefs.getInstance(app).getRecentColors());
    }

    @Test
    public void eachNotificationSetupSwitchIsStored() {
        NotificationSettingActivity screen = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        // The sound row stays hidden until heads-up blocking is turned on.
        assertEquals(View.GONE, screen.enableSoundItem.getVisibility());
        screen.blockHeadUpItem.performClick();
        assertTrue(prefs.getBoolean("disable_heads_up", false));
        assertEquals(View.VISIBLE, screen.enableSoundItem.getVisibility());
        screen.enableSoundItem.performClick();
        assertTrue(prefs.getBoolean("enable_sound", false));
        screen.hideContentItem.performClick();
        assertTrue(prefs.getBoolean("key_notification_hide_content", false));
        // The always-on row stores black_screen.
        screen.alwaysOnItem.performClick();
        assertTrue(prefs.getBoolean("black_screen", false));
        screen.wakeUpItem.performClick(); // on by default
        // Wake-up starts on, so one click stores false, and turning it off hides the always-on
        // row.
        assertFalse(prefs.getBoolean("wake_up", true));
        assertEquals(View.GONE, screen.alwaysOnItem.getVisibility());

        screen.soundSwitch.setChecked(false); // not a press: undone
        assertTrue(screen.soundSwitch.isChecked());
        backThroughInterstitial(screen);
    }
}
