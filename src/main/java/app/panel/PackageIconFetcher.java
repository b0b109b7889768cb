/*
 * Serves Picasso requests for "pname:<package>" uris with that package's launcher icon, drawn at
 * the launcher's large-icon density. load cuts the package name out of the uri, looks up the app's
 * resources and renders its icon resource into an ARGB_8888 bitmap through toBitmap. When the app
 * has no resources, no icon id, a missing drawable or unreadable resources, it returns the system
 * default app icon instead. That default is built on first need and reused from defaultIconCache.
 * A package that is not installed yields null.
 */
package app.panel;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public final class PackageIconFetcher extends RequestHandler {

    public final PackageManager packageManager;
    /**
     * Read once in the constructor and used for every icon this handler loads.
     */
    public final int launcherIconDensity;
    /**
     * Null until the first fallback; after that, every fallback returns this same bitmap.
     */
    public Bitmap defaultIconCache;

    public PackageIconFetcher(Context context) {
        launcherIconDensity = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getLauncherLargeIconDensity();
        packageManager = context.getPackageManager();
    }

    /**
     * A BitmapDrawable that holds a bitmap is copied to an immutable ARGB_8888 bitmap. Any other
     * drawable is drawn onto a new canvas of its intrinsic size. A drawable that reports no
     * positive size, as a ColorDrawable does with -1, gets a 1x1 bitmap.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                // The copy is a new bitmap, separate from the one the drawable holds.
                return bitmapDrawable.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
            }
        }

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // A drawable paints only inside its bounds, which start empty, so without this call
        // nothing would be drawn.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public final boolean canHandleRequest(Request request) {
        Uri uri = request.uri;
        // TextUtils.equals accepts a null scheme, so a uri without one is simply not handled.
        return uri != null && TextUtils.equals(uri.getScheme(), "pname");
    }

    // Loads the launcher icon of the package named in a "pname:<package>" uri,
    // falling back to the system default app icon.
    @Override
    public final Result load(Request request, int flags) {
        int density = this.launcherIconDensity;

        try {
            // For example, "pname:com.example.app" splits into "pname" and "com.example.app", and
            // index 1 is the package.
            String packageName = request.uri.toString().split(":")[1];
            PackageManager pm = packageManager;
            // Throws NameNotFoundException for a package that is not installed; the outer catch
            // turns that into a null result.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);

            Bitmap bitmap;
            try {
                // A NameNotFoundException here is caught by the inner catch and falls back to the
                // default icon, not to null.
                Resources res = pm.getResourcesForApplication(applicationInfo.packageName);
                if (res == null) {
                    if (defaultIconCache == null) {
                        Resources systemRes = Resources.getSystem();
                        defaultIconCache = toBitmap(systemRes.getDrawableForDensity(android.R.mipmap.sym_def_app_icon, density));
                    }
                    bitmap = defaultIconCache;
                } else {
                    int iconRes = applicationInfo.icon;
                    // An icon id of 0 means the app declares no icon resource.
                    if (iconRes == 0) {
                        if (defaultIconCache == null) {
                            Resources systemRes = Resources.getSystem();
                            defaultIconCache = toBitmap(systemRes.getDrawableForDensity(android.R.mipmap.sym_def_app_icon, density));
                        }
                        bitmap = defaultIconCache;
                    } else {
                        try {
                            Drawable drawable;
                            // Newer platforms use the overload that takes a theme, passed as null
                            // here; older ones use the two-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                drawable = res.getDrawableForDensity(iconRes, density, null);
                            } else {
                                drawable = res.getDrawableForDensity(iconRes, density);
                            }
                            bitmap = toBitmap(drawable);
                        } catch (Resources.NotFoundException e) {
                            if (defaultIconCache == null) {
                                Resources systemRes = Resources.getSystem();
                                defaultIconCache = toBitmap(systemRes.getDrawableForDensity(android.R.mipmap.sym_def_app_icon, density));
                            }
                            bitmap = defaultIconCache;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                if (defaultIconCache == null) {
                    Resources systemRes = Resources.getSystem();
                    defaultIconCache = toBitmap(systemRes.getDrawableForDensity(android.R.mipmap.sym_def_app_icon, density));
                }
                bitmap = defaultIconCache;
            }

            return new Result(bitmap, Picasso.LoadedFrom.DISK);
        } catch (PackageManager.NameNotFoundException e) {
            // No bitmap is produced for a package that is not installed.
            return null;
        }
    }
}
