package app.panel;

import android.graphics.Bitmap;
import android.util.Log;

import app.dordavo.util.DordaVoUtils;
import app.image.BitmapTarget;
import app.model.AppRecord;

public final class IconLoadCallback implements BitmapTarget {
  public final AppAdapter owner;
  public final AppViewHolder viewHolder;
  public final AppRecord appEntry;

  public IconLoadCallback(AppAdapter adapter, AppViewHolder viewHolder, AppRecord record) {
    owner = adapter;
    this.viewHolder = viewHolder;
    appEntry = record;
  }

  @Override
  public final void onBitmapLoaded(Bitmap bitmap) {
    // Only a non-null bitmap is shown and saved; a failure is only logged.
    if (bitmap != null) {
      viewHolder.icon.setImageBitmap(null);
      viewHolder.icon.setImageBitmap(DordaVoUtils.toCircularBitmap(bitmap));
      AppRecord record = appEntry;
      // The record gets its own circular bitmap, separate from the one shown, and is saved.
      record.icon = DordaVoUtils.toCircularBitmap(bitmap);
      owner.recordStore.save(record);
    }
  }

  @Override
  public final void onBitmapFailed(Exception e) {
    Log.e(owner.tag, "onBitmapFailed ");
  }
}
