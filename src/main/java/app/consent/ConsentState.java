/*
 * Holds the shared state of the consent flow: the storage, controller and form loader it was built
 * with, plus two flags. The initialized flag is guarded by lock and the form-showing flag by the
 * separate formLock, so form checks do not wait on initialization checks.
 */
package app.consent;

public final class ConsentState {

    public final Object lock = new Object();
    public final Object formLock = new Object();

    public final ConsentStorage storage;
    public final ConsentFormController config;
    public final ConsentFormLoader formLoader;

    public boolean initialized = false;
    public boolean formShowing = false;
  public AppActionHandler pendingForm;

    public ConsentState(ConsentStorage storage, ConsentFormController config, ConsentFormLoader formLoader) {
        this.pendingForm = new AppActionHandler(new ImageLoadListener());
        this.storage = storage;
        this.config = config;
        this.formLoader = formLoader;
    }

    public final boolean isInitialized() {
        synchronized (lock) {
            return initialized;
        }
    }

    /**
     * Returns false whenever the state is not initialized, because the status then defaults to 0.
     * Otherwise a stored consent_status of 1 or 3 counts as obtained, so a stored 2 gives false.
     */
    public final boolean isConsentObtained() {
        int consentStatus = isInitialized() ? storage.preferences.getInt("consent_status", 0) : 0;
        return consentStatus == 1 || consentStatus == 3;
    }

    public final void setFormShowing(boolean isFormShowing) {
        synchronized (formLock) {
            formShowing = isFormShowing;
        }
    }

    public final boolean isFormShowing() {
        synchronized (formLock) {
            return formShowing;
        }
    }
}
