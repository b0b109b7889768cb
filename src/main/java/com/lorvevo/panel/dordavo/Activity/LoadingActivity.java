/*
 * Splash screen that starts the app's setup work. onCreate prepares an intent to SettingActivity
 * and starts a consent-information update on a background executor. It initializes ads at once
 * only if consent is already on record, then sets up a repeating Lottie animation and a 200 ms
 * shrink animation. Each animation has an AnimationEndListener, and those listeners drive what
 * happens next. It also starts PushMessagingService. Back is ignored, and onResume closes the task
 * stack when the package name lacks the expected prefix.
 */
package com.lorvevo.panel.dordavo.Activity;

import app.core.ActionCallback;
import app.ui.DispatchCallback;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import app.consent.ConsentInfoUpdateTask;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvevo.panel.dordavo.R;
import com.lorvevo.panel.dordavo.Service.PushMessagingService;
import app.consent.ConsentDebugSettings;

import app.dordavo.util.LocaleContextWrapper;
import app.ads.interstitial.AdsManager;
import app.consent.AppActionHandler;
import app.consent.ConsentFormController;
import app.consent.ConsentState;
import app.consent.ImageLoadListener;
import app.consent.PrivacyOptionsManager;
import app.pager.DordaVoPrefs;
import app.ui2.AnimationEndListener;
import app.consent.TestDeviceBuilder;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoadingActivity extends AppCompatActivity {
    public ObjectAnimator scaleXAnimator;
    public ObjectAnimator scaleYAnimator;
    public AnimatorSet animatorSet;
    public Intent mainIntent;
    public PrivacyOptionsManager privacyOptionsManager;
    public LottieAnimationView lottieView;
    public final String TAG = LoadingActivity.class.getName();
    public final AtomicBoolean launchedFlag = new AtomicBoolean(false);

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.createLocalizedContext(base, DordaVoPrefs.getInstance(base).getLanguage()));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.activity_loading);
        mainIntent = new Intent(getApplicationContext(), SettingActivity.class);
        // NEW_TASK with CLEAR_TOP starts the settings screen as a task root and removes any
        // activities stacked above an existing instance of it.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Log.e("DordaVoUtils", "Device name: " + Build.MODEL);
        Log.e("DordaVoUtils", "Brand name: " + Build.MANUFACTURER);
        lottieView = findViewById(R.id.loading_view);
        privacyOptionsManager = PrivacyOptionsManager.getInstance(getApplicationContext());
        // The success listener and the failure listener below both wrap this one callback, so both
        // outcomes of the consent update lead into the same dispatch.
        DispatchCallback callbackHandler = new DispatchCallback(this, 10);
        TestDeviceBuilder testDeviceBuilder = new TestDeviceBuilder(this, 2);
        testDeviceBuilder.testDeviceIds.add("YOUR_TEST_DEVICE_HASHED_ID");
        ConsentDebugSettings debugSettings = testDeviceBuilder.build();
        ImageLoadListener parametersBuilder = new ImageLoadListener();
        parametersBuilder.debugSettings = debugSettings;
        AppActionHandler requestParameters = new AppActionHandler(parametersBuilder);
        ConsentState consentState = privacyOptionsManager.state;
        ActionCallback successListener = new ActionCallback(6, this, callbackHandler);
        DispatchCallback failureListener = new DispatchCallback(callbackHandler, 15);
        // Request a consent information update on the background executor
        synchronized (consentState.lock) {
            // The initialized flag is written while holding the state's lock, so other threads
            // that take the same lock see the change.
            consentState.initialized = true;
        }
        consentState.pendingForm = requestParameters;
        ConsentFormController requestRunner = consentState.config;
        ConsentInfoUpdateTask requestTask = new ConsentInfoUpdateTask(requestRunner, this, requestParameters, successListener, failureListener);
        // The update runs on the config's executor, so onCreate goes on without waiting for its
        // result.
        requestRunner.executor.execute(requestTask);
        // This reads the consent state as it is now, which may be before the background update
        // finishes, so ads start here only when consent was saved earlier.
        if (privacyOptionsManager.state.isConsentObtained()) {
            AdsManager.getInstance().init(this);
        }
        // A Lottie repeat count of 3 plays the animation four times in all before it ends.
        lottieView.setRepeatCount(3);
        lottieView.addAnimatorListener(new AnimationEndListener(this, 0));
        // Both axes scale from full size to zero together over 200 ms, shrinking the view toward
        // its default center pivot.
        scaleXAnimator = ObjectAnimator.ofFloat(lottieView, "scaleX", 1.0f, 0.0f);
        scaleYAnimator = ObjectAnimator.ofFloat(lottieView, "scaleY", 1.0f, 0.0f);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(200L);
        animatorSet.addListener(new AnimationEndListener(this, 1));
        // Starts PushMessagingService alongside the splash, independent of the consent result.
        startService(new Intent(this, PushMessagingService.class));
    }

    /**
     * The empty body swallows Back, so the user can't leave the splash before its flow moves on.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onResume() {
        // Any package name without com.lorvevo.panel closes this activity and every activity below
        // it in the task.
        if (!getPackageName().contains("com.lorvevo.panel")) {
            Log.e(TAG, "mode apk");
            finishAffinity();
        }
        super.onResume();
    }
}
