/*
 * Runs as a started Android service that draws three kinds of window overlay: an edge-lighting
 * view, a slide-in popup that copies an incoming notification, and a layer of rounded screen
 * corners. What it does on each start depends on the intent's action string. onCreate sets up the
 * foreground notification when persistent mode is on, gets the system services, inflates the
 * single popup layout and builds the fade animations. onStartCommand refreshes screen geometry,
 * reads the current preferences and dispatches on the action. Each overlay has a shown flag that
 * its add and remove methods change only after the WindowManager call succeeds, so repeated shows
 * and removes return early. Screen size and navigation-bar rotation are reapplied to attached
 * overlays on configuration changes.
 */
package com.lorvevo.panel.dordavo.Service;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.animation.HideOnEndListener;

import app.lighting.callbacks.AnimatorHandler;
import app.lighting.callbacks.CallStateListener;
import app.lighting.callbacks.IntentClickListener;
import app.lighting.callbacks.ServiceRunnable;

import com.lorvevo.panel.dordavo.Activity.LoadingActivity;
import com.lorvevo.panel.dordavo.Activity.LockScreenActivity;
import com.lorvevo.panel.dordavo.DordaVoEffect.DordaVoView;
import com.lorvevo.panel.dordavo.R;
import com.lorvevo.panel.dordavo.RoundedCorner.RoundedCornerLayout;

import database.LightingDatabaseHelper;
import app.lighting.LightingDbHelper;

import app.animation.EdgeTranslateAnimation;

import androidx.core.app.NotificationCompat;

import helpers.ToastHelper;

import java.util.Iterator;
import java.util.List;

import app.ui2.AnimationEndListener;

import app.model.AppRecord;
import app.contacts.ContactRecord;

import app.pager.DordaVoPrefs;

import service.ForegroundStarter;

import app.util.StringUtil;

import app.dordavo.util.DordaVoUtils;

/**
 * The service passes itself to each callback object it creates: the edge, animation-end, animator,
 * click, call-state and delayed-run listeners. All of its state is held in public fields.
 */
