/*
 * Reacts to the outcome of a permission dialog for a DordaVoFragment and picks its action by the
 * type code given at construction. Type 0 opens the contact settings screen on accept and does
 * nothing on decline. Any other type hides the phone row and its divider on accept, and unchecks
 * the phone switch on decline.
 */
package dordavo.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.lorvevo.panel.dordavo.Activity.ContactSettingActivity;

import app.dialog.DialogActionListener;

public final class ContactPermissionCallback implements DialogActionListener
{
  public ContactPermissionCallback(DordaVoFragment fragment,int type)
  {
    this.type =type;
    this.fragment=fragment;
  }

  private final void clearState()
  {  }

  @Override
  public final void onAccepted()
  {
    DordaVoFragment fragment = this.fragment;
    switch(type){
    case 0: if (fragment.isAdded() && fragment.getActivity() != null) {
        if (fragment.isAdded()) {
            Intent intent = new Intent(fragment.context, ContactSettingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
        }
    }return;
    default: {
    fragment.enableDordaVoPhoneView.setVisibility(View.GONE);
    fragment.dividerView.setVisibility(View.GONE);

    }return;
    }
   
  }

  @Override
  public final void onDeclined()
  {
    switch(type){
    case 0:break;
    default: {
      DordaVoFragment fragment = this.fragment;
      SwitchCompat phoneSwitch = fragment.phoneSwitch;
      if (phoneSwitch != null) {
        // Set before unchecking so that EdgeSwitchListener handles this unpressed change instead
        // of flipping the switch back on.
        fragment.ignoreSwitchChange = true;
        phoneSwitch.setChecked(false);
      }
    }break;
    }
 
  }

 public final int type;
 public final DordaVoFragment fragment;


}
