/*
 * Receives a loaded app icon from Picasso, crops it to a circle, shows it in the row and stores it
 * on the record through saveAppIfAbsent. A null bitmap is ignored. A failure is only logged, and
 * the placeholder step does nothing.
 */
package app.panel;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.dordavo.util.DordaVoUtils;
import app.model.AppRecord;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso keeps only a weak reference to a Target, so the caller must hold this object until the
 * load ends.
 */
public final class IconLoadCallback implements Target {
  public final AppListAdapter owner;
  public final AppViewHolder viewHolder;
  public final AppRecord appEntry;

  public IconLoadCallback(AppListAdapter adapter, AppViewHolder viewHolder, AppRecord record) {
    owner = adapter;
    this.viewHolder = viewHolder;
    appEntry = record;
  }

  @Override
  public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    if (bitmap != null) {
      viewHolder.icon.setImageBitmap(null);
      // The circular crop is computed once for the view and again for the stored record.
      viewHolder.icon.setImageBitmap(DordaVoUtils.toCircularBitmap(bitmap));
      AppRecord record = appEntry;
      record.icon = DordaVoUtils.toCircularBitmap(bitmap);
      owner.recordStore.saveAppIfAbsent(record);
    }
  }

  @Override
  public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
    Log.e(owner.tag, "onBitmapFailed ");
  }

  @Override
  public final void onPrepareLoad(Drawable placeHolderDrawable) {
  }
}
