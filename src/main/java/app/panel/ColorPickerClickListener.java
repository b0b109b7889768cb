/*
 * Opens a color picker when one of a row's two color swatches is clicked, after the same
 * permission and notification checks the switch uses; when a check fails only a toast appears. On
 * each click the recent colors are reloaded into the adapter and handed to the dialog along with
 * the record's current color. The id of the clicked view decides whether the text-color or the
 * background-color callback gets the pick.
 */
package app.panel;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.colorpicker.AlertDialogWrapper;
import app.colorpicker.ColorPickerCallback;
import helpers.ToastHelper;
import app.dordavo.util.DordaVoUtils;
import app.model.AppRecord;
import app.pager.DordaVoPrefs;

import com.lorvevo.panel.dordavo.R;

public final class ColorPickerClickListener implements View.OnClickListener {
  public final AppListAdapter owner;
  public final ColorPickerCallback colorCallback;
  public final AppRecord appEntry;
  public final ColorPickerCallback textColorCallback;

  public ColorPickerClickListener(AppListAdapter adapter, ColorPickerCallback colorCallback, AppRecord appEntry,
      ColorPickerCallback textColorCallback) {
    this.owner = adapter;
    this.colorCallback = colorCallback;
    this.appEntry = appEntry;
    this.textColorCallback = textColorCallback;
  }

  @Override
  public void onClick(View view) {
    AppListAdapter adapter = this.owner;
    Context context = adapter.context;
    if (!DordaVoUtils.canShowDordaVo(context, true)) {
      ToastHelper.showToast(context, context.getString(R.string.enable_permission_toast));
    } else if (!DordaVoPrefs.getInstance(context).isNotificationEnabled()) {
      Toast.makeText(context, R.string.enable_function_toast, Toast.LENGTH_SHORT).show();
    } else {
      // Reloaded on every click, so a color saved by the previous pick is already offered.
      adapter.colors = DordaVoPrefs.getInstance(context).getRecentColors();
      AppRecord record = this.appEntry;
      int viewId = view.getId();
      // A click on any view other than these two swatches opens nothing.
      if (viewId == R.id.app_color_text_view) {
        new AlertDialogWrapper(context, this.textColorCallback, record.textColor, adapter.colors).show();
      } else if (viewId == R.id.app_color_view) {
        new AlertDialogWrapper(context, this.colorCallback, record.bgColor, adapter.colors).show();
      }
    }
  }
}
