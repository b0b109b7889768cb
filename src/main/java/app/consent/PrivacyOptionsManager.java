/*
 * Decides on the main thread how to answer a request for privacy options, and reports the outcome
 * to the listener as a numeric code posted through the main handler. The static
 * showPrivacyOptionsForm reads the shared ConsentState and form loader from the
 * ConsentFormController singleton. It then starts a background consent info update, reports an
 * unavailable status or shows the loaded form. An instance serves as the listener for that update
 * and clears the form-showing flag on dismissal, so a later request can start another update.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;

import app.async.tasks.NamedValue;
import app.listener.Listener;
import app.runnables.TimedRunnable;
import app.util.StringUtil;

public final class PrivacyOptionsManager implements Listener {
    public static PrivacyOptionsManager instance;

    public final ConsentState state;

    public PrivacyOptionsManager(ConsentState state) {
        this.state = state;
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards; the context
     * matters only for that first creation.
     */
    public static PrivacyOptionsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrivacyOptionsManager(context);
        }
        return instance;
    }

    public static void showPrivacyOptionsForm(final Activity activity, app.ui2.SettingActionDispatcher listener) {
        ConsentFormLoader loader = (ConsentFormLoader) ConsentFormController.getInstance(activity).loaderProvider.get();
        ThreadUtil.checkMainThread();
        ConsentState state = (ConsentState) ConsentFormController.getInstance(activity).stateProvider.get();

        // With no state, the listener gets code 0 and nothing else runs.
        if(state == null) {
            ThreadUtil.mainHandler.post(new ResultNotifier(listener, 0));
            return;
        }

        boolean optionsRequired;
        // optionsRequired is false only when no form is loading, the state is initialized and the
        // stored requirement status parses to 2. For example, initialized with status 2 and an
        // empty loadingForm gives false, so code 1 is posted and an update may start.
        if(state.formLoader.loadingForm.get() == null && !(!state.isInitialized() ? true : (StringUtil.parseStatus(state.storage.preferences.getString("privacy_options_requirement_status", "UNKNOWN")) != 2))) {
            optionsRequired = false;
        } else {
            optionsRequired = true;
        }

        if(!optionsRequired) {
            ThreadUtil.mainHandler.post(new ResultNotifier(listener, 1));
            // The update starts only when initialized and no form is showing; setting the flag
            // first stops a second call from queuing another task until onFormDismissed clears it.
            if (!state.isInitialized() || state.isFormShowing()) {
                state.isInitialized();
                state.isFormShowing();
                return;
            }
            state.setFormShowing(true);

            ConsentFormController controller = state.config;
            controller.getClass();
            ConsentInfoUpdateTask task = new ConsentInfoUpdateTask(controller, activity, state.pendingForm, new AppActionHandler(state, 1), new PrivacyOptionsManager(state));
            controller.executor.execute(task);
            return;
        }

        boolean unavailable;
        // unavailable is true only when initialized and the status parses to 2, which leads to
        // code 2.
        if(!state.isInitialized() ? true : (StringUtil.parseStatus(state.storage.preferences.getString("privacy_options_requirement_status", "UNKNOWN")) != 2)) {
            unavailable = false;
        } else {
            unavailable = true;
        }

        if(unavailable) {
            ThreadUtil.mainHandler.post(new ResultNotifier(listener, 2));
            return;
        }

        // Code 3 is posted when no form has loaded; otherwise the form is shown and a
        // TimedRunnable of kind 28 is queued on the loader's executor.
        ConsentForm form = loader.availableForm.get();
        if(form == null) {
            ThreadUtil.mainHandler.post(new ResultNotifier(listener, 3));
            return;
        }

        form.show(activity, listener);
        loader.executor.execute(new TimedRunnable(loader, 28));
    }

    public PrivacyOptionsManager(Context context) {
        this.state = (ConsentState) ConsentFormController.getInstance(context).stateProvider.get();
    }

    @Override
    public void onFormDismissed(final NamedValue formError) {
        ConsentState state = this.state;
        synchronized (state.formLock) {
            state.formShowing = false;
        }
    }
}
