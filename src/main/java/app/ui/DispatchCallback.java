/*
 * Holds one callback object that serves several unrelated hooks, each casting the stored target to
 * the type it expects. The splash path runs through startPendingActivity, onLoadCompleted and
 * onFormDismissed, which forwards to a wrapped callback's onLoadCompleted. closeScreen alone reads
 * kind, and uses it to choose which dialog or activity to close.
 */
package app.ui;

import android.content.Intent;

import app.ads.interstitial.AdsManager;
import app.ui2.AnimationEndListener;
import app.ui2.PendingResultCallback;

import app.listener.Listener;

import com.lorvevo.panel.dordavo.Activity.LightingDisplayActivity;
import com.lorvevo.panel.dordavo.Activity.LightingEffectActivity;
import com.lorvevo.panel.dordavo.Activity.LoadingActivity;
import com.lorvevo.panel.dordavo.Activity.NotificationAppListAcitivity;
import com.lorvevo.panel.dordavo.Activity.NotificationSettingActivity;
import com.lorvevo.panel.dordavo.Activity.PrivacyPolicyActivity;
import com.lorvevo.panel.dordavo.R;

import app.async.tasks.NamedValue;

public final class DispatchCallback implements PendingResultCallback, Listener {

    /**
     * Read only by closeScreen; the other methods ignore it and take the target's type from which
     * method is called.
     */
    public final int kind;
    /**
     * Its required type depends on the method called: an AnimationEndListener whose context is a
     * LoadingActivity for startPendingActivity, another DispatchCallback for onFormDismissed, a
     * LoadingActivity for onLoadCompleted, and for closeScreen the type matching kind. A mismatch
     * throws ClassCastException.
     */
    public final Object target;

    public DispatchCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The end of the splash and the consent answer (onLoadCompleted) each set launchedFlag; the
     * later of the two starts the main screen, so neither order leaves the splash on screen.
     */
    @Override
    public void startPendingActivity() {
        AnimationEndListener animationListener = (AnimationEndListener) target;
        LoadingActivity loadingActivity = (LoadingActivity) animationListener.context;

        // getAndSet returns the old value: on the first of the two calls it is false, so the flag
        // is only set; the second call sees true and starts mainIntent.
        if (loadingActivity.launchedFlag.getAndSet(true)) {

            loadingActivity.startActivity(loadingActivity.mainIntent);
        }
    }

    @Override
    public void onFormDismissed(NamedValue namedValue) {
        // The target must be a DispatchCallback that itself wraps a LoadingActivity, because all
        // the work is delegated to its onLoadCompleted.
        DispatchCallback callback = (DispatchCallback) target;
        callback.onLoadCompleted(namedValue);
    }

    /**
     * Setting launchedFlag unblocks startPendingActivity; when the splash has already ended, this
     * starts the main screen itself. Ads are initialised only when consent is obtained.
     */
    public void onLoadCompleted(NamedValue namedValue) {
        LoadingActivity loadingActivity = (LoadingActivity) target;

        if (loadingActivity.launchedFlag.getAndSet(true)) {
            loadingActivity.startActivity(loadingActivity.mainIntent);
        }

        boolean isAdsReady = loadingActivity.privacyOptionsManager.state.isConsentObtained();

        if (isAdsReady) {

            AdsManager adsManager = AdsManager.getInstance();
            adsManager.init(loadingActivity);
        }
    }

    public void closeScreen() {
        Object owner = target;
        // Kind 0 dismisses the dialog, and 8, 9, 12 and 13 finish the matching activity. Any other
        // kind is taken as PrivacyPolicyActivity, so an unlisted kind paired with another owner
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                ProVersionDialog dialog = (ProVersionDialog) owner;
                dialog.dismiss();
                break;
            }
            case 8: {
                LightingDisplayActivity displayActivity = (LightingDisplayActivity) owner;

                displayActivity.finish();
                // overridePendingTransition right after finish sets the exit animation for this
                // close; every activity branch uses the same right-slide pair.
                displayActivity.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                break;
            }
            case 9: {
                LightingEffectActivity effectActivity = (LightingEffectActivity) owner;

                effectActivity.finish();
                effectActivity.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                break;
            }
            case 12: {
                NotificationAppListAcitivity appListAcitivity = (NotificationAppListAcitivity) owner;

                appListAcitivity.finish();
                appListAcitivity.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                break;
            }
            case 13: {
                NotificationSettingActivity settingActivity = (NotificationSettingActivity) owner;

                settingActivity.finish();
                settingActivity.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                break;
            }
            default: {
                PrivacyPolicyActivity privacyActivity = (PrivacyPolicyActivity) owner;

                privacyActivity.finish();
                privacyActivity.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                break;
            }
        }
    }

}
