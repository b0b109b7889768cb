/*
 * Builds the edge-lighting settings screen. onCreate reads the saved enable flag, the
 * persistent-service flag and the phone-state permission into fields. onCreateView then inflates
 * the layout, shows or hides rows by those fields, by overlay capability and by API level, and
 * sets the switch states. Row clicks go to one OptionClickListener and switch changes go to one
 * EdgeSwitchListener; both read this fragment's public fields. The ignoreSwitchChange flag is
 * shared with EdgeSwitchListener and ContactPermissionCallback so that a programmatic switch
 * change can get past the listener's user-press check.
 */
package dordavo.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.consent.ImageLoadListener;
import app.dordavo.util.DordaVoUtils;
import app.pager.DordaVoPrefs;
import app.ui.OptionClickListener;
import app.ui.ProVersionDialog;

import com.lorvevo.panel.dordavo.R;

import com.squareup.picasso.Picasso;

import helpers.ToastHelper;

import java.io.File;

public class DordaVoFragment extends Fragment {
   public Context context;
   public View contactListLayout;
   /**
    * Type 0 opens contact settings on accept; type 1 is passed to phone permission requests by
    * EdgeSwitchListener.
    */
   public final ContactPermissionCallback contactCallback = new ContactPermissionCallback(this, 0);
   public final ContactPermissionCallback phoneCallback = new ContactPermissionCallback(this, 1);
   public OptionClickListener clickListener;
   public View dividerView;
   public View drawPermissionView;
   public SwitchCompat edgeSwitch;
   public static final int DEFAULT_MODE = 0;
   public boolean dordaVoEnabled;
   public View enableDordaVoItem;
   public View enableDordaVoPhoneView;
   /**
    * A true value lets the next unpressed switch change through EdgeSwitchListener, which clears
    * the flag whenever it accepts a change.
    */
   public boolean ignoreSwitchChange;
   public View keepServiceLayout;
   public SwitchCompat keepServiceSwitch;
   public View lightingDisplayLayout;
   public View lightingEffectLayout;
   public Button installButton;
   public ImageButton installImageButton;
   public SwitchCompat overlaySwitch;
   public LinearLayout permissionLayout;
   public boolean persistentServiceEnabled;
   public EdgeSwitchListener switchListener;
   public ScrollView scrollView;
   public ViewGroup.MarginLayoutParams scrollLayoutParams;
   public SwitchCompat phoneSwitch;
   public boolean phonePermissionGranted;


