/*
 * Robolectric tests for LockScreenActivity: the clock and date shown over the keyguard, the
 * automatic close timed from the edge speed setting, the black background option, and closing by a
 * tap or an upward swipe. Every test starts from freshApp with a locked keyguard and opens each
 * screen through a full activity setup.
 */
package com.lorvevo.panel.dordavo.Activity;

import static com.lorvevo.panel.dordavo.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.pager.DordaVoPrefs;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {
    Application app;

    @Before
    public void setUp() {
        app = freshApp();
        // Robolectric's keyguard only takes a dismiss request while it is locked
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
    }

    LockScreenActivity open() {
        // setup runs create, start, resume and visible, so views and posted timers exist when the
        // activity is returned.
        return Robolectric.buildActivity(LockScreenActivity.class).setup().get();
    }

    @Test
    public void clockShowsOverTheKeyguardAndClosesAfterTheEdgeDelay() {
        // Forces 24-hour format, so the expected time uses HH:mm.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        long opened = SystemClock.uptimeMillis();
        LockScreenActivity usual = open();
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), usual.timeText.getText().toString());
        assertEquals(new SimpleDateFormat("EEEE, d MMMM").format(new Date()), usual.dateText.getText().toString());
        assertNotEquals(0, usual.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // 6500 ms plus one second is 7.5 s, longer than the 7 s default, so the second screen
        // closes later.
        DordaVoPrefs.getInstance(app).editor.putInt("key_current_edge_speed", 6500).commit();
        long slowOpened = SystemClock.uptimeMillis();
        LockScreenActivity slow = open();
        // 7 s, or the edge speed and one more second when that is longer (setup moves the clock a few frames)
        idleFor(opened + 6990 - SystemClock.uptimeMillis());
        assertFalse(usual.isFinishing());
        // The deadline is bracketed by small margins: still open at 6990 ms and finishing by 7050
        // ms after opening.
        idleFor(opened + 7050 - SystemClock.uptimeMillis());
        assertTrue(usual.isFinishing());
        // For the slow screen the deadline is 7500 ms: still open at 7490 ms and finishing by 7550
        // ms.
        idleFor(slowOpened + 7490 - SystemClock.uptimeMillis());
        assertFalse(slow.isFinishing());
        idleFor(slowOpened + 7550 - SystemClock.uptimeMillis());
        assertTrue(slow.isFinishing());
    }

    @Test
    public void blackScreenSettingMakesTheBackgroundBlack() {
        // Without the setting, the background is a colour other than black.
        assertNotEquals(Color.BLACK, ((ColorDrawable) open().rootLayout.getBackground()).getColor());
        DordaVoPrefs.getInstance(app).editor.putBoolean("black_screen", true).commit();
        LockScreenActivity black = open();
        assertEquals(Color.BLACK, ((ColorDrawable) black.rootLayout.getBackground()).getColor());
        // The setting also paints the status bar black.
        assertEquals(Color.BLACK, black.getWindow().getStatusBarColor());
    }

    @Test
    public void tapOnTheTimeOrASwipeUnlocksAndCloses() {
        LockScreenActivity tapped = open();
        tapped.timeLayout.performClick();
        assertTrue(tapped.isFinishing());
        // A tap hides the clock text as well as finishing the activity.
        assertEquals(View.GONE, tapped.timeText.getVisibility());

        LockScreenActivity swiped = open();
        touch(swiped, MotionEvent.ACTION_DOWN, 500);
        // A move of 2 pixels is too short to count as a swipe.
        touch(swiped, MotionEvent.ACTION_UP, 498);
        assertFalse("a touch without a swipe stays", swiped.isFinishing());
        touch(swiped, MotionEvent.ACTION_DOWN, 500);
        // A move of 400 pixels upward from the down point unlocks.
        touch(swiped, MotionEvent.ACTION_UP, 100);
        assertTrue(swiped.isFinishing());
    }

    static void touch(LockScreenActivity activity, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Meta state is zero and x stays at 100, so only y differs between events.
        activity.rootLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }
}
