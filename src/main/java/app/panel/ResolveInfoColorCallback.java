/*
 * Applies a picked color to the app at a fixed adapter position. When the pick arrives, it reads
 * the ResolveInfo at that position and finds the stored record by the activity's package name.
 * Mode 0 then sets the first swatch and bgColor; any other mode sets the second swatch and
 * textColor. The record is stored, a test notification is shown and the color is added to the
 * recent list.
 */
package app.panel;

import android.content.pm.ResolveInfo;

import app.colorpicker.ColorPickerCallback;
import app.dordavo.util.DordaVoUtils;
import app.model.AppRecord;
import app.pager.DordaVoPrefs;

public final class ResolveInfoColorCallback implements ColorPickerCallback {
  public final AppListAdapter owner;
  /**
   * Index into adapter.resolveInfos, read at pick time rather than when this callback is created.
   */
  public final int position;
  public final AppViewHolder viewHolder;
  /**
   * 0 selects the background color; every other value selects the text color.
   */
  public final int mode;

  public ResolveInfoColorCallback(AppListAdapter adapter, int position, AppViewHolder viewHolder, int mode) {
    this.mode = mode;
    this.owner = adapter;
    this.position = position;
    this.viewHolder = viewHolder;
  }

  @Override
  public void onColorSelected(int color) {
    if (this.mode == 0) {
      AppListAdapter adapter = this.owner;
      ResolveInfo ri = (ResolveInfo) adapter.resolveInfos.get(position);
      // The record is looked up fresh for each pick instead of being held like the record in
      // ColorSelectedCallback.
      AppRecord record = adapter.recordStore.findByPackageName(ri.activityInfo.packageName);
      viewHolder.firstColorDrawable.setColor(color);
      record.bgColor = color;
      adapter.recordStore.updateApp(record);
      DordaVoUtils.showTestNotification(adapter.context, record.packageName);
      DordaVoPrefs.getInstance(adapter.context).saveRecentColor(color);
    } else {
      AppListAdapter adapter = this.owner;
      ResolveInfo ri = (ResolveInfo) adapter.resolveInfos.get(position);
      AppRecord record = adapter.recordStore.findByPackageName(ri.activityInfo.packageName);
      viewHolder.secondColorDrawable.setColor(color);
      record.textColor = color;
      adapter.recordStore.updateApp(record);
      DordaVoUtils.showTestNotification(adapter.context, record.packageName);
      DordaVoPrefs.getInstance(adapter.context).saveRecentColor(color);
    }
  }
}
