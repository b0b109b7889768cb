/*
 * Applies a color picked in the dialog to one held app record. Mode 0 sets the first swatch and
 * bgColor; any other mode sets the second swatch and textColor. Both branches then store the
 * record, show a test notification with the new color and add the color to the recent list.
 */
package app.panel;

import app.colorpicker.ColorPickerCallback;
import app.dordavo.util.DordaVoUtils;
import app.model.AppRecord;
import app.pager.DordaVoPrefs;

public final class ColorSelectedCallback implements ColorPickerCallback {
  public final AppListAdapter owner;
  public final AppViewHolder viewHolder;
  public final AppRecord appEntry;
  /**
   * 0 selects the background color; every other value selects the text color.
   */
  public final int mode;

  public ColorSelectedCallback(AppListAdapter adapter, AppViewHolder viewHolder,
      AppRecord appEntry, int mode) {
    this.mode = mode;
    this.owner = adapter;
    this.viewHolder = viewHolder;
    this.appEntry = appEntry;
  }

  @Override
  public void onColorSelected(int color) {
    if (this.mode == 0) {
      viewHolder.firstColorDrawable.setColor(color);
      AppRecord record = this.appEntry;
      record.bgColor = color;
      owner.recordStore.updateApp(record);
      DordaVoUtils.showTestNotification(owner.context, record.packageName);
      DordaVoPrefs.getInstance(owner.context).saveRecentColor(color);
    } else {
      viewHolder.secondColorDrawable.setColor(color);
      AppRecord record = this.appEntry;
      record.textColor = color;
      owner.recordStore.updateApp(record);
      DordaVoUtils.showTestNotification(owner.context, record.packageName);
      DordaVoPrefs.getInstance(owner.context).saveRecentColor(color);
    }
  }
}
