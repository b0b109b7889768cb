/*
 * Drives the music effect screen and checks that each control writes its preference and sends the
 * matching intent to the service, or refuses while the effect is off. Every test builds the
 * activity through musicScreen, which stores the effect flag first because the screen reads it
 * while being set up. Assertions read the same SharedPreferences the screen writes and take
 * started service intents in order through nextService. A refusal shows as an unchanged
 * preference, no service intent and no dialog, plus the enable-function toast.
 */
package com.lorvevo.panel.dordavo;

import static com.lorvevo.panel.dordavo.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import com.lorvevo.panel.dordavo.DordaVoEffect.MusicEffectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.pager.DordaVoPrefs;
import app.ui.ProVersionDialog;

/** The music effect screen: each control stored and sent to the service as a test. */
@RunWith(RobolectricTestRunner.class)
public class MusicEffectTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = freshApp();
        // The store the screen reads and writes, so tests can seed it before building and check it
        // afterwards.
        prefs = DordaVoPrefs.getInstance(app).sharedPreferences;
    }

    MusicEffectActivity musicScreen(boolean effectOn) {
        // commit writes synchronously, so the flag is in place before the activity below is
        // created and reads it.
        prefs.edit().putBoolean("key_enable_music_effect", effectOn).commit();
        // setup() takes the activity through create, start and resume, so listeners are attached
        // and views show stored state before the test touches them.
        return Robolectric.buildActivity(MusicEffectActivity.class).setup().get();
    }

    @Test
    public void effectSwitchIsStoredAndSentAndTheMixNeedsIt() {
        MusicEffectActivity screen = musicScreen(false);
        // With nothing stored under the mix key, the switch starts checked.
        assertTrue(screen.mixColorSwitch.isChecked()); // mixed by default
        press(screen.mixColorSwitch);
        assertTrue(screen.mixColorSwitch.isChecked());
        // contains() rather than getBoolean, so a default value cannot hide a write made during
        // the refused press.
        assertFalse(prefs.contains("key_music_mix_color"));
        assertEquals(app.getString(R.string.enable_function_toast), ShadowToast.getTextOfLatestToast());

        // Turning the effect on also stores true under key_show_noti_music, and the enable intent
        // carries the new state as a boolean extra under its own action name.
        screen.enableItem.performClick(); // the row acts as the switch
        assertTrue(prefs.getBoolean("key_enable_music_effect", false));
        assertTrue(prefs.getBoolean("key_show_noti_music", false));
        Intent sent = nextService();
        assertEquals("action_enable_music_effect", sent.getAction());
        assertTrue(sent.getBooleanExtra("action_enable_music_effect", false));

        press(screen.mixColorSwitch);
        // The default of true means only a stored false passes, so the press both took effect and
        // was written.
        assertFalse(prefs.getBoolean("key_music_mix_color", true));
        assertFalse(prefs.contains("key_edge_mix_color")); // the edge's own mix colour stays as it was
        sent = nextService();
        assertEquals("action_test_mix_music_color", sent.getAction());
        assertFalse(sent.getBooleanExtra("key_music_mix_color", true));
    }

    @Test
    public void coloursNeedTheEffectThenArePickedStoredAndSent() {
        MusicEffectActivity screen = musicScreen(false);
        // With the effect off, the colour button opens no dialog.
        screen.btnColor.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // A second screen is built with the effect stored as on; the refused screen above is
        // simply left behind.
        screen = musicScreen(true);
        screen.btnColor.performClick();
        pickColor(Color.CYAN);
        assertEquals(Color.CYAN, prefs.getInt("key_current_music_color", 0));
        Intent sent = nextService();
        assertEquals("action_test_music_effect", sent.getAction());
        assertEquals(Color.CYAN, sent.getIntExtra("key_current_music_color", 0));
        // The swatch drawable takes the picked colour, as well as the preference and the intent
        // extra.
        assertEquals(Color.CYAN, screen.colorDrawable.getColor().getDefaultColor());

        // The second colour has its own row, key, extra and swatch, all checked the same way as
        // the first.
        screen.colorLayout2.performClick();
        pickColor(Color.MAGENTA);
        assertEquals(Color.MAGENTA, prefs.getInt("key_current_music_color_2", 0));
        assertEquals(Color.MAGENTA, nextService().getIntExtra("key_current_music_color_2", 0));
        assertEquals(Color.MAGENTA, screen.colorDrawable2.getColor().getDefaultColor());
    }

    @Test
    public void styleOneNeedsProElseTheStyleIsStoredAndSent() {
        MusicEffectActivity screen = musicScreen(true);
        // Without a purchase, style one is refused: the group falls back to type2, the stored type
        // reads 2, the pro dialog is shown and no intent is sent.
        press(screen.findViewById(R.id.radio_music_type1));
        assertEquals(R.id.radio_music_type2, screen.styleGroup.getCheckedRadioButtonId());
        assertEquals(2, prefs.getInt("key_current_music_type", 0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProVersionDialog);
        assertNull(nextService());

        // The purchase flag is set directly, and the same screen honours it on the next press
        // without a rebuild.
        DordaVoPrefs.getInstance(app).setPurchased(true);
        press(screen.findViewById(R.id.radio_music_type1));
        assertEquals(1, prefs.getInt("key_current_music_type", 0));
        assertEquals("action_test_change_type_music", nextService().getAction());
        // Style 1 shows the second colour row and enables the mix switch; style 2 below hides the
        // row and disables the switch.
        assertEquals(View.VISIBLE, screen.colorLayout2.getVisibility());
        assertTrue(screen.mixColorSwitch.isEnabled());
        press(screen.findViewById(R.id.radio_music_type2));
        assertEquals(2, prefs.getInt("key_current_music_type", 0));
        assertEquals(View.GONE, screen.colorLayout2.getVisibility());
        assertFalse(screen.mixColorSwitch.isEnabled());
    }

    @Test
    public void barsAreStoredAndSentWhileTheEffectIsOn() {
        MusicEffectActivity screen = musicScreen(true);
        // Parallel arrays: each bar is set to the progress at the same index.
        SeekBar[] bars = {screen.speedSeekBar, screen.thicknessSeekBar, screen.opacitySeekBar, screen.radiusSeekBar};
        int[] values = {700, 30, 100, 12};
        for (int i = 0; i < bars.length; i++) {
            bars[i].setProgress(values[i]);
            // setProgress alone does not store anything here; the listener's release callback is
            // called by hand, as a user lifting a finger would call it.
            screen.seekBarListener.onStopTrackingTouch(bars[i]);
            Intent sent = nextService();
            assertEquals("action_test_music_effect", sent.getAction());
            // Every bar sends the same test action with a true extra, so only the stored values
            // below tell the bars apart.
            assertTrue(sent.getBooleanExtra("action_test_music_effect", false));
        }
        assertEquals(700, prefs.getInt("key_current_music_speed", 0));
        assertEquals(30, prefs.getInt("key_current_music_thick", 0));
        // Opacity is stored as progress plus 80: a progress of 100 gives 180.
        assertEquals(180, prefs.getInt("key_current_music_opacity", 0)); // 80 is the lowest the bar gives
        assertEquals(12, prefs.getInt("key_current_music_round_radius", 0));

        screen = musicScreen(false);
        // Reading back the stored 180 gives the bar 180 − 80 = 100.
        assertEquals(100, screen.opacitySeekBar.getProgress());
        // With the effect off, the radius is still stored, but no intent is sent and the toast
        // appears instead.
        screen.radiusSeekBar.setProgress(5);
        screen.seekBarListener.onStopTrackingTouch(screen.radiusSeekBar);
        assertEquals(5, prefs.getInt("key_current_music_round_radius", 0));
        assertNull(nextService());
        assertEquals(app.getString(R.string.enable_function_toast), ShadowToast.getTextOfLatestToast());
    }
}
