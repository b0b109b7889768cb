/*
 * Tests the rounded-corner tab on API 28, where the settings screen includes it, and then the
 * RoundedCornerLayout drawing on its own. roundTab stores the round-corner flag before building
 * the screen and moves the pager to page 2 so the fragment exists. The switch needs overlay
 * permission; the bars and colours need round corners on; the screen filter colour also needs a
 * purchase. Each accepted change is checked both in preferences and in the intent sent to the
 * service.
 */
package com.lorvevo.panel.dordavo;

import static com.lorvevo.panel.dordavo.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.Settings;
import android.widget.SeekBar;

import com.lorvevo.panel.dordavo.Activity.SettingActivity;
import com.lorvevo.panel.dordavo.RoundedCorner.RoundedCornerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import app.colorpicker.AlertDialogWrapper;
import app.dordavo.listener.RoundCornerFragment;
import app.pager.DordaVoPrefs;
import app.ui.ProVersionDialog;

/** The round tab of the settings screen, there up to Android 11, and the corner overlay view. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 28)
public class RoundTabTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = freshApp();
        prefs = DordaVoPrefs.getInstance(app).sharedPreferences;
    }

    RoundCornerFragment roundTab(boolean roundOn) {
        // Committed before building because the fragment reads the flag when it is created.
        prefs.edit().putBoolean("key_enable_round_corner", roundOn).commit();
        SettingActivity activity = settingScreen();
        // The pager creates the round fragment only for its page; idle lets that happen before the
        // field is read.
        activity.viewPager.setCurrentItem(2);
        idle();
        return activity.roundFragment;
    }

    @Test
    public void roundSwitchRefusedWithoutOverlayElseStoredAndSent() {
        grantOverlay(false);
        RoundCornerFragment tab = roundTab(false);
        // Without overlay permission the press is refused: the switch stays off, nothing is stored
        // or sent, and the permission toast shows.
        press(tab.enableRoundSwitch);
        assertFalse(tab.enableRoundSwitch.isChecked());
        assertFalse(prefs.getBoolean("key_enable_round_corner", false));
        assertNull(nextService());
        assertEquals(app.getString(R.string.enable_permission_toast), ShadowToast.getTextOfLatestToast());
        tab.drawPermissionView.performClick();
        // The permission row starts the overlay settings screen from the app, not for a result.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());

        grantOverlay(true);
        tab.enableRoundSwitch.setChecked(true); // not a press: undone
        assertFalse(tab.enableRoundSwitch.isChecked());
        // A real press with the grant held stores true and sends the enable action with a true
        // extra.
        press(tab.enableRoundSwitch);
        assertTrue(prefs.getBoolean("key_enable_round_corner", false));
        Intent sent = nextService();
        assertEquals("action_enable_round", sent.getAction());
        assertTrue(sent.getBooleanExtra("action_enable_round", false));
        tab.enableRoundItem.performClick(); // the row acts as the switch
        // The second toggle, through the row, stores and sends false.
        assertFalse(prefs.getBoolean("key_enable_round_corner", true));
        assertFalse(nextService().getBooleanExtra("action_enable_round", true));
    }

    /**
     * Sets the bar and then calls the release callback by hand, as a user lifting a finger would.
     */
    void release(RoundCornerFragment tab, SeekBar bar, int progress) {
        bar.setProgress(progress);
        tab.seekListener.onStopTrackingTouch(bar);
    }

    @Test
    public void barsAreStoredAndSentOnlyWithRoundCornersOn() {
        grantOverlay(true);
        RoundCornerFragment tab = roundTab(false);
        // With round corners off, the radius release stores nothing, sends nothing and shows the
        // toast.
        release(tab, tab.radiusSeekBar, 20);
        assertFalse(prefs.contains("key_radius_round"));
        assertNull(nextService());
        assertEquals(app.getString(R.string.enable_function_toast), ShadowToast.getTextOfLatestToast());

        tab = roundTab(true);
        release(tab, tab.radiusSeekBar, 20);
        // Radius, opacity and screen opacity each have their own key and action; for screen
        // opacity only the action is checked.
        assertEquals(20, prefs.getInt("key_radius_round", 0));
        Intent sent = nextService();
        assertEquals("action_change_round_radius", sent.getAction());
        assertEquals(20, sent.getIntExtra("key_radius_round", 0));
        release(tab, tab.opacitySeekBar, 150);
        assertEquals(150, prefs.getInt("key_opacity_round", 0));
        sent = nextService();
        assertEquals("action_change_round_opacity", sent.getAction());
        assertEquals(150, sent.getIntExtra("key_opacity_round", 0));
        release(tab, tab.screenOpacitySeekBar, 12);
        assertEquals(12, prefs.getInt("key_opacity_screen_round", 0));
        assertEquals("action_change_screen_round", nextService().getAction());
    }

    @Test
    public void coloursArePickedStoredAndAppliedTheScreenColourWithPro() {
        grantOverlay(true);
        RoundCornerFragment tab = roundTab(false);
        // With round corners off, the colour button opens no dialog.
        tab.roundColorButton.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(app.getString(R.string.enable_function_toast), ShadowToast.getTextOfLatestToast());

        tab = roundTab(true);
        // The colour row opens the same picker as the button.
        tab.roundColorLayout.performClick();
        pickColor(Color.BLUE);
        assertEquals(Color.BLUE, prefs.getInt("key_color_round", 0));
        // The round swatch takes the picked colour.
        assertEquals(Color.BLUE, tab.roundBackground.getColor().getDefaultColor());
        Intent sent = nextService();
        assertEquals("action_change_round_color", sent.getAction());
        assertEquals(Color.BLUE, sent.getIntExtra("key_color_round", 0));

        // Without a purchase, the screen colour shows the pro dialog and the unlock toast.
        tab.screenColorButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProVersionDialog);
        assertEquals(app.getString(R.string.unlock_app), ShadowToast.getTextOfLatestToast());
        DordaVoPrefs.getInstance(app).setPurchased(true);
        tab.roundFilterColorLayout.performClick();
        // After the purchase, the filter row opens the AlertDialogWrapper colour picker.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialogWrapper);
        pickColor(Color.GREEN);
        assertEquals(Color.GREEN, prefs.getInt("key_color_screen_round", 0));
        assertEquals(Color.GREEN, tab.screenBackground.getColor().getDefaultColor());
        assertEquals("action_change_screen_round", nextService().getAction());
    }

    @Test
    public void cornerLayoutPaintsInItsColourAndOpacity() {
        // Built directly with null attributes; the paint field is assigned by hand so the draw
        // uses a known Paint.
        RoundedCornerLayout layout = new RoundedCornerLayout(app, null, 0, 0);
        layout.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // ViewGroups skip onDraw by default; without this, nothing would be drawn on the canvas.
        layout.setWillNotDraw(false);
        layout.setCornerRadius(20);
        layout.setColor(Color.RED);
        layout.setOpacity(128);
        // Gives the view 100×200 bounds, matching the bitmap, so it has an area to draw into.
        layout.layout(0, 0, 100, 200);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888));
        layout.draw(canvas);
        // The legacy canvas shadow records draw calls instead of pixels, so the test counts paths
        // and reads the paint used for each.
        ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) shadowOf(canvas);
        // Exactly one path is drawn for the corners.
        assertEquals(1, drawn.getPathPaintHistoryCount());
        Paint paint = drawn.getDrawnPathPaint(0);
        assertEquals(128, paint.getAlpha());
        // Alpha comes from the opacity, so the colour is compared with the alpha byte masked off.
        assertEquals(Color.RED & 0xFFFFFF, paint.getColor() & 0xFFFFFF);
    }
}
