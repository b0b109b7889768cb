/*
 * Exercises the three screens reached from the edge tab and checks the results in shared
 * preferences, started service intents and the lighting database. effectScreen stores the edge
 * lighting flag before building the activity, because the screen reads it when it is created. Each
 * change the user makes must be saved and then followed by a service intent whose action names a
 * test. OneContact serves one fixed row as the phone's contacts. Several tests end with
 * backThroughInterstitial, which checks that back shows a ready ad before the screen closes.
 */
package com.lorvevo.panel.dordavo;

import static com.lorvevo.panel.dordavo.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevo.panel.dordavo.Activity.ContactSettingActivity;
import com.lorvevo.panel.dordavo.Activity.LightingDisplayActivity;
import com.lorvevo.panel.dordavo.Activity.LightingEffectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.colorpicker.AlertDialogWrapper;
import app.pager.DordaVoPrefs;
import app.ui.ProVersionDialog;
import database.LightingDatabaseHelper;

/** The edge tab's screens: lighting effect, lighting display and contact colours. */
@RunWith(RobolectricTestRunner.class)
public class EdgeScreensTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = freshApp();
        prefs = DordaVoPrefs.getInstance(app).sharedPreferences;
        // Overlay permission is granted for every test in this class.
        grantOverlay(true);
    }

    LightingEffectActivity effectScreen(boolean edgeOn) {
        prefs.edit().putBoolean("key_enable_edge_lighting", edgeOn).commit();
        return Robolectric.buildActivity(LightingEffectActivity.class).setup().get();
    }

    @Test
    public void effectStyleIsStoredGatesTheMixAndIsShown() {
        LightingEffectActivity screen = effectScreen(true);
        assertTrue(screen.mixColorSwitch.isEnabled());
        // Style 2 disables the mix-colour switch and style 1 enables it again; each change also
        // starts the type-change test service.
        press(screen.findViewById(R.id.radio_type2));
        assertEquals(2, prefs.getInt("key_current_edge_lighting_type", 0));
        assertFalse(screen.mixColorSwitch.isEnabled());
        assertEquals("action_test_change_type_edge", nextService().getAction());
        press(screen.findViewById(R.id.radio_type1));
        assertEquals(1, prefs.getInt("key_current_edge_lighting_type", 0));
        assertTrue(screen.mixColorSwitch.isEnabled());
    }

    @Test
    public void effectMixIsRefusedWhileEdgeIsOffElseStoredAndTested() {
        LightingEffectActivity screen = effectScreen(false);
        // With edge lighting off, the press is undone: the switch stays unchecked, nothing is
        // stored and no service is started.
        press(screen.mixColorSwitch);
        assertFalse(screen.mixColorSwitch.isChecked());
        assertFalse(prefs.contains("key_edge_mix_color"));
        assertNull(nextService());

        // A new screen is built because the edge flag is read only when the screen is created.
        screen = effectScreen(true);
        assertFalse(screen.edgeColorButton2.isEnabled());
        screen.mixColorLayout.performClick(); // the row acts as the switch
        assertTrue(prefs.getBoolean("key_edge_mix_color", false));
        // The mix state travels as an extra under the same key as its preference. The second
        // colour button is enabled only while mix is on.
        Intent sent = nextService();
        assertEquals("action_test_mix_edge_color", sent.getAction());
        assertTrue(sent.getBooleanExtra("key_edge_mix_color", false));
        assertTrue(screen.edgeColorButton2.isEnabled());
        press(screen.mixColorSwitch);
        assertFalse(prefs.getBoolean("key_edge_mix_color", true));
        assertFalse(screen.edgeColorButton2.isEnabled());
        assertTrue(screen.edgeColorButton.isEnabled());
    }

    @Test
    public void effectColoursArePickedSavedAndTestedTheSecondOnlyWithPro() {
        LightingEffectActivity screen = effectScreen(true);
        // The first colour needs no purchase: picking it saves it, recolours the swatch drawable,
        // records it as a recent colour and sends a colour test.
        screen.edgeColorButton.performClick();
        pickColor(Color.BLUE);
        assertEquals(Color.BLUE, prefs.getInt("key_current_edge_color", 0));
        assertEquals(Color.BLUE, screen.color1Drawable.getColor().getDefaultColor());
        assertArrayEquals(new int[]{Color.BLUE}, DordaVoPrefs.getInstance(app).getRecentColors());
        assertEquals("action_test_change_edge_color", nextService().getAction());

        // Without a purchase, the second colour button opens the pro dialog with a toast and
        // stores nothing.
        screen.edgeColorButton2.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProVersionDialog);
        assertEquals(app.getString(R.string.unlock_app), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("key_current_edge_color_2"));

        // Once the purchase is stored, the same button opens the colour picker instead.
        DordaVoPrefs.getInstance(app).setPurchased(true);
        screen.edgeColorButton2.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialogWrapper);
        pickColor(Color.GREEN);
        assertEquals(Color.GREEN, prefs.getInt("key_current_edge_color_2", 0));
        assertEquals(Color.GREEN, screen.color2Drawable.getColor().getDefaultColor());
        assertEquals("action_test_change_edge_color", nextService().getAction());

        backThroughInterstitial(screen);
    }

    @Test
    public void displayBarsAreSavedAndTested() {
        LightingDisplayActivity screen = Robolectric.buildActivity(LightingDisplayActivity.class).setup().get();
        // Each pair holds a bar id and the progress to set; keys lists, in the same order, the
        // preference each bar writes.
        int[][] bars = {{R.id.seek_speed, 1500}, {R.id.seek_duration, 7000}, {R.id.seek_thickness, 33},
                {R.id.seek_edge_opacity, 100}, {R.id.seek_edge_round_radius, 15}};
        String[] keys = {"key_current_edge_speed", "key_current_edge_duration", "key_current_edge_thick",
                "key_current_edge_alpha_color", "key_edge_radius_round"};
        for (int i = 0; i < bars.length; i++) {
            SeekBar bar = screen.findViewById(bars[i][0]);
            bar.setProgress(bars[i][1]);
            // The listener is called directly because setProgress fires no stop-tracking event;
            // saving and the test intent happen only on release.
            screen.seekBarListener.onStopTrackingTouch(bar);
            assertEquals("action_test_change_edge_color", nextService().getAction());
        }
        assertEquals(1500, prefs.getInt(keys[0], 0));
        assertEquals(7000, prefs.getInt(keys[1], 0));
        assertEquals(33, prefs.getInt(keys[2], 0));
        // Opacity progress 100 is saved as 100 + 80 = 180.
        assertEquals(180, prefs.getInt(keys[3], 0)); // 80 is the lowest alpha the bar gives
        assertEquals(15, prefs.getInt(keys[4], 0));

        screen = Robolectric.buildActivity(LightingDisplayActivity.class).setup().get();
        // A new screen shows the stored 180 as progress 100 again.
        assertEquals(100, ((SeekBar) screen.findViewById(R.id.seek_edge_opacity)).getProgress());
        screen.seekBarListener.onStopTrackingTouch(screen.findViewById(R.id.seek_speed)); // released unmoved
        // A release without a move rewrites the stored value, so it stays at 1500.
        assertEquals(1500, prefs.getInt(keys[0], 0));
        backThroughInterstitial(screen);
    }

    /** One phone contact, as the contacts provider lists it. */
    public static class OneContact extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the one row for any query, whatever the uri, selection or order. addRow needs
         * exactly as many values as columns, so the caller's projection must have three columns:
         * id, name and number.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{7L, "Ann", "+33 612 345"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void contactColourIsStoredWhereTheServiceLooksItUp() {
        // Registered under the contacts authority, so ContactsContract queries reach OneContact.
        Robolectric.setupContentProvider(OneContact.class, ContactsContract.AUTHORITY);
        ContactSettingActivity screen = Robolectric.buildActivity(ContactSettingActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_contact);
        // Runs the queued work so the contact list has loaded before its first row is clicked.
        idle();
        list.getChildAt(0).performClick();
        pickColor(Color.MAGENTA);

        app.contacts.ContactRecord saved = new LightingDatabaseHelper(app).findContact(7L);
        assertEquals(Color.MAGENTA, saved.edgeColor);
        assertEquals("Ann", saved.name);
        // The number is stored without its spaces: "+33 612 345" becomes "+33612345".
        assertEquals("+33612345", saved.number);
        // Shown again when the screen is opened later
        screen = Robolectric.buildActivity(ContactSettingActivity.class).setup().get();
        // A screen built later reads the saved colour back into its loader's contact list.
        assertEquals(Color.MAGENTA, screen.loader.contacts.get(0).edgeColor);
    }
}
