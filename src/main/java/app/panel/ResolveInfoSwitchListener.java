/*
 * Handles a switch flip for the app at a fixed adapter position, finding its stored record through
 * the ResolveInfo at that index. The checks and reverts match AppSwitchListener: permission,
 * notification setting, then whether a press made the change. Past the free limit of five it
 * unchecks the switch, shows the adapter's dialog if one is set and stores nothing. Otherwise it
 * sets active to 1 or 0 and stores the record, and any change to the record is skipped when no
 * record exists for the package.
 */
package app.panel;

import android.app.Dialog;
import android.content.pm.ResolveInfo;
import android.widget.CompoundButton;
import android.widget.Toast;

import helpers.ToastHelper;
import app.dordavo.util.DordaVoUtils;
import app.model.AppRecord;
import app.pager.DordaVoPrefs;

import com.lorvevo.panel.dordavo.R;

public final class ResolveInfoSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final AppListAdapter owner;
  public final int position;
  public final AppViewHolder viewHolder;
  public final AppRecord appEntry;

  public ResolveInfoSwitchListener(AppListAdapter adapter, int pos, AppViewHolder viewHolder,
      AppRecord appEntry) {
    this.owner = adapter;
    this.position = pos;
    this.viewHolder = viewHolder;
    this.appEntry = appEntry;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    AppListAdapter adapter = this.owner;
    // Counted before this change: with 5 apps already on and no purchase a sixth is refused, while
    // with 4 on it goes through.
    adapter.selectedCount = adapter.recordStore.getActiveApps().size();
    ResolveInfo ri = (ResolveInfo) adapter.resolveInfos.get(position);
    // May be null when no record is stored for that package; the writes below then all skip it.
    AppRecord record = adapter.recordStore.findByPackageName(ri.activityInfo.packageName);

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
    if (!compoundButton.isPressed()) {
      compoundButton.setChecked(!isChecked);
      return;
    }
    if (isChecked) {
      if (adapter.selectedCount >= 5
          && !DordaVoPrefs.getInstance(adapter.context).isPurchased()) {
        Toast.makeText(adapter.context, adapter.context.getString(R.string.unlock_app), Toast.LENGTH_SHORT).show();
        compoundButton.setChecked(false);
        Dialog dialog = adapter.dialog;
        if (dialog != null) {
          dialog.show();
        }
        // Returning here keeps the refused change out of the store.
        return;
      } else {
        if (record != null) {
          record.active = 1;
        }
        // The test notification uses the package of the held appEntry, not of the record looked up
        // by position.
        DordaVoUtils.showTestNotification(adapter.context, appEntry.packageName);
      }
    } else {
      if (record != null) {
        record.active = 0;
      }
    }
    // One store call covers both turning on and turning off.
    if (record != null) {
      adapter.recordStore.updateApp(record);
    }
  }
}
