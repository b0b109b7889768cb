/*
 * Full-screen clock shown over the lock screen. onCreate hides the system bars and sets window
 * flags so the screen shows over the keyguard, turns on and stays on. It then shows the current
 * date and time once in a Roboto Light font. A touch listener on the root and a click handler on
 * the clock area take input. A task posted with a delay of at least 7000 ms runs later, and the
 * delay and the black background both come from shared preferences.
 */
package com.lorvevo.panel.dordavo.Activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.ClickHandler;

import com.lorvevo.panel.dordavo.R;

import app.dordavo.util.LocaleContextWrapper;
import app.consent.TaskRunnable;
import app.pager.DordaVoPrefs;
import app.ui2.LockScreenGestureListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LockScreenActivity extends AppCompatActivity {
    public final String className = LockScreenActivity.class.getName();
    /**
     * Grows from nothing to full size about the view's center over 700 ms, overshooting before it
     * settles; onCreate builds it but doesn't start it.
     */
    public ScaleAnimation scaleAnimation;
    public TextView dateText;
    public TextView timeText;
    public TextView unlockText;
    public KeyguardManager keyguardManager;
    public LinearLayout timeLayout;
    public RelativeLayout rootLayout;
    public Window window;

    @Override
    public final void attachBaseContext(Context base) {
        // Applies the saved app language to this screen's context before any resources load.
        super.attachBaseContext(LocaleContextWrapper.createLocalizedContext(base, DordaVoPrefs.getInstance(base).getLanguage()));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The window is fetched before super.onCreate so the decor flags are set first.
        window = getWindow();
        // Immersive sticky fullscreen
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // The entry transition and the decor flags above are both set before super.onCreate runs.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        rootLayout = findViewById(R.id.lock_screen);
        // The gesture listener receives this activity for both of its arguments.
        rootLayout.setOnTouchListener(new LockScreenGestureListener(this, this));
        scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(700L);
        scaleAnimation.setInterpolator(new AnticipateOvershootInterpolator());
        dateText = findViewById(R.id.txt_date);
        timeText = findViewById(R.id.txt_time);
        timeLayout = findViewById(R.id.time_layout);
        unlockText = findViewById(R.id.txt_unlock);
        // The clock area gets its own ClickHandler, built with the constant 9.
        timeLayout.setOnClickListener(new ClickHandler(this, 9));
        // FLAG_SHOW_WHEN_LOCKED and FLAG_DISMISS_KEYGUARD let the window appear above the
        // keyguard, while TURN_SCREEN_ON and KEEP_SCREEN_ON wake the display and hold it awake
        // while this window shows.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // The delay in ms is the stored edge speed plus 1000 when that speed is 6000 or more, so
        // 6500 gives 7500. Any smaller value, including the default 500, gives a fixed 7000, so
        // the delay is never below 7000 ms.
        new Handler().postDelayed(new TaskRunnable(this, 3),
            DordaVoPrefs.getInstance(this).sharedPreferences.getInt("key_current_edge_speed", 500) >= 6000
            ? DordaVoPrefs.getInstance(this).sharedPreferences.getInt("key_current_edge_speed", 500) + 1000
            : 7000L
        );
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/roboto_light.ttf");
        // Both formats use the default locale, and the text is set once here with no refresh in
        // this code.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, d MMMM");
        String currentDate = dateFormat.format(new Date());
        // Without 24-hour mode the hh:mm pattern shows 14:05 as 02:05 with no AM/PM marker.
        SimpleDateFormat timeFormat = DateFormat.is24HourFormat(this) ? new SimpleDateFormat("HH:mm") : new SimpleDateFormat("hh:mm");
        String currentTime = timeFormat.format(new Date());
        dateText.setTypeface(face);
        timeText.setTypeface(face);
        dateText.setText(currentDate);
        timeText.setText(currentTime);
        keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // The background turns black only when wake_up and black_screen are both on.
        if (DordaVoPrefs.getInstance(this).sharedPreferences.getBoolean("wake_up", true)) {
            if (DordaVoPrefs.getInstance(this).sharedPreferences.getBoolean("black_screen", false)) {
                // Status-bar translucency must be cleared and system-bar drawing enabled before
                // setStatusBarColor can take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                rootLayout.setBackgroundColor(Color.BLACK);
                window.setStatusBarColor(Color.BLACK);
            }
        }
    }
}
