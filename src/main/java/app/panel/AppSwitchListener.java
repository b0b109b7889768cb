/*
 * Handles a flip of one row's switch by turning that app's record on or off. It first recounts the
 * active apps, then undoes the flip when the permission check fails, when the notification setting
 * is off, or when the change did not come from a press. Turning on either marks the record active,
 * shows a test notification and stores it, or, past the free limit, unchecks the switch and offers
 * the pro dialog. Turning off only stores active = 0.
 */
package app.panel;

import android.widget.CompoundButton;
import android.widget.Toast;

import helpers.ToastHelper;
import app.dordavo.util.DordaVoUtils;
import app.model.AppRecord;
import app.pager.DordaVoPrefs;
import app.ui.ProVersionDialog;

import com.lorvevo.panel.dordavo.R;

/**
 * Enables or disables edge lighting for one app in an AppListAdapter row.
 */
public final class AppSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final AppListAdapter owner;
  public final AppViewHolder viewHolder;
  public final AppRecord appEntry;

  public AppSwitchListener(AppListAdapter adapter, AppViewHolder viewHolder, AppRecord appRecord) {
    this.owner = adapter;
    this.viewHolder = viewHolder;
    this.appEntry = appRecord;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    AppListAdapter adapter = this.owner;
    // The count is taken before this change is stored, so it holds the apps that were already on.
    adapter.selectedCount = adapter.recordStore.getActiveApps().size();

    if (!DordaVoUtils.canShowDordaVo(adapter.context, true)) {
      ToastHelper.showToast(adapter.context, adapter.context.getString(R.string.enable_permission_toast));
      viewHolder.toggle.setChecked(!isChecked);
      return;
    }

    if (!DordaVoPrefs.getInstance(adapter.context).isNotificationEnabled()) {
      Toast.makeText(adapter.context, R.string.enable_function_toast, Toast.LENGTH_SHORT).show();
      viewHolder.toggle.setChecked(!isChecked);
      return;
    }

    // Only a change made by the user's press is kept; a change made from code is undone here and
    // never stored.
    if (!compoundButton.isPressed()) {
      compoundButton.setChecked(!isChecked);
      return;
    }

    AppRecord record = this.appEntry;
    if (isChecked) {
      // The free limit is four: with 4 apps already on and no purchase, checking a fifth is
      // refused, while with 3 on it goes through.
      if (adapter.selectedCount >= 4
          && !DordaVoPrefs.getInstance(adapter.context).isPurchased()) {
        Toast.makeText(adapter.context, adapter.context.getString(R.string.unlock_app), Toast.LENGTH_SHORT).show();
        compoundButton.setChecked(false);
        // The dialog is skipped once the activity is finishing, so none is attached to a closing
        // window.
        if (!adapter.context.isFinishing()) {
          new ProVersionDialog(adapter.context).show();
        }
      } else {
        record.active = 1;
        DordaVoUtils.showTestNotification(adapter.context, record.packageName);
        adapter.recordStore.updateApp(record);
      }
    } else {
      record.active = 0;
      adapter.recordStore.updateApp(record);
    }
  }
}
