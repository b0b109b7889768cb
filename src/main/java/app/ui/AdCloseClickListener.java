/*
 * Handles the close button of ProVersionDialog by asking the shared AdsManager for an interstitial
 * and handing it a kind-0 DispatchCallback, whose closeScreen branch dismisses that dialog.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import app.ads.interstitial.AdsManager;

public final class AdCloseClickListener implements View.OnClickListener {

    public final Activity activity;
    public final ProVersionDialog dialog;

    public AdCloseClickListener(ProVersionDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProVersionDialog dialog = this.dialog;
        // getClass() throws NullPointerException at once if the listener was built with a null
        // dialog, before any ad is requested.
        dialog.getClass();

        AdsManager.getInstance().showInterstitial(this.activity, new DispatchCallback(dialog, 0), 1.0f);
    }
}
