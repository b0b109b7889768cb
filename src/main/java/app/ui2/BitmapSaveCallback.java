/*
 * A Picasso Target for the drawer header: the placeholder shows while loading, then the loaded
 * bitmap replaces it and is written to file.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lorvevo.panel.dordavo.Activity.SettingActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The drawer header image: shown, and saved as PNG to file for the next start. */
public final class BitmapSaveCallback implements Target {
    public final SettingActivity activity;
    public final File file;

    public BitmapSaveCallback(SettingActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        activity.imageView.setImageBitmap(bitmap);
        // The image is shown before saving, so a failed write still leaves it on screen; PNG
        // ignores the quality value.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write error deletes the file rather than leaving a partial image for the next
            // start.
            file.delete();
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        activity.imageView.setImageDrawable(placeHolderDrawable);
    }
}
