/*
 * Builds a non-cancelable, full-width upgrade dialog, and sets up its layout, fonts and stored
 * price and requests a native ad, all in the constructor. Its download button goes to
 * OptionClickListener kind 0 and its close button to AdCloseClickListener, and both of those paths
 * dismiss the dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.ads.interstitial.AdsManager;
import app.pager.DordaVoPrefs;

import com.lorvevo.panel.dordavo.R;
import com.google.android.ads.nativetemplates.NativeAdsView;

public final class ProVersionDialog extends Dialog {

    /**
     * Kept for the listeners: OptionClickListener reads it to pick the purchase follow-up, and
     * AdCloseClickListener receives it to show the interstitial.
     */
    public final Activity activity;

    public ProVersionDialog(Activity activity) {
        super(activity);

        this.activity = activity;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.dialog_proversion, null, false);

        // requestWindowFeature has to come before setContentView, because Android throws if a
        // window feature is requested after the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(view);

        // With both turned off, neither the back key nor a tap outside closes the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        // The dialog is full width and as tall as its content.
        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        View btnDownload = this.findViewById(R.id.btn_download);
        btnDownload.setOnClickListener(
                new OptionClickListener(this, 0)
        );

        View btnClose = this.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(
                new AdCloseClickListener(this, this.activity)
        );

        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/valentine.ttf");
        ((TextView) this.findViewById(R.id.premium_text)).setTypeface(typeface);

        ((TextView) this.findViewById(R.id.app_text)).setTypeface(typeface);

        DordaVoPrefs dordaVoPrefs = DordaVoPrefs.getInstance(activity);
        SharedPreferences sharedPreferences = (SharedPreferences) dordaVoPrefs.sharedPreferences;

        // Falls back to 1.99$ when no price is stored under purchase_price. The price replaces the
        // layout text of app_text but keeps the custom typeface set above.
        String price = sharedPreferences.getString("purchase_price", "1.99$");
        TextView tvPrice = this.findViewById(R.id.app_text);

        tvPrice.setText(price);

        AdsManager adsManager = AdsManager.getInstance();

        NativeAdsView nativeAdsView = this.findViewById(R.id.native_view);
        adsManager.loadNativeAd(nativeAdsView);
    }
}
