/*
 * Stateless static helpers used by the settings screens and the lighting service. The permission
 * and overlay checks decide whether the service may be started at all. startDordaVoService is the
 * path every intent here takes to GalaxyLightingService, and showTestNotification builds one such
 * intent. The settings openers start system screens for a result, with fixed request codes the
 * calling activity tells apart on return. The size and bitmap helpers serve the edge layout and
 * storing icons as PNG bytes.
 */
package app.dordavo.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;
import com.lorvevo.panel.dordavo.Service.GalaxyNotificationService;

import java.io.ByteArrayOutputStream;

/**
 * Helpers shared by the settings screens and the lighting service: permission checks, the
 * service start, the settings openers, screen sizes and icon bitmaps.
 */
public final class DordaVoUtils {
    /** Asked at start below Android 9: call state and the caller's contact. */
    public static final String[] contactPermissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
    /** Asked at start on Android 13. */
    public static final String[] notificationPermissions = {Manifest.permission.POST_NOTIFICATIONS};
    /** Asked at start above Android 13: call state and notifications. */
    public static final String[] callPermissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS};

    public static boolean hasPermission(Context context, String permission) {
        // The result is compared with PERMISSION_GRANTED, so a denied permission and one never
        // asked for both give false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the edge can be drawn: the overlay permission from Android 6 on and, when
     * needNotificationAccess is set, notification access as well.
     */
    public static boolean canShowDordaVo(Context context, boolean needNotificationAccess) {
        // Below Android 6 the overlay is granted at install, so only notification access can make
        // the result false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return false;
        }
        // With needNotificationAccess false, as for the corner colour, only the overlay permission
        // counts.
        return !needNotificationAccess || GalaxyNotificationService.isNotificationAccessEnabled(context);
    }

    /** Starts the lighting service; a persistent start goes to the foreground from Android 8. */
    public static void startDordaVoService(Context context, Intent intent, boolean foreground) {
        // A foreground start from Android 8 requires the service to call startForeground soon
        // after, or the system stops it. A non-foreground start uses startService on every
        // version.
        if (foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /** Lets the service show its test popup and edge in the colours of this package. */
    public static void showTestNotification(Context context, String packageName) {
        Intent intent = new Intent(context, GalaxyLightingService.class);
        intent.setAction("test_notification");
        intent.putExtra("key_notification_package", packageName);
        startDordaVoService(context, intent, false);
    }

    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, matched by class name. From Android 8
        // the list holds only the caller's own services, which covers this one.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (GalaxyLightingService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void openNotificationListenerSettings(Activity activity) {
        // Request code 20000 marks the return from the notification access settings.
        activity.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 20000);
    }

    public static void openOverlayPermissionSettings(Activity activity) {
        // The package URI opens this app's own overlay page directly, and its result returns with
        // request code 10000.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 10000);
    }

    /** Width and height of the whole display, system bars included. */
    public static int[] getRealScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** Width and height of the area apps draw in. */
    public static int[] getScreenSize(Context context) {
        // The resources' metrics can leave out system decorations such as the navigation bar, so
        // these sizes can be smaller than the real ones.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** In landscape the navigation bar sits at the side of the screen. */
    public static boolean isNavigationBarRotated(Context context) {
        // True only in landscape and when the system defines a navigation bar height above zero.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && getNavigationBarHeight(context) > 0;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the system has no such dimension, and the height is then 0.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The largest centred circle of the bitmap, the rest transparent. */
    public static Bitmap toCircularBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Crops the centre to a square. A 200 x 300 bitmap gives size 200, left 0 and top 50, so
        // the source rect is (0, 50, 200, 250).
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // The circle is drawn first. SRC_IN then keeps bitmap pixels only where the circle is
        // opaque, which leaves the corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value. A null bitmap gives null.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public static Bitmap bytesToBitmap(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // decodeByteArray returns null for bytes that are not an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
