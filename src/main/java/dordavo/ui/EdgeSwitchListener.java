/*
 * Handles checked-state changes of the fragment's switches and dispatches by view id. A change
 * that is neither a user press nor allowed in advance through the fragment's ignoreSwitchChange
 * flag is reverted. Otherwise the flag is cleared and the matching action runs. The lighting and
 * keep-service switches start GalaxyLightingService with an action and save their flag to
 * preferences. The phone switch requests permissions through the fragment's phoneCallback, and the
 * two permission switches open system settings.
 */
package dordavo.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;


import app.dordavo.util.DordaVoUtils;
import app.pager.DordaVoPrefs;

import com.lorvevo.panel.dordavo.R;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

import app.permission.PermissionRequest;

import helpers.ToastHelper;

public final class EdgeSwitchListener implements CompoundButton.OnCheckedChangeListener {
   public final DordaVoFragment fragment;

   public EdgeSwitchListener(DordaVoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      DordaVoFragment fragment = this.fragment;
      // Undo changes that did not come from the user unless a programmatic change was allowed
      if (!button.isPressed() && !fragment.ignoreSwitchChange) {
         // Puts the switch back to the state it had before this change.
         button.setChecked(!isChecked);
      } else {
         fragment.ignoreSwitchChange = false;
         int id = button.getId();
         ContactPermissionCallback phoneCallback = fragment.phoneCallback;
         switch (id) {
            case R.id.switch_enable_edge:
               {
                  // Lighting can only be toggled while canShowDordaVo holds; otherwise the
                  // permission row is highlighted and the switch is set back.
                  if (!DordaVoUtils.canShowDordaVo(fragment.context, false)) {
                     fragment.showPermissionDenied();
                     fragment.edgeSwitch.setChecked(!isChecked);
                     break;
                  }
                  Intent intent = new Intent(fragment.getActivity(), GalaxyLightingService.class);
                  intent.setAction("action_enable_edge_lighting");
                  intent.putExtra("action_enable_edge_lighting", isChecked);
                  // The service gets the new state as a boolean extra keyed like its action; the
                  // same value is saved under the key onCreate reads.
                  DordaVoUtils.startDordaVoService(fragment.context, intent, false);
                  SharedPreferences.Editor editor = DordaVoPrefs.getInstance(fragment.context).editor;
                  editor.putBoolean("key_enable_edge_lighting", isChecked);
                  editor.apply();
                  fragment.dordaVoEnabled = isChecked;
                  if (isChecked) {
                     fragment.enableDordaVoItem.setEnabled(false);
                     fragment.edgeSwitch.setEnabled(false);
                     // Turning lighting on disables the item and the switch; an
                     // EdgeSwitchReenabler with code 3 is posted to the main looper to run 5000 ms
                     // later.
                     new Handler(Looper.getMainLooper()).postDelayed(new EdgeSwitchReenabler(fragment, 3), 5000L);
                  }
                  break;
               }
            case R.id.switch_enable_edge_phone:
               // Permissions are requested only when the switch turns on. Below API 28 (P),
               // READ_CONTACTS is asked for along with READ_PHONE_STATE, and phoneCallback
               // unchecks the switch if the user declines.
               if (isChecked) {
                  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                     PermissionRequest request = new PermissionRequest();
                     request.listener = phoneCallback;
                     request.setRationale(R.string.enable_phone_permission_toast);
                     request.permissions = new String[]{"android.permission.READ_PHONE_STATE",
                           "android.permission.READ_CONTACTS"};
                     request.request();
                  } else {
                     PermissionRequest request = new PermissionRequest();
                     request.listener = phoneCallback;
                     request.setRationale(R.string.enable_phone_permission_toast);
                     request.permissions = new String[]{"android.permission.READ_PHONE_STATE"};
                     request.request();
                  }
               }
               // The field follows the switch at once, before the permission outcome is known.
               fragment.phonePermissionGranted = isChecked;
               break;
            case R.id.switch_keep_service:
               {
                  if (!DordaVoUtils.canShowDordaVo(fragment.context, false)) {
                     fragment.showPermissionDenied();
                     fragment.keepServiceSwitch.setChecked(!isChecked);
                     break;
                  }
                  // From API 33 up without POST_NOTIFICATIONS, the switch is set back and the
                  // permission is requested with no listener, so nothing here applies the change
                  // after a grant.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !DordaVoUtils.hasPermission(fragment.context, "android.permission.POST_NOTIFICATIONS")) {
                     fragment.keepServiceSwitch.setChecked(!isChecked);
                     ToastHelper.showToast(fragment.context, fragment.getResources().getString(R.string.enable_permission_toast));
                     PermissionRequest request = new PermissionRequest();
                     request.setRationale(R.string.enable_post_permission_toast);
                     request.permissions = new String[]{"android.permission.POST_NOTIFICATIONS"};
                     request.request();
                     break;
                  }
                  // The flag is saved under key_persistent. Turning it on starts the service with
                  // ACTION_ENABLE_PERSISTANT and true as the last argument; turning it off sends
                  // STOP_SERVICE with false.
                  fragment.persistentServiceEnabled = isChecked;
                  SharedPreferences.Editor editor = DordaVoPrefs.getInstance(fragment.context).editor;
                  editor.putBoolean("key_persistent", isChecked);
                  editor.apply();
                  Intent intent = new Intent(fragment.context, GalaxyLightingService.class);
                  if (isChecked) {
                     intent.setAction("ACTION_ENABLE_PERSISTANT");
                     DordaVoUtils.startDordaVoService(fragment.context, intent, true);
                     break;
                  }
                  intent.setAction("STOP_SERVICE");
                  DordaVoUtils.startDordaVoService(fragment.context, intent, false);
                  break;
               }
            // These two switches only open system settings and save nothing; the overlay one does
            // so only on API 23+.
            case R.id.switch_notification_per:
               DordaVoUtils.openNotificationListenerSettings(fragment.getActivity());
               break;
            case R.id.switch_overlay_per:
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                  DordaVoUtils.openOverlayPermissionSettings(fragment.getActivity());
               }
               break;
            default:
               break;
         }
      }
   }
}