   /**
    * Acts only on API 23+ and only while the permission block is visible, re-syncing the overlay
    * switch with Settings.canDrawOverlays.
    */
   public final void refreshOverlayPermission() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         if (this.permissionLayout != null && this.permissionLayout.getVisibility() == View.VISIBLE) {
            // Detached first because EdgeSwitchListener would see this unpressed change with
            // ignoreSwitchChange false and revert it.
            this.overlaySwitch.setOnCheckedChangeListener(null);
            if (Settings.canDrawOverlays(this.context)) {
               this.overlaySwitch.setChecked(true);
            } else {
               this.overlaySwitch.setChecked(false);
            }

            this.overlaySwitch.setOnCheckedChangeListener(this.switchListener);
         }

      }
   }

   public final void showFunctionEnabledToast() {
      ToastHelper.highlightView(this.context, this.enableDordaVoItem);
      Toast.makeText(this.context, R.string.enable_function_toast, Toast.LENGTH_SHORT).show();
   }

   public final void showPermissionDenied() {
      ToastHelper.highlightView(this.context, this.drawPermissionView);
      ToastHelper.showToast(this.context, this.getResources().getString(R.string.enable_permission_toast));
   }

  
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Read before any view exists so onCreateView can use the fields directly; the enable flag
      // defaults to false if it was never saved.
      this.context = this.requireContext();
      this.dordaVoEnabled = DordaVoPrefs.getInstance(this.context).sharedPreferences.getBoolean("key_enable_edge_lighting", false);
      this.phonePermissionGranted = DordaVoUtils.hasPermission(this.context, "android.permission.READ_PHONE_STATE");
      this.persistentServiceEnabled = DordaVoPrefs.getInstance(this.context).isPersistent();
      super.onCreate(savedInstanceState);
   }





   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view=inflater.inflate(R.layout.fragment_edge,container,false);
    	 this.edgeSwitch = view.findViewById(R.id.switch_enable_edge);
         this.phoneSwitch = view.findViewById(R.id.switch_enable_edge_phone);
         this.dividerView = view.findViewById(R.id.divider_edge);
         // The same variable is reused for each row below.
         int visibility;
         // Once phone-state permission is granted the divider is hidden, and so is the phone row
         // below: granted true gives GONE, false gives VISIBLE.
         if (this.phonePermissionGranted) {
            visibility = View.GONE;
         } else {
            visibility = View.VISIBLE;
         }

         this.dividerView.setVisibility(visibility);
         this.installButton = view.findViewById(R.id.btn_install);
         this.overlaySwitch = view.findViewById(R.id.switch_overlay_per);
         this.permissionLayout =  view.findViewById(R.id.permission_layout);
         // The permission block shows only when canShowDordaVo returns false for this context.
         if (DordaVoUtils.canShowDordaVo(this.context, false)) {
            visibility = View.GONE;
         } else {
            visibility = View.VISIBLE;
         }

         this.permissionLayout.setVisibility(visibility);
         // The overlay switch exists only from API 23 (M), where Settings.canDrawOverlays is
         // available.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         this.overlaySwitch.setVisibility(visibility);
         this.ignoreSwitchChange = false;
         this.keepServiceLayout =  view.findViewById(R.id.keep_service_layout);
         // Strictly greater than TIRAMISU, so the keep-service row is still visible on API 33 and
         // hidden from API 34 up.
         if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            visibility = View.GONE;
         } else {
            visibility = View.VISIBLE;
         }

         this.keepServiceLayout.setVisibility(visibility);
         this.keepServiceSwitch = view.findViewById(R.id.switch_keep_service);
    	 this.keepServiceSwitch.setChecked(this.persistentServiceEnabled);
    	 this.enableDordaVoItem = view.findViewById(R.id.enable_edge_lighting_item);
    	 this.enableDordaVoPhoneView = view.findViewById(R.id.enable_edge_lighting_phone);
    	 if (this.phonePermissionGranted) {
    	    visibility = View.GONE;
    	 } else {
    	    visibility = View.VISIBLE;
    	 }

    	 this.enableDordaVoPhoneView.setVisibility(visibility);
    	 this.contactListLayout = view.findViewById(R.id.contact_list_layout);
    	 // The contact list row shows only below API 28 (P), the same levels on which
    	 // EdgeSwitchListener also asks for READ_CONTACTS.
    	 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
    	    visibility = View.VISIBLE;
    	 } else {
    	    visibility = View.GONE;
    	 }

    	 this.contactListLayout.setVisibility(visibility);
    	 this.lightingEffectLayout = view.findViewById(R.id.lighting_effect_layout);
    	 this.lightingDisplayLayout = view.findViewById(R.id.lighting_display_layout);
    	 this.installImageButton = view.findViewById(R.id.img_install);
    	 ContextWrapper contextWrapper = new ContextWrapper(this.context);
    	 // A cached image is used if present; otherwise a fresh
    	 // request with a load listener is made.
    	 File dir = contextWrapper.getDir("img", Context.MODE_PRIVATE);
    	 // getDir returns the app-private "img" directory and creates it if it is absent.
    	 File file = new File(dir, "edge_lighting.png");
    	 if (file.exists()) {
    	    Picasso imageLoader = Picasso.get();
    	    Uri uri = Uri.fromFile(file);
    	    // The ads drawable is shown while the stored file loads; no load callback is passed.
    	    imageLoader.load(uri).placeholder(R.drawable.ads).into(this.installImageButton, null);
    	 } else {
    	    // With no stored file, the ads drawable itself is loaded, with an ImageLoadListener
    	    // over this fragment and code 11 as the callback.
    	    Picasso.get().load(R.drawable.ads).into(this.installImageButton, new ImageLoadListener(this, 11));
    	 }

    	 this.drawPermissionView =  view.findViewById(R.id.enable_draw_permission);

    	 int drawVisibility;
    	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    	    drawVisibility = View.VISIBLE;
    	 } else {
    	    drawVisibility = View.GONE;
    	 }

    	 this.drawPermissionView.setVisibility(drawVisibility);
		 
	   // One listener, built with code 2 over this fragment, serves both install views and every
	   // clickable row.
	   clickListener = new OptionClickListener(this,2);
    	 this.installButton.setOnClickListener(this.clickListener);
    	 this.installImageButton.setOnClickListener(this.clickListener);
         this.enableDordaVoItem.setOnClickListener(this.clickListener);
    	 this.drawPermissionView.setOnClickListener(this.clickListener);
    	 this.enableDordaVoPhoneView.setOnClickListener(this.clickListener);
    	 this.contactListLayout.setOnClickListener(this.clickListener);
    	 this.lightingEffectLayout.setOnClickListener(this.clickListener);
    	 this.lightingDisplayLayout.setOnClickListener(this.clickListener);
    	 this.keepServiceLayout.setOnClickListener(this.clickListener);
    	 this.ignoreSwitchChange = false;
    	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    	    // The listener is not attached yet, so this initial state cannot be reverted.
    	    this.overlaySwitch.setChecked(Settings.canDrawOverlays(this.context));
    	 }

    	 // The switches are given their saved states before any listener is attached, so these
    	 // calls never reach EdgeSwitchListener.
    	 this.edgeSwitch.setChecked(this.dordaVoEnabled);
    	 this.phoneSwitch.setChecked(this.phonePermissionGranted);
		 // One instance handles all four switches and tells them apart by view id.
		 switchListener = new EdgeSwitchListener(this);
    	 this.edgeSwitch.setOnCheckedChangeListener(this.switchListener);
    	 this.overlaySwitch.setOnCheckedChangeListener(this.switchListener);
    	 this.phoneSwitch.setOnCheckedChangeListener(this.switchListener);
    	 this.keepServiceSwitch.setOnCheckedChangeListener(this.switchListener);
    	 this.scrollView =  view.findViewById(R.id.fragment_edg_scroll);
    	 // The cast throws ClassCastException unless the scroll view's parent supplies
    	 // MarginLayoutParams.
    	 this.scrollLayoutParams = (ViewGroup.MarginLayoutParams)this.scrollView.getLayoutParams();
    	 new ProVersionDialog(this.getActivity());
		 
         return view;
   }



   @Override
   public final void onResume() {
      // Cleared on every resume so that an allowance left from before cannot let an unpressed
      // change through.
      this.ignoreSwitchChange = false;
      super.onResume();
   }
}