public class GalaxyLightingService 
extends Service {
    public int           unusedCount;
    public Bitmap        callerIcon;
    public Context       context;
    public Long          callerContactId;
    /**
     * Created once in onCreate as a 0 to 1 float animator and handed to every new DordaVoView, so
     * all edge views share one animator instance.
     */
    public ValueAnimator valueAnimator;
    /**
     * The four flags from here to roundCornerEnabled are re-read from preferences on each start
     * command that has an action, before the action is dispatched.
     */
    public boolean       notificationEnabled;
    public boolean       dordaVoEnabled;
    public boolean       edgeWithoutNotification;
    public boolean       roundCornerEnabled;
    /**
     * Corner radius, color and opacity are copied into a new RoundedCornerLayout by
     * showRoundCorner and pushed into an existing one by the change actions. The preference
     * defaults are radius 10, black, and opacity 255.
     */
    public int           roundColor;
    public int           roundRadius;
    public int           roundOpacity;
    /**
     * Both sets and their six animators are rebuilt on every animateNotificationIn call, so these
     * fields always hold the sets from the latest popup.
     */
    public AnimatorSet   enterAnimatorSet;
    public AnimatorSet   exitAnimatorSet;
    public NotificationChannel notificationChannel;

    public ObjectAnimator   exitTranslationAnimator;
    public ObjectAnimator   exitScaleXAnimator;
    public ObjectAnimator   exitScaleYAnimator;
    public ObjectAnimator   enterTranslationAnimator;
    public ObjectAnimator   enterScaleXAnimator;
    public ObjectAnimator   enterScaleYAnimator;
    public String        callerNumber;
    /**
     * Applied as the corner layout's background color and alpha. The default opacity is 0, which
     * leaves that background fully transparent until a value is saved.
     */
    public int           screenRoundColor;
    public int           screenRoundOpacity;
    public String        callerName;
    /**
     * Built only in persistent mode and posted under id 999.
     */
    public Notification  foregroundNotification;
    /**
     * Posted under id 888, either through notify on API 26+ or as the foreground notification
     * below that.
     */
    public Notification  musicNotification;
    /**
     * Registered only when READ_PHONE_STATE is granted. onDestroy unregisters it and sets it back
     * to null.
     */
    public CallStateListener phoneStateListener;
    public TelephonyManager telephonyManager;
 
    /**
     * While true, the popup part of every notification-style action is skipped, but the edge
     * effect still runs. action_fix_notification and action_enable_edge_notification set it back
     * to false.
     */
    public Boolean       notificationBlocked       = Boolean.FALSE;
    /**
     * Holds 150 only until onCreate replaces it with the notification_move dimension in pixels.
     * The popup slides down by this distance when it enters.
     */
    public int           notificationMove = 150;
    /**
     * True only between a successful addView and a successful removeView of notificationLayout.
     */
    public boolean       notificationShown;
    public TextView      notificationTitle;
    public TextView      notificationText;
    public ImageView     notificationIcon;
    /**
     * The popup root's own background, recolored for each event. The cast in onCreate requires
     * that the layout's background be a GradientDrawable.
     */
    public GradientDrawable notificationBackground;
    /**
     * Fixed width in pixels added to the measured text width to get the popup window width.
     */
    public int           notificationBgSize;
    public int           notificationWidth;
    /**
     * Both fades are built in onCreate: 300 ms after a 50 ms offset, between alpha 0.1 and 1.
     */
    public AlphaAnimation alphaFadeIn;
    public AlphaAnimation alphaFadeOut;
    public TextView      titleNotificationView;
    public LightingDbHelper   lightingDbHelper;
    public View          notificationRoot;
    public RelativeLayout   notificationLayout;
    /**
     * Both parameter objects are kept so that configuration changes can resize an attached overlay
     * in place. Each remove method clears its own.
     */
    public WindowManager.LayoutParams edgeLayoutParams;
    public WindowManager.LayoutParams roundCornerLayoutParams;
    public DordaVoView dordaVoView;
    /**
     * True only while dordaVoView is attached to the window manager.
     */
    public boolean       edgeShown;
    public WindowManager windowManager;
    public RoundedCornerLayout roundCornerLayout;
    /**
     * True only while roundCornerLayout is attached.
     */
    public boolean       roundCornerShown;
    /**
     * Refreshed at the start of every onStartCommand and in onConfigurationChanged. Until then
     * both are 0.
     */
    public int           screenWidth;
    public int           screenHeight;
    public LightingDatabaseHelper databaseHelper;
    public NotificationManager notificationManager;
    public EdgeTranslateAnimation          popupShrinkAnimation;
    /**
     * When true, the edge and corner windows are shifted left by the navigation-bar height.
     */
    public boolean navigationBarRotated;
    public EdgeTranslateAnimation popupExpandAnimation;
    /**
     * On API 31+ onCreate replaces this value with FLAG_IMMUTABLE rather than adding to it. Every
     * PendingIntent built here uses the field.
     */
    public int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
    public static final int FLAG_NONE = 0;
    public LayoutInflater layoutInflater;
    /**
     * One listener instance is handed to each DordaVoView this service creates.
     */
    public final HideOnEndListener edgeCallback = new HideOnEndListener(this, 3);
    /**
     * Adds a new edge view only when none is attached. If one is shown, it returns early and
     * dordaVoView keeps the existing view, which the start methods below rely on.
     */
    public final void startDordaVo() {
        if (edgeShown || layoutInflater == null || windowManager == null) return;
        // createEdgeLayoutParams also assigns edgeLayoutParams itself, so this assignment stores
        // the same object.
        this.edgeLayoutParams = this.createEdgeLayoutParams();
        this.dordaVoView = new DordaVoView(this.context, this.edgeCallback, this.valueAnimator);
        try {
            this.windowManager.addView(this.dordaVoView, this.edgeLayoutParams);
            // The flag is set only after addView succeeds, so removeDordaVo never tries to detach
            // a view that was not added. After a failure the flag stays false and the next call
            // builds another view.
            this.edgeShown = true;
            return;
        }
        catch (Exception e) {
            this.edgeShown = false;
            Log.e("GalaxyLightingService", "addDordaVo fail " + e.toString());
            return;
        }
    }

    /**
     * Adds the reused popup layout as a top-centered overlay window, sized from the current text.
     */
    public final void showNotificationView() {
        if (this.notificationText != null) {
            // Measuring with spec 0 (UNSPECIFIED) in both directions gives the text its natural
            // width, not one limited by the screen.
            this.notificationText.measure(0, 0);
        }
        // For example, a background size of 120 and a text width of 500 give 620, which is below a
        // 1080 screen width. A text width of 1000 gives 1120, so the width becomes 1080 - 100 =
        // 980.
        int n = this.notificationBgSize + this.notificationText.getMeasuredWidth();
        this.notificationWidth = n >= this.screenWidth ? this.screenWidth - 100 : n;
        // The width is computed before this check, so notificationWidth follows the latest text. A
        // popup that is already attached keeps the window width it was added with.
        if (this.notificationShown || this.notificationLayout == null || this.windowManager == null) return;
        // The window is twice the notification_move dimension in height. That leaves room for the
        // root to slide down by notificationMove, which holds the same dimension in pixels.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(this.notificationWidth, this.getResources().getDimensionPixelOffset(R.dimen.notification_move) * 2, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, 524552, PixelFormat.TRANSLUCENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the platform accepts only TYPE_APPLICATION_OVERLAY for app overlays, so
            // the system type given in the constructor is replaced there.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        try {
            this.windowManager.addView(this.notificationLayout, layoutParams);
            this.notificationShown = true;
            return;
        }
        catch (Exception e) {
            this.notificationShown = false;
            Log.e("GalaxyLightingService", "addNotification fail " + e.toString());
            return;
        }
    }

    /**
     * Builds a new corner layout whenever none is attached, taking radius, color and opacity from
     * the fields that onStartCommand filled from preferences.
     */
    public final void showRoundCorner() {
        if (this.roundCornerShown || this.windowManager == null) return;
        this.roundCornerLayoutParams = this.createRoundCornerLayoutParams();
        RoundedCornerLayout layout = new RoundedCornerLayout(this.context, null, R.style.OverlayDialog, 0);
        layout.cornerRadius = this.roundRadius;
        layout.color = this.roundColor;
        layout.opacity = this.roundOpacity;
        layout.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // ViewGroups skip onDraw by default. Clearing that flag lets the layout paint its corners
        // itself.
        layout.setWillNotDraw(false);
        this.roundCornerLayout = layout;
        this.roundCornerLayout.bringToFront();
        try {
            // The shown flag is set only after this call succeeds. The change actions test
            // roundCornerLayout rather than the flag, so a layout whose add failed can still
            // receive new values.
            this.windowManager.addView(this.roundCornerLayout, this.roundCornerLayoutParams);
            this.roundCornerShown = true;
            return;
        }
        catch (Exception e) {
            this.roundCornerShown = false;
            Log.e("GalaxyLightingService", "addRoundCorner fail " + e.toString());
            return;
        }
    }

    /**
     * Builds full-screen overlay parameters for the edge view and also stores them in
     * edgeLayoutParams. The window type is chosen by API level, by whether one particular package
     * is installed, and by a ToastHelper check.
     */
    public final WindowManager.LayoutParams createEdgeLayoutParams() {
        GradientDrawable gradientDrawable = (GradientDrawable)this.getResources().getDrawable(R.drawable.background_border);
        this.edgeLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, 4719416, PixelFormat.TRANSLUCENT);
        this.edgeLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        if (this.navigationBarRotated) {
            // A rotated navigation bar moves the window left by the bar's height. The x offset
            // otherwise keeps its default of 0.
            this.edgeLayoutParams.x = -DordaVoUtils.getNavigationBarHeight(this.context);
        }
        boolean hasFloatify = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
            // hasFloatify false.
            this.getPackageManager().getPackageInfo("com.jamworks.floatify", 1);
            hasFloatify = true;
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {}
        // The alternate system type applies only below API 26. The next check overrides the type
        // on API 26 and later in every case.
        if (hasFloatify && Build.VERSION.SDK_INT < Build.VERSION_CODES.O && ToastHelper.useLegacyOverlay(this.context)) {
            this.edgeLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.edgeLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later, touches reach the app beneath an untrusted overlay only
            // when its alpha is at most the default maximum obscuring opacity of 0.8. This sets
            // exactly that value.
            this.edgeLayoutParams.alpha = 0.8f;
        }
        // Explicit pixel sizes replace MATCH_PARENT, so the window uses the stored screen size.
        // That size is 0 if neither onStartCommand nor a configuration change has run yet.
        this.edgeLayoutParams.width = this.screenWidth;
        this.edgeLayoutParams.height = this.screenHeight;
        return this.edgeLayoutParams;
    }

    /**
     * Same layout as the edge window, but the only type change is the switch to
     * TYPE_APPLICATION_OVERLAY on API 26+.
     */
    public final WindowManager.LayoutParams createRoundCornerLayoutParams() {
        this.roundCornerLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, 824, PixelFormat.TRANSLUCENT);
        this.roundCornerLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        if (this.navigationBarRotated) {
            this.roundCornerLayoutParams.x = -DordaVoUtils.getNavigationBarHeight(this.context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.roundCornerLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.roundCornerLayoutParams.alpha = 0.8f;
        }
        this.roundCornerLayoutParams.width = this.screenWidth;
        this.roundCornerLayoutParams.height = this.screenHeight;
        return this.roundCornerLayoutParams;
    }

    /**
     * Detaches the edge view and drops both the view and its parameters, so the next startDordaVo
     * builds them fresh.
     */
    public final void removeDordaVo() {
        if (!this.edgeShown || this.dordaVoView == null || this.windowManager == null) return;
        try {
            this.windowManager.removeView(this.dordaVoView);
            this.edgeShown = false;
            this.dordaVoView.setVisibility(View.GONE);
            this.dordaVoView = null;
            this.edgeLayoutParams = null;
            return;
        }
        catch (Exception e) {
            // If removeView throws, the view is treated as still attached, so a later remove can
            // try again.
            this.edgeShown = true;
            Log.e("GalaxyLightingService", "removeDordaVo fail " + e);
            return;
        }
    }

    /**
     * Only detaches the popup window. notificationLayout stays inflated so later popups reuse it.
     */
    public final void removeNotificationView() {
        if (!this.notificationShown || this.notificationLayout == null || this.windowManager == null) return;
        try {
            this.windowManager.removeView(this.notificationLayout);
            this.notificationShown = false;
            return;
        }
        catch (Exception e) {
            this.notificationShown = true;
            Log.e("GalaxyLightingService", "removeNotification fail " + e.toString());
            return;
        }
    }

    /**
     * startDordaVo runs first so dordaVoView exists. Notification-style effects leave
     * both music flags false.
     */
    public final void startDordaVoEffect() {
        this.startDordaVo();
        this.dordaVoView.setPlayMusic(false);
        this.dordaVoView.setTestMusic(false);
        // alphaFadeIn is shared across views. setFillAfter keeps alpha at 1 after it ends, and
        // setAlpha sets the view property to 1 as well.
        this.dordaVoView.startAnimation(this.alphaFadeIn);
        this.dordaVoView.setAlpha(1.0f);
        this.dordaVoView.startLighting();
    }

    /**
     * Exactly one of the two music flags is true: testMusic true selects test mode, and false
     * selects playback mode.
     */
    public final void startMusicDordaVo(boolean testMusic) {
        this.startDordaVo();
        this.dordaVoView.setPlayMusic(!testMusic);
        this.dordaVoView.setTestMusic(testMusic);
        this.dordaVoView.startAnimation(this.alphaFadeIn);
        this.dordaVoView.setAlpha(1.0f);
        this.dordaVoView.startLighting();
    }

    /**
     * Posts an ongoing music notification whose Stop action sends action_stop_music_effect back to
     * this service's onStartCommand. Tapping the notification opens LoadingActivity.
     */
    public final void showMusicNotification() {
        // On API 31+ a PendingIntent must declare its mutability, which the FLAG_IMMUTABLE value
        // set in onCreate provides.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, LoadingActivity.class), this.pendingIntentFlags);
        Intent intent = new Intent(this.context, GalaxyLightingService.class);
        intent.setAction("action_stop_music_effect");
        PendingIntent stopPendingIntent = PendingIntent.getService(this.context, 0, intent, this.pendingIntentFlags);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "galaxy_edge_lighting_music");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(this.getString(R.string.music_effect));
        notificationBuilder.setContentText(this.getString(R.string.stop_music_effect));
        // Priority affects only devices below API 26. From API 26 the channel's importance decides
        // how the notification is shown.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MIN);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setAutoCancel(false);
        String stopLabel = this.getString(R.string.stop);
        notificationBuilder.addAction(new NotificationCompat.Action(R.drawable.stop, stopLabel, stopPendingIntent));
        notificationBuilder.setContentIntent(contentIntent);
        this.musicNotification = notificationBuilder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = LightingNotificationChannels.musicChannel(this.getString(R.string.app_name));
            this.notificationManager.createNotificationChannel(channel);
            // On API 26+ the music notification is posted without making the service foreground.
            // The stop paths pair this with cancelMusicNotification rather than stopForeground.
            this.notificationManager.notify(888, this.musicNotification);
            return;
        }
        // Below API 26 the flags make the notification ongoing and not clearable before it becomes
        // the foreground notification.
        this.musicNotification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            this.startForeground(888, this.musicNotification);
            return;
        }
        ForegroundStarter.startMusic(this, this.musicNotification);
    }

    /**
     * Builds a 300 ms exit set that moves the root from notificationMove back to 0 and scales it
     * down to nothing, with an AnimationEndListener attached. It also builds a 400 ms enter set
     * that does the reverse. Only the enter set is started here; the exit set is kept in a field,
     * and the popup text goes to the AnimatorHandler on the enter set.
     */
    public final void animateNotificationIn(String text) {
        this.exitAnimatorSet = new AnimatorSet();
        this.exitTranslationAnimator = ObjectAnimator.ofFloat(this.notificationRoot, "translationY", new float[]{this.notificationMove, 0.0f});
        this.exitScaleXAnimator = ObjectAnimator.ofFloat(this.notificationRoot, "scaleX", new float[]{1.0f, 0.0f});
        this.exitScaleYAnimator = ObjectAnimator.ofFloat(this.notificationRoot, "scaleY", new float[]{1.0f, 0.0f});
        this.exitAnimatorSet.setDuration(300L);
        this.exitAnimatorSet.playTogether(this.exitTranslationAnimator, this.exitScaleXAnimator, this.exitScaleYAnimator);
        this.exitAnimatorSet.addListener(new AnimationEndListener(this, 2));
        this.enterAnimatorSet = new AnimatorSet();
        this.enterTranslationAnimator = ObjectAnimator.ofFloat(this.notificationRoot, "translationY", new float[]{0.0f, this.notificationMove});
        this.enterScaleXAnimator = ObjectAnimator.ofFloat(this.notificationRoot, "scaleX", new float[]{0.0f, 1.0f});
        this.enterScaleYAnimator = ObjectAnimator.ofFloat(this.notificationRoot, "scaleY", new float[]{0.0f, 1.0f});
        // onCreate leaves the root GONE, so it is made visible before the enter animation starts
        // from scale 0.
        this.notificationRoot.setVisibility(View.VISIBLE);
        this.enterAnimatorSet.playTogether(this.enterTranslationAnimator, this.enterScaleXAnimator, this.enterScaleYAnimator);
        this.enterAnimatorSet.setDuration(400L);
        this.enterAnimatorSet.addListener(new AnimatorHandler(0, this, text));
        this.enterAnimatorSet.start();
    }

    /**
     * Redraws the attached corner layout and reapplies the current screen size and navigation-bar
     * offset to its window.
     */
    public final void updateRoundCorner() {
        if (!this.roundCornerShown || this.roundCornerLayout == null || this.windowManager == null) return;
        // invalidate makes the layout draw again with any radius, color or opacity just set on it.
        this.roundCornerLayout.invalidate();
        if (this.roundCornerLayoutParams == null) {
            this.roundCornerLayoutParams = this.createRoundCornerLayoutParams();
        } else {
            this.roundCornerLayoutParams.width = this.screenWidth;
            this.roundCornerLayoutParams.height = this.screenHeight;
            if (this.navigationBarRotated) {
                this.roundCornerLayoutParams.x = -DordaVoUtils.getNavigationBarHeight(this.context);
            } else {
                // The offset is reset when the bar is no longer rotated, so a left shift from an
                // earlier rotation does not stay.
                this.roundCornerLayoutParams.x = 0;
            }
        }
        // updateViewLayout requires an attached view, which the roundCornerShown check at the top
        // guarantees.
        this.windowManager.updateViewLayout(this.roundCornerLayout, this.roundCornerLayoutParams);
    }

    /**
     * Re-reads screen size and navigation-bar rotation, then resizes the attached corner and edge
     * windows. The popup window keeps its size.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        this.navigationBarRotated = DordaVoUtils.isNavigationBarRotated(this.context);
        int[] screenSize = DordaVoUtils.getRealScreenSize(this.context);
        this.screenWidth = screenSize[0];
        this.screenHeight = screenSize[1];
        if (this.roundCornerShown) {
            this.updateRoundCorner();
        }
        if (this.edgeShown && this.dordaVoView != null && this.windowManager != null) {
            if (this.edgeLayoutParams == null) {
                this.edgeLayoutParams = this.createEdgeLayoutParams();
            } else {
                this.edgeLayoutParams.width = this.screenWidth;
                this.edgeLayoutParams.height = this.screenHeight;
                if (this.navigationBarRotated) {
                    this.edgeLayoutParams.x = -DordaVoUtils.getNavigationBarHeight(this.context);
                } else {
                    this.edgeLayoutParams.x = 0;
                }
            }
            this.windowManager.updateViewLayout(this.dordaVoView, this.edgeLayoutParams);
        }
        super.onConfigurationChanged(configuration);
    }

    /**
     * Can run again from onStartCommand for the persistent and restart actions, so each step here
     * has to tolerate being repeated.
     */
    @Override
    public final void onCreate() {
        // Fetched first, because the persistent branch below needs it to create the channel.
        this.notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Set before any PendingIntent is built below.
            this.pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE;
        }
        // Preferences, views and helpers all use the application context rather than the service
        // instance.
        this.context = this.getApplicationContext();
        // In persistent mode the service goes foreground with id 999. Otherwise, if
        // DordaVoUtils reports the service running, its foreground state is dropped.
        if (DordaVoPrefs.getInstance(this.context).isPersistent()) {
            Intent intent = new Intent(this.context, LoadingActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(this.context, 0, intent, this.pendingIntentFlags);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context, "galaxy_edge_lighting");
            notificationBuilder.setSmallIcon(R.drawable.hide_icon);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MIN);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setShowWhen(false);
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
            notificationBuilder.setContentIntent(contentIntent);
            notificationBuilder.setAutoCancel(false);
            this.foregroundNotification = notificationBuilder.build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.notificationChannel = LightingNotificationChannels.persistentChannel(this.getString(R.string.app_name));
                LightingNotificationChannels.hideOnLockScreen(this.notificationChannel);
                this.notificationManager.createNotificationChannel(this.notificationChannel);
                // On API 26+ the ongoing flag comes from setOngoing, and FLAG_NO_CLEAR is added to
                // it. Below API 26 the flags are replaced outright.
                this.foregroundNotification.flags |= Notification.FLAG_NO_CLEAR;
                SharedPreferences.Editor editor = DordaVoPrefs.getInstance(this.context).editor;
                // key_keep_notification is stored as false each time the persistent notification
                // is built on API 26+.
                editor.putBoolean("key_keep_notification", false);
                editor.apply();
            } else {
                this.foregroundNotification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
            }
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                this.startForeground(999, this.foregroundNotification);
            } else {
                ForegroundStarter.startPersistent(this, this.foregroundNotification);
            }
        } else if (DordaVoUtils.isServiceRunning(this.context)) {
            this.stopForeground(true);
        }
        // Converted to whole pixels, the same unit the translationY animators use.
        this.notificationMove = this.context.getResources().getDimensionPixelSize(R.dimen.notification_move);
        this.valueAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.windowManager = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        // Gives access to the lightingcontact table that the contact test action queries.
        this.databaseHelper = new LightingDatabaseHelper(this.context);
        this.layoutInflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup is inflated once and reused for every event; only its text, icon and colors
        // change. A popup still attached from an earlier run is taken away before its layout is
        // replaced.
        this.removeNotificationView();
        // A null parent is passed because the layout becomes the root of its own overlay window.
        this.notificationLayout = (RelativeLayout)this.layoutInflater.inflate(R.layout.layout_notification, null);
        this.notificationRoot = this.notificationLayout.findViewById(R.id.notification_layout);
        // The drawable is recolored per event, so it must be the root's own background instance.
        this.notificationBackground = (GradientDrawable)this.notificationRoot.getBackground();
        this.notificationTitle = this.notificationLayout.findViewById(R.id.txt_notificationTitle);
        // A TextView runs a marquee only while selected or focused, so selecting it lets a marquee
        // title scroll.
        this.notificationTitle.setSelected(true);
        this.notificationText = this.notificationLayout.findViewById(R.id.txt_notification2);
        this.notificationIcon = this.notificationLayout.findViewById(R.id.image_notification);
        this.titleNotificationView = this.notificationLayout.findViewById(R.id.title_notification);
        // Stays hidden until animateNotificationIn makes it visible.
        this.notificationRoot.setVisibility(View.GONE);
        this.notificationBgSize = this.getResources().getDimensionPixelSize(R.dimen.notification_bg_size);
        // Toggle the notification listener component unless it already runs in this process
        try {
            ComponentName componentName = new ComponentName(this, GalaxyNotificationService.class);
            // A count of Integer.MAX_VALUE puts no limit on the list. From API 26 the call returns
            // only this app's own services.
            List<ActivityManager.RunningServiceInfo> runningServices = ((ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE);
            if (runningServices != null) {
                Iterator<ActivityManager.RunningServiceInfo> iterator = runningServices.iterator();
                boolean running = false;
                while (iterator.hasNext()) {
                    ActivityManager.RunningServiceInfo runningServiceInfo = iterator.next();
                    // Entries for other components are skipped.
                    if (!runningServiceInfo.service.equals(componentName)) continue;
                    if (runningServiceInfo.clientLabel != 0) {
                        this.getResources().getString(runningServiceInfo.clientLabel);
                    }
                    // A match counts as running only if it is in this process.
                    if (runningServiceInfo.pid == android.os.Process.myPid()) {
                        running = true;
                        break;
                    }
                }
                if (!running) {
                    PackageManager packageManager = this.getPackageManager();
                    if (packageManager != null) {
                        // Disabling and then enabling the component cycles its state.
                        // DONT_KILL_APP stops the package manager from killing this app when the
                        // setting changes.
                        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
            }
        }
        catch (NullPointerException ex) {
            Log.e("GalaxyLightingService", "ensureCollectorRunning " + ex.toString());
        }
        catch (NoClassDefFoundError noClassDefFoundError) {
            Log.e("GalaxyLightingService", "NoClassDefFoundError " + noClassDefFoundError.toString());
        }
        // With fillAfter, each fade keeps its final alpha after it ends instead of snapping back.
        this.alphaFadeIn = new AlphaAnimation(0.1f, 1.0f);
        this.alphaFadeIn.setDuration(300L);
        this.alphaFadeIn.setStartOffset(50L);
        this.alphaFadeIn.setFillAfter(true);
        this.alphaFadeOut = new AlphaAnimation(1.0f, 0.1f);
        this.alphaFadeOut.setDuration(300L);
        this.alphaFadeOut.setStartOffset(50L);
        this.alphaFadeOut.setFillAfter(true);
        // The null check keeps a repeated onCreate from registering a second listener.
        if (this.phoneStateListener == null) {
            if (DordaVoUtils.hasPermission(this.context, "android.permission.READ_PHONE_STATE")) {
                this.telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
                this.phoneStateListener = new CallStateListener(this);
                // Only call-state changes are delivered to the listener.
                this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
        super.onCreate();
    }

    /**
     * Removes all three overlays, drops foreground state, turns the edge-lighting preference off
     * and unregisters the call listener.
     */
    @Override
    public final void onDestroy() {
        this.removeDordaVo();
        this.removeNotificationView();
        // The corner layout is removed inline. Its reference and parameters are cleared only after
        // a successful removal.
        if (this.roundCornerShown && this.roundCornerLayout != null && this.windowManager != null) {
            try {
                this.windowManager.removeView(this.roundCornerLayout);
                this.roundCornerShown = false;
                this.roundCornerLayoutParams = null;
                this.roundCornerLayout = null;
            }
            catch (Exception e) {
                this.roundCornerShown = true;
                Log.e("GalaxyLightingService", "removeCorner fail " + e.toString());
            }
        }
        // Passing true also removes the foreground notification.
        this.stopForeground(true);
        SharedPreferences.Editor editor = DordaVoPrefs.getInstance(this.context).editor;
        // The next start command therefore reads dordaVoEnabled as false until the preference is
        // set again.
        editor.putBoolean("key_enable_edge_lighting", false);
        editor.apply();
        if (this.telephonyManager != null && this.phoneStateListener != null) {
            this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
            this.phoneStateListener = null;
        }
        super.onDestroy();
    }

    /**
     * The service is only started, never bound, so no binder is returned.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Dispatches on the intent's action, compared without regard to case. Each handler either
     * creates or removes overlays, updates the popup, or changes foreground state.
     */
    @Override
    public final int onStartCommand(final Intent intent, int flags, int startId) {
        // Refreshed before dispatch, so any overlay created during this call gets the current
        // size.
        int[] screenSize = DordaVoUtils.getRealScreenSize(this.context);
        this.screenWidth = screenSize[0];
        this.screenHeight = screenSize[1];
        // A new helper is created on every call and is used for the package lookups below.
        this.lightingDbHelper = new LightingDbHelper(this.context);
        this.navigationBarRotated = DordaVoUtils.isNavigationBarRotated(this.context);
        // Every branch returns START_STICKY, so after the process is killed the system
        // restarts the service with a null intent. That restart only refreshes screen size, the DB
        // helper and navigation bar state, then returns here.
        if (intent == null || intent.getAction() == null) {
            return START_STICKY;
        }
        // The preferences are read here on every call, so each action handler sees the latest
        // saved values without caching.
        this.roundCornerEnabled = DordaVoPrefs.getInstance(this.context).sharedPreferences.getBoolean("key_enable_round_corner", false);
        this.dordaVoEnabled = DordaVoPrefs.getInstance(this.context).sharedPreferences.getBoolean("key_enable_edge_lighting", false);
        this.notificationEnabled = DordaVoPrefs.getInstance(this.context).isNotificationEnabled();
        this.edgeWithoutNotification = DordaVoPrefs.getInstance(this.context).sharedPreferences.getBoolean("key_enable_edge_without_notification", false);
        this.roundColor = DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_color_round", Color.BLACK);
        this.roundRadius = DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_radius_round", 10);
        this.roundOpacity = DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_opacity_round", 255);
        this.screenRoundColor = DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_color_screen_round", Color.RED);
        this.screenRoundOpacity = DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_opacity_screen_round", 0);
        // Only lifts the popup block. Nothing else changes.
        if ("action_fix_notification".equalsIgnoreCase(intent.getAction())) {
            this.notificationBlocked = false;
            return START_STICKY;
        }
        // Real notification flow: a gate check, an optional lock-screen activity, an edge effect
        // for notifications from other apps, then the popup unless it is suppressed.
        if ("action_new_notification".equalsIgnoreCase(intent.getAction())) {
            if (!DordaVoUtils.canShowDordaVo(this.context, true)) {
                return START_STICKY;
            }
            // The lock-screen activity starts before any overlay work. The NEW_TASK flag is
            // required to start an activity from a service context.
            if (intent.getBooleanExtra("is_lock_screen", false)) {
                Intent lockScreenIntent = new Intent(this, LockScreenActivity.class);
                lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(lockScreenIntent);
            }
            Bundle extras = intent.getExtras();
            // The package name picks the stored app record that supplies the icon, colors and
            // launch target.
            String packageName = extras.getString("key_notification_package");
            AppRecord record = this.lightingDbHelper.findByPackageName(packageName);
            // Notifications posted by this app itself get the popup but no edge effect.
            if (this.dordaVoEnabled && !packageName.equalsIgnoreCase(this.getPackageName())) {
                this.startDordaVo();
                if (this.dordaVoView != null) {
                    this.dordaVoView.setIsCommingContact(true);
                }
                // The color is saved before startDordaVoEffect, which calls
                // startLighting.
                DordaVoPrefs.getInstance(this.context).saveEdgeContactColor(record.bgColor);
                this.startDordaVoEffect();
            }
            if (this.edgeWithoutNotification || this.notificationBlocked) {
                return START_STICKY;
            }
            // For example, a title of Mail and a detail of New message give two leading spaces,
            // then "Mail : New message", then four trailing spaces.
            String popupText = "  " + extras.getString("key_notification_title") + " : " + extras.getString("key_notification_detail") + "    ";
            // Hiding content replaces the whole text, title included, with the lock-screen
            // placeholder string.
            if (extras.getBoolean("key_notification_hide_content")) {
                popupText = "  " + this.getString(R.string.hide_content_on_lock_screen_notification) + "    ";
            }
            this.titleNotificationView.setVisibility(View.GONE);
            this.notificationIcon.setVisibility(View.VISIBLE);
            this.notificationIcon.setImageBitmap(record.icon);
            this.notificationBackground.setColor(record.bgColor);
            this.notificationTitle.setTextColor(record.textColor);
            // The text is set before showNotificationView, because that method measures it to size
            // the window.
            this.notificationText.setText(popupText);
            this.showNotificationView();
            // getLaunchIntentForPackage returns null when the package has no launcher activity.
            // The result is passed to the click listener as it is.
            Intent launchIntentForPackage = this.getPackageManager().getLaunchIntentForPackage(record.packageName);
            this.notificationRoot.setOnClickListener(new IntentClickListener(this, launchIntentForPackage));
            this.animateNotificationIn(popupText);
            return START_STICKY;
        }
        // The edge effect starts before any check, whatever dordaVoEnabled or the gate say. Only
        // the popup is gated.
        if ("android.intent.action.BATTERY_LOW".equalsIgnoreCase(intent.getAction())) {
            this.startDordaVoEffect();
            if (this.notificationBlocked || !this.notificationEnabled || !DordaVoUtils.canShowDordaVo(this.context, true)) {
                return START_STICKY;
            }
            String popupText = " " + this.getResources().getString(R.string.battery_low) + "   ";
            // Unlike the other popups, this one does not change the visibility of the icon or the
            // title view, so they keep whatever state the last popup left.
            this.notificationIcon.setImageResource(R.drawable.ic_phone);
            this.notificationTitle.setTextColor(Color.WHITE);
            this.notificationBackground.setColor(Color.RED);
            this.notificationText.setText(popupText);
            this.showNotificationView();
            this.animateNotificationIn(popupText);
            return START_STICKY;
        }
        // Test flow: an unknown package falls back to this app's own record. Because the edge
        // effect is skipped for this app's package, a fallback record shows only the popup.
        if ("test_notification".equalsIgnoreCase(intent.getAction())) {
            String testPackage = intent.getStringExtra("key_notification_package");
            AppRecord testRecord = this.lightingDbHelper.findByPackageName(testPackage);
            if (testRecord == null) {
                testRecord = this.lightingDbHelper.findByPackageName(this.getPackageName());
            }
            // Unlike real notifications, the test edge effect also requires notificationEnabled.
            if (this.dordaVoEnabled && !testRecord.packageName.equalsIgnoreCase(this.getPackageName()) && this.notificationEnabled) {
                this.startDordaVo();
                if (this.dordaVoView != null) {
                    this.dordaVoView.setIsCommingContact(true);
                }
                DordaVoPrefs.getInstance(this.context).saveEdgeContactColor(testRecord.bgColor);
                this.startDordaVoEffect();
            }
            if (this.notificationBlocked || !this.notificationEnabled || this.edgeWithoutNotification) {
                return START_STICKY;
            }
            String popupText = " " + this.getString(R.string.hello) + "   ";
            this.titleNotificationView.setVisibility(View.GONE);
            this.notificationIcon.setVisibility(View.VISIBLE);
            this.notificationIcon.setImageBitmap(testRecord.icon);
            this.notificationBackground.setColor(testRecord.bgColor);
            this.notificationTitle.setTextColor(testRecord.textColor);
            this.notificationText.setText(popupText);
            // The title view is hidden a second time with no effect in between. What matters is
            // that it is hidden before the window is measured and shown.
            this.titleNotificationView.setVisibility(View.GONE);
            this.showNotificationView();
            Intent launchIntentForPackage2 = this.getPackageManager().getLaunchIntentForPackage(testRecord.packageName);
            this.notificationRoot.setOnClickListener(new IntentClickListener(this, launchIntentForPackage2));
            this.animateNotificationIn(popupText);
            return START_STICKY;
        }
        // Contact test flow: finds a stored contact by number or, for an SMS, by name, starts the
        // edge effect, optionally shows a popup, then saves the edge color and runs the effect.
        if ("test_contact_edge_lighting".equalsIgnoreCase(intent.getAction())) {
            if (intent.getBooleanExtra("is_lock_screen", false)) {
                Intent lockScreenIntent = new Intent(this, LockScreenActivity.class);
                lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(lockScreenIntent);
            }
            String rawNumber = intent.getStringExtra("test_contact_edge_lighting");
            // All spaces are removed, so "12 34 56" becomes "123456". Null or empty input is
            // passed on unchanged.
            String number = !TextUtils.isEmpty(rawNumber) ? rawNumber.replace(" ", "") : rawNumber;
            SQLiteDatabase readableDatabase = this.databaseHelper.getReadableDatabase();
            ContactRecord contact = new ContactRecord();
            // Looks for an exact number match. A null number goes through String.valueOf(Object)
            // and becomes the literal string "null". Only the first row is read.
            Cursor cursor = readableDatabase.query("lightingcontact", new String[]{"id", "name", "number", "bgcolor", "textcolor", "edgecolor", "icon", "contactid"}, "number=?", new String[]{String.valueOf(number)}, null, null, null, null);
            // No row or a read error leaves no contact
            if (cursor != null) {
                // The cursor is closed in finally whether reading succeeds or throws.
                try {
                    if (cursor.moveToFirst()) {
                        contact.id = cursor.getInt(cursor.getColumnIndex("id"));
                        contact.name = cursor.getString(cursor.getColumnIndex("name"));
                        contact.setNumber(cursor.getString(cursor.getColumnIndex("number")));
                        contact.backgroundColor = cursor.getInt(cursor.getColumnIndex("bgcolor"));
                        contact.textColor = cursor.getInt(cursor.getColumnIndex("textcolor"));
                        contact.edgeColor = cursor.getInt(cursor.getColumnIndex("edgecolor"));
                        contact.icon = DordaVoUtils.bytesToBitmap(cursor.getBlob(cursor.getColumnIndex("icon")));
                        contact.contactId = cursor.getLong(cursor.getColumnIndex("contactid"));
                    } else {
                        contact = null;
                    }
                }
                catch (Exception e) {
                    contact = null;
                }
                finally {
                    cursor.close();
                }
            } else {
                contact = null;
            }
            // The edge view is added now, before its color is chosen. The startDordaVoEffect at
            // the end calls startDordaVo again, which returns early because the view is already
            // attached.
            this.startDordaVo();
            if (this.dordaVoView != null) {
                this.dordaVoView.setIsCommingContact(true);
            }
            // For an SMS the contact is looked up again by name, and the number lookup's result is
            // discarded. No name match leaves contact null even if the number matched.
            if (intent.getBooleanExtra("action_in_comming_sms", false)) {
                String smsTitle = intent.getStringExtra("key_notification_title");
                // A suffix in parentheses is cut off along with the space before it. "Mail (2)"
                // has "(" at index 5, so substring(0, 4) gives "Mail". The index >= 1 check keeps
                // index - 1 from going below 0.
                if (smsTitle != null && smsTitle.contains("(") && smsTitle.indexOf("(") >= 1) {
                    smsTitle = smsTitle.substring(0, smsTitle.indexOf("(") - 1);
                }
                SQLiteDatabase nameDatabase = this.databaseHelper.getReadableDatabase();
                contact = new ContactRecord();
                // Matches the first row whose name fits the LIKE pattern built from the trimmed
                // title.
                Cursor nameCursor = nameDatabase.query("lightingcontact", new String[]{"id", "name", "number", "bgcolor", "textcolor", "edgecolor", "icon", "contactid"}, "name LIKE ?", new String[]{StringUtil.concat("%", smsTitle, "%")}, null, null, null, null);
                if (nameCursor != null) {
                    try {
                        if (nameCursor.moveToFirst()) {
                            contact.id = nameCursor.getInt(nameCursor.getColumnIndex("id"));
                            contact.name = nameCursor.getString(nameCursor.getColumnIndex("name"));
                            contact.setNumber(nameCursor.getString(nameCursor.getColumnIndex("number")));
                            contact.backgroundColor = nameCursor.getInt(nameCursor.getColumnIndex("bgcolor"));
                            contact.textColor = nameCursor.getInt(nameCursor.getColumnIndex("textcolor"));
                            contact.edgeColor = nameCursor.getInt(nameCursor.getColumnIndex("edgecolor"));
                            contact.icon = DordaVoUtils.bytesToBitmap(nameCursor.getBlob(nameCursor.getColumnIndex("icon")));
                            contact.contactId = nameCursor.getLong(nameCursor.getColumnIndex("contactid"));
                        } else {
                            contact = null;
                        }
                    }
                    catch (Exception e) {
                        contact = null;
                    }
                    finally {
                        nameCursor.close();
                    }
                } else {
                    contact = null;
                }
                // The popup uses the same text format and hide-content rule as the real
                // notification flow.
                if (!this.notificationBlocked && !this.edgeWithoutNotification) {
                    String popupText = "  " + intent.getStringExtra("key_notification_title") + " : " + intent.getStringExtra("key_notification_detail") + "    ";
                    if (intent.getBooleanExtra("key_notification_hide_content", false)) {
                        popupText = "  " + this.getString(R.string.hide_content_on_lock_screen_notification) + "    ";
                    }
                    this.titleNotificationView.setVisibility(View.GONE);
                    this.notificationIcon.setVisibility(View.VISIBLE);
                    AppRecord smsRecord = this.lightingDbHelper.findByPackageName(intent.getStringExtra("key_notification_package"));
                    // As for a test notification, an unknown package falls back to this app's own
                    // record.
                    if (smsRecord == null) {
                        smsRecord = this.lightingDbHelper.findByPackageName(this.getPackageName());
                    }
                    this.notificationIcon.setImageBitmap(smsRecord.icon);
                    this.notificationBackground.setColor(smsRecord.bgColor);
                    this.notificationTitle.setTextColor(smsRecord.textColor);
                    this.notificationText.setText(popupText);
                    this.showNotificationView();
                    Intent launchIntentForPackage3 = this.getPackageManager().getLaunchIntentForPackage(smsRecord.packageName);
                    this.notificationRoot.setOnClickListener(new IntentClickListener(this, launchIntentForPackage3));
                    this.animateNotificationIn(popupText);
                }
            }
            // The edge color is chosen in order: the matched contact's edge color, then the
            // package record's background color, then the stored current edge color with its
            // default.
            if (contact != null) {
                DordaVoPrefs.getInstance(this.context).saveEdgeContactColor(contact.edgeColor);
            } else {
                AppRecord packageRecord = this.lightingDbHelper.findByPackageName(intent.getStringExtra("key_notification_package"));
                if (packageRecord != null) {
                    DordaVoPrefs.getInstance(this.context).saveEdgeContactColor(packageRecord.bgColor);
                } else {
                    DordaVoPrefs.getInstance(this.context).saveEdgeContactColor(DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_current_edge_color", -19910));
                }
            }
            // Runs after the color is saved, so startLighting picks up the chosen contact or
            // package color.
            this.startDordaVoEffect();
            return START_STICKY;
        }
        // Below API 26 the music notification is the foreground notification, so stopForeground
        // removes it. On API 26+ it was posted separately and is canceled through the channel
        // helper.
        if ("action_stop_music_effect".equalsIgnoreCase(intent.getAction())) {
            this.removeDordaVo();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.notificationManager != null) {
                LightingNotificationChannels.cancelMusicNotification(this.notificationManager);
                return START_STICKY;
            }
            this.stopForeground(true);
            return START_STICKY;
        }
        // ACTION_ENABLE_PERSISTANT and ACTION_RESTART_SERVICE are handled the same way.
        if ("ACTION_ENABLE_PERSISTANT".equalsIgnoreCase(intent.getAction()) || "ACTION_RESTART_SERVICE".equalsIgnoreCase(intent.getAction())) {
            // Re-running onCreate redoes the foreground setup. Views, helpers and animations are
            // rebuilt too (an attached popup is removed first), while the phone listener is kept
            // by its null check.
            this.onCreate();
            return START_STICKY;
        }
        if ("STOP_SERVICE".equalsIgnoreCase(intent.getAction())) {
            // Only drops foreground state and its notification. The service and its overlays keep
            // running.
            this.stopForeground(true);
            return START_STICKY;
        }
        if ("action_test_change_edge_color".equalsIgnoreCase(intent.getAction())) {
            // If the edge view is already attached, startDordaVo returns early, and the fade and
            // startLighting run again on the same view.
            this.startDordaVoEffect();
            return START_STICKY;
        }
        if ("action_test_change_type_edge".equalsIgnoreCase(intent.getAction())) {
            this.removeDordaVo();
            // The handler is built on the thread running onStartCommand, the main thread for a
            // service. The runnable runs 100 ms after the edge view is removed.
            new Handler().postDelayed(new ServiceRunnable(this, 0), 100L);
            return START_STICKY;
        }
        if ("action_test_mix_edge_color".equalsIgnoreCase(intent.getAction())) {
            // The boolean extra decides whether the effect starts or the edge view is removed.
            if (intent.getBooleanExtra("key_edge_mix_color", false)) {
                this.startDordaVoEffect();
                return START_STICKY;
            }
            this.removeDordaVo();
            return START_STICKY;
        }
        if ("action_enable_round".equalsIgnoreCase(intent.getAction())) {
            // Turning corners on adds the layout and then sets its background. After
            // setBackgroundColor the background is a color drawable whose alpha takes 0 to 255;
            // for example, opacity 0 leaves it transparent.
            if (intent.getBooleanExtra("action_enable_round", false)) {
                this.showRoundCorner();
                this.roundCornerLayout.setBackgroundColor(this.screenRoundColor);
                this.roundCornerLayout.getBackground().setAlpha(this.screenRoundOpacity);
                return START_STICKY;
            }
            // Turning corners off takes the overlay away and drops foreground state on API 26+.
            // Below 26 the whole service stops.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (this.roundCornerShown) {
                    // The layout reference is kept after removal, so later change actions can
                    // still update it while corners are disabled.
                    this.windowManager.removeView(this.roundCornerLayout);
                    this.roundCornerShown = false;
                }
                if (DordaVoUtils.isServiceRunning(this.context)) {
                    this.stopForeground(true);
                    return START_STICKY;
                }
                return START_STICKY;
            }
            this.stopSelf();
            return START_STICKY;
        } else if ("action_enable_edge_lighting".equalsIgnoreCase(intent.getAction())) {
            // The extra's value switches the edge effect on, or removes the edge view.
            if (intent.getBooleanExtra("action_enable_edge_lighting", false)) {
                this.startDordaVoEffect();
                return START_STICKY;
            }
            this.removeDordaVo();
            return START_STICKY;
        } else {
            // Either way the popup block is lifted first. Turning on shows a sample popup with
            // this app's circular launcher icon; turning off detaches the popup window.
            if ("action_enable_edge_notification".equalsIgnoreCase(intent.getAction())) {
                this.notificationBlocked = false;
                if (intent.getBooleanExtra("action_enable_edge_notification", false)) {
                    String popupText = " " + this.getString(R.string.hello) + "   ";
                    this.titleNotificationView.setVisibility(View.GONE);
                    this.notificationIcon.setVisibility(View.VISIBLE);
                    // The launcher bitmap is decoded and made circular on every call. It is not
                    // cached.
                    this.notificationIcon.setImageBitmap(DordaVoUtils.toCircularBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)));
                    this.notificationBackground.setColor(Color.RED);
                    this.notificationTitle.setTextColor(Color.WHITE);
                    this.notificationText.setText(popupText);
                    this.showNotificationView();
                    this.animateNotificationIn(popupText);
                    return START_STICKY;
                }
                this.removeNotificationView();
                return START_STICKY;
            }
            else if ("action_change_round_radius".equalsIgnoreCase(intent.getAction())) {
                // The layout is shown only when corners are enabled. Without a layout from this or
                // an earlier show there is nothing to change; the next show reads the new values.
                if (this.roundCornerEnabled) {
                    this.showRoundCorner();
                } else if (this.roundCornerLayout == null) {
                    return START_STICKY;
                }
                // The new radius reaches the layout first. updateRoundCorner then redraws it, but
                // only if it is attached.
                this.roundCornerLayout.setCornerRadius(this.roundRadius);
                this.updateRoundCorner();
                return START_STICKY;
            }
            else if ("action_change_round_color".equalsIgnoreCase(intent.getAction())) {
                if (this.roundCornerEnabled) {
                    this.showRoundCorner();
                } else if (this.roundCornerLayout == null) {
                    return START_STICKY;
                }
                // The change is applied to an existing layout even when corners are disabled.
                // updateRoundCorner skips the redraw when the layout is not attached.
                this.roundCornerLayout.setColor(this.roundColor);
                this.updateRoundCorner();
                return START_STICKY;
            }
            else if ("action_change_round_opacity".equalsIgnoreCase(intent.getAction())) {
                if (this.roundCornerEnabled) {
                    this.showRoundCorner();
                } else if (this.roundCornerLayout == null) {
                    return START_STICKY;
                }
                // Opacity follows the same path as radius and color: set on the layout, then
                // redrawn if attached.
                this.roundCornerLayout.setOpacity(this.roundOpacity);
                this.updateRoundCorner();
                return START_STICKY;
            }
            else if ("action_change_screen_round".equalsIgnoreCase(intent.getAction())) {
                if (this.roundCornerEnabled) {
                    this.showRoundCorner();
                } else if (this.roundCornerLayout == null) {
                    return START_STICKY;
                }
                // Sets the screen-area background behind the corners, in the same way as the
                // corner enable action.
                this.roundCornerLayout.setBackgroundColor(this.screenRoundColor);
                this.roundCornerLayout.getBackground().setAlpha(this.screenRoundOpacity);
                this.updateRoundCorner();
                return START_STICKY;
            }
            else if ("android.intent.action.BOOT_COMPLETED".equalsIgnoreCase(intent.getAction())) {
                // After boot only the corner overlay is restored, and only when the corner
                // preference is on.
                if (this.roundCornerEnabled) {
                    this.showRoundCorner();
                    this.roundCornerLayout.setBackgroundColor(this.screenRoundColor);
                    this.roundCornerLayout.getBackground().setAlpha(this.screenRoundOpacity);
                    return START_STICKY;
                }
                return START_STICKY;
            }
            else if ("action_pause_play_audio".equalsIgnoreCase(intent.getAction())) {
                // The gate check comes first, so neither starting nor stopping the music effect
                // runs when it fails.
                if (!DordaVoUtils.canShowDordaVo(this.context, true)) {
                    return START_STICKY;
                }
                // A missing extra gives 0, the value of STATE_NONE, and so takes the stop path.
                int playbackState = intent.getIntExtra("action_pause_play_audio", 0);
                // Any state other than paused, stopped or none, for example playing or buffering,
                // starts the playback-mode effect and posts the music notification.
                if (playbackState != PlaybackState.STATE_PAUSED && playbackState != PlaybackState.STATE_STOPPED && playbackState != PlaybackState.STATE_NONE) {
                    this.startMusicDordaVo(false);
                    this.showMusicNotification();
                    return START_STICKY;
                } else if (this.alphaFadeOut == null || this.dordaVoView == null) {
                    return START_STICKY;
                } else {
                    // The fade-out is started and the view is removed straight after. The
                    // notification is then cleared in the same way as for
                    // action_stop_music_effect.
                    this.dordaVoView.startAnimation(this.alphaFadeOut);
                    this.removeDordaVo();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.notificationManager != null) {
                        LightingNotificationChannels.cancelMusicNotification(this.notificationManager);
                        return START_STICKY;
                    }
                    this.stopForeground(true);
                    return START_STICKY;
                }
            }
            else {
                if ("action_enable_music_effect".equalsIgnoreCase(intent.getAction())) {
                    // The notification is posted before the effect starts. The effect runs in test
                    // mode, not playback mode.
                    if (intent.getBooleanExtra("action_enable_music_effect", false)) {
                        this.showMusicNotification();
                        this.startMusicDordaVo(true);
                        return START_STICKY;
                    }
                    this.removeDordaVo();
                    return START_STICKY;
                }
                else if ("action_test_music_effect".equalsIgnoreCase(intent.getAction())) {
                    // Starts the test-mode music effect without posting the music notification.
                    this.startMusicDordaVo(true);
                    return START_STICKY;
                }
                else if ("action_test_mix_music_color".equalsIgnoreCase(intent.getAction())) {
                    // As with the edge mix action, the extra chooses between starting the test
                    // effect and removing the edge view.
                    if (intent.getBooleanExtra("key_music_mix_color", false)) {
                        this.startMusicDordaVo(true);
                        return START_STICKY;
                    }
                    this.removeDordaVo();
                    return START_STICKY;
                }
                else if ("action_test_change_type_music".equalsIgnoreCase(intent.getAction())) {
                    // Mirrors the edge type-change action, with argument 1 given to the delayed
                    // runnable instead of 0.
                    this.removeDordaVo();
                    new Handler().postDelayed(new ServiceRunnable(this, 1), 100L);
                    return START_STICKY;
                }
                else {
                    // Unrecognized actions do nothing and still return START_STICKY.
                    return START_STICKY;
                }
            }
        }
    }
}
