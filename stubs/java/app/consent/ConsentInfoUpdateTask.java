package app.consent;

import android.app.Activity;

import app.listener.Listener;
import app.listeners.LoadListener;

/**
 * Stand-in for the consent SDK's consent-information request (the SDK is not served and its
 * server cannot be reached): there is nothing to fetch, so the status stays as ConsentStorage
 * holds it and the request answers success; the config's executor runs it on the main thread.
 */
public final class ConsentInfoUpdateTask implements Runnable {
    public final ConsentFormController config;
    public final Activity activity;
    public final AppActionHandler parameters;
    public final LoadListener successListener;
    public final Listener failureListener;

    public ConsentInfoUpdateTask(ConsentFormController config, Activity activity, AppActionHandler parameters, LoadListener successListener, Listener failureListener) {
        this.config = config;
        this.activity = activity;
        this.parameters = parameters;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        successListener.clearPendingFlag();
    }
}
